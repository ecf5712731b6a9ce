package com.ralnefen.fileIO;

import com.ralnefen.persistObj.PersistMgr;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

//*****************************************************************************
//** class FileIO - File Input/Output manager class
//*****************************************************************************

public final class FileIO {

	//logger
	private static final Log log = LogFactory.getLog(PersistMgr.class);
	
    //*******************************************************************
    //**                    CLASS MEMBER VARIABLES                     **
    //*******************************************************************

    //Dir and file name of the currently open file
    protected String currDirPath    = null;
    protected String currFileName   = null;

    //The I/O streams for reading and writing to files
    protected BufferedReader is     = null;
    protected BufferedWriter os     = null;

    //Operating system to know what the line termination sequence is
    private final String osProp     = System.getProperty("os.name");

    //Line termination sequence (differs based on OS)
    protected String lineEnd        = null;

    //Path seperator
    private final String PATH_SEP   = "//";

    //Return codes
    public static final short FAILURE          = -1;
    /**
     * SUCCESS, OPEN_FOR_READ and MORE_LINES all equal 1, and FAILURE equals OPEN_ERROR. Results
     * should only be compared against the constants of the method that returned them.
     */
    public static final short SUCCESS          =  1;

    public static final short OPEN_FOR_READ    = 1;
    public static final short OPEN_FOR_WRITE   = 2;

    public static final short MORE_LINES       =  1;
    public static final short NO_MORE_LINES    =  2;

    public static final short OPEN_ERROR       = -1;
    public static final short READ_ERROR       = -2;
    public static final short WRITE_ERROR      = -3;

    //Tell if a missing file should be created
    public static final boolean CREATE_FLG     = true;
    public static final boolean NO_CREATE_FLG  = false;


    //Tell if we should do a flush after each write
    public static final boolean DO_FLUSH       = true;
    public static final boolean NO_FLUSH       = false;


    //*******************************************************************
    //**                      DISCRETIONARY METHODS                    **
    //*******************************************************************

    //**********************************************************
    //** FileIO() constructor
    //**********************************************************
    public FileIO() {
        // lineEnd starts as null and writeLine appends it to every line, so each constructor must
        // set it.
        setEndOfLine();
    }

    //************************************************************
    //** FileIO() constructor - with initial dir
    //************************************************************
    public FileIO(String dirPath) {
        currDirPath = dirPath;

        //Set the end of line
        setEndOfLine();

    }

    //**********************************************************
    //** freeMemResources() - Frees the resources for garbage
    //**                      collection
    //**********************************************************
    public final void freeMemResources() {
        //Close the file if it is still open
        try {
            // closeFile already clears the directory and file names; lineEnd is the extra field
            // cleared here.
            closeFile();
        }
        catch (Exception e) {}

        //Set member variables to null for garbage collection
        currDirPath = null;
        currFileName = null;
        lineEnd = null;
    }

    //************************************************************
    //** resetCurrFile() - public method to reset the current file
    //************************************************************
    public final void resetCurrFile(String fileName) {
        currFileName = fileName;
    }
    //**********************************************************
    //** setEndOfLine() - public member method to set
    //**                  lineEnd depending on the OS
    //**********************************************************
    public final void setEndOfLine() {
        // Only an exact, case-insensitive "SunOS" gets "\n"; every other OS name, Linux included,
        // gets "\r\n".
        if(osProp.equalsIgnoreCase("SunOS")) {
            lineEnd = "\n";
        }
        else {
            lineEnd = "\r\n";
        }
    }

    //************************************************************
    //** setDirPath() - public method to set the current
    //**                 directory path
    //************************************************************
    public final void setDirPath(String dirPath) {
        currDirPath = dirPath;
    }
    
