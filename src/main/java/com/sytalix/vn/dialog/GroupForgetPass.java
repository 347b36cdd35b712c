/*
 * Builds a small dialog that asks for a user name and sends a password-recovery request. Tapping
 * the field opens the on-screen keyboard from mainScreen, bound to txtUsername. btnOK either warns
 * about empty input or connects through NetworkUtil with the message from
 * SendData.onGetMessagePass and then shows the waiting dialog. Both buttons close the owning
 * dialog.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.actor.MyTextField;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.network.NetworkUtil;

public class GroupForgetPass extends BaseGroup {
	private Label lblUsername;
	private MyTextField txtUsername;
	private MyButton btnOK, btnCancel;

	public GroupForgetPass(MainGame game, BaseDialog dialog) {
		super(game, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().bkg_dialog);
		// Shrinks the dialog background by 50 px in width and 100 px in height from its region
		// size; the group then adopts that size.
		bkg.setSize(bkg.getWidth() - 50, bkg.getHeight() - 100);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		Label lblTitle = new Label("LẤY LẠI MẬT KHẨU", FontManager
				.getInstance().lblStyleNotoSans22(
						ResourceManager.shared().colorFontNew));
		lblTitle.setColor(Color.YELLOW);
		lblTitle.setTouchable(Touchable.disabled);
		// Giving the title the full group width with centre alignment centres its text, however
		// long it is.
		lblTitle.setWidth(getWidth());
		lblTitle.setPosition(bkg.getX(Align.center) - lblTitle.getWidth() / 2,
				bkg.getY(Align.top) - lblTitle.getPrefHeight() - 5);
		lblTitle.setAlignment(Align.center);
		lblTitle.setWrap(true);
		addActor(lblTitle);

		lblUsername = new Label("Tên đăng nhập:",
				ResourceManager.shared().lblStyleTahoma20);
		lblUsername.setColor(Color.ORANGE);
		// Places the label at x = 120, vertically centred on bkg.
		lblUsername.setPosition(120, bkg.getY(Align.center)
				- lblUsername.getPrefHeight() / 2);
		addActor(lblUsername);

		txtUsername = new MyTextField("",
				ResourceManager.shared().txtStyleTaoBan);
		txtUsername.setSize(300, 50);
		// Places the field 10 px right of the label and drops it by half the label height.
		txtUsername
				.setPosition(lblUsername.getX(Align.right) + 10,
						lblUsername.getY() - lblUsername.getHeight() / 2);
		txtUsername.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				// Adds the keyboard, binds it to txtUsername and shows it with this group as the
				// parent. The dismiss listener does nothing, so the text is only read when btnOK
				// is clicked.
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtUsername, false,
						"Tên đăng nhập");
				mainGame.mainScreen.keyboard.onShow("", false,
						GroupForgetPass.this, new ChildScrListener() {
							@Override
							public void onChildScrDismiss() {

							}
						});

			}
		});

		addActor(txtUsername);

		btnOK = new MyButton("Đồng ý", "btn_dialog",
				FontManager.getInstance().font_notoSans18, Color.BLACK) {
			@Override
			public void precessClicked() {
				// Only null or empty text triggers the warning; whitespace-only text is sent.
				if (txtUsername.getText() == null
						|| txtUsername.getText().equals(""))
					mainGame.mainScreen.dialogThongBao
							.onShow("Nhập vào tên đăng nhập!");
				else {
					NetworkUtil.GI().connect(
							SendData.onGetMessagePass(txtUsername.getText()
									.toString()));
					mainGame.mainScreen.dialogWaitting.onShow();
				}
				// The dialog is hidden in both branches, so after the empty-name warning it must
				// be reopened.
				dialog.onHide();
			}
		};
		addActor(btnOK);

		btnCancel = new MyButton("Huỷ", "btn_dialog",
				FontManager.getInstance().font_notoSans18, Color.BLACK) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		addActor(btnCancel);

		// btnCancel's right edge sits 10 px left of bkg's centre, and btnOK starts 8 px right of
		// btnCancel. Both sit 35 px above the bottom.
		btnCancel.setPosition(bkg.getX(Align.center) - btnCancel.getWidth()
				- 10, 35);
		btnOK.setPosition(btnCancel.getX() + btnCancel.getWidth() + 8,
				btnCancel.getY());
	}
}
