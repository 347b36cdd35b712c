/*
 * Plain data holder whose title and content start as empty strings.
 */
package com.sytalix.vn.object;

/**
 * One event shown in the mailbox's event tab.
 */
public class EventInfo {
	public int id;
	public String title = "";
	public String content = "";
	public boolean isRead;
}
