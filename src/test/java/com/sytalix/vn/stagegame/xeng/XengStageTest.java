/*
 * Tests the Xèng machine: stakes tapped onto its doors at a chosen unit, the balance shown on the
 * machine, a spin and its payout, reset, closing, dragging, and whether every part fits the
 * 960x540 window. The stage is fetched once after sign-in. open brings each test to a known start
 * by moving the group to 0,0, clearing stakes and cycling the unit to 100.
 */
package com.sytalix.vn.stagegame.xeng;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.statics.Res;

public class XengStageTest {
	static XengStage xs;

	@BeforeClass
	public static void up() throws Exception {
		signIn();
		xs = game.mainScreen.xengStage;
	}

	/** Opens Xèng at the stake unit of 100 with no stakes. */
	static void open() {
		openMini("Xèng");
		until("Xèng", () -> xs.group.isVisible());
		run(() -> xs.group.setPosition(0, 0));
		tap(xs.xeng_button_reset);
		// The first child cycles the unit; taps go on until it reads 100.
		while (xs.tyLeDatCuoc.tyle != 100) {
			tap(xs.tyLeDatCuoc.getChildren().get(0));
		}
	}

	static String shown(XengMoney money) {
		return money.lblMoney.getText().toString();
	}

	@Test
	public void menuStartOpensTheMachineWithTheXuBalance() {
		run(() -> xs.group.setVisible(false));
		openMini("Xèng");
		until("Xèng", () -> xs.group.isVisible());
		// The machine shows the balance as bare digits, with no separators.
		assertEquals("" + BaseInfo.gI().mainInfo.money, shown(xs.hoaQua.xengMoney));
	}

	@Test
	public void tapsStakeTheUnitUpToTheCapAndTheBalance() {
		open();
		long money = BaseInfo.gI().mainInfo.money;
		tap(xs.cuaDatCuocs[0]);
		assertEquals("100", xs.cuaDatCuocs[0].lblMoney.getText().toString());
		// A stake leaves the shown balance at once, before any spin.
		assertEquals("" + (money - 100), shown(xs.hoaQua.xengMoney));
		tap(xs.tyLeDatCuoc.getChildren().get(0));
		tap(xs.tyLeDatCuoc.getChildren().get(0));
		// Two taps take the unit from 100 to 10000.
		assertEquals(10000, xs.tyLeDatCuoc.tyle);
		for (int i = 0; i < 11; i++) {
			tap(xs.cuaDatCuocs[0]);
		}
		// 100 plus 11 × 10000 would be 110100, yet the door shows 100K and the balance falls by
		// 100000, so a door stops at 100000.
		assertEquals("100K", xs.cuaDatCuocs[0].lblMoney.getText().toString());
		assertEquals("" + (money - 100000), shown(xs.hoaQua.xengMoney));
		tap(xs.xeng_button_reset);
		run(() -> BaseInfo.gI().mainInfo.money = 250);
		open();
		tap(xs.cuaDatCuocs[1]);
		tap(xs.cuaDatCuocs[2]);
		tap(xs.cuaDatCuocs[2]);
		// With a balance of 250, two stakes of 100 leave 50, too little for the third stake, which
		// is refused.
		expectNotice("Bạn vui lòng nạp thêm xu để cược");
		assertEquals("100", xs.cuaDatCuocs[2].lblMoney.getText().toString());
		assertEquals("50", shown(xs.hoaQua.xengMoney));
		tap(xs.xeng_button_reset);
		// Restores the balance, since later tests share the account.
		run(() -> BaseInfo.gI().mainInfo.money = money);
	}

	@Test
	public void spinTakesTheStakesAndPaysTheFruit() {
		open();
		long money = BaseInfo.gI().mainInfo.money;
		tap(xs.cuaDatCuocs[7]);
		tap(xs.cuaDatCuocs[7]);
		tap(xs.quay);
		until("the doors locked", () -> xs.cuaDatCuocs[0].getTouchable() == Touchable.disabled);
		// Doors are locked while the reels turn and unlocked once the fruit is known.
		until("the fruit", () -> xs.cuaDatCuocs[0].getTouchable() == Touchable.enabled);
		// Two taps of 100 on door 7 take 200.
		assertEquals(money - 200 + xs.moneyWin, BaseInfo.gI().mainInfo.money);
		assertEquals("" + BaseInfo.gI().mainInfo.money, shown(xs.hoaQua.xengMoney));
		assertEquals("" + xs.moneyWin, shown(xs.hoaQua.xengMoneyWin));
	}

	@Test
	public void resetClearsTheStakes() {
		open();
		long money = BaseInfo.gI().mainInfo.money;
		tap(xs.cuaDatCuocs[3]);
		tap(xs.xeng_button_reset);
		assertEquals(0, xs.cuaDatCuocs[3].moneySend);
		assertEquals("0", xs.cuaDatCuocs[3].lblMoney.getText().toString());
		assertEquals("" + money, shown(xs.hoaQua.xengMoney));
	}

	@Test
	public void closeButtonLeavesTheGame() {
		open();
		// The close button is the second-last child of the group.
		tap(xs.group.getChildren().get(xs.group.getChildren().size - 2));
		until("the machine hidden", () -> !xs.group.isVisible());
	}

	@Test
	public void draggingMovesTheMachineAndTakesTheInput() {
		open();
		Res.MINIGAME_POSITION = -1;
		drag(xs.hoaQua, xs.hoaQua.getWidth() / 2, xs.hoaQua.getHeight() / 2, 40, 0);
		// 0 from open plus 40 px gives 40; Xèng writes 0 to MINIGAME_POSITION.
		assertEquals(40, xs.group.getX(), 2);
		assertEquals(0, Res.MINIGAME_POSITION);
	}

	/** The placeholder sizes keep the opened machine whole on the 960x540 window and the mailbox's text inside its dialog. */
	@Test
	public void theMachineAndTheMailTextFitTheWindow() {
		open();
		for (Actor a : xs.group.getChildren()) {
			assertTrue(a + " off the window", !a.isVisible() || inside(a, new Vector2(0, 0), new Vector2(960, 540)));
		}
		Group mail = game.mainScreen.dialogHomThu.groupDialog;
		Actor bkg = field(mail, "bkg");
		Vector2 lo = bkg.localToStageCoordinates(new Vector2()), hi = bkg.localToStageCoordinates(new Vector2(bkg.getWidth(), bkg.getHeight()));
		assertTrue(inside(field(mail, "scrollPane_content"), lo, hi));
	}

	static boolean inside(Actor a, Vector2 lo, Vector2 hi) {
		Vector2 p = a.localToStageCoordinates(new Vector2()), q = a.localToStageCoordinates(new Vector2(a.getWidth(), a.getHeight()));
		// Half a pixel of slack is allowed on the far edges only.
		return p.x >= lo.x && p.y >= lo.y && q.x <= hi.x + 0.5f && q.y <= hi.y + 0.5f;
	}
}
