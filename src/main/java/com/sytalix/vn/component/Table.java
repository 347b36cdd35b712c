/*
 * The program's Table. Given a Skin, the table can build its cell widgets from that skin's styles.
 */
package com.sytalix.vn.component;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * libGDX's scene2d Table.
 */
public class Table extends com.badlogic.gdx.scenes.scene2d.ui.Table {
	public Table() {
		super();
	}

	public Table(Skin skin) {
		super(skin);
	}
}
