/*
 * Exercises Tài Xỉu from the signed-in client: stake entry on the keypad, a full round against a
 * second Player betting the other side, the history dialogs, room switching, help, closing and
 * dragging. Setup signs in once, and every test shares the stage tx and its private stake pad.
 * Tests that stake wait in openToBet for enough betting time so the stake lands in the same round.
 * Most checks poll with until, because balances and lists change only when the server's messages
 * arrive.
 */
package com.sytalix.vn.stagegame.taixiu;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.network.Cmd;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.statics.Res;

public class TaiXiuStageTest {
	static TaiXiuStage tx;
	static ChonMucCuoc pad;

	@BeforeClass
	public static void up() throws Exception {
		signIn();
		tx = game.mainScreen.taiXiuStage;
		pad = field(tx, "chonMucCuoc");
	}

	static void open() {
		openMini("Tài\nXỉu");
		until("Tài Xỉu", () -> tx.group.isVisible());
	}

	/** Opens Tài Xỉu and waits for a round with at least 6 s left to bet. */
	static void openToBet() {
		open();
		// Reads the private float time of countDown; 6 s leaves room for the taps and the server's
		// reply within one round.
		until("a round to bet in", () -> (float) field(field(tx, "countDown"), "time") >= 6);
	}

	static String text(Object owner, String label) {
		return ((Label) field(owner, label)).getText().toString();
	}

	/** Chooses the side (1 Tài, 2 Xỉu) and types the keys on the stake pad. */
	static void stake(int side, String... keys) {
		// Tapping a side's label brings up the stake pad for that side.
		tap(side == 1 ? tx.lblDatTai : tx.lblDatXiu);
		for (String k : keys) {
			key(k);
		}
	}

	static void key(String key) {
		String[] keys = field(pad, "KEYS");
		// Đồng ý is not among KEYS; its button is the pad child just after the last key, at index
		// KEYS.length.
		int i = key.equals("Đồng ý") ? keys.length : Arrays.asList(keys).indexOf(key);
		tap(pad.getChildren().get(i));
	}

	@Test
	public void menuStartOpensTheCurrentRound() {
		run(() -> tx.group.setVisible(false));
		open();
		// A # followed by a number with no leading zero shows only once the round is known.
		until("the session number", () -> text(tx, "lblPhien").matches("#[1-9]\\d*"));
	}

	@Test
	public void stakeIsHeldBetweenFiftyAndTheBalance() {
		openToBet();
		long money = BaseInfo.gI().mainInfo.money;
		stake(1, "4", "9");
		assertTrue(pad.isVisible());
		assertEquals("49", tx.lblDatTai.getText().toString());
		key("Đồng ý");
		expectNotice("Mức cược tối thiểu là 50");
		// Typing past the balance clamps the field to the balance.
		stake(1, "9", "9", "9", "9", "9", "9", "9", "9");
		assertEquals(BaseInfo.formatMoney(money), tx.lblDatTai.getText().toString());
		key("Xóa");
		// Xóa drops the last digit, so the field becomes money / 10: 1.000.000 turns into 100.000.
		assertEquals(BaseInfo.formatMoney(money / 10), tx.lblDatTai.getText().toString());
		key("Đồng ý");
		until("my stake on Tài", () -> text(tx, "lblMoneyTai").equals(BaseInfo.formatMoney(money / 10)));
		// The balance falls only by the confirmed stake, money / 10.
		until("the balance less the stake", () -> BaseInfo.gI().mainInfo.money == money - money / 10);
		assertFalse(pad.isVisible());
		// A confirmed stake hides the pad and resets the field to 0.
		assertEquals("0", tx.lblDatTai.getText().toString());
	}

