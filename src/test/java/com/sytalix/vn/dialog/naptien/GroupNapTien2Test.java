/*
 * Checks the top-up dialog, whose five tabs are shown one at a time by the buttons of its tab
 * column. TABS lists the tab fields in the order of their indices, and shows and tab use that
 * order to check that only the chosen tab is visible. The tests cover tab switching, the scratch
 * card sent to the server, the message tiles that send the server's syntax once confirmed, the
 * in-app packs that ask the store, and the xu transfer with its checks and balance. Each test
 * opens the dialog after a fresh sign-in and closes every dialog at the end.
 */
package com.sytalix.vn.dialog.naptien;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.TextField;
import com.sytalix.vn.dialog.InAppItems;
import com.sytalix.vn.dialog.naptien.tab.TabChuyenXu;
import com.sytalix.vn.network.Cmd;
import com.sytalix.vn.network.Message;

import standin.Billing;
import standin.Sms;

public class GroupNapTien2Test {
	static final String[] TABS = { "tabNapThe", "tabSMS", "tab9029", "tabChuyenXu", "tabIAP" };

	@BeforeClass
	public static void up() throws Exception {
		start();
	}

	static GroupNapTien2 open() throws Exception {
		signInQuiet();
		tap(game.mainScreen.menu.btn_charger);
		until("the top-up", () -> game.mainScreen.dialogNapTien.isShowing);
		GroupNapTien2 topUp = (GroupNapTien2) game.mainScreen.dialogNapTien.groupDialog;
		// The dialog must always open on the first tab.
		assertTrue(shows(topUp, 0));
		return topUp;
	}

	/** Only the tab of that index (in TABS) is visible. */
	static boolean shows(GroupNapTien2 topUp, int tab) {
		for (int i = 0; i < TABS.length; i++) {
			String name = TABS[i];
			// Visibility is read on the game's thread; any tab whose visibility differs from i ==
			// tab makes the check fail.
			if (call(() -> ((Actor) field(topUp, name)).isVisible()) != (i == tab)) {
				return false;
			}
		}
		return true;
	}

	/** Taps the button in the tab column and returns the tab it shows. */
	static <T> T tab(GroupNapTien2 topUp, String button, int tab) {
		MyButton b = field(topUp, button);
		tap(b);
		assertTrue(button, shows(topUp, tab));
		// The returned tab is cast to whatever type the caller assigns it to.
		return field(topUp, TABS[tab]);
	}

	static String[] lastSms() {
		return Sms.sent.get(Sms.sent.size() - 1);
	}

	@Test
	public void theTabButtonsSwitchTabsAndCloseHides() throws Exception {
		GroupNapTien2 topUp = open();
		tab(topUp, "btn_sms", 1);
		tab(topUp, "btn_sms9029", 2);
		tab(topUp, "btn_chuyenxu", 3);
		tab(topUp, "btn_iap", 4);
		tab(topUp, "btn_napthe", 0);
		tap(field(topUp, "btn_close"));
		assertFalse(game.mainScreen.dialogNapTien.isShowing);
	}

	@Test
	public void aScratchCardGoesToTheServerWithItsCarrier() throws Exception {
		GroupNapTien2 topUp = open();
		Object card = field(topUp, "tabNapThe");
		// The carrier button is tapped before typing, so the card goes out with that carrier's
		// type.
		tap(field(card, "btn_mobifone"));
		type(card, "txtMaThe", "123456789");
		type(card, "txtSeri", "S987");
		// The tap and the read happen in one call, so the first notice is caught before the next
		// one replaces it.
		assertEquals("Hệ thống đang xử lý!", call(() -> {
			tap(field(card, "btn_napthe"));
			return notice();
		}));
		// Both fields are emptied once the card is sent, so the concatenation is empty.
		assertEquals("", call(() -> ((TextField) field(card, "txtMaThe")).getText() + ((TextField) field(card, "txtSeri")).getText()));
		expectNotice("Thẻ S987 đang chờ xử lý.");
		// The server's verdict comes later as the newest mailbox message and quotes the card code
		// and type.
		until("the server's answer in the mailbox", () -> BaseInfo.gI().allMess.get(0).noiDung
				.equals("Thẻ cào mã 123456789 (loại 0) không hợp lệ hoặc đã được sử dụng."));
		tap(field(card, "btn_megacard"));
		// Each carrier button sets typeCard; this one sets 5.
		assertEquals(5, (int) field(card, "typeCard"));
		run(() -> game.mainScreen.disableAllDialog());
	}

