/*
 * Puts a box image and a text label side by side in one group, sized from the label's right edge
 * and the box height. Each has its own click listener: the box flips the state through setCheck,
 * which swaps the atlas region between the checked and unchecked images, while the label calls the
 * subclass's onClickLabel and leaves the state alone.
 */
package com.sytalix.vn.object;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

/**
 * A tick box with a text on its right: a tap on the box flips isCheck, a tap on the text runs
 * onClickLabel.
 */
public abstract class TickBox extends Group {
	/**
	 * Writing this directly leaves the image unchanged; only taps and the constructor go through
	 * setCheck.
	 */
	public boolean isCheck;
	private Image box;

	public TickBox(boolean isCheck, String text) {
		box = new Image(ResourceManager.shared().atlasTuanTu.findRegion("uncheckRemem"));
		Label label = new Label(text, ResourceManager.shared().lblFontNew16);
		label.setPosition(box.getWidth() + 5, box.getHeight() / 2 - label.getHeight() / 2);
		addActor(box);
		addActor(label);
		setSize(label.getRight(), box.getHeight());
		setCheck(isCheck);
		box.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				setCheck(!TickBox.this.isCheck);
			}
		});
		label.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				onClickLabel();
			}
		});
	}

	public abstract void onClickLabel();

	private void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
		box.setDrawable(new TextureRegionDrawable(
				ResourceManager.shared().atlasTuanTu.findRegion(isCheck ? "checkRemem" : "uncheckRemem")));
	}
}
