package com.ralnefen.tableObj;

import com.xona.situate.SituateFactory;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class TraderTrades extends DatabaseObject {

  
	protected long RecKey1 = 0;
	protected long RecKey2 = 0;
	protected String Source;
	protected String TradeNum;
	protected int TraderIdentID;
	protected BigDecimal Quantity;
	protected boolean  IsBL  =false;
	protected double BuyLongQty;
	protected boolean  IsSL  =false;
	protected double SellLongQty;
	protected boolean  IsCS  =false;
	protected double ClosedShortQty;
	protected boolean  IsSS  =false;
	protected double SellShortQty;
	protected boolean  IsUpdateAble  =true;
	protected boolean  IsLocked  =false;
	protected boolean  IsRecHidden  =false;
	protected Timestamp Timestamp;
	protected int ImportID=0;
    
	 public static final String[] colNames = {"RecKey1","RecKey2","Source","TradeNum","TraderIdentID","Quantity","IsBL","BuyLongQty","IsSL","SellLongQty","IsCS","ClosedShortQty","IsSS","SellShortQty","IsUpdateAble","IsLocked","IsRecHidden","Timestamp","ImportID"};
     @Override
	 public String[] getColNames() {
     	return colNames; }
	    
	 public static final String[] keyColNames = {"RecKey1","RecKey2"};
     @Override
	 public String[] getKeyColNames() {
    	return keyColNames; }
     
     @Override
     public void setNewKey() {
    	 super.setNewKey();
    	 this.clearFlds();
    	 this.RecKey1 = SituateFactory.getInstance().getInstanceId();
    	 this.RecKey2 = SituateFactory.getInstance().getUniqueId();
     }
     
	 @Override
	 public void setKeyValues(  Object...keys ) {
		    this.RecKey1 = (Long) keys[0];
		    this.RecKey2 = (Long) keys[1];
	 }

	 

	public long getRecKey1() {
		return RecKey1;
		}
		public void setRecKey1(long RecKey1) {
			this.RecKey1 = RecKey1;
	}

	public long getRecKey2() {
		return RecKey2;
		}
		public void setRecKey2(long RecKey2) {
			this.RecKey2 = RecKey2;
	}

	public String getSource() {
		return Source;
		}
		public void setSource(String Source) {
			this.Source = Source;
	}

	public String getTradeNum() {
		return TradeNum;
		}
		public void setTradeNum(String TradeNum) {
			this.TradeNum = TradeNum;
	}

	public int getTraderIdentID() {
		return TraderIdentID;
		}
		public void setTraderIdentID(int TraderIdentID) {
			this.TraderIdentID = TraderIdentID;
	}

	public BigDecimal getQuantity() {
		return Quantity;
		}
		public void setQuantity(BigDecimal Quantity) {
			this.Quantity = Quantity;
	}

	public boolean  isIsBL() {
		return IsBL;
		}
		public void setIsBL(boolean  IsBL) {
			this.IsBL = IsBL;
	}

	public double getBuyLongQty() {
		return BuyLongQty;
		}
		public void setBuyLongQty(double BuyLongQty) {
			this.BuyLongQty = BuyLongQty;
	}

	public boolean  isIsSL() {
		return IsSL;
		}
		public void setIsSL(boolean  IsSL) {
			this.IsSL = IsSL;
	}

	public double getSellLongQty() {
		return SellLongQty;
		}
		public void setSellLongQty(double SellLongQty) {
			this.SellLongQty = SellLongQty;
	}

	public boolean  isIsCS() {
		return IsCS;
		}
		public void setIsCS(boolean  IsCS) {
			this.IsCS = IsCS;
	}

	public double getClosedShortQty() {
		return ClosedShortQty;
		}
		public void setClosedShortQty(double ClosedShortQty) {
			this.ClosedShortQty = ClosedShortQty;
	}

	public boolean  isIsSS() {
		return IsSS;
		}
		public void setIsSS(boolean  IsSS) {
			this.IsSS = IsSS;
	}

	public double getSellShortQty() {
		return SellShortQty;
		}
		public void setSellShortQty(double SellShortQty) {
			this.SellShortQty = SellShortQty;
	}

	public boolean  isIsUpdateAble() {
		return IsUpdateAble;
		}
		public void setIsUpdateAble(boolean  IsUpdateAble) {
			this.IsUpdateAble = IsUpdateAble;
	}

	public boolean  isIsLocked() {
		return IsLocked;
		}
		public void setIsLocked(boolean  IsLocked) {
			this.IsLocked = IsLocked;
	}

	public boolean  isIsRecHidden() {
		return IsRecHidden;
		}
		public void setIsRecHidden(boolean  IsRecHidden) {
			this.IsRecHidden = IsRecHidden;
	}

	public Timestamp getTimestamp() {
		return Timestamp;
		}
		public void setTimestamp(Timestamp Timestamp) {
			this.Timestamp = Timestamp;
	}
	
	public int getImportID() {
		return ImportID;
		}
		public void setImportID(int ImportID) {
			this.ImportID = ImportID;
	}

	
}
