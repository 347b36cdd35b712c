/*
 * Both lists are static, shared by all callers, never cleared.
 */
package standin;

import java.util.ArrayList;

/**
 * Stand-in for the app store's in-app billing, which is not rebuilt here. Every purchase is
 * answered unpaid; only a test's own call to {@link #markPaid} may mark one paid.
 */
public class Billing {
	public static final ArrayList<String> requested = new ArrayList<String>();
	private static final ArrayList<String> paid = new ArrayList<String>();

	public static void showStore() {
		requested.add("store");
	}

	public static boolean pay(String productId) {
		requested.add(productId);
		return paid.contains(productId);
	}

	public static void markPaid(String productId) {
		paid.add(productId);
	}
}
