/*
 * Builds the notice in the common frame: a wrapped, centred text label, an OK button at the bottom
 * and a close button at the top right, both closing the dialog; show sets the text and the close
 * button's visibility.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

/**
 * The one-button notice: a title, the text, "Đồng ý" and, when asked for, a close button.
 */
public class GroupThongBao extends BaseGroup {
	private Label lbl;
	private MyButton btnClose;

	public GroupThongBao(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	public void show(String text, boolean isClose) {
		// Relies on lbl and btnClose being created by initGroup, which the BaseGroup constructor
		// runs.
		lbl.setText(text);
		btnClose.setVisible(isClose);
	}

	@Override
	public void initGroup() {
		addFrame("THÔNG BÁO");

		lbl = new Label("", ResourceManager.shared().lblFontNew24);
		lbl.setColor(Color.valueOf("FFCC33"));
		lbl.setWrap(true);
		lbl.setAlignment(Align.center);
		// The text area is 150 units narrower than the frame, starts at x 75, and spans from a
		// quarter to three quarters of the frame's height.
		lbl.setSize(getWidth() - 150, getHeight() / 2);
		lbl.setPosition(75, getHeight() / 4);
		addActor(lbl);

		MyButton btnOK = new MyButton("Đồng ý", "btn_dialog", ResourceManager.shared().fonttahoma18, Color.BLACK) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnOK.setPosition(getWidth() / 2 - btnOK.getWidth() / 2, 15);
		addActor(btnOK);

		btnClose = new MyButton("chat_close") {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnClose.setPosition(getWidth() - btnClose.getWidth() - 10, getHeight() - btnClose.getHeight() - 10);
		addActor(btnClose);
	}
}
