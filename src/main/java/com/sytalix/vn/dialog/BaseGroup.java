package com.sytalix.vn.dialog;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Group;

/**
 * The content of a {@link BaseDialog}: built once by initGroup, refreshed by show each time the
 * dialog opens. The group sets its own size; the dialog centres it.
 */
public abstract class BaseGroup extends Group {
	public MainGame mainGame;
	public BaseDialog dialog;

	public BaseGroup(MainGame mainGame, BaseDialog dialog) {
		this.mainGame = mainGame;
		this.dialog = dialog;
		initGroup();
	}

	public abstract void initGroup();

	public void show() {
	}
}
