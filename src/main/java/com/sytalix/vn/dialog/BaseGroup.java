/*
 * Base of the content groups held by the dialogs: the constructor stores the game and the owning
 * dialog, then builds the content through the subclass's initGroup, and addFrame gives subclasses
 * the common background, size, centre origin and title.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;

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
		// initGroup runs here, after both fields are set but before any subclass field
		// initializer, so a subclass field declared with an initial value would overwrite what
		// initGroup put in it.
		initGroup();
	}

	public abstract void initGroup();

	public void show() {
	}

	/** The frame of the plain dialogs: the dialog background, the group sized to it, a yellow title on top. */
	protected void addFrame(String title) {
		Image bkg = new Image(ResourceManager.shared().bkg_dialog);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		Label lblTitle = new Label(title, FontManager.getInstance().lblStyleNotoSans22(ResourceManager.shared().colorFontNew));
		lblTitle.setColor(Color.YELLOW);
		lblTitle.setWidth(getWidth());
		lblTitle.setAlignment(Align.center);
		lblTitle.setPosition(0, getHeight() - lblTitle.getPrefHeight() - 15);
		addActor(lblTitle);
	}
}
