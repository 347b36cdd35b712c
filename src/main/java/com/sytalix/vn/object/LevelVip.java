/*
 * Lays five star images side by side, starWidth apart, sizes the group to fit them and starts with
 * none shown; setNumStar chooses how many show.
 */
package com.sytalix.vn.object;

import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.controller.ResourceManager;

/**
 * A row of five stars under an avatar; as many stars show as the player's VIP level.
 */
public class LevelVip extends Group {
	private static final int MAX_STAR = 5;
	private final Image[] stars = new Image[MAX_STAR];

	public LevelVip(float starWidth, float starHeight) {
		for (int i = 0; i < MAX_STAR; i++) {
			stars[i] = new Image(ResourceManager.shared().atlasTuanTu.findRegion("vip_star"));
			stars[i].setSize(starWidth, starHeight);
			stars[i].setPosition(i * starWidth, 0);
			addActor(stars[i]);
		}
		setSize(MAX_STAR * starWidth, starHeight);
		setNumStar(0);
	}

	public void setNumStar(int level) {
		for (int i = 0; i < MAX_STAR; i++) {
			// Shows the indices below level: 3 shows stars 0 to 2, 0 or less hides all, and 5 or
			// more shows all five.
			stars[i].setVisible(i < level);
		}
	}
}
