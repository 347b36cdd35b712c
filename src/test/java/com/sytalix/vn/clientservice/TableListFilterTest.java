/*
 * Exercises how the room screen filters and orders tables. It builds one table-list message from
 * TABLES plus one trailing record, and feeds it to the listener's list or update handler on the UI
 * thread, with a chosen gameID and sort setting. It then waits for the rows to render and returns
 * the table ids in row order. It also checks that the first row's bet label is formatted.
 */
package com.sytalix.vn.clientservice;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertEquals;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.object.TableItem;

public class TableListFilterTest {
	static MainGame game;
	/** id, players, bet, seats: three empty 4-seat tables at 100, one taken, one empty 9-seat; two empty and one taken at 500. */
	static final int[][] TABLES = { { 1, 0, 100, 4 }, { 2, 0, 100, 4 }, { 3, 0, 100, 4 }, { 4, 2, 100, 4 }, { 5, 0, 100, 9 },
			{ 6, 0, 500, 4 }, { 7, 0, 500, 4 }, { 8, 3, 500, 4 } };

	@BeforeClass
	public static void up() throws Exception {
		game = start();
		signIn();
		run(() -> game.mainScreen.disableAllDialog());
	}

	/**
	 * Each record is an id short, a byte, the player count, a byte, the bet, two more amounts
	 * derived from the bet, and the seat count.
	 */
	static Message list() throws IOException {
		Message m = new Message(0);
		DataOutputStream w = m.writer();
		for (int[] t : TABLES) {
			w.writeShort(t[0]);
			w.writeByte(0);
			w.writeByte(t[1]);
			w.writeByte(0);
			w.writeLong(t[2]);
			w.writeLong(t[2] * 15);
			w.writeLong(t[2] * 100);
			w.writeByte(t[3]);
		}
		// After the eight records comes a short 1 and one more record: id 9, empty, bet 100, 4
		// seats. In bet and player sorts it comes first among its equals.
		w.writeShort(1);
		w.writeShort(9);
		w.writeByte(0);
		w.writeByte(0);
		w.writeByte(0);
		w.writeLong(100);
		w.writeLong(1500);
		w.writeLong(10000);
		w.writeByte(4);
		return m;
	}

	/** Shows the list as the server's answer would (update: the sort headers' answer) and returns the ids in row order. */
	static String show(boolean update, int gameID, int sort, boolean descending) throws Exception {
		Message m = list();
		run(() -> {
			game.gameID = gameID;
			BaseInfo.gI().type_sort = sort;
			// All three descending flags are set together, so whichever sort type_sort picks runs
			// in the requested direction.
			BaseInfo.gI().sort_giam_dan_bancuoc = BaseInfo.gI().sort_giam_dan_muccuoc = BaseInfo.gI().sort_giam_dan_nguoichoi = descending;
			if (update) {
				game.listernerServer.onUpdateRoom(TABLES.length, m);
			} else {
				game.listernerServer.onListTable(TABLES.length, m);
			}
		});
		Group rows = field(game.mainScreen.room, "table");
		// Waits until the room stage is current and there is one row per table, so the rows are
		// read only after they are rendered.
		until("the rows", () -> game.mainScreen.currenStage == game.mainScreen.room && rows.getChildren().size == game.listTable.size());
		return call(() -> {
			ArrayList<String> ids = new ArrayList<>();
			for (TableItem t : game.listTable) {
				ids.add("" + t.id);
			}
			// Child 2 of the first row is its bet label, e.g. formatMoney of the bet followed by
			// two spaces and "Xu".
			Label bet = (Label) ((Group) rows.getChildren().get(0)).getChildren().get(2);
			assertEquals(BaseInfo.formatMoney(game.listTable.get(0).money) + "  Xu", bet.getText().toString());
			return String.join(",", ids);
		});
	}

	@Test
	public void emptyTablesAreThinnedPerBetAndSize() throws Exception {
		// The list handler keeps one empty table per bet and seat count: 1 for 100/4, 5 for 100/9
		// and 6 for 500/4. It drops 2, 3 and 7 but keeps the taken 4 and 8 and the trailing 9. The
		// update handler keeps all of them for gameID 1 but thins them for gameID 4.
		assertEquals("9,1,4,5,6,8", show(false, 1, 2, false));
		assertEquals("9,1,2,4,5,6,7,8", show(true, 1, 2, false));
		assertEquals("9,1,4,5,6,8", show(true, 4, 2, false));
	}

	@Test
	public void theListIsSortedByNumberBetOrPlayers() throws Exception {
		// Sort 1 orders by id, sort 2 by bet and sort 3 by player count. For example, players
		// ascending puts the empty 9, 1, 5 and 6 before 4 (2 players) and 8 (3 players).
		assertEquals("1,4,5,6,8,9", show(false, 1, 1, false));
		assertEquals("9,8,6,5,4,1", show(false, 1, 1, true));
		assertEquals("6,8,9,1,4,5", show(false, 1, 2, true));
		assertEquals("9,1,5,6,4,8", show(false, 1, 3, false));
		assertEquals("8,4,9,1,5,6", show(false, 1, 3, true));
	}
}
