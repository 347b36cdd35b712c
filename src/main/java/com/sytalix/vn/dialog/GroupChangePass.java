/*
 * Builds the change-password dialog body: three masked input fields, their labels, and OK and
 * Cancel buttons. Tapping a field opens the shared on-screen keyboard bound to that field and to
 * the ordered field list. OK checks the input against the stored password and, if it passes, asks
 * through the confirm dialog before sending an SMS that carries the user ID and both passwords.
 * Both buttons close the owning dialog.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.actor.MyTextField;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.statics.Res;

import java.util.ArrayList;

public class GroupChangePass extends BaseGroup {
    /**
     * Holds the three password fields in on-screen order (old, new, confirm). The same list is
     * given to each field's constructor and to the keyboard.
     */
    ArrayList<MyTextField> araMytexfiled;
    private MyButton btnOK, btnCancel;
    private MyTextField txtOldPass, txtNewPass, txtConfirm;
    private Label lblOldPass,lblNewPass, lblConfirm;
    public GroupChangePass(MainGame _game, BaseDialog _dialog) {
        super(_game, _dialog);
    }
    @Override
    public void initGroup() {
        // The dialog background image. The group takes its size from it, so every position below
        // is measured from its bottom-left corner.
        final Image bkg = new Image(ResourceManager.shared().bkg_dialog);
        bkg.setSize(bkg.getWidth(), bkg.getHeight());
        araMytexfiled = new ArrayList<MyTextField>();
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        // Puts the group's origin at its centre, so any scaling or rotation of the group pivots
        // around the middle of the dialog.
        setOrigin(getWidth() / 2, getHeight() / 2);
        Label lblTitle = new Label("ĐỔI MẬT KHẨU", FontManager.getInstance().lblStyleNotoSans22(ResourceManager.shared().colorFontNew));
        lblTitle.setTouchable(Touchable.disabled);
        lblTitle.setColor(Color.YELLOW);
        // Centres the title horizontally and places its top 15 px below the background's top edge.
        lblTitle.setPosition(bkg.getX(Align.center) - lblTitle.getWidth() / 2,
                bkg.getY(Align.top) - lblTitle.getPrefHeight() - 15);
        addActor(lblTitle);
        lblOldPass = new Label("Mật khẩu cũ:", ResourceManager.shared().lblFontNew20);
        lblOldPass.setColor(Color.ORANGE);
        addActor(lblOldPass);
        lblNewPass = new Label("Mật khẩu mới:", ResourceManager.shared().lblFontNew20);
        lblNewPass.setColor(Color.ORANGE);
        // This position and the one for lblConfirm are provisional. All three labels are placed
        // again further down, once the text fields have their final positions.
        lblNewPass.setPosition(lblOldPass.getX(), lblOldPass.getY() - 80);
        addActor(lblNewPass);
        lblConfirm = new Label("Nhập lại:", ResourceManager.shared().lblFontNew20);
        lblConfirm.setColor(Color.ORANGE);
        lblConfirm.setPosition(lblNewPass.getX(), lblNewPass.getY() - 80);
        addActor(lblConfirm);
        // One style object is shared by all three fields. The background padding set next
        // therefore applies to every field.
        MyTextField.TextFieldStyle textFieldStyle = new MyTextField.TextFieldStyle(ResourceManager.shared().fonttahoma16, Color.WHITE, new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("focus")),
                new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("Viet_thong_tin")), new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("Viet_thong_tin")));
        textFieldStyle.background.setTopHeight(0);
        // Zero top padding and a 20 px left inset for the text inside the field background.
        textFieldStyle.background.setLeftWidth(20);
        txtOldPass = new MyTextField("", textFieldStyle, araMytexfiled);
        txtOldPass.setSize(220, 38);
        // Fixed anchor for the column of fields. Each later field sits its own height plus 10 px
        // below the one above.
        txtOldPass.setPosition(350, 230);
        txtOldPass.setMessageText("  Mật khẩu cũ");
        txtOldPass.setPasswordMode(true);
        txtOldPass.setPasswordCharacter('*');
        // Tapping the field attaches the keyboard, binds it to this field with its caption, and
        // shows it with a "Next" action and the field list. The dismiss callback does nothing.
        txtOldPass.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtOldPass, false, "Mật khẩu cũ");
                mainGame.mainScreen.keyboard.onShow("Next", true, GroupChangePass.this, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                    }
                }, araMytexfiled);
            }
        });
        addActor(txtOldPass);

        txtNewPass = new MyTextField("", textFieldStyle, araMytexfiled);
        txtNewPass.setSize(220, 38);
        // With the old-password field at y 230 and height 38, this gives 230 - 38 - 10 = 182.
        txtNewPass.setPosition(txtOldPass.getX(), txtOldPass.getY() - txtNewPass.getHeight() - 10);
        txtNewPass.setMessageText("  Mật khẩu mới");
        txtNewPass.setPasswordMode(true);
        txtNewPass.setPasswordCharacter('*');
        txtNewPass.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtNewPass, false, "Mật khẩu mới");
                mainGame.mainScreen.keyboard.onShow("Next", true, GroupChangePass.this, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                    }
                }, araMytexfiled);
            }
        });
        addActor(txtNewPass);

        txtConfirm = new MyTextField("", textFieldStyle, araMytexfiled);
        // Positioned before setSize, but it only reads txtNewPass's height (38), so this field
        // lands at 182 - 48 = 134.
        txtConfirm.setPosition(txtNewPass.getX(), txtNewPass.getY() - txtNewPass.getHeight() - 10);
        txtConfirm.setSize(220, 38);
        txtConfirm.setMessageText("  Nhập lại");
        txtConfirm.setPasswordMode(true);
        txtConfirm.setPasswordCharacter('*');
        txtConfirm.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtConfirm, false, "Nhập lại");
                // The last field shows "Done" instead of "Next".
                mainGame.mainScreen.keyboard.onShow("Done", true, GroupChangePass.this, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                    }
                }, araMytexfiled);
            }
        });

        // The list is filled after all three fields exist. It is complete before any click
        // listener can run.
        araMytexfiled.add(txtOldPass);
        araMytexfiled.add(txtNewPass);
        araMytexfiled.add(txtConfirm);

        // These indices match each field's position in araMytexfiled.
        txtOldPass.index = 0;
        txtNewPass.index = 1;
        txtConfirm.index = 2;

        // Labels share a left edge at x 120 and are centred vertically on their fields, so they
        // follow any change to the field positions.
        lblOldPass.setPosition(120, txtOldPass.getY(Align.center) - lblOldPass.getHeight() / 2);
        lblNewPass.setPosition(lblOldPass.getX(), txtNewPass.getY(Align.center) - lblNewPass.getHeight() / 2);
        lblConfirm.setPosition(lblOldPass.getX(), txtConfirm.getY(Align.center) - lblConfirm.getHeight() / 2);
        addActor(txtConfirm);

        btnOK = new MyButton("Đồng ý", "btn_dialog", FontManager.getInstance().font_notoSans18, Color.BLACK) {
            @Override
            public void precessClicked() {

                // Checks run in a fixed order and stop at the first failure: all fields filled,
                // then the old password equals BaseInfo's stored pass, then the new password
                // equals the confirmation. Each failure shows its own message.
                if (txtOldPass.getText().equals("") || txtNewPass.getText().equals("") || txtConfirm.getText().equals("")) {
                    mainGame.mainScreen.dialogThongBao.onShow("Bạn hãy nhập đủ thông tin");
                } else {
                    if (!txtOldPass.getText().equals(BaseInfo.gI().pass)) {
                        mainGame.mainScreen.dialogThongBao.onShow("Mật khẩu cũ không đúng!");
                    } else if(!txtNewPass.getText().equals(txtConfirm.getText())){
                        mainGame.mainScreen.dialogThongBao.onShow("Mật khẩu không giống nhau!");
                    }else {
                        // The SMS body is the syntax prefix, user ID, old password and new
                        // password, joined by single spaces. For example, prefix "X", ID 5, old
                        // "a" and new "b" give "X 5 a b". It is final so the listener below can
                        // capture it.
                        final String sms = BaseInfo.gI().SMS_CHANGE_PASS_SYNTAX +" "
                                + BaseInfo.gI().mainInfo.userID+" "
                                + txtOldPass.getText()+" "
                                + txtNewPass.getText();

                        // The SMS is sent only if Res.onClickOk is true when the confirm dialog
                        // dismisses.
                        mainGame.mainScreen.dialogConfirm.onShow("Bạn muốn gửi tin nhắn để đổi mật khẩu?", "", new ChildScrListener() {
                            @Override
                            public void onChildScrDismiss() {
                                if (Res.onClickOk){
                                    mainGame.ui.onSendSMS(sms, BaseInfo.gI().SMS_CHANGE_PASS_NUMBER);
                                }
                            }
                        });
                        // Closes this dialog straight after the confirm is shown, without waiting
                        // for the answer. The send decision lives entirely in the listener above.
                        dialog.onHide();
                    }

                }
            }
        };

        addActor(btnOK);

        btnCancel = new MyButton("Huỷ", "btn_dialog", FontManager.getInstance().font_notoSans18, Color.BLACK) {
            @Override
            public void precessClicked() {
                // Cancel only closes the dialog. Field contents are left as they are.
                dialog.onHide();
            }
        };
        addActor(btnCancel);

        // Places OK so its right edge is 10 px left of the background's centre. Cancel then starts
        // 30 px to the right of OK, at the same height of 35.
        btnOK.setPosition(bkg.getX(Align.center) - btnOK.getWidth() - 10, 35);
        btnCancel.setPosition(btnOK.getX(Align.right) + 30, btnOK.getY());
    }
}
