/*
 * Reads a per-host license line and collects host identifiers by running operating-system
 * commands. openObjectStream builds a file path from the OS name and the local host name and
 * returns one line from that file. getWinMacAddr and getUnixHostID parse ipconfig and hostid
 * output and append the results to the caller's list. Errors are swallowed: the reader returns
 * null, and the collectors add nothing if an exception occurs before their final adds.
 */
package com.ralnefen.sqlGen;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;

public final class StreamFuncs {

	//--------------------------------------------------------------------------
	//	Method:		public static String openObjectStream()
	//
	//	Notes: 		Reads the host's license file and returns its first
	//				line that does not start with '#'
	//--------------------------------------------------------------------------

	public static final String openObjectStream() {

		try {

			StringBuffer sb = new StringBuffer(128);
	    	String osName = System.getProperty("os.name");
			String hostName = InetAddress.getLocalHost().getHostName();

			// Pick the License Directory for the OS

			if (osName.equals("SunOS")) {
				sb.append("/var");
	    		sb.append("/tmp/");
			} else {
	    		sb.append("C://");
			}

			sb.append("RalnefenLicense-");
			sb.append(hostName);
			sb.append(".txt");

			String fileName = sb.toString();

			File file = new File(fileName.toString());

			if (file.exists() == false) {
	    		return null;
			} else {

				FileReader reader = new FileReader(fileName.toString());
				BufferedReader bufReader = new BufferedReader(reader);

				String licenseLine = null;

				// Lines starting with '#' are skipped. The first other line is returned, or null
				// when every line is a comment, since readLine then ends with null.
				while ((licenseLine = bufReader.readLine()) != null) {

					String firstChar = licenseLine.substring(0,1);

					if ((firstChar.compareTo("#")) != 0) {
					    break;
					}

				}

				bufReader.close();
				reader.close();
				file = null;
				bufReader = null;
				reader = null;
				osName = null;
				hostName = null;
				sb.setLength(0);
				sb = null;

				return licenseLine;

			}

		} catch (IOException ioe) {
			// A failed host-name lookup or a read error also yields null.
			return null;
		}

	}

	//--------------------------------------------------------------------------
	//	Method:		public  static final void getWinMacAddr(ArrayList aL_info)
	//
	//	Notes:		Runs the ipconfig /all command and pulls the NIC card
	//				physical address and IP address from its output.
	//--------------------------------------------------------------------------

	public  static final void getWinMacAddr(ArrayList aL_info) {

		try {

			String macAddr = null;
			String ipAddr = null;
			String line = null;
			Process proc = null;
			BufferedReader procReader = null;

			proc = Runtime.getRuntime().exec("ipconfig /all");
			procReader = new BufferedReader(new InputStreamReader(proc.getInputStream()));

			while ((line = procReader.readLine()) != null) {

				// Only the first adapter whose Description line holds one of these markers is
				// used. The next line, or the one after it if that line is blank, supplies the
				// physical address after its colon.
				if (line.indexOf("Description") >= 0) {
					if (line.indexOf("PCI") > 0 ||
				    	line.indexOf("10/100") > 0 ||
				    	line.indexOf("/100") > 0 ||
				    	line.indexOf("Intel(R) PRO") > 0) {

						line = procReader.readLine();

						if (line.equals("") || line.equals(" ") || line.length() == 0) {
							line = procReader.readLine();
				    	}

	    				int colonIndx = line.indexOf(":");

	    				if ( colonIndx != -1) {
							macAddr = line.substring(colonIndx+1).trim();

							boolean someFnd = false;

							// Up to five following lines are searched for an IP Address line,
							// stopping early at a blank line. If none is found, the loopback
							// address is used.
							for (int i=0;i<5;i++) {

		    					line = procReader.readLine();
		    					if (line == null) {
									break;
		    					} else if (line.trim().length() == 0) {
									break;
		    					} else if (line.indexOf("IP Address") >= 0) {
									colonIndx = line.indexOf(":");
									ipAddr = line.substring(colonIndx+1).trim();
									someFnd = true;
									break;
		    					}

							}

			    			// An IP Address Could Not Be Found

							if (someFnd == false) {
								ipAddr = "127.0.0.1";
							}

							break;
	    				} else {
							// If the address line has no colon, nothing is added to the list.
							macAddr = "NONE";
							return;
	    				}
	      			}	// Network Card
	    		}	// IF - Description


			}	// WHILE


			// Adds exactly two entries, address then IP, both null when no adapter matched.
			aL_info.add(macAddr);
			aL_info.add(ipAddr);

		} catch (Exception e) {
	    	// FAIL GRACEFULLY
		}

	}

	//--------------------------------------------------------------------------
	//	Method:		public  static final void getUnixHostID(ArrayList aL_info)
	//
	//	Notes:		Run hostId command.
	//--------------------------------------------------------------------------

	public  static final void getUnixHostID(ArrayList aL_info) {

		try {

			String line = null;
			String hostId = null;
			Process proc = null;
			BufferedReader procReader = null;

			proc = Runtime.getRuntime().exec("/bin/hostid");
			procReader = new BufferedReader(new InputStreamReader(proc.getInputStream()));

			// Only the last output line is kept, trimmed; with no output, null is added.
			while ((line = procReader.readLine()) != null) {
				hostId = line.trim();
			}

			aL_info.add( hostId );

		} catch (Exception e) {
	    	// FAIL GRACEFULLY
		}

	}

}
