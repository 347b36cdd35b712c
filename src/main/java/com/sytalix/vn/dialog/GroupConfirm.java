/*
 * Builds a two-button confirmation panel with a title and a wrapped message. Callers set the
 * clickOK and clickCancel listeners, then call show with the text. Each button writes the choice
 * to the shared Res.onClickOk flag, calls its listener if one is set, and hides the owning dialog,
 * so a listener can read the flag when it runs.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.statics.Res;

public class GroupConfirm extends BaseGroup{
    private MyButton btnOK, btnClose;
    private Label lblTitle;
    private Label lbl;
    Image bkg;
    /**
     * Optional callbacks. Each is run after Res.onClickOk has been set and before the dialog
     * hides.
     */
    public ChildScrListener clickOK, clickCancel;

    public GroupConfirm(MainGame _game, BaseDialog _dialog){
        super(_game, _dialog);
    }

    /**
     * Posts the updates to the render thread, so they take effect on a later frame rather than
     * during this call. An empty title falls back to "THÔNG BÁO".
     */
    public void show(final String text, final String title){
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl.setText(text);
                if (title.equals("")){
                    lblTitle.setText("THÔNG BÁO");
                }else{
                    lblTitle.setText(title);
                }

                // Centres the background vertically in the group. Because initGroup sizes the
                // group to the background, this yields 0 unless the group's height has changed
                // since.
                bkg.setY(getHeight() /2 - bkg.getHeight()/2);

                lblTitle.setPosition(bkg.getX(Align.center) - lblTitle.getWidth() / 2,
                        bkg.getY(Align.top) - lblTitle.getPrefHeight() - 15);

                // The message's bottom is set to mid-height. This replaces the y given in
                // initGroup, which was 30 px lower.
                lbl.setY(getHeight() /2);

                // Buttons sit 15 px above the background's bottom edge.
                btnOK.setY(bkg.getY() + 15);
                btnClose.setY(btnOK.getY());

            }
        });


    }
    @Override
    public void initGroup() {
        bkg = new Image(ResourceManager.shared().bkg_dialog);
        bkg.setOrigin(Align.center);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image bkg_white = new Image(new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("bg_nt")));
        // The inner panel is stretched 40 px taller than its texture, then centred on the
        // background.
        bkg_white.setHeight(bkg_white.getHeight() + 40);
        bkg_white.setPosition(bkg.getX() + bkg.getWidth() / 2 - bkg_white.getWidth() / 2,
                bkg.getY() + bkg.getHeight() / 2 - bkg_white.getHeight() / 2);
        addActor(bkg_white);

        lblTitle = new Label("THÔNG BÁO", FontManager.getInstance().lblStyleNotoSans22(ResourceManager.shared().colorFontNew));
        lblTitle.setWidth(getWidth());
        lblTitle.setColor(Color.YELLOW);
        lblTitle.setAlignment(Align.center);
        lblTitle.setWrap(true);
        lblTitle.setPosition(bkg.getX(Align.center) - lblTitle.getWidth() / 2,
                bkg.getY(Align.top) - lblTitle.getPrefHeight() - 15);

        addActor(lblTitle);

        lbl = new Label("", ResourceManager.shared().lblFontNew24);
        lbl.setColor(Color.valueOf("FFCC33"));
        lbl.setWidth(getWidth() - 150);
        lbl.setPosition(bkg.getX() + bkg.getWidth() / 2 - lbl.getWidth() / 2, getHeight() / 2  - 30);
        // The label block is centred, while each wrapped line is aligned to the top-left.
        lbl.setAlignment(Align.center, Align.topLeft);
        lbl.setWrap(true);
        addActor(lbl);

        btnOK = new MyButton("Đồng ý", "btn_dialog", ResourceManager.shared().fonttahoma18, Color.BLACK) {
            @Override
            public void precessClicked() {
                // The flag is set before the listener runs, so the listener sees true.
                Res.onClickOk = true;
                if (clickOK!= null){
                    clickOK.onChildScrDismiss();
                }
                dialog.onHide();
            }
        };

        // OK's right edge sits 40 px left of centre, and Close's left edge 40 px right of it. This
        // leaves an 80 px gap that is symmetric about the middle.
        btnOK.setPosition(getWidth() /2 - btnOK.getWidth() - 40, 15);
        addActor(btnOK);

        btnClose = new MyButton("Hủy", "btn_dialog", ResourceManager.shared().fonttahoma18, Color.BLACK) {
            @Override
            public void precessClicked() {
                // Sets the flag to false before the optional cancel listener runs.
                Res.onClickOk = false;
                if (clickCancel!= null){
                    clickCancel.onChildScrDismiss();
                }
                dialog.onHide();
            }
        };

        btnClose.setPosition(getWidth() /2  + 40, btnOK.getY());
        addActor(btnClose);
    }
}
