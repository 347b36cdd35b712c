/*
 * Builds scale actions of the program's ScaleToAction type, taken from libGDX's action pool, so
 * callers get that subclass rather than the library's own.
 */
package com.sytalix.vn.component;

import com.badlogic.gdx.math.Interpolation;

/**
 * libGDX's Actions; scaleTo hands out the program's {@link ScaleToAction}.
 */
public class Actions extends com.badlogic.gdx.scenes.scene2d.actions.Actions {
	public static ScaleToAction scaleTo(float x, float y, float duration) {
		// A null interpolation leaves the scaling linear.
		return scaleTo(x, y, duration, null);
	}

	public static ScaleToAction scaleTo(float x, float y, float duration, Interpolation interpolation) {
		ScaleToAction action = action(ScaleToAction.class);
		action.setScale(x, y);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}
}
