/*
 * Owns every stage, dialog and keyboard of the game and switches which base stage is current:
 * login, room, the menu with fitSelectGame over it, or one of four table stages. update and draw
 * walk the same order each frame: the current stage, then fitSelectGame while the menu is current,
 * then the mini-games in list order, and last trongSuot, which holds all dialogs, both keyboards
 * and the toast. setInput builds the input chain in the reverse order, so what is drawn on top
 * gets input first.
 */
package com.sytalix.vn.screens;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Stage;
import com.sytalix.vn.component.Window;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.dialog.BaseDialog;
import com.sytalix.vn.dialog.DialogConfirm;
import com.sytalix.vn.dialog.DialogConfirm3;
import com.sytalix.vn.dialog.DialogGiftMoney;
import com.sytalix.vn.dialog.DialogHelperPoker;
import com.sytalix.vn.dialog.DialogHistoryPoker;
import com.sytalix.vn.dialog.DialogHomThu;
import com.sytalix.vn.dialog.DialogHuongDan;
import com.sytalix.vn.dialog.DialogMoiBan;
import com.sytalix.vn.dialog.DialogNapTien;
import com.sytalix.vn.dialog.DialogRutTien;
import com.sytalix.vn.dialog.DialogThongBao;
import com.sytalix.vn.dialog.DialogThongTin;
import com.sytalix.vn.dialog.DialogVipLevelUp;
import com.sytalix.vn.dialog.GroupAvatar;
import com.sytalix.vn.dialog.GroupChangePass;
import com.sytalix.vn.dialog.GroupDatTen;
import com.sytalix.vn.dialog.GroupDoiThuong;
import com.sytalix.vn.dialog.GroupForgetPass;
import com.sytalix.vn.dialog.GroupNhapSDT;
import com.sytalix.vn.dialog.GroupSetting;
import com.sytalix.vn.dialog.GroupTaoBan;
import com.sytalix.vn.dialog.GroupToiban;
import com.sytalix.vn.dialog.GroupWaiting;
import com.sytalix.vn.dialog.baucua.DialogHistoryBauCua;
import com.sytalix.vn.stagegame.FitSelectGame;
import com.sytalix.vn.stagegame.LoginStage;
import com.sytalix.vn.stagegame.MenuStage;
import com.sytalix.vn.stagegame.RoomStage;
import com.sytalix.vn.stagegame.TrongSuot;
import com.sytalix.vn.stagegame.VipFreeStage;
import com.sytalix.vn.stagegame.base.CasinoStage;
import com.sytalix.vn.stagegame.base.GameStage;
import com.sytalix.vn.stagegame.base.HasMasterStage;
import com.sytalix.vn.stagegame.baucuatomca.BauCuaStage;
import com.sytalix.vn.stagegame.casino.MauBinhStage;
import com.sytalix.vn.stagegame.pokermini.PokerMiniStage;
import com.sytalix.vn.stagegame.taixiu.DialogHuongDanTaiXiu;
import com.sytalix.vn.stagegame.taixiu.DialogInfoTaiXiu;
import com.sytalix.vn.stagegame.taixiu.DialogLSTaiXiu;
import com.sytalix.vn.stagegame.taixiu.DialogTopNgay;
import com.sytalix.vn.stagegame.taixiu.TaiXiuStage;
import com.sytalix.vn.stagegame.xeng.XengStage;
import com.sytalix.vn.stagegame.xocdia.XocDiaStage;

/**
 * The screen after loading: one current stage (login, menu, room or a card table), the game icons
 * over the menu, the open mini-games over that, and the dialogs, keyboards and toast on top.
 */
public class MainScreen extends DefaultScreen {
	public enum StateGame {
		LOGIN, MENU, ROOM, VIPFREE
	}

	/** Null while a card table is shown; backState is the state to go back to from the table. */
	public StateGame stateGame, backState;
	public GameStage currenStage;
	public boolean isDuoi;

