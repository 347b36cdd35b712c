/*
 * Plays one Xóc Đĩa round against the in-process GameServer with its two-way draws fixed. It then
 * checks the payout, the history board's counts and layout, and, in the next round, the replay,
 * double and cancel buttons. Setup starts the client and sets the standin.betting property;
 * sign-in happens inside the test. boardFaults collects every layout problem in one string, so a
 * single assertEquals against the empty string reports them all.
 */
package com.sytalix.vn.stagegame.xocdia;

import static com.sytalix.vn.Harness.*;
import static com.sytalix.vn.stagegame.base.CasinoStageTest.box;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Label;

import standin.server.GameServer;

public class XocDiaStageTest {
	static MainGame game;

	@BeforeClass
	public static void up() throws Exception {
		game = start();
		System.setProperty("standin.betting", "4");
	}

	static String mine(XocDiaStage xd, int door) {
		return call(() -> xd.cua[door].lbltiencuoccuaminh.getText().toString());
	}

	static void waitForBetting(XocDiaStage xd) {
		until("the betting time", () -> ((Label) field(xd, "lbl_notice")).getText().toString().startsWith("Đặt cược"));
	}

	@Test
	public void aBetOnADoorIsPaidOutOnTheBoardThenPlacedAgainDoubledAndCancelled() throws Exception {
		// Four white dice until the server gets its dice back: Chẵn and Tứ chẵn win; the help says Tứ chẵn pays 1x10.
		Field random = GameServer.class.getDeclaredField("random");
		random.setAccessible(true);
		Random dice = (Random) random.get(server);
		random.set(server, new Random() {
			@Override
			public int nextInt(int bound) {
				// Only draws with bound 2 are fixed at 0; other bounds still go to the server's
				// own Random, kept in dice so it can be put back.
				return bound == 2 ? 0 : dice.nextInt(bound);
			}
		});
		signIn();
		pickGame(9);
		tapTable(game.listTable.get(0).id);
		until("the Xóc Đĩa table", () -> game.mainScreen.currenStage == game.mainScreen.xocDiaStage);
		XocDiaStage xd = game.mainScreen.xocDiaStage;
		until("the bet levels", () -> xd.grMucCuoc.getChildren().size == 4 && xd.mucCuoc > 0);
		// Door stakes are matched with formatmoney and seat balances with formatMoney.
		String stake = BaseInfo.formatmoney(xd.mucCuoc);
		waitForBetting(xd);
		long money = BaseInfo.gI().mainInfo.money;
		tap(xd.cua[2]);
		until("my stake on Tứ chẵn", () -> stake.equals(xd.cua[2].lbltiencuoccuaminh.getText().toString()));
		until("the result", () -> !xd.DAYCUNGBAT && xd.cua[2].win.isVisible());
		// The stake comes back with 10 times its amount: at a level of 1000 and a balance of
		// 500000 before the bet, the seat should show 510.000.
		String paid = BaseInfo.formatMoney(money + 10 * xd.mucCuoc);
		until("my seat paid 1x10", () -> paid.equals(xd.players[0].lbl_money.getText().toString()));
		until("the board", () -> Integer.parseInt(xd.bangLichSu.chan.getText().toString())
				+ Integer.parseInt(xd.bangLichSu.le.getText().toString()) > 0);
		assertEquals("", call(() -> boardFaults(xd)));
		// The server's own dice return once this round is settled.
		random.set(server, dice);
		waitForBetting(xd);
		assertEquals("0", mine(xd, 2));
		// datlai places last round's stake again, gapdoi doubles it to 2 × mucCuoc, and huycuoc
		// brings both my stake and the door total to 0.
		tap(xd.btn_datlai);
		until("the last round's bet again", () -> stake.equals(xd.cua[2].lbltiencuoccuaminh.getText().toString()));
		tap(xd.btn_gapdoi);
		String twice = BaseInfo.formatmoney(2 * xd.mucCuoc);
		until("the bet doubled", () -> twice.equals(xd.cua[2].lbltiencuoccuaminh.getText().toString()));
		tap(xd.btn_huycuoc);
		until("the bets cancelled", () -> "0".equals(xd.cua[2].lbltiencuoccuaminh.getText().toString())
				&& "0".equals(xd.cua[2].lblsotiencuoc.getText().toString()));
		tap(field(xd, "btn_exit"));
		until("the room again", () -> game.mainScreen.currenStage == game.mainScreen.room);
	}

	/** The board's counts, labels and dot places lie clear of every control, door and seat; each control is whole and takes its own taps. */
	static String boardFaults(XocDiaStage xd) {
		BangLichSu b = xd.bangLichSu;
		List<Actor> board = new ArrayList<>(List.of(b.chan, b.lblchan, b.le, b.lblle));
		// The board pieces are chan, le, their labels and every quan dot.
		board.addAll(List.of(b.quan));
		List<Actor> controls = new ArrayList<>(List.of(xd.btn_huycuoc, xd.btn_gapdoi, xd.btn_datlai));
		xd.grMucCuoc.getChildren().forEach(controls::add);
		Map<Actor, Rectangle> parts = new LinkedHashMap<>();
		String faults = "";
		for (Actor a : controls) {
			Rectangle r = box(a);
			parts.put(a, r);
			// Each control's centre is hit-tested on the stage; the tap must land on the control
			// or one of its children.
			Actor hit = xd.hit(r.x + r.width / 2, r.y + r.height / 2, true);
			faults += hit != null && hit.isDescendantOf(a) ? "" : a + " takes no tap; ";
		}
		Label level = xd.lbl_mucCuoc;
		// The level label is boxed by its preferred size, reaching half that height below its
		// origin.
		Vector2 low = level.localToStageCoordinates(new Vector2(0, -level.getPrefHeight() / 2));
		parts.put(level, new Rectangle(low.x, low.y, level.getPrefWidth(), level.getPrefHeight()));
		for (Map.Entry<Actor, Rectangle> e : parts.entrySet()) {
			// Controls and the level label must lie wholly inside 960x540.
			faults += new Rectangle(0, 0, 960, 540).contains(e.getValue()) ? "" : e.getKey() + " off the window; ";
		}
		// Doors and seats are added after the window check, so they count only for overlaps.
		for (Actor a : xd.cua) {
			parts.put(a, box(a));
		}
		for (Actor a : xd.players) {
			parts.put(a, box(a));
		}
		for (Actor a : board) {
			Rectangle r = box(a);
			for (Map.Entry<Actor, Rectangle> e : parts.entrySet()) {
				// A board piece touching any control, the level label, a door or a seat is listed
				// with that part's box.
				faults += r.overlaps(e.getValue()) ? a + " under " + e.getKey() + e.getValue() + "; " : "";
			}
		}
		return faults;
	}
}
