package com.sytalix.vn.component;

/**
 * The scale action that {@link Actions#scaleTo} hands out: libGDX's ScaleToAction.
 */
public class ScaleToAction extends com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction {
}
