/*
 * A single hidden label that onFly reuses for every win or loss. Each call restarts the animation
 * from the new point, so one instance serves repeated results without building new actors.
 */
package com.sytalix.vn.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

/**
 * The money won (yellow, "+") or lost (red, "-") in a mini-game: shown at the given point, it
 * rises 80 px and fades out.
 */
public class MoneyFly extends Group {
	private Label label;

	public MoneyFly() {
		label = new Label("", ResourceManager.shared().styleCongtien);
		label.setAlignment(Align.center);
		label.setSize(200, label.getPrefHeight());
		addActor(label);
		setSize(label.getWidth(), label.getHeight());
		setVisible(false);
	}

	public void onFly(float x, float y, long money) {
		// Zero shows nothing and leaves any flight already running untouched.
		if (money == 0) {
			return;
		}
		label.setText((money > 0 ? "+" : "-") + BaseInfo.formatMoney(Math.abs(money)));
		label.setColor(money > 0 ? Color.YELLOW : Color.RED);
		// Stops a flight still running from an earlier call; otherwise its move and fade would
		// keep acting on the new text.
		clearActions();
		setPosition(x, y);
		// Resets the alpha, which the last fadeOut left at 0.
		getColor().a = 1;
		setVisible(true);
		// Timeline: the label rises for 1.5 s, and the fade starts after 1 s and lasts 0.5 s, so
		// both end together; then the actor is hidden.
		addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, 80, 1.5f),
				Actions.sequence(Actions.delay(1), Actions.fadeOut(.5f))), Actions.visible(false)));
	}
}
