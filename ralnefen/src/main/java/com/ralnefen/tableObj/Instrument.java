/*
 * Holds one instrument: an integer ID, a contract date, a strike price and a put/call string, with
 * value-based equality and a readable text form. equals and hashCode stay consistent by comparing
 * dates through their millisecond values and prices numerically, so the scale of the price does
 * not matter. toString prints the date through format, which builds a single UTC formatter on
 * first use and shares it with every instance.
 */
package com.ralnefen.tableObj;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public class Instrument implements Cloneable {
    
    private int instrID;
    private Date contractDate;
    private BigDecimal strikePrice;
    private String  putCall;

    //java.sql.Timestamp:  yyyy-[m]m-[d]d hh:mm:ss[.f...]. 
    public static SimpleDateFormat df;

    public Instrument(int instrID, Date contractDate, BigDecimal strikePrice, String putCall) {
        this.instrID = instrID;
        this.contractDate = contractDate;
        this.strikePrice = strikePrice;
        this.putCall = putCall;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same Date and BigDecimal objects,
     * and calling setTime on either Date changes both. The declared exception cannot arise because
     * the class implements Cloneable.
     */
    public Object clone() throws CloneNotSupportedException {

        return super.clone();

    }

    /**
     * @return the instrID
     */
    public int getInstrID() {
        return instrID;
    }

    /**
     * @param instrID the instrID to set
     */
    public void setInstrID(int instrID) {
        this.instrID = instrID;
    }

    /**
     * @return the contractDate
     */
    public Date getContractDate() {
        return contractDate;
    }

    /**
     * @param contractDate the contractDate to set
     */
    public void setContractDate(Date contractDate) {
        this.contractDate = contractDate;
    }

    /**
     * @return the strikePrice
     */
    public BigDecimal getStrikePrice() {
        return strikePrice;
    }

    /**
     * @param strikePrice the strikePrice to set
     */
    public void setStrikePrice(BigDecimal strikePrice) {
        this.strikePrice = strikePrice;
    }

    /**
     * @return the putCall
     */
    public String getPutCall() {
        return putCall;
    }

    /**
     * @param putCall the putCall to set
     */
    public void setPutCall(String putCall) {
        this.putCall = putCall;
    }

    /**
     * Builds a new Timestamp with the same millisecond value on each call, or returns null when no
     * contract date is set.
     */
    public Timestamp getContractDateAsTimestamp() {  
        if (this.contractDate != null)
            return new Timestamp(this.contractDate.getTime());
        return null;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 11 * hash + instrID;
        hash = 11 * hash + Objects.hashCode(this.contractDate);
        // Trailing zeros are stripped so that 10.50 and 10.5 hash alike, which matches equals,
        // where compareTo treats them as equal.
        hash = 11 * hash + (this.strikePrice != null ? this.strikePrice.stripTrailingZeros().hashCode() : 0);
        hash = 11 * hash + Objects.hashCode(this.putCall);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Instrument)) {
            return false;
        }

        Instrument other = (Instrument) obj;
        if (this.instrID != other.instrID) {
            return false;
        }

        // Each nullable field matches only when both sides are null, or when both are non-null and
        // equal.
        if (this.putCall != null || other.putCall != null) {
            if (this.putCall == null || other.putCall == null)
                return false;
            if (!this.putCall.equals(other.putCall)) {
                return false;
            }
        }
        
        if (this.contractDate != null || other.contractDate != null) {
            if (this.contractDate == null || other.contractDate == null)
                return false;
            
            if (this.contractDate.getTime()!= other.contractDate.getTime()) {
                return false;
            }
        }   
           
        if (this.strikePrice != null || other.strikePrice != null) {
            if (this.strikePrice == null || other.strikePrice == null)
                return false;
            
            if (strikePrice.compareTo(other.strikePrice) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the date in UTC with milliseconds and a trailing Z, so epoch 0 gives 1970-01-01
     * 00:00:00.000Z. A null date gives the fixed all-zero text without the Z.
     */
    public String format(Date d) {
        if (df == null) {
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        if (d == null)
            return "0000-00-00 00:00:00.000";

        return df.format(d) + "Z";
    }

    @Override
    public String toString() {
        
        StringBuilder b = new StringBuilder();
        // For example, ID 42 with a date at epoch 0, strike 12.50 and C gives 42(1970-01-01
        // 00:00:00.000Z, 12.50, C). With no date only 42 is printed, and with a date but no strike
        // the put/call is left out as well.
        b.append("" + this.instrID);
        if (this.contractDate != null) {
            b.append("(");
            b.append(format(this.contractDate));
            if (this.strikePrice != null) {
                b.append(", ");
                b.append(this.strikePrice.toPlainString());
                b.append(", ");
                b.append(this.putCall);
            }
            b.append(")");
        }
        return b.toString();
    }
}
