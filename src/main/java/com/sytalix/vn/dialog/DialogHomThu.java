/*
 * Wraps GroupHomThu2: onShow passes the message list, the event list and the starting tab to the
 * group's show2, then opens the dialog.
 */
package com.sytalix.vn.dialog;

import java.util.ArrayList;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Window;
import com.sytalix.vn.object.EventInfo;
import com.sytalix.vn.object.MessInfo;

/**
 * The mailbox (GroupHomThu2), opened on tab 0 (messages), 1 (events) or 2 (chat with admin).
 */
public class DialogHomThu extends BaseDialog {

	public DialogHomThu(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupHomThu2(mainGame, this);
	}

	public void onShow(ArrayList<MessInfo> messages, ArrayList<EventInfo> events, int tab) {
		((GroupHomThu2) groupDialog).show2(messages, events, tab);
		// The group gets both lists and the tab before the dialog opens.
		onShow();
	}
}
