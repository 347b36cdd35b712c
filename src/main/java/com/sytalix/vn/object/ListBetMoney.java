/*
 * Keeps one lazily created shared pair of stake lists; getBet picks one by BaseInfo's roomId and
 * copies its maxMoney values out.
 */
package com.sytalix.vn.object;

import java.util.ArrayList;

import com.sytalix.vn.base.BaseInfo;

/**
 * The stakes the server offers for new tables: listBetVip for the Xu room (id 2), listBetFree for
 * the Chip room.
 */
public class ListBetMoney {
	private static ListBetMoney instance;
	public ArrayList<BetMoney> listBetVip = new ArrayList<BetMoney>();
	public ArrayList<BetMoney> listBetFree = new ArrayList<BetMoney>();

	public static ListBetMoney gI() {
		if (instance == null) {
			instance = new ListBetMoney();
		}
		return instance;
	}

	/** The stakes of the room the player is in. */
	public ArrayList<Long> getBet() {
		// A fresh list on each call, so changing it leaves the stored BetMoney entries untouched.
		ArrayList<Long> bets = new ArrayList<Long>();
		for (BetMoney bet : BaseInfo.gI().roomId == 2 ? listBetVip : listBetFree) {
			bets.add(bet.maxMoney);
		}
		return bets;
	}
}
