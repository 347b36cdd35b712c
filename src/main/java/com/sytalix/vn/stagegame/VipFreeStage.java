/*
 * Builds the lobby stage: a background, a bottom row of action buttons, a header row of icon
 * buttons with a notification strip, and a player panel showing avatar, name, ID and two balances
 * read from BaseInfo.gI().mainInfo. The constructor must run initHeader before
 * initInfoPlayerComponent, because btn_exit is only positioned in initHeader and groupInfo is
 * anchored to it. initInfoPlayer refreshes the actors that initInfoPlayerComponent built, so it
 * can only run after construction. Each frame, act() drives changeEffect on a 0.3 s timer and
 * rewrites the money and ID labels from the shared player info.
 */
package com.sytalix.vn.stagegame;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.actor.TextNoti;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.base.HttpImageNew;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.dialog.naptien.GroupNapTien2;
import com.sytalix.vn.items.MyImage;
import com.sytalix.vn.network.NetworkUtil;
import com.sytalix.vn.object.TopButton;
import com.sytalix.vn.screens.MainScreen;
import com.sytalix.vn.stagegame.base.GameStage;
import com.sytalix.vn.statics.Res;
import com.sytalix.vn.utils.HttpImage;

import java.util.ArrayList;

public class VipFreeStage extends GameStage {

	public MyButton btn_exit, btn_playNow, btn_claimGift, btn_charger,
			btn_rule;
	public Image background, img_choingay_effect;
	public MyButton btn_chat;

	/**
	 * Flipped on every changeEffect call, so its two branches alternate.
	 */
	public boolean isEffect = false;
	/**
	 * Seconds accumulated since the last changeEffect call. act() resets it to zero once it passes
	 * 0.3.
	 */
	float time = 0.0f;

	public Group groupInfo, groupXu, groupChip;
	public Label lblName, lblXu, lblChip, lblID;
	public Image avatar, img_chip, img_xu;
	/**
	 * Balances cached by initInfoPlayer. act() compares the live values against them to decide
	 * whether to rewrite the labels.
	 */
	private long xu, chip;

	public MyButton btn_setting, btn_mail, btn_voteGame, btn_inviteFb;

	public Image bg_top,bg_bot, img_khungavatar, iconUnread, bgNoti;
	public Label lblUnread;
	public TextNoti textNoti;
	public TopButton btn_top;

