package com.ralnefen.tableServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.tableObj.CountryMaster;
import com.ralnefen.tableObj.CurrencyMaster;
import com.ralnefen.testutil.Servers;

import org.junit.Test;

public class TableRecSrvMgrGoneRowTest
{
	/**
	 * A changed row is saved (action 1) after its record was deleted elsewhere: the update changes
	 * no row, so the answer is -1 and the window keeps the row instead of dropping it as saved.
	 * Both update paths: the legacy SQL text (CountryMaster, 1014) and the prepared update of a
	 * DatabaseObject table (CurrencyMaster, 1016).
	 */
	@Test
	public void changedRowOfDeletedRecordIsRefused() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		try
		{
			String goneID = "2147480001";	// far above any ID the tables hand out
			CountryMaster country = new CountryMaster();
			country.setValue( 1, goneID );
			country.setValue( 2, "Gone" );
			country.setValue( 3, "Gone Country" );
			country.setValue( 4, "GC" );
			assertEquals( -1, save( pIF, 1014, country ) );

			CurrencyMaster ccy = new CurrencyMaster();
			ccy.setValue( 1, goneID );
			ccy.setValue( 2, "Gone" );
			ccy.setValue( 3, "GCY" );
			ccy.setValue( 4, "Gone Currency" );
			assertEquals( -1, save( pIF, 1016, ccy ) );
		}
		finally
		{
			pIF.closeAllConnections();
		}
	}

	private static int save(PersistMgr pIF, int subAction, Object rec)
	{
		JMSMessage detailMsg = new JMSMessage();
		JMSMessage mesg = new JMSMessage();
		mesg.setAction( 1 );
		mesg.setSubAction( subAction );
		mesg.setObjLoad( rec );
		JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );
		assertNotNull( "no answer, detail code " + detailMsg.getErrorCode(), retMsg );
		return retMsg.getErrorCode();
	} // end save---
}
