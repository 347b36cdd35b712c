package com.sytalix.vn.dialog;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.network.Cmd;
import com.sytalix.vn.network.Message;

import standin.Facebook;

public class GroupGiftMoneyTest {
	@BeforeClass
	public static void up() throws Exception {
		start();
	}

	/** The server pushes a gift; the popup shows it and its button adds it to that balance. */
	static void collect(String nick, String gift, String shows, boolean xu, long amount) {
		GroupGiftMoney popup = (GroupGiftMoney) game.mainScreen.dialogGiftMoney.groupDialog;
		// Reads the balance before the command so the credit can be checked exactly.
		long before = xu ? BaseInfo.gI().mainInfo.money : BaseInfo.gI().mainInfo.moneyFree;
		server.command("gift " + nick + " " + gift);
		until("the gift", () -> game.mainScreen.dialogGiftMoney.isShowing);
		assertEquals(shows, call(() -> ((Label) field(popup, "lbl_money")).getText().toString()));
		tap(popup.nhanthuong);
		// Collecting must close the popup as well as credit the amount.
		assertFalse(game.mainScreen.dialogGiftMoney.isShowing);
		assertEquals(before + amount, xu ? BaseInfo.gI().mainInfo.money : BaseInfo.gI().mainInfo.moneyFree);
	}

	@Test
	public void giftMoneyIsShownThenAddedToXuOrChip() throws Exception {
		String me = signInQuiet();
		// A bare number goes to Xu and a number followed by "chip" goes to Chip. Amounts use dots
		// for thousands: 1234567 shows as "1.234.567" and 1000 as "1.000", while 999 has none.
		collect(me, "1234567", "+ 1.234.567 Xu", true, 1234567);
		collect(me, "999 chip", "+ 999 Chip", false, 999);
		collect(me, "1000 chip", "+ 1.000 Chip", false, 1000);
	}

	@Test
	public void theFreeMoneyAnswerAddsItOrSaysNo() throws Exception {
		signInQuiet();
		long money = BaseInfo.gI().mainInfo.money;
		Message yes = new Message(Cmd.RECEIVE_FREE_MONEY);
		// Status 1 then the amount credited to money; status 0 below carries nothing else.
		yes.writer().writeByte(1);
		yes.writer().writeLong(500);
		push(yes);
		expectNotice("Bạn đã được cộng 500 tiền free");
		assertEquals(money + 500, BaseInfo.gI().mainInfo.money);
		Message no = new Message(Cmd.RECEIVE_FREE_MONEY);
		no.writer().writeByte(0);
		push(no);
		expectNotice("Bạn không đủ điều kiện nhận tiền free");
	}

	@Test
	public void vipLevelUpShowsItsLevelAndShares() throws Exception {
		String me = signInQuiet();
		server.command("vip " + me + " 3");
		until("the VIP popup", () -> game.mainScreen.dialogVipLevelUp.isShowing);
		GroupVipLevelUp popup = (GroupVipLevelUp) game.mainScreen.dialogVipLevelUp.groupDialog;
		Texture[] levels = field(popup, "vip");
		// Level 3 shows levels[2], since the texture array starts at level 1.
		assertSame(levels[2], call(() -> ((TextureRegionDrawable) ((Image) field(popup, "background")).getDrawable()).getRegion().getTexture()));
		// Counts earlier posts first so the new one is read by index.
		int shared = Facebook.sent.size();
		tap(field(popup, "btnShare"));
		assertEquals("share levelvip", Facebook.sent.get(shared));
		run(() -> game.mainScreen.dialogVipLevelUp.onHide());
	}
}
