/*
 * Holds one StaticOpen row: an ID key, source, processing date, trade number, account number id,
 * open quantity, three flags, a timestamp, base and native prices and gains, and an entity id. It
 * gives the DatabaseObject superclass its column names, key column names, auto fields and key
 * setter. It can print one row as a fixed-width line under printHeading, or as a CSV line under
 * printCSVHeading. The rest of the class is plain getters and setters.
 */
package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.math.BigDecimal;

public class StaticOpen extends DatabaseObject {
    
        protected long ID = 0;
            protected String Source = ""; 
            protected java.sql.Timestamp ProcDate = null;
            protected String TradeNum = "";
            /**
             * Starts at 1 rather than 0 until a setter or the superclass assigns it.
             */
            protected int TradeAcctNumID = 1; 
            /**
             * OpenQty and the four price and gain values start as null; safe prints them as
             * "null".
             */
            protected BigDecimal OpenQty;
            protected boolean IsComComputed = false; 
            protected boolean IsUpdateAble = true; 
            protected boolean IsLocked = false; 
            protected BigDecimal BasePrice;
            protected BigDecimal NativePrice;
            protected BigDecimal BaseGain;
            protected BigDecimal NativeGain;
            
        protected java.sql.Timestamp Timestamp;
        
        protected int EntityID;
        
    
        /**
         * Fifteen names handed out through getColNames. Timestamp sits between IsLocked and
         * BasePrice here, unlike the order of the field declarations.
         */
        public final String[] ColNames = { "ID", "Source", "ProcDate", "TradeNum", 
            "TradeAcctNumID", "OpenQty", "IsComComputed", "IsUpdateAble", 
            "IsLocked", "Timestamp", "BasePrice", "NativePrice", "BaseGain", "NativeGain", "EntityID"}; 

        
        /**
         * ID is the only key column, matching setKeyValues, which reads one key.
         */
        public final String[] KeyColNames = { "ID" };
        
        /**
         * Static and shared by every instance; names ID as the one auto field.
         */
        private static final String[] autoFields = new String[] {"ID"};
        
        @Override
        public String[] getAutoFields() {
            return autoFields;
        }
    
        /**
         * The dash row marks out the column widths used by print.
         */
        public static void printHeading(PrintStream pw) {
            pw.println("Date                Trade                                Acct Open Qty                      Base Price                    Native Price                  Base Gain                     Native Gain");
            pw.println("------------------- ----------------------------------- ----- ----------------------------- ----------------------------- ----------------------------- ----------------------------- -----------------------------");
        }
    
        /**
         * Names the five values printCSV writes, in the same order.
         */
        public static void printCSVHeading(PrintStream pw) {
            pw.println("Date,Trade,Acct,Open Qty,Base Price");
        }
    
        /**
         * toPlainString avoids exponent form, so new BigDecimal("1E+3") prints "1000"; a null
         * value prints "null".
         */
        public static String safe(BigDecimal d) {
            if (d != null) return d.toPlainString();
            return "null";
        }
    
        @Override
        public void print(PrintStream pw) {
            String date  = format(ProcDate);
        
            // Date and trade are left-justified in 19 and 35 characters, the account is
            // right-justified in 5, and the five decimals are right-justified in 30. No line end
            // is written, so the caller ends the line.
            pw.printf("%1$-19s %2$-35s %3$5d %4$30s %5$30s %6$30s %7$30s %8$30s",
                date, TradeNum, TradeAcctNumID, safe(OpenQty),
            safe(BasePrice), safe(NativePrice), safe(BaseGain), safe(NativeGain));
        }
    
        @Override
        public void printCSV(PrintStream pw) {
            // The one ProcDate argument is reused by each %t conversion to give year-month-day
            // hour:minute:second; the line ends with a CRLF.
            pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS,%2$s,%3$s,%4$s,%5$s\r\n",
                ProcDate, TradeNum, TradeAcctNumID, OpenQty.toPlainString(), BasePrice.toPlainString());
            
        }
    
    
        public BigDecimal getBasePrice() {
            return BasePrice;
        }
    
        public void setBasePrice(BigDecimal BasePrice) {
            this.BasePrice = BasePrice;
        }
    
        public int getEntityID() {
            return EntityID;
        }
    
        public void setEntityID(int EntityID) {
            this.EntityID = EntityID;
        }
        
        @Override
        public void setNewKey() {
            super.setNewKey();
        }
        
        @Override
        public String[] getColNames() {
            return ColNames;
        }
        
        @Override
        public String[] getKeyColNames() {
            return KeyColNames;
        }
        
        public BigDecimal getNativePrice() {
            return NativePrice;
        }
    
        public void setNativePrice(BigDecimal NativePrice) {
            this.NativePrice = NativePrice;
        }
    
        public BigDecimal getBaseGain() {
            return BaseGain;
        }
    
        public void setBaseGain(BigDecimal BaseGain) {
            this.BaseGain = BaseGain;
        }
    
        public BigDecimal getNativeGain() {
            return NativeGain;
        }
    
        public void setNativeGain(BigDecimal NativeGain) {
            this.NativeGain = NativeGain;
        }
        
        @Override
        public void setKeyValues(Object... keys) {
            // keys[0] must be a Long: an Integer throws ClassCastException, and null throws
            // NullPointerException on unboxing.
            ID = (Long)(keys[0]);
        }
    
        public long getID() {
            return ID;
        }
    
        public void setID(long ID) {
            this.ID = ID;
        }
    
        public String getSource() {
            return Source;
        }
    
        public void setSource(String Source) {
            this.Source = Source;
        }
    
        public java.sql.Timestamp getProcDate() {
            return ProcDate;
        }
    
        public void setProcDate(java.sql.Timestamp ProcDate) {
            this.ProcDate = ProcDate;
        }
    
        public String getTradeNum() {
            return TradeNum;
        }
    
        public void setTradeNum(String TradeNum) {
            this.TradeNum = TradeNum;
        }
    
        public int getTradeAcctNumID() {
            return TradeAcctNumID;
        }
    
        public void setTradeAcctNumID(int TradeAcctNumID) {
            this.TradeAcctNumID = TradeAcctNumID;
        }
    
        public BigDecimal getOpenQty() {
            return OpenQty;
        }
    
        public void setOpenQty(BigDecimal OpenQty) {
            this.OpenQty = OpenQty;
        }
    
        public boolean isIsComComputed() {
            return IsComComputed;
        }
    
        public void setIsComComputed(boolean IsComComputed) {
            this.IsComComputed = IsComComputed;
        }
    
        public boolean isIsUpdateAble() {
            return IsUpdateAble;
        }
    
        public void setIsUpdateAble(boolean IsUpdateAble) {
            this.IsUpdateAble = IsUpdateAble;
        }
    
        public boolean isIsLocked() {
            return IsLocked;
        }
    
        public void setIsLocked(boolean IsLocked) {
            this.IsLocked = IsLocked;
        }
    
        public java.sql.Timestamp getTimestamp() {
            return Timestamp;
        }
    
        public void setTimestamp(java.sql.Timestamp Timestamp) {
            this.Timestamp = Timestamp;
        }
}
