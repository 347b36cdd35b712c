/*
 * Builds one tappable price tile: a button scaled to 80 percent, with two centred yellow labels on
 * it. The formatted money amount sits near the top and the xu amount near the bottom. The button's
 * click is forwarded to the subclass's onClick.
 */
package com.sytalix.vn.dialog.naptien.Object;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

public abstract class SmsItem extends Group {
    private MyButton btn_sms = new MyButton("itemIAP") {
        @Override
        public void precessClicked() {
            SmsItem.this.onClick();
        }
    };
    private Label lbl_money, lbl_xu;

    public SmsItem(int money, int xu) {
        // The group is sized from the scaled button, so this scaling must come before the label
        // widths and the setSize call below.
        btn_sms.setSize(btn_sms.getWidth() * 0.8f, btn_sms.getHeight() * 0.8f);
        lbl_money = new Label(BaseInfo.formatMoney(money) + " VNĐ", ResourceManager.shared().lblFontNew14);
        lbl_xu = new Label(BaseInfo.formatMoney(xu) + " Xu", ResourceManager.shared().lblFontNew14);
        lbl_money.setWidth(btn_sms.getWidth());
        lbl_xu.setWidth(btn_sms.getWidth());
        setSize(btn_sms.getWidth(), btn_sms.getHeight());
        lbl_money.setAlignment(Align.center);
        lbl_xu.setAlignment(Align.center);
        lbl_money.setColor(Color.YELLOW);
        lbl_xu.setColor(Color.YELLOW);
        lbl_money.setY(btn_sms.getY(Align.top) - lbl_money.getPrefHeight() - 30);
        lbl_xu.setY(13);
        addActor(btn_sms);
        addActor(lbl_money);
        addActor(lbl_xu);
    }

    /**
     * Only the label texts change here; widths and positions stay as the constructor laid them
     * out.
     */
    public void setDefault(int money, int xu) {
        lbl_money.setText(BaseInfo.formatMoney(money) + " VNĐ");
        lbl_xu.setText(BaseInfo.formatMoney(xu) + " Xu");
    }

    public abstract void onClick();
}
