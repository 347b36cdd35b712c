/*
 * A bet button for one slot that counts how many units of the current rate were placed on it. A
 * click raises the count when both balances still cover the stake plus one more unit. It then
 * re-sums the stage's total stake across all slots and shows the remaining balance. Every slot
 * reads and writes the stage's shared moneyBet.
 */
package com.sytalix.vn.stagegame.xeng;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

public class CuaDatCuoc extends Group {
    public int id ;
    /**
     * money is the unit count; moneySend is recomputed as money times the rate at the last
     * accepted click.
     */
    public long money;
    public long moneySend;
    public int length ;
    public long moneyClient;
    public Label lblMoney;
    private MyButton btnBet;

    public CuaDatCuoc(final int id, final TyLeDatCuoc tyLeDatCuoc) {
        // Reads the slot array's length at construction, so the stage's array must already exist;
        // its entries are read on later clicks.
        length = tyLeDatCuoc.xengStage.cuaDatCuocs.length;
        money = 0;
        moneySend = 0;
        this.id = id;

        btnBet = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("xeng_bet", 1),Color.WHITE) {
            @Override
            public void precessClicked() {
                BaseInfo.gI().start_xeng_money();
                CuaDatCuoc.this.checkBet(tyLeDatCuoc);
                CuaDatCuoc.this.lblMoney.setText("" + BaseInfo.formatmoney(CuaDatCuoc.this.moneySend));
                // moneyBet is cleared first because checkMoney adds onto it; without the reset,
                // each click would add the totals again. checkBet above still saw the previous
                // total.
                tyLeDatCuoc.xengStage.moneyBet = 0;
                CuaDatCuoc.this.checkMoney(tyLeDatCuoc.xengStage.cuaDatCuocs, tyLeDatCuoc);
                CuaDatCuoc.this.moneyClient = tyLeDatCuoc.xengStage.moneyCurrent - tyLeDatCuoc.xengStage.moneyBet;
                tyLeDatCuoc.xengStage.hoaQua.xengMoney.lblMoney.setText("" + CuaDatCuoc.this.moneyClient);
            }
        };

        this.addActor(btnBet);

        lblMoney = new Label("0", ResourceManager.shared().lblFont_xeng);
        lblMoney.setAlignment(Align.center);
        lblMoney.setFontScale(0.8f);
        lblMoney.setSize(btnBet.getWidth(), 20);
        lblMoney.setY(33);
        // The label ignores touches, so clicks on it reach the button.
        lblMoney.setTouchable(Touchable.disabled);
        this.addActor(lblMoney);
        lblMoney.setAlignment(Align.center);

        setSize(btnBet.getWidth()+ 5, btnBet.getHeight());
        setCuaDatCuoc();
        btnBet.setHeightLabel(-35);
        btnBet.setFontScale(0.7f);

    }

    public void checkMoney(CuaDatCuoc[] cuaDatCuocs, TyLeDatCuoc tyLeDatCuoc) {
        for (int i = 0; i < length; i++) {
            tyLeDatCuoc.xengStage.moneyBet += cuaDatCuocs[i].moneySend;
        }
    }

    private void checkBet(TyLeDatCuoc tyLeDatCuoc) {
        // Once moneySend exceeds 99999, a click changes nothing and shows no message. The test is
        // made before adding, so one more unit can pass it: with rate 1000, a slot at 99000 goes
        // to 100000.
        if (moneySend <= 99999) {
            // Room 2 checks the money balance and every other room checks moneyFree. Both
            // moneyCurrent and that balance must cover moneyBet plus one unit: with moneyBet 5000,
            // rate 1000 and a balance of 5500, the check fails and the dialog opens.
            if (BaseInfo.gI().roomId == 2) {
                if ((tyLeDatCuoc.xengStage.moneyCurrent - (tyLeDatCuoc.xengStage.moneyBet + tyLeDatCuoc.tyle)) >= 0
                        && (BaseInfo.gI().mainInfo.money - (tyLeDatCuoc.xengStage.moneyBet + tyLeDatCuoc.tyle) >= 0)) {
                    money += 1;
                    moneySend = money * tyLeDatCuoc.tyle;
                } else {
                   tyLeDatCuoc.xengStage.screen.dialogThongBao.onShow("Bạn vui lòng nạp thêm xu để cược");
                }
            } else {
                if ((tyLeDatCuoc.xengStage.moneyCurrent - (tyLeDatCuoc.xengStage.moneyBet + tyLeDatCuoc.tyle)) >= 0
                        && (BaseInfo.gI().mainInfo.moneyFree - (tyLeDatCuoc.xengStage.moneyBet + tyLeDatCuoc.tyle) >= 0)) {
                    money += 1;
                    moneySend = money * tyLeDatCuoc.tyle;
                } else {
                    tyLeDatCuoc.xengStage.screen.dialogThongBao.onShow("Bạn vui lòng nạp thêm xu để cược");
                }
            }
        }
    }

    private void setCuaDatCuoc() {
        // Any id outside 1 to 8 keeps region 1 from the constructor and empty text.
        if (id == 1) {
            btnBet.changeImage("xeng_bet", 1);
            btnBet.setText("X100");
        } else if (id == 2) {
            btnBet.changeImage("xeng_bet", 2);
            btnBet.setText("X40");
        } else if (id == 3) {
            btnBet.changeImage("xeng_bet", 3);
            btnBet.setText("X30");
        } else if (id == 4) {
            btnBet.changeImage("xeng_bet", 4);
            btnBet.setText("X20");
        } else if (id == 5) {
            btnBet.changeImage("xeng_bet", 5);
            btnBet.setText("X20");
        } else if (id == 6) {
            btnBet.changeImage("xeng_bet", 6);
            btnBet.setText("X15");
        } else if (id == 7) {
            btnBet.changeImage("xeng_bet", 7);
            btnBet.setText("X10");
        } else if (id == 8) {
            btnBet.changeImage("xeng_bet", 8);
            btnBet.setText("X5");
        }
    }


}
