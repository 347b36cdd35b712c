/*
 * Shows SMS top-up options as a scrolling grid of SmsItem tiles above two fixed notice labels. The
 * constructor sets up the scroll pane and the labels. onShow rebuilds the grid from the list held
 * in groupNapTien2.mainGame, so tiles appear only after onShow. Tapping a tile opens
 * dialogConfirm, and when it is dismissed with Res.onClickOk set, mainGame.ui is asked to send
 * that entry's syntax to its port.
 */
package com.sytalix.vn.dialog.naptien.tab;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.base.HttpImageNew;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.dialog.naptien.GroupNapTien2;
import com.sytalix.vn.dialog.naptien.Object.SmsItem;
import com.sytalix.vn.object.SMS9029;
import com.sytalix.vn.statics.Res;

import java.util.ArrayList;

public class Tab9029 extends Group {
    private ArrayList<MyButton> listButton;
    private int typeCard = 0;
    private Label lbl_warn1, lbl_warn2;
    private HttpImageNew httpImageNew;
    private Table table;
    private ScrollPane scrollPane;

    public Tab9029(GroupNapTien2 groupNapTien2) {
        setSize(480, 350);
        httpImageNew = new HttpImageNew();
        table = new Table();
        scrollPane = new ScrollPane(table);
        // Only vertical scrolling stays enabled.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setWidth(getWidth());
        scrollPane.setPosition(0, 60);
        addActor(scrollPane);
        initLabel();
    }

    private void initSms9029(final GroupNapTien2 groupNapTien2, final ArrayList<SMS9029> listSms) {
        // Clearing first lets repeated onShow calls replace the tiles instead of appending to
        // them.
        table.clear();
        final ArrayList<SMS9029> list9029 = listSms;
        for (int i = 0; i < list9029.size(); i++) {
            // Each tile's listener captures its own copy of the index, because the loop variable
            // is not effectively final and cannot be used inside the anonymous class.
            final int x = i;
            // The money label shows the entry's name parsed as an int, and the xu label shows
            // money cast to int. A name that is not a number throws NumberFormatException here.
            SmsItem sms9029 = new SmsItem(Integer.parseInt(list9029.get(i).name), (int) listSms.get(i).money) {
                @Override
                public void onClick() {
                    groupNapTien2.mainGame.mainScreen.dialogConfirm.onShow("Nhắn tin để nạp " + BaseInfo.formatMoney(listSms.get(x).money) + "  Xu(phí " + BaseInfo.formatMoney(Long.parseLong(listSms.get(x).name)) + ")?", "", new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            if (Res.onClickOk) {
                                groupNapTien2.mainGame.ui.onSendSMS9029(list9029.get(x).syntax, list9029.get(x).port + "");
                            }
                        }
                    });
                }
            };
            // start a new table row after these items
            if (i == 2 || i == 6 || i == 10) {
                // Rows break after indices 2, 6 and 10, so the first row has three tiles, the next
                // two have four, and every tile from index 11 on shares one last row. For example,
                // 14 entries give rows of 3, 4, 4 and 3.
                table.add(sms9029).padLeft(10).row();
            } else {
                table.add(sms9029).padLeft(10);
            }
        }
    }

    private void initLabel() {
        lbl_warn1 = new Label("Ban Quản Trị khuyến nghị Gamer nạp tiền bằng thẻ cào sẽ nhận được nhiều Xu hơn thay vì nạp SMS và vui lòng chọn nhà mạng sao cho đúng với nhà mạng bạn đang dùng", ResourceManager.shared().lblFontNew16);
        lbl_warn2 = new Label("Quy định mỗi ngày các Gamer chỉ được nạp tối đa 500.000 VNĐ", ResourceManager.shared().lblFontNew14);
        lbl_warn1.setColor(Color.valueOf("FFCC33"));
        lbl_warn2.setColor(Color.valueOf("FFCC33"));
        addActor(lbl_warn1);
        addActor(lbl_warn2);
        lbl_warn1.setWidth(getWidth());
        lbl_warn2.setWidth(getWidth());
        lbl_warn1.setAlignment(Align.center);
        lbl_warn2.setAlignment(Align.center);
        lbl_warn1.setWrap(true);
        lbl_warn2.setWrap(true);
        lbl_warn1.setPosition(0, 250);
        lbl_warn2.setY(30);


    }

    public void onShow(GroupNapTien2 groupNapTien2) {
        initSms9029(groupNapTien2, groupNapTien2.mainGame.listSms9029_viettel);
        typeCard = 0;
    }
}
