/*
 * Hosts the in-app purchase tab: a GroupInapp built from the shared mainGame, plus a centred,
 * wrapping notice label across the 600-unit width. The constructor keeps groupNapTien2 so that
 * onShow can later have GroupInapp build its products from mainGame.listProductIDs.
 */
package com.sytalix.vn.dialog.naptien.tab;

import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.dialog.GroupInapp;
import com.sytalix.vn.dialog.naptien.GroupNapTien2;

public class TabIAP extends Group {
    private GroupInapp groupInapp;
    private Label lbl_warn1;
    private GroupNapTien2 groupNapTien2;


    public TabIAP(final GroupNapTien2 groupNapTien) {
        this.groupNapTien2 = groupNapTien;
        setSize(600, 350);
        groupInapp = new GroupInapp(groupNapTien.mainGame);
        addActor(groupInapp);
      lbl_warn1 = new Label("Ban Quản Trị khuyến nghị Gamer nạp tiền bằng thẻcào sẽ nhận được nhiều XU hơn !", ResourceManager.shared().lblFontNew20);
        lbl_warn1.setWidth(getWidth());
        lbl_warn1.setAlignment(Align.center);
        lbl_warn1.setWrap(true);
        lbl_warn1.setPosition(0, 280);
        addActor(lbl_warn1);
    }

    public void onShow() {
        // Products are built from the list current at the time of each show.
        groupInapp.createIAP(groupNapTien2.mainGame, groupNapTien2.mainGame.listProductIDs);

    }


}