    //************************************************************
    //** getRootPath() - Gets the root path name from the file name.
    //**                 This is everthing before the last "\\" in
    //**                 the path.
    //************************************************************    
    public final String getRootPath(String fullPath) {
    	try {
        	String rootP = null;
            // Only a backslash separates the parts here. "C:\\a\\b.txt" gives "C:\\a", a path with
            // no backslash gives null, and a null path also gives null through the catch.
            int tmpPos = fullPath.lastIndexOf("\\");
            if( tmpPos != -1 ) {
                rootP = fullPath.substring(0, tmpPos);
            }
        	return rootP;
    	}
    	catch (Exception e) {
    		log.error("FileIO:getRootPath(): " + e.toString());
    		return null;
    	}
}


    //*******************************************************************
    //**                        PRIVATE METHODS                        **
    //*******************************************************************

    //************************************************************
    //** getFullPath() - private member method to get the full
    //**                 path of the file
    //************************************************************
    private final String getFullPath(String dirPath, String fileName) {
        try {
            if(fileName == null) return null;
            if(dirPath == null && currDirPath == null) return null;
    
            if(dirPath != null) {
                // An explicit dirPath takes precedence over currDirPath. For example, dirPath
                // "data" and fileName "a.txt" give "data//a.txt".
                return dirPath + PATH_SEP + fileName;
            }
            else {
                if(currDirPath == null) return null;
                else return currDirPath + PATH_SEP + fileName;
            }
    	}
    	catch (Exception e) {
    		log.error("FileIO:getFullPath(): " + e.toString());
    		return null;
    	}
    }


 
    //************************************************************
    //** createDir() - create the dir and any missing parents
    //************************************************************
    private final boolean createDir(File jio) {

        try {
                // The result of mkdirs is not checked; success is judged by exists() afterwards,
                // so a directory that already existed or was made by someone else in the meantime
                // also counts.
                jio.mkdirs();
                if(!jio.exists()) return false;
        }
        catch (Exception e) {
            log.error("FileIO:createDir(): " + e.toString());
            return false;
        }
        return true;
    }

    //************************************************************
    //** createFile() method
    //************************************************************
    public final boolean createFile(String fullPath) {
        
        try {
            File target = new File(fullPath);
            // true is returned for a file that already exists as well. A missing parent directory
            // makes createNewFile throw, and the method returns false.
            if(!target.exists()) target.createNewFile();
        }
        catch (Exception e) {
        	log.error("FileIO:createFile(): Exception = " + e.toString());
            return false;
        }
        return true;
    }
  
    //**********************************************************
    //** isDirExist() - public member method to test for the
    //**                 existence of the dir
    //**********************************************************
    public final boolean isDirExist(String dirPath, boolean isCreate) {

        try {

            File jio = null;
            String tmpDir = null;
            // An explicit dirPath takes precedence over currDirPath. A missing directory gives
            // false unless isCreate is set.
            if(dirPath == null && currDirPath == null) return false;

            if(dirPath != null) {
                tmpDir = dirPath;
            }
            else {
                if(currDirPath == null) return false;
                else tmpDir = currDirPath;
            }

            if(jio == null) {
                jio = new File(tmpDir);
            }
            if(jio.exists()) {
                return true;
            }
            else if(!jio.exists() && isCreate) {
                return (createDir(jio));
            }
            else if(jio.exists() && isCreate) {
                return false;
            }
        }
        catch (Exception e) {
            log.error("FileIO:isDirExist(): " + e.toString());
            return false;
        }
        return false;
    }