	@Test
	public void smsTilesAskThenSendTheServersSyntaxToItsPort() throws Exception {
		GroupNapTien2 topUp = open();
		Object sms = tab(topUp, "btn_sms", 1);
		// Each message ends with a space, my nick, a space and my user ID, after the tile's
		// syntax.
		String me = " " + BaseInfo.gI().mainInfo.nick + " " + BaseInfo.gI().mainInfo.userID;
		tap(field(sms, "sms10k"));
		answer("Nhắn tin để nạp 8.000  Xu (phí 10k)?", true);
		assertArrayEquals(new String[] { "NAP10" + me, "8698" }, lastSms());
		tap(field(sms, "sms15k"));
		answer("Nhắn tin để nạp 12.000  Xu (phí 15k)?", true);
		assertArrayEquals(new String[] { "NAP15" + me, "8798" }, lastSms());
		run(() -> game.mainScreen.disableAllDialog());
	}

	@Test
	public void sms9029ListsTheViettelPricesCheapestFirst() throws Exception {
		GroupNapTien2 topUp = open();
		String nick = BaseInfo.gI().mainInfo.nick;
		// The list comes from the server after login, and its syntax must end with my nick before
		// the tiles can be trusted.
		until("my list, asked for at login with the carrier code", () -> !game.listSms9029_viettel.isEmpty()
				&& game.listSms9029_viettel.get(0).syntax.endsWith(" " + nick));
		Object tab9029 = tab(topUp, "btn_sms9029", 2);
		Group tiles = field(tab9029, "table");
		// The first of the three tiles is the cheapest pack, asserted by its price in the question
		// below.
		assertEquals(3, tiles.getChildren().size);
		tap(tiles.getChildren().get(0));
		answer("Nhắn tin để nạp 8.000  Xu(phí 10.000)?", true);
		assertArrayEquals(new String[] { "NAP10 " + nick, "9029" }, lastSms());
		run(() -> game.mainScreen.disableAllDialog());
	}

	@Test
	public void inAppPacksAskTheStoreWhichLeavesThemUnpaid() throws Exception {
		GroupNapTien2 topUp = open();
		Object iap = tab(topUp, "btn_iap", 4);
		Group packs = field(field(iap, "groupInapp"), "table");
		assertEquals(4, packs.getChildren().size);
		InAppItems second = (InAppItems) packs.getChildren().get(1);
		assertEquals("+40.000  Xu", call(() -> second.coin.getText().toString()));
		assertEquals("2 USD", call(() -> second.price.getText().toString()));
		long money = BaseInfo.gI().mainInfo.money;
		tap(second);
		// The store is asked for the second pack's product id, the last one in Billing.requested.
		assertEquals("qkgameinapp2", Billing.requested.get(Billing.requested.size() - 1));
		// Waits so that any late purchase callback would have arrived before the balance is
		// compared.
		Thread.sleep(500);
		// The balance is unchanged because the store leaves the pack unpaid.
		assertEquals(money, BaseInfo.gI().mainInfo.money);
		run(() -> game.mainScreen.disableAllDialog());
	}

	/**
	 * Types the amount and the target user ID, taps accept, and expects the given notice.
	 */
	static void transfer(TabChuyenXu tab, String xu, String userId, String expected) {
		type(tab, "textbox_1", xu);
		type(tab, "textbox_2", userId);
		tap(tab.btn_accept);
		expectNotice(expected);
	}

	@Test
	public void xuTransferChecksItsInputThenMovesTheXu() throws Exception {
		Player other = new Player();
		// The other player's profile message holds a string and then its user ID as a long; the
		// string must be read first to reach the ID.
		Message profile = other.expect(Cmd.PROFILE);
		profile.reader().readUTF();
		String to = profile.reader().readLong() + "";
		TabChuyenXu tab = tab(open(), "btn_chuyenxu", 3);
		// The title states the balance a transfer needs, above 500.000 xu.
		assertTrue(call(() -> tab.lblTitle.getText().toString()).contains("lớn hơn 500.000 XU"));
		transfer(tab, "12a", to, "Nhập sai!");
		transfer(tab, "", to, "Vui lòng nhập đầy đủ thông tin!");
		// An amount of 0 counts as missing, just like an empty box.
		transfer(tab, "0", to, "Vui lòng nhập đầy đủ thông tin!");
		transfer(tab, "1000", "", "Vui lòng nhập đầy đủ thông tin!");
		transfer(tab, "1000", "abc", "Vui lòng nhập đúng UserID cần chuyển đến, xem UserID trong phần thông tin cá nhân!");
		// A fresh balance of 1,000,000 less 600,000 leaves 400,000, as the next line asserts.
		transfer(tab, "600000", to, "Bạn đã chuyển 600000 Xu cho Ban " + other.nick + ".");
		assertEquals(400000, BaseInfo.gI().mainInfo.money);
		// 400,000 is below 500,000, so the next transfer is refused.
		transfer(tab, "1000", to, " Xu của bạn phải lớn hơn 500k !");
		tap(tab.btn_cancel);
		// Cancel resets both boxes to 0, so their texts join to "00".
		assertEquals("00", call(() -> tab.textbox_1.getText() + tab.textbox_2.getText()));
		run(() -> game.mainScreen.disableAllDialog());
		other.close();
	}
}
