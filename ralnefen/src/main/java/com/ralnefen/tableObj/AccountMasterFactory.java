/*
 * Builds AccountMaster objects: instance() lazily creates and then reuses one shared factory, and
 * create() returns a new account already marked with setCreated(true).
 */
package com.ralnefen.tableObj;

public class AccountMasterFactory extends DatabaseObjectFactory<AccountMaster> 
{
    private static AccountMasterFactory _instance = null;
    
    public static AccountMasterFactory instance() {
        if( _instance == null ) _instance = new AccountMasterFactory();        
        return _instance;
    }

    public AccountMasterFactory() { }

    public AccountMaster create() {
        AccountMaster gl = new AccountMaster();   
        gl.setCreated ( true );  
        return gl;
    }
}
