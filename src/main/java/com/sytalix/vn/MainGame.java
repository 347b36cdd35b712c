/*
 * Builds the game's shared objects in create, in a fixed order: the preferences, the asset manager
 * with every resource queued through ResourceManager, the server listener that receives this game,
 * and then the loading screen. The public lists and fields are filled and read by other classes
 * through this one instance. The constructor only stores the platform bridge, because libGDX
 * services do not exist until create runs.
 */
package com.sytalix.vn;

import java.util.ArrayList;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.sytalix.vn.clientservice.ListernerServer;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.object.NhiemVu;
import com.sytalix.vn.object.ProductID;
import com.sytalix.vn.object.SMS9029;
import com.sytalix.vn.object.TableItem;
import com.sytalix.vn.object.TopGame;
import com.sytalix.vn.screens.LoadingScreen;
import com.sytalix.vn.screens.MainScreen;

/**
 * The game: queues the assets, then opens the loading screen, which connects and opens
 * {@link MainScreen}. {@link #ui} is the platform the launcher hands in.
 */
public class MainGame extends Game {
	public static boolean isShowKeyboard;

	public AssetManager manager;
	public ListernerServer listernerServer;
	public MainScreen mainScreen;
	public PlatformUI ui;
	public MyPreference myPref;

	public int gameID;
	public ArrayList<TableItem> listTable = new ArrayList<TableItem>();
	public ArrayList<ProductID> listProductIDs = new ArrayList<ProductID>();
	public ArrayList<SMS9029> listSms9029_viettel = new ArrayList<SMS9029>();
	public ArrayList<SMS9029> listSms9029_mobi = new ArrayList<SMS9029>();
	public ArrayList<SMS9029> listSms9029_vina = new ArrayList<SMS9029>();
	public ArrayList<TopGame> topXu = new ArrayList<TopGame>();
	public ArrayList<TopGame> topChip = new ArrayList<TopGame>();
	public ArrayList<NhiemVu> listNV = new ArrayList<NhiemVu>();
	public int updateType;
	public String linkUpdate = "";
	public String mess = "";

	/**
	 * Runs before libGDX has started, so nothing here may touch Gdx; create does that work.
	 */
	public MainGame(PlatformUI ui) {
		this.ui = ui;
	}

	@Override
	public void create() {
		myPref = new MyPreference();
		manager = new AssetManager();
		// Must come after manager is built, since the resources are queued on it.
		ResourceManager.shared().loadResource(manager);
		// Built before the first screen, which gets this game and can reach listernerServer
		// through it.
		listernerServer = new ListernerServer(this);
		setScreen(new LoadingScreen(this));
	}

	/**
	 * A null actor is ignored; otherwise the actor leaves whatever parent holds it.
	 */
	public void removeActor(com.badlogic.gdx.scenes.scene2d.Actor actor) {
		if (actor != null) {
			actor.remove();
		}
	}
}
