/*
 * Plain data holder; displayname starts empty, other fields at zero.
 */
package com.sytalix.vn.object;

/**
 * One line of the daily top list; id is the 1-based place.
 */
public class TopGame {
	public int id;
	public String displayname = "";
	public int idAvata;
	public long money;
}
