/*
 * Image subclass whose String constructor looks the region up by name in atlasTuanTu; the other
 * three pass their argument straight to Image.
 */
package com.sytalix.vn.items;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.controller.ResourceManager;

/**
 * An Image that can also be made from the name of a region of atlasTuanTu.
 */
public class MyImage extends Image {
	public MyImage(String region) {
		// The lookup runs each time one of these images is made.
		super(ResourceManager.shared().atlasTuanTu.findRegion(region));
	}

	public MyImage(TextureRegion region) {
		super(region);
	}

	public MyImage(Drawable drawable) {
		super(drawable);
	}

	public MyImage(Texture texture) {
		super(texture);
	}
}
