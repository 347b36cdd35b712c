/*
 * Plain data holder; port is a short, and strings start empty.
 */
package com.sytalix.vn.object;

/**
 * One 9029 SMS top-up offer: name holds the SMS price, money the Xu it gives.
 */
public class SMS9029 {
	public String name = "";
	public String syntax = "";
	public short port;
	public long money;
}
