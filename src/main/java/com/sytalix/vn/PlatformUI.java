/*
 * Declares the calls that the shared game code makes into the platform layer, which MainGame
 * receives in its constructor. Each platform supplies its own implementation. None of the methods
 * returns a value, so any result must reach the game another way.
 */
package com.sytalix.vn;

import java.util.ArrayList;

/**
 * What the game asks of the platform it runs on (login requests, SMS, billing, sharing, links).
 */
public interface PlatformUI {
	void goInternetSetting();

	void getRegID();

	void onGetPhoneCSKH();

	void OpenFBLink(String fanpage, String fanpageId);

	void onLogin(String username, String password, byte type, String token);

	void onLoginFacebook();

	void onLoginDuKhach();

	void onRegister(String username, String password);

	void moibanbechoi(ArrayList<String> friends);

	void onShowInAppPurchase();

	void onSendSMS(String body, String number);

	void onSendSMS9029(String syntax, String port);

	void onPayment(String productId);

	void takeScreenShot();

	void shareLevelVip();

	void set_num_notification();

	void trackLogin(long userID);

	void setShortcutBadge();

	void trackPayment(int money, int type);
}
