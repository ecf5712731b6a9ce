/*
 * Maps a Contact row onto an integer ID and a Name, giving DatabaseObject its column and key names
 * through overrides; getAutoFields passes on the autoFields it inherits, and setKeyValues fills
 * the one-column key.
 */
package com.ralnefen.tableObj;

public class Contact extends DatabaseObject {


    protected int ID;
    protected String Name;
    
    public static final String tableName = "Contact";
    public final String[] ColNames = {"ID", "Name"};
    public final String[] KeyColNames = {"ID"};

    
    @Override
    public String[] getColNames() {
        return ColNames;
    }

    @Override
    public String[] getAutoFields() {
        return autoFields;
    }
    
    @Override
    public String[] getKeyColNames() {
        return KeyColNames;
    }

    @Override
    public void setKeyValues(Object... keys) {
        // keys[0] must be an Integer; it is unboxed, so a null throws.
        this.ID = (Integer) keys[0];
    }


    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }


    
    
}
