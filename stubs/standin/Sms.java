/*
 * Nothing is sent; only recorded.
 */
package standin;

import java.util.ArrayList;

/**
 * Stand-in for sending an SMS, which a desktop cannot do: records each message and the number it
 * was asked to go to.
 */
public class Sms {
	public static final ArrayList<String[]> sent = new ArrayList<String[]>();

	public static void send(String body, String number) {
		sent.add(new String[] { body, number });
	}
}
