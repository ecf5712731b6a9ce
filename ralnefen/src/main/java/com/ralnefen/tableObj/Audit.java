/*
 * Describes one audit record for the Audit table: a type (end-of-day or customer message), a
 * severity from info through error, the entity, trader and account it concerns, an optional code,
 * texts and an attachment reference. The auto-filled ID is also the sole key column, set from an
 * Integer by setKeyValues. print formats EffectDate as a date and time and writes one line under
 * printHeading; TraderID, Exception, Error and the attachment fields are not printed.
 */
package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.sql.Timestamp;

public class Audit
extends DatabaseObject
{
public static final int TYPE_EOD              = 1;
public static final int TYPE_CUSTOMER_MESSAGE = 2;

public static final int SV_INFO    = 1;
public static final int SV_WARNING = 2;
public static final int SV_ERROR   = 3;

public static final int ATTACH_TRADE  = 1;
public static final int ATTACH_TRADER = 2;

protected int       ID;
/**
 * A new record defaults to an informational end-of-day entry for entity, trader and account 1.
 */
protected int       AuditType    = TYPE_EOD;
protected int       Severity     = SV_INFO;
protected int       EntityID     = 1;
protected int       TraderID     = 1;
protected int       AccountID    = 1;
protected Timestamp EffectDate;
protected int       Code;
protected String    Description;
protected String    Exception;
protected String    Error;
/**
 * AttachType 0 matches neither ATTACH_TRADE nor ATTACH_TRADER, so a fresh record has no attachment
 * and AttachTo stays null.
 */
protected int       AttachType   = 0;
protected String    AttachTo     = null;

public static final String tableName = "Audit";
/**
 * Names follow the field declaration order, all thirteen fields included.
 */
public static final String[] colNames = {"ID", "AuditType", "Severity", "EntityID", "TraderID", "AccountID", "EffectDate", "Code", "Description", "Exception", "Error", "AttachType", "AttachTo"};
private static final String[] autoFields = {"ID"};

@Override
public String[] getAutoFields() { return autoFields; }

public static void printHeading(PrintStream pw)
{
pw.println("Date                Type   Sev    Entity Acct   Code   Description");
pw.println("------------------- ------ ------ ------ ------ ------ ----------------------------------------");
}

@Override
public void print(PrintStream pw)
{
// Argument 1 feeds all six date-time conversions, giving year-month-day and a 24-hour time, 19
// characters to match the Date column; Description is padded to 40 but not cut.
pw.printf ("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS %2$6d %3$6d %4$6d %5$6d %6$6d %7$-40s"
            , EffectDate, AuditType, Severity, EntityID,  AccountID, Code, Description);
}

@Override
public void setKeyValues(Object... keys)
{
ID = (Integer) keys[0];
}

@Override
public String[] getColNames()
{
return colNames;
}

@Override
public String[] getKeyColNames() { return autoFields; } 

public int getID()
{
return ID;
}

public void setID(int ID)
{
this.ID = ID;
}

public int getAuditType()
{
return AuditType;
}

public void setAuditType(int AuditType)
{
this.AuditType = AuditType;
}

public int getSeverity()
{
return Severity;
}

public void setSeverity(int Severity)
{
this.Severity = Severity;
}

public int getEntityID()
{
return EntityID;
}

public void setEntityID(int EntityID)
{
this.EntityID = EntityID;
}

public int getTraderID()
{
return TraderID;
}

public void setTraderID(int TraderID)
{
this.TraderID = TraderID;
}

public int getAccountID()
{
return AccountID;
}

public void setAccountID(int AccountID)
{
this.AccountID = AccountID;
}

public String getException()
{
return Exception;
}

public void setException(String Exception)
{
this.Exception = Exception;
}

public String getError()
{
return Error;
}

public void setError(String Error)
{
this.Error = Error;
}

public int getAttachType() { return AttachType; }

public void setAttachType(int AttachType) { this.AttachType = AttachType; }

public String getAttachTo() { return AttachTo; }

public void setAttachTo(String AttachTo) { this.AttachTo = AttachTo; }

public Timestamp getEffectDate()
{
return EffectDate;
}

public void setEffectDate(Timestamp EffectDate)
{
this.EffectDate = EffectDate;
}

public int getCode()
{
return Code;
}

public void setCode(int Code)
{
this.Code = Code;
}

public String getDescription()
{
return Description;
}

public void setDescription(String Description)
{
this.Description = Description;
}

}
