/*
 * A modal full-screen window that centres one BaseGroup. The constructor calls the abstract
 * initGroup before the subclass's field initializers run, so initGroup must not rely on them. If
 * initGroup leaves groupDialog null, the dialog is an empty window. onShow fades the dialog in
 * from alpha 0 over 0.2 s and brings it to the front. onHide hides it at once.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Window;

/**
 * A modal window over the whole 960x540 screen holding one {@link BaseGroup}, centred. The
 * subclass builds the group in initGroup; the dialog starts hidden.
 */
public abstract class BaseDialog extends Window {
	public MainGame mainGame;
	public BaseGroup groupDialog;
	public boolean isShowing;
	/** Set by dialogs whose group has no close button: a tap outside the group's frame closes them. */
	public boolean hideOnTapOutside;

	public BaseDialog(WindowStyle style, MainGame mainGame) {
		super("", style);
		this.mainGame = mainGame;
		setModal(true);
		setMovable(false);
		setBounds(0, 0, 960, 540);
		initGroup();
		if (groupDialog != null) {
			addActor(groupDialog);
			// A full-screen dim image in the group takes no taps, so that a tap outside the frame reaches the dialog.
			for (Actor child : groupDialog.getChildren()) {
				if (child.getWidth() >= getWidth() && child.getHeight() >= getHeight()) {
					child.setTouchable(Touchable.disabled);
				}
			}
		}
		setVisible(false);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor target = event.getTarget();
				// A tap on the group's own background or outside it closes the dialog. A tap on
				// any descendant, such as a button, does not.
				if (hideOnTapOutside && (target == groupDialog || !target.isDescendantOf(groupDialog))) {
					onHide();
				}
			}
		});
	}

	public abstract void initGroup();

	public void onShow() {
		isShowing = true;
		if (groupDialog != null) {
			// Centres on (480, 270), the middle of 960x540, so a 400x300 group lands at (280,
			// 120).
			groupDialog.setPosition(480 - groupDialog.getWidth() / 2, 270 - groupDialog.getHeight() / 2);
			groupDialog.show();
		}
		// clearActions stops a fade still running from an earlier show, so the new fade always
		// starts from 0.
		clearActions();
		getColor().a = 0;
		setVisible(true);
		toFront();
		addAction(Actions.alpha(1, .2f));
	}

	public void onHide() {
		isShowing = false;
		clearActions();
		setVisible(false);
		// The modal window took the keyboard focus when drawn; the keys go back to the text fields.
		if (getStage() != null) {
			getStage().unfocus(this);
		}
	}
}
