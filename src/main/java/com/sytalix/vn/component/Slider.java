/*
 * The program's Slider, built only through the full constructor: range, step, orientation and a
 * named style from the Skin.
 */
package com.sytalix.vn.component;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * libGDX's scene2d Slider.
 */
public class Slider extends com.badlogic.gdx.scenes.scene2d.ui.Slider {
	public Slider(float min, float max, float stepSize, boolean vertical, Skin skin, String styleName) {
		super(min, max, stepSize, vertical, skin, styleName);
	}
}
