/*
 * A MyButton built on the btn_top image whose precessClicked shows the screen's dialogTopNgay
 * through its onShow.
 */
package com.sytalix.vn.object;

import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.screens.MainScreen;

/**
 * The menu's "top" button: opens the daily top players (dialogTopNgay).
 */
public class TopButton extends MyButton {
	private MainScreen screen;

	public TopButton(MainScreen screen) {
		super("btn_top");
		this.screen = screen;
	}

	@Override
	public void precessClicked() {
		screen.dialogTopNgay.onShow();
	}
}
