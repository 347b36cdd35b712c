/*
 * Drives the main menu stage through the shared Harness helpers. Each test signs in again,
 * declines the unread-mail question, then taps one menu control and checks the dialog, notice or
 * stage change it leads to. start in the @BeforeClass hook runs once for the class. The @Before
 * hook leaves the game at the menu, and the @After hook hides every dialog so that one left open
 * by a test can't satisfy the next test's wait. State that changes after a tap is checked through
 * conditions given to until, and state read at one moment goes through call.
 */
package com.sytalix.vn.stagegame;

import static com.sytalix.vn.Harness.*;
import static com.sytalix.vn.stagegame.LoginStageTest.QUIT;
import static com.sytalix.vn.stagegame.LoginStageTest.UNREAD;
import static com.sytalix.vn.stagegame.LoginStageTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.TextArea;
import com.sytalix.vn.dialog.BaseDialog;
import com.sytalix.vn.network.NetworkUtil;
import com.sytalix.vn.screens.MainScreen;
import com.sytalix.vn.statics.Res;

import standin.Facebook;

public class MenuStageTest {
	MainScreen scr;
	MenuStage menu;
	String user;

	@BeforeClass
	public static void up() throws Exception {
		start();
	}

	@After
	public void closeDialogs() {
		run(() -> game.mainScreen.disableAllDialog());
	}

	@Before
	public void atMenu() throws Exception {
		// The name signIn returns is kept, because tickerShowsTheServerNotice expects it inside
		// the ticker greeting.
		user = signIn();
		// The UNREAD question shared with LoginStageTest is declined first, so the menu is the
		// current stage when scr and menu are read.
		answer(UNREAD, false);
		scr = game.mainScreen;
		menu = scr.menu;
	}

	/** Taps the menu's button and waits for the dialog it opens. */
	void opens(Actor button, BaseDialog dialog) {
		tap(button);
		// isShowing is waited on rather than asserted right after the tap, because the dialog's
		// flag need not be set within the tap itself.
		until("the dialog", () -> dialog.isShowing);
	}

	@Test
	public void logOutAsksThenReturnsToLogin() {
		// The BACK key goes straight to the menu's keyDown handler, not through any button.
		run(() -> menu.keyDown(Keys.BACK));
		until("the log-out question", () -> "ĐĂNG XUẤT".equals(title()));
		// Declining the log-out question must leave the menu as the current stage, which the next
		// line asserts.
		answer("Bạn có muốn đăng xuất và quay lại màn hình đăng nhập?", false);
		assertEquals(menu, scr.currenStage);
		// The exit button asks the QUIT question; accepting it must bring back the login stage and
		// leave the NetworkUtil singleton disconnected.
		tap(menu.btn_exit);
		answer(QUIT, true);
		assertEquals(scr.login, scr.currenStage);
		assertFalse(NetworkUtil.GI().connected);
	}

	@Test
	public void playNowSeatsMeAtATable() {
		// The tap and the read of dialogWaitting share one call, so the waiting dialog is seen
		// right after the tap, before being seated can hide it.
		assertTrue(call(() -> {
			tap(menu.btn_playNow);
			return scr.dialogWaitting.isShowing;
		}));
		until("a table", () -> scr.currenStage == scr.curentCasino && !scr.dialogWaitting.isShowing);
		// The casino's exit button is reached by field name, and the test waits until the casino
		// is no longer the current stage.
		tap(field(scr.curentCasino, "btn_exit"));
		until("away from the table", () -> scr.currenStage != scr.curentCasino);
	}

	@Test
	public void avatarOpensMyProfile() {
		// The wait needs lblChip attached to the menu and showing moneyFree, formatted and
		// followed by " Chip", so the label has caught up with the account before the avatar is
		// tapped.
		until("my Chip balance", () -> menu.lblChip.getStage() == menu
				&& (BaseInfo.formatMoney(BaseInfo.gI().mainInfo.moneyFree) + " Chip").contentEquals(menu.lblChip.getText()));
		tap(menu.img_khungavatar);
		until("my profile", () -> scr.dialogThongTin.isShowing);
	}

