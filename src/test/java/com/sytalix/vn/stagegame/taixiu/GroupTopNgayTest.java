/*
 * Opens the daily top dialog from the menu and checks its rows against the client's topXu list. It
 * checks the row count, then, for the first four rows, the name cut to 10 characters, the money in
 * Xu, and a medal image for ranks 1 to 3 but a number label from rank 4.
 */
package com.sytalix.vn.stagegame.taixiu;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.object.TopGame;

public class GroupTopNgayTest {
	@BeforeClass
	public static void up() throws Exception {
		start();
	}

	static String text(Object owner, String label) {
		return call(() -> ((Label) field(owner, label)).getText().toString());
	}

	@Test
	public void theTopButtonListsTheRichestWithMedalsForTheFirstThree() throws Exception {
		for (int i = 0; i < 3; i++) {
			// Three more accounts are created and closed first so the list can reach the four rows
			// checked.
			new Player().close();
		}
		signInQuiet();
		tap(game.mainScreen.menu.btn_top);
		until("the top", () -> game.mainScreen.dialogTopNgay.isShowing);
		Group rows = field(game.mainScreen.dialogTopNgay.groupDialog, "table");
		assertEquals(game.topXu.size(), rows.getChildren().size);
		assertTrue(game.topXu.size() >= 4);
		for (int i = 0; i < 4; i++) {
			TopGame top = game.topXu.get(i);
			Object row = ((Group) rows.getChildren().get(i)).getChildren().get(0);
			// Math.min keeps substring in range for names shorter than 10 characters.
			assertEquals(top.displayname.substring(0, Math.min(10, top.displayname.length())), text(row, "lblName"));
			assertEquals(BaseInfo.formatMoney(top.money) + " Xu", text(row, "lblMoney"));
			assertEquals(i >= 3, call(() -> ((Actor) field(row, "lblId")).isVisible()));
			assertEquals(i < 3, call(() -> ((Actor) field(row, "img_id")).isVisible()));
		}
		assertEquals("4", text(((Group) rows.getChildren().get(3)).getChildren().get(0), "lblId"));
		// Only the first and fourth rows are compared: the first may not hold less than the
		// fourth.
		assertFalse(game.topXu.get(0).money < game.topXu.get(3).money);
		run(() -> game.mainScreen.dialogTopNgay.onHide());
	}
}
