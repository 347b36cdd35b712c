/*
 * Shows two SMS top-up items side by side and two centred warning labels on a 480×350 tab.
 * Clicking an item opens the main screen's confirm dialog. When that dialog is dismissed, the
 * shared Res.onClickOk flag decides whether mainGame.ui sends an SMS of syntax plus user ID to the
 * matching port. initSms must run before initLabel, because label placement reads groupSms and
 * sms15k. onShow refreshes both items with current values from BaseInfo.
 */
package com.sytalix.vn.dialog.naptien.tab;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.dialog.naptien.GroupNapTien2;
import com.sytalix.vn.dialog.naptien.Object.SmsItem;
import com.sytalix.vn.statics.Res;

public class TabSMS extends Group {


    private Group groupSms;

    private SmsItem sms10k, sms15k;
    private Label lbl_warn1, lbl_warn2;

    public TabSMS(final GroupNapTien2 groupNapTien2) {

        setSize(480,350);
        initSms(groupNapTien2);
        initLabel();
    }

    private void initSms(final GroupNapTien2 groupNapTien2) {
        groupSms = new Group();
        sms10k = new SmsItem(BaseInfo.gI().sms10,10000) {
            @Override
            public void onClick() {
                // The prompt shows the 10k coin amount. The send happens only if Res.onClickOk is
                // true when the dialog is dismissed, which is how the user's answer is read.
                groupNapTien2.mainGame.mainScreen.dialogConfirm.onShow("Nhắn tin để nạp " + BaseInfo.formatMoney(BaseInfo.gI().sms10) + "  Xu (phí 10k)?", "", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        if(Res.onClickOk){
                            // The SMS body is syntax10, a space and the user ID, sent to port10;
                            // the 15k item does the same with its own syntax and port.
                            groupNapTien2.mainGame.ui.onSendSMS(BaseInfo.gI().syntax10 + " " + BaseInfo.gI().mainInfo.userID, BaseInfo.gI().port10);
                        }
                    }
                });
            }
        };
        sms15k = new SmsItem(BaseInfo.gI().sms15,15000) {
            @Override
            public void onClick() {
                groupNapTien2.mainGame.mainScreen.dialogConfirm.onShow("Nhắn tin để nạp " + BaseInfo.formatMoney(BaseInfo.gI().sms15) + "  Xu (phí 15k)?", "", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        if(Res.onClickOk){
                            groupNapTien2.mainGame.ui.onSendSMS(BaseInfo.gI().syntax15 + " " + BaseInfo.gI().mainInfo.userID, BaseInfo.gI().port15);
                        }
                    }
                });
            }
        };

        // Inside groupSms, the 15k item is placed 50 px right of the 10k item's right edge.
        sms15k.setX(sms10k.getX(Align.right) + 50);
        groupSms.addActor(sms10k);
        groupSms.addActor(sms15k);
        addActor(groupSms);

        groupSms.setPosition(100,70);



    }

    private void initLabel() {
        lbl_warn1 = new Label("Ban Quản Trị khuyến nghị Gamer nạp tiền bằng thẻ cào sẽ nhận được nhiều XU hơn thay vì nạp SMS!", ResourceManager.shared().lblFontNew16);
        lbl_warn2 = new Label("Quy định mỗi ngày các Gamer chỉ được nạp tối đa 10 SMS", ResourceManager.shared().lblFontNew16);
        lbl_warn1.setColor(Color.valueOf("FFCC33"));
        lbl_warn2.setColor(Color.valueOf("FFCC33"));
        addActor(lbl_warn1);
        addActor(lbl_warn2);
        // Both labels span the full tab width (480), so wrapping and centring use the whole tab.
        lbl_warn1.setWidth(getWidth());
        lbl_warn2.setWidth(getWidth());
        lbl_warn1.setAlignment(Align.center);
        lbl_warn2.setAlignment(Align.center);
        lbl_warn1.setWrap(true);
        lbl_warn2.setWrap(true);


        // The first warning sits above the items, at the top of groupSms plus the item height plus
        // 30 px; the second stays at a fixed y of 30, below the group at y 70.
        lbl_warn1.setPosition(0,groupSms.getY(Align.top) + sms15k.getHeight() + 30 );
        lbl_warn2.setY(30);
    }

    public void onShow(){
        // Values are reread from BaseInfo each time the tab is shown, so amounts changed after
        // construction appear.
        sms10k.setDefault(10000, BaseInfo.gI().sms10);
        sms15k.setDefault(15000, BaseInfo.gI().sms15);
    }
}
