/*
 * Builds a scrollable grid of the built-in avatars in the common frame, plus a Cancel button; a
 * tap on an avatar calls choose, which gives the id to the first-login form or to the player's
 * profile and the server, then closes this dialog.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;

/**
 * Picks one of the built-in avatars: for the first-login form while it is open, otherwise as the
 * player's new avatar (the server answers with onUpdataAvata).
 */
public class GroupAvatar extends BaseGroup {

	public GroupAvatar(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		addFrame("CHỌN AVATAR");

		Table table = new Table();
		for (int i = 0; i < ResourceManager.shared().avatars.length; i++) {
			// A final copy of the loop index, so each listener keeps its own avatar id.
			final int id = i;
			Image avatar = new Image(ResourceManager.shared().avatars[i]);
			avatar.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					choose(id);
				}
			});
			table.add(avatar).size(80, 80).pad(5);
			// Six avatars per row: a row ends after indices 5, 11, 17 and so on.
			if (i % 6 == 5) {
				table.row();
			}
		}
		ScrollPane scrollPane = new ScrollPane(table);
		scrollPane.setScrollingDisabled(true, false);
		// Scrolling is vertical only; the pane leaves 30 units at each side, 80 below where the
		// Cancel button sits, and 60 above for the title.
		scrollPane.setSize(getWidth() - 60, getHeight() - 140);
		scrollPane.setPosition(30, 80);
		addActor(scrollPane);

		MyButton btnCancel = new MyButton("Huỷ", "btn_dialog", FontManager.getInstance().font_notoSans18, Color.BLACK) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnCancel.setPosition(getWidth() / 2 - btnCancel.getWidth() / 2, 20);
		addActor(btnCancel);
	}

	private void choose(int id) {
		// While the first-login form is showing, only its avatar changes and nothing is sent.
		if (mainGame.mainScreen.dialogNhapSDT.isShowing) {
			((GroupNhapSDT) mainGame.mainScreen.dialogNhapSDT.groupDialog).setAva(id);
		} else {
			BaseInfo.gI().mainInfo.idAvata = id;
			SendData.onChangeAvatar(id);
		}
		dialog.onHide();
	}
}
