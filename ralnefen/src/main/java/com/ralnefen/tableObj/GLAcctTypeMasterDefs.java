/*
 * Field numbers 1 to 7 follow the order of GLAcctTypeMaster's RealColNames, so its row loops reach
 * a column at position plus one. TIMESTAMP, 8, lies past that array and is reached only by direct
 * getValue and setValue calls such as those in copyValues.
 */
package com.ralnefen.tableObj;

//----------------------------------------------------------------------------
public class GLAcctTypeMasterDefs {

	/*
	 * Field numbers for the GLAcctTypeMaster columns.
	 */

			//------------------------------------------------------------------------

			public static final int	ID							=		1;
			public static final int	RECDESC						=		2;
			public static final int	ACCTTYPE					=		3;
			public static final int	ACCTDESCR					=		4;
			public static final int	ISRECACTIVE					=		5;
			public static final int	ISUPDATEABLE				=		6;
			public static final int	ISLOCKED					=		7;

	public static final int		TIMESTAMP					=		8;

}
