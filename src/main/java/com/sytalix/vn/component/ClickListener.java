/*
 * Each final libGDX callback casts the event to the program's InputEvent and calls an overridable
 * twin, whose default runs the library's behaviour. The cast holds because Stage makes libGDX pool
 * that InputEvent type. An event of the plain library class would throw ClassCastException here.
 */
package com.sytalix.vn.component;

/**
 * libGDX's ClickListener, whose methods take the program's {@link InputEvent}.
 */
public class ClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	public ClickListener() {
		super();
	}

	/**
	 * The button selects which mouse button the listener reacts to, as in the libGDX constructor.
	 */
	public ClickListener(int button) {
		super(button);
	}

	@Override
	public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
		clicked((InputEvent) event, x, y);
	}

	/**
	 * Subclasses override this twin, not the final method. The default calls the library's
	 * clicked, which does nothing.
	 */
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
	}

	@Override
	public final boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
		return touchDown((InputEvent) event, x, y, pointer, button);
	}

	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
		touchUp((InputEvent) event, x, y, pointer, button);
	}

	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
	}

	@Override
	public final void touchDragged(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer) {
		touchDragged((InputEvent) event, x, y, pointer);
	}

	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		super.touchDragged(event, x, y, pointer);
	}
}
