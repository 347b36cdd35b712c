/*
 * Drives Poker Mini through the signed-in client: each test calls open, taps the table's controls,
 * and polls with until for the state that the server's replies change. That state is chiefly
 * PokerMiniTable.isStart, the BaseInfo room id and balances, and the labels that show them. Setup
 * signs in once and keeps the stage and its table in static fields, so every test shares one
 * account, room and chosen stake. Private widgets are reached by name through field. Card and hand
 * checks compare the regions the images draw with ResourceManager's card and hand tables.
 */
package com.sytalix.vn.stagegame.pokermini;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.statics.Res;

public class PokerMiniStageTest {
	/**
	 * Set once in up and reused by every test, so a room or stake left by one test is where the
	 * next one begins.
	 */
	static PokerMiniStage pm;
	static PokerMiniTable table;

	@BeforeClass
	public static void up() throws Exception {
		signIn();
		pm = game.mainScreen.pokerMiniStage;
		table = pm.pokerMiniTable;
	}

	/** Opens Poker Mini, its table moved off the screen's left edge where the help and history buttons stick out. */
	static void open() {
		openMini("Poker\nMini");
		until("Poker Mini", () -> pm.group.isVisible());
		// Set after the wait so it applies to the shown group; the drag test counts from this x of
		// 60.
		run(() -> pm.group.setPosition(60, 60));
	}

	static String text(Object owner, String label) {
		return ((Label) field(owner, label)).getText().toString();
	}

	static TextureRegion region(Object image) {
		return ((TextureRegionDrawable) ((Image) image).getDrawable()).getRegion();
	}

	/** The ids of the five cards on the table, once they stop turning. */
	static int[] cards() {
		Image[] faces = new Image[5];
		for (int i = 0; i < 5; i++) {
			// i + 1 gives the field names card_01 to card_05.
			faces[i] = field(field(table, "card_0" + (i + 1)), "image");
		}
		// A face that still has actions is mid-turn and may show a region other than its final
		// card.
		until("the cards dealt", () -> java.util.Arrays.stream(faces).allMatch(f -> !f.hasActions()));
		// A region missing from the card array maps to -1, which the spin test's range check of 0
		// to 51 catches.
		return java.util.Arrays.stream(faces).mapToInt(f -> java.util.Arrays.asList(ResourceManager.shared().card).indexOf(region(f))).toArray();
	}

	static void spin() {
		tap(field(table, "btn_start"));
		until("the spin", () -> PokerMiniTable.isStart);
	}

