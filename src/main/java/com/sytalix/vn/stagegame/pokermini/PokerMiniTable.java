/*
 * Draws the mini poker board and runs one spin from server result to payout. A spin click sends
 * the selected bet type to the server. When the five cards and the hand type come back,
 * `startSpinCard` deducts the bet on screen, reveals the cards one after another on a timed action
 * chain and then shows the result. At the end of the spin it applies the stage's stored win and
 * balance, re-enables the spin button and, in auto mode, queues the next click. The static
 * `isStart` flag marks a spin in progress and is shared with the stage's buttons.
 */
package com.sytalix.vn.stagegame.pokermini;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;

public class PokerMiniTable extends Group {
    /**
     * Static, so it is shared by every table and read directly by `PokerMiniStage` to block
     * actions during a spin.
     */
    public static boolean isStart = false;
    private Image tbl_game;

    private PokerMiniCard card_01,
            card_02,
            card_03,
            card_04,
            card_05;

    private Image typeCard;
    private Label lblPhien;
    private PokerMiniStage pokerMiniStage;
    private MyButton btn_start;

    public PokerMiniBet pokerMiniBet;
    private MyButton btn_auto;
    /**
     * Read both when a spin's result step runs and again when the queued auto click fires.
     */
    public boolean isAuto = false;
    public Image img_bigWin;

    public PokerMiniTable(PokerMiniStage _pokerMiniStage) {
        this.pokerMiniStage = _pokerMiniStage;
        init();
    }

