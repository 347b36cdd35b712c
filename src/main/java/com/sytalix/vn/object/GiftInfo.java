/*
 * Plain data holder for one exchangeable reward; all text fields start as empty strings and the
 * numbers as zero.
 */
package com.sytalix.vn.object;

/**
 * One reward that can be exchanged: type 1 is a scratch card, any other type a gift.
 */
public class GiftInfo {
	public int id;
	public int type;
	public String name = "";
	public long cost;
	public String telco = "";
	public long price;
	public long balance;
	public String des = "";
	public String links = "";
}
