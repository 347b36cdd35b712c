/*
 * Wraps GroupVipLevelUp: onShow passes the new level to the group, then opens the dialog.
 */
package com.sytalix.vn.dialog;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Window;

/**
 * The VIP level-up popup (GroupVipLevelUp).
 */
public class DialogVipLevelUp extends BaseDialog {

	public DialogVipLevelUp(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupVipLevelUp(mainGame, this);
	}

	public void onShow(int level) {
		((GroupVipLevelUp) groupDialog).onShow(level);
		// Opened after the group has the level.
		onShow();
	}
}