	public LoginStage login;
	public MenuStage menu;
	/** The menu itself: MENU and VIPFREE show the same stage. */
	public VipFreeStage vipFreeStage;
	public RoomStage room;
	public FitSelectGame fitSelectGame;
	public TaiXiuStage taiXiuStage;
	public BauCuaStage bauCuaStage;
	public PokerMiniStage pokerMiniStage;
	public XengStage xengStage;
	public XocDiaStage xocDiaStage;
	/**
	 * Set to casinoStage at start and then chosen by setCasino from the four table stages.
	 */
	public CasinoStage curentCasino;
	/**
	 * Together with xocDiaStage, these are the stages setCasino can choose from.
	 */
	private CasinoStage casinoStage, hasMasterStage, mauBinhStage;
	public TrongSuot trongSuot;
	/** Mini-games in drawing order: the one touched last is drawn last and gets input first. */
	private ArrayList<Stage> miniGames = new ArrayList<Stage>();
	/**
	 * Rebuilt from scratch by every setInput call; show installs it once as the app's input
	 * processor, so later rebuilds take effect without installing it again.
	 */
	private InputMultiplexer input = new InputMultiplexer();

	public DialogThongBao dialogThongBao;
	public DialogConfirm dialogConfirm;
	public DialogConfirm3 dialogConfirm3;
	public BaseDialog dialogWaitting, dialogForgetPass, dialogNhapSDT, dialogAvatar, dialogDatTen,
			dialogChangePass, dialogTaoBan, dialogToiban, dialogSetting, dialogDoiThuong;
	public DialogThongTin dialogThongTin;
	public DialogHomThu dialogHomThu;
	public DialogNapTien dialogNapTien;
	public DialogRutTien dialogRutTien;
	public DialogHuongDan dialogHuongDan;
	public DialogGiftMoney dialogGiftMoney;
	public DialogMoiBan dialogMoiBan;
	public DialogVipLevelUp dialogVipLevelUp;
	public DialogTopNgay dialogTopNgay;
	public DialogHuongDanTaiXiu dialogHuongDanTaiXiu;
	public DialogHelperPoker dialogHelperPoker;
	public DialogInfoTaiXiu dialogInfoTaiXiu;
	public DialogLSTaiXiu dialogLSTaiXiu;
	public DialogHistoryBauCua dialogHistoryBauCua;
	public DialogHistoryPoker dialogHistoryPoker;
	/**
	 * Two independent Keyboard instances in trongSuot; hideDialogs hides both.
	 */
	public Keyboard keyboard, keyboard2;
	public Toast toast2;

	public MainScreen(MainGame game) {
		super(game);
		// Stages and dialogs built below reach the screen through game.mainScreen.
		game.mainScreen = this;
		// LoginStage reads the saved sound and vibration settings, which the settings dialog shows.
		login = new LoginStage(this);
		initDialogs(new Window.WindowStyle(ResourceManager.shared().fonttahoma18, Color.WHITE, null));

		menu = new MenuStage(this);
		vipFreeStage = menu;
		room = new RoomStage(this);
		fitSelectGame = new FitSelectGame(this, viewport2);
		taiXiuStage = new TaiXiuStage(this, viewport2);
		bauCuaStage = new BauCuaStage(this, viewport2);
		pokerMiniStage = new PokerMiniStage(this, viewport2);
		xengStage = new XengStage(this, viewport2);
		// The mini-games start in this order, so xengStage is drawn last and gets input first
		// until setInput reorders them.
		miniGames.add(taiXiuStage);
		miniGames.add(bauCuaStage);
		miniGames.add(pokerMiniStage);
		miniGames.add(xengStage);
		casinoStage = new CasinoStage(this);
		hasMasterStage = new HasMasterStage(this);
		mauBinhStage = new MauBinhStage(this);
		xocDiaStage = new XocDiaStage(this);
		// The screen starts on login with casinoStage as the table, but stateGame stays null and
		// the input chain stays empty until setInput first runs.
		curentCasino = casinoStage;
		currenStage = login;
	}