    //************************************************************
    //** getFileList() - get all files in the given or current
    //**                 directory
    //************************************************************
    public final boolean getFileList(String dirPath, ArrayList aL_fileList) {

        boolean retCode;
        try {

            String tmpDir = null;
            if(dirPath == null && currDirPath == null) {
                aL_fileList.clear();
                return false;
            }

            if(dirPath != null) {
                tmpDir = dirPath;
            }
            else {
                if(currDirPath != null) {
                    tmpDir = currDirPath;
                }
            }

            if(tmpDir != null) {
                File d = new File(tmpDir);
                // list() returns null for a path that is not a readable directory; the loop then
                // throws, and the catch clears the list and returns false. On success, bare names
                // in no set order are appended to whatever the list already holds.
                String[] l = d.list();
                for(int i = 0; i < l.length; i++) {
                    aL_fileList.add(l[i]);
                }
                retCode = true;
            }
            else retCode = false;
    	}
    	catch (Exception e) {
    		log.error("FileIO:getFileList(): " + e.toString());
    		aL_fileList.clear();
    		retCode = false;
    	}

        return retCode;
    }
    
    //************************************************************
    //** getFileListStripExt() method to get all files in the
    //**                          given directory and their names
    //**                          without the extension
    //************************************************************
    public final boolean getFileListStripExt(String fullPath, ArrayList aL_fileList) {

    	try {
	        // Get list of files in directory
	        File jioDirFiles = new File(fullPath);
	        String dirFiles[] = jioDirFiles.list();
	        if(dirFiles == null) { aL_fileList.clear(); return false; }
	
	        int size = 0;

	        //Sort the file names
	        Arrays.sort(dirFiles);
	        size = dirFiles.length;
	        int periodPos = 0;
	        String tmpFileName;
	        for(int i = 0; i < size; i++) {
	            periodPos = dirFiles[i].indexOf(".");
	            // Every entry must contain a period, because the name is cut at the first one:
	            // "a.b.txt" gives "a". An entry without a period makes substring throw, and the
	            // whole call then clears the list and returns false.
	            tmpFileName = dirFiles[i].substring(0, periodPos);
	            if(tmpFileName != null) aL_fileList.add(tmpFileName);
	        }
	
	        //Prep for garbage collection
	        jioDirFiles = null;
	        dirFiles = null;
	        tmpFileName = null;
    	}
    	catch (Exception e) {
    		log.error("FileIO:getFileListStripExt(): Exception = " + e.toString());
    		aL_fileList.clear();
    		return false;
    	}
        return true;
    }

    //************************************************************
    //** copyFile() - copy from one file to another
    //************************************************************
    public final int copyFile(String fromFullPath, String toFullPath) {
        int ret = FileIO.FAILURE;
        File fIn = null;
        FileReader fRd = null;
        BufferedReader bIn = null;

        File fOut = null;
        FileWriter fWr = null;
        BufferedWriter bOut = null;
        try {

            //Open up the input file
            fIn = new File(fromFullPath);
            fRd = new FileReader(fromFullPath);
            bIn = new BufferedReader(fRd);

            //Open up the output stream
            fOut = new File(toFullPath);
            if(!fOut.exists()) fOut.createNewFile();
            // FileWriter truncates an existing destination, so the copy replaces its content.
            fWr = new FileWriter(toFullPath);
            bOut = new BufferedWriter(fWr);
            String aLine = null;
            while((aLine = bIn.readLine()) != null) {
                // Lines always get "\n" here, not lineEnd. readLine strips the original
                // terminators, so CRLF input is copied as LF, and a last line with no terminator
                // gains one.
                bOut.write(aLine + "\n");
            }
            bOut.flush();
            ret = FileIO.SUCCESS;
        }
        catch (Exception e) {
            log.error("FileIO:copyFile(): " + e.toString());
            ret = FileIO.FAILURE;
        }
        finally {
            //Clean up
            try {
                // bOut is flushed before it is closed so that buffered lines reach the file.
                if(bOut != null) { bOut.flush(); bOut.close(); }
            }

            catch (Exception e1) {}
            try { if(fWr != null) fWr.close(); } catch (Exception e1) {}
            try { if(bIn != null) bIn.close(); } catch (Exception e1) {}
            try { if(fRd != null) fRd.close(); } catch (Exception e1) {}
        }

        //Prep for garbage collection
        fIn = null;
        fRd = null;
        bIn = null;
        fOut = null;
        fWr = null;
        bOut = null;
        return ret;
    }
    //************************************************************
    //** openFile() - open a file and create it if it doesn't exist
    //************************************************************
    public final boolean openFile(String dirPath, String fileName, boolean doCreate,
                                        short readWriteFlg) {
        try {
            //Make sure not one of the I/O streams is still open
            if(is != null || os != null) return false;

            String fullPath = getFullPath(dirPath, fileName);
            if(fullPath == null) return false;
            File target = new File(fullPath);
            if(!target.exists() && doCreate) {
                target.createNewFile();
            }

    
            // With OPEN_FOR_WRITE a missing file is created by FileWriter even when doCreate is
            // false, and an existing one is truncated. With OPEN_FOR_READ a missing file makes
            // FileReader throw, and the method returns false. Any other flag value opens no stream
            // but still records the names and returns true.
            if(readWriteFlg == OPEN_FOR_READ)  {
                is = new BufferedReader(new FileReader(fullPath));
            }
            else if(readWriteFlg == OPEN_FOR_WRITE) {
                os = new BufferedWriter(new FileWriter(fullPath));
            }

            //Set the current dir path and file name
            if(dirPath != null) currDirPath = dirPath;
            currFileName = fileName;
    	}
    	catch (Exception e) {
    		log.error("FileIO:openFile(): " + e.toString());
    		return false;
    	}

        return true;
    }

