/*
 * Turns a quoted price string into a decimal price string. The conversion settings come either
 * from a lookup of the instrument's row in InstrMaster or from arguments passed in directly. Both
 * convertPrice overloads check the price, DecimalComp, action and denominator the same way. They
 * then call computeFinalPrc, which turns fractional quotes into a plain number, and computeDecPrc,
 * which applies the action. The SQL lists and errCode are instance state reused by every lookup,
 * so concurrent lookups on one instance would share them.
 */
package com.ralnefen.uploadServer;

import com.ralnefen.dbManager.DbIF;
import com.ralnefen.sqlGen.SQLMgr;

import java.util.ArrayList;

/**
 * Converts a display price to a decimal price using an instrument's Denomination, DecimalComp and
 * DecimalAction. errCode holds the outcome of the last database-backed convertPrice call.
 */
public class UploadDecPrcConvert
{
 /**
  * A value of 1 means success and negative values are failures. Only the database-backed
  * convertPrice sets it, and the overload that takes explicit settings leaves it unchanged.
  */
 protected int               errCode         = 1;

 /**
  * These lists are filled by the SQLMgr builder calls and passed to parseIntoArray. The capacity
  * of 3 fits the three columns and three criteria of the lookup.
  */
 protected ArrayList         aL_columns      = null;
 protected ArrayList         aL_tables       = null;
 protected ArrayList         aL_crit         = null;
 protected ArrayList         aL_decColList   = null;   // Gets Denom, Comp, Act 

 // ====================================================================

 public UploadDecPrcConvert()
 {
  aL_columns       = new ArrayList(3);
  aL_tables        = new ArrayList(3);
  aL_crit          = new ArrayList(3);
  aL_decColList    = new ArrayList(3);
 }
 
 // ====================================================================

 public void freeMemResources()
 {
  // Clearing runs before the lists are nulled. After this, a lookup fails inside clearSqlArrays
  // with a NullPointerException, which convertPrice catches and returns null with errCode -1.
  clearSqlArrays();

  aL_columns = null;
  aL_tables = null;
  aL_crit = null;
  aL_decColList = null;
 }

 // ====================================================================

 protected void clearSqlArrays()
 {
  aL_columns.clear();
  aL_tables.clear();
  aL_crit.clear();
  aL_decColList.clear();
 }

 // ====================================================================

 public int getErrCode()
 {
  return errCode;
 }

 // ====================================================================

 public String convertPrice(DbIF dbIF, String InstrID, String displyPrc)
 {
  String    tblName1    = null;

  // The reset stops a failure code from an earlier call from outlasting a later success.
  errCode = 1;

  try
  {
   // The lists are reused between calls. Clearing them first stops columns and criteria from the
   // previous call from piling up.
   clearSqlArrays();
   
   tblName1 = "InstrMaster";

   SQLMgr.buildColumn(aL_columns, tblName1, "Denomination");
   SQLMgr.buildColumn(aL_columns, tblName1, "DecimalComp");
   SQLMgr.buildColumn(aL_columns, tblName1, "DecimalAction");

   SQLMgr.buildTable(aL_tables, tblName1);

   SQLMgr.buildCriteria(aL_crit, true,  tblName1, "ID",          "=",  InstrID, true);
   SQLMgr.buildCriteria(aL_crit, false, tblName1, "IsRecActive", "=",  "1", true);
   SQLMgr.buildCriteria(aL_crit, false, tblName1, "RecDesc",     "<>", "N/A", false);

   // Results are read by position below: 0 Denomination, 1 DecimalComp, 2 DecimalAction. This
   // follows the buildColumn order above, so keep the two in step.
   SQLMgr.parseIntoArray(dbIF, aL_decColList, aL_columns, aL_tables, aL_crit);

   // Error codes: -9 no matching row, -10 zero price, -11 zero DecimalComp, -12 unknown action,
   // -13 unsupported denominator, -1 any exception such as a parse failure.
   if (aL_decColList.isEmpty())
    {
     errCode = -9; 
     return null;
    }

   int    denom;
   double decComp;
   char   decAct;
   double dspPrc;

   // The values are cast to String. An empty or non-numeric value throws and is reported as -1,
   // and only the first character of DecimalAction is used.
   denom   = Integer.parseInt((String)aL_decColList.get(0));
   decComp = Double.parseDouble((String)aL_decColList.get(1));
   decAct  = ((String)aL_decColList.get(2)).charAt(0);
   dspPrc  = Double.parseDouble(displyPrc);

   // The comparison is exact, so "0", "0.00" and "-0" are all rejected.
   if (dspPrc == 0.0)
    {
     errCode = -10; 
     return null;
    }

   if (decComp == 0.0)
    {
     errCode = -11; 
     return null;
    }

   if (decAct != 'M' && decAct != 'D' && decAct != 'R' && decAct != 'N')
    {
     errCode = -12; 
     return null;
    }

   if (denom != 10 && denom != 32 && denom != 64 && denom != 128 && denom != 256)
    {
     errCode = -13; 
     return null;
    }

   String retStr = computeFinalPrc(displyPrc, denom, decComp, decAct, dspPrc);

   // computeFinalPrc reports its own failures only as null, so they are mapped to the general code
   // -1.
   errCode = (retStr == null) ? -1 : 1;
   return retStr;
  }
  catch (Exception e)
   {
    System.err.println("UploadDecPrcConvert(): convertPrice(): " + e.toString());
    errCode = -1; 
    return null;
   }
 }

