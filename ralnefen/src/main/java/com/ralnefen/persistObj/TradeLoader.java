/*
 * Saves and restores trade capture records as Java-serialized files, with one fixed file path for
 * each trade capture model type. getFileName maps a model id to its path. saveTrades writes an
 * Integer record count followed by each row object, and readTrades reads that count back and then
 * exactly that many TradeCaptureRec objects, appending them to the caller's Vector. Both methods
 * return 1 on success or when there is nothing to do, and -1 on an I/O failure, so a read only
 * works on a file laid out by the save.
 */
package com.ralnefen.persistObj;

import com.ralnefen.dispTable.ModelDefs;
import com.ralnefen.logging.Debug;
import com.ralnefen.recObj.TradeCaptureRec;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

// TradeLoader Class

public final class TradeLoader {

// Constants

	private static final String tcEQ_fileName = "c:\\sysFiles\\EQtrades.ser";
	private static final String tcEQOPT_fileName = "c:\\sysFiles\\EQOPTtrades.ser";
	private static final String tcFUT_fileName = "c:\\sysFiles\\FUTtrades.ser";
	private static final String tcFUTOPT_fileName = "c:\\sysFiles\\FOPTtrades.ser";
	private static final String tcCBOND_fileName = "c:\\sysFiles\\CBNDtrades.ser";
	private static final String tcBONDOPT_fileName = "c:\\sysFiles\\BDOPTtrades.ser";
	private static final String tcFOREX_fileName = "c:\\sysFiles\\FXtrades.ser";
	private static final String tcFOREXOPT_fileName = "c:\\sysFiles\\FXOPTtrades.ser";
	
// Methods

	public static String getFileName(int modelType) {
		// Stays null for any model id outside the eight trade capture models listed below.
		String fileName = null;
        switch (modelType) {
            case ModelDefs.TRDCAP_EQ_MODEL_ID:
                fileName = tcEQ_fileName;
                break;
            case ModelDefs.TRDCAP_EQOPT_MODEL_ID:
				fileName = tcEQOPT_fileName;
                break;
            case ModelDefs.TRDCAP_FUT_MODEL_ID:
				fileName = tcFUT_fileName;
                break;
            case ModelDefs.TRDCAP_FUTOPT_MODEL_ID:
				fileName = tcFUTOPT_fileName;
                break;
            case ModelDefs.TRDCAP_CBOND_MODEL_ID:
				fileName = tcCBOND_fileName;
                break;
            case ModelDefs.TRDCAP_BONDOPT_MODEL_ID:
				fileName = tcBONDOPT_fileName;
                break;
            case ModelDefs.TRDCAP_FOREX_MODEL_ID:
				fileName = tcFOREX_fileName;
                break;
            case ModelDefs.TRDCAP_FOREXOPT_MODEL_ID:
				fileName = tcFOREXOPT_fileName;
                break;
            } // modelType
		return fileName;
		}

	/**
	 * Appends to rows without clearing it first; if the file does not exist, rows is left
	 * unchanged and 1 is returned.
	 */
	public static int readTrades(int modelType, Vector rows) {
        
		TradeCaptureRec tRec = null;
		ObjectInputStream in = null;
		File file = null;
		Integer i = null;
        try {
			String fileName = getFileName(modelType);
			file = new File(fileName);
			if(file.exists()) {
				// Read In Serial Trade Capture File
			    in = new ObjectInputStream(new FileInputStream(file));
				i = (Integer) in.readObject();
				// The count is written as an Integer and read back in full.
				int vSize = i.intValue();
				i = null;
				int j = 0;
				// The pre-decrement runs the body exactly count times: a header of 3 reads records
				// while vSize is 2, 1 and 0, and a header of 0 reads none.
				while(--vSize >= 0) {
					tRec = (TradeCaptureRec) in.readObject();
					rows.add(tRec);
					j++;
					}
				in.close();
				}
		    }
		catch (ClassNotFoundException cnfe) {
	    	Debug.println("ClassNotFound: Load Failed");
	    	return -1;
	    	}
		catch (IOException ioe) {
		    Debug.println("IOExcept: Load Failed");
		    return -1;
		    }
		finally {
			if(in != null) {
				try {
					in.close();
					}
				catch (IOException e) {
					}
				}
			}
		return 1;
		}
		
	/**
	 * A null or empty rows writes nothing and returns 1, so an existing file keeps its earlier
	 * contents; otherwise the file is overwritten.
	 */
	public static int saveTrades(int modelType, Vector rows) {
		
		String fileName = null;
		ObjectOutputStream os = null;
		
		if(rows != null) {
			if(rows.size() == 0) {
				return 1;
				}
	    	try {
	    		
				fileName = getFileName(modelType);
				os = new ObjectOutputStream(
		    		new BufferedOutputStream(
		    		new FileOutputStream(fileName)));
				// This Integer header is the object readTrades casts back to get the record count,
				// so its type must stay Integer.
				Integer i = new Integer(rows.size());
				// The full size is written as the header and used as the record count.
				int vSize = i.intValue();
				os.writeObject(i);
				i = null;
				int j = 0;
				// Writes rows from index 0 up to size-1 in order; a size of 2 writes rows 0 and 1.
				while(--vSize >= 0) {
		    		os.writeObject(rows.get(j));
		    		j++;
					}
				os.close();
				}
			catch (IOException ioe) {
		    	return -1;
		    	}
			finally {
				if(os != null) {
					try {
						os.close();
						}
					catch (IOException e) {
						}
					}
				}
			}
		return 1;
		}
				
	} // end of TradeLoader
