package com.ralnefen.logging;

import com.xona.situate.log.LogFactory;

import org.apache.commons.logging.Log;

public final class Debug {

    private static final Log log = LogFactory.getLog(Debug.class);
    public final static StringBuffer concatStr = new StringBuffer();
    private static final String stateFlg = "on";

	/**
	 * Debug counts as on whenever the system property debug.on exists at all; its value is never
	 * read, so "false" or an empty value still turns it on.
	 */
	public static boolean isEnabled() {
		String dbug = System.getProperty("debug.on");
		if (dbug != null) return true;
		return false;
	}

	/////////////////////////////////////////////////////////////////////////////////////
	//	Debug.println(String msg)
	//		logs the msg
	//      if debug is on
    //
    public static void println(String msg) {
		if (isEnabled())
            log.info(msg);
    }

	/////////////////////////////////////////////////////////////////////////////////////
	//	Debug.println(String msg1, String msg2)
	//		logs the concatenated msgs
	//      if debug is on
    //
    public static void println(String msg1, String msg2) {
		if (isEnabled()) {
          synchronized (concatStr) {
            concatStr.append(msg1);
            concatStr.append(msg2);
            log.info(concatStr.toString());
            // Every caller shares this one buffer, so it must be emptied after each line, or the
            // next message would start with this one's text.
            concatStr.setLength(0);
          }
        }
    }

	/////////////////////////////////////////////////////////////////////////////////////
	//	Debug.println(String msg, int val)
	//		logs the msg followed by the integer value
	//      if debug is on
    //
    public static void println(String msg, int val) {
		if (isEnabled()) {
          synchronized (concatStr) {
            concatStr.append(msg);
            concatStr.append(Integer.toString(val));
            log.info(concatStr.toString());
            concatStr.setLength(0);
          }
        }
    }

	/////////////////////////////////////////////////////////////////////////////////////
	//	Debug.println(Object stuff)
	//		logs the object.toString value
	//      no check for state.
    //
    public static void println(Object stuff) {
                // This logs even when debug.on is unset, and a null argument throws
                // NullPointerException.
                log.info(stuff.toString());
    }

}