    //************************************************************
    //** openFile() - open a file from its full path
    //************************************************************
    private final boolean openFile(String fullPath, short readWriteFlg) {

    	try {
            if(readWriteFlg == OPEN_FOR_READ)  {
                is = new BufferedReader(new FileReader(fullPath));
            }
            else if(readWriteFlg == OPEN_FOR_WRITE) {
                os = new BufferedWriter(new FileWriter(fullPath));
            }
    	}
    	catch (Exception e) {
    		return false;
    	}

        return true;
    }

    //************************************************************
    //** closeFile() - close the file - public method
    //************************************************************
    public final void closeFile() {

        if(is != null) {
            try { is.close(); } catch (IOException ioe) {}
            is = null;
        }

        if(os != null) {
            try { os.flush(); } catch (IOException ioe) {}
            try { os.close(); } catch (IOException ioe) {}
            os = null;
        }

        //Allow these values to be reset
        currFileName = null;
        currDirPath = null;
    }
    
    //************************************************************
    //** closeFileForDel() - Protected method for closing a file from
    //**                      the deleteFile() method.  This keeps
    //**                      the dir and file names set.
    //************************************************************
    protected final void closeFileForDel() {

        // This is the same as closeFile except that currDirPath and currFileName are left set,
        // which deleteFile() relies on.
        if(is != null) {
            try { is.close(); } catch (IOException ioe) {}
            is = null;
        }

        if(os != null) {
            try { os.flush(); } catch (IOException ioe) {}
            try { os.close(); } catch (IOException ioe) {}
            os = null;
        }

    }
    
    /**********************************************************
	*** deleteDir() - deletes the files in the directory and
	***  then the directory itself.
	**********************************************************/
	public final boolean deleteDir(String dirPath, String pathSep) {
		
		ArrayList aL_dirFileList;
		try
		{
			aL_dirFileList = new ArrayList(0);
			boolean ret = getFileList(dirPath, aL_dirFileList);
			if (ret == true)
			{
				if (aL_dirFileList.isEmpty() == false)
				{
					int siz = aL_dirFileList.size();
					// Only the top-level entries are deleted. A subdirectory that still holds
					// entries cannot be deleted, so the method stops with false and leaves the
					// remaining entries in place.
					for (int i=0; i<siz; i++)
					{
						// format file path
						String filePath = dirPath + pathSep + (String) aL_dirFileList.get(i);
						File target = new File(filePath);
						if (target.exists())
						{
							if (target.delete() == false)
							{
								// error deleting file
								aL_dirFileList.clear();
								aL_dirFileList = null;
								target = null;
								return false;
							}
						}
					}
				}
				aL_dirFileList.clear();
				aL_dirFileList = null;
					
				// try to delete directory
				File dirTarget = new File(dirPath);
				if (dirTarget.delete())
				{
					// clean up
					dirTarget = null;
					return true;
				}
				else
				{
					dirTarget = null;
					return false;
				}
			}
			else
			{
				// error listing directory
				aL_dirFileList = null;
				return false;
			}
		}
		catch (Exception e)
		{
			log.error("FileIO:deleteDir(): Exception = " + e.toString());
		}

		return true;
	}

