/*
 * Shares and invites go into one static list, never cleared.
 */
package standin;

import java.util.ArrayList;

/**
 * Stand-in for Facebook sign-in, sharing and friend invites, which are not rebuilt here. Sign-in
 * hands out a token made from the device id (the stand-in server keys Facebook accounts by it);
 * shares and invites are recorded.
 */
public class Facebook {
	public static final ArrayList<String> sent = new ArrayList<String>();

	public static String login(String deviceId) {
		return "fb-" + deviceId;
	}

	public static void share(String what) {
		sent.add("share " + what);
	}

	public static void invite(ArrayList<String> friends) {
		sent.add("invite " + friends);
	}
}
