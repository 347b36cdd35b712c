/*
 * Plays the dice shake, then reveals the result on the given TaiXiuStage. After 1.8 s a one-shot
 * action hides this group, shows the result and score groups, zeroes the countdown, adds the
 * result to the history strip and calls actionThang.
 */
package com.sytalix.vn.stagegame.taixiu;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.component.Action;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.Group;

public class XocXucXac extends Group {

	XucXac xucxac1;
	TaiXiuStage taiXiuStage;

	public XocXucXac(TaiXiuStage _taiXiuStage) {
		taiXiuStage = _taiXiuStage;
		
		setTouchable(Touchable.disabled);
		
		xucxac1 = new XucXac();

		setOrigin(Align.center);
		setSize(xucxac1.getWidth(), xucxac1.getHeight());
		
		addActor(xucxac1);
	}

	public void xoc(final int taihayxiu, final int phien) {
		setVisible(true);
		
		// Drops a reveal still pending from an earlier call, so only the latest shake reveals a
		// result.
		clearActions();

		// 3. Hien thi ket qua
		Action hienKetQua = new Action() {
			@Override
			public boolean act(float delta) {
				finish();

				taiXiuStage.ketQuaTaiXiu.setVisible(true);
				taiXiuStage.groupSoDiem.setVisible(true);
				taiXiuStage.groupSoDiem.sodiem.setVisible(true);

				taiXiuStage.groupSoDiem.countDown.setCountDown(0);

				// taihayxiu is passed on as 1 or 2; LichSuTaiXiu subtracts 1 to pick the Tai or
				// Xiu dot.
				taiXiuStage.lichSuTaiXiu.update(taihayxiu, phien);
				
				taiXiuStage.actionThang(taihayxiu);
				
				taiXiuStage.ketQuaTaiXiu.setVisible(true);

				return true;
			}
		};

		// Shake
		taiXiuStage.ketQuaTaiXiu.setVisible(false);
		xucxac1.startAnimation();
		addAction(Actions.sequence(Actions.delay(1.8f), hienKetQua));
	}

	public void finish() {
		setVisible(false);
	}

}
