/*
 * Shows a scrolling history list. initGroup builds the background, a header frame, a one-label
 * column heading and a scroll pane over a table. addInfo and removeAll then work on that table.
 * addInfo appends one fixed-layout row per InfoTaiXiu, and removeAll empties the list.
 */
package com.sytalix.vn.stagegame.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.dialog.BaseDialog;
import com.sytalix.vn.dialog.BaseGroup;
import com.sytalix.vn.items.MyImage;

public class GroupInfoTaiXiu extends BaseGroup {

	MyImage khungInfo; // khung mo ta tung dong info
	/**
	 * Reassigned on every addInfo call, so it only refers to the most recently added row's
	 * background.
	 */
	MyImage bkgXH; // nen cho dong BXH
	public ScrollPane scrollPane;
	public Table table; // table chua cac dong BXH

	/**
	 * Both regions are looked up from the atlas when the object is constructed and are shared by
	 * all rows that addInfo creates.
	 */
	TextureRegion bgBXH1 = ResourceManager.shared().atlasTuanTu.findRegion("line_lsTo1"); // nen 1
	TextureRegion bgBXH2 = ResourceManager.shared().atlasTuanTu
			.findRegion("line_lsTo2"); // nen 2, so xen ke dong de de nhin

	public GroupInfoTaiXiu(MainGame mainGame, BaseDialog baseDialog) {
		super(mainGame, baseDialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().bkg_dialog);
		khungInfo = new MyImage("ls_to");
		addActor(bkg);
		addActor(khungInfo);
		
		bkg.setSize(960, 400);
		// The group is 30 taller than the 960×400 background, giving 960×430.
		setSize(bkg.getWidth(), bkg.getHeight() + 30);
		setOrigin(getWidth() / 2, getHeight() / 2);
		
		Label title = new Label("LỊCH SỬ",ResourceManager.shared().lblFontNew22);
    	title.setColor(Color.YELLOW);
    	title.setWidth(getWidth());
    	title.setAlignment(Align.center);
    	title.setPosition(bkg.getX(Align.center)-title.getWidth()/2,bkg.getY(Align.top)-title.getPrefHeight()-15);
    	addActor(title);
    	
		
		khungInfo.setWidth(getWidth()-210);
		// The frame is the group width minus 210 wide, 100 in from the background's left edge and
		// 130 below its top.
		khungInfo.setPosition(bkg.getX() + 100, bkg.getY(Align.top) - 130);
		
		// The column heading is one label spaced out with blanks so its words sit over the label x
		// positions used in addInfo. Changing the font or the columns means re-spacing this
		// string.
		Label lbl = new Label("            Thời gian                    Cửa đặt        Kết quả              Đặt         Trả lại                Nhận",ResourceManager.shared().lblStyleTahoma18Bold);
		lbl.setColor(Color.ORANGE);
		lbl.setWidth(getWidth());
		lbl.setPosition(bkg.getX() + 70, khungInfo.getY()+7);
		addActor(lbl);
		
		table = new Table();
		table.align(Align.topLeft);
		scrollPane = new ScrollPane(table);
		// The pane is 900 wide (960 − 60) and 230 tall (430 − 200). The +68 shifts it right of
		// centre to line up with the frame.
		scrollPane.setSize(getWidth()-60, getHeight() - 200);
		scrollPane.setPosition(getWidth() / 2 - scrollPane.getWidth() / 2 + 68, 40);
		scrollPane.setScrollingDisabled(true, false);
		addActor(scrollPane);
	}

	/**
	 * Row backgrounds alternate by the parity of the caller's index: index 0 uses line_lsTo1 and
	 * index 1 uses line_lsTo2. The index is not checked against existing rows.
	 */
	public void addInfo(InfoTaiXiu infoTaiXiu, int index) {
		if (index % 2 == 0) {
			bkgXH = new MyImage(bgBXH1);
		} else {
			bkgXH = new MyImage(bgBXH2);
		}

		
		Group group = new Group();
		group.setSize(getWidth(), 50);
		Label lblThoiGian, lblCuaDat, lblKetQua, lblDat, lblTraLai, lblNhan;
		lblThoiGian = new Label(infoTaiXiu.time, ResourceManager.shared().lblStyleTahoma14);
		lblCuaDat = new Label("Xỉu", ResourceManager.shared().lblStyleTahoma18);
		
		// Only cua_dat equal to 1 shows Tài; every other value shows Xỉu.
		if (infoTaiXiu.cua_dat==1) {
			lblCuaDat.setText("Tài");
		}
		else {
			lblCuaDat.setText("Xỉu");
		}
		
		lblKetQua = new Label(infoTaiXiu.ketqua+"", ResourceManager.shared().lblStyleTahoma18);
		lblDat = new Label(BaseInfo.formatMoney(infoTaiXiu.moneyCuoc), ResourceManager.shared().lblStyleTahoma18);
		lblTraLai = new Label(BaseInfo.formatMoney(infoTaiXiu.moneyTralai), ResourceManager.shared().lblStyleTahoma18);
		lblNhan = new Label(BaseInfo.formatMoney(infoTaiXiu.moneyAn), ResourceManager.shared().lblStyleTahoma18);
		
		// All labels share y = 15 inside the 50-high row. Their x offsets (10, 230, 340, 440, 550,
		// 660) are matched by the heading spacing.
		lblThoiGian.setPosition(10, 15);
		lblCuaDat.setPosition(230, lblThoiGian.getY());
		lblKetQua.setPosition(340, lblThoiGian.getY());
		lblDat.setPosition(440, lblThoiGian.getY());
		lblTraLai.setPosition(550, lblThoiGian.getY());
		lblNhan.setPosition(660, lblThoiGian.getY());

		group.addActor(bkgXH);
		// The background covers the group width minus 205, which is narrower than the full-width
		// row group itself.
		bkgXH.setSize(getWidth()-205, 50);
		bkgXH.setPosition(0, 0);
		group.addActor(lblThoiGian);
		group.addActor(lblCuaDat);
		group.addActor(lblKetQua);
		group.addActor(lblDat);
		group.addActor(lblTraLai);
		group.addActor(lblNhan);

		// Starting a new row before adding puts each entry on its own line. The table's top-left
		// alignment stacks rows from the top down.
		table.row();
		table.add(group);

	}

	public void removeAll() {
		table.clear();
	}

}
