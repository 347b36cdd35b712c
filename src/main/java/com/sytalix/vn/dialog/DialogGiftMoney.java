/*
 * Wraps GroupGiftMoney: onShow passes the amount and the VIP level to the group, then opens the
 * dialog.
 */
package com.sytalix.vn.dialog;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Window;

/**
 * The gift money popup (GroupGiftMoney).
 */
public class DialogGiftMoney extends BaseDialog {

	public DialogGiftMoney(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupGiftMoney(mainGame, this);
	}

	public void onShow(long money, byte vip) {
		((GroupGiftMoney) groupDialog).show(money, vip);
		// Opened once the group holds the new values.
		onShow();
	}
}
