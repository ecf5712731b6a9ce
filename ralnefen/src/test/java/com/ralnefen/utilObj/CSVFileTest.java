/*
 * Writes two small code lists under the temporary folder, runs CSVFile's main in a child JVM
 * working there, then checks the two "-load" files it leaves beside the inputs.
 */
package com.ralnefen.utilObj;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CSVFileTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * CSVFile.main opens D://Acme//ISO//... relative to the process working directory,
	 * so it runs as a child JVM started in a temporary folder.
	 */
	@Test
	public void writesCurrencyAndCountryLoadFiles() throws Exception
	{
		File iso = new File( tmp.getRoot(), "D:/Acme/ISO" );
		// mkdirs creates every missing parent; without it the writes below fail.
		iso.mkdirs();
		// The quoted BOB name holds a comma, yet the expected row keeps it as one name without
		// quotes.
		Files.write( new File( iso, "Currcodes.txt" ).toPath(),
				Arrays.asList( "USD,840,US Dollar", "BOB,068,\"Bolivia, Plurinational State\"" ) );
		Files.write( new File( iso, "Cntrycodes.txt" ).toPath(),
				Arrays.asList( "UNITED STATES,US", "\"KOREA, REPUBLIC OF\",KR" ) );

		// Output goes to out.log so a full pipe cannot stall the child.
		Process p = new ProcessBuilder( System.getProperty( "java.home" ) + "/bin/java",
				"-cp", System.getProperty( "java.class.path" ), CSVFile.class.getName() )
				.directory( tmp.getRoot() ).redirectErrorStream( true )
				.redirectOutput( new File( tmp.getRoot(), "out.log" ) ).start();
		assertEquals( 0, p.waitFor() );

		// Rows are numbered from 1 in input order; the numeric codes 840 and 068 do not appear.
		assertEquals( Arrays.asList( "1,USD,USD,US Dollar,1,1,0", "2,BOB,BOB,Bolivia, Plurinational State,0,1,0" ),
				Files.readAllLines( new File( iso, "Currcodes-load.txt" ).toPath() ) );
		assertEquals( Arrays.asList( "1,US,UNITED STATES,US,1,0", "2,KR,KOREA, REPUBLIC OF,KR,1,0" ),
				Files.readAllLines( new File( iso, "Cntrycodes-load.txt" ).toPath() ) );
	}
}
