/*
 * Builds a settings panel with four on/off switches for sound, vibration, accepting game
 * invitations and auto-ready. Each switch writes its state straight into the shared BaseInfo
 * singleton. Sound and vibration are also saved through mainGame.myPref, while the other two live
 * only in BaseInfo. initGroup() builds the layout and sets all four switches from BaseInfo. show()
 * re-syncs only the invitation and auto-ready switches on each opening.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.SlideButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;

public class GroupSetting extends BaseGroup {

    private Label lblTitle;
    private Label lbl_amthanh;
    private Label lbl_rung;
    private Label lbl_nhan_loi_moi;
    private Label lbl_auto_ready;

    /**
     * The switches' precessChanged overrides read isOn() from these fields, so each field must be
     * assigned before any change fires.
     */
    private SlideButton btnAmthanh;
    private SlideButton btnRung;
    private SlideButton btnNhanLoiMoi;
    private SlideButton btnAutoReady;

    private Image bkg;

    public GroupSetting(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    /**
     * Only these two switches are re-read here. Sound and vibration rely on the state set in
     * initGroup() plus their own change handlers.
     */
    @Override
    public void show() {
        super.show();
        if (BaseInfo.gI().isNhanLoiMoiChoi) {
            this.btnNhanLoiMoi.setOn();
        } else {
            this.btnNhanLoiMoi.setOff();
        }
        if (BaseInfo.gI().isAutoReady) {
            this.btnAutoReady.setOn();
        } else {
            this.btnAutoReady.setOff();
        }
    }

    @Override
    public void initGroup() {
        // Unlike the withdrawal panel, the background keeps its texture size, and that size sets
        // the group's size.
        this.bkg = new Image(ResourceManager.shared().bkg_dialog);


        addActor(this.bkg);
        setSize(this.bkg.getWidth(), this.bkg.getHeight());

        // The origin is centred, so scaling or rotating the group pivots on the middle of the
        // panel.
        setOrigin(getWidth() / 2.0f, getHeight() / 2f);
        final Image bkg_setting = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bkg_setting"));
        addActor(bkg_setting);
        // Makes the inner panel 20 px taller, then centres it horizontally and 30 px below the
        // vertical centre.
        bkg_setting.setHeight(bkg_setting.getHeight() + 20);
        bkg_setting.setPosition(bkg.getX() + bkg.getWidth() / 2 - bkg_setting.getWidth() / 2, bkg.getY() + bkg.getHeight() / 2 - bkg_setting.getHeight() / 2 - 30);

        this.lblTitle = new Label("CÀI ĐẶT", FontManager.getInstance().lblStyleNotoSans22(ResourceManager.shared().colorFontNew));
        this.lblTitle.setWidth(bkg.getWidth());
        this.lblTitle.setColor(Color.YELLOW);
        this.lblTitle.setPosition(bkg.getX(Align.center) - this.lblTitle.getWidth() / 2.0f, bkg.getY(Align.top) - this.lblTitle.getPrefHeight() - 15);
        this.lblTitle.setAlignment(Align.center);
        this.lblTitle.setTouchable(Touchable.disabled);
        addActor(this.lblTitle);

        this.lbl_amthanh = new Label("Âm thanh", ResourceManager.shared().lblFontNew24);
        this.lbl_amthanh.setColor(Color.WHITE);
        this.lbl_rung = new Label("Chế độ rung", ResourceManager.shared().lblFontNew24);
        this.lbl_rung.setColor(Color.WHITE);
        this.lbl_nhan_loi_moi = new Label("Nhận lời mời chơi", ResourceManager.shared().lblFontNew24);
        this.lbl_nhan_loi_moi.setColor(Color.WHITE);
        this.lbl_auto_ready = new Label("Tự động sẵn sàng", ResourceManager.shared().lblFontNew24);
        this.lbl_auto_ready.setColor(Color.WHITE);


        // Each switch takes the off and on regions twice, in the same order, plus on and off
        // captions.
        this.btnAmthanh = new SlideButton(ResourceManager.shared().atlasTuanTu.findRegion("button_tat"), ResourceManager.shared().atlasTuanTu.findRegion("button_bat"), ResourceManager.shared().atlasTuanTu.findRegion("button_tat"), ResourceManager.shared().atlasTuanTu.findRegion("button_bat"),
                "Bật", "Tắt") {
            @Override
            public void precessChanged() {
                BaseInfo.gI().isAmThanh = btnAmthanh.isOn();
                // Persisted as well, so the setting can outlast the session, unlike the invitation
                // and auto-ready switches.
                mainGame.myPref.putAmthanh(BaseInfo.gI().isAmThanh);

            }
        };
        addActor(this.btnAmthanh);

        this.btnRung = new SlideButton(ResourceManager.shared().atlasTuanTu.findRegion("button_tat"), ResourceManager.shared().atlasTuanTu.findRegion("button_bat"), ResourceManager.shared().atlasTuanTu.findRegion("button_tat"), ResourceManager.shared().atlasTuanTu.findRegion("button_bat"),
                "Bật", "Tắt") {
            @Override
            public void precessChanged() {
                BaseInfo.gI().isRung = btnRung.isOn();
                mainGame.myPref.putRung(BaseInfo.gI().isRung);
            }
        };
        addActor(this.btnRung);
        this.btnNhanLoiMoi = new SlideButton(ResourceManager.shared().atlasTuanTu.findRegion("button_tat"), ResourceManager.shared().atlasTuanTu.findRegion("button_bat"), ResourceManager.shared().atlasTuanTu.findRegion("button_tat"), ResourceManager.shared().atlasTuanTu.findRegion("button_bat"),
                "Bật", "Tắt") {

            @Override
            public void precessChanged() {
                // Kept only in BaseInfo; nothing here persists it.
                BaseInfo.gI().isNhanLoiMoiChoi = btnNhanLoiMoi.isOn();
            }
        };
        addActor(this.btnNhanLoiMoi);
        this.btnAutoReady = new SlideButton(ResourceManager.shared().atlasTuanTu.findRegion("button_tat"), ResourceManager.shared().atlasTuanTu.findRegion("button_bat"), ResourceManager.shared().atlasTuanTu.findRegion("button_tat"), ResourceManager.shared().atlasTuanTu.findRegion("button_bat"),
                "Bật", "Tắt") {

            @Override
            public void precessChanged() {
                BaseInfo.gI().isAutoReady = btnAutoReady.isOn();
            }
        };
        addActor(this.btnAutoReady);


        // Rows start 160 px below the top edge and step down 50 px each, all sharing the sound
        // label's x.
        this.lbl_amthanh.setPosition(this.bkg.getX() + 100, this.bkg.getY(Align.top) - 160);
        this.lbl_rung.setPosition(this.lbl_amthanh.getX(), this.lbl_amthanh.getY() - 50);
        this.lbl_nhan_loi_moi.setPosition(this.lbl_rung.getX(), lbl_rung.getY() - 50);
        this.lbl_auto_ready.setPosition(this.lbl_rung.getX(), lbl_nhan_loi_moi.getY() - 50);

        // The switch column sits 300 px right of the sound label's right edge, so a longer caption
        // shifts every switch.
        this.btnAmthanh.setPosition(this.lbl_amthanh.getX(Align.right) + 300, this.lbl_amthanh.getY());
        this.btnRung.setPosition(this.btnAmthanh.getX(), this.lbl_rung.getY());
        this.btnNhanLoiMoi.setPosition(this.btnAmthanh.getX(), this.lbl_nhan_loi_moi.getY());
        this.btnAutoReady.setPosition(this.btnAmthanh.getX(), this.lbl_auto_ready.getY());

        Image line1 = new Image(new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("line_setting")));
        Image line2 = new Image(new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("line_setting")));
        Image line3 = new Image(new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("line_setting")));
        Image line4 = new Image(new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("line_setting")));
        addActor(line1);
        addActor(line2);
        addActor(line3);
        addActor(line4);

        // Divider lines sit 140 px right of the sound label and 10 px above each row's baseline.
        line1.setPosition(this.lbl_amthanh.getX(Align.right) + 140, this.lbl_amthanh.getY() + 10);
        line2.setPosition(line1.getX(), this.lbl_rung.getY() + 10);
        line3.setPosition(line1.getX(), this.lbl_nhan_loi_moi.getY() + 10);
        line4.setPosition(line1.getX(), this.lbl_auto_ready.getY() + 10);

        // Starts each switch from the current BaseInfo values. show() only refreshes the last two
        // of these.
        if (BaseInfo.gI().isAmThanh)
            this.btnAmthanh.setOn();
        else
            this.btnAmthanh.setOff();

        if (BaseInfo.gI().isRung)
            this.btnRung.setOn();
        else
            this.btnRung.setOff();

        if (BaseInfo.gI().isNhanLoiMoiChoi)
            this.btnNhanLoiMoi.setOn();
        else
            this.btnNhanLoiMoi.setOff();

        if (BaseInfo.gI().isAutoReady)
            this.btnAutoReady.setOn();
        else
            this.btnAutoReady.setOff();

        // Labels are added last, so they draw above the lines and switches added earlier.
        addActor(this.lbl_rung);
        addActor(this.lbl_amthanh);
        addActor(this.lbl_nhan_loi_moi);
        addActor(this.lbl_auto_ready);


    }
}
