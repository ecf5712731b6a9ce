/*
 * Keeps one shared factory, created on the first call to instance(); create() returns a new, empty
 * ReportDataByCurrency already flagged as created.
 */
package com.ralnefen.tableObj;

public class ReportDataByCurrencyFactory extends DatabaseObjectFactory<ReportDataByCurrency> {
	 private static ReportDataByCurrencyFactory _instance = null;

	 public static ReportDataByCurrencyFactory instance() {
	 if(_instance == null)
	 {
		 _instance = new ReportDataByCurrencyFactory();
	 }
	 return _instance;
	 }

	 @Override
	 public ReportDataByCurrency create() {
		 ReportDataByCurrency gl =  new ReportDataByCurrency();
		 gl.setCreated(true);
		 return (gl);
	 }
}
