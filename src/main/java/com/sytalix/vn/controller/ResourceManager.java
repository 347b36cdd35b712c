/*
 * Loads and holds the shared atlas, skins, fonts, label styles and text field styles. loadResource
 * only queues the files. The caller must let the AssetManager finish before calling getResource,
 * which fetches the assets with manager.get and fills the public fields with regions and styles.
 * The AssetManager owns these fonts, so disposing it frees them, unlike FontManager's own copies.
 */
package com.sytalix.vn.controller;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.TextField;

/**
 * Every shared asset: loadResource queues the files into the game's AssetManager, getResource
 * reads them back once it has finished.
 */
public class ResourceManager {
	private static final String ATLAS = "data/tuantu.atlas";
	private static final String SKIN = "data/skin.json";
	private static final String SKIN_THANBAI = "data/skinThanbai.json";
	/**
	 * Every size here is queued by loadResource. getResource fetches each one, and manager.get
	 * throws for any size that was never queued.
	 */
	private static final int[] FONT_SIZES = {12, 14, 16, 18, 20, 22, 24};
	private static ResourceManager instance;

	public TextureAtlas atlasTuanTu;
	public Skin skin, skinThanbai;
	public AtlasRegion bkg_dialog, button_xanh, button_cam, login_bg, vipfree_bg, txt_do, txt_trang;
	/**
	 * Filled by findRegion("avatar", i), which returns the region with that name and index, or
	 * null when the atlas has none.
	 */
	public TextureRegion[] avatars = new TextureRegion[20];
	public TextureRegion[] card = new TextureRegion[53];
	/**
	 * Each is a grid from TextureRegion.split, indexed by row and then column. Tiles cut short at
	 * the right or bottom edge are dropped.
	 */
	public TextureRegion[][] typecardRegions, xucXacRegions, xucXacAnimationRegions;
	public BitmapFont fontarial18, fonttahoma16, fonttahoma18, fonttahoma20, fonttahoma22;
	public Label.LabelStyle lblFontNew14, lblFontNew16, lblFontNew18, lblFontNew20, lblFontNew22, lblFontNew24;
	public Label.LabelStyle lblFont_xeng, lblFont_xeng_money, lblStyleArial18, lblStyleDam, lblStyleMoneyYellow, lblStyleNotoSans;
	public Label.LabelStyle lblStyleTahoma14, lblStyleTahoma18, lblStyleTahoma18Bold, lblStyleTahoma20, lblStyleTahoma22, lblStyleTahoma22Bold;
	public Label.LabelStyle lblStyle_TaiXiu, lblStyle_TaiXiu12, style_font_vang, styleCongtien;
	public TextField.TextFieldStyle txtUsername, txtPassword, txtStyleTaoBan, txtStyleChat, txtStyleChatMess,
			txtStyleDialogChuyenXu, txtStyleDialogNapThe;
	public Color colorFontNew = Color.valueOf("ffeb5c");

	public static ResourceManager shared() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	/** The BitmapFont file of a size; the 18 px one is also the loading screen's. */
	static String fontFile(int size) {
		// Size 18 maps to the arial file and every other size to dejavusans plus the number, so
		// fontFile(14) gives font/dejavusans14.fnt. Both loaders and FontManager call this, so
		// their paths always agree.
		return size == 18 ? "font/fontarial/arial18.fnt" : "font/dejavusans" + size + ".fnt";
	}

	public void loadResource(AssetManager manager) {
		// One parameter object serves every font, so every font texture is filtered linearly for
		// smooth scaling.
		BitmapFontLoader.BitmapFontParameter linear = new BitmapFontLoader.BitmapFontParameter();
		linear.minFilter = Texture.TextureFilter.Linear;
		linear.magFilter = Texture.TextureFilter.Linear;
		for (int size : FONT_SIZES) {
			manager.load(fontFile(size), BitmapFont.class, linear);
		}
		// The atlas is queued before the skins that name it in SkinParameter. The skin loader
		// treats the atlas as a dependency and reuses the loaded one, so the skins draw from the
		// same regions as atlasTuanTu.
		manager.load(ATLAS, TextureAtlas.class);
		manager.load(SKIN, Skin.class, new SkinLoader.SkinParameter(ATLAS));
		manager.load(SKIN_THANBAI, Skin.class, new SkinLoader.SkinParameter(ATLAS));
	}