	/**
	 * Builds trongSuot first, since every dialog, both keyboards and the toast are added to it;
	 * child order there is drawing order, so the keyboards and toast, added last, start above the
	 * dialogs.
	 */
	private void initDialogs(Window.WindowStyle style) {
		trongSuot = new TrongSuot(this);
		dialogThongBao = new DialogThongBao(style, game);
		dialogConfirm = new DialogConfirm(style, game);
		dialogConfirm3 = new DialogConfirm3(style, game);
		// Each anonymous dialog only supplies its content group in initGroup; those that override
		// onShow let the group refresh before BaseDialog's own onShow runs.
		dialogWaitting = new BaseDialog(style, game) {
			@Override
			public void initGroup() {
				groupDialog = new GroupWaiting(mainGame, this);
				// Full screen, so the group's screen-centred sprites stay centred.
				groupDialog.setSize(960, 540);
			}
		};
		dialogForgetPass = new BaseDialog(style, game) {
			@Override
			public void initGroup() {
				groupDialog = new GroupForgetPass(mainGame, this);
			}
		};
		dialogNhapSDT = new BaseDialog(style, game) {
			@Override
			public void initGroup() {
				groupDialog = new GroupNhapSDT(mainGame, this);
			}

			@Override
			public void onShow() {
				((GroupNhapSDT) groupDialog).onShow();
				super.onShow();
			}
		};
		dialogAvatar = new BaseDialog(style, game) {
			@Override
			public void initGroup() {
				groupDialog = new GroupAvatar(mainGame, this);
			}
		};
		dialogDatTen = new BaseDialog(style, game) {
			@Override
			public void initGroup() {
				groupDialog = new GroupDatTen(mainGame, this);
			}
		};
		dialogChangePass = new BaseDialog(style, game) {
			@Override
			public void initGroup() {
				groupDialog = new GroupChangePass(mainGame, this);
			}
		};
		dialogTaoBan = new BaseDialog(style, game) {
			@Override
			public void initGroup() {
				groupDialog = new GroupTaoBan(mainGame, this);
			}

			@Override
			public void onShow() {
				((GroupTaoBan) groupDialog).onShow();
				super.onShow();
			}
		};
		dialogToiban = new BaseDialog(style, game) {
			@Override
			public void initGroup() {
				groupDialog = new GroupToiban(mainGame, this);
			}
		};
		dialogSetting = new BaseDialog(style, game) {
			@Override
			public void initGroup() {
				groupDialog = new GroupSetting(mainGame, this);
			}
		};
		dialogDoiThuong = new BaseDialog(style, game) {
			@Override
			public void initGroup() {
				groupDialog = new GroupDoiThuong(mainGame, this);
			}

			@Override
			public void onShow() {
				((GroupDoiThuong) groupDialog).onShow();
				super.onShow();
			}
		};
		dialogThongTin = new DialogThongTin(style, game);
		dialogHomThu = new DialogHomThu(style, game);
		dialogNapTien = new DialogNapTien(style, game);
		dialogRutTien = new DialogRutTien(style, game);
		dialogHuongDan = new DialogHuongDan(style, game);
		dialogGiftMoney = new DialogGiftMoney(style, game);
		dialogMoiBan = new DialogMoiBan(style, game);
		dialogVipLevelUp = new DialogVipLevelUp(style, game);
		dialogTopNgay = new DialogTopNgay(style, game);
		dialogHuongDanTaiXiu = new DialogHuongDanTaiXiu(style, game);
		dialogHelperPoker = new DialogHelperPoker(style, game);
		dialogInfoTaiXiu = new DialogInfoTaiXiu(style, game);
		dialogLSTaiXiu = new DialogLSTaiXiu(style, game);
		dialogHistoryBauCua = new DialogHistoryBauCua(style, game);
		dialogHistoryPoker = new DialogHistoryPoker(style, game);
		// A dialog left out of this list is not added to trongSuot here, so it is neither drawn
		// with the others nor hidden by hideDialogs.
		BaseDialog[] all = { dialogThongBao, dialogConfirm, dialogConfirm3, dialogWaitting, dialogForgetPass,
				dialogNhapSDT, dialogAvatar, dialogDatTen, dialogChangePass, dialogTaoBan, dialogToiban,
				dialogSetting, dialogDoiThuong, dialogThongTin, dialogHomThu, dialogNapTien, dialogRutTien,
				dialogHuongDan, dialogGiftMoney, dialogMoiBan, dialogVipLevelUp, dialogTopNgay,
				dialogHuongDanTaiXiu, dialogHelperPoker, dialogInfoTaiXiu, dialogLSTaiXiu,
				dialogHistoryBauCua, dialogHistoryPoker };
		for (BaseDialog dialog : all) {
			trongSuot.addActor(dialog);
		}
		BaseDialog[] noCloseButton = { dialogSetting, dialogDoiThuong, dialogHuongDan, dialogHomThu, dialogThongTin, dialogMoiBan,
				dialogVipLevelUp, dialogTopNgay, dialogHuongDanTaiXiu, dialogHelperPoker, dialogInfoTaiXiu, dialogHistoryBauCua, dialogLSTaiXiu, dialogHistoryPoker };
		// These get hideOnTapOutside set; the rest keep the BaseDialog default.
		for (BaseDialog dialog : noCloseButton) {
			dialog.hideOnTapOutside = true;
		}
		keyboard = new Keyboard();
		keyboard2 = new Keyboard();
		toast2 = new Toast();
		trongSuot.addActor(keyboard);
		trongSuot.addActor(keyboard2);
		trongSuot.addActor(toast2);
	}

