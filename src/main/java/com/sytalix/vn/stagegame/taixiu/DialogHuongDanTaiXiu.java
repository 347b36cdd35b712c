/*
 * Wraps a GroupHuongDanTaiXiu in a dialog. onShowWithText fills in the text and title, then opens
 * the dialog.
 */
package com.sytalix.vn.stagegame.taixiu;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Window;
import com.sytalix.vn.dialog.BaseDialog;

/**
 * The Tài Xỉu rules (GroupHuongDanTaiXiu); onShowWithText shows another game's rules in it.
 */
public class DialogHuongDanTaiXiu extends BaseDialog {

	public DialogHuongDanTaiXiu(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}

	@Override
	public void initGroup() {
		// Supplies the group this dialog wraps; the casts below depend on it being a
		// GroupHuongDanTaiXiu.
		groupDialog = new GroupHuongDanTaiXiu(mainGame, this);
	}

	public void onShowWithText(String text, String title) {
		((GroupHuongDanTaiXiu) groupDialog).onShowWithText(text, title);
		// The text is set before opening, so the dialog opens with it.
		onShow();
	}
}
