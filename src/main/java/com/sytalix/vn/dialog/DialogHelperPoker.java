/*
 * Reuses the Tai Xiu help dialog for the Poker Mini rules: onShowGroup hands a fixed text and
 * title to the inherited onShowWithText.
 */
package com.sytalix.vn.dialog;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Window;
import com.sytalix.vn.stagegame.taixiu.DialogHuongDanTaiXiu;

/**
 * The Poker Mini rules, shown in the mini-game help panel.
 */
public class DialogHelperPoker extends DialogHuongDanTaiXiu {
	/**
	 * A compile-time constant; lines end in \n, with a blank line between the three steps and the
	 * notes.
	 */
	private static final String HUONG_DAN =
			"Bước 1: Chọn mức cược\n"
			+ "Bước 2: Chọn nút Quay để nhận 5 lá bài\n"
			+ "Bước 3: Nhận thưởng theo bộ bài nhận được\n\n"
			+ "+ Tiền thưởng bằng mức cược nhân với tỷ lệ của bộ bài, bộ bài càng mạnh thưởng càng lớn\n"
			+ "+ Chọn Bật Auto để quay tự động sau mỗi lượt, chọn Tắt Auto để dừng\n"
			+ "+ Có thể chọn nút (!) để xem lịch sử các lượt quay\n";

	public DialogHelperPoker(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}

	public void onShowGroup() {
		onShowWithText(HUONG_DAN, "HƯỚNG DẪN POKER MINI");
	}
}
