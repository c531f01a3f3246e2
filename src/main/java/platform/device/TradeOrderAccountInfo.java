/*
 * Extends the base account info with the account's held trade orders, a hold count and an int VIP
 * flag, each set and read through plain accessors.
 */
package platform.device;

import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;

import java.util.concurrent.CopyOnWriteArrayList;

public class TradeOrderAccountInfo extends AccountInfoObj implements Cloneable {

	public CopyOnWriteArrayList<TradeOrder> holdList;
	
	/**
	 * Kept apart from holdList, so setting either one leaves the other unchanged; setHoldCount
	 * returns this for chaining.
	 */
	private int holdCount;

	public int isVip;
	
	@Override
	public String toString() {
		return "TradeOrderAccountInfoObj{" +
				"holdList=" + holdList +
				", isVip=" + isVip +
				", holdCount=" + holdCount +
				"} " + super.toString();
	}

	public int getHoldCount() {
		return holdCount;
	}

	public CopyOnWriteArrayList<TradeOrder> getHoldList() {
		return holdList;
	}

	public int getIsVip() {
		return isVip;
	}

	public TradeOrderAccountInfo setHoldCount(int holdCount) {
		this.holdCount = holdCount;
		return this;
	}

	public void setHoldList(CopyOnWriteArrayList<TradeOrder> holdList) {
		this.holdList = holdList;
	}

	public void setIsVip(int isVip) {
		this.isVip = isVip;
	}
}