	public VipFreeStage(final MainScreen screen) {
		super(screen);
		this.background = new Image(ResourceManager.shared().vipfree_bg);
		addActor(background);

		this.bg_top = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_top"));
		addActor(bg_top);
		
		this.bg_bot = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_bot"));
		addActor(bg_bot);
		
		// Subtracting the height from 540 puts the strip's top edge at y = 540, the top of the
		// layout, with a 10 unit left inset.
		bg_top.setPosition(10, 540 - bg_top.getHeight() );

		bg_bot.setPosition(0, 0);
		
		// Must be created before the buttons below, because their constructor code calls
		// requestGift on it.
		this.httpImageNew = new HttpImageNew();
		
		this.btn_top = new TopButton(screen);

		{
			this.btn_exit = new MyButton("btnQuayLai") {
				@Override
				public void precessClicked() {
					screen.dialogConfirm.onShow("Bạn có muốn thoát game?",
							"THOÁT GAME", new ChildScrListener() {
								@Override
								public void onChildScrDismiss() {
									// Only an OK on the confirm dialog leaves: the connection is
									// closed before dialogs are hidden and the stage switches to
									// LOGIN.
									if (Res.onClickOk) {
										NetworkUtil.GI().close();
										screen.disableAllDialog();
										screen.setStage(MainScreen.StateGame.LOGIN);

									}
								}
							});
				}
			};
			this.btn_playNow = new MyButton("btnChoingay") {
				@Override
				public void precessClicked() {
					// Ignores taps while the waiting dialog is up, so one request is sent per
					// wait. Inside a RoomStage it asks to auto join a table; anywhere else it
					// sends onChoiNgay.
					if (!screen.dialogWaitting.isShowing) {
						if (screen.currenStage instanceof RoomStage)
							SendData.onAutoJoinTable();
						else
							SendData.onChoiNgay();

						screen.dialogWaitting.onShow();
					}
				}
			};

			this.img_choingay_effect = new Image(ResourceManager.shared().atlasTuanTu.findRegion("light_choingay"));
			// Set untouchable so the glow never takes touches meant for the play button beneath
			// it.
			img_choingay_effect.setTouchable(Touchable.disabled);

			
			btn_chat = new MyButton("","btn_chat_admin",-1,FontManager.getInstance().font_notoSans18) {

				@Override
				public void precessClicked() {
					// Opens the same mail dialog as btn_mail, but fixed on tab index 2.
					screen.dialogHomThu.onShow(BaseInfo.gI().allMess,
							BaseInfo.gI().allEvent, 2);

				}
			};

			this.btn_charger = new MyButton("btn_demo2") {
				@Override
				public void precessClicked() {

					// The payment tab is TAB_IAP unless getStatusHideThanhToan() is true, in which
					// case TAB_NAPTHE is shown.
					if (!BaseInfo.getStatusHideThanhToan())
						screen.dialogNapTien
								.onShow(GroupNapTien2.TAB_IAP);
					else {
						screen.dialogNapTien
								.onShow(GroupNapTien2.TAB_NAPTHE);
					}
				}
			};
			
			// Replaces the charger button's image with one fetched over HTTP.
			httpImageNew.requestGift("http://upload.gamecdn.example/pusoy_napxu.png",btn_charger.getImage());
			
			
			this.btn_claimGift = new MyButton("btn_demo1") {
				@Override
				public void precessClicked() {
					// Has three outcomes. When isDoiThuong is 0 it opens the avatar dialog. When
					// play is disabled or the keyboard is shown, it posts a notice. Otherwise it
					// opens the exchange dialog if both gift lists are non-empty, or requests gift
					// info from the server first.
					if (BaseInfo.gI().isDoiThuong == 0) {
						screen.dialogAvatar.onShow();
					} else if (btn_playNow.getdisable()
							|| MainGame.isShowKeyboard) {
						BaseInfo.gI().startClickButtonAudio();
						BaseInfo.gI().Vibrate();

						screen.dialogThongBao
								.onShow("Nhân viên bán hàng đang ngủ. Giờ mở cửa 7h sáng.");
					} else {
						BaseInfo.gI().startClickButtonAudio();
						BaseInfo.gI().Vibrate();
						if (BaseInfo.gI().giftPhanQua.size() > 0
								&& BaseInfo.gI().giftTheCao.size() > 0) {
							screen.dialogDoiThuong.onShow();
							screen.dialogWaitting.onHide();
						} else
							SendData.onGetInfoGift();
					}
				}
			};
			
			httpImageNew.requestGift("http://upload.gamecdn.example/pusoy_doithuong.png",btn_claimGift.getImage());
			// Narrows each button by 20 and makes it taller by 20 or 25, to fit the fetched
			// images.
			btn_claimGift.setSize(btn_claimGift.getWidth() - 20, btn_claimGift.getHeight() + 20);
			btn_charger.setSize(btn_charger.getWidth() - 20, btn_charger.getHeight() + 25);

		}
		{
			btn_rule = new MyButton("","btn_rule",-1,FontManager.getInstance().font_notoSans18) {

				@Override
				public void precessClicked() {
					screen.dialogHuongDan.onShow1();

				}
			};
		}

		addActor(btn_exit);

		addActor(btn_chat);
		addActor(btn_charger);
		addActor(btn_playNow);
		addActor(btn_claimGift);
		addActor(btn_rule);

		addActor(btn_top);
		btn_top.setPosition(20, 360);

		// Centres the play button on x = 480. With a width of 200 it sits at x = 380, and y = -10
		// lets it hang slightly below the bottom edge.
		btn_playNow.setPosition(480.0f - btn_playNow.getWidth() / 2.0f, -10);
		// The charger sits 50 units left of play, and the gift button sits 50 units right of
		// play's right edge.
		btn_charger.setPosition(btn_playNow.getX() - btn_charger.getWidth() - 50, 0);
		btn_chat.setPosition(30, 0);
		btn_claimGift.setPosition(btn_playNow.getX(Align.right) + 50, 0);
		// Right-aligns the rule button 30 units inside the background's width.
		btn_rule.setPosition(background.getWidth() - btn_rule.getWidth() - 30, 0);
		img_choingay_effect.setPosition(btn_playNow.getX() - 30, btn_playNow.getY() - 30);


		initHeader();
		initInfoPlayerComponent();
	}

