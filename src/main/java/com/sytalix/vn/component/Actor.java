package com.sytalix.vn.component;

/**
 * The program's base actor: libGDX's scene2d Actor.
 */
public class Actor extends com.badlogic.gdx.scenes.scene2d.Actor {
}
