/*
 * Both calls only build or record strings.
 */
package standin;

import java.util.ArrayList;

/**
 * Stand-in for push registration and analytics, which are not rebuilt here: registration hands out
 * an id made from the device id; tracked events are recorded.
 */
public class PushAnalytics {
	public static final ArrayList<String> tracked = new ArrayList<String>();

	public static String register(String deviceId) {
		return "push-" + deviceId;
	}

	public static void track(String event, long value) {
		tracked.add(event + " " + value);
	}
}
