/*
 * Builds a caption row from two labels: a title label with ": " appended, and a money label with a
 * leading space placed just to the title's right. The group's own size comes only from the title
 * label's preferred size, so anyone laying it out sees the title's extent.
 */
package com.sytalix.vn.stagegame.xeng;

import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

public class XengMoney extends Group {
    public Image xeng_button = new Image(ResourceManager.shared().atlasTuanTu.findRegion("xeng_button"));
    public Label lblTitle;
    public Label lblMoney;

    public XengMoney(String money,String title) {
        xeng_button.setSize(xeng_button.getWidth(),xeng_button.getHeight());

        lblTitle = new Label(title+": ", ResourceManager.shared().lblFont_xeng);
        addActor(lblTitle);
        lblTitle.setFontScale(0.8f);

        lblMoney = new Label(" "+money, ResourceManager.shared().lblFont_xeng_money);
        lblMoney.setAlignment(Align.left);
        addActor(lblMoney);
        lblMoney.setFontScale(0.8f);

        lblTitle.setAlignment(Align.center);
        // Both labels hang off the button image's coordinates. The money label chains off the
        // title's preferred width plus a 10-unit gap and sits 2 units lower, so the title must be
        // placed first.
        lblTitle.setPosition(xeng_button.getX(),xeng_button.getY()+55);
        lblMoney.setPosition(lblTitle.getX()+lblTitle.getPrefWidth()+10,lblTitle.getY()-2);

        setSize(lblTitle.getPrefWidth(),lblTitle.getPrefHeight());
    }
}
