/*
 * Holds a record keyed by ExchID, Fee and Sign that carries realized and unrealized GL account
 * IDs, a credit flag, a method and a comment, on top of the shared DatabaseObject behavior. The
 * column and key name arrays reach the superclass through getColNames and getKeyColNames.
 * setKeyValues loads the key fields in KeyColNames order. printHeading and print together lay out
 * a fixed-width text report.
 */
package com.ralnefen.tableObj;

import java.io.PrintStream;

public class ExchFeeGLAcct extends DatabaseObject {
  protected int ExchID;
  protected String Fee;
  protected int RealizedGLAcctNumID;
  protected int UnrealizedGLAcctNumID;
  protected boolean IsCredit = false;
  protected String Sign;
  protected String Method;
  protected String Comment;
  public final String tableName = "ExchFeeGLAcct";
  public final Object[] RealColNames = {
            "ExchID","Fee","GLAcctNumID","IsCredit"
    };

    public final String[] ColNames = {
            "ExchID", "Fee", "GLAcctNumID", "IsCredit", "Sign", "Method"
    };

    /**
     * ExchID, Fee and Sign form the key, and setKeyValues expects its arguments in exactly this
     * order.
     */
    public final String[] KeyColNames = {
            "ExchID", "Fee", "Sign"};


    @Override
    public String[] getColNames(){
        return ColNames;
    }

    @Override
    public String[] getKeyColNames(){
        return KeyColNames;
    }

  /**
   * Writes the two heading lines that match the column widths used by print.
   */
  public static void printHeading(PrintStream pw) {
    pw.println("ExchID Name                 Sign Meth Comment");
    pw.println("------ -------------------- ---- ---- --------------------------------- ------------------------------------");
  }

  /**
   * Writes one report row: ExchID right-aligned in 6 characters, Fee in 20, Sign and Method in 4
   * each, and Comment in 40. No line break is written, so the caller ends the line.
   */
  @Override
  public void print(PrintStream pw){
    pw.printf("%1$6d %2$-20s %3$-4s %4$-4s %5$-40s",
      ExchID, Fee, Sign, Method, Comment);
  }

  @Override
  public void setKeyValues(Object... keys){
    // The casts follow KeyColNames order, so the keys must be (Integer, String, String). Another
    // type raises ClassCastException, and fewer than three values raise
    // ArrayIndexOutOfBoundsException.
    ExchID = (Integer)keys[0];
    Fee = (String)keys[1];
    Sign = (String)keys[2];
  }

  @Override
  public void setNewKey(){
    // The superclass step runs before the inherited clearFlds call.
    super.setNewKey();
    clearFlds();
  }

  public int getExchID() {
        return ExchID;
    }

    public void setExchID(int ExchID) {
        this.ExchID = ExchID;
    }

    public String getFee() {
        return Fee;
    }

    public void setFee(String Fee) {
        this.Fee = Fee;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String Sign) {
        this.Sign = Sign;
    }

    public String getMethod() {
        return Method;
    }

    public String getComment(){return Comment;}
    public void setComment(String Comment){this.Comment = Comment;}

    public void setMethod(String Method) {
        this.Method = Method;
    }

    public int getRealizedGLAcctNumID() {
        return RealizedGLAcctNumID;
    }

    public void setRealizedGLAcctNumID(int GLAcctNumID) {
        this.RealizedGLAcctNumID = GLAcctNumID;
    }
  public int getUnrealizedGLAcctNumID() {
    return UnrealizedGLAcctNumID;
  }

  public void setUnrealizedGLAcctNumID(int UnrealizedGLAcctNumID) {
    this.UnrealizedGLAcctNumID = UnrealizedGLAcctNumID;
  }

  public boolean isIsCredit() {
    return IsCredit;
  }

  public void setIsCredit(boolean IsCredit) {
    this.IsCredit = IsCredit;
  }

}
