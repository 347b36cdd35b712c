/*
 * Checks the login stage. Before each test every dialog is closed and the login stage is shown.
 * The helpers read the confirm dialog's title, type and submit a login, and pass over the
 * first-login profile and the unread-mail question. The tests cover failed and successful logins,
 * registering, the remember-password box, Facebook and guest logins, the terms, hotline and
 * fanpage links, quitting, input checks and the on-screen keyboard. Answers from the server arrive
 * later, so tests wait with until before they assert.
 */
package com.sytalix.vn.stagegame;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.actor.MyTextField;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.object.TickBox;
import com.sytalix.vn.screens.MainScreen;
import com.sytalix.vn.statics.Res;

import standin.Sms;

public class LoginStageTest {
	/**
	 * Asked on reaching the menu while mail is unread; most tests answer no.
	 */
	static final String UNREAD = "Bạn có 1 tin nhắn chưa đọc. Bạn có muốn đọc bây giờ không?";
	static final String QUIT = "Bạn có muốn thoát game?";
	LoginStage login;

	@BeforeClass
	public static void up() throws Exception {
		start();
	}

	@Before
	public void atLogin() {
		run(() -> {
			game.mainScreen.disableAllDialog();
			game.mainScreen.setStage(MainScreen.StateGame.LOGIN);
		});
		// Read after the stage switch, so that tests use the current login stage.
		login = game.mainScreen.login;
	}

	/** The title of the OK/Cancel question while it shows, else null. */
	static String title() {
		return call(() -> game.mainScreen.dialogConfirm.isShowing
				? ((Label) field(game.mainScreen.dialogConfirm.groupDialog, "lblTitle")).getText().toString() : null);
	}

	/** After a login: gives the first-login profile if it is asked for, then passes over the unread-mail question. */
	static void reachMenu() {
		MainScreen scr = game.mainScreen;
		until("the profile or the menu", () -> scr.dialogNhapSDT.isShowing || scr.currenStage == scr.menu);
		// The profile form only shows on an account's first login; its name gets a six-digit
		// number from the clock.
		if (call(() -> scr.dialogNhapSDT.isShowing)) {
			type(scr.dialogNhapSDT.groupDialog, "txtName", "Ten " + (100000 + System.nanoTime() % 900000));
			type(scr.dialogNhapSDT.groupDialog, "txtSDT", "0987654321");
			tap(field(scr.dialogNhapSDT.groupDialog, "btnOk"));
		}
		until("the menu", () -> scr.currenStage == scr.menu);
		// The unread-mail question is declined, so the menu stays without the mailbox.
		answer(UNREAD, false);
	}

	void logIn(String user, String pass) {
		type(login, "txtUsername", user);
		type(login, "txtPassword", pass);
		tap(field(login, "btnLogin"));
	}

	@Test
	public void wrongPasswordOffersToRecoverIt() {
		logIn("nobody123", "secret");
		// The title is checked before the answer, so that a different question cannot be answered
		// by mistake.
		until("the failed-login question", () -> "ĐĂNG NHẬP THẤT BẠI".equals(title()));
		answer("Tài khoản hoặc mật khẩu không đúng. Bạn có muốn lấy lại mật khẩu không?", true);
		until("the forgotten-password form", () -> game.mainScreen.dialogForgetPass.isShowing);
		run(() -> game.mainScreen.dialogForgetPass.onHide());
	}

	@Test
	public void registerThenProfileOpensTheMenu() throws Exception {
		String user = signIn();
		assertEquals("Ten " + user, BaseInfo.gI().mainInfo.displayname);
	}

