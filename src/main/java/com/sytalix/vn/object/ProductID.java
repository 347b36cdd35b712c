/*
 * Plain data holder; productid starts empty, price and xu at zero.
 */
package com.sytalix.vn.object;

/**
 * One in-app purchase product: its store id, price in USD and the Xu it gives.
 */
public class ProductID {
	public String productid = "";
	public int price;
	public int xu;
}
