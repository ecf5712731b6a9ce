package com.ralnefen.tableObj;

/** 
 *@class ReportDataFactory
 *
 *@brief Singleton factory class for <code>ReportData</code> <code>DatabaseObjects</code>. 
 * 
 * To construct a <code>ReportData</code>, get the <code>ReportDataFactory</code> 
 * instance() and invoke the <code>create()</code> method.
 * 
 * @see DatabaseObjectFactory
 * 
 */

public class ReportDataFactory extends DatabaseObjectFactory<ReportData> {
	
//	 The single <code>ReportDataFactory</code> instance. 
	private static ReportDataFactory _instance = null; 
	
	/** 
	 * @return The singleton <code>ReportDataFactory</code> instance.
	 */
	public static ReportDataFactory instance() {
		// The instance is built on the first call and reused after that.
		if (_instance == null) _instance = new ReportDataFactory();
		return _instance;
	}
	
	/**
	 * Create a new ReportData DatabaseObject.
	 * 
	 * @return a new ReportData DatabaseObject.
	 */
	public  ReportData create() {
		// create() marks the object with setCreated(true), which a bare new ReportData() does not
		// do.
		ReportData gl = new ReportData();
		gl.setCreated(true);
		return gl;
	}

}