	/** Shows the stage of that state and hands it the input. */
	public void setStage(StateGame state) {
		stateGame = state;
		// Going back to login hides each mini-game's group, so none stays open over the login
		// stage.
		if (state == StateGame.LOGIN) {
			currenStage = login;
			taiXiuStage.group.setVisible(false);
			bauCuaStage.group.setVisible(false);
			pokerMiniStage.group.setVisible(false);
			xengStage.group.setVisible(false);
		} else if (state == StateGame.ROOM) {
			currenStage = room;
		} else {
			currenStage = menu;
			fitSelectGame.openStage();
		}
		// openStage runs on the chosen stage for every state; setInput(null) then rebuilds the
		// input chain for it without reordering the mini-games.
		currenStage.openStage();
		setInput(null);
	}

	/** Shows the table of that game. type (1 for a 9-seat table) is not trusted: it comes from the last row tapped. */
	public void setCasino(int gameID, int type) {
		// Game ids map to stages here; any id not listed, for example 5, falls back to
		// casinoStage.
		if (gameID == 9) {
			curentCasino = xocDiaStage;
		} else if (gameID == 3) {
			curentCasino = mauBinhStage;
		} else if (gameID == 0 || gameID == 1 || gameID == 6 || gameID == 11) {
			curentCasino = hasMasterStage;
		} else {
			curentCasino = casinoStage;
		}
		// Only a non-null state is saved, so going from one table straight to another keeps the
		// state from before the first table: after MENU, table, table, backState is still MENU.
		if (stateGame != null) {
			backState = stateGame;
		}
		stateGame = null;
		currenStage = curentCasino;
		currenStage.openStage();
		setInput(null);
	}

	/** Puts that mini-game on top; input follows the drawing order: the dialogs, the mini-games, then the stage. */
	public void setInput(Stage stage) {
		// A stage outside miniGames, such as the room stage, leaves the order as it is; the chain
		// is still rebuilt.
		if (stage != null && miniGames.remove(stage)) {
			miniGames.add(stage);
		}
		input.clear();
		input.addProcessor(trongSuot);
		// With the starting order, the chain is trongSuot, xeng, pokerMini, bauCua, taiXiu, then
		// fitSelectGame on the menu, then the current stage.
		for (int i = miniGames.size() - 1; i >= 0; i--) {
			input.addProcessor(miniGames.get(i));
		}
		// fitSelectGame joins the chain only while the menu is current, matching update and draw.
		if (currenStage == menu) {
			input.addProcessor(fitSelectGame);
		}
		input.addProcessor(currenStage);
	}

	public void disableAllDialog() {
		hideDialogs(null);
	}

	/** As disableAllDialog, but a notice on screen stays. */
	public void disableAllDialog2() {
		hideDialogs(dialogThongBao);
	}

	/**
	 * Hides both keyboards without calling their listeners, then every BaseDialog child of
	 * trongSuot except keep; with keep null, all of them are hidden.
	 */
	private void hideDialogs(BaseDialog keep) {
		keyboard.onHide();
		keyboard2.onHide();
		// Iterates over a copy of the children, so the loop is unaffected if an onHide adds or
		// removes actors.
		for (Actor actor : new Array<Actor>(trongSuot.getActors())) {
			if (actor instanceof BaseDialog && actor != keep) {
				((BaseDialog) actor).onHide();
			}
		}
	}

	/**
	 * Acts in the same order as draw; the mini-games act every frame, even while their groups are
	 * hidden at login, and trongSuot acts last.
	 */
	@Override
	protected void update(float delta) {
		currenStage.act(delta);
		if (currenStage == menu) {
			fitSelectGame.act(delta);
		}
		for (Stage stage : miniGames) {
			stage.act(delta);
		}
		trongSuot.act(delta);
	}

	/**
	 * The current stage draws with viewport and the icons and mini-games with viewport2; viewport
	 * is applied again before trongSuot, so the dialogs use the first viewport's screen area.
	 */
	@Override
	protected void draw(float delta) {
		viewport.apply();
		currenStage.draw();
		viewport2.apply();
		if (currenStage == menu) {
			fitSelectGame.draw();
		}
		for (Stage stage : miniGames) {
			stage.draw();
		}
		viewport.apply();
		trongSuot.draw();
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(input);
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
	public void dispose() {
	}
}
