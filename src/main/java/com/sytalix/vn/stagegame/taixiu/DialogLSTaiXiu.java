/*
 * Wraps a GroupLSTaiXiu in a dialog; each public method casts groupDialog and passes the call on
 * unchanged. A caller clears the rows, sets the session, date and dice, and adds the Tài and Xỉu
 * rows with their indices. It then calls setHeight with the row counts so the rows show from the
 * top.
 */
package com.sytalix.vn.stagegame.taixiu;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Window;
import com.sytalix.vn.dialog.BaseDialog;

/**
 * One Tài Xỉu session's history (GroupLSTaiXiu), filled by TaiXiuStage.oninfoLSTheoPhienTaiXiu.
 */
public class DialogLSTaiXiu extends BaseDialog {

	public DialogLSTaiXiu(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}

	@Override
	public void initGroup() {
		// group() casts to this type, so it must not be changed here alone.
		groupDialog = new GroupLSTaiXiu(mainGame, this);
	}

	private GroupLSTaiXiu group() {
		// Gives every forwarding method the same single cast.
		return (GroupLSTaiXiu) groupDialog;
	}

	public void setPhien(int phien) {
		group().setPhien(phien);
	}

	public void removeAll() {
		group().removeAll();
	}

	public void addInfoDATE(String date) {
		group().addInfoDATE(date);
	}

	public void setKetQua(int kq1, int kq2, int kq3) {
		group().setKetQua(kq1, kq2, kq3);
	}

	public void addInfoTAI(InfoLSTaiXiu info, int index) {
		group().addInfoTAI(info, index);
	}

	public void addInfoXIU(InfoLSTaiXiu info, int index) {
		group().addInfoXIU(info, index);
	}

	public void setTONG_HOAN(long datTai, long hoanTai, long datXiu, long hoanXiu) {
		group().setTONG_HOAN(datTai, hoanTai, datXiu, hoanXiu);
	}

	/**
	 * This resizes the scrolling list, not the dialog. It takes the counts of Tài and Xỉu rows
	 * added.
	 */
	public void setHeight(int sizeTai, int sizeXiu) {
		group().setHeight(sizeTai, sizeXiu);
	}
}
