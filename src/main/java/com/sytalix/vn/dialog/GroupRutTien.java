/*
 * Shows a withdrawal panel where the player picks an amount on a slider, then sends one of three
 * server requests with it. show() takes the caller's bounds, clamps them to the player's balance,
 * stores the request parameters and resets the slider. initGroup() builds the widgets once; the
 * slider's change listener keeps tienchon and the money label in step. The confirm button copies
 * the auto-withdraw choice and amount into the shared BaseInfo singleton, dispatches on type and
 * hides the dialog.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.Actor;
import com.sytalix.vn.component.ChangeListener;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.Slider;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.moibanbefb.CheckBoxHS;

public class GroupRutTien extends BaseGroup {
    /**
     * Shows the chosen amount centred over img_txt; show() and every slider change rewrite it.
     */
    Label currentMoney;
    Label lblauto;
    Label lblTitle;
    Label lblSotien;
    MyButton btnRut;
    MyButton btnClose;
    private Slider slider;
    /**
     * tienchon is the amount sent on confirm. It starts at tienmin in show() and then follows the
     * slider; tienmin and tienmax hold the clamped bounds.
     */
    long tienchon, tienmin = 0, tienmax;
    long tien = 0;
    /**
     * Chooses the request btnRut sends: 0 joins a table, 1 accepts a friend invite, 2 requests
     * money. The id fields and trongban below are that request's parameters, stored by show().
     */
    int type;
    int idtable;
    int idgame;
    int idroom;
    int trongban;
    Image img_txt;


    public GroupRutTien(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    /**
     * Both bounds are clamped to the balance. For example, with min 1000, max 50000 and balance
     * 20000, the range becomes 1000..20000. With balance 500, both bounds become 500, so the
     * slider can only pick 500.
     */
    public void show(long min, long max, int type, int idtable, int idroom, int idgame, int trongban) {
        tien = 0;

        // Room 2 draws on mainInfo.money; every other room draws on moneyFree.
        if (idroom == 2) {
            tien = BaseInfo.gI().mainInfo.money;
        } else {
            // laays tien phong chơi
            tien = BaseInfo.gI().mainInfo.moneyFree;
        }
        System.out.println("tienMax = " + max);
        System.out.println("tien = " + tien);
        if (max > tien) {
            max = tien;
        }
        if (tien < min) {
            min = tien;
        }
        System.out.println("tienMin = " + min);
        System.out.println("tienMax = " + max);
        this.tienmin = min;
        this.tienmax = max;
        this.currentMoney.setText(BaseInfo.formatMoney(min));
        // Publishes the clamped bounds on the shared BaseInfo instance for other code to read.
        BaseInfo.gI().currentMinMoney = min;
        BaseInfo.gI().currentMaxMoney = max;
        this.type = type;
        this.idtable = idtable;
        this.idroom = idroom;
        this.idgame = idgame;
        this.trongban = trongban;
        if (max > tien) {
            max = tien;
        }
        this.tienchon = min;
        // The slider exists only after initGroup(). Called earlier, show() sets just the fields
        // and the label.
        if (this.slider != null) {
            this.slider.setRange(min, max);
            this.slider.setValue(min);
        }
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().bkg_dialog);
        bkg.setSize(550, 400);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
        this.lblTitle = new Label("RÚT TIỀN", FontManager.getInstance().lblStyleNotoSans22(ResourceManager.shared().colorFontNew));
        this.lblTitle.setWidth(getWidth());
        this.lblTitle.setAlignment(Align.center);
        this.lblTitle.setWrap(true);
        this.lblTitle.setPosition(bkg.getX(Align.center) - this.lblTitle.getWidth() / 2.0f, bkg.getY(Align.top) - this.lblTitle.getPrefHeight() - 15);
        addActor(this.lblTitle);
        this.img_txt = new Image(ResourceManager.shared().atlasTuanTu.findRegion("Viet_thong_tin"));
        this.img_txt.setSize(250.0f, this.img_txt.getHeight());
        addActor(this.img_txt);
        this.currentMoney = new Label("$" + BaseInfo.formatMoney(this.tienmin), ResourceManager.shared().lblStyleTahoma20);
        this.currentMoney.setWidth(this.img_txt.getWidth());
        this.currentMoney.setAlignment(Align.center);
        addActor(this.currentMoney);
        // Starts true to match the checkbox, which is set checked below. The flag is kept apart
        // from the checkbox state, so the two agree only through this shared starting value and
        // one toggle per click.
        this.isTuDongRutTien = true;
        CheckBoxHS cb = new CheckBoxHS("") {
            @Override
            public void click() {
                isTuDongRutTien = !isTuDongRutTien;
            }
        };
        addActor(cb);
        cb.setChecked(true);
        this.lblauto = new Label("Tự động rút tiền khi hết", ResourceManager.shared().lblFontNew20);
        this.lblauto.setColor(Color.WHITE);
        addActor(this.lblauto);


        this.btnRut = new MyButton("Rút Tiền", "btn_default", -1, FontManager.getInstance().font_notoSans18) {
            @Override
            public void precessClicked() {
                // When the flag is off, only tuDongRutTien is cleared, and soTienRut keeps
                // whatever amount it held before.
                if (isTuDongRutTien) {
                    BaseInfo.gI().tuDongRutTien = true;
                    BaseInfo.gI().soTienRut = tienchon;
                } else {
                    BaseInfo.gI().tuDongRutTien = false;
                }
                switch (type) {
                    case 0:
                        mainGame.mainScreen.dialogWaitting.onShow();
                        // trongban 1 selects onJoinTable; any other value selects onJoinTablePlay.
                        // Both send the same nick, table id, empty string and amount.
                        if (trongban == 1) {
                            SendData.onJoinTable(BaseInfo.gI().mainInfo.nick, idtable, "", tienchon);
                        } else {
                            SendData.onJoinTablePlay(BaseInfo.gI().mainInfo.nick, idtable, "", tienchon);
                        }
                        break;
                    case 1:
                        // Narrowing casts: an idgame outside the byte range or an idtable outside
                        // the short range wraps around.
                        SendData.onAcceptInviteFriend((byte) idgame, (short) idtable, tienchon);
                        break;
                    case 2:
                        SendData.onSendGetMoney(tienchon);
                        break;
                }
                // Runs for every type, including values matched by no case, which send nothing.
                dialog.onHide();
            }
        };
        this.btnRut.setWidth(this.btnRut.getWidth() + 30);
        lblSotien = new Label("Số tiền: ", ResourceManager.shared().lblFontNew20);
        lblSotien.setColor(Color.WHITE);
        // Order matters: img_txt is placed against lblSotien's right edge, and currentMoney is
        // then centred on img_txt.
        lblSotien.setPosition(bkg.getX(Align.center) - img_txt.getWidth() / 2 - lblSotien.getWidth() / 2, bkg.getY(Align.top) - 165);
        img_txt.setPosition(lblSotien.getX(Align.right), lblSotien.getY(Align.center) - img_txt.getHeight() / 2);
        currentMoney.setPosition(img_txt.getX(Align.center) - currentMoney.getWidth() / 2, img_txt.getY(Align.center) - currentMoney.getHeight() / 2);
        addActor(lblSotien);
        // The 0..1000 range with step 1 only holds until show() calls setRange with the real
        // bounds.
        this.slider = new Slider(0, 1000, 1, false, ResourceManager.shared().skinThanbai, "taoban-horizontal");
        this.slider.setWidth(this.lblSotien.getWidth() + 250);
        this.slider.setPosition(this.lblSotien.getX(), bkg.getY() + bkg.getHeight() / 2 - 15);

        this.slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Slider values are floats, so the cast to long truncates any fraction.
                tienchon = (long) slider.getValue();
                currentMoney.setText(BaseInfo.formatMoney((long) slider.getValue()));
            }
        });
        addActor(this.slider);
        // The checkbox and its caption can only be placed once the slider's position is known, 15
        // px below it.
        cb.setPosition(this.slider.getX() + 30, this.slider.getY() - cb.getHeight() - 15);
        this.lblauto.setPosition(cb.getX() + cb.getWidth() + 10, cb.getY() + 2);
        // btnRut ends just right of the panel's centre, and btnClose at 180 starts at its right
        // edge on the same row.
        this.btnRut.setPosition(bkg.getX() + bkg.getWidth() / 2 - this.btnRut.getWidth() + 15, bkg.getY() + 40);
        this.btnRut.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        addActor(this.btnRut);

        this.btnClose = new MyButton("Huỷ", "btn_default", -1, FontManager.getInstance().font_notoSans18) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        this.btnClose.setPosition(btnRut.getX() + btnRut.getWidth(), btnRut.getY());
        addActor(this.btnClose);
    }

    /**
     * True means the chosen amount is stored for automatic withdrawal; it is toggled by the
     * checkbox.
     */
    boolean isTuDongRutTien;
}
