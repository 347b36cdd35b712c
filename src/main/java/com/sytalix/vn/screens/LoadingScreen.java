/*
 * Shows loading progress while game.manager loads assets. A stage on the stretch viewport holds
 * the background, progress bar, blinking image, percent label and spinning lights, and a
 * FitViewLoading stage is drawn over it on the fit viewport. Each frame, update eases the shown
 * percent toward the manager's progress. Once the manager reports done, it connects to the network
 * and hands the assets to ResourceManager, each exactly once. It then opens MainScreen in login
 * state, either with a no-internet popup or, when connected, after requesting the registration ID
 * and support phone number.
 */
package com.sytalix.vn.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.Stage;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.network.NetworkUtil;
import com.sytalix.vn.stagegame.FitViewLoading;

public class LoadingScreen extends DefaultScreen{
	/**
	 * Displayed progress from 0 to 1. It trails the manager's real progress so the bar fills
	 * smoothly.
	 */
	float percent = 0;
	/**
	 * These two flags keep the connect call and the resource handoff to one run each, although
	 * update keeps running every frame after loading finishes.
	 */
	boolean isConnect = false;
	boolean isLoad = false;
	float w_const = 500f;
	public static Image bkg,load_effect,load_effect_2;
	public static Image m_loadBar,m_loaded;
	public static Label lblPercent;
	/**
	 * Field initializers run after super(game), so the inherited viewports already exist when
	 * these stages are built.
	 */
	private Stage stage = new Stage(viewport);
	private SpriteBatch batch = new SpriteBatch();
	private FitViewLoading fitViewLoading = new FitViewLoading(this, viewport2);
	public LoadingScreen(MainGame game) {
		super(game);
		BaseInfo.gI().game = game;
		
		Texture bkgTexture = new Texture(Gdx.files.internal("data/loading.png"));
		bkgTexture.setFilter(Texture.TextureFilter.Linear,  Texture.TextureFilter.Linear);
		bkg = new Image(bkgTexture);
		bkg.setSize(960,540);
		stage.addActor(bkg);
		
		Texture loadbar = new Texture(Gdx.files.internal("data/m_loadBar.png"));
		loadbar.setFilter(Texture.TextureFilter.Linear,  Texture.TextureFilter.Linear);
		m_loadBar = new Image(loadbar);
		m_loadBar.setWidth(w_const);
		// Centers the 500-wide bar on the background's center x, which is 480, so the bar starts
		// at x 230 and sits at y 90.
		m_loadBar.setPosition(bkg.getX(Align.center)-m_loadBar.getWidth()/2,90);
		stage.addActor(m_loadBar);
		
		Texture m_loadedT = new Texture(Gdx.files.internal("data/m_loaded.png"));
		m_loadedT.setFilter(Texture.TextureFilter.Linear,  Texture.TextureFilter.Linear);
		m_loaded = new Image(m_loadedT);
		// The fill starts at zero width and sits inside the bar, inset 20 from the left and 5 from
		// the top and bottom.
		m_loaded.setSize(0, m_loadBar.getHeight()-10);
		m_loaded.setPosition(m_loadBar.getX()+20, m_loadBar.getY()+5);
		stage.addActor(m_loaded);
		
		Texture imgLoadingTexture = new Texture(Gdx.files.internal("data/imgLoading.png"));
		imgLoadingTexture.setFilter(Texture.TextureFilter.Linear,  Texture.TextureFilter.Linear);
		Image imgLoading = new Image(imgLoadingTexture);
		// Centers the blinking image on the bar both horizontally and vertically.
		imgLoading.setPosition(m_loadBar.getX()+m_loadBar.getWidth()/2-imgLoading.getWidth()/2, m_loadBar.getY()+m_loadBar.getHeight()/2-imgLoading.getHeight()/2);
		
		// Nhấp nháy
		imgLoading.addAction(Actions.forever(
				Actions.sequence(Actions.delay(.3f),Actions.alpha(.3f, .3f),Actions.delay(.2f),Actions.alpha(1.0f, .3f))));
		stage.addActor(imgLoading);
		
		BitmapFont font_percent = new BitmapFont(Gdx.files.internal("font/fontarial/arial18.fnt"));
		font_percent.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,  Texture.TextureFilter.Linear);
		Label.LabelStyle labelStyle = new Label.LabelStyle(font_percent, Color.YELLOW);
		lblPercent = new Label("0%", labelStyle);
		lblPercent.setWidth(82);
		lblPercent.setPosition(480 - lblPercent.getWidth() / 2, 150);
		stage.addActor(lblPercent);

