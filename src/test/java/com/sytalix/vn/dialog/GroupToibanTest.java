/*
 * Checks the go-to-table dialog in the room of game 1, opened through onShow rather than a button.
 * A valid table number must seat me at that table and close the dialog. Empty, non-numeric and
 * oversized input must each be refused with a notice while the dialog stays open.
 */
package com.sytalix.vn.dialog;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.base.BaseInfo;

public class GroupToibanTest {
	static MainGame game;

	@BeforeClass
	public static void up() throws Exception {
		game = start();
	}

	/**
	 * Each test signs in again and enters the room, so the table list is fresh.
	 */
	static GroupToiban openDialog() throws Exception {
		signIn();
		pickGame(1);
		run(() -> game.mainScreen.dialogToiban.onShow());
		return (GroupToiban) game.mainScreen.dialogToiban.groupDialog;
	}

	@Test
	public void theTableNumberTakesMeThere() throws Exception {
		GroupToiban toiBan = openDialog();
		int id = game.listTable.get(0).id;
		type(toiBan, "txt_tenban", "" + id);
		tap(field(toiBan, "btnOk"));
		until("table " + id, () -> game.mainScreen.currenStage == game.mainScreen.curentCasino
				&& BaseInfo.gI().mainInfo.nick.equals(game.mainScreen.curentCasino.players[0].getName())
				&& (Integer) field(game.mainScreen.curentCasino, "idTable") == id);
		assertTrue(!game.mainScreen.dialogToiban.isShowing);
		tap(field(game.mainScreen.curentCasino, "btn_exit"));
		until("the room again", () -> game.mainScreen.currenStage == game.mainScreen.room);
	}

	@Test
	public void aMissingOrMalformedNumberIsRefused() throws Exception {
		GroupToiban toiBan = openDialog();
		// Each row is input and expected notice. 99999999999 is above the int maximum of
		// 2147483647, so it cannot be a table id.
		String[][] cases = { { "", "Bạn chưa nhập tên bàn" }, { "12a", "Nhập sai!" }, { "99999999999", "Tên bàn không hợp lệ" } };
		for (String[] c : cases) {
			type(toiBan, "txt_tenban", c[0]);
			tap(field(toiBan, "btnOk"));
			expectNotice(c[1]);
			// A refused number leaves the dialog open, so the loop types into the same form.
			assertTrue(game.mainScreen.dialogToiban.isShowing);
		}
		tap(field(toiBan, "btnHuy"));
		until("the dialog closed", () -> !game.mainScreen.dialogToiban.isShowing);
	}
}
