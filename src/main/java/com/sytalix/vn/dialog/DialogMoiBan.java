/*
 * Wraps GroupMoiBan: onShow hands the player list to the group, then opens the dialog.
 */
package com.sytalix.vn.dialog;

import java.util.ArrayList;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Window;
import com.sytalix.vn.object.InProfile;

/**
 * The list of players to invite to the table (GroupMoiBan).
 */
public class DialogMoiBan extends BaseDialog {

	public DialogMoiBan(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupMoiBan(mainGame, this);
	}

	public void onShow(ArrayList<InProfile> players) {
		((GroupMoiBan) groupDialog).show(players);
		// The list goes to the group unchanged, before the dialog opens.
		onShow();
	}
}
