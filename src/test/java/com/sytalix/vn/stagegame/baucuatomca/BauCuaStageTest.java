/*
 * Tests the Bầu Cua mini-game. Its stage and BauCuaTable stay in static fields shared by every
 * test after one signIn. open shows the game and moves its group, openToBet also waits for a
 * betting window, and bet picks a chip, taps doors and confirms. texts reads a private label array
 * as strings. Stake and payout checks trace the expected balance from the latest recorded dice,
 * both in the account and on the menu's Xu label.
 */
package com.sytalix.vn.stagegame.baucuatomca;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.dialog.baucua.object.HistoryBauCua;
import com.sytalix.vn.statics.Res;

public class BauCuaStageTest {
	static BauCuaStage bc;
	static BauCuaTable table;

	@BeforeClass
	public static void up() throws Exception {
		signIn();
		bc = game.mainScreen.bauCuaStage;
		// bauCuaTable is private, so it is read by field name once for all tests.
		table = field(bc, "bauCuaTable");
	}

	/** Opens Bầu Cua, its table moved off the screen's left edge where the help and history buttons stick out. */
	static void open() {
		// Hidden first, so that the wait below is for the server's answer to this join.
		run(() -> bc.group.setVisible(false));
		openMini("Bầu\nCua");
		until("Bầu Cua", () -> bc.group.isVisible());
		run(() -> bc.group.setPosition(60, 60));
	}

	static String[] texts(Object owner, String labels) {
		Label[] l = field(owner, labels);
		String[] t = new String[l.length];
		for (int i = 0; i < l.length; i++) {
			// Each string takes the text of the label at the same index, so door or chip indexes
			// carry over.
			t[i] = l[i].getText().toString();
		}
		return t;
	}

	/** Opens Bầu Cua and waits for a round with at least 7 s left to bet. */
	static void openToBet() {
		open();
		// The countdown's private time must be at least 7 and the betting prompt shown, so the
		// taps that follow land before the round closes.
		until("a round to bet in", () -> (float) field(table.timeCountDown, "time") >= 7 && "Xin Mời Đặt Cược".contentEquals(table.bauCuaNoti.getText()));
	}

	/** Stakes the chip (0..4) on the doors, one tap each, and confirms. */
	static void bet(int chip, int... doors) {
		// Each door tap adds the chosen chip's value to that door. The stake counts only after
		// btn_start shows the success notice.
		tap(((Actor[]) field(table.bauCuaBet, "chips"))[chip]);
		for (int door : doors) {
			tap(((Actor[]) field(table.bauCuaBetType, "doors"))[door]);
		}
		tap(table.btn_start);
		until("the stake taken", () -> "Cược Thành Công!".contentEquals(table.bauCuaNoti.getText()));
	}

	@Test
	public void menuStartOpensTheXuRoomWithItsChips() {
		run(() -> bc.group.setVisible(false));
		open();
		// Opening from the menu must set roomIdBauCua to 2, the Xu room, whose chips read 1.000 up
		// to 100.000.
		assertEquals(2, BaseInfo.gI().roomIdBauCua);
		assertArrayEquals(new String[] { "1.000", "5.000", "10.000", "50.000", "100.000" }, texts(table.bauCuaBet, "lblChips"));
		// btn_select_room switches rooms. The Chip room's first chip reads 10.000, and a second
		// tap brings back the Xu room.
		tap(table.btn_select_room);
		until("the Chip room", () -> "10.000".equals(texts(table.bauCuaBet, "lblChips")[0]));
		tap(table.btn_select_room);
		until("the Xu room again", () -> "1.000".equals(texts(table.bauCuaBet, "lblChips")[0]));
	}

	@Test
	public void confirmedStakesArePaidByTheDice() {
		openToBet();
		long money = BaseInfo.gI().mainInfo.money;
		// Chip 1 tapped twice on door 0 must show 10.000 and hold 10000 before confirming. bet
		// then adds 1.000 on door 3 and confirms both.
		tap(((Actor[]) field(table.bauCuaBet, "chips"))[1]);
		tap(((Actor[]) field(table.bauCuaBetType, "doors"))[0]);
		tap(((Actor[]) field(table.bauCuaBetType, "doors"))[0]);
		assertEquals("10.000", texts(table.bauCuaBetType, "lblOurBet")[0]);
		assertEquals(10000, table.bauCuaBetType.getListOurBet()[0]);
		bet(0, 3);
		assertEquals("10.000", texts(table.bauCuaBetType, "lblOurBet")[0]);
		assertEquals("1.000", texts(table.bauCuaBetType, "lblOurBet")[3]);
		until("the dice", () -> "Xin Chờ!".contentEquals(table.bauCuaNoti.getText()));
		HistoryBauCua last = BaseInfo.gI().historyBauCuaAll.get(BaseInfo.gI().historyBauCuaAll.size() - 1);
		int[] count = new int[6];
		// count holds how many of the three dice show each face.
		for (int d : new int[] { last.result_1, last.result_2, last.result_3 }) {
			count[d]++;
		}
		// A door hit k times returns its stake times (1 + k). With door 0 hit twice and door 3
		// missed, back is 10000 × 3 + 0 = 30000.
		long back = (count[0] > 0 ? 10000 * (1 + count[0]) : 0) + (count[3] > 0 ? 1000 * (1 + count[3]) : 0);
		// The balance must end at the starting money less the 11000 staked, plus back.
		until("the payout", () -> BaseInfo.gI().mainInfo.money == money - 11000 + back);
		until("the balance on the menu", () -> game.mainScreen.menu.lblXu.getText().toString().equals(BaseInfo.formatMoney(money - 11000 + back) + " Xu"));
	}