		Texture t_effect = new Texture(Gdx.files.internal("data/effect_light.png"));
		t_effect.setFilter(Texture.TextureFilter.Linear,  Texture.TextureFilter.Linear);
		
		load_effect = new Image(t_effect);
		load_effect_2 = new Image(t_effect);
		load_effect.setOrigin(Align.center);
		load_effect_2.setOrigin(Align.center);
		// Turns 3600 degrees every 10 seconds, which is one full turn per second, repeated
		// forever.
		load_effect.addAction(Actions.forever(Actions.rotateBy(360*10, 10)));
		load_effect_2.addAction(Actions.forever(Actions.rotateBy(360*10, 10)));
		stage.addActor(load_effect);
		stage.addActor(load_effect_2);
		load_effect.setPosition(300, 340);
		load_effect_2.setPosition(600, 310);
	}

	
	@Override
	public void dispose() {
	}

	
	@Override
	protected void update(float delta) {
		super.update(delta);
		stage.act();
		fitViewLoading.act();
		// Each frame moves the shown value 10% of the way to the real progress. For example, 0.5
		// shown with 1.0 loaded becomes 0.55. The step is per frame, not per second.
		percent = Interpolation.linear.apply(percent, game.manager.getProgress(), 0.1f);
		// Below 5% the fill keeps its starting zero width.
		if(percent>0.05){
			// The fill can grow to the bar width minus 30. With a 500-wide bar at 0.5, the width
			// is 470 × 0.5 = 235.
			m_loaded.setWidth((m_loadBar.getWidth()-30)*percent);
		}
		// The cast truncates, so 0.557 shows as "55%".
		lblPercent.setText((int) (percent * 100) + "%");
		// This block repeats every frame after loading finishes. If internet is available but
		// NetworkUtil is not connected yet, neither branch below runs, and the check repeats on
		// the next frame.
		if (game.manager.update()) {
			if(!isConnect){
				// Tạo mới NetworkUtil và connect
				NetworkUtil.GI().connect(null);
				// Listener
				game.listernerServer.initConnect();
				isConnect = true;
			}

			if(!isLoad){
				ResourceManager.shared().getResource(game.manager);
				isLoad = true;
			}
			
			// Ko có internet
			if(!BaseInfo.gI().isInternet) {
				// Vào game
				game.mainScreen = new MainScreen(game);
				game.setScreen(game.mainScreen);
				
				// Set status
				game.mainScreen.setStage(MainScreen.StateGame.LOGIN);
				
				// Show popup
				game.mainScreen.dialogThongBao.onShow("Bạn cần có kết nối mạng để chơi game. Vui lòng bật Wifi/3G", new ChildScrListener() {
					// Runs when the no-internet popup is dismissed and opens the device's internet
					// settings.
					@Override
					public void onChildScrDismiss() {
						// Truy cập cài đặt internet
						game.ui.goInternetSetting();
					}
				});
			}
			// Has internet
			else if(NetworkUtil.GI().connected) {
				// Get reg ID
				game.ui.getRegID();
				
				// Lấy SĐT tổng đài
				game.ui.onGetPhoneCSKH();
				
				// Vào game
				game.mainScreen = new MainScreen(game);
				game.setScreen(game.mainScreen);
				
				// Set status
				game.mainScreen.setStage(MainScreen.StateGame.LOGIN);

				// Đăng nhập
				BaseInfo.gI().isLoginFB = false;
			}
		}
	}

	@Override
	public void show() {
 	}

	@Override
	public void hide() {
 	}

	@Override
	public void pause() {
 	}

	@Override
	public void resume() {
 	}

	@Override
	protected void draw(float delta) {
		// The main stage is drawn first, so the wheel in FitViewLoading appears on top of it.
		stage.draw();
		fitViewLoading.draw();
	}

}
