/*
 * Table lobby for the selected card game. The lobby has header buttons that change the server-side
 * sort, a scroll list of tables rebuilt from server data, and a logo chosen from
 * screen.game.gameID each time the stage opens. Each sort button flips a direction flag in
 * BaseInfo, sets type_sort, shows the waiting dialog and asks the server for a fresh room list.
 * createScollPane replaces every row. Clicking a row copies that table's limits into BaseInfo,
 * then either prompts a top-up, opens the money dialog, or sends a join request, depending on
 * balance and game.
 */
package com.sytalix.vn.stagegame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.actor.NumberPlayer;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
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
import com.sytalix.vn.dialog.naptien.GroupNapTien2;
import com.sytalix.vn.items.MyImage;
import com.sytalix.vn.object.TableItem;
import com.sytalix.vn.screens.MainScreen;
import com.sytalix.vn.statics.Res;

import java.util.ArrayList;

public class RoomStage extends VipFreeStage {
	private long moneyVip = -1000;
	private long moneyFree = -1000;
	TextureRegionDrawable room1 = new TextureRegionDrawable(ResourceManager
			.shared().atlasTuanTu.findRegion("room"));
	TextureRegionDrawable room2 = new TextureRegionDrawable(ResourceManager
			.shared().atlasTuanTu.findRegion("room"));
	private Image bg;
	private Image gameName;
	private Table table;
	private MyButton btn_sort_muccuoc, btn_sort_muccuoc_max, btn_sort_bancuoc,
	btn_sort_songuoi, btn_status;
	public MyButton btn_createTable, btn_goTable;
	private ScrollPane scrollPane;

