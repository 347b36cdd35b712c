/*
 * The program's multi-line text field, styled from a Skin's default TextFieldStyle or from an
 * explicit style.
 */
package com.sytalix.vn.component;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * libGDX's scene2d TextArea.
 */
public class TextArea extends com.badlogic.gdx.scenes.scene2d.ui.TextArea {
	public TextArea(String text, Skin skin) {
		super(text, skin);
	}

	public TextArea(String text, TextFieldStyle style) {
		super(text, style);
	}
}
