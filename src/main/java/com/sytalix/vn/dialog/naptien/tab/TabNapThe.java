/*
 * Builds a 600×350 card top-up tab with four card-type buttons that act as a single-choice group,
 * two text fields for card code and serial, a submit button, and a scrolling list of rates.
 * Clicking a card button runs checkButtonClick to highlight only that button, then stores that
 * button's code in typeCard. Submit reads typeCard and both fields, writes them into a NAP_THE
 * message, sends it and clears the fields. Layout is chained: labels are placed from the first
 * card button, the text boxes from the labels, and submit from the text boxes. For that reason,
 * initButton must run before initLabel and initTextBox.
 */
package com.sytalix.vn.dialog.naptien.tab;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.actor.MyTextField;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.base.HttpImageNew;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.dialog.naptien.GroupNapTien2;
import com.sytalix.vn.network.Cmd;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.network.NetworkUtil;
import com.sytalix.vn.object.TyGia;
import com.sytalix.vn.screens.MainScreen;

import java.util.ArrayList;

public class TabNapThe extends Group {

    private Table table;
    private ScrollPane scrollPane;


    private MyButton btn_mobifone, btn_vinaphone, btn_megacard, btn_viettel, btn_napthe;
    private ArrayList<MyButton> listButton;
    private HttpImageNew httpImageNew;

    private MyTextField txtMaThe, txtSeri;

    /**
     * Starts at 2, the same code the first button in listButton sets, because that button starts
     * out selected; submitting without clicking any card button therefore sends 2.
     */
    private int typeCard = 2;

    private Image bg_napthe;

    private Label lbl_mathe, lbl_seri;


    /**
     * The init calls stay in this order because each one reads positions of actors made by the one
     * before. initScroll also has to run before onShow, which uses table and bg_napthe.
     */
    public TabNapThe(final GroupNapTien2 groupNapTien) {
        setSize(600, 350);

        httpImageNew = new HttpImageNew();


        initButton(groupNapTien);
        initLabel();
        initTextBox(groupNapTien);
        initScroll();
    }

    private void initButton(final GroupNapTien2 groupNapTien) {


        listButton = new ArrayList<>();
        btn_viettel = new MyButton("btn_demo1") {
            @Override
            public void precessClicked() {
                // Selection is updated before typeCard changes; the other three buttons follow the
                // same pattern, each with its own code.
                checkButtonClick(this);
                typeCard =  2;
            }
        };

        // The atlas region is set as the disabled drawable, then both the normal and disabled
        // images are handed to httpImageNew.requestGift with a remote image path.
        btn_viettel.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_demo1")));

        httpImageNew.requestGift("http://cdn.example/pusoy_viettel1.png", btn_viettel.getImage());
        httpImageNew.requestGift("http://cdn.example/pusoy_viettel2.png", btn_viettel.getImageDisable());


        btn_viettel.setSize(90, 55);

        btn_mobifone = new MyButton("btn_demo1") {
            @Override
            public void precessClicked() {
                checkButtonClick(this);
                typeCard =  0;
            }
        };
        btn_mobifone.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_demo1")));

        httpImageNew.requestGift("http://cdn.example/pusoy_mobi1.png", btn_mobifone.getImage());
        httpImageNew.requestGift("http://cdn.example/pusoy_mobi2.png", btn_mobifone.getImageDisable());


        btn_mobifone.setSize(90, 55);

        btn_vinaphone = new MyButton("btn_demo1") {
            @Override
            public void precessClicked() {
                checkButtonClick(this);
                typeCard = 1;
            }
        };
        btn_vinaphone.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_demo1")));

        httpImageNew.requestGift("http://cdn.example/pusoy_vinaphone1.png", btn_vinaphone.getImage());
        httpImageNew.requestGift("http://cdn.example/pusoy_vinaphone2.png", btn_vinaphone.getImageDisable());



        btn_vinaphone.setSize(90, 55);

        btn_megacard = new MyButton("btn_demo1") {
            @Override
            public void precessClicked() {
                checkButtonClick(this);
                typeCard =  5;
            }
        };
        btn_megacard.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_demo1")));

        httpImageNew.requestGift("http://cdn.example/pusoy_mega1.png", btn_megacard.getImage());
        httpImageNew.requestGift("http://cdn.example/pusoy_mega2.png", btn_megacard.getImageDisable());

        btn_megacard.setSize(90, 55);


        // The submit button reaches the main screen through groupNapTien, and requestNapTien shows
        // its notices on that screen.
        btn_napthe = new MyButton("Nạp Thẻ", ResourceManager.shared().atlasTuanTu.findRegion("btn_nt"), ResourceManager.shared().fonttahoma16, Color.BLACK) {
            @Override
            public void precessClicked() {
                requestNapTien(groupNapTien.mainGame.mainScreen);
            }
        };

        addActor(btn_mobifone);
        addActor(btn_viettel);
        addActor(btn_napthe);
        addActor(btn_vinaphone);
        addActor(btn_megacard);
        // listButton order is separate from the addActor order above, which only sets draw order.
        // Index 0 here is the button that starts selected and that matches typeCard's initial
        // value.
        listButton.add(btn_viettel);
        listButton.add(btn_mobifone);
        listButton.add(btn_vinaphone);
        listButton.add(btn_megacard);
        // The selected button is put in the disabled state so it can't be clicked again, and it
        // keeps full alpha; the others are enabled and fade to 0.55 alpha over 0.5 s, the same
        // states checkButtonClick sets.
        listButton.get(0).setDisabled(true, false);
        for (int i = 1; i < listButton.size(); i++) {
            listButton.get(i).addAction(Actions.alpha(0.55f, 0.5f));
            listButton.get(i).setDisabled(false, true);
        }

        // Each button sits 20 px right of the previous one's right edge, all at y 220. With width
        // 90 this gives x = 20, 130, 240 and 350.
        btn_viettel.setPosition(20, 220);
        btn_mobifone.setPosition(btn_viettel.getX(Align.right) + 20, btn_viettel.getY());
        btn_vinaphone.setPosition(btn_mobifone.getX(Align.right) + 20, btn_viettel.getY());
        btn_megacard.setPosition(btn_vinaphone.getX(Align.right) + 20, btn_viettel.getY());

    }

