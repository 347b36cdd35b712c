/*
 * Builds a smaller copy of the dialog frame holding a display-name field with Cancel and OK
 * buttons; show refills the field from the stored display name, a tap on the field hands it to the
 * on-screen keyboard, and OK checks the length before sending.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.actor.MyTextField;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;

/**
 * Rename: a display name field, OK sends it (the server answers with onChangeName), Cancel closes.
 */
public class GroupDatTen extends BaseGroup {
	private MyTextField txtName;

	public GroupDatTen(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().bkg_dialog);
		// The background shrinks by 50 in width and 100 in height before the group takes its size,
		// so every later position is relative to the smaller frame.
		bkg.setSize(bkg.getWidth() - 50, bkg.getHeight() - 100);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		Label lblTitle = new Label("ĐỔI TÊN", FontManager.getInstance().lblStyleNotoSans22(ResourceManager.shared().colorFontNew));
		lblTitle.setColor(Color.YELLOW);
		lblTitle.setWidth(getWidth());
		lblTitle.setAlignment(Align.center);
		lblTitle.setPosition(0, getHeight() - lblTitle.getPrefHeight() - 5);
		addActor(lblTitle);

		Label lblName = new Label("Tên hiển thị:", ResourceManager.shared().lblStyleTahoma20);
		lblName.setColor(Color.ORANGE);
		lblName.setPosition(80, getHeight() / 2 - lblName.getPrefHeight() / 2);
		addActor(lblName);

		txtName = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		txtName.setSize(300, 50);
		txtName.setPosition(lblName.getX(Align.right) + 10, lblName.getY() - lblName.getHeight() / 2);
		txtName.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The keyboard is added, bound to txtName with a hint, then shown with this group;
				// its dismiss listener is empty, so closing the keyboard sends nothing.
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtName, false, "Tên hiển thị");
				mainGame.mainScreen.keyboard.onShow("Done", true, GroupDatTen.this, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
					}
				});
			}
		});
		addActor(txtName);

		MyButton btnCancel = new MyButton("Huỷ", "btn_dialog", FontManager.getInstance().font_notoSans18, Color.BLACK) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		// String.length counts UTF-16 units, and lengths 8 to 20 pass: a 7-character name shows
		// the notice and leaves the dialog open, while a 20-character one is sent and the dialog
		// closes.
		MyButton btnOK = new MyButton("Đồng ý", "btn_dialog", FontManager.getInstance().font_notoSans18, Color.BLACK) {
			@Override
			public void precessClicked() {
				// The rule of the first-login form (GroupNhapSDT) for display names.
				if (txtName.getText().length() < 8 || txtName.getText().length() > 20) {
					mainGame.mainScreen.dialogThongBao.onShow("Tên hiển thị phải lớn hơn 7 và nhỏ hơn 21 ký tự!");
				} else {
					SendData.onChangeName(txtName.getText());
					dialog.onHide();
				}
			}
		};
		// Cancel ends 10 units left of centre and OK starts 8 units right of Cancel, both 35 units
		// up.
		btnCancel.setPosition(getWidth() / 2 - btnCancel.getWidth() - 10, 35);
		btnOK.setPosition(btnCancel.getX(Align.right) + 8, 35);
		addActor(btnCancel);
		addActor(btnOK);
	}

	@Override
	public void show() {
		// Runs on each opening, so an unsent edit is replaced by the stored name.
		txtName.setText(BaseInfo.gI().mainInfo.displayname);
	}
}
