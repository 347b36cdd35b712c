/*
 * Shows a full-screen 960x540 reward popup with a rotating light behind a gift box, a pulsing
 * claim button and an amount label. show sets the amount and currency, then replays the box
 * pop-in. Claiming adds the amount to mainInfo.money when vip is 2, or to moneyFree otherwise, and
 * then hides the dialog. show must follow initGroup, since it uses lbl_money and hopqua.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScaleToAction;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.items.MyImage;

public class GroupGiftMoney extends BaseGroup {

	private MyImage xoay;
	private Image hopqua;
	public MyButton nhanthuong;
	private Label lbl_money;
	/**
	 * Set by setMoney and read when nhanthuong is clicked, so it always matches the last amount
	 * shown.
	 */
	public long money;
	/**
	 * Kept from show so the click handler picks the balance with the same vip test the label used.
	 */
	private byte _vip = 0;

	public GroupGiftMoney(MainGame game, BaseDialog dialog) {
		super(game, dialog);
	}

	public void show(long money, byte vip) {
		_vip = vip;
		setMoney(money, vip);
		addActionClicked2(hopqua);
	}

	private void setMoney(long money, byte vip) {
		// A vip of 2 labels the amount "Xu"; any other value labels it "Chip", matching the
		// balance credited on click.
		if (vip == 2) {
			lbl_money.setText("+ " + BaseInfo.formatMoney(money) + " Xu");
		} else {
			lbl_money.setText("+ " + BaseInfo.formatMoney(money) + " Chip");
		}
		this.money = money;
	}

	@Override
	public void initGroup() {
		this.setSize(960, 540);

		xoay = new MyImage("xoay2");
		xoay.setOrigin(Align.center);
		// Rotates 3600 degrees every 30 s, or 120 degrees per second, forever; the centred origin
		// makes it spin in place.
		xoay.addAction(Actions.forever(Actions.rotateBy(360 * 10, 30)));
		xoay.setPosition(getWidth() / 2 - xoay.getWidth() / 2, getHeight() / 2
				- xoay.getHeight() / 2);
		addActor(xoay);

		// rương quà
		hopqua = new Image(ResourceManager.shared().atlasTuanTu
				.findRegion("hopqua"));
		hopqua.setOrigin(Align.center);
		hopqua.setPosition(getWidth() / 2 - hopqua.getWidth() / 2, 200);
		// Starts at 0.2 scale for the pop-in. The second setPosition overrides the first, centring
		// the box 50 px above the middle using its unscaled size, and the central origin keeps it
		// centred while scaling.
		hopqua.setScale(0.2f);
		hopqua.setPosition(getWidth() / 2 - hopqua.getWidth() / 2, getHeight()
				/ 2 - hopqua.getHeight() / 2 + 50);

		addActor(hopqua);
		// Plays the pop-in once when the popup is built; show replays it each time.
		addActionClicked2(hopqua);

		// button nhận thưởng
		nhanthuong = new MyButton("btnNhanThuong") {
			@Override
			public void precessClicked() {
				if (_vip == 2) {
					// Only the local balance in BaseInfo is increased here.
					BaseInfo.gI().mainInfo.money += money;
				} else {
					BaseInfo.gI().mainInfo.moneyFree += money;
				}
				dialog.onHide();
			}
		};
		addActor(nhanthuong);
		// rung lac nut
		addActionClicked(nhanthuong);
		nhanthuong.setPosition(getWidth() / 2 - nhanthuong.getWidth() / 2, 40);

		// lbl money
		lbl_money = new Label("Xu", ResourceManager.shared().lblStyleTahoma22Bold);
		lbl_money.setWidth(nhanthuong.getWidth());
		lbl_money.setAlignment(Align.center);
		// The label sits on the button's top edge, with the same width and centred text.
		lbl_money.setPosition(nhanthuong.getX(), nhanthuong.getY(Align.top));
		addActor(lbl_money);
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public void addActionClicked2(Image image) {
		// Snaps to 0.2 scale in 0.1 s with pow3Out, then grows to full size over 1 s.
		ScaleToAction action = Actions.scaleTo(0.2f, 0.2f, 0.1f);
		ScaleToAction action2 = Actions.scaleTo(1f, 1f, 1);

		Actions.rotateBy(5, 0.2f);
		Actions.rotateBy(-10, 0.2f);
		Actions.rotateBy(5, 0.2f);
		action.setInterpolation(Interpolation.pow3Out);
		image.addAction(Actions.sequence(action, action2));
	}

	public void addActionClicked(MyButton btn) {
		ScaleToAction action = Actions.scaleTo(1f, 1f, 1);
		ScaleToAction action2 = Actions.scaleTo(0.9f, 0.9f, 1);
		ScaleToAction action3 = Actions.scaleTo(1.1f, 1.1f, 1);
		action.setInterpolation(Interpolation.pow3Out);
		// Alternates between 0.9 and 1.1 scale, 1 s each, giving a 2 s pulse that repeats forever.
		btn.addAction(Actions.forever(Actions.sequence(action2, action3)));
	}
}
