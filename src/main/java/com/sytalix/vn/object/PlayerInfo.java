/*
 * Plain data holder for one seated player; unlike most holders here, its strings start null, not
 * empty.
 */
package com.sytalix.vn.object;

/**
 * A player who joins the table, with the seat the server gave them.
 */
public class PlayerInfo {
	public String nick;
	public String displayname;
	public String link_avatar;
	public int idAvata;
	public long money;
	public long folowMoney;
	public int pos;
	public int posServer;
	public int level_vip;
}
