/*
 * Manages client-side combo data by wrapping one ComboDataMgr. The constructor builds that manager
 * and starts a background thread that subscribes to a JMS topic, chosen from the server connection
 * name. Callers register lists of ComboUpdItem. Registering first loads the instrument statics and
 * the future-equivalent data, then requests each item's combo data and appends the item to its
 * combo's list in the manager's window map. Unregistering removes the items again, and the
 * remaining public methods pass straight through to the manager.
 */
package com.ralnefen.persistObj;

import com.ralnefen.commonObj.ComboDataMgr;
import com.ralnefen.commonObj.ComboDefs;
import com.ralnefen.commonObj.ComboUpdItem;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.ConcurrentReaderHashMap;
import com.ralnefen.msgObj.JMSPubSub;

import java.util.ArrayList;

public final class ComboClientMgr {

	protected PersistIF pIF = null;	
	protected Thread pubSubThread = null;
	
	private String serverConn = null;
	private ComboDataMgr cbMgr = null;
	
	public ComboClientMgr( PersistIF pIF, String serverConn ) throws Exception {
		this.pIF = pIF;	
		this.serverConn = serverConn;
		
		// Create the ComboDataMgr Object!
		try {
			// The manager is built before the subscriber thread starts because that thread hands
			// cbMgr to JMSPubSub; if construction fails, the error is printed and rethrown and no
			// thread is started.
			this.cbMgr = new ComboDataMgr( ComboDefs.COMBO_CLIENT_INIT, this.pIF, null );
		}
		catch( Exception e ) {
			System.err.println("ComboClientMgr():  "+e.toString());
			throw e;
		}
		
		// Start the Subscription service now!
		this.startSubService();		
	}

	public final void freeMemResources() {
		if( this.cbMgr != null ) {
			this.cbMgr.freeMemResources();
			this.cbMgr = null;
		}	
		
		this.serverConn = null;	
		this.pIF = null;
	}
	
	public final void registerComboCols( ArrayList comboCols ) throws Exception {

		try {		
			ConcurrentReaderHashMap hm_tmpMap = null;

			// Load up the Instrument Data.
			if (this.loadInstrData()==-1) {
				throw new Exception("ComboClientMgr:registerComboCols(): Failed!");
			}

			// Load up the Future Equiv Data.
			if (this.loadFutEquivData()==-1) {
				throw new Exception("ComboClientMgr:registerComboCols(): Failed!");
			}
			
			// Point to winsMap & arrays
			hm_tmpMap = this.cbMgr.getWinsMap();
			int size = comboCols.size();
			
			ComboUpdItem cbU;

		// i counts down while j walks forward, so every item is visited in list order; with 3
		// items, i goes 2,1,0 and j goes 0,1,2.
		for(  int i=size, j=0; --i>=0; j++ ) {
			// Get the ComboUpdItem.
			cbU = (ComboUpdItem)comboCols.get(j);

			// Combo 60 needs no data request.
			if (cbU.m_comboID != ComboDefs.INSTRUMENT_DATA) {
				if (this.cbMgr.requestComboData(cbU.m_comboID)==-1) {
					unRegisterComboCols(comboCols);
					System.err.println("ComboClientMgr:registerComboCols(): Failed!");
					throw new Exception("ComboClientMgr:registerComboCols(): Failed!");
				}
			 }
			// Place the callback on the window chain.
			ArrayList aL_tmpArry = (ArrayList)hm_tmpMap.get(cbU.m_comboID);
			aL_tmpArry.add(cbU);
		}
		} catch (Exception e) {
			System.err.println("ComboClientMgr:registerComboCols(): Failed!");
			// Undoes partial registration; items that were never added are not found by indexOf
			// during removal, so unregistering them changes nothing.
			this.unRegisterComboCols(comboCols);
			throw e;
		}        
	}

	private final int loadInstrData() {
		// Load up all Instrument Statics
		for (int i=ComboDefs.EQUITY_DATA; i<=ComboDefs.FOREXOPT_DATA; i++) {
			if (this.cbMgr.requestComboData(i)==-1) {
				return -1;
			}
		}
		return 1;
	}

