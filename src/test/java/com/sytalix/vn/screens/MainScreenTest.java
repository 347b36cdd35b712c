/*
 * Checks how the main screen routes taps and keys among dialogs, the on-screen keyboard, the mini
 * game and the stages. Before each test every dialog is closed and the menu is shown. tapAt sends
 * raw touches through the input processor, so they go through the screen's own ordering rather
 * than straight to one actor.
 */
package com.sytalix.vn.screens;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sytalix.vn.actor.MyTextField;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.dialog.BaseDialog;
import com.sytalix.vn.stagegame.taixiu.TaiXiuStage;

/** Dialogs and input: the order the screen hands taps and keys on, and how dialogs close. */
public class MainScreenTest {
	static MainScreen scr;

	@BeforeClass
	public static void up() throws Exception {
		// No start() here; signInQuiet is expected to bring the game up and sign in.
		signInQuiet();
		scr = game.mainScreen;
	}

	@Before
	public void atMenu() {
		run(() -> {
			scr.disableAllDialog();
			scr.setStage(MainScreen.StateGame.MENU);
		});
	}

	/** A tap at that point of the window, through the screen's input. */
	static void tapAt(int x, int y) {
		run(() -> {
			// The coordinates are window coordinates, sent as a touch down and then a touch up,
			// which is a full tap.
			Gdx.input.getInputProcessor().touchDown(x, y, 0, 0);
			Gdx.input.getInputProcessor().touchUp(x, y, 0, 0);
		});
	}

	@Test
	public void aDialogTakesTheTapBeforeTheMiniGameUnderIt() {
		TaiXiuStage tx = scr.taiXiuStage;
		openMini("Tài\nXỉu");
		until("Tài Xỉu", () -> tx.group.isVisible());
		tap(tx.lblDatTai);
		Actor pad = field(tx, "chonMucCuoc");
		String[] keys = field(pad, "KEYS");
		// The child right after the KEYS keys is tapped with no stake entered, which brings up the
		// minimum-stake notice.
		tap(((Group) pad).getChildren().get(keys.length));
		until("the notice", () -> "Mức cược tối thiểu là 50".equals(notice()));
		// The notice's OK lies over the stake pad's keys.
		tapAt(480, 430);
		assertFalse(scr.dialogThongBao.isShowing);
		// The bet label stays empty, so the tap went to the notice and not to the keys under it.
		assertEquals("", tx.lblDatTai.getText().toString());
		// The mini game is hidden by hand because closing it is not part of this test.
		run(() -> tx.group.setVisible(false));
	}

	@Test
	public void dialogsWithoutACloseButtonCloseOnATapOutsideTheirFrame() {
		// The window corner lies outside every one of these dialogs' frames.
		BaseDialog[] dialogs = { scr.dialogHomThu, scr.dialogDoiThuong, scr.dialogHuongDan, scr.dialogThongTin, scr.dialogMoiBan };
		for (BaseDialog dialog : dialogs) {
			run(dialog::onShow);
			tapAt(5, 5);
			assertFalse(dialog.getClass().getName(), dialog.isShowing);
		}
		run(() -> scr.dialogThongBao.onShow("x"));
		tapAt(5, 5);
		// The notice dialog is the exception: a tap outside does not close it.
		assertTrue(scr.dialogThongBao.isShowing);
	}

	@Test
	public void keysReachTheFieldOnceADialogIsHidden() {
		run(() -> {
			scr.setStage(MainScreen.StateGame.LOGIN);
			scr.dialogThongBao.onShow("x");
		});
		// The notice must first have taken the keyboard focus, or hiding it would prove nothing.
		until("a dialog to take the keys", () -> scr.trongSuot.getKeyboardFocus() != null);
		run(() -> scr.dialogThongBao.onHide());
		// The field is emptied first, so the typed key alone makes up its text.
		type(scr.login, "txtUsername", "");
		tap(field(scr.login, "txtUsername"));
		run(() -> Gdx.input.getInputProcessor().keyTyped('q'));
		assertEquals("q", call(() -> ((MyTextField) field(scr.login, "txtUsername")).getText()));
		run(() -> scr.keyboard.onHide());
	}

	@Test
	public void theKeyboardTakesTapsBetweenItsKeysAndItsKeysFollowTheField() {
		run(() -> scr.setStage(MainScreen.StateGame.LOGIN));
		tap(field(scr.login, "txtUsername"));
		// Cleared so that any link opened by the next tap would show up.
		links().clear();
		// Between the keys, over the hotline button.
		tapAt(20, 530);
		// No link was opened, so the keyboard swallowed the tap even between its keys.
		assertTrue(links().isEmpty());
		run(() -> scr.dialogNhapSDT.onShow());
		tap(field(scr.dialogNhapSDT.groupDialog, "txtSDT"));
		Actor digits = field(scr.keyboard, "digits"), letters = field(scr.keyboard, "letters");
		// The phone field opens the keyboard on its digits.
		assertTrue(digits.isVisible());
		Actor[] actionKeys = field(scr.keyboard, "actionKeys");
		tap(actionKeys[1]);
		assertTrue(letters.isVisible() && !digits.isVisible());
		assertEquals("Done", call(() -> ((Label) actionKeys[0]).getText().toString()));
	}
}
