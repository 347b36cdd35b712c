/*
 * Plain data holder whose title and content start empty.
 */
package com.sytalix.vn.object;

/**
 * One popup notice sent by the server.
 */
public class Notify {
	public int id;
	public int type;
	public String title = "";
	public String content = "";
}
