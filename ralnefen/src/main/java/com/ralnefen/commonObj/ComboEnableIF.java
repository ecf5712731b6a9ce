/*
 * Implementers expose an enabled flag and an untyped current value.
 */
package com.ralnefen.commonObj;

	public interface ComboEnableIF {
		public void setEnabled( boolean aBool);
		public boolean isEnabled();
		public Object getObjVal();
		public void setObjVal(Object aObj);
	}