	@Test
	public void settingsButtonOpensSettings() {
		opens(menu.btn_setting, scr.dialogSetting);
	}

	@Test
	public void mailButtonShowsTheBadgeAndOpensTheEvents() {
		opens(menu.btn_mail, scr.dialogHomThu);
		// Once the mail dialog is open, the unread badge must be visible and read "1", and its
		// btn_event button must report disabled.
		assertTrue(menu.iconUnread.isVisible());
		assertEquals("1", menu.lblUnread.getText().toString());
		assertTrue(((MyButton) field(scr.dialogHomThu.groupDialog, "btn_event")).getdisable());
	}

	@Test
	public void chatButtonSendsFeedbackToAdmin() {
		// The chat button opens the same dialogHomThu as the mail button. Its send button and text
		// area are private fields read by name.
		opens(menu.btn_chat, scr.dialogHomThu);
		Object send = field(scr.dialogHomThu.groupDialog, "btnSend");
		TextArea text = field(scr.dialogHomThu.groupDialog, "txtToAdmin");
		tap((MyButton) send);
		expectNotice("Bạn phải nhập nội dung !");
		// 201 characters is one more than the 200 the rejection notice names, so this send must
		// fail on length.
		run(() -> text.setText("x".repeat(201)));
		tap((MyButton) send);
		expectNotice("Nội dung không vượt quá 200 kí tự !");
		run(() -> text.setText("Game hay lắm"));
		tap((MyButton) send);
		// A valid message closes the dialog before the thank-you notice appears.
		assertFalse(scr.dialogHomThu.isShowing);
		expectNotice("Cảm ơn bạn đã góp ý!");
	}

	@Test
	public void inviteButtonInvitesFacebookFriends() {
		tap(menu.btn_inviteFb);
		assertTrue(BaseInfo.gI().isInvite);
		// Facebook.sent records each request made, and the last one must be an invite with an
		// empty list.
		assertEquals("invite []", Facebook.sent.get(Facebook.sent.size() - 1));
	}

	@Test
	public void voteButtonShowsTheFanpageOnDesktop() {
		tap(menu.btn_voteGame);
		// The expected notice joins the fanpage address, 0 and Res.TXT_Noti with single spaces.
		expectNotice("https://localhost/fanpage 0 " + Res.TXT_Noti);
	}

	@Test
	public void topUpButtonOpensTopUp() {
		opens(menu.btn_charger, scr.dialogNapTien);
	}

	@Test
	public void rewardButtonOpensTheExchangeUnlessTheShopSleeps() {
		// MainGame.isShowKeyboard is true only for the first tap, which must give the shop-closed
		// notice. After it is cleared, the second tap opens dialogDoiThuong.
		run(() -> MainGame.isShowKeyboard = true);
		tap(menu.btn_claimGift);
		run(() -> MainGame.isShowKeyboard = false);
		expectNotice("Nhân viên bán hàng đang ngủ. Giờ mở cửa 7h sáng.");
		opens(menu.btn_claimGift, scr.dialogDoiThuong);
		// Once the exchange dialog is open, the two gift lists together must hold four entries.
		assertEquals(4, BaseInfo.gI().giftPhanQua.size() + BaseInfo.gI().giftTheCao.size());
	}

	@Test
	public void helpButtonOpensTheRules() {
		opens(menu.btn_rule, scr.dialogHuongDan);
	}

	@Test
	public void topButtonOpensTheDailyTop() {
		opens(menu.btn_top, scr.dialogTopNgay);
	}

	@Test
	public void tickerShowsTheServerNotice() {
		// The ticker's text sits in the private label of textNoti and is read inside call.
		String text = call(() -> ((Label) field(menu.textNoti, "label")).getText().toString());
		// Passing the text as the message makes a failure show what the ticker actually said.
		assertTrue(text, text.startsWith("Chào mừng Ten " + user + "! Đang có "));
	}
}
