/*
 * Wraps a GroupInfoTaiXiu in a dialog and passes removeAll and addInfo on to it. Each method casts
 * groupDialog to that type.
 */
package com.sytalix.vn.stagegame.taixiu;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Window;
import com.sytalix.vn.dialog.BaseDialog;

/**
 * The player's Tài Xỉu bets (GroupInfoTaiXiu), filled by TaiXiuStage.oninfoTaiXiu.
 */
public class DialogInfoTaiXiu extends BaseDialog {

	public DialogInfoTaiXiu(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}

	@Override
	public void initGroup() {
		// The casts in removeAll and addInfo need this exact group type.
		groupDialog = new GroupInfoTaiXiu(mainGame, this);
	}

	public void removeAll() {
		((GroupInfoTaiXiu) groupDialog).removeAll();
	}

	public void addInfo(InfoTaiXiu info, int index) {
		((GroupInfoTaiXiu) groupDialog).addInfo(info, index);
	}
}
