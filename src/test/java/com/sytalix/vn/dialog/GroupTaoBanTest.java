package com.sytalix.vn.dialog;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.network.Cmd;
import com.sytalix.vn.stagegame.base.HasMasterStage;

public class GroupTaoBanTest {
	static MainGame game;

	@BeforeClass
	public static void up() throws Exception {
		game = start();
	}

	/**
	 * Every test goes through here, so each starts signed in afresh with the dialog showing.
	 */
	static GroupTaoBan openDialog() throws Exception {
		signIn();
		pickGame(1);
		tap(game.mainScreen.room.btn_createTable);
		until("the create-table dialog", () -> game.mainScreen.dialogTaoBan.isShowing);
		return (GroupTaoBan) game.mainScreen.dialogTaoBan.groupDialog;
	}

	@Test
	public void createdTableSeatsMeAsItsHost() throws Exception {
		GroupTaoBan taoBan = openDialog();
		run(() -> BaseInfo.gI().numberPlayer = 9); // as a Xóc Đĩa row tapped before leaves it
		// The player-count field still reads 4 even though numberPlayer now holds 9.
		assertEquals("4", call(() -> ((com.sytalix.vn.actor.MyTextField) field(taoBan, "txtSonguoi")).getText()));
		tap(field(taoBan, "txtMatkhau"));
		assertTrue(game.mainScreen.keyboard.isShow());
		// The keyboard is hidden after typing, so the next tap reaches the create button and not a
		// key.
		type(taoBan, "txtMatkhau", "abc123");
		run(() -> game.mainScreen.keyboard.onHide());
		tap(field(taoBan, "btnTaoban"));
		until("my new table", () -> game.mainScreen.currenStage == game.mainScreen.curentCasino
				&& BaseInfo.gI().mainInfo.nick.equals(game.mainScreen.curentCasino.masterID));
		expectNotice("Tạo bàn thành công");
		Player other = new Player();
		// The join sends an empty password to the new table, which was created with abc123, so the
		// server must refuse it.
		other.send(Cmd.JOIN_TABLE_PLAY, other.nick, (int) field(game.mainScreen.curentCasino, "idTable"), "", -1L);
		assertEquals("Sai mật khẩu bàn", other.expect(Cmd.JOIN_TABLE_PLAY_FAIL).reader().readUTF());
		other.close();
		assertTrue(((HasMasterStage) game.mainScreen.curentCasino).btn_batdau.isVisible());
		tap(field(game.mainScreen.curentCasino, "btn_exit"));
		until("the room again", () -> game.mainScreen.currenStage == game.mainScreen.room);
	}

	@Test
	public void playerCountAndMoneyAreCheckedBeforeSending() throws Exception {
		GroupTaoBan taoBan = openDialog();
		// Each row is gameID, typed player count, expected notice. The allowed count changes with
		// the game: game 1 takes 2 to 4, game 8 takes 2 to 5, game 9 needs exactly 9 and game 11
		// exactly 2. Game 4 with 5 players passes the count check but fails on money.
		String[][] cases = { { "1", "4a", "Nhập sai!" }, { "1", "0", "Bạn chưa điền đủ thông tin!" },
				{ "1", "", "Bạn chưa điền đủ thông tin!" }, { "1", "5", "Số người phải lớn hơn 1 và nhỏ hơn 5" },
				{ "13", "1", "Số người phải lớn hơn 1 và nhỏ hơn 5" }, { "8", "6", "Số người phải lớn hơn 1 và nhỏ hơn 6" },
				{ "4", "5", "Không đủ tiền để tạo bàn!" }, { "9", "8", "Số người phải bằng 9" }, { "11", "3", "Số người phải bằng 2" } };
		long stake = (Long) field(taoBan, "money");
		// One xu below fifteen times the table's stake, so the one row that passes the count check
		// is refused for money.
		run(() -> BaseInfo.gI().mainInfo.money = stake * 15 - 1);
		for (String[] c : cases) {
			run(() -> game.gameID = Integer.parseInt(c[0]));
			type(taoBan, "txtSonguoi", c[1]);
			tap(field(taoBan, "btnTaoban"));
			expectNotice(c[2]);
			// A refused check must leave the dialog open for the next try.
			assertTrue(game.mainScreen.dialogTaoBan.isShowing);
		}
		// Puts the game back to 1 before closing, so later tests see the room of game 1.
		run(() -> game.gameID = 1);
		tap(field(taoBan, "btnHuy"));
		until("the dialog closed", () -> !game.mainScreen.dialogTaoBan.isShowing);
	}
}
