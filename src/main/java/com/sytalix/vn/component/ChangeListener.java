/*
 * Narrows libGDX change callbacks to the program's Actor type. The final override does the cast,
 * so subclasses implement only the narrowed changed method.
 */
package com.sytalix.vn.component;

/**
 * libGDX's ChangeListener; {@link #changed(ChangeEvent, Actor)} gets the changed actor where it is
 * one of the program's {@link Actor}s, else null.
 */
public abstract class ChangeListener extends com.badlogic.gdx.scenes.scene2d.utils.ChangeListener {
	@Override
	public final void changed(ChangeEvent event, com.badlogic.gdx.scenes.scene2d.Actor actor) {
		changed(event, actor instanceof Actor ? (Actor) actor : null);
	}

	public abstract void changed(ChangeEvent event, Actor actor);
}