	@Test
	public void theFirstLoginSinceTheStartOpensTheMailboxOnItsEvents() throws Exception {
		// A login's last message is its activation message; only after it may this be the first login again.
		String before = signIn();
		// Waits until the earlier login's activation message has come, since after it the next
		// login counts as the first.
		until("the activation message of the login before", () -> Res.SMS_ACTIVE.equals("KH " + before));
		run(() -> {
			game.mainScreen.disableAllDialog();
			BaseInfo.gI().isActive = false;
		});
		String user = signIn();
		until("the mailbox", () -> game.mainScreen.dialogHomThu.isShowing);
		// The events tab's button is disabled, as the button of the tab shown is.
		assertTrue(((MyButton) field(game.mainScreen.dialogHomThu.groupDialog, "btn_event")).getdisable());
		until("the activation message of my login", () -> Res.SMS_ACTIVE.equals("KH " + user));
	}

	@Test
	public void loginOpensTheMenuAndAsksToReadUnreadMail() throws Exception {
		String user = signIn();
		// Back at login after signIn, so that the same account logs in a second time.
		atLogin();
		logIn(user, "secret1");
		until("the menu", () -> game.mainScreen.currenStage == game.mainScreen.menu);
		assertEquals(user, game.myPref.getUsername());
		answer(UNREAD, true);
		until("the mailbox", () -> game.mainScreen.dialogHomThu.isShowing);
		MyButton messagesTab = field(game.mainScreen.dialogHomThu.groupDialog, "btn_message");
		// Answering yes opens the mailbox on its messages tab, whose button is disabled.
		assertTrue(messagesTab.getdisable());
	}

	/** Whether the remember-password box shows its ticked image. */
	static boolean ticked(MyButton box) {
		// The images are compared by identity with the atlas region, so the box's drawable must
		// hold that very region.
		return ((TextureRegionDrawable) box.getImage().getDrawable()).getRegion() == ResourceManager.shared().atlasTuanTu.findRegion("checkRemem");
	}

	@Test
	public void rememberPasswordDecidesWhetherThePasswordIsKept() {
		run(() -> game.myPref.putSavePas(true));
		tap(field(login, "btnSavePass"));
		assertFalse(game.myPref.getSavePas());
		assertFalse(ticked(field(login, "btnSavePass")));
		logIn("nobody123", "secret");
		answer("Tài khoản hoặc mật khẩu không đúng. Bạn có muốn lấy lại mật khẩu không?", false);
		// With the box cleared, even a failed login keeps no password.
		assertEquals("", game.myPref.getPassword());
		tap(field(login, "btnSavePass"));
		assertTrue(game.myPref.getSavePas());
		assertTrue(ticked(field(login, "btnSavePass")));
		logIn("nobody123", "secret");
		answer("Tài khoản hoặc mật khẩu không đúng. Bạn có muốn lấy lại mật khẩu không?", false);
		// With the box ticked, the typed password is stored even though the login failed.
		assertEquals("secret", game.myPref.getPassword());
	}

	@Test
	public void facebookLoginOpensTheMenu() {
		login.isClickLogin = false; // as at the game's start
		tap(field(login, "btnLoginFB"));
		reachMenu();
		assertTrue(BaseInfo.isLoginFB);
		// Both the stage and the stored preference must record login type 2.
		assertEquals(2, login.typeLogin);
		assertEquals(2, game.myPref.getTypeLogin());
		assertTrue(BaseInfo.gI().mainInfo.nick.startsWith("fb"));
	}

	@Test
	public void guestPlaysWithoutTheTermsBox() {
		TickBox box = field(login, "tickBoxLogin");
		// The terms box is cleared to show that guest play does not need it; the finally ticks it
		// again for later tests.
		box.isCheck = false;
		try {
			tap(field(login, "btnChoiNgay"));
			reachMenu();
			assertTrue(BaseInfo.gI().mainInfo.nick.startsWith("khach"));
		} finally {
			box.isCheck = true;
		}
	}

