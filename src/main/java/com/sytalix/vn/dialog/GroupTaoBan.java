/*
 * Builds and drives the table-creation panel shown inside a dialog. The panel has a player-count
 * field, a masked password field, a bet slider and create and cancel buttons. initGroup lays out
 * the fixed actors once. onShow must run after it: it resets the fields for the current
 * mainGame.gameID, copies the bet list from ListBetMoney, and builds a fresh slider whose range is
 * cut into equal buckets stored in delta. The slider's listener turns its value into a bet through
 * getBet, keeping money and lbl_tiencuoc in step, and the create button runs processTaoban, which
 * validates the inputs, checks the balance and sends the create request.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.actor.MyTextField;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.Actor;
import com.sytalix.vn.component.ChangeListener;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.Slider;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.object.ListBetMoney;

import java.util.ArrayList;

public class GroupTaoBan extends BaseGroup {
	private MyButton btnTaoban, btnHuy;
	private Label lbl_taoban, lbl_songuoi, lbl_matkhau, lbl_tiencuoc,lbl_muccuoc;
	private MyTextField txtMatkhau, txtSonguoi;
	private Slider slider_tiencuoc;
	/**
	 * Bet currently chosen on the slider. It starts at 500 in initGroup, is set to the first
	 * listed bet in onShow, and is the amount processTaoban checks and sends.
	 */
	private long money;
	/**
	 * Player count parsed from txtSonguoi by processTaoban; zero means nothing usable was entered.
	 */
	private int maxplayer;
	/**
	 * Bet amounts the slider can select, index for index with delta.
	 */
	ArrayList<Long> listBet = new ArrayList<>();
	/**
	 * Exclusive upper slider value of each bucket, built in onShow. A value below delta[i] but not
	 * below delta[i-1] selects listBet[i]. The last entry equals the slider's maximum.
	 */
	ArrayList<Integer> delta = new ArrayList<>();

	public GroupTaoBan(MainGame mainGame, BaseDialog _dialog) {
		super(mainGame, _dialog);

	}

	@Override
	public void initGroup() {
		maxplayer = 0;
		money = 500;
		Image bkg = new Image(ResourceManager.shared().bkg_dialog);
		bkg.setSize(520, 368);
		addActor(bkg);
		// The group takes the background's size, so the getWidth()/getHeight() calls used for the
		// origin and the title width are the panel's 520 by 368.
		setSize(bkg.getWidth(),bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		bkg.setPosition(getWidth() / 2 - bkg.getWidth() / 2, getHeight() / 2
				- bkg.getHeight() / 2);

		Image bkg_white=new Image(new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("bg_nt")));
		bkg_white.setWidth(bkg.getWidth());
		// The white layer keeps its region's own height and is centred on the background.
		bkg_white.setPosition(bkg.getX() + bkg.getWidth()/2-bkg_white.getWidth()/2, bkg.getY() + bkg.getHeight()/2-bkg_white.getHeight()/2);
		addActor(bkg_white);
		
		lbl_taoban = new Label("TẠO BÀN", FontManager.getInstance().lblStyleNotoSans22(ResourceManager.shared().colorFontNew));
		lbl_taoban.setWidth(getWidth());
		lbl_taoban.setColor(Color.YELLOW);
		lbl_taoban.setAlignment(Align.center);
		// The title spans the full width with centred text and sits 15 px below the background's
		// top edge.
		lbl_taoban.setPosition(bkg.getX(Align.center) - lbl_taoban.getWidth() / 2, bkg.getY(Align.top) - lbl_taoban.getPrefHeight() - 15);
		addActor(lbl_taoban);

		btnTaoban = new MyButton("Tạo bàn", "btn_dialog", FontManager.getInstance().font_notoSans18,Color.BLACK) {
			@Override
			public void precessClicked() {
				processTaoban();
			}
		};

		btnHuy = new MyButton("Huỷ", "btn_dialog", FontManager.getInstance().font_notoSans18,Color.BLACK) {
			@Override
			public void precessClicked() {
				// Cancel restores the default count: 4 for games 1, 0, 3 and 6, and 5 for games 8,
				// 2, 5 and 4. Other game IDs keep the typed text until onShow resets it.
				if (mainGame.gameID == 1
						|| mainGame.gameID == 0
						|| mainGame.gameID == 3
						|| mainGame.gameID == 6) {
					txtSonguoi.setText("4");
				}else if (mainGame.gameID == 8
						|| mainGame.gameID == 2
						|| mainGame.gameID == 5
						|| mainGame.gameID == 4) {
					txtSonguoi.setText("5");
				}
				txtMatkhau.setText("");
				// The slider is only created in onShow, so it is null if cancel is pressed before
				// the first show.
				if (slider_tiencuoc != null)
					slider_tiencuoc.setValue(slider_tiencuoc.getMinValue());
				dialog.onHide();
			}
		};

		txtMatkhau = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		txtMatkhau.setPasswordMode(true);
		txtMatkhau.setPasswordCharacter('*');
		txtMatkhau.addListener(new ClickListener() {

		@Override
		public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// Attaches the shared on-screen keyboard, binds it to the password field and shows it with
		// a Done key; the dismiss callback does nothing.
		mainGame.mainScreen.keyboard.onAddKeyBoard();
		mainGame.mainScreen.keyboard.onSetTextField(txtMatkhau,true,"");
		mainGame.mainScreen.keyboard.onShow("Done",true, GroupTaoBan.this, true, new ChildScrListener() {

		@Override
		public void onChildScrDismiss() {
		}
		});
		}
		});

		txtSonguoi = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		txtSonguoi.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtSonguoi,true,"");
				// Same keyboard flow as the password field, except that the fourth argument to
				// onShow is 1 rather than true.
				mainGame.mainScreen.keyboard.onShow("Done",true, GroupTaoBan.this,1, new ChildScrListener() {

					@Override
					public void onChildScrDismiss() {
					}
				});
			}
		});

		// Placeholder text; onShow replaces it with the first bet, formatted.
		lbl_tiencuoc = new Label("1000000", ResourceManager.shared().lblStyleTahoma20);
		lbl_songuoi = new Label("Số người", ResourceManager.shared().lblFontNew20);
		lbl_songuoi.setColor(Color.ORANGE);
		lbl_matkhau = new Label("Mật khẩu", ResourceManager.shared().lblFontNew20);
		lbl_muccuoc = new Label("Mức cược", ResourceManager.shared().lblFontNew20);
		lbl_muccuoc.setColor(Color.ORANGE);
		
		btnTaoban.setPosition(bkg.getX(Align.center) - btnTaoban.getWidth() - 30, 20);
		btnHuy.setPosition(bkg.getX(Align.center) + 30, btnTaoban.getY());
		
		txtMatkhau.setWidth(200);
		txtSonguoi.setWidth(200);
		
		txtMatkhau.setPosition(bkg.getX(Align.center) - lbl_muccuoc.getWidth() / 2,bkg.getY()+50);
		lbl_matkhau.setPosition(txtMatkhau.getX()-100, txtMatkhau.getY() + txtMatkhau.getHeight() / 2 - lbl_matkhau.getHeight() / 2);
		
		// The player row sits one field height plus 10 px above the password row, shifted 5 px
		// right.
		txtSonguoi.setPosition(txtMatkhau.getX()+5,txtMatkhau.getY() +txtSonguoi.getHeight() + 10);
		lbl_songuoi.setPosition(txtSonguoi.getX()-105, txtSonguoi.getY() +txtSonguoi.getHeight() / 2- lbl_songuoi.getHeight()/2);
		
		// The bet title goes 70 px above the player row, leaving the gap where onShow places the
		// slider.
		lbl_muccuoc.setPosition(lbl_songuoi.getX(),txtSonguoi.getY() +txtSonguoi.getHeight()+ 70);
		lbl_tiencuoc.setPosition(txtSonguoi.getX() + 15,lbl_muccuoc.getY());
		Image img=new Image(ResourceManager.shared().atlasTuanTu.findRegion("tf_changename"));
		img.setSize(200,img.getHeight());
		addActor(img);
		// The frame is added before the amount label, so it draws beneath it.
		img.setPosition(txtSonguoi.getX(),lbl_tiencuoc.getY()-15);
		addActor(btnTaoban);
		addActor(txtSonguoi);
		addActor(lbl_songuoi);
		addActor(lbl_tiencuoc);
		addActor(lbl_muccuoc);
		addActor(btnHuy);
		// Added last, so the password field, whose lower edge lies over the tops of both
		// buttons, takes the taps there.
		addActor(txtMatkhau);
		addActor(lbl_matkhau);

	}

	public void onShow() {
		if (listBet != null)
			listBet.clear();
		else {
			listBet = new ArrayList<Long>();
		}
		mainGame.removeActor(slider_tiencuoc);
		// Default player counts: 4 for games 1, 0, 3 and 6; 5 for 8, 2, 5 and 4; 9 for game 9; 2
		// for game 11. Any other game keeps the field's current text.
		if (mainGame.gameID == 1
				|| mainGame.gameID == 0
				|| mainGame.gameID == 3
				|| mainGame.gameID == 6) {
			txtSonguoi.setText("4");
		}
		else if (mainGame.gameID == 8
				|| mainGame.gameID == 2
				|| mainGame.gameID == 5
				|| mainGame.gameID == 4) {
			txtSonguoi.setText("5");
		}
		else if(mainGame.gameID==9)
		{
			txtSonguoi.setText("9");
		}
		else if(mainGame.gameID==11)
		{
			txtSonguoi.setText("2");
		}
		txtMatkhau.setText("");
		
		// A shallow copy, so clearing listBet on the next show leaves the list held by
		// ListBetMoney untouched.
		listBet=(ArrayList<Long>) ListBetMoney.gI().getBet().clone();
		
		// Slider tiền cược
		if (listBet == null) {
			listBet = new ArrayList<Long>();
			listBet.add((long) 1000);
			listBet.add((long) 10000);
			listBet.add((long) 100000);
			listBet.add((long) 1000000);
		}
		lbl_tiencuoc.setText(BaseInfo.formatMoney(listBet.get(0)));
		// The range runs from 1000 to 100000 in steps of 1. While delta[0] is above 1000, the
		// minimum falls in bucket 0, which matches the first bet shown on the label.
		slider_tiencuoc = new Slider(1000, (100000), 1,false, ResourceManager.shared().skinThanbai, "taoban-horizontal");
		slider_tiencuoc.setWidth(lbl_muccuoc.getWidth() + 200);
		// Vertically, the slider sits midway between the player row and the bet title, raised by a
		// quarter of its own height.
		slider_tiencuoc.setPosition(lbl_songuoi.getX(),txtSonguoi.getY()+(((lbl_muccuoc.getY()-txtSonguoi.getY())/2))- slider_tiencuoc.getHeight()/4);
		money = listBet.get(0);
		int size = listBet.size();
		if (delta != null)
			delta.clear();
		else {
			delta = new ArrayList<Integer>();
		}
		// Equal buckets, for example with four bets and max 100000: i=0 gives 25000, i=1 gives
		// 50000, i=2 gives 75000. The line after appends 100000.
		for (int i = 0; i < size - 1; i++) {
			delta.add((int) ((i + 1) * slider_tiencuoc.getMaxValue() / size));
		}
		// The maximum itself is not below any entry, so getBet handles it separately.
		delta.add((int) slider_tiencuoc.getMaxValue());
		slider_tiencuoc.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				money = getBet((long) slider_tiencuoc.getValue());
				lbl_tiencuoc.setText(BaseInfo.formatMoney(money));

			}
		});
		addActor(slider_tiencuoc);
	}

	private void processTaoban() {
		if (!BaseInfo.gI().checkNumber(txtSonguoi.getText())) {
			mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!");
			return;
		}
		
		// An empty field sets maxplayer to 0, which the check below reports as missing
		// information.
		if(txtSonguoi.getText().length()<=0)
			maxplayer=0;
		else
			maxplayer=Integer.parseInt(txtSonguoi.getText());
		
		// money is 0 when getBet matched no bucket.
		if (maxplayer == 0 || money == 0) {
			mainGame.mainScreen.dialogThongBao
					.onShow("Bạn chưa điền đủ thông tin!");
			return;
		}
		boolean check = false;
		String info = "";
		// Games 1, 0, 3, 6 and 13 allow 2 to 4 players; 8, 2, 5 and 4 allow 2 to 5; game 9 needs
		// exactly 9; game 11 needs exactly 2.
		if (mainGame.gameID == 1
				|| mainGame.gameID == 0
				|| mainGame.gameID == 3
				|| mainGame.gameID == 6
				|| mainGame.gameID == 13) {
			if (maxplayer > 4 || maxplayer < 2) {
				info = "Số người phải lớn hơn 1 và nhỏ hơn 5";
				check = false;
			} else {
				check = true;
			}

		} else if (mainGame.gameID == 8
				|| mainGame.gameID == 2
				|| mainGame.gameID == 5
				|| mainGame.gameID == 4) {
			if (maxplayer > 5 || maxplayer < 2) {
				info = "Số người phải lớn hơn 1 và nhỏ hơn 6";
				check = false;
			} else {
				check = true;
			}
		} else if(mainGame.gameID == 9)
		{
			if(maxplayer!=9)
			{
				info = "Số người phải bằng 9";
				check = false;
			}
			else
				check = true;
		}
		else if(mainGame.gameID == 11)
		{
			if(maxplayer!=2)
			{
				info = "Số người phải bằng 2";
				check = false;
			}
			else
				check = true;
		}
		if (check) {
			
			if (BaseInfo.gI().roomId == 2) {
				
				// In room 2 the balance must cover fifteen times the bet. A bet of 10000 needs at
				// least 150000, and equality passes.
				if ((money * 15) > BaseInfo.gI().mainInfo.money) {
					if (!mainGame.mainScreen.dialogThongBao.isShowing)
						mainGame.mainScreen.dialogThongBao
								.onShow("Không đủ tiền để tạo bàn!");
				} else {
					// Sends the game, the current room, the bet, the player count, 0 and the
					// password. The dialog hides only once the request is sent.
					SendData.onCreateTable(mainGame.gameID, BaseInfo.gI().roomId, money,
							maxplayer, 0, txtMatkhau.getText());
					dialog.onHide();
				}
			} else {
				
				// Other rooms check the same fifteen-times rule against moneyFree instead of
				// money.
				if ((money * 15) > BaseInfo.gI().mainInfo.moneyFree) {
					if (!mainGame.mainScreen.dialogThongBao.isShowing)
						mainGame.mainScreen.dialogThongBao
								.onShow("Không đủ tiền để tạo bàn!");
				} else {
					SendData.onCreateTable(mainGame.gameID, BaseInfo.gI().roomId, money,
							maxplayer, 0, txtMatkhau.getText());
					dialog.onHide();
				}
			}
		} else {
			if (!mainGame.mainScreen.dialogThongBao.isShowing)
				mainGame.mainScreen.dialogThongBao.onShow(info);
		}

	}

	/**
	 * Returns the bet of the first bucket whose bound exceeds x. With bounds 25000, 50000, 75000,
	 * 100000, x=30000 gives listBet[1]. x equal to the max gives the last bet. It returns 0 when
	 * delta is empty or x is above every bound.
	 */
	public long getBet(long x) {
		if (delta != null && delta.size() > 0) {
			for (int i = 0; i < delta.size(); i++) {
				if (x < delta.get(i)) {
					return listBet.get(i);
				}
			}
			if (x == slider_tiencuoc.getMaxValue())
				return listBet.get(listBet.size() - 1);
		}
		return 0;
	}
}