    private void init() {
        tbl_game = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bantaixiu"));
        this.addActor(tbl_game);
        // The background ignores touches, so it cannot take hits meant for the cards and buttons
        // above it.
        tbl_game.setTouchable(Touchable.disabled);
        this.setSize(tbl_game.getWidth(), tbl_game.getHeight());
        card_01 = new PokerMiniCard();
        card_02 = new PokerMiniCard();
        card_03 = new PokerMiniCard();
        card_04 = new PokerMiniCard();
        card_05 = new PokerMiniCard();

        this.addActor(card_01);
        this.addActor(card_02);
        this.addActor(card_03);
        this.addActor(card_04);
        this.addActor(card_05);

        // Cards sit in one row 10 px apart, starting 50 px from the left and vertically centred.
        // Each card's x depends on the one before it, so this order must be kept.
        card_01.setPosition(50, this.getHeight() / 2 - card_01.getHeight() / 2);
        card_02.setPosition(card_01.getX(Align.right) + 10, card_01.getY());
        card_03.setPosition(card_02.getX(Align.right) + 10, card_01.getY());
        card_04.setPosition(card_03.getX(Align.right) + 10, card_01.getY());
        card_05.setPosition(card_04.getX(Align.right) + 10, card_01.getY());
        btn_start = new MyButton("pk_mini_spin") {
            @Override
            public void precessClicked() {
                // Only sends the request. The spin animation starts when the result comes back
                // through `onResult`.
                SendData.onStartPokerMini(pokerMiniBet.typeSelected);
            }
        };
        this.addActor(btn_start);
        btn_start.setPosition(this.getWidth() - btn_start.getWidth(), this.getHeight() / 2);
        // `toBack` puts the button at z-index 0, so it draws beneath the board image and cards.
        btn_start.toBack();
        pokerMiniMoney = new PokerMiniMoney();
        this.addActor(pokerMiniMoney);
        pokerMiniMoney.setPosition(100, this.getHeight() - pokerMiniMoney.getHeight() - 30);
        btn_auto = new MyButton("Bật Auto", "pk_mini_button", FontManager.getInstance().font_notoSans12, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Turning auto on starts a spin at once unless one is already running, since the
                // button is disabled during a spin. Turning it off stops only the next queued
                // click, not the spin in progress.
                isAuto = !isAuto;
                if (isAuto) {
                    btn_auto.setText("Tắt Auto");
                    if (!btn_start.getdisable())
                        btn_start.precessClicked();
                } else {
                    btn_auto.setText("Bật Auto");
                }
            }
        };
        this.addActor(btn_auto);
        btn_auto.setPosition(pokerMiniMoney.getX(Align.right) + 20, pokerMiniMoney.getY());
        lblPhien = new Label("#6969", ResourceManager.shared().lblFontNew16);
        lblPhien.setSize(this.getWidth(), lblPhien.getPrefHeight());
        lblPhien.setAlignment(Align.center);
        lblPhien.setY(card_02.getY() - 20);
        initTypeCard();
        pokerMiniBet = new PokerMiniBet(3);
        pokerMiniBet.setPosition(this.getWidth() / 2 - 100, 15);
        this.addActor(pokerMiniBet);
        img_bigWin = new Image(ResourceManager.shared().atlasTuanTu.findRegion("pk_bigwin"));
        img_bigWin.setOrigin(Align.center);
        this.addActor(img_bigWin);
        img_bigWin.setPosition(this.getX(Align.center), this.getY(Align.center), Align.center);
        // Pulses between scale 1 and 1.2, with 0.5 s each way, for as long as the image exists.
        // Visibility alone decides whether it is seen.
        img_bigWin.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f), Actions.scaleTo(1, 1, 0.5f))));
        img_bigWin.setVisible(false);
    }

    /**
     * Declared after `init` but assigned inside it, so it must not be read before `init` runs.
     */
    private PokerMiniMoney pokerMiniMoney;

    private void initTypeCard() {
        typeCard = new Image(ResourceManager.shared().typecardRegions[0][0]);
        typeCard.setOrigin(Align.center);
        typeCard.setPosition(this.getWidth() / 2 - typeCard.getWidth() / 2, this.getHeight() / 2 - typeCard.getHeight());
        this.addActor(typeCard);
        // Same endless pulse as the big-win image, scaling to 1.3.
        typeCard.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.5f), Actions.scaleTo(1, 1, 0.5f))));
        typeCard.setVisible(false);
    }

    public void startSpinCard(int _card_01, int _card_02, int _card_03, int _card_04, int _card_05, int _typeCard) {
        // Shows the bet deducted right away. The server's balance replaces this figure at the end
        // of the spin.
        pokerMiniMoney.setMoney(pokerMiniMoney.currentMoney - pokerMiniBet.odds_Selected);
        btn_start.addAction(Actions.rotateTo(-30, 0.5f));
        typeCard.setVisible(false);
        img_bigWin.setVisible(false);
        btn_start.setDisabled(true);
        isStart = true;
        // A sequence runs its delays one after another. Cards reveal at 0, 0.5, 1.0, 1.5 and 2.0
        // s, and the result step runs at 5.0 s.
        this.addAction(Actions.sequence(Actions.delay(0, Actions.run(new Runnable() {
            @Override
            public void run() {
                card_01.spinCardById(_card_01);
            }
        })), Actions.delay(0.5f, Actions.run(new Runnable() {
            @Override
            public void run() {
                card_02.spinCardById(_card_02);
            }
        })), Actions.delay(0.5f, Actions.run(new Runnable() {
            @Override
            public void run() {
                card_03.spinCardById(_card_03);
            }
        })), Actions.delay(0.5f, Actions.run(new Runnable() {
            @Override
            public void run() {
                card_04.spinCardById(_card_04);
            }
        })), Actions.delay(0.5f, Actions.run(new Runnable() {
            @Override
            public void run() {
                card_05.spinCardById(_card_05);
            }
        })), Actions.delay(3f, Actions.run(new Runnable() {
            @Override
            public void run() {
                setTypeCard(_typeCard);
                btn_start.addAction(Actions.rotateTo(0, 0.3f));
                btn_start.setDisabled(false);
                // `moneyWon` and `moneyCurrent` are whatever the stage holds at this moment, about
                // 5 s after the spin started.
                onFlyMoneyWon(pokerMiniStage.moneyWon);
                setPlayerMoney(pokerMiniStage.moneyCurrent);
                pokerMiniStage.screen.vipFreeStage.updateMoney();
                isStart = false;
                // Hand types above 5 also show the pulsing big-win image.
                if(_typeCard > 5)
                    img_bigWin.setVisible(true);
                // Auto mode is checked when the result step runs, which queues the next spin
                // click 3 s later, and again when that click fires.
                if (isAuto) {
                    PokerMiniTable.this.addAction(Actions.delay(3, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            if (isAuto)
                                btn_start.precessClicked();
                        }
                    })));
                }
            }
        }))));
    }

    public void setPlayerMoney(long money) {
        pokerMiniMoney.setMoney(money);
    }

    public void onFlyMoneyWon(long money) {
        // The `BaseInfo` win hook fires only for a positive amount. The flying-money animation
        // plays for any amount, including zero.
        if(money > 0){
            BaseInfo.gI().wintaisiu();
        }
        pokerMiniStage.setMoneyFly(money);
    }

    private void setTypeCard(int _type) {
        // `_type` indexes the first dimension of `typecardRegions`, and column 0 is always used.
        typeCard.setDrawable(new TextureRegionDrawable(new TextureRegion(ResourceManager.shared().typecardRegions[_type][0])));
        typeCard.setVisible(true);
    }

    /**
     * Hides the hand badge, turns the spin button back upright and enables it again. It does not
     * change `isStart` or the auto flag.
     */
    public void resetTable() {
        typeCard.setVisible(false);
        btn_start.addAction(Actions.rotateTo(0, 0.5f));
        btn_start.setDisabled(false);
    }
}
