/*
 * Plain profile holder with strings preset to empty and numbers to zero; autoOutTable is static,
 * so setAutoOutTable changes one flag shared by every profile rather than a per-player value.
 */
package com.sytalix.vn.object;

/**
 * A player's profile; BaseInfo.mainInfo is the signed-in account.
 */
public class MainInfo {
	private static boolean autoOutTable;

	public String nick = "";
	public long userID;
	public long money;
	public long moneyFree;
	public String name = "";
	public String displayname = "";
	public String link_Avatar = "";
	public int idAvata;
	public long exp;
	public long score_vip;
	public long total_money_charging;
	public long total_time_play;
	public String soLanThang = "";
	public String soLanThua = "";
	public int tongvanthang;
	public int tongvanthua;
	public long soTienMax;
	public int soGDThanhCong;
	public String dangnhapgannhat = "";
	public byte gioitinh;
	public byte isVIP;
	public String phoneNumber = "";
	public byte level_vip;

	public static void setAutoOutTable(boolean auto) {
		autoOutTable = auto;
	}
}
