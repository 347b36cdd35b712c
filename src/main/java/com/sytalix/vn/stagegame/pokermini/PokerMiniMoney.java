/*
 * Holds the balance as a number in currentMoney and shows it formatted in a left-aligned yellow
 * label. setMoney updates both at once.
 */
package com.sytalix.vn.stagegame.pokermini;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

/**
 * The balance shown on the table.
 */
public class PokerMiniMoney extends Group {
    public long currentMoney;
    private Label lblMoney;

    public PokerMiniMoney() {
        setTouchable(Touchable.disabled);
        lblMoney = new Label("0", ResourceManager.shared().lblFontNew18);
        lblMoney.setColor(Color.YELLOW);
        lblMoney.setAlignment(Align.left);
        addActor(lblMoney);
        // The height follows the font's line height and the width is fixed at 160. The label then
        // fills the whole group.
        setSize(160, lblMoney.getPrefHeight());
        lblMoney.setSize(getWidth(), getHeight());
    }

    public void setMoney(long money) {
        currentMoney = money;
        lblMoney.setText(BaseInfo.formatMoney(money));
    }
}
