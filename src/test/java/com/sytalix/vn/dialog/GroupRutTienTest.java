/*
 * Checks the buy-in dialog that opens before taking a seat at a table. One test has a second
 * connected player occupy the first table, taps into it, accepts the preset buy-in, and checks
 * that both players are seated and that my seat holds that amount. The other test feeds ranges
 * straight to the dialog's onShow and reads back the slider, BaseInfo's current min and max, and
 * the label. Both tests share the one game started in up() and leave it in the room or with the
 * dialog closed.
 */
package com.sytalix.vn.dialog;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.Slider;
import com.sytalix.vn.object.TableItem;

public class GroupRutTienTest {
	static MainGame game;

	@BeforeClass
	public static void up() throws Exception {
		game = start();
	}

	@Test
	public void anOccupiedPokerTableAsksTheBuyInAndSeatsMeWithIt() throws Exception {
		signIn();
		pickGame(8);
		int id = game.listTable.get(0).id;
		Player other = new Player();
		// The second player's seat makes the table count as occupied, and the test waits for that
		// below.
		other.sit(id);
		tap(field(game.mainScreen.room, "btn_sort_bancuoc"));
		// Both conditions matter: the waiting dialog must be gone before the table is tapped, and
		// nUser 1 shows the list now includes the other player's seat.
		until("the table taken", () -> !game.mainScreen.dialogWaitting.isShowing
				&& game.listTable.stream().anyMatch(t -> t.id == id && t.nUser == 1));
		// Kept so that the buy-in the list advertised can be compared with the slider and the
		// seat.
		TableItem item = game.listTable.stream().filter(t -> t.id == id).findFirst().get();
		tapTable(id);
		until("the buy-in", () -> game.mainScreen.dialogRutTien.isShowing);
		GroupRutTien rut = (GroupRutTien) game.mainScreen.dialogRutTien.groupDialog;
		assertEquals(item.needMoney, rut.tienchon);
		tap(rut.btnRut);
		// getPlayer must find the other nick at an index above 0, because index 0 is my own seat,
		// as the next assertion reads.
		until("the poker table", () -> game.mainScreen.currenStage == game.mainScreen.curentCasino
				&& game.mainScreen.curentCasino.getPlayer(other.nick) > 0);
		assertEquals(item.needMoney, game.mainScreen.curentCasino.players[0].folowMoney);
		tap(field(game.mainScreen.curentCasino, "btn_exit"));
		until("the room again", () -> game.mainScreen.currenStage == game.mainScreen.room);
		other.close();
	}

	@Test
	public void theRangeIsClampedToTheRoomsBalance() throws Exception {
		signIn();
		run(() -> game.mainScreen.disableAllDialog());
		GroupRutTien rut = (GroupRutTien) game.mainScreen.dialogRutTien.groupDialog;
		Slider slider = field(rut, "slider");
		run(() -> {
			BaseInfo.gI().mainInfo.money = 5000;
			BaseInfo.gI().mainInfo.moneyFree = 20000;
		});
		// Each row is min, max, c[2], expected min, expected max. With money 5000 and moneyFree
		// 20000, c[2] = 2 caps by 5000: 1000..50000 becomes 1000..5000, and 6000..7000 collapses
		// to 5000..5000. c[2] = 1 caps by 20000: 8000..9000 fits unchanged, and 30000..50000
		// becomes 20000..20000.
		long[][] cases = { { 1000, 50000, 2, 1000, 5000 }, { 8000, 9000, 1, 8000, 9000 }, { 30000, 50000, 1, 20000, 20000 },
				{ 6000, 7000, 2, 5000, 5000 } };
		for (long[] c : cases) {
			run(() -> game.mainScreen.dialogRutTien.onShow(c[0], c[1], 2, 0, (int) c[2], 0, 1));
			assertEquals(c[3], (long) slider.getMinValue());
			assertEquals(c[4], (long) slider.getMaxValue());
			assertEquals(c[3], BaseInfo.gI().currentMinMoney);
			assertEquals(c[4], BaseInfo.gI().currentMaxMoney);
			// The amount label starts at the clamped minimum, formatted the way
			// BaseInfo.formatMoney formats it.
			assertEquals(BaseInfo.formatMoney(c[3]), ((Label) rut.currentMoney).getText().toString());
			// Each case closes the dialog and waits for it, so the next onShow starts from a
			// hidden dialog.
			tap(rut.btnClose);
			until("closed", () -> !game.mainScreen.dialogRutTien.isShowing);
		}
	}
}
