/*
 * Wraps GroupHuongDan with two ways in: onShow1 resets the group's buttons to index 0 and onshow2
 * selects one game by index; both then open the dialog.
 */
package com.sytalix.vn.dialog;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Window;

/**
 * The game rules (GroupHuongDan).
 */
public class DialogHuongDan extends BaseDialog {

	public DialogHuongDan(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupHuongDan(mainGame, this);
	}

	/** All games, with the tab strip, from the first tab. */
	public void onShow1() {
		((GroupHuongDan) groupDialog).resetButton(0);
		onShow();
	}

	/** One game only, without the tab strip. */
	public void onshow2(int index) {
		((GroupHuongDan) groupDialog).setHuongDan(index);
		// The index goes to setHuongDan unchecked.
		onShow();
	}
}
