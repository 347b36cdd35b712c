/*
 * Builds a reduced table-creation panel with only a bet slider and create and cancel buttons.
 * initGroup lays out the fixed actors. onShow, which must follow it, copies the bet list from
 * ListBetMoney, builds a new slider and splits its range into equal buckets in delta. The slider's
 * listener maps its value through getBet into money and lbl_tiencuoc. processTaoban checks that
 * the balance covers fifteen times the bet and sends a create request fixed to room 2, two players
 * and no password.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.Actor;
import com.sytalix.vn.component.ChangeListener;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.Slider;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.object.ListBetMoney;

import java.util.ArrayList;

public class GroupTaoBanSpecial extends BaseGroup {
	private MyButton btnTaoban, btnHuy;
	private Label lbl_taoban, lbl_tiencuoc, lbl_muccuoc;
	private Slider slider_tiencuoc;
	/**
	 * Bet chosen on the slider: 500 after initGroup, the first listed bet after onShow, and
	 * whatever bucket the slider lands in after that.
	 */
	private long money;
	ArrayList<Long> listBet = new ArrayList<>();
	/**
	 * Exclusive upper slider bounds matching listBet index for index; the last entry is the
	 * slider's maximum.
	 */
	ArrayList<Integer> delta = new ArrayList<>();

	public GroupTaoBanSpecial(MainGame mainGame, BaseDialog _dialog) {
		super(mainGame, _dialog);

	}

	@Override
	public void initGroup() {

		money = 500;
		Image bkg = new Image(ResourceManager.shared().bkg_dialog);
		bkg.setSize(482, 368);
		addActor(bkg);
		setSize(bkg.getWidth(),bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		bkg.setPosition(getWidth() / 2 - bkg.getWidth() / 2, getHeight() / 2
				- bkg.getHeight() / 2);

		lbl_taoban = new Label("Tạo Bàn Solo", ResourceManager.shared().style_font_vang);
		lbl_taoban.setWidth(getWidth());
		lbl_taoban.setAlignment(Align.center);
		lbl_taoban.setPosition(bkg.getX(Align.center) - lbl_taoban.getWidth() / 2+2,bkg.getY(Align.top) - lbl_taoban.getHeight()/2-15);
		addActor(lbl_taoban);

		btnTaoban = new MyButton("Tạo bàn", ResourceManager.shared().button_cam,
				ResourceManager.shared().fonttahoma22,Color.WHITE) {
			@Override
			public void precessClicked() {
				System.out.println("money ------------   " + money);
				processTaoban();
			}
		};

		btnHuy = new MyButton("Hủy", ResourceManager.shared().button_xanh, ResourceManager.shared().fonttahoma22,Color.WHITE) {
			@Override
			public void precessClicked() {
				// The slider exists only after onShow, hence the null check before moving it back
				// to its minimum.
				if (slider_tiencuoc != null)
					slider_tiencuoc.setValue(slider_tiencuoc.getMinValue());
				dialog.onHide();
			}
		};

		lbl_tiencuoc = new Label("1000000",
				ResourceManager.shared().lblStyleTahoma20);
		lbl_muccuoc = new Label("Mức cược",
				ResourceManager.shared().lblStyleTahoma20);

		btnTaoban.setPosition(bkg.getX()+bkg.getWidth()/2 -btnTaoban.getWidth()-15,bkg.getY()+30);
		btnHuy.setPosition(btnTaoban.getX()+btnTaoban.getWidth()+40,btnTaoban.getY());

		// The bet title is centred horizontally, 250 px above the background's bottom.
		lbl_muccuoc.setPosition(bkg.getX(Align.center) - lbl_muccuoc.getWidth()/2,bkg.getY()+250);
		
		lbl_tiencuoc.setWidth(180);
		// The 180 px amount label sits 140 px below the title and 50 px right of centre.
		lbl_tiencuoc.setPosition(lbl_muccuoc.getX(Align.center)-lbl_tiencuoc.getWidth()/2+50,lbl_muccuoc.getY()-140);
		
		Image img=new Image(ResourceManager.shared().atlasTuanTu.findRegion("Viet_thong_tin"));
		img.setSize(200, img.getHeight());
		addActor(img);
		// The frame is added before the amount label, so it draws beneath it.
		img.setPosition(lbl_tiencuoc.getX()-50, lbl_tiencuoc.getY()-15);
		
		addActor(btnTaoban);
		addActor(lbl_tiencuoc);
		addActor(lbl_muccuoc);
		addActor(btnHuy);

	}

	public void onShow() {
		if (listBet != null)
			listBet.clear();
		else {
			listBet = new ArrayList<Long>();
		}
		mainGame.removeActor(slider_tiencuoc);
		listBet = (ArrayList<Long>) ListBetMoney.gI().getBet().clone();
		if (listBet == null) {
			listBet = new ArrayList<>();
			listBet.add((long) 1000);
			listBet.add((long)10000);
			listBet.add((long)100000);
			listBet.add((long)1000000);
		}

		// Slider tiền cược
		lbl_tiencuoc.setText(BaseInfo.formatMoney(listBet.get(0)));
		slider_tiencuoc = new Slider(1000, (100000), 1,false, ResourceManager.shared().skinThanbai, "taoban-horizontal");
		slider_tiencuoc.setWidth(lbl_muccuoc.getWidth() + 300);
		// The slider is centred under the bet title with a 40 px gap.
		slider_tiencuoc.setPosition(lbl_muccuoc.getX(Align.center)- slider_tiencuoc.getWidth()/2,lbl_muccuoc.getY()-slider_tiencuoc.getHeight()- 40);
			money = listBet.get(0);
			int size = listBet.size();
			if (delta != null)
				delta.clear();
			else {
				delta = new ArrayList<Integer>();
			}
			// With three bets and max 100000, the bounds are 33333 and 66666, cast down from the
			// float division, followed by 100000.
			for (int i = 0; i < size - 1; i++) {
				delta.add((int) ((i + 1) * slider_tiencuoc.getMaxValue() / size));
			}
			delta.add((int) slider_tiencuoc.getMaxValue());
			slider_tiencuoc.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					money = getBet((long) slider_tiencuoc.getValue());
					lbl_tiencuoc.setText(BaseInfo.formatMoney(money));
					System.out.println("lbltien cuoc "+lbl_tiencuoc.getText());
				}
			});
			addActor(slider_tiencuoc);
	}

	private void processTaoban() {
		
		// In room 2 the balance tested is mainInfo.money; in any other room it is moneyFree.
		if (BaseInfo.gI().roomId == 2) {
			if ((money * 15) > BaseInfo.gI().mainInfo.money) {
				if (!mainGame.mainScreen.dialogThongBao.isShowing)
					mainGame.mainScreen.dialogThongBao
							.onShow("Không đủ tiền để tạo bàn!");
			} else {
				// The room, player count and password are fixed at 2, 2 and empty, whatever the
				// current room is.
				SendData.onCreateTable(mainGame.gameID, 2, money, 2, 0, "");
				dialog.onHide();
			}
		} else {
			if ((money * 15) > BaseInfo.gI().mainInfo.moneyFree) {
				if (!mainGame.mainScreen.dialogThongBao.isShowing)
					mainGame.mainScreen.dialogThongBao
							.onShow("Không đủ tiền để tạo bàn!");
			} else {
				SendData.onCreateTable(mainGame.gameID, 2, money, 2, 0, "");
				dialog.onHide();
			}
		}

	}

	/**
	 * Picks the bet of the first bucket whose bound exceeds x. For example, x=50000 with bounds
	 * 33333, 66666, 100000 gives listBet[1]. x equal to the maximum gives the last bet, and
	 * anything else unmatched gives 0.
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
