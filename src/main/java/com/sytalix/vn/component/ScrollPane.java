/*
 * The program's ScrollPane. The scrolled widget may be any libGDX actor, not only the program's
 * Actor, and the style comes from a Skin, a ScrollPaneStyle or neither.
 */
package com.sytalix.vn.component;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * libGDX's scene2d ScrollPane.
 */
public class ScrollPane extends com.badlogic.gdx.scenes.scene2d.ui.ScrollPane {
	public ScrollPane(com.badlogic.gdx.scenes.scene2d.Actor widget) {
		super(widget);
	}

	public ScrollPane(com.badlogic.gdx.scenes.scene2d.Actor widget, Skin skin) {
		super(widget, skin);
	}

	public ScrollPane(com.badlogic.gdx.scenes.scene2d.Actor widget, ScrollPaneStyle style) {
		super(widget, style);
	}
}
