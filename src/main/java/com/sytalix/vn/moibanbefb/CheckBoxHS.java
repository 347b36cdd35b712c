/*
 * A group of a box image and a label with its own tap listener: a tap flips isChecked through
 * setChecked, which swaps the box's drawable between the two atlas regions, then calls the
 * subclass's click.
 */
package com.sytalix.vn.moibanbefb;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

/**
 * A check box with a text on its right. A tap flips it and runs click; setChecked does not.
 */
public abstract class CheckBoxHS extends Group {
	private Image box;
	private boolean isChecked;

	public CheckBoxHS(String text) {
		box = new Image(ResourceManager.shared().atlasTuanTu.findRegion("uncheckRemem"));
		Label label = new Label(text, ResourceManager.shared().lblFontNew16);
		label.setPosition(box.getWidth() + 5, box.getHeight() / 2 - label.getHeight() / 2);
		addActor(box);
		addActor(label);
		// Width runs to the label's right edge and height is the box's, so the group's bounds
		// cover both.
		setSize(label.getRight(), box.getHeight());
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The state flips before click runs, so the box already shows the new state inside
				// click.
				setChecked(!isChecked);
				click();
			}
		});
	}

	public abstract void click();

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
		box.setDrawable(new TextureRegionDrawable(
				ResourceManager.shared().atlasTuanTu.findRegion(isChecked ? "checkRemem" : "uncheckRemem")));
	}
}
