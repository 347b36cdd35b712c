package com.sytalix.vn.component;

/**
 * The program's group of actors: libGDX's scene2d Group.
 */
public class Group extends com.badlogic.gdx.scenes.scene2d.Group {
}
