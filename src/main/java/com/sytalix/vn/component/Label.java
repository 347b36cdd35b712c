/*
 * The program's Label type. Both constructors forward to libGDX and take the style either directly
 * or as the default style of a Skin.
 */
package com.sytalix.vn.component;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * libGDX's scene2d Label.
 */
public class Label extends com.badlogic.gdx.scenes.scene2d.ui.Label {
	public Label(CharSequence text, LabelStyle style) {
		super(text, style);
	}

	public Label(CharSequence text, Skin skin) {
		super(text, skin);
	}
}