    //************************************************************
    //** deleteFile() - delete a file
    //************************************************************
    public final boolean deleteFile(String dirPath, String fileName) {

        boolean retCode;

        try {

            String fullPath = getFullPath(dirPath, fileName);
            if(fullPath != null) {
                File target = new File(fullPath);
                // A file that is already missing counts as a successful delete.
                if(!target.exists()) {
                    retCode = true;
                }
                else {
                    if(target.delete()) retCode = true;
                    else retCode = false;
                }
            }
            else retCode = false;
    	}
    	catch (Exception e) {
    		log.error("FileIO:deleteFile(): " + e.toString());
    		retCode = false;
    	}

        return retCode;
    }
    
    //************************************************************
    //** deleteFile() - delete a file from a full path
    //************************************************************
    public final boolean deleteFile(String fullPath) {

        boolean retCode;

        try {

            if(fullPath != null) {
                File target = new File(fullPath);
                // A file that is already missing counts as a successful delete. A null path gives
                // false.
                if(!target.exists()) {
                    retCode = true;
                }
                else {
                    if(target.delete()) retCode = true;
                    else retCode = false;
                }
            }
            else retCode = false;
    	}
    	catch (Exception e) {
    		log.error("FileIO:deleteFile(): " + e.toString());
    		retCode = false;
    	}

        return retCode;
    }

    //************************************************************
    //** deleteFile() - delete the current file
    //************************************************************
    public final boolean deleteFile() {

        boolean retCode = false;

        try {
            //Close the file
            closeFileForDel();

            //Try and delete the file
            if(currDirPath == null || currFileName == null) return false;
            String fullPath = getFullPath(currDirPath, currFileName);
            if(fullPath != null) {
                File target = new File(fullPath);
                if(!target.exists()) retCode = true;
                else if(target.delete()) retCode = true;
                else retCode = false;
            }
            else retCode = false;
    	}
    	catch (Exception e) {
    		log.error("FileIO:deleteFile(CURR_FILE): " + e.toString());
    		retCode = false;
    	}


        //Reset the current directory and file names
        currDirPath = null;
        currFileName = null;

        return retCode;
    }
    
    //************************************************************
    //**   isFileExist() - test if a file exist for the given info
    //************************************************************
    public final boolean isFileExist(String dirPath, String fileName) {

        boolean retCode = false;

        try {
            String fullPath = getFullPath(dirPath, fileName);
            if(fullPath != null) {
                File target = new File(fullPath);
                if(!target.exists()) retCode = false;
                else retCode = true;
            }
            else retCode = false;
    	}
    	catch (Exception e) {
    		log.error("FileIO:isFileExist(): " + e.toString());
    		retCode = false;
    	}

        return retCode;
    }


