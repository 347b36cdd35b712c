/*
 * Provides a form for moving xu to another user, with an amount field, a recipient ID field, a
 * title rule text, and accept and cancel buttons. The constructor order matters: initTextBox
 * positions lbl_textbox_1 and lbl_textbox_2, which initLabel creates. The button handlers read
 * textbox_1 and textbox_2 only when clicked, so initTab may run before those fields exist. Both
 * text fields share arayTextBox, which is handed to the on-screen keyboard together with each
 * field's index. onShow refreshes the title with the current transfer limit.
 */
package com.sytalix.vn.dialog.naptien.tab;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.actor.MyTextField;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.dialog.naptien.GroupNapTien2;
import com.sytalix.vn.statics.Res;

import java.util.ArrayList;

public class TabChuyenXu extends Group {
    public ArrayList<MyTextField> arayTextBox;
    public MyButton btn_accept, btn_cancel;
    public Label lbl_textbox_1, lbl_textbox_2, lblTitle;
    public MyTextField textbox_1, textbox_2;

    public TabChuyenXu(GroupNapTien2 groupNapTien) {
        setSize(480, 350);
        initTab(groupNapTien);
        initLabel();
        initTextBox(groupNapTien);
    }

    public void initTab(final GroupNapTien2 groupNapTien) {
        btn_accept = new MyButton("Đồng Ý", "btn_dialog", FontManager.getInstance().font_notoSans16, Color.BLACK) {
            @Override
            public void precessClicked() {
                // Checks run in order: checkNumber on the amount, then both fields non-empty with
                // a positive amount, then a balance of at least 500000. Only after all of them
                // pass is the transfer sent.
                if (!BaseInfo.gI().checkNumber(textbox_1.getText())) {
                    groupNapTien.mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!", new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {

                        }
                    });
                } else if (textbox_2.getText().length() > 0 &&
                        textbox_1.getText().length() > 0 && Long.parseLong(textbox_1.getText().trim()) > 0) {

                    // The comparison is strict, so a balance of exactly 500000 passes and 499999
                    // is refused.
                    if (500000L > BaseInfo.gI().mainInfo.money) {
                        groupNapTien.mainGame.mainScreen.dialogThongBao.onShow(" Xu của bạn phải lớn hơn 500k !");
                    } else {
                        try {
                            // The recipient ID from textbox_2 goes first and the amount from
                            // textbox_1 second. A recipient that is not a valid long makes
                            // parseLong throw, and the catch turns that into a dialog instead of a
                            // send.
                            SendData.onXuToNick(Long.parseLong(textbox_2.getText().trim()), Long.parseLong(textbox_1.getText().trim()));
                        } catch (Exception e) {
                            groupNapTien.mainGame.mainScreen.dialogThongBao.onShow("Vui lòng nhập đúng UserID cần chuyển đến, xem UserID trong phần thông tin cá nhân!", new ChildScrListener() {
                                @Override
                                public void onChildScrDismiss() {

                                }
                            });
                        }

                    }
                } else {
                    groupNapTien.mainGame.mainScreen.dialogThongBao.onShow("Vui lòng nhập đầy đủ thông tin!");
                }
            }
        };
        btn_cancel = new MyButton("Huỷ", "btn_dialog", FontManager.getInstance().font_notoSans16, Color.BLACK) {
            @Override
            public void precessClicked() {
                // Cancel resets both fields to "0" rather than to empty text.
                textbox_1.setText("0");
                textbox_2.setText("0");
            }
        };
        addActor(btn_accept);
        addActor(btn_cancel);
        btn_accept.setPosition(65, 30);
        // Cancel sits 55 units to the right of the accept button's right edge, at the same height.
        btn_cancel.setPosition(btn_accept.getX(Align.right) + 55, btn_accept.getY());
    }

    public void initLabel() {
        lblTitle = new Label("", ResourceManager.shared().lblFontNew16);
        lblTitle.setColor(Color.valueOf("FFCC33"));
        lblTitle.setAlignment(Align.center);
        lblTitle.setWrap(true);
        lblTitle.setWidth(getWidth());
        lblTitle.setPosition(0, 250);
        lbl_textbox_1 = new Label("Số Xu Chuyển", ResourceManager.shared().lblFontNew20);
        lbl_textbox_2 = new Label("User ID Nhận", ResourceManager.shared().lblFontNew20);
        lbl_textbox_1.setColor(Color.ORANGE);
        lbl_textbox_2.setColor(Color.ORANGE);
        addActor(lblTitle);
        addActor(lbl_textbox_1);
        addActor(lbl_textbox_2);
    }


    public void initTextBox(final GroupNapTien2 groupNapTien) {
        arayTextBox = new ArrayList<MyTextField>();
        // Each field receives arayTextBox before either is added to it. The list is filled in
        // order, so textbox_1 is first and textbox_2 second, matching the index values set below.
        textbox_1 = new MyTextField("", ResourceManager.shared().txtStyleDialogChuyenXu, arayTextBox);
        textbox_1.getStyle().fontColor = Color.WHITE;
        textbox_1.getStyle().messageFontColor = Color.WHITE;
        textbox_1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The keyboard is attached, bound to this field, then shown with Next. The same
                // sequence on textbox_2 uses Done, with true as the second argument.
                groupNapTien.mainGame.mainScreen.keyboard.onAddKeyBoard();
                groupNapTien.mainGame.mainScreen.keyboard.onSetTextField(textbox_1, true, "hint");
                groupNapTien.mainGame.mainScreen.keyboard.onShow("Next", false, TabChuyenXu.this, true, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                    }
                }, arayTextBox);
            }
        });
        arayTextBox.add(textbox_1);
        textbox_2 = new MyTextField("", ResourceManager.shared().txtStyleDialogChuyenXu, arayTextBox);
        textbox_2.getStyle().fontColor = Color.WHITE;
        textbox_2.getStyle().messageFontColor = Color.WHITE;
        textbox_2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                groupNapTien.mainGame.mainScreen.keyboard.onAddKeyBoard();
                groupNapTien.mainGame.mainScreen.keyboard.onSetTextField(textbox_2, true, "hint");
                groupNapTien.mainGame.mainScreen.keyboard.onShow("Done", true, TabChuyenXu.this, true, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                    }
                }, arayTextBox);
            }
        });
        arayTextBox.add(textbox_2);
        textbox_1.index = 0;
        textbox_2.index = 1;
        addActor(textbox_1);
        addActor(textbox_2);
        textbox_1.setPosition(60, 80);
        // The recipient field is placed 50 units right of the amount field's right edge, at the
        // same height.
        textbox_2.setPosition(textbox_1.getX(Align.right) + 50, textbox_1.getY());

        // Each caption sits 5 units above the top of its field, so these calls must follow the
        // fields' setPosition calls.
        lbl_textbox_1.setPosition(textbox_1.getX(), textbox_1.getY(Align.top) + 5);
        lbl_textbox_2.setPosition(textbox_2.getX(), textbox_2.getY(Align.top) + 5);
    }

    public void onShow() {
        // The limit is read from Res.MAX_MONEY_TRANFER each time the tab is shown, so a changed
        // value appears on the next onShow.
        lblTitle.setText("QUY ĐỊNH CHUYỂN XU: Đã nạp tiền & Số tiền chuyển lớn hơn "
                + BaseInfo.formatMoney(Res.MAX_MONEY_TRANFER)
                + " XU \n*Mỗi ngày chỉ được chuyển XU 1 lần * Phế chuyển 40%");
    }
}
