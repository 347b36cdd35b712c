/*
 * The four regions are wrapped in drawables once. setOn and setOff swap them together with the
 * text, and move the knob and the label to opposite sides. The label is as wide as the background
 * minus the knob, so it fills the side the knob leaves free. A tap flips the state before calling
 * precessChanged, so the callback reads the new isOn.
 */
package com.sytalix.vn.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

/**
 * An on/off switch: a background with a knob at its left (off) or right (on) and the state's
 * text on the other side. A tap flips it and runs precessChanged; setOn/setOff do not.
 */
public abstract class SlideButton extends Group {
	private TextureRegionDrawable bgOff, bgOn, knobOff, knobOn;
	private String textOn, textOff;
	private Image bg, knob;
	private Label label;
	private boolean isOn;

	public SlideButton(TextureRegion bgOff, TextureRegion bgOn, TextureRegion knobOff, TextureRegion knobOn,
			String textOn, String textOff) {
		this.bgOff = new TextureRegionDrawable(bgOff);
		this.bgOn = new TextureRegionDrawable(bgOn);
		this.knobOff = new TextureRegionDrawable(knobOff);
		this.knobOn = new TextureRegionDrawable(knobOn);
		this.textOn = textOn;
		this.textOff = textOff;
		bg = new Image(bgOff);
		knob = new Image(knobOff);
		label = new Label(textOff, ResourceManager.shared().lblFontNew16);
		label.setAlignment(Align.center);
		label.setSize(bg.getWidth() - knob.getWidth(), bg.getHeight());
		label.setTouchable(Touchable.disabled);
		addActor(bg);
		addActor(label);
		// Added last so the knob is drawn over the label.
		addActor(knob);
		setSize(bg.getWidth(), bg.getHeight());
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (isOn) {
					setOff();
				} else {
					setOn();
				}
				precessChanged();
			}
		});
		// Must run after setSize, because placing the knob reads the group's width and height; it
		// leaves isOn false without calling precessChanged.
		setOff();
	}

	public abstract void precessChanged();

	public boolean isOn() {
		return isOn;
	}

	public void setOn() {
		set(true, bgOn, knobOn, textOn);
		// Example: a 100x40 background with a 40x30 knob puts the knob at (60, 5) and the 60 px
		// label from x 0 to 60.
		knob.setPosition(getWidth() - knob.getWidth(), getHeight() / 2 - knob.getHeight() / 2);
		label.setPosition(0, 0);
	}

	public void setOff() {
		set(false, bgOff, knobOff, textOff);
		knob.setPosition(0, getHeight() / 2 - knob.getHeight() / 2);
		// In the same example the knob sits at (0, 5) and the label spans x 40 to 100.
		label.setPosition(knob.getWidth(), 0);
	}

	private void set(boolean isOn, TextureRegionDrawable bgDrawable, TextureRegionDrawable knobDrawable, String text) {
		this.isOn = isOn;
		bg.setDrawable(bgDrawable);
		knob.setDrawable(knobDrawable);
		label.setText(text);
	}
}
