/*
 * Drives the reward-exchange dialog from its menu button. It reads the dialog's private scroll
 * pane to see what the current tab shows: a group of tiles for cards and items, or a Label for the
 * rules and the guide. The tests switch through all four tabs. They also redeem a card with an
 * activated account, which spends Xu and adds an entry to the history. Finally they try the same
 * with an account that still needs activation, which is asked to send the activation SMS instead
 * and keeps its money.
 */
package com.sytalix.vn.dialog;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.object.HistoryGift;
import com.sytalix.vn.statics.Res;

import standin.Sms;

public class GroupDoiThuongTest {
	@BeforeClass
	public static void up() throws Exception {
		start();
	}

	/**
	 * Signs in without extra prompts, then opens the dialog.
	 */
	static GroupDoiThuong open() throws Exception {
		signInQuiet();
		return rewards();
	}

	static GroupDoiThuong rewards() {
		tap(game.mainScreen.menu.btn_claimGift);
		until("the rewards", () -> game.mainScreen.dialogDoiThuong.isShowing);
		// Returns only once the dialog is showing, so callers can read its tiles at once.
		return (GroupDoiThuong) game.mainScreen.dialogDoiThuong.groupDialog;
	}

	/** What the pane of the current tab holds: the tile table or the text label. */
	static Actor shown(GroupDoiThuong rewards) {
		return call(() -> ((ScrollPane) field(rewards, "scrollPane")).getActor());
	}

	static Group tile(GroupDoiThuong rewards, int i) {
		return (Group) ((Group) shown(rewards)).getChildren().get(i);
	}

	/** Taps the second card (of three, the one in sight whatever the tile size). */
	static void redeemSecondCard(GroupDoiThuong rewards) {
		// Child 0 of the tile is its redeem button.
		tap(tile(rewards, 1).getChildren().get(0));
	}

	@Test
	public void theTabsShowCardsItemsRulesAndGuide() throws Exception {
		GroupDoiThuong rewards = open();
		assertEquals(3, ((Group) shown(rewards)).getChildren().size);
		// The tile's last child is its price label. The second card costs 60.000 Xu, and after
		// redeeming it the balance is expected to be 940000.
		assertEquals("60.000  Xu", call(() -> ((Label) tile(rewards, 1).getChildren().peek()).getText().toString()));
		tap(field(rewards, "btn_vat_pham"));
		assertEquals(1, ((Group) shown(rewards)).getChildren().size);
		tap(field(rewards, "btn_rule_doiThuong"));
		assertEquals(BaseInfo.gI().txtLuatDoiThuong, call(() -> ((Label) shown(rewards)).getText().toString()));
		assertTrue(BaseInfo.gI().txtLuatDoiThuong.startsWith("Đổi Xu lấy thẻ cào"));
		tap(field(rewards, "btn_HD_doiThuong"));
		assertTrue(call(() -> ((Label) shown(rewards)).getText().toString()).startsWith("* Bưởc 1: Chọn loại Thẻ theo Nhà mạng"));
		tap(field(rewards, "btn_the_cao"));
		assertEquals(3, ((Group) shown(rewards)).getChildren().size);
		// onHide runs on the UI thread so the next test starts with the dialog closed.
		run(() -> game.mainScreen.dialogDoiThuong.onHide());
	}

	@Test
	public void redeemingACardSpendsXuAndAddsItToTheHistory() throws Exception {
		String user = signInQuiet();
		// The server activates the account. Logging in again with the same user then brings login
		// data with no activation message, which the wait below confirms.
		server.command("active " + user);
		expectNotice("Tài khoản " + user + " đã kích hoạt. Cảm ơn bạn đã nạp tiền kích hoạt tài khoản!");
		run(() -> game.ui.onLogin(user, "secret1", (byte) 0, ""));
		until("a login with no activation message", () -> Res.NOTI_ACTIVE.isEmpty());
		run(() -> game.mainScreen.disableAllDialog());
		GroupDoiThuong rewards = rewards();
		redeemSecondCard(rewards);
		expectNotice("Đổi thưởng thành công Thẻ Mobifone 50.000đ. Phần thưởng sẽ được gửi vào hòm thư.");
		assertEquals(940000, BaseInfo.gI().mainInfo.money);
		HistoryGift last = BaseInfo.gI().arrayGiftHistory.get(BaseInfo.gI().arrayGiftHistory.size() - 1);
		assertEquals("Thẻ Mobifone 50.000đ Đang xử lý", last.name + " " + last.status);
		// Reads the expected-gift label of the info dialog. It yields null when that dialog holds
		// another group, so the assertion fails instead of throwing a cast error.
		assertEquals("Thẻ Mobifone 50.000đ", call(() -> game.mainScreen.dialogThongTin.groupDialog instanceof GroupThongTin
				? ((GroupThongTin) game.mainScreen.dialogThongTin.groupDialog).lbl_dukien2.getText().toString() : null));
		run(() -> game.mainScreen.disableAllDialog());
	}

	@Test
	public void anAccountToActivateIsAskedToSendTheSmsInstead() throws Exception {
		GroupDoiThuong rewards = open();
		String nick = BaseInfo.gI().mainInfo.nick;
		// The login of an unactivated account sets SMS_ACTIVE to "KH " plus the nick and turns
		// showActive on.
		until("the activation message of my login", () -> Res.SMS_ACTIVE.equals("KH " + nick));
		assertTrue(BaseInfo.gI().showActive);
		long money = BaseInfo.gI().mainInfo.money;
		redeemSecondCard(rewards);
		answer("Tài khoản chưa kích hoạt. Soạn KH " + nick + " gửi 8085 để kích hoạt?", true);
		assertArrayEquals(new String[] { "KH " + nick, "8085" }, Sms.sent.get(Sms.sent.size() - 1));
		// Gives any late server reply time to arrive before checking that the balance is
		// unchanged.
		Thread.sleep(500);
		assertEquals(money, BaseInfo.gI().mainInfo.money);
		run(() -> game.mainScreen.disableAllDialog());
	}
}
