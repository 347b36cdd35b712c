/*
 * Implements PlatformUI for the desktop. Login and registration connect through NetworkUtil and
 * then send their request through SendData. Sharing, invites, purchases, SMS and tracking go to
 * Facebook, Billing, Sms and PushAnalytics. A random device id kept in libGDX preferences
 * identifies the machine for guest login, registration and push registration. The methods with
 * empty bodies do nothing on the desktop.
 */
package com.sytalix.vn.desktop;

import java.util.ArrayList;
import java.util.UUID;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.sytalix.vn.PlatformUI;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.network.NetworkUtil;
import com.sytalix.vn.statics.Res;

import standin.Billing;
import standin.Facebook;
import standin.PushAnalytics;
import standin.Sms;

/**
 * The desktop platform: logins go to the server through SendData; Facebook, billing, SMS, push and
 * analytics are the stand-ins in stubs/standin.
 */
public class DesktopPlatform implements PlatformUI {

	/**
	 * The launcher builds this object before MainGame, so both values are set before the game
	 * starts. A property that is not an integer also gives 0.
	 */
	public DesktopPlatform() {
		// The desktop is online; the connection itself is checked by NetworkUtil.
		BaseInfo.gI().isInternet = true;
		// The desktop has no SIM: the carrier code comes from system property game.telco, 0 (none) by default.
		BaseInfo.gI().TELCO_CODE = Integer.getInteger("game.telco", 0);
	}

	/**
	 * Creates the id on first use and flushes it, so later runs reuse the same UUID. An empty
	 * stored string counts as absent and is replaced.
	 */
	private String deviceId() {
		Preferences pref = Gdx.app.getPreferences("com.sytalix.vn");
		if (pref.getString("deviceId", "").equals("")) {
			pref.putString("deviceId", UUID.randomUUID().toString());
			pref.flush();
		}
		return pref.getString("deviceId");
	}

	@Override
	public void goInternetSetting() {
	}

	@Override
	public void getRegID() {
		BaseInfo.gI().firebase_id = PushAnalytics.register(deviceId());
	}

	@Override
	public void onGetPhoneCSKH() {
		SendData.onGetPhoneCSKH();
	}

	@Override
	public void OpenFBLink(String fanpage, String fanpageId) {
		Gdx.net.openURI(fanpage);
	}

	@Override
	public void onLogin(String username, String password, byte type, String token) {
		// connect runs before the send so the request has a connection to use.
		NetworkUtil.GI().connect(null);
		SendData.onLogin(username, password, type, token);
	}

	@Override
	public void onLoginFacebook() {
		// A null token sends nothing. Otherwise the token goes through onLogin with empty
		// credentials and type 2.
		String token = Facebook.login(deviceId());
		if (token != null) {
			onLogin("", "", (byte) 2, token);
		}
	}

	@Override
	public void onLoginDuKhach() {
		NetworkUtil.GI().connect(null);
		SendData.onLoginDuKhach(deviceId());
	}

	@Override
	public void onRegister(String username, String password) {
		// The credentials and device id are stored in Res as well as sent.
		Res.USERNAME = username;
		Res.PASSWORD = password;
		Res.IMEI = deviceId();
		NetworkUtil.GI().connect(null);
		SendData.onRegister(username, password, Res.IMEI, false);
	}

	@Override
	public void moibanbechoi(ArrayList<String> friends) {
		Facebook.invite(friends);
	}

	@Override
	public void onShowInAppPurchase() {
		Billing.showStore();
	}

	@Override
	public void onSendSMS(String body, String number) {
		Sms.send(body, number);
	}

	@Override
	public void onSendSMS9029(String syntax, String port) {
		Sms.send(syntax, port);
	}

	@Override
	public void onPayment(String productId) {
		Billing.pay(productId);
	}

	@Override
	public void takeScreenShot() {
		// Reads the whole back buffer from (0, 0), so it needs the render thread's GL context.
		// Each call overwrites screenshot.png, and the pixmap's native memory is freed afterwards.
		Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight());
		PixmapIO.writePNG(Gdx.files.local("screenshot.png"), pixmap);
		pixmap.dispose();
	}

	@Override
	public void shareLevelVip() {
		Facebook.share("levelvip");
	}

	@Override
	public void set_num_notification() {
	}

	@Override
	public void trackLogin(long userID) {
		PushAnalytics.track("login", userID);
	}

	@Override
	public void setShortcutBadge() {
	}

	@Override
	public void trackPayment(int money, int type) {
		// The type is folded into the event name, so type 3 gives "payment 3", and money is the
		// tracked value.
		PushAnalytics.track("payment " + type, money);
	}
}
