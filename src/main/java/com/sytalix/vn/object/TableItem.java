/*
 * Plain data holder for one table row; its numbers start at zero until set.
 */
package com.sytalix.vn.object;

/**
 * One table of the table list; lock is 0 for a table without password.
 */
public class TableItem {
	public int id;
	public byte status;
	public int nUser;
	public byte lock;
	public long money;
	public long needMoney;
	public long maxMoney;
	public int maxUser;
}
