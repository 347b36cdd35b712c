/*
 * Cycles a stake value through TYLE on each tap of its button image and shows the current value on
 * a label. Other code reads the chosen value from the public field tyle.
 */
package com.sytalix.vn.stagegame.xeng;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

/**
 * The stake unit one tap on a door adds. Each tap on the picker moves to the next unit, then back
 * to the first.
 */
public class TyLeDatCuoc extends Group {
    private static final long[] TYLE = {100, 1000, 10000};
    public long tyle;
    private int index = 0;
    public XengStage xengStage;
    private Label lblTyle;

    public TyLeDatCuoc(XengStage _xengStage) {
        xengStage = _xengStage;
        Image bg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("xeng_button"));
        bg.setSize(140, 40);
        addActor(bg);
        setSize(bg.getWidth(), bg.getHeight());
        lblTyle = new Label("", ResourceManager.shared().lblFont_xeng);
        lblTyle.setAlignment(Align.center);
        lblTyle.setSize(getWidth(), getHeight());
        // Disabled so that taps on the text reach bg, which holds the listener.
        lblTyle.setTouchable(Touchable.disabled);
        addActor(lblTyle);
        // Runs before any tap, so tyle is already 100 once the constructor returns.
        setTyle();
        bg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                BaseInfo.gI().start_xeng_money();
                // Wraps after the last entry: index 2 becomes (2 + 1) % 3 = 0, which is back to
                // 100.
                index = (index + 1) % TYLE.length;
                setTyle();
            }
        });
    }

    private void setTyle() {
        tyle = TYLE[index];
        lblTyle.setText("Mức cược: " + BaseInfo.formatMoney(tyle));
    }
}
