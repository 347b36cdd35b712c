/*
 * Builds and refreshes a dialog page of player details: a profile section (avatar, name, ID,
 * balances, account buttons) and two tabs that switch between per-game win/loss counts and
 * gift-exchange records. initGroup creates every actor once and lays it out from the background
 * image and the info frame. onShow needs those actors, so it must run after initGroup; it fills
 * them from a MainInfo and rebuilds both scroll lists each time. The tab buttons and their groups
 * move together: the pressed tab is disabled and orange with its group visible, while the other is
 * enabled, white and hidden. Which account buttons appear depends on the main screen's state, the
 * login type and flags in BaseInfo.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.object.HistoryGift;
import com.sytalix.vn.object.LevelVip;
import com.sytalix.vn.object.MainInfo;
import com.sytalix.vn.screens.MainScreen;
import com.sytalix.vn.statics.Res;
import com.sytalix.vn.utils.HttpImage;

public class GroupThongTin extends BaseGroup {
	public Image avata;
	private MyButton btnDoiten;
	public Image khung_avata;
	public Label lblXu;
	public Label lblChip;
	public Label lblGT;
	public Label lblXephang;
	public Label lblQuyenloi;
	public Label lblThang, lblThua, lblMoney;
	public Image bgthang, bgThua, bgGT, bgMoney;
	public Label lblID;
	public Label lblEmail;
	public Label lblName;
	private MyButton btnChangPass;
	private Image bg_khung_info, light_1, light_2;
	private MyButton btnSuaAnh;
	private Group gr_canhan, gr_game_history, gr_trade_history;
	private MyButton btn_game_history;
	private MyButton btn_trade_history;
	public Label lbl_dukien;
	public Label lbl_dukien2;
	private Image bg_history;
	private Image bkg;
	public Label lblTitleHistory;
	private MyButton btnActive;
	private Label lblActive;
	private Label lblBaner;
	private ScrollPane scrollThangthua;
	private ScrollPane scrollGetGiftHistory;
	/**
	 * Star display of the VIP level; onShow sets it from BaseInfo's own mainInfo, not from the
	 * info passed in.
	 */
	LevelVip levelVip;

	public GroupThongTin(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	/**
	 * Fills the page for one player and resets it to the play-history tab. The scroll lists are
	 * rebuilt on every call, so repeated calls never stack old rows.
	 */
	public void onShow(MainInfo info) {
		gr_canhan.setVisible(true);
		gr_game_history.setVisible(true);
		gr_trade_history.setVisible(false);
		btn_trade_history.setDisabled(false, Color.WHITE);
		btn_game_history.setDisabled(true, Color.ORANGE);

		if (BaseInfo.gI().isDoiThuong == 0) {
			gr_trade_history.setVisible(false);
			btn_trade_history.setVisible(false);
			// With exchange turned off, the play-history button moves into the hidden exchange
			// button's slot, so no gap is left at the frame's left edge.
			btn_game_history.setPosition(btn_trade_history.getX(), btn_trade_history.getY());
		}

		// The rename, password and avatar buttons show only in MENU, ROOM and VIPFREE. Elsewhere
		// all three are hidden, and btnActive keeps whatever visibility it already had.
		if (mainGame.mainScreen.stateGame != MainScreen.StateGame.MENU && mainGame.mainScreen.stateGame != MainScreen.StateGame.ROOM && mainGame.mainScreen.stateGame != MainScreen.StateGame.VIPFREE) {
			btnDoiten.setVisible(false);
			btnChangPass.setVisible(false);
			btnSuaAnh.setVisible(false);
		} else {
			btnDoiten.setVisible(true);
			btnSuaAnh.setVisible(true);
			btnActive.setVisible(!BaseInfo.gI().showActive);
			// Login type 2 never gets the change-password button. Any other type gets it only
			// while chargingStatus is true.
			if (mainGame.myPref.getTypeLogin() == 2) {
				btnChangPass.setVisible(false);
			} else {
				if (mainGame.myPref.getTypeLogin() != 2) {
					if (BaseInfo.gI().chargingStatus) {
						btnChangPass.setVisible(true);
					} else {
						btnChangPass.setVisible(false);
					}
				}
			}

		}
		if (info.nick.equals(BaseInfo.gI().mainInfo.nick)) {
			lblEmail.setVisible(false);
		} else {
			lblEmail.setVisible(false);
		}

		// The bundled avatar at idAvata is set before HttpImage receives the image and link, so
		// the image already has a drawable at that point. An empty link uses the bundled avatar
		// only.
		if (!info.link_Avatar.equals("")) {
			try {
				avata.setVisible(true);
				avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[info.idAvata]));
				new HttpImage(avata, info.link_Avatar);
			} catch (Exception e) {
				avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[info.idAvata]));
				e.printStackTrace();
			}

		} else {
			avata.setVisible(true);
			avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[info.idAvata]));
		}

		String name = "";
		// Names over 9 characters are cut to 9 plus an ellipsis, e.g. "abcdefghijk" (11) becomes
		// "abcdefghi...", so they fit the 200 px label.
		if (info.displayname.length() > 9) {
			name = info.displayname.substring(0, 9) + "...";

		} else {
			name = info.displayname;
		}
		lblName.setText("Tên: " + name);
		lblID.setText("ID: " + info.userID);
		// Besides rebuilding the list, this also writes the total win and loss labels.
		createScollThangthua(info.soLanThang, info.soLanThua);
		createScrollGetGiftHistory();
		lblXu.setText(" Xu: " + BaseInfo.formatMoney(info.money));
		lblChip.setText(" Chip: " + BaseInfo.formatMoney(info.moneyFree));
		lblQuyenloi.setText("Quyền lợi: ");
		lblXephang.setText("Xếp hạng: ");
		lblMoney.setText("Số tiền lớn nhất: " + BaseInfo.formatMoney(info.soTienMax));
		lblEmail.setText("SĐT : " + BaseInfo.gI().mainInfo.phoneNumber);
		lblGT.setText(info.dangnhapgannhat);
		levelVip.setNumStar(BaseInfo.gI().mainInfo.level_vip);
		// The activation label goes blank when a notice text exists or exchange is off; otherwise
		// it reads as activated. Listeners are cleared in both cases, so the tap handler from
		// initGroupGameHistory stops working after any onShow.
		if (Res.NOTI_ACTIVE.length() > 0 || BaseInfo.gI().isDoiThuong == 0) {
			lblActive.setText("");
			lblActive.clearListeners();
		} else {
			lblActive.setText("Tài Khoản: Đã kích hoạt!");
			lblActive.clearListeners();
		}
	}

	@Override
	public void initGroup() {
		bkg = new Image(ResourceManager.shared().bkg_dialog);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight() + 30);
		setOrigin(getWidth() / 2, getHeight() / 2);

		Label title = new Label("THÔNG TIN CÁ NHÂN", FontManager.getInstance().lblStyleNotoSans22(ResourceManager.shared().colorFontNew));
		title.setWidth(bkg.getWidth());
		title.setTouchable(Touchable.disabled);
		title.setAlignment(Align.center);
		title.setColor(Color.YELLOW);
		// Centred horizontally on the background, with its top 15 px below the background's top
		// edge.
		title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2, bkg.getY(Align.top) - title.getPrefHeight() - 15);
		addActor(title);

		bg_khung_info = new Image(ResourceManager.shared().atlasTuanTu.findRegion("khung_info"));
		bg_khung_info.setPosition(bkg.getX() + bkg.getWidth() / 2 - bg_khung_info.getWidth() / 2, bkg.getY() + 10);
		addActor(bg_khung_info);

		gr_canhan = new Group();
		gr_game_history = new Group();
		gr_trade_history = new Group();
		gr_trade_history.setVisible(false);
		// childrenOnly lets the group's children take touches while the group's own empty area
		// does not.
		gr_trade_history.setTouchable(Touchable.childrenOnly);

		addActor(gr_canhan);
		addActor(gr_game_history);
		addActor(gr_trade_history);

		bg_history = new Image(ResourceManager.shared().atlasTuanTu.findRegion("archivement"));
		bg_history.setSize(bg_history.getWidth() - 210, bg_history.getHeight() - 80);
		bg_history.setY(25);
		light_1 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("light_info"));
		light_2 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("light_info"));

		light_1.setPosition(bg_khung_info.getX(), bg_khung_info.getY() + 5);
		light_2.setPosition(light_1.getX(), bg_khung_info.getY(Align.top) - 95);
		btn_trade_history = new MyButton("LỊCH SỬ GIAO DỊCH", "btn_tab_dialog1", ResourceManager.shared().fontarial18) {
			@Override
			public void precessClicked() {
				// The pressed tab becomes disabled and orange so it cannot be pressed again; the
				// other tab returns to white and enabled.
				btn_trade_history.setDisabled(true, Color.ORANGE);
				btn_game_history.setDisabled(false, Color.WHITE);
				gr_trade_history.setVisible(true);
				gr_game_history.setVisible(false);

			}
		};

		btn_trade_history.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_tab_dialog2")));

		btn_game_history = new MyButton("LỊCH SỬ CHƠI", "btn_tab_dialog1", ResourceManager.shared().fontarial18) {
			@Override
			public void precessClicked() {
				btn_trade_history.setDisabled(false, Color.WHITE);
				btn_game_history.setDisabled(true, Color.ORANGE);
				gr_trade_history.setVisible(false);
				gr_game_history.setVisible(true);
			}
		};

		btn_game_history.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_tab_dialog2")));

		addActor(btn_trade_history);
		addActor(btn_game_history);

		// The play tab starts pressed, matching gr_trade_history starting hidden.
		btn_game_history.setDisabled(true, Color.ORANGE);

		// The trade tab sits 2 px inside the frame's left edge with its top flush to the frame's
		// top; the play tab is 10 px to its right at the same height.
		btn_trade_history.setPosition(bg_khung_info.getX() + 2, bg_khung_info.getY(Align.top) - btn_trade_history.getHeight());
		btn_game_history.setPosition(btn_trade_history.getX(Align.right) + 10, btn_trade_history.getY());

		// These run last because they position against bkg, bg_khung_info and the group sizes set
		// above; trade history also copies game history's size.
		initGroupCanhan();
		initGroupGameHistory();
		initGroupTradeHistory();
	}

	private void initGroupCanhan() {
		gr_canhan.setSize(bkg.getWidth(), bkg.getHeight() - 50);
		gr_canhan.setPosition(bkg.getX(), bkg.getY());

		avata = new Image(ResourceManager.shared().avatars[0]);
		khung_avata = new Image(ResourceManager.shared().atlasTuanTu.findRegion("khung_avata"));
		khung_avata.setTouchable(Touchable.disabled);
		lblName = new Label("", ResourceManager.shared().lblStyleTahoma18);
		lblName.setSize(200, 25);
		lblName.setColor(Color.WHITE);

		lblName.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The super call keeps ClickListener's own click handling before the state check.
				super.clicked(event, x, y);
				// A name tap opens the rename dialog in MENU, ROOM and VIPFREE, the states that
				// show the rename button.
				if (mainGame.mainScreen.stateGame == MainScreen.StateGame.MENU || mainGame.mainScreen.stateGame == MainScreen.StateGame.ROOM || mainGame.mainScreen.stateGame == MainScreen.StateGame.VIPFREE) {
					if (!mainGame.mainScreen.dialogDatTen.isShowing) {
						mainGame.mainScreen.dialogDatTen.onShow();
					}
					// The dialog passed to the constructor closes whether or not the rename dialog
					// was already showing.
					dialog.onHide();
				}
			}
		});

		btnDoiten = new MyButton("Đổi tên", "btn_dialog", ResourceManager.shared().fonttahoma18, Color.BLACK) {
			@Override
			public void precessClicked() {
				// In any state the info dialog closes and the rename dialog opens.
				mainGame.mainScreen.dialogThongTin.onHide();
				if (!mainGame.mainScreen.dialogDatTen.isShowing) {
					mainGame.mainScreen.dialogDatTen.onShow();
				}

			}
		};
		// The rename button is widened by 20 px, and the password, avatar and activation buttons
		// copy its size so the button column lines up.
		btnDoiten.setSize(btnDoiten.getWidth() + 20, btnDoiten.getHeight());
		btnActive = new MyButton("Kích hoạt", "btn_dialog", ResourceManager.shared().fonttahoma18, Color.valueOf("003300")) {
			@Override
			public void precessClicked() {
				// Activation goes through a confirm dialog showing NOTI_ACTIVE. The first listener
				// sends SMS_ACTIVE to PHONE_ACTIVE only when Res.onClickOk is set. The second sets
				// IS_ACTIVE only when it is not.
				mainGame.mainScreen.dialogConfirm.onShow(Res.NOTI_ACTIVE, "", new ChildScrListener() {

					@Override
					public void onChildScrDismiss() {
						if (Res.onClickOk) {
							mainGame.ui.onSendSMS(Res.SMS_ACTIVE, Res.PHONE_ACTIVE);
						}
					}
				}, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
						if (!Res.onClickOk) {
							if (!Res.IS_ACTIVE) {

								Res.IS_ACTIVE = true;
							}

						}
					}
				});
			}
		};
		btnActive.setColorText(Color.valueOf("0033FF"));
		btnActive.setVisible(false);

		lblXu = new Label("", ResourceManager.shared().lblStyleTahoma18);
		lblXu.setColor(Color.YELLOW);
		lblChip = new Label("", ResourceManager.shared().lblFontNew20);
		lblChip.setColor(Color.YELLOW);
		Image img_xu = new Image(ResourceManager.shared().atlasTuanTu.findRegion("chipMenu"));
		Image img_chip = new Image(ResourceManager.shared().atlasTuanTu.findRegion("chipFreeMenu"));
		img_xu.setSize(20, 20);
		img_chip.setSize(20, 20);

		btnChangPass = new MyButton("Đổi mật khẩu", "btn_dialog", ResourceManager.shared().fonttahoma18, Color.BLACK) {
			@Override
			public void precessClicked() {
				// The info dialog always closes first; the change-password dialog opens only in
				// the three editing states.
				mainGame.mainScreen.dialogThongTin.onHide();
				if (mainGame.mainScreen.stateGame == MainScreen.StateGame.MENU || mainGame.mainScreen.stateGame == MainScreen.StateGame.ROOM || mainGame.mainScreen.stateGame == MainScreen.StateGame.VIPFREE)
					mainGame.mainScreen.dialogChangePass.onShow();
			}
		};
		btnChangPass.setSize(btnDoiten.getWidth(), btnDoiten.getHeight());

		btnSuaAnh = new MyButton("Đổi Avatar", "btn_dialog", ResourceManager.shared().fonttahoma18, Color.BLACK) {
			@Override
			public void precessClicked() {
				if (mainGame.mainScreen.stateGame == MainScreen.StateGame.MENU || mainGame.mainScreen.stateGame == MainScreen.StateGame.ROOM || mainGame.mainScreen.stateGame == MainScreen.StateGame.VIPFREE) {
					// The avatar dialog opens and this dialog closes only if the avatar dialog was
					// not already showing; otherwise the tap does nothing.
					if (!mainGame.mainScreen.dialogAvatar.isShowing) {
						mainGame.mainScreen.dialogAvatar.onShow();
						dialog.onHide();
					}
				}

			}
		};

		levelVip = new LevelVip(15, 15);
		levelVip.setTouchable(Touchable.disabled);
		// getWidth reports the unscaled width, so the centring below multiplies it by the same 1.6
		// factor.
		levelVip.setScale(1.6F);

		btnSuaAnh.setSize(btnDoiten.getWidth(), btnDoiten.getHeight());
		lblID = new Label("", ResourceManager.shared().lblStyleTahoma18);
		lblID.setColor(Color.WHITE);
		lblXephang = new Label("", ResourceManager.shared().lblFontNew20);
		lblXephang.setColor(Color.WHITE);
		lblQuyenloi = new Label("", ResourceManager.shared().lblFontNew20);
		lblQuyenloi.setColor(Color.WHITE);
		lblThang = new Label("Số lần thắng:", ResourceManager.shared().lblFontNew20);
		lblThua = new Label("Số lần thua:", ResourceManager.shared().lblFontNew20);
		lblMoney = new Label("Số tiền lớn nhất:", ResourceManager.shared().lblFontNew20);
		lblGT = new Label("Giới tính:", ResourceManager.shared().lblFontNew20);
		lblEmail = new Label("Email: ", ResourceManager.shared().lblFontNew20);
		lblEmail.setWidth(300);
		lblEmail.setAlignment(Align.left);
		lblEmail.setWrap(true);
		bgthang = new Image(ResourceManager.shared().atlasTuanTu.findRegion("Viet_thong_tin"));
		bgThua = new Image(ResourceManager.shared().atlasTuanTu.findRegion("Viet_thong_tin"));
		bgGT = new Image(ResourceManager.shared().atlasTuanTu.findRegion("Viet_thong_tin"));
		bgMoney = new Image(ResourceManager.shared().atlasTuanTu.findRegion("Viet_thong_tin"));

		bgthang.setWidth(276);
		bgThua.setWidth(bgthang.getWidth());
		bgGT.setWidth(bgthang.getWidth());
		bgMoney.setWidth(bgthang.getWidth());
		avata.setSize(100, 100);
		khung_avata.setSize(avata.getWidth(), avata.getHeight());
		// The frame is 100x100 and sits 60 px in from the background's left. Its bottom is
		// 100*1.5+10 = 160 px below the background's top, so its top is 60 px below it.
		khung_avata.setPosition(bkg.getX() + 60, bkg.getY(Align.top) - khung_avata.getHeight() * 1.5F - 10);
		// The avatar is centred on the frame; since both are 100x100, they share the same corner.
		avata.setPosition(khung_avata.getX(Align.center) - avata.getWidth() / 2, khung_avata.getY(Align.center) - avata.getHeight() / 2);
		levelVip.setPosition(avata.getX(Align.center) - (levelVip.getWidth() * 1.6F) / 2, avata.getY() + 8);

		// The button column is anchored at a fixed point, and each next button sits 3 px below the
		// one above.
		btnSuaAnh.setPosition(410, 285);
		btnDoiten.setPosition(btnSuaAnh.getX(), btnSuaAnh.getY() - btnDoiten.getHeight() - 3);
		btnChangPass.setPosition(btnSuaAnh.getX(), btnDoiten.getY() - btnChangPass.getHeight() - 3);
		lblName.setPosition(avata.getX() + avata.getWidth() + 5, avata.getY() + avata.getHeight() - 40);
		lblID.setPosition(lblName.getX(), lblName.getY() - 7);
		lblXephang.setPosition(lblID.getX(), lblID.getY() - 25);
		img_xu.setPosition(lblID.getX(), lblID.getY() - 33);
		img_chip.setPosition(img_xu.getX(), img_xu.getY() - 25);
		lblXu.setPosition(img_xu.getX() + img_xu.getWidth() + 5, img_xu.getY(Align.center));
		lblChip.setPosition(img_chip.getX() + img_chip.getWidth() + 5, img_chip.getY(Align.center));
		lblEmail.setPosition(lblID.getX(), lblChip.getY() - 50);
		lblQuyenloi.setPosition(lblXephang.getX(), lblXephang.getY() - 105);
		// The four 276 px stat boxes form two columns, each 20 px from gr_canhan's centre. The
		// bottom row is at y 40, and the top row starts 10 px above the bottom row's top edge.
		bgThua.setPosition(gr_canhan.getX(Align.center) - bgThua.getWidth() - 20, 40);
		bgMoney.setPosition(gr_canhan.getX(Align.center) + 20, 40);
		bgthang.setPosition(gr_canhan.getX(Align.center) - bgThua.getWidth() - 20, bgThua.getY(Align.top) + 10);
		bgGT.setPosition(bgMoney.getX(), bgthang.getY());
		// Each stat label is inset 18 px, centred vertically on its box, then lifted 5 px.
		lblThang.setPosition(bgthang.getX() + 18, bgthang.getY(Align.center) - lblThang.getHeight() / 2 + 5);
		lblThua.setPosition(bgThua.getX() + 18, bgThua.getY(Align.center) - lblThua.getHeight() / 2 + 5);
		lblGT.setPosition(bgGT.getX() + 18, bgGT.getY(Align.center) - lblGT.getHeight() / 2 + 5);
		lblMoney.setPosition(bgMoney.getX() + 18, bgMoney.getY(Align.center) - lblMoney.getHeight() / 2 + 5);
		btnActive.setSize(btnSuaAnh.getWidth(), btnSuaAnh.getHeight());
		// The activation button starts at the avatar's right edge, with its top 15 px above the
		// avatar's bottom.
		btnActive.setPosition(avata.getX(Align.right), avata.getY() - btnActive.getHeight() + 15);

		gr_canhan.addActor(avata);
		gr_canhan.addActor(khung_avata);
		gr_canhan.addActor(lblXu);
		gr_canhan.addActor(img_xu);
		gr_canhan.addActor(lblName);
		gr_canhan.addActor(btnChangPass);
		gr_canhan.addActor(btnSuaAnh);
		gr_canhan.addActor(btnActive);
		gr_canhan.addActor(btnDoiten);
		gr_canhan.addActor(lblID);

	}

	private void initGroupGameHistory() {
		// The group is 350 px narrower and 200 px shorter than the background;
		// initGroupTradeHistory copies this size.
		gr_game_history.setSize(bkg.getWidth() - 350, bkg.getHeight() - 200);

		lblBaner = new Label("           Game                      Thắng / Thua                  ", ResourceManager.shared().lblFontNew18);
		lblBaner.setAlignment(Align.center);
		lblBaner.setColor(Color.ORANGE);
		lblBaner.setWidth(gr_game_history.getWidth());
		// The header text uses spaces to line up over the name and count columns of each row.
		lblBaner.setPosition(80, gr_game_history.getHeight() - 60);

		lblActive = new Label("User chưa kích hoạt! Kích hoạt ngay?", ResourceManager.shared().lblFontNew18);
		lblActive.setColor(Color.ORANGE);
		lblActive.setPosition(5, 190);

		lblActive.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.dialogConfirm.onShow(Res.NOTI_ACTIVE, "", new ChildScrListener() {

					@Override
					public void onChildScrDismiss() {
						if (Res.onClickOk) {
							mainGame.ui.onSendSMS(Res.SMS_ACTIVE, Res.PHONE_ACTIVE);
						}
					}
				});
			}
		});

		gr_game_history.addActor(lblBaner);
		gr_game_history.addActor(lblActive);

		gr_game_history.setTouchable(Touchable.childrenOnly);
		// toFront moves the group after its siblings added in initGroup, including the tab
		// buttons, so it draws above them and gets touches first where they overlap.
		gr_game_history.toFront();
	}

	private void initGroupTradeHistory() {
		gr_trade_history.setSize(gr_game_history.getWidth(), gr_game_history.getHeight());

		lblTitleHistory = new Label("Ngày                            Vật Phẩm", ResourceManager.shared().lblFontNew18);
		lblTitleHistory.setColor(Color.ORANGE);
		lblTitleHistory.setWidth(gr_trade_history.getWidth());
		lblTitleHistory.setPosition(50, gr_trade_history.getHeight() - 60);

		lbl_dukien = new Label("Dự kiến: ", ResourceManager.shared().lblFontNew18);
		lbl_dukien.setColor(Color.ORANGE);
		lbl_dukien.setWidth(lbl_dukien.getPrefWidth());

		// theDuKien is read only here, so later changes to it are not shown unless the label is
		// rebuilt.
		lbl_dukien2 = new Label(BaseInfo.gI().theDuKien + "", ResourceManager.shared().lblFontNew16);
		lbl_dukien.setPosition(10, 50);
		lbl_dukien2.setPosition(lbl_dukien.getX(Align.right) + 2, lbl_dukien.getY());

		gr_trade_history.addActor(lblTitleHistory);
	}

	/** Parses one "idGame-count" entry of wins and losses into a display row. */
	class InfoThangthua {
		String infoThangthua;
		String namegame;
		int thangNumber;
		int thuaNumber;
		public InfoThangthua() {
			
		}
		/**
		 * Expects "id-count" pairs for the same game. For example, "1-12" and "1-5" give "Tiến
		 * lên", "12 / 5", 12 and 5. An unlisted id such as 7 keeps "Game", and id 4 gets two
		 * leading spaces. Counts are trimmed only for the numbers, not for the display text. Bad
		 * numbers throw NumberFormatException, and a missing '-' throws
		 * ArrayIndexOutOfBoundsException; both propagate to the caller.
		 */
		public void setInfo(String thang, String thua) {
			int idGame = Integer.parseInt(thang.split("-")[0]);
			namegame = "Game";
			switch (idGame) {
			case 0:
				namegame = "Phỏm";
				break;
			case 1:
				namegame = "Tiến lên";
				break;
			case 2:
				namegame = "Xì tố";
				break;
			case 3:
				namegame = "Mậu binh";
				break;
			case 4:
				namegame = "Ba cây";
				infoThangthua = " " + thang.split("-")[1] + " / " + thua.split("-")[1];
				break;
			case 5:
				namegame = "Liêng";
				break;
			case 6:
				namegame = "Sâm";
				break;
			case 8:
				namegame = "Poker";
				break;
			default:
				break;
			}
			if (idGame == 4) {
				infoThangthua = "  " + thang.split("-")[1] + " / " + thua.split("-")[1];
			} else {
				infoThangthua = thang.split("-")[1] + " / " + thua.split("-")[1];
			}
			thangNumber = Integer.parseInt(thang.split("-")[1].trim());
			thuaNumber = Integer.parseInt(thua.split("-")[1].trim());
		}
	}
	/**
	 * Both arguments are comma-separated lists paired by index. For example, "0-3,1-7" with
	 * "0-2,1-1" gives rows Phỏm 3 / 2 and Tiến lên 7 / 1, with totals of 10 wins and 3 losses.
	 * listThua needs at least as many entries as listThang.
	 */
	private void createScollThangthua(String thang, String thua) {
		mainGame.removeActor(scrollThangthua);
		String[] listThang = thang.split(",");
		String[] listThua = thua.split(",");
		
		Table table = new Table();
		table.pad(0f).defaults().expandY().space(2);
		int nThang = 0, nThua = 0;
		try {
			for (int i = 0; i < listThang.length; i++) {
				InfoThangthua info = new InfoThangthua();
				info.setInfo(listThang[i],listThua[i]);
				nThang += info.thangNumber;
				nThua += info.thuaNumber;

				table.row();
				Group group0 = new Group();
				Image img = new Image(ResourceManager.shared().atlasTuanTu.findRegion("thong_tin_nguoi_choi"));
				img.setSize(img.getWidth() - 10, img.getHeight() - 15);
				Label namegame = new Label("TLMN", ResourceManager.shared().lblFontNew18);
				Label lblinfo = new Label("1/1", ResourceManager.shared().lblFontNew18);
				lblinfo.setWidth(200);
				lblinfo.setAlignment(Align.center);
				lblinfo.setColor(Color.WHITE);
				namegame.setText(info.namegame);
				namegame.setColor(Color.WHITE);
				lblinfo.setText(info.infoThangthua);
				namegame.setPosition(160, 10);
				// The fifth row (i == 4) puts its count 5 px further left than the others.
				if (i == 4) {
					lblinfo.setPosition(295, 10);
				} else {
					lblinfo.setPosition(300, 10);
				}

				group0.addActor(namegame);
				group0.addActor(lblinfo);

				// The region's size, shrunk by 10x15, sets each row's size, plus 2 px of height.
				group0.setSize(img.getWidth(), img.getHeight() + 2);
				table.add(group0);
			}

			lblThang.setText("Số lần thắng: " + nThang);
			lblThua.setText("Số lần thua: " + nThua);
		} catch (Exception e) {
			e.printStackTrace();
		}

		scrollThangthua = new ScrollPane(table, ResourceManager.shared().skinThanbai);
		// Only vertical scrolling is allowed. The pane is 75 px shorter than the group, leaving
		// room for the header.
		scrollThangthua.setScrollingDisabled(true, false);
		scrollThangthua.setSize(gr_game_history.getWidth(), gr_game_history.getHeight() - 75);
		scrollThangthua.setPosition(20, 5);
		gr_game_history.addActor(scrollThangthua);
		// The group is placed 40 px right of the frame's left edge, at the frame's bottom, on
		// every rebuild.
		gr_game_history.setPosition(bg_khung_info.getX() + 40, bg_khung_info.getY());
	}

	/**
	 * One row per entry of BaseInfo's arrayGiftHistory, each parsed by HistoryGift.setHistory. An
	 * empty list gives an empty, scrollable table.
	 */
	private void createScrollGetGiftHistory() {
		mainGame.removeActor(scrollGetGiftHistory);
		Table table = new Table();
		try {
			for (int i = 0; i < BaseInfo.gI().arrayGiftHistory.size(); i++) {
				HistoryGift historyGift = new HistoryGift();
				historyGift.setHistory(BaseInfo.gI().arrayGiftHistory.get(i));

				table.row();

				Group group0 = new Group();
				Label stt = new Label(i + "", ResourceManager.shared().lblFontNew16);
				Label name = new Label(historyGift.name, ResourceManager.shared().lblFontNew16);
				Label status = new Label(historyGift.status, ResourceManager.shared().lblFontNew16);
				Label date = new Label(historyGift.date, ResourceManager.shared().lblFontNew16);

				group0.addActor(name);
				group0.addActor(date);

				date.setX(40);
				// The name's x is computed before date gets its 250 px width below, so it follows
				// the date label's width as created from its text.
				name.setX(date.getX(Align.right) + 65);

				stt.setWidth(150);
				name.setWidth(250);
				status.setWidth(250);
				date.setWidth(250);
				group0.setSize(gr_trade_history.getWidth(), 40);
				table.add(group0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		scrollGetGiftHistory = new ScrollPane(table, ResourceManager.shared().skinThanbai);
		scrollGetGiftHistory.setScrollingDisabled(true, false);
		// The pane is 60 px narrower and 100 px shorter than the group and starts 30 px up.
		scrollGetGiftHistory.setSize(gr_trade_history.getWidth() - 60, gr_trade_history.getHeight() - 100);
		scrollGetGiftHistory.setPosition(0, 30);
		gr_trade_history.addActor(scrollGetGiftHistory);
		gr_trade_history.setPosition(bg_khung_info.getX() + 40, bg_khung_info.getY());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	/**
	 * Lets outside code set the activation button directly; onShow also sets it from BaseInfo's
	 * showActive in the editing states.
	 */
	public void showActive(boolean active) {
		btnActive.setVisible(active);
	}

}
