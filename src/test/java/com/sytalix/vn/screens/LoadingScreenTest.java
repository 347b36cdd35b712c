/*
 * Checks the loading screen's start-up. One test waits for the support contacts the server sends
 * and checks that the login screen is requested. The other replaces the screen with a new loading
 * screen while the internet flag is off, expects the login stage to show the notice asking to turn
 * on the network, and then restores the running screen.
 */
package com.sytalix.vn.screens;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.statics.Res;

public class LoadingScreenTest {

	@BeforeClass
	public static void up() throws Exception {
		start();
	}

	@Test
	public void startUpConnectsAndReachesLogin() {
		// Waits for the server's terms link, after which the phone number and fanpage have arrived
		// as well.
		until("the support contacts", () -> Res.LINK_PROVISION.equals("https://localhost/dieu-khoan"));
		assertEquals("19000000", Res.TXT_PhoneNumber);
		assertEquals("https://localhost/fanpage", game.myPref.getFBfanpage());
		assertTrue(BaseInfo.gI().showLogin);
	}

	@Test
	public void withoutInternetLoginTellsToTurnItOn() {
		MainScreen before = game.mainScreen;
		try {
			run(() -> {
				BaseInfo.gI().isInternet = false;
				game.setScreen(new LoadingScreen(game));
			});
			// A new main screen must appear and reach its login stage before the notice is
			// checked.
			until("a new login screen", () -> game.mainScreen != before && game.mainScreen.currenStage == game.mainScreen.login);
			expectNotice("Bạn cần có kết nối mạng để chơi game. Vui lòng bật Wifi/3G");
		} finally {
			run(() -> {
				BaseInfo.gI().isInternet = true;
				game.mainScreen = before;
				game.setScreen(before);
			});
		}
	}
}
