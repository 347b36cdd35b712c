/*
 * Wraps GroupConfirm: each onShow stores the OK and Cancel listeners on the group, passes it the
 * text and title, and only then opens the dialog.
 */
package com.sytalix.vn.dialog;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Window;
import com.sytalix.vn.controller.ChildScrListener;

/**
 * The OK/Cancel question (GroupConfirm). An empty title shows "THÔNG BÁO".
 */
public class DialogConfirm extends BaseDialog {

	public DialogConfirm(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupConfirm(mainGame, this);
	}

	/** The one listener runs on either button; it reads Res.onClickOk. */
	public void onShow(String text, String title, ChildScrListener listener) {
		onShow(text, title, listener, listener);
	}

	public void onShow(String text, String title, ChildScrListener ok, ChildScrListener cancel) {
		((GroupConfirm) groupDialog).clickOK = ok;
		((GroupConfirm) groupDialog).clickCancel = cancel;
		((GroupConfirm) groupDialog).show(text, title);
		// The group is filled first, so the dialog opens on the new text and listeners rather than
		// the last ones.
		onShow();
	}
}
