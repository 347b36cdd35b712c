/*
 * Wraps GroupHistoryPoker: onShowHistory has the group rebuild its rows from the stored history,
 * then opens the dialog.
 */
package com.sytalix.vn.dialog;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Window;

/**
 * The Poker Mini history (GroupHistoryPoker).
 */
public class DialogHistoryPoker extends BaseDialog {

	public DialogHistoryPoker(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupHistoryPoker(mainGame, this);
	}

	public void onShowHistory() {
		((GroupHistoryPoker) groupDialog).onShowHistory();
		// The rows are rebuilt on every opening.
		onShow();
	}
}
