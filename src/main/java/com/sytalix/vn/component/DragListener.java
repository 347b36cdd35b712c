/*
 * Drag callbacks narrowed to the program's InputEvent. Each final override casts the library event
 * and forwards it to an overridable method of the same name, whose default keeps libGDX's drag
 * tracking. The cast relies on Stage installing the pool that creates InputEvent instances.
 */
package com.sytalix.vn.component;

/**
 * libGDX's DragListener, whose methods take the program's {@link InputEvent}.
 */
public class DragListener extends com.badlogic.gdx.scenes.scene2d.utils.DragListener {
	@Override
	public final void dragStart(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer) {
		dragStart((InputEvent) event, x, y, pointer);
	}

	/**
	 * The library's dragStart, drag and dragStop are empty, so an override that skips super loses
	 * nothing.
	 */
	public void dragStart(InputEvent event, float x, float y, int pointer) {
		super.dragStart(event, x, y, pointer);
	}

	@Override
	public final void drag(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer) {
		drag((InputEvent) event, x, y, pointer);
	}

	public void drag(InputEvent event, float x, float y, int pointer) {
		super.drag(event, x, y, pointer);
	}

	@Override
	public final void dragStop(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer) {
		dragStop((InputEvent) event, x, y, pointer);
	}

	public void dragStop(InputEvent event, float x, float y, int pointer) {
		super.dragStop(event, x, y, pointer);
	}

	/**
	 * touchDown and touchDragged must still reach super. libGDX's DragListener uses them to record
	 * the press and to decide when a drag begins, and only then does it call dragStart, drag and
	 * dragStop.
	 */
	@Override
	public final boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
		return touchDown((InputEvent) event, x, y, pointer, button);
	}

	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchDragged(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer) {
		touchDragged((InputEvent) event, x, y, pointer);
	}

	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		super.touchDragged(event, x, y, pointer);
	}
}
