/*
 * Plain holder of an item's public id, name and price, with no behaviour.
 */
package com.sytalix.vn.items;

/**
 * One item that can be thrown at another player, with its price.
 */
public class ItemInfo {
	public int id;
	public String name;
	public int price;
}
