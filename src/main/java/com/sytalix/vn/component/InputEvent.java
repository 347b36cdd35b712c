package com.sytalix.vn.component;

/**
 * The input event the program's listeners take. {@link Stage} makes libGDX hand out this type.
 */
public class InputEvent extends com.badlogic.gdx.scenes.scene2d.InputEvent {
}
