/*
 * Builds a reward-exchange panel with four tab buttons in a row and a scrollable content area
 * below them. initGroup lays out the fixed parts once, and each tab click rebuilds the content
 * area. init fills it with a grid of gift tiles from one of two BaseInfo lists, while initRule
 * fills it with a wrapped text label. Both methods replace the shared scrollPane field with a new
 * pane, and both mark the current tab by disabling its button and enabling the other three. onShow
 * opens on the giftTheCao list, and initGroup must have run first because init uses the buttons
 * and bkg.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.base.HttpImageNew;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.object.GiftInfo;
import com.sytalix.vn.statics.Res;

public class GroupDoiThuong extends BaseGroup {
	private MyButton btn_vat_pham;
	private MyButton btn_the_cao;
	private MyButton btn_rule_doiThuong;
	private MyButton btn_HD_doiThuong;
	private Image bkg;
	private Image lineD1, lineD2, lineD3;
	private Label lblDoiThuong, lblContentRule;
	/**
	 * One loader is shared by every tile built in init and fills each tile image from the gift's
	 * link.
	 */
	private HttpImageNew http = new HttpImageNew();
	/**
	 * Holds the content pane currently shown; init and initRule each build a new one on every tab
	 * switch.
	 */
	private ScrollPane scrollPane;

	public GroupDoiThuong(MainGame game, BaseDialog dialog) {
		super(game, dialog);
	}

	/**
	 * Always reopens on the btn_the_cao tab and rebuilds the grid from the current giftTheCao
	 * list, so list changes made since the last show appear.
	 */
	public void onShow() {
		init(true);
	}

	@Override
	public void initGroup() {
		// The chon region becomes each tab's disabled image, so the selected (disabled) tab shows
		// chon while the others keep kochon.
		TextureRegion chon = ResourceManager.shared().atlasTuanTu
				.findRegion("btn_homthu1");
		TextureRegion kochon = ResourceManager.shared().atlasTuanTu
				.findRegion("btn_homthu2");
		Image imgWaiting = new Image(ResourceManager.shared().atlasTuanTu
				.findRegion("bkgwaiting2"));
		TextureRegion line = ResourceManager.shared().atlasTuanTu
				.findRegion("lineD");

		// imgWaiting is added first, so it is drawn beneath every actor added later, including
		// bkg.
		this.addActor(imgWaiting);

		bkg = new Image(ResourceManager.shared().bkg_dialog);
		bkg.setSize(880, 400);

		lineD1 = new Image(line);
		lineD2 = new Image(line);
		lineD3 = new Image(line);

		this.addActor(bkg);
		// The group takes bkg's 880x400 size, so the centering below and the central origin used
		// by scale or rotate actions are based on bkg.
		this.setSize(bkg.getWidth(), bkg.getHeight());
		this.setOrigin(getWidth() / 2, getHeight() / 2);

		imgWaiting.setPosition(getWidth() / 2 - imgWaiting.getWidth() / 2, getHeight() / 2
				- imgWaiting.getHeight() / 2);

		lblDoiThuong = new Label("ĐỔI THƯỞNG",
				ResourceManager.shared().lblFontNew22);
		lblDoiThuong.setColor(Color.YELLOW);
		// Centres the title on bkg using its own width and places it 20 px below bkg's top edge.
		lblDoiThuong.setPosition(
				bkg.getX(Align.center) - lblDoiThuong.getWidth() / 2,
				bkg.getY(Align.top) - lblDoiThuong.getPrefHeight() - 20);
		lblDoiThuong.setAlignment(Align.center);
		lblDoiThuong.setTouchable(Touchable.disabled);
		this.addActor(lblDoiThuong);

		this.btn_vat_pham = new MyButton("Vật phẩm", kochon, Color.WHITE) {
			@Override
			public void precessClicked() {
				init(false);
			}
		};
		btn_vat_pham.setImgDisable(new TextureRegionDrawable(chon));
		this.addActor(btn_vat_pham);

		this.btn_the_cao = new MyButton("Thẻ cào", kochon, Color.WHITE) {
			@Override
			public void precessClicked() {
				init(true);
			}
		};
		btn_the_cao.setImgDisable(new TextureRegionDrawable(chon));
		this.addActor(btn_the_cao);

		this.btn_rule_doiThuong = new MyButton("Luật", kochon, Color.WHITE) {
			@Override
			public void precessClicked() {
				initRule(true);
			}
		};
		btn_rule_doiThuong.setImgDisable(new TextureRegionDrawable(chon));
		this.addActor(btn_rule_doiThuong);

		this.btn_HD_doiThuong = new MyButton("Hướng dẫn", kochon, Color.WHITE) {
			@Override
			public void precessClicked() {
				initRule(false);
			}
		};
		// The separator lines take the button height so they span the whole tab row.
		lineD1.setHeight(btn_HD_doiThuong.getHeight());
		lineD2.setHeight(btn_HD_doiThuong.getHeight());
		lineD3.setHeight(btn_HD_doiThuong.getHeight());

		btn_HD_doiThuong.setImgDisable(new TextureRegionDrawable(chon));
		this.addActor(btn_HD_doiThuong);

		// The row is chained left to right. For example, with 100 px buttons and bkg centred at
		// 440, btn_the_cao sits at 225, lineD1 and btn_vat_pham at 335, lineD2 and
		// btn_rule_doiThuong at 445, and lineD3 and btn_HD_doiThuong at 555.
		btn_the_cao.setPosition(
				bkg.getX(Align.center) - btn_the_cao.getWidth() * 2 - 15,
				bkg.getY(Align.top) - 110);

		lineD1.setPosition(btn_the_cao.getX() + btn_the_cao.getWidth() + 10,
				btn_the_cao.getY());
		btn_vat_pham.setPosition(lineD1.getX(), btn_the_cao.getY());
		lineD2.setPosition(
				btn_vat_pham.getX() + btn_vat_pham.getWidth() + 10,
				btn_the_cao.getY());
		btn_rule_doiThuong.setPosition(lineD2.getX(), btn_the_cao.getY());
		lineD3.setPosition(btn_rule_doiThuong.getX()
				+ btn_rule_doiThuong.getWidth() + 10, btn_the_cao.getY());
		btn_HD_doiThuong.setPosition(lineD3.getX(), btn_the_cao.getY());
		// The lines are added after the buttons, so they are drawn over the left edge of the
		// button that starts at the same x.
		this.addActor(lineD1);
		this.addActor(lineD2);
		this.addActor(lineD3);
	}

	/**
	 * When thecao is true, shows giftTheCao and disables btn_the_cao; when false, shows
	 * giftPhanQua and disables btn_vat_pham. Both rule tabs are re-enabled in either case.
	 */
	private void init(boolean thecao) {
		btn_the_cao.setSize(btn_the_cao.getWidth(), btn_the_cao.getHeight());
		btn_the_cao.setDisabled(thecao, true);
		btn_vat_pham.setDisabled(!thecao, true);
		btn_rule_doiThuong.setDisabled(false, true);
		btn_HD_doiThuong.setDisabled(false, true);

		this.mainGame.removeActor(scrollPane);

		Table table = new Table();
		// Pads the table by 10 px all round and leaves 15 px between cells.
		table.pad(10).defaults().expandY().space(15);

		int size = 0;
		if (thecao == true) {
			size = BaseInfo.gI().giftTheCao.size();
		} else {
			size = BaseInfo.gI().giftPhanQua.size();
		}

		// Calls row() before indices 0, 4, 8 and so on, so 10 gifts give rows of 4, 4 and 2. An
		// empty list leaves an empty table.
		for (int i = 0; i < size; i++) {
			/** mỗi row chứa tối đa 4 phần thưởng */
			if (i % 4 == 0) {
				table.row();
			}
			
			Group group = new Group();
			
			GiftInfo info;
			if (thecao == true) {
				info = BaseInfo.gI().giftTheCao.get(i);
			} else {
				info = BaseInfo.gI().giftPhanQua.get(i);
			}
			// A final copy lets the anonymous click handler capture this tile's gift.
			final GiftInfo giftInfo = info;
			MyButton bkgRow = new MyButton(
					ResourceManager.shared().atlasTuanTu
							.findRegion("khung_chua_thong_tin_thuong")) {

				@Override
				public void precessClicked() {
					// An empty Res.NOTI_ACTIVE sends the gift request with this gift's id and
					// price. Otherwise the confirm dialog shows that text, and on dismiss an SMS
					// is sent only if Res.onClickOk is set.
					if (Res.NOTI_ACTIVE.length() <= 0) {
						SendData.onSendGift(giftInfo.id, giftInfo.price);
					} else
						mainGame.mainScreen.dialogConfirm.onShow(
								Res.NOTI_ACTIVE, "", new ChildScrListener() {
									@Override
									public void onChildScrDismiss() {
										if (Res.onClickOk) {
											mainGame.ui.onSendSMS(
													Res.SMS_ACTIVE,
													Res.PHONE_ACTIVE);
										}
									}
								});
				}
			};
			bkgRow.setPosition(0, 0);
			group.addActor(bkgRow);

			/** load ảnh */
			if (info.links.length() > 0) {
					Image img = new Image();
					img.setTouchable(Touchable.disabled);
					http.requestGift(info.links, img);
					
					if (thecao == true) {
						img.setPosition(bkgRow.getX() + 5, bkgRow.getY() + 25);
						img.setSize(bkgRow.getWidth() - 10,
								bkgRow.getHeight() - 30);
					} else {
						img.setPosition(bkgRow.getX() + 5, bkgRow.getY() + 25);
						img.setSize(bkgRow.getWidth() - 10,
								bkgRow.getHeight() - 30);
					}
					img.setTouchable(Touchable.disabled);

					group.addActor(img);
				}

				// The price label spans the tile width along its bottom edge, centred and wrapped.
				Label lblMoney = new Label(BaseInfo.formatMoney(info.price)
						+ "  Xu", ResourceManager.shared().lblStyleArial18);
				lblMoney.setTouchable(Touchable.disabled);
				lblMoney.setWidth(bkgRow.getWidth());
				lblMoney.setPosition(0, 0);
				lblMoney.setWrap(true);
				lblMoney.setAlignment(Align.center);
				group.addActor(lblMoney);
			// The table lays out the cell from this explicit size, which matches the tile
			// background.
			group.setSize(bkgRow.getWidth(), bkgRow.getHeight());

			table.add(group);
		}

		scrollPane = new ScrollPane(table);
		// Allows vertical scrolling only, so the four-wide rows never scroll sideways.
		scrollPane.setScrollingDisabled(true, false);
		// The pane is 250 px narrower and 150 px shorter than bkg (630x250 for 880x400), centred
		// horizontally and 20 px above bkg's bottom edge.
		scrollPane.setSize(bkg.getWidth() - 250, bkg.getHeight() - 150);
		scrollPane.setPosition(
				bkg.getX(Align.center) - scrollPane.getWidth() / 2,
				bkg.getY() + 20);
		this.addActor(scrollPane);

	}

	/**
	 * When isLuat is true, shows BaseInfo's txtLuatDoiThuong and disables btn_rule_doiThuong. When
	 * false, shows the fixed hdNT guide text and disables btn_HD_doiThuong.
	 */
	public void initRule(boolean isLuat) {
		if (isLuat == true) {
			btn_the_cao.setDisabled(false, true);
			btn_vat_pham.setDisabled(false, true);
			btn_rule_doiThuong.setDisabled(true, true);
			btn_HD_doiThuong.setDisabled(false, true);
		} else {
			btn_the_cao.setDisabled(false, true);
			btn_vat_pham.setDisabled(false, true);
			btn_rule_doiThuong.setDisabled(false, true);
			btn_HD_doiThuong.setDisabled(true, true);
		}
		this.mainGame.removeActor(scrollPane);
		String luatchoi = BaseInfo.gI().txtLuatDoiThuong;

		String hdNT = "* Bưởc 1" + ": Chọn loại Thẻ theo Nhà mạng mà bạn muốn"
				+ "\n" + "* Bước 2" + ": Xác nhận giá trị đổi" + "\n"
				+ "* Bưở" + "c 3" + ": Chờ Hệ thống game duyệt giao dịch ( xem thêm Quy định đổi"
				+ "  )" + "\n" + "* Bước 4" + ": Kiểm tra thông tin Thẻ đổi thành công trong Hòm thư"
				+ "  " + "\n\n" + "Lưu ý" + ": " + "\n"
				+ "* Trả duyệt nhanh, Uy tín, Tỷ giả đổi tốt nhất"
				+ "  " + "\n" + "* Mọi thắc mắc các bạn liên hệ với BQT qua Hotline"
				+ " hoặc Góp ý" + ".";

		// The label always starts with luatchoi, and its text is swapped for hdNT on the guide
		// tab.
		lblContentRule = new Label(luatchoi,
				ResourceManager.shared().lblStyleTahoma18);
		if (isLuat == false) {
			lblContentRule.setText(hdNT);
		}
		scrollPane = new ScrollPane(lblContentRule);
		lblContentRule.setSize(scrollPane.getWidth(), scrollPane.getHeight());
		lblContentRule.setAlignment(Align.topLeft, Align.topLeft);
		lblContentRule.setColor(Color.WHITE);
		// Wrapping combined with vertical-only scrolling keeps long text inside the pane width.
		lblContentRule.setWrap(true);
		scrollPane.setScrollingDisabled(true, false);
		// The pane is 680x200 for an 880x400 bkg, centred horizontally and placed 40 px above
		// bkg's bottom edge.
		scrollPane.setSize(bkg.getWidth() - 200, bkg.getHeight() - 200);
		scrollPane.setPosition(
				bkg.getX(Align.center) - scrollPane.getWidth() / 2,
				bkg.getY() + 40);
		this.addActor(scrollPane);
	}
}