	@Test
	public void roundShowsTheDicePaysTheWinnerAndListsMyBet() throws Exception {
		openToBet();
		Player other = new Player();
		// The session dialog's column check measures this 20-character display name.
		other.send(Cmd.CHANGE_NAME, ("NguyenHoangMinh" + other.nick).substring(0, 20));
		other.expect(Cmd.CHANGE_NAME);
		other.send(Cmd.JOIN_TAI_XIU, 2);
		// The other player stakes 600 on side 1, Tài, and its answer is awaited before my stake
		// goes in.
		other.send(Cmd.TAI_XIU_CUOC, 1, 600L);
		other.expect(Cmd.TAI_XIU_CUOC);
		long money = BaseInfo.gI().mainInfo.money;
		// Keys 1 then 000 make 1000 on side 2, Xỉu.
		stake(2, "1", "000", "Đồng ý");
		until("my stake on Xỉu", () -> tx.tiendatXiu == 1000);
		until("the dice", () -> tx.groupSoDiem.isVisible() && tx.groupSoDiem.sodiem.isVisible());
		int points = Integer.parseInt(tx.groupSoDiem.sodiem.getText().toString().replace(" Điểm", ""));
		// Totals up to 10 are Xỉu.
		boolean xiu = points <= 10;
		// 400 of my 1000 is more than Tài holds and comes back; the 600 matched wins 2 x 600 less 5% of 600.
		until("the refund and payout", () -> BaseInfo.gI().mainInfo.money == money - 1000 + 400 + (xiu ? 1170 : 0));
		ItemLichSu[] dots = field(tx.lichSuTaiXiu, "itemLS");
		// The newest dot's choice is 1 for Xỉu and 0 for Tài.
		assertEquals(xiu ? 1 : 0, dots[tx.lichSuTaiXiu.index].choice);
		Table rows = ((GroupInfoTaiXiu) game.mainScreen.dialogInfoTaiXiu.groupDialog).table;
		List<String> row = Arrays.asList("Xỉu", "" + points, "1.000", "400", xiu ? "1.170" : "0");
		// The top row of my history must be this round's bet.
		until("my bet in the history", () -> rows.getCells().size > 0 && row.equals(cells((Group) rows.getCells().get(0).getActor())));
		tap(dots[tx.lichSuTaiXiu.index]);
		until("the session", () -> game.mainScreen.dialogLSTaiXiu.isShowing);
		assertEquals("Tổng đặt: 1.000   Hoàn trả: 400", text(game.mainScreen.dialogLSTaiXiu.groupDialog, "lblTongXiu"));
		// Each side's first row sits just under its heading; its time, name (the other's has 20 characters), stake
		// and refund each end before the next column starts.
		Group session = game.mainScreen.dialogLSTaiXiu.groupDialog;
		for (String side : new String[] { "TÀI", "XỈU" }) {
			Group column = field(session, side.equals("TÀI") ? "tai" : "xiu");
			// Each heading is found by its text among the dialog's direct children.
			Label heading = call(() -> (Label) session.getChildren().select(a -> a instanceof Label
					&& side.equals(((Label) a).getText().toString())).iterator().next());
			until(side + "'s first row under its heading", () -> {
				Label first = (Label) column.getChildren().get(0);
				// The distance from the heading's y down to the top of the first row, both in the
				// dialog's coordinates.
				float gap = heading.getY() - first.localToAscendantCoordinates(session, new Vector2(0, first.getPrefHeight())).y;
				return gap >= 0 && gap < 28;
			});
			for (int i = 0; i < 3; i++) {
				Label cell = (Label) column.getChildren().get(i);
				int next = i + 1;
				assertTrue(cell.getText() + " runs into the next column", call(() -> cell.getX() + cell.getPrefWidth() < column.getChildren().get(next).getX()));
			}
		}
		run(() -> game.mainScreen.dialogLSTaiXiu.onHide());
		other.close();
	}

	/** The texts of a history row after its time: side, dice total, stake, refund, winnings. */
	static List<String> cells(Group row) {
		List<String> cells = new ArrayList<>();
		for (int i = 2; i <= 6; i++) {
			cells.add(((Label) row.getChildren().get(i)).getText().toString());
		}
		return cells;
	}

	@Test
	public void infoButtonShowsMyBetHistory() {
		open();
		tap(field(tx, "btnInfo"));
		until("my bet history", () -> game.mainScreen.dialogInfoTaiXiu.isShowing);
		run(() -> game.mainScreen.dialogInfoTaiXiu.onHide());
	}

