/*
 * Builds and fills the Bau Cua round-history panel. initGroup lays out a fixed backdrop, a title
 * and a vertically scrolling table, and sizes the group to the backdrop image. onShowHistory reads
 * BaseInfo.gI().historyBauCua, which the group does not own, and turns each entry into one
 * BauCuaHistoryTab row. initGroup must run before onShowHistory, because onShowHistory writes into
 * the table that initGroup creates.
 */
package com.sytalix.vn.dialog.baucua;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.dialog.BaseDialog;
import com.sytalix.vn.dialog.BaseGroup;
import com.sytalix.vn.stagegame.baucuatomca.component.BauCuaHistoryTab;

public class GroupHistoryBauCua extends BaseGroup {

    private Image bkg;
    private Label lblTitle;
    private ScrollPane scrollPane;
    private Table table;
    private Image bkg_baucua_history;

    public GroupHistoryBauCua(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }


    @Override
    public void initGroup() {
        bkg = new Image(ResourceManager.shared().bkg_dialog);
        bkg.setOrigin(Align.center);
        addActor(bkg);
        // The group takes its size from the backdrop, and the title and centred origin below are
        // derived from that size.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);


        lblTitle = new Label("Lịch Sử", FontManager.getInstance().lblStyleNotoSans22(ResourceManager.shared().colorFontNew));
        lblTitle.setWidth(getWidth());
        lblTitle.setColor(Color.YELLOW);
        lblTitle.setAlignment(Align.center);
        lblTitle.setWrap(true);
        // The label spans the full width and is centred inside it, so x works out to the
        // backdrop's left edge. It sits 15 units below the backdrop's top, using its preferred
        // text height.
        lblTitle.setPosition(bkg.getX(Align.center) - lblTitle.getWidth() / 2, bkg.getY(Align.top) - lblTitle.getPrefHeight() - 15);
        addActor(lblTitle);

        bkg_baucua_history = new Image(ResourceManager.shared().atlasTuanTu.findRegion("baucua_bg_history"));
        addActor(bkg_baucua_history);
        bkg_baucua_history.setPosition(45, 60);

        table = new Table();
        // Top alignment keeps a short history pinned to the top of the viewport instead of centred
        // in it.
        table.align(Align.top);
        scrollPane = new ScrollPane(table);
        // Only horizontal scrolling is turned off, so a long history scrolls vertically inside the
        // 573 by 170 window.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(573, 170);
        // The pane overlays the history background at the same x and 2 units higher, so the rows
        // draw on top of that image.
        scrollPane.setPosition(bkg_baucua_history.getX(), bkg_baucua_history.getY() + 2);
        scrollPane.debug();
        addActor(scrollPane);
    }


    /**
     * Rebuilds the rows on each call. table.clear() drops the previous rows first, so repeated
     * calls do not stack duplicates, and an empty history leaves an empty table.
     */
    public void onShowHistory() {
        table.clear();
        for (int i = 0; i < BaseInfo.gI().historyBauCua.size(); i++) {
            Group gr = new Group();
            BauCuaHistoryTab bct = new BauCuaHistoryTab(i);
            bct.setResult(BaseInfo.gI().historyBauCua.get(i).result_1, BaseInfo.gI().historyBauCua.get(i).result_2, BaseInfo.gI().historyBauCua.get(i).result_3);
            // The row label is shown 1-based, with entry 0 shown as 1. The room id comes from
            // BaseInfo.roomIdBauCua and not from the entry, so every row shows the same room.
            bct.setComponent(i+1, BaseInfo.gI().historyBauCua.get(i).time, BaseInfo.gI().roomIdBauCua, BaseInfo.gI().historyBauCua.get(i).moneyCuoc, BaseInfo.gI().historyBauCua.get(i).earnMoney);
            gr.addActor(bct);
            // Each tab is wrapped in a Group with an explicit size, because the table sizes a
            // plain actor's cell from its width and height. This makes every row 573 wide and as
            // tall as its tab.
            gr.setSize(573, bct.getHeight());
            table.add(gr).row();

        }
    }

}