	public RoomStage(final MainScreen screen) {
		super(screen);
	
		// The background texture's own size is used below to centre both the bg image and the
		// scroll pane.
		Texture texture = new Texture(Gdx.files.internal("data/bgRoom.png"));
		bg = new Image(ResourceManager.shared().atlasTuanTu
				.findRegion("bg_room"));
		bg.setPosition(texture.getWidth() / 2 - bg.getWidth() / 2,
				texture.getHeight() / 2 - bg.getHeight() / 2);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		gameName = new Image(ResourceManager.shared().atlasTuanTu
				.findRegion("game_sam"));
	
		background.setDrawable(new TextureRegionDrawable(
				new TextureRegion(texture)));
		table = new Table();
		
		btn_mail.setVisible(true);
		btn_voteGame.setVisible(true);
		btn_inviteFb.setVisible(true);
		btn_claimGift.setVisible(false);
		btn_rule.clearListeners();
		btn_rule.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Maps the game id to a help page number. Ids not listed here, such as 7, 10 or
				// 12, open nothing.
				switch (screen.game.gameID) {
				case 0:// phom
					screen.dialogHuongDan.onshow2(5);
					break;
				case 1: // tlmn
					screen.dialogHuongDan.onshow2(2);
					break;
				case 2: // xito
					screen.dialogHuongDan.onshow2(8);
					break;
				case 3: // maubinh
					screen.dialogHuongDan.onshow2(4);
					break;
				case 4: // bacay
					screen.dialogHuongDan.onshow2(9);
					break;
				case 5: // lieng
					screen.dialogHuongDan.onshow2(6);
					break;
				case 6: // sam
					screen.dialogHuongDan.onshow2(3);
					break;
				case 8: // poker
					screen.dialogHuongDan.onshow2(7);
					break;
				case 9: // xocdia
					screen.dialogHuongDan.onshow2(1);
					break;
				case 11: // tlmnsolo
					screen.dialogHuongDan.onshow2(2);
					break;
				case 13: // chan
					screen.dialogHuongDan.onshow2(10);
					break;
				}
			}
		});
		
		btn_exit.clearListeners();
		btn_exit.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The stage switches to the menu locally first, then tells the server the player
				// left the room.
				screen.setStage(MainScreen.StateGame.MENU);
				SendData.sendExitRoom();
			}
		});
		btn_sort_muccuoc = new MyButton("", "btn_muccuoc", -1,FontManager.getInstance().font_notoSans18) {
			@Override
			public void precessClicked() {
				screen.dialogWaitting.onShow();
				BaseInfo.gI().sort_giam_dan_muccuoc = !BaseInfo.gI().sort_giam_dan_muccuoc;
				// type_sort selects the column the server sorts by: 1 for table, 2 for bet level,
				// 3 for player count.
				BaseInfo.gI().type_sort = 2;
				SendData.onUpdateRoom();
			}
		};
		btn_sort_muccuoc_max = new MyButton("Cần", "btn_default", -1,FontManager.getInstance().font_notoSans18) {
			@Override
			public void precessClicked() {
				screen.dialogWaitting.onShow();
				BaseInfo.gI().sort_giam_dan_muccuoc = !BaseInfo.gI().sort_giam_dan_muccuoc;
				BaseInfo.gI().type_sort = 2;
				SendData.onUpdateRoom();
			}
		};
		btn_sort_bancuoc = new MyButton("", "btn_nameTable", -1,FontManager.getInstance().font_notoSans18) {
			@Override
			public void precessClicked() {
				screen.dialogWaitting.onShow();
				BaseInfo.gI().sort_giam_dan_bancuoc = !BaseInfo.gI().sort_giam_dan_bancuoc;
				BaseInfo.gI().type_sort = 1;
				SendData.onUpdateRoom();
			}
		};
		btn_sort_songuoi = new MyButton("", "btn_player", -1,FontManager.getInstance().font_notoSans18) {
			@Override
			public void precessClicked() {
				screen.dialogWaitting.onShow();
				BaseInfo.gI().sort_giam_dan_nguoichoi = !BaseInfo.gI().sort_giam_dan_nguoichoi;
				BaseInfo.gI().type_sort = 3;
				SendData.onUpdateRoom();
			}
		};
		// The status header toggles the same player-count flag and uses sort type 3, just like
		// btn_sort_songuoi.
		btn_status = new MyButton("", "btn_status", -1,FontManager.getInstance().font_notoSans18) {
			@Override
			public void precessClicked() {
				screen.dialogWaitting.onShow();
				BaseInfo.gI().sort_giam_dan_nguoichoi = !BaseInfo.gI().sort_giam_dan_nguoichoi;
				BaseInfo.gI().type_sort = 3;
				SendData.onUpdateRoom();
			}
		};
		btn_createTable = new MyButton("", "btn_createTable", -1,FontManager.getInstance().font_notoSans18) {
			@Override
			public void precessClicked() {
				// The isShowing check keeps a second click from reopening a dialog that is already
				// up.
				if (!screen.dialogTaoBan.isShowing)
					screen.dialogTaoBan.onShow();
			}
		};

		btn_goTable = new MyButton("", "btn_goTable", -1,FontManager.getInstance().font_notoSans18) {
			@Override
			public void precessClicked() {
				if (!screen.dialogToiban.isShowing)
					screen.dialogToiban.onShow();
			}
		};
		btn_sort_bancuoc.setPosition(160, 405);
		// The headers are chained left to right, each placed a fixed gap past the previous
		// button's right edge.
		btn_sort_muccuoc.setPosition(btn_sort_bancuoc.getX(Align.right)
				+ 70, 400);
		btn_sort_songuoi.setPosition(btn_sort_muccuoc.getX(Align.right) + 80, 400);
		btn_status.setPosition(btn_sort_songuoi.getX(Align.right) + 50, 400);
		// This reads btn_chat's position before btn_chat is moved to the gift button's spot
		// further down, so the two lines must keep this order.
		btn_createTable.setPosition(btn_chat.getX() + 20, btn_chat.getY() - 2);
		btn_goTable.setPosition(btn_rule.getX() - 20, btn_rule.getY());
		
		gameName.setSize(170, 70);
		// With the 170x70 size set above, this puts the logo at x = 480 - 85 - 50 = 345 and y =
		// 540 - 70 - 10 = 460.
		gameName.setPosition(480 - gameName.getWidth() / 2 - 50, 540
				- gameName.getHeight() - 10);
		groupXu.setX(200);

		addActor(bg);
		
		addActor(btn_sort_bancuoc);
		addActor(btn_sort_muccuoc);
		addActor(btn_sort_songuoi);
		addActor(btn_status);

		addActor(btn_createTable);
		addActor(gameName);

		btn_chat.setPosition(btn_claimGift.getX(), btn_claimGift.getY());


		scrollPane = new ScrollPane(table);
		// Horizontal scrolling is disabled and vertical scrolling stays on, so the list only moves
		// up and down.
		scrollPane.setScrollingDisabled(true, false); // khong cho keo Xang
		scrollPane.setSize(700, 260);
		scrollPane.setPosition(texture.getWidth() / 2 - scrollPane.getWidth()
				/ 2, texture.getHeight() / 2 - scrollPane.getHeight() / 2 - 30);
		addActor(scrollPane);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if (BaseInfo.gI().mainInfo.money != moneyVip) {
			lblXu.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money)
					+ " Xu");
			lblXu.layout();
		}
		if (BaseInfo.gI().mainInfo.moneyFree != moneyFree) {
			lblChip.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.moneyFree)
					+ " Chip");
			lblChip.layout();
		}
		
	}
	
	/**
	 * Rebuilds the whole list: one row Group per TableItem, in list order, each with a clickable
	 * 700-px background and labels laid over it. If building any row throws, the stack trace is
	 * printed and the loop stops, keeping the rows already added. An empty list leaves the table
	 * blank.
	 */
	public void createScollPane(ArrayList<TableItem> listTable) {
		table.clear();
		final int size = listTable.size();
		for (int i = 0; i < size; i++) {
			try {
				final TableItem tableItem = listTable.get(i);
				Group gr = new Group();
				final MyImage bkg = new MyImage(room1);
				bkg.setWidth(700);
				bkg.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);

						// The row's limits go into shared BaseInfo before any check, so later
						// dialogs and the join use this table's values. The id is cast to short,
						// so ids above 32767 wrap.
						BaseInfo.gI().needMoney = tableItem.needMoney;
						BaseInfo.gI().maxUser = tableItem.maxUser;
						BaseInfo.gI().maxMoney = tableItem.maxMoney;
						BaseInfo.gI().idTable = (short) tableItem.id;
						long money;
						// Room 2 plays with the Xu balance and every other room plays with the
						// Chip balance. This matches the unit suffix the row labels use.
						if (BaseInfo.gI().roomId == 2) {
							money = BaseInfo.gI().mainInfo.money;
						} else {
							money = BaseInfo.gI().mainInfo.moneyFree;
						}
						// A player with no money at all is offered the card top-up tab. The
						// minimum-bet check below runs only when checkHettien is false.
						if (BaseInfo.gI().checkHettien()) {
							screen.dialogConfirm.onShow(
									"Bạn không còn tiền. Bạn có muốn nạp tiền không?", "",
									new ChildScrListener() {

										@Override
										public void onChildScrDismiss() {
											if (Res.onClickOk)
												screen.dialogNapTien
												.onShow(GroupNapTien2.TAB_NAPTHE);
										}
									});
						} else {
							if (money < BaseInfo.gI().needMoney) {
								screen.dialogConfirm.onShow("Bạn cần có ít nhất "
										+ BaseInfo.formatMoney(BaseInfo.gI().needMoney)
										+ "  Chip để vào bàn. Bạn muốn nạp thêm  Chip?",
										"",
										new ChildScrListener() {
											@Override
											public void onChildScrDismiss() {
												if (Res.onClickOk) {
													// An isCharging value of 10 routes the top-up to the
													// platform's in-app purchase UI; any other value
													// opens the IAP tab of the app's own top-up dialog.
													if (BaseInfo.gI().isCharging != 10) {
														screen.dialogNapTien
														.onShow(GroupNapTien2.TAB_IAP);
													} else {
														screen.game.ui.onShowInAppPurchase();
													}
												}
											}
										});
							} else {
								BaseInfo.gI().numberPlayer = BaseInfo.gI().maxUser = tableItem.maxUser;
								// Ids 8, 2 and 5 (poker, xito, lieng per the case comments below)
								// join an empty table directly. A table that already has players
								// first opens the money dialog with its minimum and maximum
								// amounts.
								if (screen.game.gameID == 8 || screen.game.gameID == 2 || screen.game.gameID == 5) {
									if (tableItem.nUser == 0) {
										SendData.onJoinTablePlay(BaseInfo.gI().mainInfo.nick,
												tableItem.id, "", -1);
										screen.dialogWaitting.onShow();
									} else
										screen.dialogRutTien.onShow(tableItem.needMoney,
												tableItem.maxMoney, 0, tableItem.id, 2, 0, 0);
								} else if(screen.game.gameID == 3 && BaseInfo.gI().isPlayPKMN) {
									screen.dialogThongBao.onShow("Trong khi chơi game Poker Mini không thể chơi game Mậu Binh");
								} else {
									screen.dialogWaitting.onShow();
									SendData.onJoinTablePlay(BaseInfo.gI().mainInfo.nick,
											tableItem.id, "", -1);
								}
							}
						}
					}
				});
				// Even-indexed rows (i = 0, 2, ...) get the room2 drawable; odd rows keep room1.
				if (i % 2 == 0) {
					bkg.setDrawable(room2);
				}
				// Row numbers are 1-based positions in the list, not table ids.
				Label lblTableName = new Label(" " + (i + 1), ResourceManager
						.shared().lblFontNew18);
				// The overlays ignore touches, so taps fall through to bkg and its listener.
				lblTableName.setTouchable(Touchable.disabled);
				
				lblTableName.setHeight(bkg.getHeight());
				lblTableName.setAlignment(Align.center);
				lblTableName.setWidth(180);
				// The columns are placed from the previous label's right edge. The table label
				// spans -15 to 165, the bet label starts at 160 and ends at 344, the player count
				// starts at 349 and the status icon at 364.
				lblTableName.setPosition(bkg.getX() - 15, 0);
				
				String typeM = "";
				// The unit suffix follows the same rule as the click handler: Xu in room 2, Chip
				// elsewhere.
				if (BaseInfo.gI().roomId == 2) {
					typeM = "  Xu";
				} else {
					typeM = "  Chip";
				}
				Label lblMucCuoc = new Label(BaseInfo.formatMoney(tableItem.money)+typeM, ResourceManager
						.shared().lblFontNew18);
				lblMucCuoc.setTouchable(Touchable.disabled);
				lblMucCuoc.setHeight(bkg.getHeight());
				lblMucCuoc.setWidth(184);
				lblMucCuoc.setAlignment(Align.center);
				lblMucCuoc.setPosition(lblTableName.getX(Align.right) - 5, 0);
				
				Label lblMaxCuoc = new Label(BaseInfo.formatMoney(tableItem.needMoney)+typeM, ResourceManager
						.shared().lblStyleTahoma18);
				lblMaxCuoc.setTouchable(Touchable.disabled);
				lblMaxCuoc.setHeight(bkg.getHeight());
				lblMaxCuoc.setAlignment(Align.center);
				lblMaxCuoc.setWidth(157);
				lblMaxCuoc.setPosition(lblMucCuoc.getX(Align.right), 0);
				Label lblPlayer = new Label(tableItem.nUser + "/"
						+ tableItem.maxUser, ResourceManager.shared().lblStyleTahoma18);
				lblPlayer.setTouchable(Touchable.disabled);
				
				lblPlayer.setWidth(180);
				lblPlayer.setHeight(bkg.getHeight());
				lblPlayer.setAlignment(Align.center);
				NumberPlayer status = new NumberPlayer(tableItem.nUser, tableItem.maxUser);
				
				status.setPosition(lblMucCuoc.getX(Align.right) + 20, 15);
				
				lblPlayer.setPosition(lblMucCuoc.getX(Align.right) + 5, 0);
				Image khoa = new Image(ResourceManager.shared().atlasTuanTu.findRegion("lock"));
				khoa.setTouchable(Touchable.disabled);
				khoa.setPosition(580, 6);
				
				// The lock icon shows for any nonzero lock value.
				if(tableItem.lock == 0)
					khoa.setVisible(false);
				else 
					khoa.setVisible(true);

				gr.addActor(bkg);
				gr.addActor(lblTableName);
				gr.addActor(lblMucCuoc);
				gr.addActor(status);
				gr.addActor(lblPlayer);
				gr.addActor(khoa);
				
				// The Group gets bkg's size so the Table cell reserves the full row height and
				// width.
				gr.setSize(bkg.getWidth(), bkg.getHeight());
				table.add(gr);
				// row() ends the line, so every table gets a row of its own.
				table.row();
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
	}

	@Override
	public void openStage() {
		super.openStage();
		// The logo is refreshed on every open because the same stage instance serves every game
		// id.
		setGameName(screen.game.gameID);
	}

	/**
	 * Game ids not in the switch leave the previous logo in place, which starts as game_sam.
	 */
	private void setGameName(int gameID) {
		switch (gameID) {
		case 0:// phom
			gameName.setDrawable(new TextureRegionDrawable(ResourceManager
					.shared().atlasTuanTu.findRegion("game_phom")));
			break;
		case 1: // tlmn
			gameName.setDrawable(new TextureRegionDrawable(ResourceManager
					.shared().atlasTuanTu.findRegion("game_tlmn")));
			break;
		case 2: // xito
			gameName.setDrawable(new TextureRegionDrawable(ResourceManager
					.shared().atlasTuanTu.findRegion("game_xito")));
			break;
		case 3: // maubinh
			gameName.setDrawable(new TextureRegionDrawable(ResourceManager
					.shared().atlasTuanTu.findRegion("game_maubinh")));
			break;
		case 4: // bacay
			gameName.setDrawable(new TextureRegionDrawable(ResourceManager
					.shared().atlasTuanTu.findRegion("game_bacay")));
			break;
		case 5: // lieng
			gameName.setDrawable(new TextureRegionDrawable(ResourceManager
					.shared().atlasTuanTu.findRegion("game_lieng")));
			break;
		case 6: // sam
			gameName.setDrawable(new TextureRegionDrawable(ResourceManager
					.shared().atlasTuanTu.findRegion("game_sam")));
			break;
		case 8: // poker
			gameName.setDrawable(new TextureRegionDrawable(ResourceManager
					.shared().atlasTuanTu.findRegion("game_poker")));
			break;
		case 9: // xocdia
			gameName.setDrawable(new TextureRegionDrawable(ResourceManager
					.shared().atlasTuanTu.findRegion("game_xocdia")));
			break;
		case 11: // tlmnsolo
			gameName.setDrawable(new TextureRegionDrawable(ResourceManager
					.shared().atlasTuanTu.findRegion("game_tlmnsolo")));
			break;
		case 13: // chan
			gameName.setDrawable(new TextureRegionDrawable(ResourceManager
					.shared().atlasTuanTu.findRegion("game_chan")));
			break;
		}
	}

}
