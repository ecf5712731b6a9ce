package com.ralnefen.utilObj;

import com.xona.situate.log.LogFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;

import org.apache.commons.logging.Log;

/**
 * This class is a convenience class which shows
 * how to use the CSV class parser.
 *
 */
public final class CSVFile
{    
	/**
	 * Converts the currency list first, then the country list, each into its own load file.
	 */
	private static final Log log = LogFactory.getLog(CSVFile.class);
	public static void main(String[] args) throws IOException
    {
      // Create a CSV object we will use for all string parsing.
      CSV curCSV = new CSV();     
     
      //Open the file
      BufferedReader curIn = new BufferedReader(new FileReader(
					"D://Acme//ISO//Currcodes.txt"));
      try {
        processCurrency(curCSV, curIn);
      } finally {
        curIn.close();
      }
      
      BufferedReader cntryIn = new BufferedReader(new FileReader(
				"D://Acme//ISO//Cntrycodes.txt"));
      try {
        processCountry(curCSV, cntryIn);
      } finally {
        cntryIn.close();
      }
      
    }
    /**
     * Reads each line from the reader, parses its comma delimited fields
     * and writes a matching line to the currency load file.
     * @param aCSV The CSV object used to parse the string read from the file
     * @param is The reader supplying the lines to process.
     */
    protected static void processCurrency(CSV aCSV, BufferedReader is) throws IOException
    {
    	String fileName = null;
	      
	      FileWriter fw = null;
	      FileWriter fw2 = null;
	      BufferedWriter out = null;
	      BufferedWriter out2 = null;
	      String outFile = "D://Acme//ISO/Currcodes-load.txt";
	      try {
	      
	      try{
	        // Open an output stream	    
	        	File f = new File(outFile.toString());
	            if ( !f.exists() ) {
	                f.createNewFile();
	            }

	            f= new File(outFile.toString());
	        		// FileWriter replaces any earlier load file, so each run writes it afresh.
	        		fw = new FileWriter(outFile.toString());        	
	        		out = new BufferedWriter(fw);
	      } 
	      catch (IOException ioe)
			  {
			   ioe.printStackTrace();       
			   throw ioe;
			  }
	      int j =0;
      	String line;
      	
          while ((line = is.readLine())!= null) {
      //	Iterate through the fields and write them to the output file.
        Iterator e=aCSV.parse(line);
        //reset counter
        int i =0;
        // Row numbers count input lines from 1, so every record taken from one line shares that
        // number.
        j = j+1;
        // Each pass takes three fields, so a line must hold its fields in groups of three.
        while(e.hasNext())
        {
        	out.write(j+",");
        	String currCode = (String)e.next();
        	// The second field of each group is skipped.
        	e.next();
        	String currName = (String)e.next();
        	
          out.write(currCode.trim()+",");
          log.info("FIELD = " + currCode);
        	// The code is written twice, first trimmed and then as read.
        	out.write(currCode+",");
        	out.write(currName.trim()+",");
        	// Only USD gets 1 in this column; every other code gets 0.
        	if(currCode.compareTo("USD") == 0)
        	out.write("1,");
        	else
          out.write("0,");
        	out.write("1,");
        	out.write("0");
        	// Rows end with CRLF on every platform.
        	out.write("\r\n");
        }
        log.info("\n\n");
      }	 
          out.flush();
      	out.close();
	      } finally {
	        if (out != null) out.close();
	      }
    }
    protected static void processCountry(CSV aCSV, BufferedReader is) throws IOException
    {
    	String fileName = null;
	      
	      FileWriter fw = null;
	      FileWriter fw2 = null;
	      BufferedWriter out = null;
	      BufferedWriter out2 = null;
	      String outFile = "D://Acme//ISO/Cntrycodes-load.txt";
	      try {
	      
	      try{
	        // Open an output stream	    
	        	File f = new File(outFile.toString());
	            if ( !f.exists() ) {
	                f.createNewFile();
	            }

	            f= new File(outFile.toString());
	        		fw = new FileWriter(outFile.toString());        	
	        		out = new BufferedWriter(fw);	           
	      } 
	      catch (IOException ioe)
			  {
			   ioe.printStackTrace();       
			   throw ioe;
			  }
	      int j =0;
      	String line;
      	
          while ((line = is.readLine())!= null) {
      //	Iterate through the fields and write them to the output file.
        Iterator e=aCSV.parse(line);
        //reset counter
        int i =0;
        j = j+1;
        // Each pass takes two fields, long name then short name, so a line must hold them in
        // pairs.
        while(e.hasNext())
        {
        	out.write(j+",");
        	 String longName = (String)e.next();
        	 String shortName = (String)e.next();
        	// Output order is row, short name, long name, short name, then the fixed 1 and 0.
        	out.write(shortName.trim()+",");
          log.info("FIELD = " + shortName);
          out.write(longName.trim()+",");
        	out.write(shortName.trim()+",");
        	
        	out.write("1,");
          out.write("0");
        	out.write("\r\n");
        }
        log.info("\n\n");
      }	 
          out.flush();
      	out.close();
	      } finally {
	        if (out != null) out.close();
	      }
    }
}