	/**
	 * The avatar index idAvata must be valid for the avatars array, since it is used without a
	 * bounds check. A name longer than 10 characters keeps its first 10 and gains "...": a
	 * 12-letter name shows as 10 letters plus "...".
	 */
	public void initInfoPlayer() {
		avatar.setDrawable(new TextureRegionDrawable(new TextureRegion(
				ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata])));
		if (BaseInfo.gI().mainInfo.displayname.length() > 10)
			lblName.setText(BaseInfo.gI().mainInfo.displayname.substring(0, 10)
					+ "...");
		else
			lblName.setText(BaseInfo.gI().mainInfo.displayname);

		xu = BaseInfo.gI().mainInfo.money;
		chip = BaseInfo.gI().mainInfo.moneyFree;

		lblXu.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money)
				+ " Xu");
		lblChip.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.moneyFree)
				+ " Chip");
		// link_Avatar must be non-null here. When it is non-empty, the default avatar is shown
		// first and HttpImage is handed the actor and the link. If that throws, the default
		// texture is restored.
		if (!BaseInfo.gI().mainInfo.link_Avatar.equals("")) {
			try {

				avatar.setVisible(true);
				avatar.setDrawable(new TextureRegionDrawable(
						ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata]));
				new HttpImage(avatar, BaseInfo.gI().mainInfo.link_Avatar);
			} catch (Exception e) {
				avatar.setDrawable(new TextureRegionDrawable(
						ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata]));
				e.printStackTrace();
			}
		} else {
			avatar.setVisible(true);
			avatar.setDrawable(new TextureRegionDrawable(
					ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata]));
		}

	}

	/**
	 * Builds the panel hierarchy: groupXu and groupChip are nested inside groupInfo, so all later
	 * positions are relative to their parent group.
	 */
	public void initInfoPlayerComponent() {
		groupInfo = new Group();
		groupChip = new Group();
		groupXu = new Group();

		avatar = new Image(ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata]);
		img_khungavatar = new Image(ResourceManager.shared().atlasTuanTu
				.findRegion("khung_avata"));

		// The frame and the avatar both open the same info dialog. The frame is added after the
		// avatar, so it sits on top and catches most taps.
		img_khungavatar.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				super.clicked(event, x, y);
				screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);

			}
		});
		avatar.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
			}
		});

		lblName = new Label(BaseInfo.gI().mainInfo.displayname,
				ResourceManager.shared().lblStyleTahoma22Bold);
		lblID = new Label(
				BaseInfo.formatMoney(BaseInfo.gI().mainInfo.userID),
				ResourceManager.shared().lblStyleTahoma22);
		lblID.setColor(Color.YELLOW);

		lblXu = new Label(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money)
				+ " Xu", ResourceManager.shared().lblStyleTahoma22);
		lblXu.setColor(Color.valueOf("ffeb5c"));
		lblChip = new Label(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.moneyFree)
				+ " Chip", ResourceManager.shared().lblStyleNotoSans);

		img_chip = new Image(ResourceManager.shared().atlasTuanTu
				.findRegion("chipFreeMenu"));
		img_xu = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_xu"));

		groupInfo.addActor(avatar);
		groupInfo.addActor(img_khungavatar);
		groupXu.addActor(img_xu);
		groupInfo.addActor(lblName);

		groupInfo.addActor(lblID);
		groupXu.addActor(lblXu);
		groupChip.addActor(img_chip);
		groupChip.addActor(lblChip);
		groupInfo.addActor(groupXu);
		groupInfo.addActor(groupChip);
		addActor(groupInfo);

		// The frame is forced to the avatar's 90 x 90 size. Both money groups take the avatar's
		// width, so they are 90 units wide.
		avatar.setSize(90, 90);
		img_khungavatar.setSize(avatar.getWidth(), avatar.getHeight());

		groupChip.setSize(avatar.getWidth(), img_chip.getHeight());
		groupXu.setSize(groupChip.getWidth(), groupChip.getHeight());

		// With the avatar at the group origin, the name starts at x = 110 and y = 70.
		lblName.setPosition(avatar.getX(Align.right) + 20, avatar.getY(Align.top) - 20);

		lblID.setPosition(lblName.getX(), lblName.getY() - 55);
		// These offsets are relative to groupXu, not to the stage, even though they use the
		// background width.
		img_xu.setPosition(background.getWidth() / 2.0f - img_xu.getWidth() + 10, 10);
		lblXu.setPosition(img_xu.getX(Align.center) - lblXu.getWidth(), 20);

		lblChip.setPosition(img_chip.getX(Align.right) + 10, 10);
		// Centres groupXu under the avatar: (90 - 90) / 2 gives x = 0. Its y sits 10 units below
		// the name's preferred height.
		groupXu.setPosition(avatar.getWidth() / 2.0f - groupXu.getWidth() / 2.0f,
				lblName.getY() - lblName.getPrefHeight() - 10);
		// Stacks groupChip one group height below groupXu.
		groupChip.setPosition(groupXu.getX(), groupXu.getY() - groupXu.getHeight());
		// Anchors the whole panel to the right edge of btn_exit, which initHeader must already
		// have placed.
		groupInfo.setPosition(btn_exit.getX(Align.right), btn_exit.getY() - 20);
	}

	public void initHeader() {
		btn_setting = new MyButton("caidat") {
			@Override
			public void precessClicked() {
				screen.dialogSetting.onShow();

			}
		};

		btn_mail = new MyButton("mail") {

			@Override
			public void precessClicked() {
				// Syncs the unread badge on this stage and on the screen's vipFreeStage, which may
				// be this same instance. The badge shows only when soTinNhan > 0.
				if (BaseInfo.gI().soTinNhan > 0) {
					lblUnread.setText("" + BaseInfo.gI().soTinNhan);
					iconUnread.setVisible(true);
					lblUnread.setVisible(true);
					screen.game.mainScreen.vipFreeStage.lblUnread.setText(""
							+ BaseInfo.gI().soTinNhan);
					screen.game.mainScreen.vipFreeStage.iconUnread
							.setVisible(true);
					screen.game.mainScreen.vipFreeStage.lblUnread
							.setVisible(true);

				} else {
					lblUnread.setText("" + BaseInfo.gI().soTinNhan);
					iconUnread.setVisible(false);
					lblUnread.setVisible(false);

					screen.game.mainScreen.vipFreeStage.lblUnread.setText(""
							+ BaseInfo.gI().soTinNhan);
					screen.game.mainScreen.vipFreeStage.iconUnread
							.setVisible(false);
					screen.game.mainScreen.vipFreeStage.lblUnread
							.setVisible(false);
				}
				// Opens on tab 0 when messages outnumber events. A tie, or more events, opens tab
				// 1.
				if (BaseInfo.gI().allMess.size() > BaseInfo.gI().allEvent.size()) {
					screen.dialogHomThu.onShow(BaseInfo.gI().allMess,
							BaseInfo.gI().allEvent, 0);
				} else {
					screen.dialogHomThu.onShow(BaseInfo.gI().allMess,
							BaseInfo.gI().allEvent, 1);
				}

			}
		};

		bgNoti = new Image(ResourceManager.shared().atlasTuanTu.findRegion("khung_chua_loa"));

		// Starts empty and is captured by the invite listener, which passes it along with isInvite
		// set to true.
		final ArrayList<String> invitables = new ArrayList<String>();

		btn_inviteFb = new MyButton("inviteFB") {
			@Override
			public void precessClicked() {
				BaseInfo.gI().isInvite = true;
				screen.game.ui.moibanbechoi(invitables);
			}
		};
		btn_voteGame = new MyButton("btn_vote") {
			@Override
			public void precessClicked() {
				// On desktop the fanpage details are shown as a notice. On other platforms
				// Res.linkGame is opened through Gdx.net.openURI.
				if (Gdx.app.getType() == Application.ApplicationType.Desktop)
					screen.dialogThongBao.onShow(
							screen.game.myPref.getFBfanpage() + " "
									+ screen.game.myPref.getIDFBfanpage() + " " + Res.TXT_Noti);
				else
					Gdx.net.openURI(Res.linkGame);
			}
		};
		textNoti = new TextNoti(this);

		iconUnread = new MyImage("icon_sothu");
		iconUnread.setTouchable(Touchable.disabled);
		lblUnread = new Label("", ResourceManager.shared().lblStyleTahoma14);
		lblUnread.setSize(iconUnread.getWidth(), iconUnread.getHeight());
		lblUnread.setAlignment(Align.center);
		lblUnread.setVisible(false);
		// Both badge parts start hidden; only a mail click with unread messages shows them.
		iconUnread.setVisible(false);

		addActor(btn_setting);
		addActor(btn_mail);
		addActor(bgNoti);
		addActor(btn_inviteFb);
		addActor(btn_voteGame);
		addActor(textNoti);
		addActor(iconUnread);
		addActor(lblUnread);

		// The width must be set before positioning, because the x placement below subtracts it.
		bgNoti.setWidth(540);

		// Lays the header out from right to left, starting at x = 955. Each step back uses the
		// width of the button to its right plus a 2.5 gap.
		btn_setting.setPosition(955 - btn_setting.getWidth(), 540 - btn_setting.getHeight() - 5);
		btn_mail.setPosition(btn_setting.getX() - btn_setting.getWidth() - 2.5f,btn_setting.getY() );
		// The -80 drops the notification strip below the header row instead of centring it on the
		// buttons.
		bgNoti.setPosition(btn_mail.getX() - bgNoti.getWidth() - 2.5f,
				btn_setting.getY(Align.center) - bgNoti.getHeight() / 2.0f - 80);

		btn_inviteFb.setPosition(btn_mail.getX() - btn_mail.getWidth() - 2.5f,
				btn_mail.getY());
		btn_voteGame.setPosition(
				btn_inviteFb.getX() - btn_inviteFb.getWidth() - 2.5f,
				btn_inviteFb.getY());

		// Insets the scrolling text 60 units from the strip's left edge and centres it vertically.
		textNoti.setPosition(
				bgNoti.getX() + 60,
				bgNoti.getY() + bgNoti.getHeight() / 2.0f
						- textNoti.getHeight() / 2.0f);
		// Pins the badge to the mail button's top-right corner, raised by 2 units.
		iconUnread.setPosition(btn_mail.getX(Align.right) - iconUnread.getWidth(),
				btn_mail.getY(Align.top) - iconUnread.getHeight() + 2);
		lblUnread.setPosition(iconUnread.getX(), iconUnread.getY());

		// Places btn_exit at the top-left, 10 units below the top edge. initInfoPlayerComponent
		// depends on this position.
		btn_exit.setPosition(5, 540 - btn_exit.getHeight() - 10);
	}

	/**
	 * Rewrites both labels but leaves xu and chip unchanged, so act() may write them again.
	 */
	public void updateMoney() {
		lblXu.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money)
				+ " Xu");
		lblChip.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.moneyFree)
				+ " Chip");
	}

	// Called periodically from act() to refresh the charge and gift button images
	public void changeEffect() {
		isEffect = !isEffect;
		if (isEffect) {
			
			
			httpImageNew.requestGift("http://upload.gamecdn.example/pusoy_napxu.png",btn_charger.getImage());
			// The gift button's remote image is requested only when isDoiThuong is nonzero. On the
			// alternate phase with isDoiThuong at 0, it shows the atlas region img_avatar_ef
			// instead.
			if(BaseInfo.gI().isDoiThuong != 0)
				httpImageNew.requestGift("http://upload.gamecdn.example/pusoy_doithuong.png",btn_claimGift.getImage());

		} else {
			
			
			httpImageNew.requestGift("http://upload.gamecdn.example/pusoy_napxu.png",btn_charger.getImage());
			if(BaseInfo.gI().isDoiThuong != 0)
				httpImageNew.requestGift("http://upload.gamecdn.example/pusoy_doithuong.png",btn_claimGift.getImage());
			else				
				btn_claimGift.changeImgTextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("img_avatar_ef"));
			
			// Hides the glow on every second call.
			img_choingay_effect.setVisible(false);
		}
	}
	private HttpImageNew httpImageNew;

	@Override
	public void act(float delta) {
		// super.act runs first, so actor actions advance before this stage changes images or
		// labels.
		super.act(delta);
		time += delta;
		// At 60 fps a delta is about 0.0167, so 19 frames (about 0.317 s) pass the threshold.
		// changeEffect therefore fires roughly every 0.32 s.
		if (time > 0.3f) {
			changeEffect();
			time = 0.0f;
		}

		// layout() recomputes the label's text size right after the change, so the new balance is
		// measured the same frame.
		if (BaseInfo.gI().mainInfo.money != xu) {
			lblXu.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money)
					+ " Xu");

			lblXu.layout();
		}
		if (BaseInfo.gI().mainInfo.moneyFree != chip) {
			lblChip.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.moneyFree)
					+ " Chip");
			lblChip.layout();
		}
		// The ID label is rewritten every frame with an "ID : " prefix. This replaces the
		// formatted number it was built with.
		lblID.setText("ID : "+BaseInfo.gI().mainInfo.userID);
	}

}
