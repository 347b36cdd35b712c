/*
 * Plain data holder for one end-of-hand result; arrCard stays null until filled.
 */
package com.sytalix.vn.object;

/**
 * One player's result at the end of a hand: rank, money won or lost and the cards shown.
 */
public class InfoWinTo {
	public String name;
	public int rank;
	public long money;
	public byte type;
	public byte typeCard;
	public byte[] arrCard;
}
