/*
 * Lays out the seats left to right with a 2 px gap and sizes the group to the last one, so callers
 * can place it by its width.
 */
package com.sytalix.vn.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.controller.ResourceManager;

/**
 * A table's seats on a row, one icon each: the first nUser bright, the empty ones faded.
 */
public class NumberPlayer extends Group {
	public NumberPlayer(int nUser, int maxUser) {
		TextureRegion icon = ResourceManager.shared().atlasTuanTu.findRegion("icon_player");
		for (int i = 0; i < maxUser; i++) {
			Image seat = new Image(icon);
			// Example: with 30 px icons the seats start at x 0, 32 and 64.
			seat.setX(i * (seat.getWidth() + 2));
			if (i >= nUser) {
				seat.getColor().a = 0.3f;
			}
			addActor(seat);
			// Grows with each seat; with maxUser 0 the group keeps size 0.
			setSize(seat.getRight(), seat.getHeight());
		}
		// Taps pass through to whatever lies beneath.
		setTouchable(Touchable.disabled);
	}
}