    private void initLabel() {
        lbl_mathe = new Label("Nhập Mã Thẻ", ResourceManager.shared().lblFontNew16);
        lbl_seri = new Label("Nhập Seri", ResourceManager.shared().lblFontNew16);

        addActor(lbl_mathe);
        addActor(lbl_seri);

        // y = 220 minus the label's preferred height minus 30, which puts the label just under the
        // button row.
        lbl_mathe.setPosition(btn_viettel.getX(), btn_viettel.getY() - lbl_mathe.getPrefHeight() - 30);
        // The serial label starts 110 px past the right edge of the code label, at the same y.
        lbl_seri.setPosition(lbl_mathe.getX(Align.right) + 110, lbl_mathe.getY());
    }


    private void initTextBox(final GroupNapTien2 groupNapTien) {
        Group groupBox = new Group();

        // The keyboard receives this shared list. Each field's index (0 and 1, set below) must
        // match its position in the list.
        ArrayList<MyTextField> arayTextBox = new ArrayList<>();

        txtMaThe = new MyTextField("", ResourceManager.shared().txtStyleDialogNapThe, arayTextBox);
        // The code field is widened by 35 px, and the serial field copies this size, so both are
        // the same.
        txtMaThe.setSize(txtMaThe.getWidth() + 35, txtMaThe.getHeight());
        txtMaThe.setMessageText("Mã Thẻ");
        txtMaThe.getStyle().fontColor = Color.YELLOW;
        txtMaThe.getStyle().messageFontColor = Color.YELLOW;
        txtMaThe.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                groupNapTien.mainGame.mainScreen.keyboard.onAddKeyBoard();
                groupNapTien.mainGame.mainScreen.keyboard.onSetTextField(txtMaThe, true, "Mã Thẻ");

                // Both click handlers add and show the same keyboard with groupBox and
                // arayTextBox; they differ only in the action label and the flag that follows it.
                groupNapTien.mainGame.mainScreen.keyboard.onShow("Next", false, groupBox, true, new ChildScrListener() {
                            @Override
                            public void onChildScrDismiss() {

                            }
                        }
                        , arayTextBox);
            }
        });
        txtSeri = new MyTextField("", ResourceManager.shared().txtStyleDialogNapThe, arayTextBox);
        txtSeri.setSize(txtMaThe.getWidth(), txtMaThe.getHeight());
        txtSeri.setMessageText("Seri");
        txtSeri.getStyle().fontColor = Color.BLACK;
        txtSeri.getStyle().messageFontColor = Color.BLACK;
        txtSeri.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                groupNapTien.mainGame.mainScreen.keyboard.onAddKeyBoard();
                groupNapTien.mainGame.mainScreen.keyboard.onSetTextField(txtSeri, true, "Seri");
                groupNapTien.mainGame.mainScreen.keyboard.onShow("Xong", true, groupBox, true, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                    }
                }, arayTextBox);
            }
        });
        arayTextBox.add(txtMaThe);
        arayTextBox.add(txtSeri);

        txtMaThe.index = 0;
        txtSeri.index = 1;
        groupBox.addActor(txtMaThe);
        groupBox.addActor(txtSeri);

        addActor(groupBox);

        // Inside groupBox, the serial field starts 2 px right of the code field.
        txtSeri.setX(txtMaThe.getX(Align.right) + 2);
        // groupBox x = 20 − 20 = 0; its y is the label's y minus one field height minus 5, placing
        // the fields under the labels.
        groupBox.setPosition(btn_viettel.getX() - 20, lbl_mathe.getY() - txtMaThe.getHeight() - 5);

        // Submit sits 375 px right of the text box group and 5 px lower.
        btn_napthe.setPosition(groupBox.getX() + 375, groupBox.getY() - 5);
    }

    private void initScroll() {

        bg_napthe = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_napthe"));

        table = new Table();
        // The table scrolls inside the pane, and rows are added later by onShow. The 100 px height
        // fits three of onShow's 33 px rows (99 px).
        scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(bg_napthe.getWidth(), 100);
        scrollPane.debug();


        addActor(bg_napthe);
        addActor(scrollPane);

        // The background is placed at (20, −10), below the tab's origin, and the pane sits 5 px
        // above its bottom edge.
        bg_napthe.setPosition(20, -10);
        scrollPane.setPosition(bg_napthe.getX(), bg_napthe.getY() + 5);

        scrollPane.setScrollingDisabled(false, false);
    }

    /**
     * Clears and rebuilds the rate rows each call, so repeated calls don't stack rows; an empty
     * list_tygia leaves the table empty.
     */
    public void onShow() {
        table.clear();
        ArrayList<TyGia> listTG = BaseInfo.gI().list_tygia;
        int size = listTG.size();
        for (int i = 0; i < size; i++) {
            Group gr = new Group();
            Label lblMenhGia = new Label(BaseInfo.formatMoney(listTG.get(i).menhgia) + " VNĐ", ResourceManager.shared().lblFontNew18);
            Label lblXu = new Label(BaseInfo.formatMoney(listTG.get(i).xu) + "  Xu", ResourceManager.shared().lblFontNew18);
            Label lblKhuyenMai = new Label(BaseInfo.formatMoney(listTG.get(i).khuyenmai) + "  Xu", ResourceManager.shared().lblFontNew18);

            // Each column is a third of the background width minus 10, with 10 px gaps. For a
            // width of 450 that gives columns of 140 at x = 0, 150 and 300, ending at 440.
            lblMenhGia.setWidth(bg_napthe.getWidth() / 3 - 10);
            lblXu.setWidth(lblMenhGia.getWidth());
            lblKhuyenMai.setWidth(lblMenhGia.getWidth());

            lblMenhGia.setAlignment(Align.center);
            lblXu.setAlignment(Align.center);
            lblKhuyenMai.setAlignment(Align.center);

            lblXu.setX(lblMenhGia.getX(Align.right) + 10);
            lblKhuyenMai.setX(lblXu.getX(Align.right) + 10);

            gr.addActor(lblMenhGia);
            gr.addActor(lblXu);
            gr.addActor(lblKhuyenMai);

            // This size sets the row's 33 px height and full width inside the table.
            gr.setSize(bg_napthe.getWidth(), 33);
            table.add(gr).row();

        }
    }

    /**
     * A negative typeCard only shows the invalid-card notice and sends nothing. Otherwise the
     * request is sent and the processing notice appears, even if sending failed, because
     * doRequestChargeMoneySimCard catches its own exceptions.
     */
    private void requestNapTien(MainScreen mainScreen) {

        if (typeCard < 0) {
            mainScreen.dialogThongBao.onShow("Loại thẻ không hợp lệ!", new ChildScrListener() {
                @Override
                public void onChildScrDismiss() {

                }
            });
        } else {

            doRequestChargeMoneySimCard(BaseInfo.gI().mainInfo.nick, typeCard, txtMaThe.getText(), txtSeri.getText());
            mainScreen.dialogThongBao.onShow("Hệ thống đang xử lý!", new ChildScrListener() {
                @Override
                public void onChildScrDismiss() {

                }
            });

        }

    }

    /**
     * Writes nick as UTF, type as short, then code and serial as UTF; the receiving side must read
     * them in this order.
     */
    private void doRequestChargeMoneySimCard(String userName, int type, String cardCode, String series) {

        Message m = new Message(Cmd.NAP_THE);

        try {

            m.writer().writeUTF(userName);
            m.writer().writeShort((short) type);
            m.writer().writeUTF(cardCode);
            m.writer().writeUTF(series);
            NetworkUtil.GI().sendMessage(m);

        } catch (Exception e) {
            System.out.println("Lỗi gửi lệnh nạp thẻ");
        }

        // These follow the catch, so both fields are cleared whether or not writing or sending
        // threw.
        txtMaThe.setText("");
        txtSeri.setText("");

    }

    /**
     * Compares each listed button with the clicked one. The match is disabled and restored to full
     * alpha; all others are enabled and faded to 0.55 over 0.5 s.
     */
    private void checkButtonClick(MyButton buttonClicked) {
        for (int i = 0; i < listButton.size(); i++) {
            if (listButton.get(i).equals(buttonClicked)) {
                listButton.get(i).setDisabled(true, false);
                listButton.get(i).addAction(Actions.alpha(1, 0.5f));
            } else {
                listButton.get(i).setDisabled(false, true);
                listButton.get(i).addAction(Actions.alpha(0.55f, 0.5f));
            }
        }
    }
}
