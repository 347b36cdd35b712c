/*
 * Registration form: the player picks an avatar and types a phone number and a display name, and
 * on OK the inputs are checked and passed to SendData.onLoginfirst. A tap on either text field, or
 * on the icon drawn over it, opens mainGame.mainScreen.keyboard bound to that field. initGroup
 * builds and lays out every widget and must run before onShow, setAva or setAvata touch them.
 * onShow clears the phone field and loads the player's avatar each time the form appears. A failed
 * check shows a message in dialogThongBao, and nothing is sent.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.actor.MyTextField;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.base.HttpImageNew;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.ResourceManager;

import java.util.ArrayList;

public class GroupNhapSDT extends BaseGroup {
	private MyTextField txtSDT, txtName;
	private Image imgHinh, namnu, imgTen, imgDt;
	private MyButton btnOk, btnCancel, btnF52;
	/**
	 * Sent as the gender byte; nothing in this class changes it from 0.
	 */
	byte gioitinh = 0;
	/**
	 * Holds the two fields in order, phone then name, matching their index values; it is passed to
	 * the keyboard on most of the shows below.
	 */
	ArrayList<MyTextField> araMytexfiled;
	private Image avata;
	/**
	 * Avatar number sent with the registration; setAva keeps it in step with the picture.
	 */
	int idavata = 0;

	public GroupNhapSDT(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	/**
	 * id indexes ResourceManager's avatars array, so a value outside it throws.
	 */
	public void setAva(int id) {
		idavata = id;
		avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[id]));
	}

	@Override
	public void initGroup() {
		araMytexfiled = new ArrayList<>();
		final Image bkg = new Image(ResourceManager.shared().bkg_dialog);
		bkg.setSize(bkg.getWidth(), bkg.getHeight());
		Label lblGioitinh = new Label("Nữ", ResourceManager.shared().lblStyleTahoma18);
		lblGioitinh.setColor(Color.WHITE);
		lblGioitinh.setAlignment(Align.center);
		imgDt = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bgdt"));
		imgTen = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bgTen"));
		imgHinh = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bgHinh"));
		namnu = new Image(ResourceManager.shared().atlasTuanTu.findRegion("nu"));
		namnu.setTouchable(Touchable.disabled);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		// Starts as avatar 0; a tap opens mainGame.mainScreen.dialogAvatar.
		avata = new Image(ResourceManager.shared().avatars[0]);
		avata.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.dialogAvatar.onShow();
			}
		});
		addActor(bkg);
		setOrigin(getWidth() / 2, getHeight() / 2);
		Label lblTitle = new Label("ĐĂNG KÝ", ResourceManager.shared().lblFontNew18);
		lblTitle.setColor(Color.WHITE);
		lblTitle.setPosition(bkg.getX(Align.center) - lblTitle.getWidth() / 2, bkg.getY(Align.top) - 15);
		lblTitle.setAlignment(Align.center);
		lblTitle.setWrap(true);
		addActor(lblTitle);
		avata.setPosition(bkg.getX()+43, bkg.getY(Align.top) - 90 - avata.getHeight());
		addActor(avata);
		// Both text fields are built from this one style instance.
		MyTextField.TextFieldStyle textFieldStyle = new MyTextField.TextFieldStyle(ResourceManager.shared().fonttahoma20, Color.WHITE, new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("focus")), new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("Viet_thong_tin")), new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("Viet_thong_tin")));
		textFieldStyle.background.setLeftWidth(40);

		txtSDT = new MyTextField("", textFieldStyle);
		txtSDT.setMessageText("SĐT");
		txtSDT.setSize(300, 50);
		txtSDT.setColor(Color.WHITE);
		txtSDT.getStyle().background.setBottomHeight(10);
		txtSDT.getStyle().background.setLeftWidth(50);
		// The field starts 70 px right of the avatar's right edge, with its top 10 px below the
		// avatar's top.
		txtSDT.setPosition(avata.getX(Align.right) + 70, avata.getY(Align.top) - txtSDT.getHeight() - 10);
		txtSDT.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtSDT, false, "Số điện thoại");
				// The phone field asks for a "Next" key and passes 1, while the name field passes
				// 0 with "Done"; the empty dismiss callbacks mean closing the keyboard does
				// nothing here.
				mainGame.mainScreen.keyboard.onShow("Next", false, GroupNhapSDT.this, 1, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {

					}
				}, araMytexfiled);
			}
		});


		addActor(txtSDT);

		// The phone icon takes the size of the "nu" region and sits 20 px in from the field's
		// left, centred on it and raised 7 px; its tap uses the onShow overload without the
		// number.
		imgDt.setSize(namnu.getWidth(), namnu.getHeight());
		imgDt.setPosition(txtSDT.getX()+20,txtSDT.getY(Align.center)-imgDt.getHeight()/2+7);
		imgDt.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtSDT, false, "Số điện thoại");
				mainGame.mainScreen.keyboard.onShow("Next", false, GroupNhapSDT.this, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {

					}
				}, araMytexfiled);
			}
		});
		addActor(imgDt);

		txtName = new MyTextField("", textFieldStyle);
		txtName.setMessageText("Nhập tên");
		txtName.setColor(Color.WHITE);

		txtName.setSize(300, 50);
		txtName.getStyle().background.setBottomHeight(10);
		txtName.getStyle().background.setLeftWidth(50);
		// Same x as the phone field, 20 px below it.
		txtName.setPosition(txtSDT.getX(), txtSDT.getY() - txtName.getHeight() - 20);

		txtName.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtName, false, "Tên hiển thị");
				mainGame.mainScreen.keyboard.onShow("Done", false, GroupNhapSDT.this, 0, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {

					}
				}, araMytexfiled);
			}
		});
		araMytexfiled.add(txtSDT);
		araMytexfiled.add(txtName);
		txtSDT.index = 0;
		txtName.index = 1;
		addActor(txtName);
		imgTen.setPosition(txtName.getX()+20,txtName.getY(Align.center)-imgTen.getHeight()/2+7);
		imgTen.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtName, false, "Tên hiển thị");
				// This overlay opens the keyboard with an empty key label and without the field
				// list, unlike a tap on the name field.
				mainGame.mainScreen.keyboard.onShow("",false,GroupNhapSDT.this, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {

					}
				});
			}
		});
		addActor(imgTen);
		// Its right edge sits 2 px inside the avatar's right edge, at the avatar's bottom; touch
		// is disabled so it takes no taps.
		imgHinh.setPosition(avata.getX(Align.right) - imgHinh.getWidth() - 2, avata.getY());

		imgHinh.setTouchable(Touchable.disabled);

		btnOk = new MyButton("Đồng ý", ResourceManager.shared().button_xanh, Color.WHITE) {
			@Override
			public void precessClicked() {
				checkInfoDK();
			}
		};
		addActor(btnOk);

		btnF52 = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("refesh")) {
			@Override
			public void precessClicked() {
				txtName.setText("");
				txtSDT.setText("");
			}
		};
		btnCancel = new MyButton("Hủy", ResourceManager.shared().button_xanh, Color.WHITE) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		addActor(btnCancel);
		// OK ends 10 px left of the background's centre, and Cancel starts 30 px right of OK, both
		// 35 px up.
		btnOk.setPosition(bkg.getX(Align.center) - btnOk.getWidth() - 10, 35);
		btnCancel.setPosition(btnOk.getX(Align.right) + 30, btnOk.getY());
	}

	public void onShow() {
		txtSDT.setText("");
		txtName.setVisible(true);
		// Avatar source, in order: a built-in avatar when idAvata is not -1; else HttpImageNew
		// loads link_Avatar into the same image when that link is not empty; else avatar 0.
		if (!(BaseInfo.gI().mainInfo.idAvata == -1)) {
			setAva(BaseInfo.gI().mainInfo.idAvata);
		} else if (!BaseInfo.gI().mainInfo.link_Avatar.equals("")) {
			new HttpImageNew().requestAvata(null, BaseInfo.gI().mainInfo.link_Avatar, avata, BaseInfo.gI().mainInfo.nick);
		}else {
			setAva(0);
		}
	}

	/**
	 * Same as onShow() except that the name field's visibility follows check instead of being
	 * forced on.
	 */
	public void onShow(boolean check) {
		txtSDT.setText("");
		if (!(BaseInfo.gI().mainInfo.idAvata == -1)) {
			setAva(BaseInfo.gI().mainInfo.idAvata);
		} else if (!BaseInfo.gI().mainInfo.link_Avatar.equals("")) {
			new HttpImageNew().requestAvata(null, BaseInfo.gI().mainInfo.link_Avatar, avata, BaseInfo.gI().mainInfo.nick);
		}else {
			setAva(0);
		}
		txtName.setVisible(check);
	}

	/**
	 * Only the first failing check is shown, in this order: empty name, empty phone, name length 8
	 * to 20, then phone format; e.g. the 7-character name "abcdefg" fails the length check, while
	 * an 8-character name with "0912345678" passes.
	 */
	private void checkInfoDK() {
		String info;
		if (txtName.getText().length() <= 0) {
			info = " Tên hiển thị không được để trống!";
			mainGame.mainScreen.dialogThongBao.onShow(info);
		} else if (txtSDT.getText().length() <= 0) {
			info = " Số điện thoại không được để trống!";
			mainGame.mainScreen.dialogThongBao.onShow(info);
		} else if (!(txtName.getText().length() >= 8 && txtName.getText().length() <= 20)) {
			info = "Tên hiển thị phải lớn hơn 7 và nhỏ hơn 21 ký tự!";
			mainGame.mainScreen.dialogThongBao.onShow(info);
		} else if (checkSDT(txtSDT.getText()) == -1) {
			info = "Sai định dạng số điện thoại!";
			mainGame.mainScreen.dialogThongBao.onShow(info);
		} else if (checkSDT(txtSDT.getText()) == -3) {
			info = "Số điện thoại phải nhiều hơn 9 và ít hơn 12 ký tự!";
			mainGame.mainScreen.dialogThongBao.onShow(info);
		}else {
			SendData.onLoginfirst(txtSDT.getText(), txtName.getText(), gioitinh, "", idavata);
		}
	}

	/**
	 * Checks only the phone and sends BaseInfo's username in place of a typed name.
	 */
	private void checkInfoChangeSDT() {
		String info;
		if (txtSDT.getText().length() <= 0) {
			info = " Số điện thoại không được để trống!";
			mainGame.mainScreen.dialogThongBao.onShow(info);
		} else if (checkSDT(txtSDT.getText()) == -1) {
			info = "Sai định dạng số điện thoại!";
			mainGame.mainScreen.dialogThongBao.onShow(info);
		} else if (checkSDT(txtSDT.getText()) == -3) {
			info = "Số điện thoại phải nhiều hơn 9 và ít hơn 12 ký tự!";
			mainGame.mainScreen.dialogThongBao.onShow(info);
		}else {
			SendData.onLoginfirst(txtSDT.getText(), BaseInfo.gI().username, gioitinh, "", idavata);
		}
	}

	// returns -3 for a wrong length (not 10-11 chars), -1 for a non-digit, 1 if valid
	private int checkSDT(String phoneNumber) {
		// Only ASCII digits pass, so a leading "+" or a space fails with -1 once the length is 10
		// or 11.
		if ((phoneNumber.length() > 11 || phoneNumber.length() < 10)) {
			return -3;
		}
		for (int i = 0; i < phoneNumber.length(); i++) {
			char c = phoneNumber.charAt(i);
			if (('0' > c) || (c > '9')) {
				return -1;
			}
		}
		return 1;
	}

	/**
	 * Hands raw image bytes to HttpImageNew.createImage for the avatar widget; idavata is left as
	 * it was.
	 */
	public void setAvata(byte[] array) {
		HttpImageNew.createImage(avata, array);
	}


}
