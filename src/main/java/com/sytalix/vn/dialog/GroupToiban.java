/*
 * Builds the contents of a table-join dialog: a fixed-size background, a title, a table-number
 * field with its label, and confirm and cancel buttons. Tapping a text field attaches the screen's
 * shared on-screen keyboard to it. Confirm does nothing while that keyboard is showing. Otherwise
 * it validates the entered number, sends a join request through SendData, shows the waiting dialog
 * and hides the owning dialog. Cancel clears both fields and hides the dialog. Every actor is
 * created in initGroup, so it must run before any button or field is touched.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.actor.MyTextField;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;

public class GroupToiban extends BaseGroup {

    private MyButton btnOk, btnHuy;
    private MyTextField txt_matkhau, txt_tenban;
    private Label lblToiban, lbl_tenban, lbl_matkhau;

    public GroupToiban(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().bkg_dialog);
        bkg.setSize(565, 350);
        addActor(bkg);
        // The group takes the background's 565 x 350 size so that all later positions can be
        // measured from it. The origin at the center makes any scaling or rotation of the group
        // pivot about its middle.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        btnOk = new MyButton("Tới Bàn", "btn_dialog", FontManager.getInstance().font_notoSans18, Color.BLACK) {
            @Override
            public void precessClicked() {
                // Presses are ignored while the keyboard is up, so a number that is still being
                // typed is never submitted.
                if (!mainGame.mainScreen.keyboard.isShow()) {
                    if (txt_tenban.getText().equals("")) {
                        // The empty-name notice is shown only if the notice dialog is not already
                        // showing; the "Nhập sai!" branch below has no such guard.
                        if (!mainGame.mainScreen.dialogThongBao.isShowing)
                            mainGame.mainScreen.dialogThongBao.onShow("Bạn chưa nhập tên bàn");
                    } else if (!BaseInfo.gI().checkNumber(txt_tenban.getText())) {
                        mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!");
                    } else {
                        // If parseInt or the send throws, for example because "3000000000" is
                        // beyond int range, the catch shows "Tên bàn không hợp lệ". The clearing
                        // and hiding lines are then skipped, so the field keeps its text and the
                        // dialog stays open.
                        try {
                            // Only the table number carries user input; the other arguments are
                            // passed as empty strings and zero.
                            SendData.onJoinTablePlay("", Integer.parseInt(txt_tenban.getText()), "", 0);
                            txt_tenban.setText("");
                            mainGame.mainScreen.dialogWaitting.onShow();
                            dialog.onHide();
                        } catch (Exception e) {
                            mainGame.mainScreen.dialogThongBao.onShow("Tên bàn không hợp lệ");
                        }
                    }
                }
            }
        };
        btnHuy = new MyButton("Huỷ", "btn_dialog", FontManager.getInstance().font_notoSans18, Color.BLACK) {
            @Override
            public void precessClicked() {
                // Both fields are cleared so that the next opening starts empty.
                txt_matkhau.setText("");
                txt_tenban.setText("");
                dialog.onHide();
            }
        };

        lblToiban = new Label("TỚI BÀN", ResourceManager.shared().lblFontNew22);
        lblToiban.setTouchable(Touchable.disabled);
        lblToiban.setColor(Color.YELLOW);
        // Centers the title horizontally on the background and places it 15 units below the
        // background's top edge.
        lblToiban.setPosition(bkg.getX(Align.center) - lblToiban.getWidth() / 2, bkg.getY(Align.top) - lblToiban.getPrefHeight() - 15);
        addActor(lblToiban);
        lbl_tenban = new Label("Tên bàn: ", ResourceManager.shared().lblFontNew22);
        lbl_matkhau = new Label("Mật khẩu", ResourceManager.shared().lblFontNew22);
        txt_matkhau = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
        // Typed password characters are displayed as '*'.
        txt_matkhau.setPasswordMode(true);
        txt_matkhau.setPasswordCharacter('*');
        txt_tenban = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
        txt_matkhau.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txt_matkhau, true, "");
                // The dismiss callback is empty, so closing the keyboard needs no further work in
                // this group.
                mainGame.mainScreen.keyboard.onShow("", true, GroupToiban.this, true, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                });
            }
        });
        txt_tenban.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txt_tenban, true, "");
                // Uses a different onShow overload from the password field, passing "Done" and an
                // int where the password field passes an empty string and a boolean.
                mainGame.mainScreen.keyboard.onShow("Done", true, GroupToiban.this, 1, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                });
            }
        });
        // Keeps the field's own height and fixes only its width, at 200.
        txt_tenban.setSize(200, txt_tenban.getHeight());
        // Positioning!!!
        lbl_matkhau.setPosition(bkg.getX() + 20, bkg.getY() + 70);
        txt_matkhau.setSize(200, 40);
        txt_matkhau.setPosition(lbl_matkhau.getX() + lbl_matkhau.getWidth() + 10, lbl_matkhau.getY() - txt_matkhau.getHeight() / 4);

        // OK's right edge sits 10 units left of the background's center, and Cancel starts 30
        // units past OK's right edge, which is 20 units right of center. Both buttons are at y 35.
        btnOk.setPosition(bkg.getX(Align.center) - btnOk.getWidth() - 10, 35);
        btnHuy.setPosition(btnOk.getX(Align.right) + 30, btnOk.getY());
        // The table-number label starts 10 units right of OK's left edge, at the background's
        // vertical middle. The field follows 5 units to the right of the label and is lowered by a
        // quarter of its own height so that it lines up with the label text.
        lbl_tenban.setPosition(btnOk.getX() + 10, bkg.getY(Align.center));
        txt_tenban.setPosition(lbl_tenban.getX(Align.right) + 5, lbl_tenban.getY() - txt_tenban.getHeight() / 4);
        // These are added after the background, so they draw on top of it.
        addActor(btnOk);
        addActor(btnHuy);
        addActor(txt_tenban);
        addActor(lbl_tenban);
    }

}
