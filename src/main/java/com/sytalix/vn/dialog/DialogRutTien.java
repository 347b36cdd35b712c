/*
 * Wraps GroupRutTien: onShow forwards the amount bounds, the type, the table, room and game ids
 * and trongban to the group in the same order, then opens the dialog.
 */
package com.sytalix.vn.dialog;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Window;

/**
 * The buy-in amount (GroupRutTien).
 */
public class DialogRutTien extends BaseDialog {

	public DialogRutTien(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupRutTien(mainGame, this);
	}

	public void onShow(long min, long max, int type, int idtable, int idroom, int idgame, int trongban) {
		((GroupRutTien) groupDialog).show(min, max, type, idtable, idroom, idgame, trongban);
		onShow();
	}
}
