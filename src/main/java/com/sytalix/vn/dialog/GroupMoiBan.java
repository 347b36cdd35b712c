/*
 * Dialog body that lists players to invite and passes a tapped player's name to
 * SendData.onInviteFriend. createScollPane positions the list against the background that
 * initGroup builds, so initGroup has to run first. show rebuilds the list on every call. The size
 * field counts rows still in the list, and when it reaches zero the owning dialog is hidden.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.object.InProfile;

import java.util.ArrayList;

public class GroupMoiBan extends BaseGroup {
    private Image bkg;

    private Label lblMoichoi;
    private ScrollPane scrollPane;
    int size = 0;
    public GroupMoiBan(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    public void show(ArrayList<InProfile> arrPl) {
        createScollPane(arrPl);
    }

    /**
     * The group is 30 px taller than the background, and the title sits 15 px plus its preferred
     * height below the background's top.
     */
    @Override
    public void initGroup() {
        bkg = new Image(ResourceManager.shared().bkg_dialog);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight() + 30);
        setOrigin(getWidth() / 2, getHeight() / 2);

        lblMoichoi = new Label("MỜI CHƠI",FontManager.getInstance().lblStyleNotoSans22(ResourceManager.shared().colorFontNew));
        lblMoichoi.setColor(Color.YELLOW);
        lblMoichoi.setTouchable(Touchable.disabled);
        lblMoichoi.setWidth(bkg.getWidth());
        lblMoichoi.setAlignment(Align.center);
        lblMoichoi.setPosition(bkg.getX(Align.center) - lblMoichoi.getWidth() / 2, bkg.getY(Align.top) - lblMoichoi.getPrefHeight() - 15);
        addActor(lblMoichoi);
    }

    public void createScollPane(ArrayList<InProfile> arrPl) {
        mainGame.removeActor(scrollPane);
        // Reset on every rebuild, so taps count down only the current list; an empty list never
        // reaches the hide call.
        size = arrPl.size();
        final Group[] group = new Group[arrPl.size()];
        final Table table = new Table();
        table.align(Align.top | Align.left);
        for (int i = 0; i < arrPl.size(); i++) {
            final InProfile item = arrPl.get(i);
            // row() is called before each add, giving one player per row.
            table.row();
            final ThanhMoiChoi thanhMoiChoi =  new ThanhMoiChoi(item);
            thanhMoiChoi.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // The tapped row is then removed from the table, so it leaves the list once
                    // the player is invited.
                    SendData.onInviteFriend(item.name);
                    mainGame.removeActor(thanhMoiChoi);
                    size--;
                    table.removeActor(thanhMoiChoi);
                    // close the dialog once every listed player has been invited
                    if(size <= 0){
                        dialog.onHide();
                    }
                }
            });
            table.add(thanhMoiChoi);
        }
        scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
        // Only vertical scrolling stays on. The 521 by 270 pane is centred on the background,
        // shifted 4 px right and placed 30 px above the bottom.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(521, 270);
        scrollPane.setPosition(bkg.getX(Align.center) - scrollPane.getWidth() / 2 + 4, 30);
        addActor(scrollPane);
    }
}
