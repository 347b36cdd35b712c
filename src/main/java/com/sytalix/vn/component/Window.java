/*
 * The program's Window. BaseDialog extends it with an empty title.
 */
package com.sytalix.vn.component;

/**
 * libGDX's scene2d Window.
 */
public class Window extends com.badlogic.gdx.scenes.scene2d.ui.Window {
	public Window(String title, WindowStyle style) {
		super(title, style);
	}
}