	@Test
	public void termsLabelOpensTheTerms() {
		links().clear();
		tap(field(login, "btnOpenRegGroup"));
		Group box = field(login, "tickBoxReg");
		// Child 1 of the terms box is its label; tapping it opens the terms link.
		tap(box.getChildren().get(1));
		tap(field(login, "btnCancelReg"));
		assertEquals("[https://localhost/dieu-khoan]", links().toString());
		// Cancelling the registration returns to the login group.
		assertTrue(login.logInGroup.isVisible());
	}

	@Test
	public void registerRepliesFromTheServer() throws Exception {
		String user = signIn();
		atLogin();
		tap(field(login, "btnOpenRegGroup"));
		type(login, "txtUsernameReg", user);
		type(login, "txtPasswordReg", "secret1");
		type(login, "txtPassword2Reg", "secret1");
		tap(field(login, "btnReg"));
		// The first name is already taken, so the server refuses it with a notice.
		expectNotice("Tên đăng nhập " + user + " đã có người dùng!");
		type(login, "txtUsernameReg", "x" + user);
		tap(field(login, "btnReg"));
		// A new name makes the server warn that the device already has an account; OK goes on to
		// the first-login profile.
		until("the same-device warning", () -> "Cảnh Báo".equals(title()));
		tap(field(game.mainScreen.dialogConfirm.groupDialog, "btnOK"));
		until("the first-login profile", () -> game.mainScreen.dialogNhapSDT.isShowing);
		// After registering, the new name is put into the login field.
		assertEquals("x" + user, call(() -> ((MyTextField) field(login, "txtUsername")).getText()));
		assertTrue(login.logInGroup.isVisible());
	}

	@Test
	public void forgotPasswordSendsTheRecoverySms() throws Exception {
		String user = signIn();
		atLogin();
		tap(login.lblForgetPass);
		until("the form", () -> game.mainScreen.dialogForgetPass.isShowing);
		type(game.mainScreen.dialogForgetPass.groupDialog, "txtUsername", user);
		tap(field(game.mainScreen.dialogForgetPass.groupDialog, "btnOK"));
		answer("Chương trình sẽ gửi tin nhắn để lấy lại mật khẩu (phí 5000đ), bạn có đồng ý không?", true);
		// The message carries MK and the account name to the expected number.
		assertArrayEquals(new String[] { "MK " + user, "8085" }, Sms.sent.get(Sms.sent.size() - 1));
	}

	@Test
	public void hotlineShowsAndCallsTheSupportNumber() {
		links().clear();
		until("the number beside the hotline", () -> login.lblHotline.getText().toString().equals("19000000"));
		tap(field(login, "btnHotline"));
		tap(login.lblHotline);
		// The hotline button and its label each open the same phone link, so the list holds two
		// entries.
		assertEquals("[tel:19000000, tel:19000000]", links().toString());
	}

	@Test
	public void fanpageShowsTheFanpageOnDesktop() {
		Actor fanpage = field(login, "btnFanpage");
		// With the fanpage text cleared the button must hide, which shows that its visibility
		// follows Res.TXT_Fanpage.
		run(() -> Res.TXT_Fanpage = "");
		until("no fanpage button", () -> !fanpage.isVisible());
		// The server's answer may come after the login screen opened.
		run(SendData::onGetPhoneCSKH);
		until("the fanpage button", () -> fanpage.isVisible());
		tap(fanpage);
		// On desktop a notice shows the fanpage, a 0 and Res.TXT_Noti instead of opening it.
		expectNotice("https://localhost/fanpage 0 " + Res.TXT_Noti);
	}

	@Test
	public void quitAsksFirst() {
		tap(field(login, "btn_exit"));
		until("the quit question", () -> "THOÁT GAME".equals(title()));
		answer(QUIT, false);
		// The key code sent to keyDown asks the same quit question as the exit button.
		run(() -> login.keyDown(4));
		answer(QUIT, false);
		// Declining both times leaves the login stage current.
		assertEquals(login, game.mainScreen.currenStage);
	}

