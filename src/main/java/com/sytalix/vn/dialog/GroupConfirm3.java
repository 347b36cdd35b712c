/*
 * Builds an invitation prompt titled "MỜI CHƠI" with an OK button and a "cancel all" button. show
 * sets the message at once on the calling thread. OK sets Res.onClickOk to true, calls clickOK if
 * it is set, and hides the dialog. Cancel-all sets the flag to false and turns off BaseInfo's
 * isNhanLoiMoiChoi setting without calling any listener.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.statics.Res;

public class GroupConfirm3 extends BaseGroup{
    private MyButton btnOK, btnCancelAll;
    private Label lblTitle;
    private Label lbl;
    public ChildScrListener clickOK, clickCancel;

    public GroupConfirm3(MainGame _game, BaseDialog _dialog){
        super(_game, _dialog);
    }

    /**
     * Only replaces the message text; layout is fixed in initGroup.
     */
    public void show(final String text){
        lbl.setText(text);
    }
    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().bkg_dialog);
        bkg.setSize(bkg.getWidth(), bkg.getHeight());

        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image bkg_white = new Image(new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("bg_nt")));
        bkg_white.setHeight(bkg_white.getHeight() + 40);
        bkg_white.setPosition(bkg.getX() + bkg.getWidth() / 2 - bkg_white.getWidth() / 2,
                bkg.getY() + bkg.getHeight() / 2 - bkg_white.getHeight() / 2);
        addActor(bkg_white);

        lblTitle = new Label("MỜI CHƠI", FontManager.getInstance().lblStyleNotoSans22(ResourceManager.shared().colorFontNew));
        lblTitle.setWidth(bkg.getWidth());
        lblTitle.setColor(Color.YELLOW);
        lblTitle.setPosition(bkg.getX(Align.center) - lblTitle.getWidth() / 2,
                bkg.getY(Align.top) - lblTitle.getPrefHeight() - 15);
        lblTitle.setAlignment(Align.center);
        lblTitle.setTouchable(Touchable.disabled);
        addActor(lblTitle);

        lbl = new Label("", ResourceManager.shared().lblStyleNotoSans);
        lbl.setWidth(getWidth() - 150);
        lbl.setColor(Color.valueOf("FFCC33"));
        // A fixed 190 px box. The text is centred inside it both ways and wraps at the group width
        // minus 150.
        lbl.setHeight(190);
        lbl.setAlignment(Align.center);
        lbl.setWrap(true);

        addActor(lbl);

        btnOK = new MyButton("Đồng ý", "btn_dialog", ResourceManager.shared().fonttahoma18, Color.BLACK) {
            @Override
            public void precessClicked() {
                Res.onClickOk = true;
                if (clickOK!= null){
                    clickOK.onChildScrDismiss();
                }
                dialog.onHide();
            }
        };

        // OK's left edge sits 40 px right of centre. The message box is then placed so its bottom
        // is 5 px above OK's top.
        btnOK.setPosition(getWidth() /2 + 40, 15);
        lbl.setPosition(bkg.getX(Align.center) - lbl.getWidth() / 2, btnOK.getY(Align.top) + 5);

        addActor(btnOK);

        btnCancelAll = new MyButton("Hủy tất cả", "btn_dialog", ResourceManager.shared().fonttahoma18, Color.BLACK) {
            @Override
            public void precessClicked() {
                // Unlike OK, this calls neither clickOK nor clickCancel. It clears
                // isNhanLoiMoiChoi in BaseInfo before hiding.
                Res.onClickOk = false;
                BaseInfo.gI().isNhanLoiMoiChoi = false;
                dialog.onHide();
            }
        };

        // Cancel-all's right edge sits 50 px left of centre, level with OK.
        btnCancelAll.setPosition(getWidth() /2  - btnCancelAll.getWidth() - 50, btnOK.getY());
        addActor(btnCancelAll);
    }
}
