/*
 * Drives the room stage that lists one game's tables. Each test signs in, picks a game with
 * pickGame, then checks the list rows, sorting, seating, going back or the help text. The MainGame
 * returned by start is kept in a static field, so leaveTable and isSorted can read mainScreen and
 * listTable. Tests that take a seat end with leaveTable, so the room is the current stage again.
 */
package com.sytalix.vn.stagegame;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.object.TableItem;
import com.sytalix.vn.screens.MainScreen;

public class RoomStageTest {
	static MainGame game;

	@BeforeClass
	public static void up() throws Exception {
		game = start();
	}

	static void leaveTable() {
		// The casino's exit button is private and tapped by field name. The wait holds until the
		// room is current once more.
		tap(field(game.mainScreen.curentCasino, "btn_exit"));
		until("the room again", () -> game.mainScreen.currenStage == game.mainScreen.room);
	}

	@Test
	public void pickingAGameListsItsTables() throws Exception {
		signIn();
		pickGame(1);
		// The room's private Table must have exactly one child per listTable entry, and the list
		// must be non-empty. Otherwise a drawn-but-empty list would pass.
		until("the rows", () -> game.listTable.size() > 0
				&& ((com.badlogic.gdx.scenes.scene2d.ui.Table) field(game.mainScreen.room, "table")).getChildren().size == game.listTable.size());
		// Picking game 1 must set roomId to 2.
		assertEquals(2, BaseInfo.gI().roomId);
	}

	@Test
	public void sortHeadersReorderTheList() throws Exception {
		signIn();
		pickGame(1);
		// The first tap on btn_sort_bancuoc must order by id, highest first, and the second lowest
		// first. btn_sort_muccuoc orders by money, highest first. Each wait also needs the waiting
		// dialog gone.
		tap(field(game.mainScreen.room, "btn_sort_bancuoc"));
		until("the tables by number, highest first", () -> !game.mainScreen.dialogWaitting.isShowing && isSorted(t -> -t.id));
		tap(field(game.mainScreen.room, "btn_sort_bancuoc"));
		until("the tables by number, lowest first", () -> !game.mainScreen.dialogWaitting.isShowing && isSorted(t -> t.id));
		tap(field(game.mainScreen.room, "btn_sort_muccuoc"));
		until("the tables by bet, highest first", () -> !game.mainScreen.dialogWaitting.isShowing && isSorted(t -> -t.money));
	}

	/**
	 * Descending order is checked by negating the key. For example, ids 5, 3, 1 become -5, -3, -1,
	 * which isSorted accepts as non-decreasing.
	 */
	static boolean isSorted(java.util.function.ToLongFunction<TableItem> key) {
		ArrayList<TableItem> list = game.listTable;
		for (int i = 1; i < list.size(); i++) {
			// Any adjacent pair whose first key is greater breaks the order.
			if (key.applyAsLong(list.get(i - 1)) > key.applyAsLong(list.get(i))) {
				return false;
			}
		}
		// A list of zero or one table returns false, so a wait can't pass on a list whose order
		// proves nothing.
		return list.size() > 1;
	}

	@Test
	public void tappingARowSeatsMeAtThatTable() throws Exception {
		String me = signIn();
		pickGame(1);
		TableItem item = game.listTable.get(0);
		tapTable(item.id);
		until("the table", () -> game.mainScreen.currenStage == game.mainScreen.curentCasino
				&& me.equals(game.mainScreen.curentCasino.players[0].getName()));
		// idTable is read through field and unboxed from Integer, then compared with the tapped
		// row's id.
		assertEquals(item.id, (int) (Integer) field(game.mainScreen.curentCasino, "idTable"));
		leaveTable();
	}

	@Test
	public void backGoesToTheMenu() throws Exception {
		signIn();
		pickGame(1);
		tap(game.mainScreen.room.btn_exit);
		// Going back must also leave stateGame at VIPFREE.
		until("the menu", () -> game.mainScreen.currenStage == game.mainScreen.menu && game.mainScreen.stateGame == MainScreen.StateGame.VIPFREE);
	}

	@Test
	public void helpShowsTheRulesOfThisGame() throws Exception {
		signIn();
		pickGame(9);
		tap(game.mainScreen.room.btn_rule);
		until("the help", () -> game.mainScreen.dialogHuongDan.isShowing);
		// For game 9, the shown help must be the second entry of the dialog's private luatchoi
		// array.
		String[] rules = field(game.mainScreen.dialogHuongDan.groupDialog, "luatchoi");
		assertEquals(rules[1], ((Label) field(game.mainScreen.dialogHuongDan.groupDialog, "lblContent")).getText().toString());
		// onHide closes the help, so no open dialog carries over to later tests.
		run(() -> game.mainScreen.dialogHuongDan.onHide());
	}

	@Test
	public void playNowSeatsMeAtATable() throws Exception {
		String me = signIn();
		pickGame(1);
		tap(game.mainScreen.room.btn_playNow);
		until("a table", () -> game.mainScreen.currenStage == game.mainScreen.curentCasino
				&& me.equals(game.mainScreen.curentCasino.players[0].getName()));
		assertTrue(!game.mainScreen.dialogWaitting.isShowing);
		leaveTable();
	}
}
