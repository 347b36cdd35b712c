/*
 * The program's single-line text field, styled from a Skin's default style or from a
 * TextFieldStyle such as those ResourceManager builds.
 */
package com.sytalix.vn.component;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * libGDX's scene2d TextField.
 */
public class TextField extends com.badlogic.gdx.scenes.scene2d.ui.TextField {
	public TextField(String text, TextFieldStyle style) {
		super(text, style);
	}

	public TextField(String text, Skin skin) {
		super(text, skin);
	}
}
