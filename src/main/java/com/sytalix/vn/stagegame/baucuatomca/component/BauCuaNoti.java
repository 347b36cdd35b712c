/*
 * A yellow 18 px label that ignores touches; the table sets its text.
 */
package com.sytalix.vn.stagegame.baucuatomca.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

/**
 * The table's one-line notice ("Xin Mời Đặt Cược", "Xin Chờ!", "Cược Thành Công!").
 */
public class BauCuaNoti extends Label {
    public BauCuaNoti() {
        super("", ResourceManager.shared().lblFontNew18);
        setColor(Color.YELLOW);
        setTouchable(Touchable.disabled);
    }
}
