/*
 * Wraps GroupConfirm3: onShow stores the OK listener and the text on the group, then opens the
 * dialog.
 */
package com.sytalix.vn.dialog;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Window;
import com.sytalix.vn.controller.ChildScrListener;

/**
 * The invitation question (GroupConfirm3).
 */
public class DialogConfirm3 extends BaseDialog {

	public DialogConfirm3(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupConfirm3(mainGame, this);
	}

	public void onShow(String text, ChildScrListener ok) {
		((GroupConfirm3) groupDialog).clickOK = ok;
		((GroupConfirm3) groupDialog).show(text);
		// Only clickOK is set here; this class gives the group no Cancel listener.
		onShow();
	}
}