	@Test
	public void cancelDropsTheStakesNotYetConfirmed() {
		openToBet();
		tap(((Actor[]) field(table.bauCuaBet, "chips"))[0]);
		tap(((Actor[]) field(table.bauCuaBetType, "doors"))[5]);
		assertEquals(1000, table.bauCuaBetType.getListOurBet()[5]);
		tap(table.btn_reset);
		// Reset must clear the unconfirmed 1000 on door 5 in both the bet array and its label.
		until("the stake dropped", () -> table.bauCuaBetType.getListOurBet()[5] == 0 && "0".equals(texts(table.bauCuaBetType, "lblOurBet")[5]));
	}

	@Test
	public void historyListsMyRoundsOrSaysThereAreNone() {
		open();
		// With roomIdBauCua set to 1, the Chip room has no rounds yet, so history gives the
		// no-history notice.
		run(() -> BaseInfo.gI().roomIdBauCua = 1);
		tap(table.btn_history);
		expectNotice("Bạn chưa có lịch sử chơi game Bầu Cua bằng tiền Chip");
		openToBet();
		// Chip 2 (10.000) is staked on door 4 alone.
		bet(2, 4);
		until("the round over", () -> "Xin Chờ!".contentEquals(table.bauCuaNoti.getText()));
		tap(table.btn_history);
		until("the history", () -> game.mainScreen.dialogHistoryBauCua.isShowing);
		HistoryBauCua h = BaseInfo.gI().historyBauCua.get(0);
		// hits counts dice showing face 4 in the newest entry of historyBauCua.
		int hits = (h.result_1 == 4 ? 1 : 0) + (h.result_2 == 4 ? 1 : 0) + (h.result_3 == 4 ? 1 : 0);
		Table rows = field(game.mainScreen.dialogHistoryBauCua.groupDialog, "table");
		Object row = ((com.badlogic.gdx.scenes.scene2d.Group) rows.getCells().get(0).getActor()).getChildren().get(0);
		assertEquals("10.000 Xu", ((Label) field(row, "lblCuoc")).getText().toString());
		// The win column shows 10000 per hit, or -10000 with no hit. Two hits, for example, read
		// "20.000 Xu".
		assertEquals(BaseInfo.formatMoney(hits > 0 ? 10000 * hits : -10000) + " Xu", ((Label) field(row, "lblThang")).getText().toString());
		// Closing the history dialog here keeps it from being open when the next test starts.
		run(() -> game.mainScreen.dialogHistoryBauCua.onHide());
	}

	@Test
	public void helpShowsTheBauCuaRules() {
		open();
		tap(table.btn_help);
		until("the rules", () -> game.mainScreen.dialogHuongDanTaiXiu.isShowing);
		assertEquals("Hướng Dẫn Bầu Cua", ((Label) field(game.mainScreen.dialogHuongDanTaiXiu.groupDialog, "title")).getText().toString());
		assertEquals(Res.BAUCUA_HELP, ((Label) field(game.mainScreen.dialogHuongDanTaiXiu.groupDialog, "lblContent")).getText().toString());
		run(() -> game.mainScreen.dialogHuongDanTaiXiu.onHide());
	}

	@Test
	public void closeButtonLeavesTheGame() {
		open();
		tap(table.btn_exit);
		until("the table hidden", () -> !bc.group.isVisible());
	}

	@Test
	public void draggingMovesTheTableAndTakesTheInput() {
		open();
		// MINIGAME_POSITION is set to -1 first, so the 3 asserted after the drag can only come
		// from this drag.
		Res.MINIGAME_POSITION = -1;
		float x = bc.group.getX();
		// The drag starts 160 right of the table's centre. The asserts expect the group 200
		// further right, within 2 pixels.
		drag(table.table, table.getWidth() / 2 + 160, table.getHeight() / 2, 40, 0);
		assertEquals(x + 200, bc.group.getX(), 2);
		assertEquals(3, Res.MINIGAME_POSITION);
	}
}
