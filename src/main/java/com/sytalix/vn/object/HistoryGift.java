/*
 * Holds one history line, built empty or from three strings; setHistory copies all three fields
 * from another line into this object.
 */
package com.sytalix.vn.object;

/**
 * One line of the reward exchange history.
 */
public class HistoryGift {
	public String name = "";
	public String status = "";
	public String date = "";

	public HistoryGift() {
	}

	public HistoryGift(String name, String status, String date) {
		this.name = name;
		this.status = status;
		this.date = date;
	}

	public void setHistory(HistoryGift history) {
		name = history.name;
		status = history.status;
		date = history.date;
	}
}