	public void getResource(AssetManager manager) {
		// manager.get throws unless the asset has finished loading, so this runs only after update
		// returns true or finishLoading returns.
		atlasTuanTu = manager.get(ATLAS, TextureAtlas.class);
		skin = manager.get(SKIN, Skin.class);
		skinThanbai = manager.get(SKIN_THANBAI, Skin.class);

		// findRegion returns null for a missing name, so a renamed region surfaces later as a null
		// field, not here.
		bkg_dialog = atlasTuanTu.findRegion("bkg_dialog");
		button_xanh = atlasTuanTu.findRegion("button_xanh");
		button_cam = atlasTuanTu.findRegion("button_cam");
		login_bg = atlasTuanTu.findRegion("login_bg");
		vipfree_bg = atlasTuanTu.findRegion("vipfree_bg");
		txt_do = atlasTuanTu.findRegion("txt_do");
		txt_trang = atlasTuanTu.findRegion("txt_trang");
		for (int i = 0; i < avatars.length; i++) {
			avatars[i] = atlasTuanTu.findRegion("avatar", i);
		}
		// 0..51 are the faces, 52 the back.
		for (int i = 0; i < card.length; i++) {
			card[i] = atlasTuanTu.findRegion("card", i);
		}
		// One row per Poker Mini hand type; dice faces 1..6 in one row; the roll as 6x6 frames.
		typecardRegions = atlasTuanTu.findRegion("typecard").split(220, 50);
		// With 50x50 tiles, a row of six faces needs a region 300 wide, and xucXacRegions[0][k] is
		// then face k+1.
		xucXacRegions = atlasTuanTu.findRegion("xucxac").split(50, 50);
		xucXacAnimationRegions = atlasTuanTu.findRegion("xucxac_xoay").split(80, 80);

		// Sizes 12, 14 and 24 are only needed to build styles here, so they stay local. The
		// manager still owns them.
		BitmapFont font12 = manager.get(fontFile(12), BitmapFont.class);
		BitmapFont font14 = manager.get(fontFile(14), BitmapFont.class);
		fonttahoma16 = manager.get(fontFile(16), BitmapFont.class);
		fonttahoma18 = manager.get(fontFile(18), BitmapFont.class);
		fonttahoma20 = manager.get(fontFile(20), BitmapFont.class);
		fonttahoma22 = manager.get(fontFile(22), BitmapFont.class);
		BitmapFont font24 = manager.get(fontFile(24), BitmapFont.class);
		// fontarial18 is the same object as fonttahoma18, both read from the arial file.
		fontarial18 = fonttahoma18;

		// Each style is a separate object even where the font and colour repeat, so reassigning a
		// field of one leaves the others as they are.
		lblFontNew14 = new Label.LabelStyle(font14, Color.WHITE);
		lblFontNew16 = new Label.LabelStyle(fonttahoma16, Color.WHITE);
		lblFontNew18 = new Label.LabelStyle(fonttahoma18, Color.WHITE);
		lblFontNew20 = new Label.LabelStyle(fonttahoma20, Color.WHITE);
		lblFontNew22 = new Label.LabelStyle(fonttahoma22, Color.WHITE);
		lblFontNew24 = new Label.LabelStyle(font24, Color.WHITE);
		lblFont_xeng = new Label.LabelStyle(fonttahoma18, Color.WHITE);
		lblFont_xeng_money = new Label.LabelStyle(fonttahoma20, Color.YELLOW);
		lblStyleArial18 = new Label.LabelStyle(fontarial18, Color.WHITE);
		lblStyleDam = new Label.LabelStyle(fonttahoma22, Color.WHITE);
		lblStyleMoneyYellow = new Label.LabelStyle(fonttahoma16, Color.YELLOW);
		lblStyleNotoSans = new Label.LabelStyle(fonttahoma20, Color.WHITE);
		lblStyleTahoma14 = new Label.LabelStyle(font14, Color.WHITE);
		lblStyleTahoma18 = new Label.LabelStyle(fonttahoma18, Color.WHITE);
		// The Bold styles use the same font and colour as the plain ones, so they render
		// identically.
		lblStyleTahoma18Bold = new Label.LabelStyle(fonttahoma18, Color.WHITE);
		lblStyleTahoma20 = new Label.LabelStyle(fonttahoma20, Color.WHITE);
		lblStyleTahoma22 = new Label.LabelStyle(fonttahoma22, Color.WHITE);
		lblStyleTahoma22Bold = new Label.LabelStyle(fonttahoma22, Color.WHITE);
		lblStyle_TaiXiu = new Label.LabelStyle(fonttahoma20, Color.WHITE);
		lblStyle_TaiXiu12 = new Label.LabelStyle(font12, Color.WHITE);
		style_font_vang = new Label.LabelStyle(fonttahoma22, Color.GOLD);
		styleCongtien = new Label.LabelStyle(fonttahoma20, Color.YELLOW);

		// Each call makes a new style, so the seven fields are distinct objects even where the
		// font matches.
		txtUsername = textFieldStyle(fonttahoma20);
		txtPassword = textFieldStyle(fonttahoma20);
		txtStyleTaoBan = textFieldStyle(fonttahoma20);
		txtStyleChat = textFieldStyle(fonttahoma18);
		txtStyleChatMess = textFieldStyle(fonttahoma20);
		txtStyleDialogChuyenXu = textFieldStyle(fonttahoma20);
		txtStyleDialogNapThe = textFieldStyle(fonttahoma20);
	}

	private TextField.TextFieldStyle textFieldStyle(BitmapFont font) {
		// TextFieldStyle takes the font, colour, cursor, selection and background in that order,
		// so the focus region serves as both cursor and selection. This reads atlasTuanTu, so it
		// works only after getResource has fetched the atlas.
		return new TextField.TextFieldStyle(font, Color.WHITE,
				new TextureRegionDrawable(atlasTuanTu.findRegion("focus")),
				new TextureRegionDrawable(atlasTuanTu.findRegion("focus")),
				new TextureRegionDrawable(atlasTuanTu.findRegion("Viet_thong_tin")));
	}
}
