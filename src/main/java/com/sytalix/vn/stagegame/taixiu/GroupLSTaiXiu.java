/*
 * Lays out a 900 × 440 panel with the session title, date and dice sum above a scroll pane that
 * holds two side-by-side columns. Below the pane are one total line per side. Rows are added at
 * negative y below the top of their column, one per index. setHeight then sizes the list to the
 * longer column and lifts both columns to its top, so rows show from the top of the pane.
 * removeAll clears the rows only; the title, date, result and totals keep their text until set
 * again.
 */
package com.sytalix.vn.stagegame.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.dialog.BaseDialog;
import com.sytalix.vn.dialog.BaseGroup;

/**
 * One Tài Xỉu session: its date and dice, then the Tài bets and the Xỉu bets side by side (time,
 * player, stake, refund) with their totals.
 */
public class GroupLSTaiXiu extends BaseGroup {
	/**
	 * Rows are 28 px tall; each column is 400 px wide with a 20 px gap between them.
	 */
	private static final float ROW_H = 28, COL_W = 400;
	private Label lblPhien, lblDate, lblKetQua, lblTongTai, lblTongXiu;
	private Group list, tai, xiu;
	private ScrollPane scrollPane;

	public GroupLSTaiXiu(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().bkg_dialog);
		bkg.setSize(900, 440);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		lblPhien = new Label("", ResourceManager.shared().lblFontNew22);
		lblPhien.setColor(Color.YELLOW);
		lblPhien.setWidth(getWidth());
		lblPhien.setAlignment(Align.center);
		lblPhien.setPosition(0, getHeight() - 45);
		addActor(lblPhien);

		lblDate = new Label("", ResourceManager.shared().lblStyleTahoma18);
		lblDate.setPosition(40, getHeight() - 80);
		addActor(lblDate);
		lblKetQua = new Label("", ResourceManager.shared().lblStyleTahoma18);
		// The result starts at mid-width, level with the date.
		lblKetQua.setPosition(getWidth() / 2, lblDate.getY());
		addActor(lblKetQua);

		Label lblTai = new Label("TÀI", ResourceManager.shared().lblStyleTahoma18Bold);
		lblTai.setColor(Color.ORANGE);
		// The headers sit near the middle of each column: 40 + 200 = 240 and 60 + 600 = 660,
		// matching the Xỉu column at 40 + 420 in panel coordinates.
		lblTai.setPosition(40 + COL_W / 2, getHeight() - 115);
		addActor(lblTai);
		Label lblXiu = new Label("XỈU", ResourceManager.shared().lblStyleTahoma18Bold);
		lblXiu.setColor(Color.ORANGE);
		lblXiu.setPosition(60 + COL_W * 3 / 2, lblTai.getY());
		addActor(lblXiu);

		tai = new Group();
		xiu = new Group();
		// The Xỉu column starts at x 420 inside the list, which is 820 wide.
		xiu.setX(COL_W + 20);
		list = new Group();
		list.setWidth(2 * COL_W + 20);
		list.addActor(tai);
		list.addActor(xiu);
		scrollPane = new ScrollPane(list);
		// Only vertical scrolling is on; the list is as wide as the pane.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(list.getWidth(), 250);
		scrollPane.setPosition(40, 70);
		addActor(scrollPane);

		lblTongTai = new Label("", ResourceManager.shared().lblStyleTahoma14);
		lblTongTai.setPosition(40, 30);
		addActor(lblTongTai);
		lblTongXiu = new Label("", ResourceManager.shared().lblStyleTahoma14);
		// 60 + 400 = 460 lines up the Xỉu total with the Xỉu column (40 + 420).
		lblTongXiu.setPosition(60 + COL_W, 30);
		addActor(lblTongXiu);
	}

	public void setPhien(int phien) {
		lblPhien.setText("PHIÊN #" + phien);
	}

	public void removeAll() {
		tai.clear();
		xiu.clear();
	}

	public void addInfoDATE(String date) {
		lblDate.setText(date);
	}

	public void setKetQua(int kq1, int kq2, int kq3) {
		int tong = kq1 + kq2 + kq3;
		// A sum of 11 or more reads TÀI, anything lower XỈU. Example: 3 + 4 + 4 = 11 is TÀI; 2 + 3
		// + 5 = 10 is XỈU.
		lblKetQua.setText("Kết quả: " + kq1 + " - " + kq2 + " - " + kq3 + " = " + tong + (tong >= 11 ? "  TÀI" : "  XỈU"));
	}

	public void addInfoTAI(InfoLSTaiXiu info, int index) {
		addRow(tai, info, index);
	}

	public void addInfoXIU(InfoLSTaiXiu info, int index) {
		addRow(xiu, info, index);
	}

	private void addRow(Group column, InfoLSTaiXiu info, int index) {
		// Four cells: time, name passed through formatString with 10, stake and refund.
		String[] cells = { info.time, BaseInfo.formatString(info.name, 10), BaseInfo.formatMoney(info.muccuoc), BaseInfo.formatMoney(info.tralai) };
		// Cell x offsets inside a column; the last one starts at 320 of the 400 px.
		float[] x = { 0, 90, 230, 320 };
		for (int i = 0; i < cells.length; i++) {
			Label lbl = new Label(cells[i], ResourceManager.shared().lblStyleTahoma14);
			// Index 0 goes one row below the column's origin, at -28. A row lands at its index
			// whatever order it is added in, and a repeated index lays two rows on top of each
			// other.
			lbl.setPosition(x[i], -(index + 1) * ROW_H);
			column.addActor(lbl);
		}
	}

	public void setTONG_HOAN(long datTai, long hoanTai, long datXiu, long hoanXiu) {
		lblTongTai.setText("Tổng đặt: " + BaseInfo.formatMoney(datTai) + "   Hoàn trả: " + BaseInfo.formatMoney(hoanTai));
		lblTongXiu.setText("Tổng đặt: " + BaseInfo.formatMoney(datXiu) + "   Hoàn trả: " + BaseInfo.formatMoney(hoanXiu));
	}

	/** Rows hang from the top of the list, so the list is as tall as the longer column and no shorter than the pane. */
	public void setHeight(int sizeTai, int sizeXiu) {
		// Example: 12 Tài rows and 5 Xỉu rows give 12 × 28 = 336, taller than the 250 px pane, so
		// the list scrolls. With 3 rows, 84 is below 250, so the list stays 250 tall and the rows
		// sit at the top.
		list.setHeight(Math.max(Math.max(sizeTai, sizeXiu) * ROW_H, scrollPane.getHeight()));
		// Moving each column's origin to the list top makes its rows, placed at negative y, hang
		// down from there.
		tai.setY(list.getHeight());
		xiu.setY(list.getHeight());
		// Marks the pane for relayout so it uses the new list height.
		scrollPane.invalidate();
		// A scroll value of 0 shows the top of the list, where the first rows are.
		scrollPane.setScrollY(0);
	}
}
