/*
 * Main menu stage. It replaces the exit button's handler with a confirmed logout and adds a column
 * of four mini-game buttons, each of which sends a join request. On every frame it writes the
 * player's Xu and Chip balances into the inherited labels. Confirming either the exit button or
 * the Android back key closes the network connection, hides all dialogs and returns the screen to
 * the login stage.
 */
package com.sytalix.vn.stagegame;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.network.NetworkUtil;
import com.sytalix.vn.screens.MainScreen;
import com.sytalix.vn.statics.Res;

public class MenuStage extends VipFreeStage {
	private long moneyVip = -1;
	private long moneyFree = -1;
	private int thang = -1;
	private int thua = -1;
	private int unread = -1;
	public MenuStage(final MainScreen screen) {
		super(screen);
		// The base stage's listeners are removed first, so a click runs only the confirmation
		// below.
		btn_exit.clearListeners();
		btn_exit.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				screen.dialogConfirm.onShow("Bạn có muốn thoát game?", "THOÁT GAME",
						new ChildScrListener() {
							@Override
							public void onChildScrDismiss() {
								// Res.onClickOk records which button closed the confirm dialog;
								// the logout happens only on OK.
								if (Res.onClickOk) {
									NetworkUtil.GI().close();
									screen.disableAllDialog();
									screen.setStage(MainScreen.StateGame.LOGIN);
								}
							}
						});
			}
		});
		// Mini-game starts: each sends the join for the current room, and the reply opens it.
		String[] miniGames = {"Tài\nXỉu", "Bầu\nCua", "Poker\nMini", "Xèng"};
		for (int i = 0; i < miniGames.length; i++) {
			final int k = i;
			MyButton btn = new MyButton(miniGames[i], "btn_dialog", ResourceManager.shared().fonttahoma18, Color.BLACK) {
				@Override
				public void precessClicked() {
					// Index 0 also stores the current roomId as roomIdTaiXiu before sending it,
					// and index 3 sends no room id at all.
					if (k == 0)
						SendData.onjoinTaiXiu(BaseInfo.gI().roomIdTaiXiu = BaseInfo.gI().roomId);
					else if (k == 1)
						SendData.onJoinBauCua(BaseInfo.gI().roomId);
					else if (k == 2)
						SendData.onJoinPokerMini(BaseInfo.gI().roomId);
					else
						SendData.onJoinXengHoaQua();
				}
			};
			// A column right of the game icons.
			btn.setSize(58, 70);
			// The buttons stack downward 80 px apart, giving y = 340, 260, 180 and 100 for i = 0
			// to 3.
			btn.setPosition(901, 340 - i * 80);
			addActor(btn);
		}
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		if (BaseInfo.gI().mainInfo.money != moneyVip) {
			lblXu.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money) + " Xu");
			lblXu.layout();
		}
		if (BaseInfo.gI().mainInfo.moneyFree != moneyFree) {
			lblChip.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.moneyFree)+ " Chip");
			lblChip.layout();
		}
		if(thang != BaseInfo.gI().mainInfo.tongvanthang){
			thang = BaseInfo.gI().mainInfo.tongvanthang;
		}
		if(thua != BaseInfo.gI().mainInfo.tongvanthua){
			thua = BaseInfo.gI().mainInfo.tongvanthua;
		}
	}
	
	@Override
	public void openStage() {
		super.openStage();
	}
	
	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Keys.BACK) {
			screen.dialogConfirm.onShow("Bạn có muốn đăng xuất và quay lại màn hình đăng nhập?",
					"ĐĂNG XUẤT", new ChildScrListener() {
						@Override
						public void onChildScrDismiss() {
							if (Res.onClickOk) {
								NetworkUtil.GI().close();
								screen.disableAllDialog();
								screen.setStage(MainScreen.StateGame.LOGIN);
							}
						}
					});
		}
		// Returning false leaves the key unhandled, so other input processors still receive it,
		// BACK included.
		return false;
	}
}