	private final int loadFutEquivData() {
		// Load up all Future Equivalent Maps.
		if (this.cbMgr.requestComboData(ComboDefs.FUTEQUIV_DATA)==-1) {
			return -1;
		}
		return 1;
	}

	public final void unRegisterComboCols( ArrayList comboCols ) {

		try {
			ConcurrentReaderHashMap hm_tmpMap = null;
			int cbUindx;
			
			// Point to winsMap
			hm_tmpMap = this.cbMgr.getWinsMap();
			int size = comboCols.size();
			
			// Returns early when there is no window map or the list is empty; null items are
			// skipped, and any exception is swallowed, so callers never see a failure.
			if( hm_tmpMap == null || size == 0 ) {
				return;
			}

			ComboUpdItem cbU;

		for(  int i=size, j=0; --i>=0; j++ ) {
			// Get the ComboUpdItem.
			cbU = (ComboUpdItem)comboCols.get(j);
			if (cbU != null) {
				// Remove it from the WinIDs Array.
				ArrayList aL_tmpArry = (ArrayList)hm_tmpMap.get(cbU.m_comboID);
				cbUindx = aL_tmpArry.indexOf(cbU);
				// Removes only the first matching entry, so an item registered twice stays in the
				// list once.
				if (cbUindx!=-1) aL_tmpArry.remove(cbUindx);
			}
		}
		} catch (Exception e) {
		}
	}

	// Public Entry Methods
	public final Object[] getComboData(int tblID, int typeID) {
		return this.cbMgr.getComboData(tblID, typeID);
	}
	
	public final String getComboValue(int valType, int tblID, String aValue, int typeID) {
		return this.cbMgr.getComboValue(valType, tblID, aValue, typeID);
	}

	public final Object getComboValFromTblID(String tableID, int comboID, int typeID) {
			return this.cbMgr.getComboValFromTblID(tableID, comboID, typeID);
	}
	
	public final int convertToComboType(int instrType) {
		return this.cbMgr.convertToComboType(instrType);
	}

	public final int convertToInstrType(int comboType) {
		return this.cbMgr.convertToInstrType(comboType);
	}

	public final int convertStrToInstrType(String aValue) {
		return this.cbMgr.convertStrToInstrType(aValue);
	}
	
	public final Object[] getStaticComboData(int dataType) {
		return this.cbMgr.getStaticComboData(dataType);
	}
	
	
	public void startSubService() {
		try {
			new Thread( new subscribeObj() ).start();
		}
		catch( Exception e ) {
			// If the thread cannot be started, the calling thread's interrupt flag is set instead
			// of the error being thrown.
			Thread.currentThread().interrupt();
		}
	}

	
	public class subscribeObj implements Runnable {
		 
		@Override
		public void run() {
			JMSPubSub comboSub = null;

			try {
			   	// Start the subscription service. 
				   String jmsTopic = null;
					// Each known connection name picks its own topic, and any other value falls
					// back to the Prod topic; a null name throws here, and the catch below prints
					// the error.
					if (serverConn.equals("Prod"))  {
						jmsTopic = "topic/comboClientProdTopic";
					} else if (serverConn.equals("Hist"))  {
						jmsTopic = "topic/comboClientHistTopic";
					} else if (serverConn.equals("Prod1"))  {
						jmsTopic = "topic/comboClientProd1Topic";
					} else if (serverConn.equals("Hist1"))  {
						jmsTopic = "topic/comboClientHist1Topic";
					} else {
						jmsTopic = "topic/comboClientProdTopic";
					}
				   comboSub = new JMSPubSub( jmsTopic, 1, 1, cbMgr );
			}
			catch( Exception e ) {
			    System.err.println("ComboClientMgr:subscribeObj(): "+e.toString());
			}

			// Stop the subscription service.
			if( comboSub != null ) comboSub.stopSubSession();
			comboSub = null;
			
			Debug.println("ComboClientMgr(): Combo Client Subscribe Thread Exiting!");			
		}
	}
}
