package com.ralnefen.msgObj;

import javax.naming.Context;

public class JMSUtils {

    public static final String QUEUECONFAC       = "UIL2ConnectionFactory" ;
    public static final String TOPICCONFAC       = "UIL2ConnectionFactory";

    private static Context jndiContext = null;

    /**
     * Terminate the process
     * 
     * @param result
     *            The exit value
     */
     public static void exit(int result) {
         System.exit(result);
     }

     /**
	 * Returns a long hash code for a queue or topic name,
	 * computed as hash = hash * 33 + c over each character,
	 * starting from 5381.
	 * 
	 * @param queueName
	 *            the name to hash
	 *
	 * @return a hash code value used as the channel number.
	 */
	static long hashCode (String queueName) {
		// Starts at 5381 and multiplies by 33 per character. For example, "a" (97) gives
		// 5381*33+97 = 177670. An empty name gives 5381, and a null name throws
		// NullPointerException.
		long h = 5381L ;

		for (int i = 0; i < queueName.length(); i++) {
            // (h << 5) + h equals h * 33; long overflow wraps without error.
            h = (h << 5) + h + queueName.charAt(i);
		}

		return h;
	} // end hashCode()

}
