/*
 * Plain data holder; value is text and starts as "0", not empty.
 */
package com.sytalix.vn.object;

/**
 * One store product as the iOS store lists it; value is the Xu it gives.
 */
public class ProductPurchase {
	public String id = "";
	public String name = "";
	public String value = "0";
}
