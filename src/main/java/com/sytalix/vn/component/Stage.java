/*
 * The program's Stage. A static block replaces libGDX's shared InputEvent pool with one that
 * creates the program's InputEvent, so every event the stage fires can be cast by this package's
 * listeners.
 */
package com.sytalix.vn.component;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * libGDX's Stage. The events it fires are the program's {@link InputEvent}, so that the listeners
 * of this package receive them.
 */
public class Stage extends com.badlogic.gdx.scenes.scene2d.Stage {
	static {
		// Pools.set swaps the pool libGDX uses for InputEvent across the whole program, and it
		// runs once, when this class is first loaded.
		Pools.set(com.badlogic.gdx.scenes.scene2d.InputEvent.class, new Pool<com.badlogic.gdx.scenes.scene2d.InputEvent>() {
			@Override
			protected com.badlogic.gdx.scenes.scene2d.InputEvent newObject() {
				return new InputEvent();
			}
		});
	}

	public Stage() {
		super();
	}

	public Stage(Viewport viewport) {
		super(viewport);
	}

	public Stage(Viewport viewport, Batch batch) {
		super(viewport, batch);
	}
}
