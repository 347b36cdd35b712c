/*
 * Shows a short message on a dialog background centred near the bottom of the stage, then fades it
 * out. showToast sizes the label to its text and wraps the background around it with padding. It
 * then runs a delay, fade and hide sequence; calling it again cancels the running sequence and
 * starts over at full opacity.
 */
package com.sytalix.vn.screens;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

/**
 * A short message near the bottom of the screen that fades out by itself.
 */
public class Toast extends Group {
	private Image bkg;
	private Label lbl;

	public Toast() {
		bkg = new Image(ResourceManager.shared().bkg_dialog);
		lbl = new Label("", ResourceManager.shared().lblFontNew22);
		addActor(bkg);
		addActor(lbl);
		setTouchable(Touchable.disabled);
		setVisible(false);
	}

	public void showToast(String text, int seconds) {
		lbl.setText(text);
		lbl.setSize(lbl.getPrefWidth(), lbl.getPrefHeight());
		lbl.setPosition(30, 15);
		bkg.setSize(lbl.getWidth() + 60, lbl.getHeight() + 30);
		setSize(bkg.getWidth(), bkg.getHeight());
		// Centres on x = 480, the middle of a 960-wide stage, so a 200-wide toast lands at x 380.
		setPosition(480 - getWidth() / 2, 80);
		clearActions();
		// A previous fadeOut leaves alpha at 0, so it is restored before showing again.
		getColor().a = 1;
		setVisible(true);
		toFront();
		addAction(Actions.sequence(Actions.delay(seconds), Actions.fadeOut(.3f), Actions.visible(false)));
	}
}