 // ====================================================================

 public String convertPrice(String displyPrc, int denom, double decComp, char decAct)
 {
  try
  {
   // These checks match the lookup path, but every rejection returns null with no code to tell the
   // causes apart.
   double dspPrc = Double.parseDouble(displyPrc);

   if (dspPrc == 0.0)
    return null;

   if (decComp == 0.0)
    return null;

   if (decAct != 'M' && decAct != 'D' && decAct != 'R' && decAct != 'N')
    return null;

   if (denom != 10 && denom != 32 && denom != 64 && denom != 128 && denom != 256)
    return null;

   return computeFinalPrc(displyPrc, denom, decComp, decAct, dspPrc);
  }
  catch (Exception e)
   {
    System.err.println("UploadDecPrcConvert(): convertPrice(): " + e.toString());
    return null;
   }
 }

 // ====================================================================

 protected String computeFinalPrc(String displyPrc, int denom, double decComp, char decAct, double dspPrc)
 {
  // For denominators 32 to 256 the text is split at the dot, and the digits after it are read as a
  // count of 1/denom units rather than as decimals. The result is then passed through
  // computeDecPrc.
  String retStr = null;
  String part1  = null;
  String part2  = null;
  int    pos;

  double retNum  = 0.0;
  double dpart2  = 0.0;

  String tmpStr  = null;

  try
  {
   // There is no default case, so any other denominator returns null. Both callers reject those
   // values first.
   switch (denom)
   {
    // The decimal quote is used as parsed. The result of computeDecPrc, which may be null, is
    // returned unchanged.
    case 10:
     retStr = computeDecPrc(decAct, decComp, dspPrc);
     break;

    case 32: 
     // With no dot the fractional part is "0", so only the integer part is converted.
     pos = displyPrc.indexOf(".");

     if (pos != -1)
      {
       // The digits after the dot count 32nds: "99.16" gives 99 + 16/32 = 99.5. The count is not
       // bounded, so "99.40" gives 99 + 40/32 = 100.25.
       part1 = displyPrc.substring(0, pos);
       part2 = displyPrc.substring(pos + 1, displyPrc.length());
      }
     else
      { 
       part1 = displyPrc;
       part2 = "0";
      }

     dpart2 = Double.parseDouble(part2);

     dpart2 /= 32.0;
     // The sign is taken from the text because "-0" parses to -0.0, and adding the fraction would
     // lose the sign. This way "-0.16" gives -0.5 rather than 0.5.
     if (part1.trim().startsWith("-"))
      dpart2 = -dpart2;
     tmpStr = computeDecPrc(decAct, decComp, Double.parseDouble(part1) + dpart2);

     // A null from computeDecPrc makes parseDouble throw. The catch below turns that into a null
     // result.
     retNum = Double.parseDouble(tmpStr);

     retStr = Double.toString(retNum);
     break;

    case 64: 
     // This is the 32nds logic with 64ths: "99.32" gives 99 + 32/64 = 99.5.
     pos = displyPrc.indexOf(".");

     if (pos != -1)
      {
       part1 = displyPrc.substring(0, pos);
       part2 = displyPrc.substring(pos + 1, displyPrc.length());
      }
     else
      { 
       part1 = displyPrc;
       part2 = "0";
      }

     dpart2 = Double.parseDouble(part2);

     dpart2 /= 64.0;
     if (part1.trim().startsWith("-"))
      dpart2 = -dpart2;

     tmpStr = computeDecPrc(decAct, decComp, Double.parseDouble(part1) + dpart2);

     retNum = Double.parseDouble(tmpStr);

     retStr = Double.toString(retNum);
     break;

    case 128: 
     // The same logic with 128ths: "99.64" gives 99.5.
     pos = displyPrc.indexOf(".");

     if (pos != -1)
      {
       part1 = displyPrc.substring(0, pos);
       part2 = displyPrc.substring(pos + 1, displyPrc.length());
      }
     else
      { 
       part1 = displyPrc;
       part2 = "0";
      }

     dpart2 = Double.parseDouble(part2);

     dpart2 /= 128.0;
     if (part1.trim().startsWith("-"))
      dpart2 = -dpart2;
     tmpStr = computeDecPrc(decAct, decComp, Double.parseDouble(part1) + dpart2);

     retNum = Double.parseDouble(tmpStr);

     retStr = Double.toString(retNum);
     break;

    case 256: 
     // The same logic with 256ths: "99.128" gives 99.5.
     pos = displyPrc.indexOf(".");

     if (pos != -1)
      {
       part1 = displyPrc.substring(0, pos);
       part2 = displyPrc.substring(pos + 1, displyPrc.length());
      }
     else
      { 
       part1 = displyPrc;
       part2 = "0";
      }

     dpart2 = Double.parseDouble(part2);

     dpart2 /= 256.0;
     if (part1.trim().startsWith("-"))
      dpart2 = -dpart2;
     tmpStr = computeDecPrc(decAct, decComp, Double.parseDouble(part1) + dpart2);

     retNum = Double.parseDouble(tmpStr);

     retStr = Double.toString(retNum);
     break;
   }
  }
  catch (Exception e)
   {
    System.err.println("UploadDecPrcConvert(): computeFinalPrc(): " + e.toString());
    retStr = null;
   }

  part1 = null;
  part2 = null;

  return retStr;
 }

 // ====================================================================

 protected String computeDecPrc(char decAct, double decComp, double dspPrc)
 {
  // Double arithmetic does not throw on a zero divisor; it yields Infinity or NaN. Both callers
  // reject a zero price and a zero DecimalComp before reaching here.
  double retVal = 0.0;

  try
  {
   // An action outside the four cases leaves retVal at 0.0 and returns "0.0". Both callers reject
   // such actions first.
   switch (decAct)
   {
    // With DecimalComp 2 and price 99.5, 'M' gives 199.0, 'D' gives 49.75 and 'N' gives 99.5. 'R'
    // with DecimalComp 1 and price 4 gives 0.25.
    case 'M':   // Multiply
     retVal = dspPrc * decComp;
     break;

    case 'D':   // Divide 
     retVal = dspPrc / decComp;
     break;

    case 'R':   // Reciprocate 
     retVal = decComp / dspPrc;
     break;

    case 'N':   // Nothing
     retVal = dspPrc;
     break;
   }

   return Double.toString(retVal);
  }
  catch (Exception e)
  {
   return null;
  }
 }

 // ====================================================================
}
