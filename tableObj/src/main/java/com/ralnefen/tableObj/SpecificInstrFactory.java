/*
 * Builds one shared factory on the first instance() call; create() returns a new SpecificInstr
 * already marked as created through setCreated(true).
 */
package com.ralnefen.tableObj;

public class SpecificInstrFactory extends DatabaseObjectFactory<SpecificInstr> {
	 private static SpecificInstrFactory _instance = null;
	 
	 public static SpecificInstrFactory instance() {
		 if(_instance == null)
		 {
			 _instance = new SpecificInstrFactory();
		 }
		 return _instance;
	 }
 
	 @Override
	 public SpecificInstr create() {
		 SpecificInstr gl =  new SpecificInstr();
		 gl.setCreated(true);
		 return (gl);
	 }
}
