/*
 * Field numbers for GLKeyMap's getValue and setValue. Numbers 1 to 11 follow its RealColNames
 * order, so parseRow hands token i to field i. TIMESTAMP, 12, lies past that array, so parsed rows
 * never set it and only direct calls do.
 */
package com.ralnefen.tableObj;

//----------------------------------------------------------------------------
public class GLKeyMapDefs {

  /*
   * Field numbers for the GLKeyMap columns.
   */

    public static final int     RECKEY1                     =		1;
    public static final int     RECKEY2                     =		2;
    public static final int     FEETYPEID                   =		3;
    public static final int     ENTSHORTNAMEID              =		4;
    public static final int     GLACCT1ID                   =		5;
    public static final int     GLACCT2ID                   =		6;
    public static final int     GLACCT3ID                   =		7;
    public static final int     DESCR                       =		8;
    public static final int     ISRECACTIVE                 =		9;
    public static final int     ISUPDATEABLE                =		10;
    public static final int     ISLOCKED                    =		11;
    
    //------------------------------------------------------------------------
    
    public static final int     TIMESTAMP                   =		12;

}
