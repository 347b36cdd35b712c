/*
 * Wraps GroupThongBao with one pending dismiss listener: all onShow overloads end in the
 * three-argument one, which fills the group, replaces the listener and opens the dialog; onHide
 * passes the listener on.
 */
package com.sytalix.vn.dialog;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.Window;
import com.sytalix.vn.controller.ChildScrListener;

/**
 * The notice dialog. The listener, if any, runs once when the notice goes away, however it goes.
 */
public class DialogThongBao extends BaseDialog {
	/**
	 * Holds one listener only: a second onShow before the notice closes replaces the first, which
	 * is then dropped without running.
	 */
	private ChildScrListener listener;

	public DialogThongBao(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupThongBao(mainGame, this);
	}

	public void onShow(String text) {
		onShow(text, true, null);
	}

	public void onShow(String text, ChildScrListener listener) {
		onShow(text, true, listener);
	}

	/** isClose: whether the close button shows beside "Đồng ý". */
	public void onShow(String text, boolean isClose, ChildScrListener listener) {
		((GroupThongBao) groupDialog).show(text, isClose);
		this.listener = listener;
		onShow();
	}

	/** Closes by itself after that many seconds. */
	public void onShow(String text, float seconds, ChildScrListener listener) {
		onShow(text, true, listener);
		addAction(Actions.delay(seconds, Actions.run(new Runnable() {
			@Override
			public void run() {
				onHide();
			}
		})));
	}

	@Override
	public void onHide() {
		super.onHide();
		// The field is cleared before the listener runs, so a later onHide does not run it twice,
		// and a new listener set from inside it is kept.
		ChildScrListener l = listener;
		listener = null;
		if (l != null) {
			l.onChildScrDismiss();
		}
	}
}
