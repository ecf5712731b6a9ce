/*
 * Holds one instrument as an id, contract date, strike price and put/call code, and gives it value
 * equality, a matching hash, a sort order and a text form. equals and hashCode agree on strike
 * prices that differ only in scale, because equals compares them with compareTo and hashCode
 * strips trailing zeros first. compareTo orders by id, then date, strike and put/call, with its
 * own placement of nulls for each field. toString and format share the static UTC formatter df.
 */
package com.ralnefen.tableObj;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Class Instrument used for Instrument related data
 *
 */
public class Instrument implements Cloneable, Comparable {

    /**
     * Part of equality and the first sort key; a plain int, so it defaults to 0 and is never null.
     */
    private int instrID;
    private Date contractDate;
    private BigDecimal strikePrice;
    private String putCall;
    /**
     * The formatter is created lazily on first use and then shared by every Instrument.
     */
    public static SimpleDateFormat df;

    /**
     * Fields are stored as given with no null checks, so any of the three object fields may be
     * null, and the methods below handle that case; the caller's Date object is kept, so changing
     * it later changes this instrument.
     */
    public Instrument(int instrID, Date contractDate, BigDecimal strikePrice, String putCall) {
        this.instrID = instrID;
        this.contractDate = contractDate;
        this.strikePrice = strikePrice;
        this.putCall = putCall;
    }

    /**
     * This is a shallow copy, so the clone shares the same mutable contractDate object.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public int getInstrID() {
        return instrID;
    }

    public void setInstrID(int productID) {
        this.instrID = productID;
    }

    public Date getContractDate() {
        return contractDate;
    }

    public void setContractDate(Date contractMonth) {
        this.contractDate = contractMonth;
    }

    public BigDecimal getStrikePrice() {
        return strikePrice;
    }

    public void setStrikePrice(BigDecimal strikePrice) {
        this.strikePrice = strikePrice;
    }

    public String getPutCall() {
        return putCall;
    }

    public void setPutCall(String putCall) {
        this.putCall = putCall;
    }

    /**
     * A new Timestamp is built on each call. There is no date gives null.
     */
    public Timestamp getContractDateAsTimestamp() {
        if (contractDate != null) {
            return new Timestamp(contractDate.getTime());
        } else {
            return null;
        }

    }

    @Override
    public int hashCode() {
        // Folds the four fields with seed 5 and multiplier 11. With instrID 42 and the other
        // fields null the steps are 11*5+42=97, then 1067, 11737 and 129107.
        int hash = 5;
        hash = 11 * hash + this.instrID;
        hash = 11 * hash + Objects.hashCode(this.contractDate);
        // Stripping trailing zeros turns both 25000 and 25000.00 into 2.5E+4, so they hash alike,
        // as equals needs since it treats them as equal.
        hash = 11 * hash + (this.strikePrice != null ? this.strikePrice.stripTrailingZeros().hashCode() : 0);
        hash = 11 * hash + Objects.hashCode(this.putCall);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // getClass() is used, so an instance of a subclass is never equal to a plain Instrument.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Instrument other = (Instrument) obj;
        if (this.instrID != other.instrID) {
            return false;
        }
        // The empty branch lets two null values count as a match and fall through to the next
        // field.
        if ((this.putCall == null) && (other.putCall == null)) {
        } else if ((this.putCall == null) || (other.putCall == null)) {
            return false;
        } else if (!this.putCall.equals(other.putCall)) {
            return false;
        }
        if ((this.contractDate == null) && (other.contractDate == null)) {

        } else if ((this.contractDate == null) || (other.contractDate == null)) {
            return false;
        } else if (this.contractDate.getTime() != other.contractDate.getTime()) {
            return false;
        }
        if ((this.strikePrice == null) && (other.strikePrice == null)) {

        } else if ((this.strikePrice == null) || (other.strikePrice == null)) {
            return false;
        } else if (this.strikePrice.compareTo(other.strikePrice) != 0) {
            return false;
        }
        return true;
    }

    /**
     * Formats in UTC with milliseconds and a "Z" suffix, so the epoch gives "1970-01-01
     * 00:00:00.000Z". A null date gives an all-zero text without the "Z".
     */
    public String format(Date d) {
        if (df == null) {
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            // UTC fixes the output whatever the default time zone of the machine is.
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        if (d == null) {
            return "0000-00-00 00:00:00.000";
        } else {
            return df.format(d) + "Z";
        }
    }

    //Formatted so the contract date keeps its milliseconds, not just seconds.
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("");
        b.append(instrID);
        if ( contractDate != null ) {
            b.append("(");
            b.append(format(contractDate));
            // Strike and put/call are shown only when a date is present, for example
            // "42(1970-01-01 00:00:00.000Z, 25000, C)".
            if (strikePrice != null) {
                b.append(", ");
                // toPlainString never uses an exponent, so a strike stored as 2.5E+4 prints as
                // 25000.
                b.append(strikePrice.toPlainString());
                b.append(", ");
                b.append(putCall);
            }
            b.append(")");
        }
        return b.toString();
    }

    @Override
    public int compareTo(Object t) {
        // An argument that is not an Instrument throws ClassCastException, and null throws
        // NullPointerException at the first field read.
        Instrument obj = (Instrument) t;
        if (this.instrID < obj.instrID) {
            return -1;
        } else if (this.instrID > obj.instrID) {
            return 1;
        } else {
            // A null contract date sorts before any date; equal dates fall through to the strike.
            if ((this.contractDate == null) && (obj.contractDate != null)) {
                return -1;
            } else if ((this.contractDate != null) && (obj.contractDate == null)) {
                return 1;
            } else if ((this.contractDate != null) && (obj.contractDate != null)) {
                if (this.contractDate.compareTo(obj.contractDate) != 0) {

                    return this.contractDate.compareTo(obj.contractDate);
                }
            }

            // Unlike dates, a null strike sorts after any strike. Strikes compare by value, so 5
            // and 5.00 fall through as equal.
            if ((this.strikePrice == null) && (obj.strikePrice != null)) {
                return 1;
            } else if ((this.strikePrice != null) && (obj.strikePrice == null)) {
                return -1;
            } else if ((this.strikePrice != null) && (obj.strikePrice != null)) {
                if (this.strikePrice.compareTo(obj.strikePrice) != 0) {

                    return this.strikePrice.compareTo(obj.strikePrice);
                }
            }

            // A null put/call sorts before any code; two non-null codes compare as strings.
            if ((this.putCall != null) && (obj.putCall == null)) {
                return 1;
            } else if ((this.putCall == null) && (obj.putCall != null)) {
                return -1;
            } else if ((this.putCall != null) && (this.putCall != null)) {

                return this.putCall.compareTo(obj.putCall);
            }

            // Reached when all other fields match and both put/call codes are null.
            return 0;
        }
    }

}
