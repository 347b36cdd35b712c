/*
 * Loads six font sizes straight from their files on the first getInstance call, without going
 * through the AssetManager, and hands them out through public fields. disposeAll frees them and
 * clears the instance, so the next getInstance loads fresh fonts. Fonts taken before disposeAll
 * must not be used afterwards.
 */
package com.sytalix.vn.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.sytalix.vn.component.Label;

/**
 * The font_notoSans sizes, loaded from their BitmapFont files on first use and owned here until
 * disposeAll.
 */
public class FontManager {
	private static FontManager instance;

	public BitmapFont font_notoSans12, font_notoSans14, font_notoSans16, font_notoSans18, font_notoSans20, font_notoSans22;

	public static FontManager getInstance() {
		if (instance == null) {
			instance = new FontManager();
		}
		return instance;
	}

	private FontManager() {
		font_notoSans12 = load(12);
		font_notoSans14 = load(14);
		font_notoSans16 = load(16);
		font_notoSans18 = load(18);
		font_notoSans20 = load(20);
		font_notoSans22 = load(22);
	}

	private BitmapFont load(int size) {
		// The path comes from ResourceManager.fontFile, so size 18 is read from the arial file and
		// every other size from its numbered file. Each texture is then filtered linearly.
		BitmapFont font = new BitmapFont(Gdx.files.internal(ResourceManager.fontFile(size)));
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return font;
	}

	public Label.LabelStyle lblStyleNotoSans22(Color color) {
		return new Label.LabelStyle(font_notoSans22, color);
	}

	public void disposeAll() {
		font_notoSans12.dispose();
		font_notoSans14.dispose();
		font_notoSans16.dispose();
		font_notoSans18.dispose();
		font_notoSans20.dispose();
		font_notoSans22.dispose();
		instance = null;
	}
}
