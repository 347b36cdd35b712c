/*
 * Plain data holder for one task; strings start empty and check false.
 */
package com.sytalix.vn.object;

/**
 * One task with its Xu bonus; check tells whether it is done.
 */
public class NhiemVu {
	public byte id;
	public String des = "";
	public int xuBonus;
	public String giftcode = "";
	public boolean check;
}
