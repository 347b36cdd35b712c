/*
 * Lays out one row of an invite list from an InProfile: a bar image, the player's name, a chip
 * icon, the money value, a dashed separator and an invite button image. The row is fixed at 60
 * tall. Its items are chained left to right, each 10 units past the previous one's right edge.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.object.InProfile;

public class ThanhMoiChoi extends Group {
    public ThanhMoiChoi(InProfile inProfile) {
        String name;
        // displayName is preferred, and name is used only when displayName is empty. Whichever is
        // chosen, text longer than 13 characters is cut to its first 13 plus "...", so a
        // 15-character name becomes 13 characters and "...". A name of exactly 13 characters is
        // kept whole.
        if (inProfile.displayName.equals(""))
            if (inProfile.name.length() > 13) name = inProfile.name.substring(0, 13) + "...";
            else name = inProfile.name;
        else if (inProfile.displayName.length() > 13)
            name = inProfile.displayName.substring(0, 13) + "...";
        else name = inProfile.displayName;
        Image thanhngang = new Image(new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("thanhngang_moichoi")));
        // The width follows the bar image, but the height is fixed at 60 whatever the bar's own
        // height is.
        setSize(thanhngang.getWidth(), 60);
        Label lbl_name = new Label(name, ResourceManager.shared().lblFontNew16);
        lbl_name.setColor(Color.ORANGE);
        // The name, and the money and dash labels that copy its y, sit 8 units above the bar's
        // top.
        lbl_name.setY(thanhngang.getY(Align.top) + 8);
        lbl_name.setWidth(150);

        Image xu = new Image(new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("chip_moichoi")));
        // The label widths are fixed at 150, 120 and 60, so the chip, money, dash and button
        // positions do not depend on the length of the text.
        xu.setPosition(lbl_name.getX(Align.right) + 10, lbl_name.getY() - 5);

        Label lbl_money = new Label(inProfile.value, ResourceManager.shared().lblFontNew16);
        lbl_money.setColor(Color.ORANGE);
        lbl_money.setWidth(120);
        lbl_money.setPosition(xu.getX(Align.right) + 10, lbl_name.getY());

        Label lbl_ngang = new Label("----------", ResourceManager.shared().lblFontNew16);
        lbl_ngang.setColor(Color.ORANGE);
        lbl_ngang.setWidth(60);
        lbl_ngang.setPosition(lbl_money.getX(Align.right) + 10, lbl_name.getY());
        Image moichoi = new Image(new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("btn_moichoi")));
        moichoi.setPosition(lbl_ngang.getX(Align.right) + 10, thanhngang.getY(Align.top));


        // Add order sets draw order, so the bar is added first and drawn behind everything else.
        addActor(thanhngang);
        addActor(lbl_money);
        addActor(lbl_name);
        addActor(xu);
        addActor(lbl_ngang);
        addActor(moichoi);

    }
}