	@Test
	public void menuStartOpensTheXuRoomWithItsStakes() {
		// Hidden first so the wait in open needs the menu to show the group again.
		run(() -> pm.group.setVisible(false));
		open();
		assertEquals(2, BaseInfo.gI().roomIdPokerMini);
		assertTrue(BaseInfo.gI().isPlayPKMN);
		String[] odds = new String[3];
		for (int i = 0; i < 3; i++) {
			odds[i] = ((Label[]) field(table.pokerMiniBet, "lblOdds"))[i].getText().toString();
		}
		// Stakes show with dots between thousands: 1000 as 1.000, 10000 as 10.000.
		assertArrayEquals(new String[] { "100", "1.000", "10.000" }, odds);
		assertEquals(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money), text(field(table, "pokerMiniMoney"), "lblMoney"));
		MyButton room = field(pm, "btn_select_room");
		tap(room);
		until("the Chip room", () -> BaseInfo.gI().roomIdPokerMini == 1);
		// Room 1 shows moneyFree in place of money.
		assertEquals(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.moneyFree), text(field(table, "pokerMiniMoney"), "lblMoney"));
		tap(room);
		until("the Xu room again", () -> BaseInfo.gI().roomIdPokerMini == 2);
	}

	@Test
	public void tappingAStakeChoosesIt() {
		open();
		Actor[] buttons = field(table.pokerMiniBet, "buttons");
		tap(buttons[2]);
		// typeSelected counts stakes from 1, so the third button (index 2) gives 3.
		assertEquals(3, table.pokerMiniBet.typeSelected);
		assertEquals(10000, table.pokerMiniBet.odds_Selected);
		assertEquals(Color.GRAY, buttons[0].getColor());
		tap(buttons[0]);
		assertEquals(100, table.pokerMiniBet.odds_Selected);
	}

	@Test
	public void spinDealsAHandAndPaysIt() {
		open();
		tap(((Actor[]) field(table.pokerMiniBet, "buttons"))[0]);
		long money = BaseInfo.gI().mainInfo.money;
		spin();
		// The start button stays disabled from the spin until the hand is dealt.
		assertTrue(((MyButton) field(table, "btn_start")).getdisable());
		until("the hand", () -> !PokerMiniTable.isStart);
		assertFalse(((MyButton) field(table, "btn_start")).getdisable());
		// Holds only if moneyWon is the spin's whole change to the balance, stake included.
		assertEquals(money + pm.moneyWon, BaseInfo.gI().mainInfo.money);
		assertEquals(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money), text(field(table, "pokerMiniMoney"), "lblMoney"));
		for (int card : cards()) {
			assertTrue(card >= 0 && card < 52);
		}
		Image type = field(table, "typeCard");
		assertTrue(type.isVisible());
		int hand = 0;
		// hand ends as the index of the first typecardRegions row whose first region has the same
		// Y as the shown hand type.
		while (region(type).getRegionY() != ResourceManager.shared().typecardRegions[hand][0].getRegionY()) {
			hand++;
		}
		// The big-win image shows exactly when that index is above 5.
		assertEquals(hand > 5, table.img_bigWin.isVisible());
	}

	@Test
	public void autoSpinsAgainUntilTurnedOff() throws Exception {
		open();
		MyButton auto = field(table, "btn_auto");
		tap(auto);
		assertEquals("Tắt Auto", text(auto, "label"));
		until("the first spin", () -> PokerMiniTable.isStart);
		until("its hand", () -> !PokerMiniTable.isStart);
		until("the next spin", () -> PokerMiniTable.isStart);
		tap(auto);
		assertEquals("Bật Auto", text(auto, "label"));
		until("its hand", () -> !PokerMiniTable.isStart);
		// 3.5 s outlasts the 3 s pause before an auto spin, so a spin would have begun if auto
		// were still on.
		Thread.sleep(3500);
		assertFalse(PokerMiniTable.isStart);
		// Turned off in the 3 s between a hand and the next spin.
		tap(auto);
		until("a hand", () -> PokerMiniTable.isStart);
		until("its end", () -> !PokerMiniTable.isStart);
		tap(auto);
		Thread.sleep(3500);
		assertFalse(PokerMiniTable.isStart);
	}

	@Test
	public void historyWaitsForTheSpinThenListsMyHands() {
		open();
		run(() -> BaseInfo.gI().roomIdPokerMini = 1);
		tap(pm.btn_history);
		// With the room forced to 1 and no Chip hands played, the history answers with this
		// notice.
		expectNotice("Bạn không có lịch sử chơi Poker Mini bằng Chip.");
		open();
		SimpleDateFormat clock = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
		// The row's time must equal one of these two stamps, taken on either side of the spin.
		String before = clock.format(new Date());
		spin();
		String after = clock.format(new Date());
		tap(pm.btn_history);
		expectNotice("Vui lòng chờ lượt quay kết thúc.");
		until("the hand", () -> !PokerMiniTable.isStart);
		tap(pm.btn_history);
		until("the history", () -> game.mainScreen.dialogHistoryPoker.isShowing);
		Table rows = field(game.mainScreen.dialogHistoryPoker.groupDialog, "table");
		@SuppressWarnings("rawtypes")
		com.badlogic.gdx.utils.Array<Cell> cells = rows.getCells();
		String time = ((Label) cells.get(0).getActor()).getText().toString();
		assertTrue(time + " is not the spin's time", time.equals(before) || time.equals(after));
		assertEquals("Cược: " + BaseInfo.formatMoney(table.pokerMiniBet.odds_Selected), ((Label) cells.get(1).getActor()).getText().toString());
		assertEquals("Thắng: " + BaseInfo.formatMoney(pm.moneyWon), ((Label) cells.get(2).getActor()).getText().toString());
		// The newest history entry must hold the same card ids now shown on the table.
		assertArrayEquals(cards(), BaseInfo.gI().historyPokermini.get(0).cards);
		assertTrue(cells.get(7).getActor() instanceof Image);
		run(() -> game.mainScreen.dialogHistoryPoker.onHide());
	}

	@Test
	public void helpShowsThePokerMiniRules() {
		open();
		tap(pm.btn_help);
		until("the rules", () -> game.mainScreen.dialogHelperPoker.isShowing);
		assertEquals("HƯỚNG DẪN POKER MINI", text(game.mainScreen.dialogHelperPoker.groupDialog, "title"));
		run(() -> game.mainScreen.dialogHelperPoker.onHide());
	}

	@Test
	public void closeButtonLeavesTheGame() {
		open();
		tap(pm.btn_close);
		until("the table hidden", () -> !pm.group.isVisible());
		assertFalse(BaseInfo.gI().isPlayPKMN);
	}

	@Test
	public void draggingMovesTheTableAndTakesTheInput() {
		open();
		// Reset to -1 so only the drag can set it; Poker Mini writes 2.
		Res.MINIGAME_POSITION = -1;
		drag(table, table.getWidth() / 2, table.getHeight() / 2, 40, 0);
		// 60 from open plus the 40 px drag gives 100, within 2 px.
		assertEquals(100, pm.group.getX(), 2);
		assertEquals(2, Res.MINIGAME_POSITION);
	}
}
