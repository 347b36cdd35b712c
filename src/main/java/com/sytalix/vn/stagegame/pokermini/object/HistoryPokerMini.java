/*
 * A plain data holder for one Poker Mini history entry. The cards come in the constructor; the
 * time, stake and winnings are set one by one afterwards.
 */
package com.sytalix.vn.stagegame.pokermini.object;

/**
 * One Poker Mini round of the player's history: the cards dealt, the stake and the money won.
 */
public class HistoryPokerMini {
	public int[] cards;
	public String time;
	public int bet;
	public long earnMoney;

	public HistoryPokerMini(int[] cards) {
		// The array is kept as passed.
		this.cards = cards;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setBet(int bet) {
		this.bet = bet;
	}

	public void setEarnMoney(long earnMoney) {
		this.earnMoney = earnMoney;
	}
}
