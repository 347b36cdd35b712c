/*
 * Game stage that adds nothing of its own to GameStage.
 */
package com.sytalix.vn.stagegame;

import com.sytalix.vn.screens.MainScreen;
import com.sytalix.vn.stagegame.base.GameStage;

public class TrongSuot extends GameStage {

	public TrongSuot(MainScreen screen) {
		super(screen);
	}

}
