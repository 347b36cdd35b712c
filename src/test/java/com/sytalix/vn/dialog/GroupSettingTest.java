/*
 * Checks the settings dialog. One test taps each of the four toggles twice and, after every tap,
 * checks that the BaseInfo flag flipped and that the value kept in myPref agrees with it. The
 * other builds a fresh MainScreen while the stored sound setting and the live flag disagree, to
 * see which one the new sound button follows. The shared helper toggles needs the settings dialog
 * already showing, so the first test opens it through the menu before calling it.
 */
package com.sytalix.vn.dialog;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sytalix.vn.actor.SlideButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.screens.MainScreen;

public class GroupSettingTest {
	@BeforeClass
	public static void up() throws Exception {
		start();
	}

	/** Taps the toggle twice; each tap flips the flag (and what is kept for the next start). */
	static void toggles(String button, BooleanSupplier flag, BooleanSupplier kept) {
		for (int i = 0; i < 2; i++) {
			boolean before = flag.getAsBoolean();
			tap(field(game.mainScreen.dialogSetting.groupDialog, button));
			// The button name is the assertion message, so a failure names the toggle.
			assertEquals(button, !before, flag.getAsBoolean());
			assertEquals(button, flag.getAsBoolean(), kept.getAsBoolean());
		}
	}

	@Test
	public void theFourTogglesSetTheirFlagsAndKeepSoundAndVibration() throws Exception {
		signInQuiet();
		tap(game.mainScreen.menu.btn_setting);
		until("the settings", () -> game.mainScreen.dialogSetting.isShowing);
		toggles("btnAmthanh", () -> BaseInfo.gI().isAmThanh, () -> game.myPref.getAmthanh());
		toggles("btnRung", () -> BaseInfo.gI().isRung, () -> game.myPref.getRung());
		// These two flags have no stored copy, so the second supplier is the flag itself and only
		// the flip is really checked.
		toggles("btnNhanLoiMoi", () -> BaseInfo.gI().isNhanLoiMoiChoi, () -> BaseInfo.gI().isNhanLoiMoiChoi);
		toggles("btnAutoReady", () -> BaseInfo.gI().isAutoReady, () -> BaseInfo.gI().isAutoReady);
		run(() -> game.mainScreen.dialogSetting.onHide());
	}

	@Test
	public void theSettingsShowWhatWasKeptAtTheLastStart() {
		MainScreen screen = game.mainScreen;
		// All the work runs inside call, so the new screen is built and both values are changed
		// and restored on the game's thread.
		boolean shown = call(() -> {
			BaseInfo.gI().isAmThanh = true;
			// The stored value (false) and the live flag (true) differ, so the button's state
			// shows which source the new dialog reads.
			game.myPref.putAmthanh(false);
			// As at a start: a new screen builds its stages and dialogs.
			SlideButton sound = field(new MainScreen(game).dialogSetting.groupDialog, "btnAmthanh");
			// Puts back the running screen and resets both values, so later tests use the same
			// screen and have sound on.
			game.mainScreen = screen;
			game.myPref.putAmthanh(true);
			BaseInfo.gI().isAmThanh = true;
			return sound.isOn();
		});
		assertFalse(shown);
	}
}
