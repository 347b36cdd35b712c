/*
 * Each test signs in a fresh user, declines the unread-mail prompt that sign-in leaves open, then
 * drives the harness server with a text command and checks how the client reacts. The server can
 * drop the connection, offer an update, or send a notice. After each test every dialog is closed,
 * so a leftover popup cannot block the next sign-in.
 */
package com.sytalix.vn.clientservice;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sytalix.vn.network.NetworkUtil;
import com.sytalix.vn.screens.MainScreen;

/** What the server pushes by itself: a lost connection, an update prompt, a notice. */
public class ServerPushTest {
	String user;
	MainScreen scr;

	@BeforeClass
	public static void up() throws Exception {
		start();
	}

	@Before
	public void signedIn() throws Exception {
		user = signIn();
		answer("Bạn có 1 tin nhắn chưa đọc. Bạn có muốn đọc bây giờ không?", false);
		scr = game.mainScreen;
	}

	@After
	public void closeDialogs() {
		run(() -> scr.disableAllDialog());
	}

	@Test
	public void lostConnectionReturnsToLogin() {
		server.command("disconnect " + user);
		expectNotice("Mất kết nối!");
		// A lost connection must bring back the login stage and clear the connected flag.
		assertEquals(scr.login, scr.currenStage);
		assertFalse(NetworkUtil.GI().connected);
	}

	@Test
	public void optionalUpdateOpensItsLinkOnOk() {
		// links() records every URL the client opens. It is cleared first so the assertions see
		// only this test's links.
		links().clear();
		server.command("update 0 https://localhost/ban-moi Đã có phiên bản mới");
		// Declining the prompt must open nothing; only the second prompt, accepted, adds the link.
		answer("Đã có phiên bản mới", false);
		assertTrue(links().isEmpty());
		server.command("update 0 https://localhost/ban-moi Đã có phiên bản mới");
		answer("Đã có phiên bản mới", true);
		assertEquals("[https://localhost/ban-moi]", links().toString());
	}

	@Test
	public void serverNoticesShowAndActOnTheirText() {
		server.command("notice " + user + " Bảo trì lúc 23h");
		expectNotice("Bảo trì lúc 23h");
		// The notice text alone has to set isDuoi. Likewise, the wrong-password text below has to
		// return the client to the login stage.
		server.command("notice " + user + " Bạn đã đuổi người chơi");
		expectNotice("Bạn đã đuổi người chơi");
		assertTrue(scr.isDuoi);
		server.command("notice " + user + " Tài khoản hoặc mật khẩu không đúng");
		expectNotice("Tài khoản hoặc mật khẩu không đúng");
		assertEquals(scr.login, scr.currenStage);
	}
}
