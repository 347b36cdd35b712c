/*
 * Wraps GroupThongTin: onShow fills the group from MainInfo and opens the dialog, while showActive
 * and setTextTheDuKien change the group without opening it.
 */
package com.sytalix.vn.dialog;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Window;
import com.sytalix.vn.object.MainInfo;

/**
 * The profile (GroupThongTin).
 */
public class DialogThongTin extends BaseDialog {

	public DialogThongTin(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupThongTin(mainGame, this);
	}

	public void onShow(MainInfo info) {
		((GroupThongTin) groupDialog).onShow(info);
		onShow();
	}

	public void showActive(boolean active) {
		((GroupThongTin) groupDialog).showActive(active);
	}

	/**
	 * Sets the group's lbl_dukien2 label directly.
	 */
	public void setTextTheDuKien(String text) {
		((GroupThongTin) groupDialog).lbl_dukien2.setText(text);
	}
}
