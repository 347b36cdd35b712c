/*
 * Dialog whose content group is a GroupTopNgay: initGroup creates that group, and initFirstTime
 * casts the group back to GroupTopNgay to call its own initFirstTime.
 */
package com.sytalix.vn.stagegame.taixiu;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Window;
import com.sytalix.vn.dialog.BaseDialog;

public class DialogTopNgay extends BaseDialog {
	
	public DialogTopNgay(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}
	
	@Override
	public void initGroup()
	{
		groupDialog = new GroupTopNgay(mainGame,this);
	}
	
	public void initFirstTime()
	{
		((GroupTopNgay)groupDialog).initFirstTime();
	}

}
