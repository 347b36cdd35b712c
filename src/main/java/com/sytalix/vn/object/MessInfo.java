/*
 * Plain data holder for one mail; its strings start empty.
 */
package com.sytalix.vn.object;

/**
 * One mail in the mailbox; isread is 0 until the mail is opened.
 */
public class MessInfo {
	public int id;
	public String guitu = "";
	public String guiLuc = "";
	public String noiDung = "";
	public byte isread;
}