	@Test
	public void loginChecksItsInputs() {
		TickBox box = field(login, "tickBoxLogin");
		// Without the terms box both the form login and the Facebook button are refused with the
		// terms warning.
		box.isCheck = false;
		logIn("player1", "secret");
		expectNotice(Res.WARNING_PROVISION);
		tap(field(login, "btnLoginFB"));
		expectNotice(Res.WARNING_PROVISION);
		box.isCheck = true;
		logIn("", "secret");
		expectNotice("Bạn chưa nhập tên đăng nhập hoặc mật khẩu");
		logIn("player1", "");
		expectNotice("Bạn chưa nhập tên đăng nhập hoặc mật khẩu");
		// Five characters are refused, so a name needs at least six.
		logIn("abcde", "secret");
		expectNotice("Tên đăng nhập phải lớn hơn 5 ký tự");
	}

	@Test
	public void registerChecksItsInputs() {
		tap(field(login, "btnOpenRegGroup"));
		Group box = field(login, "tickBoxReg");
		// Child 0 of the terms box toggles it off; the second tap below turns it back on.
		tap(box.getChildren().get(0));
		tap(field(login, "btnReg"));
		expectNotice(Res.WARNING_PROVISION);
		tap(box.getChildren().get(0));
		String[][] cases = { { "", "secret", "secret", "Bạn chưa nhập tên đăng nhập hoặc mật khẩu" },
				{ "player1", "", "", "Bạn chưa nhập tên đăng nhập hoặc mật khẩu" },
				{ "abcde", "secret", "secret", "Tên đăng nhập phải lớn hơn 5 ký tự" },
				{ "player1", "secret", "secreT", "Mật khẩu không trùng khớp, bạn vui lòng nhập lại!" } };
		for (String[] c : cases) {
			type(login, "txtUsernameReg", c[0]);
			type(login, "txtPasswordReg", c[1]);
			type(login, "txtPassword2Reg", c[2]);
			tap(field(login, "btnReg"));
			expectNotice(c[3]);
		}
		tap(field(login, "btnCancelReg"));
	}

	@Test
	public void forgotPasswordChecksTheName() {
		Group form = game.mainScreen.dialogForgetPass.groupDialog;
		// Both the empty name and an unknown name close the form, so every loop opens it again
		// from the label.
		for (String[] c : new String[][] { { "", "Nhập vào tên đăng nhập!" }, { "khongcoai99", "Tài khoản không tồn tại!" } }) {
			tap(login.lblForgetPass);
			type(form, "txtUsername", c[0]);
			tap(field(form, "btnOK"));
			expectNotice(c[1]);
			assertFalse(game.mainScreen.dialogForgetPass.isShowing);
		}
	}

	@Test
	public void keyboardTypesIntoTheLoginFields() {
		type(login, "txtUsername", "");
		type(login, "txtPassword", "");
		tap(field(login, "txtUsername"));
		assertTrue(game.mainScreen.keyboard.isShow());
		// Next moves from the name field to the password field, and Done hides the keyboard, so x
		// lands in the password.
		for (String k : new String[] { "a", "b", "1", "Next", "x", "Done" }) {
			tap(key(k));
		}
		assertFalse(game.mainScreen.keyboard.isShow());
		assertEquals("ab1", call(() -> ((MyTextField) field(login, "txtUsername")).getText()));
		assertEquals("x", call(() -> ((MyTextField) field(login, "txtPassword")).getText()));
	}

	/** The visible key of the game's keyboard that reads so. */
	static Actor key(String text) {
		// Only visible groups of keys are searched, so the key found belongs to the layout shown;
		// it throws AssertionError when no key has that text.
		return call(() -> {
			for (Actor a : game.mainScreen.keyboard.getChildren()) {
				if (a instanceof Group && a.isVisible()) {
					for (Actor k : ((Group) a).getChildren()) {
						if (((Label) k).getText().toString().equals(text)) {
							return k;
						}
					}
				}
			}
			throw new AssertionError("no key " + text);
		});
	}
}
