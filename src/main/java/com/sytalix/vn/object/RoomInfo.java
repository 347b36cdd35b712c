/*
 * Keeps one room's values in private fields, each written by its own setter; id and level take
 * bytes and nUser a short, so callers narrow wider values first.
 */
package com.sytalix.vn.object;

/**
 * One room of the room list.
 */
public class RoomInfo {
	private String name;
	private byte id;
	private long money;
	private long needMoney;
	private short nUser;
	private byte level;

	public void setName(String name) {
		this.name = name;
	}

	public void setId(byte id) {
		this.id = id;
	}

	public void setMoney(long money) {
		this.money = money;
	}

	public void setNeedMoney(long needMoney) {
		this.needMoney = needMoney;
	}

	public void setnUser(short nUser) {
		this.nUser = nUser;
	}

	public void setLevel(byte level) {
		this.level = level;
	}
}
