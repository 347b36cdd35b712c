/*
 * Wraps GroupNapTien2 from the naptien package: onShow has the group prepare the given tab through
 * onShowDialog, then opens the dialog.
 */
package com.sytalix.vn.dialog;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Window;
import com.sytalix.vn.dialog.naptien.GroupNapTien2;

/**
 * The top-up dialog (GroupNapTien2).
 */
public class DialogNapTien extends BaseDialog {

	public DialogNapTien(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupNapTien2(mainGame, this);
	}

	/** tab: one of GroupNapTien2.TAB_*. */
	public void onShow(int tab) {
		((GroupNapTien2) groupDialog).onShowDialog(tab);
		// Opened only after the tab is set.
		onShow();
	}
}
