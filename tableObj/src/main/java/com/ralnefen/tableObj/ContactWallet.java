/*
 * Maps a ContactWallet row linking a contact ID to a wallet address string; both columns form the
 * key, so ColNames and KeyColNames list the same two names and setKeyValues fills every field.
 */
package com.ralnefen.tableObj;

public class ContactWallet extends DatabaseObject {

    protected int Contact_ID;
    protected String WalletAddress;
    
    public static final String tableName = "ContactWallet";
    public final String[] ColNames = {"Contact_ID", "WalletAddress"};
    public final String[] KeyColNames = {"Contact_ID", "WalletAddress"};

    public int getContact_ID() {
        return Contact_ID;
    }

    public void setContact_ID(int Contact_ID) {
        this.Contact_ID = Contact_ID;
    }

    public String getWalletAddress() {
        return WalletAddress;
    }

    public void setWalletAddress(String WalletAddress) {
        this.WalletAddress = WalletAddress;
    }
    
    @Override
    public void setKeyValues(Object... keys) {
       // Keys arrive in KeyColNames order: an Integer contact ID, then the address String; fewer
       // than two keys throws.
       this.Contact_ID = (Integer) keys[0];
       this.WalletAddress = (String) keys[1];
    }

    @Override
    public String[] getColNames() {
        return ColNames;
    }

    @Override
    public String[] getKeyColNames() {
        return KeyColNames;
    }
    
}
