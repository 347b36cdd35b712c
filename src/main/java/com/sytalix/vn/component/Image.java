/*
 * The program's Image type, with the library's constructors passed through unchanged, so that
 * drawables, textures, regions and nine-patches can each be shown.
 */
package com.sytalix.vn.component;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * libGDX's scene2d Image.
 */
public class Image extends com.badlogic.gdx.scenes.scene2d.ui.Image {
	/**
	 * With no drawable the image draws nothing until one is set.
	 */
	public Image() {
		super();
	}

	public Image(Drawable drawable) {
		super(drawable);
	}

	public Image(Texture texture) {
		super(texture);
	}

	public Image(TextureRegion region) {
		super(region);
	}

	public Image(NinePatch patch) {
		super(patch);
	}
}