    //************************************************************
    //**   isFileExist() - Test if the file exist for the full name
    //************************************************************
    public final boolean isFileExist(String fullPath) {

        boolean retCode = false;

        try {
            if(fullPath != null) {
                File target = new File(fullPath);
                if(!target.exists()) retCode = false;
                else retCode = true;
            }
            else retCode = false;
    	}
    	catch (Exception e) {
    		log.error("FileIO:isFileExist(FULLPATH): " + e.toString());
    		retCode = false;
    	}

        return retCode;
    }    
    //**********************************************************
    //** isFileExistOpen() - test the existence of the file and
    //**                      open it
    //**********************************************************
    public final boolean isFileExistOpen(String dirPath, String fileName, short readWriteFlg) {

        String fullPath;
        try {

            //Close the currently open file
            closeFile();

            //See if the file exist
            if(!isFileExist(dirPath, fileName)) return false;

            //Create the full path
            fullPath = getFullPath(dirPath, fileName);
            
            //It exists - try to open it
            if(fullPath != null && openFile(fullPath, readWriteFlg))
                return true;
            else return false;
        }
        
        catch (Exception e) {
            log.error("FileIO:isFileExistOpen(): " + e.toString());
            return false;
        }
        
    }
    
    //**********************************************************
    //** readLine() - read a single line
    //**********************************************************
    public final String readLine() throws Exception {

        try {
            // null is returned both at end of file and when no file is open or a read fails, so
            // callers cannot tell these cases apart.
            if(is == null) return null;

            return (is.readLine());
        }
        catch (Exception e) {
            log.error("FileIO:readLine(): " + e.toString());
        }
        return null;
    }

    //**********************************************************
    //** readLine() - read a line or numLines to an array
    //**********************************************************
    public final int readLine(ArrayList aL_lineArry, int numLines) {

        try {
            // Lines are appended to the caller's list, which is cleared only on error, so a caller
            // reading in batches must clear it between calls.
            int retCode = NO_MORE_LINES;

            // lineCnt starts at 1, so MORE_LINES comes back as soon as exactly numLines lines are
            // read, even when the file ends there. With numLines 3 and a three-line file the first
            // call returns MORE_LINES and the next call adds nothing and returns NO_MORE_LINES. A
            // numLines of zero or less never matches, so the whole file is read.
            int lineCnt = 1;
            String aLine = null;
            if(is != null) {
                while((aLine = is.readLine()) != null) {
                    //Add the line to the arraylist
                    aL_lineArry.add(aLine);

                    //Check if we have reached the numLines limit
                    if(lineCnt == numLines) {
                        retCode = MORE_LINES;
                        break;
                    }
                    else {
                        lineCnt++;
                    }
                }
            }
            else {
                aL_lineArry.clear();
                return FileIO.READ_ERROR;
            }
            return retCode;
    	}
    	catch (Exception e) {
    		log.error("FileIO:readLine(array): " + e.toString());
    		aL_lineArry.clear();
    		return FileIO.READ_ERROR;
    	}
    }

    //**********************************************************
    //** writeLine() - write the given string and the line
    //**                termination sequence to the file as
    //**                one line
    //**********************************************************
    public final int writeLine(String aLine, boolean doFlush) {

        try {
            // With no file open for writing, nothing is written and SUCCESS is still returned; the
            // list version below returns WRITE_ERROR in that case.
            if(os != null) {
                os.write(aLine + lineEnd);
                if(doFlush) os.flush();
            }
    	}
    	catch (Exception e) {
    		log.error("FileIO:writeLine(): " + e.toString());
    		return FileIO.WRITE_ERROR;
    	}
        return FileIO.SUCCESS;
    }
    //**********************************************************
    //** writeLine() - write an array to file with each element
    //**                as a line with the line termination sequence.
    //**********************************************************
    public final int writeLine(ArrayList aL_lineArry, boolean doFlush) {

        try {
            if(os == null) return WRITE_ERROR;

            int recCnt = aL_lineArry.size();
            for(int i = 0; i < recCnt; i++) {
                os.write((String)aL_lineArry.get(i) + lineEnd);
            }

            //Flush the buffer
            if(doFlush) os.flush();
    	}

    	catch (Exception e) {
    		log.error("FileIO:writeLine(array): " + e.toString());
    		return FileIO.WRITE_ERROR;
    	}
        return FileIO.SUCCESS;

    }


}
//##############################
// EOF - FileIO
//##############################
