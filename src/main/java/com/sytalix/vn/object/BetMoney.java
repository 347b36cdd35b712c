/*
 * Stores one offered stake; setListBet unboxes its argument into maxMoney.
 */
package com.sytalix.vn.object;

/**
 * One stake offered for creating a table, as sent by the server.
 */
public class BetMoney {
	public long maxMoney;

	public void setListBet(Long bet) {
		maxMoney = bet;
	}
}
