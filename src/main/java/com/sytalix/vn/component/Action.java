package com.sytalix.vn.component;

/**
 * An action the program writes itself: libGDX's scene2d Action.
 */
public abstract class Action extends com.badlogic.gdx.scenes.scene2d.Action {
}