	@Test
	public void tappingAResultShowsThatSession() {
		open();
		// Waits until index points at a result in the strip.
		until("a finished session", () -> tx.lichSuTaiXiu.index >= 0);
		ItemLichSu dot = call(() -> ((ItemLichSu[]) field(tx.lichSuTaiXiu, "itemLS"))[tx.lichSuTaiXiu.index]);
		tap(dot);
		until("the session", () -> game.mainScreen.dialogLSTaiXiu.isShowing);
		Object group = game.mainScreen.dialogLSTaiXiu.groupDialog;
		assertEquals("PHIÊN #" + dot.number_phien, text(group, "lblPhien"));
		// choice 0 is Tài; anything else is Xỉu.
		assertTrue(text(group, "lblKetQua").endsWith(dot.choice == 0 ? "TÀI" : "XỈU"));
		run(() -> game.mainScreen.dialogLSTaiXiu.onHide());
	}

	@Test
	public void helpShowsTheTaiXiuRules() {
		open();
		// The Bầu Cua help is shown first, so the title checked below can come only from the help
		// button.
		run(() -> game.mainScreen.dialogHuongDanTaiXiu.onShowWithText(Res.BAUCUA_HELP, "Hướng Dẫn Bầu Cua"));
		run(() -> game.mainScreen.dialogHuongDanTaiXiu.onHide());
		tap(field(tx, "btnHelp"));
		until("the rules", () -> game.mainScreen.dialogHuongDanTaiXiu.isShowing);
		assertEquals("HƯỚNG DẪN TÀI XỈU", text(game.mainScreen.dialogHuongDanTaiXiu.groupDialog, "title"));
		run(() -> game.mainScreen.dialogHuongDanTaiXiu.onHide());
	}

	@Test
	public void roomButtonSwitchesBetweenTheXuAndChipRooms() {
		open();
		Object rooms = field(tx, "vipFree");
		// The table is hidden at the tap, so that each wait is for the server's answer to its join.
		run(() -> {
			tap(field(rooms, "vip"));
			tx.group.setVisible(false);
		});
		// Joining Chip shows the free button; joining Xu shows the vip one.
		until("the Chip room", () -> tx.group.isVisible() && BaseInfo.gI().roomIdTaiXiu == 1 && ((Actor) field(rooms, "free")).isVisible());
		run(() -> {
			tap(field(rooms, "free"));
			tx.group.setVisible(false);
		});
		until("the Xu room", () -> tx.group.isVisible() && BaseInfo.gI().roomIdTaiXiu == 2 && ((Actor) field(rooms, "vip")).isVisible());
	}

	/** A session the server has no result for asks for the one before, and so on while the answers stay empty. */
	@Test
	public void anEmptySessionAsksForTheOneBefore() throws Exception {
		// Each empty answer must lower _PHIEN by one: 5000 to 4999, then to 4998.
		run(() -> TaiXiuStage._PHIEN = 5000);
		for (int phien = 4999; phien > 4997; phien--) {
			Message empty = new Message(Cmd.TAI_XIU_LS_THEO_PHIEN);
			empty.writer().write(new byte[3]);
			run(() -> game.mainScreen.disableAllDialog());
			push(empty);
			// Checked right after push, with no wait.
			assertEquals(phien, TaiXiuStage._PHIEN);
			// Either the earlier session opens or a notice shows; dialogs are closed around each
			// push, so this waits for the new answer.
			until("the server's answer", () -> game.mainScreen.dialogLSTaiXiu.isShowing || notice() != null);
			run(() -> game.mainScreen.disableAllDialog());
		}
	}

	@Test
	public void closeButtonHidesTheTable() {
		open();
		tap(field(tx, "btn_close"));
		until("the table hidden", () -> !tx.group.isVisible());
	}

	@Test
	public void draggingMovesTheTableAndTakesTheInput() {
		open();
		Res.MINIGAME_POSITION = -1;
		float x = tx.group.getX();
		com.sytalix.vn.component.Image table = field(tx, "table");
		drag(table, table.getWidth() / 2, table.getHeight() / 2, 40, 0);
		// The group moves the 40 px dragged, within 2 px; Tài Xỉu writes 1.
		assertEquals(x + 40, tx.group.getX(), 2);
		assertEquals(1, Res.MINIGAME_POSITION);
	}
}
