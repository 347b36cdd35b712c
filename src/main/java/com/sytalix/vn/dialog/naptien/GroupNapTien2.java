/*
 * Payment dialog content with a player info column, a scrolling column of method buttons and one
 * panel per payment method. initGroup builds everything once, in a fixed order. onShowDialog then
 * refreshes the player info, rebuilds which buttons and panels exist from flags in BaseInfo, and
 * selects a tab. listButton and listTab are filled in the same order under the same conditions, so
 * index i in one matches index i in the other. checkButtonClick relies on that match to pair a
 * clicked button with its panel.
 */
package com.sytalix.vn.dialog.naptien;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.dialog.BaseDialog;
import com.sytalix.vn.dialog.BaseGroup;
import com.sytalix.vn.dialog.naptien.tab.Tab9029;
import com.sytalix.vn.dialog.naptien.tab.TabChuyenXu;
import com.sytalix.vn.dialog.naptien.tab.TabIAP;
import com.sytalix.vn.dialog.naptien.tab.TabNapThe;
import com.sytalix.vn.dialog.naptien.tab.TabSMS;
import com.sytalix.vn.utils.HttpImage;

import java.util.ArrayList;

public class GroupNapTien2 extends BaseGroup {

    /**
     * Tab indices. onShowTabSelected switches on literal values 0 to 4, with 4 selecting IAP,
     * rather than on these constants.
     */
    public static int TAB_NAPTHE = 0;
    public static int TAB_SMS = 1;
    public static int TAB_9029 = 2;
    public static int TAB_CHUYENXU = 3;
    public static int TAB_DOICHIP = 4;
    public static int TAP_DOIXU = 5;
    public static int TAB_IAP = 6;

    private Image background;

    private MyButton btn_close;
    private Label lblTitle;
    private TabNapThe tabNapThe;
    private TabSMS tabSMS;
    private Tab9029 tab9029;
    private TabIAP tabIAP;
    private TabChuyenXu tabChuyenXu;

    /**
     * Panels in the same order as listButton. checkTabSelected shows the panel whose index matches
     * the selected button's.
     */
    private ArrayList<Group> listTab;

    private Image avata;
    private Image khung_avata;
    private Label lbl_id, lbl_name;

    private ScrollPane scrollPane;
    private Table table;
    private MyButton btn_napthe, btn_sms, btn_sms9029, btn_chuyenxu, btn_iap;

    /**
     * Buttons currently offered, rebuilt on each checkStatusNapThe. Only these take part in
     * selection styling.
     */
    private ArrayList<MyButton> listButton;

    public GroupNapTien2(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        background = new Image(ResourceManager.shared().bkg_dialog);
        addActor(background);
        setSize(background.getWidth(), background.getHeight());
        setOrigin(Align.center);


        Image bg_nt = new Image(new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("bg_nt")));
        bg_nt.setPosition(background.getX() + background.getWidth() / 2 - bg_nt.getWidth() / 2, 20);
        addActor(bg_nt);

        table = new Table();
        scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
        scrollPane.setScrollingDisabled(true, false);
        addActor(scrollPane);

        lblTitle = new Label("Nạp Xu Vào Tài Khoản",
                FontManager.getInstance().lblStyleNotoSans22(ResourceManager.shared().colorFontNew));

        lblTitle.setWidth(background.getWidth());
        lblTitle.setColor(Color.YELLOW);
        lblTitle.setPosition(background.getX(Align.center) - lblTitle.getWidth() / 2, background.getY(Align.top) - lblTitle.getPrefHeight() - 15);
        lblTitle.setAlignment(Align.center);
        lblTitle.setTouchable(Touchable.disabled);
        addActor(lblTitle);

        // The player info must be built before the tab buttons, because initTabButton positions
        // the scroll pane relative to khung_avata. The tabs come last and reference this group.
        initInfoPlayer();

        initTabButton();

        initTab();
    }

    public void initTabButton() {
        listButton = new ArrayList<>();
        // This texture is each button's disabled image. A selected button is disabled in
        // checkButtonClick, so it shows this region as its selected look.
        final TextureRegion chon = ResourceManager.shared().atlasTuanTu.findRegion("tab_nt1");
        TextureRegion btn = ResourceManager.shared().atlasTuanTu.findRegion("tab_nt2");
        btn_napthe = new MyButton("Thẻ Cào", btn, Color.YELLOW) {
            @Override
            public void precessClicked() {
                // Styles the buttons and shows the matching panel from listTab first, then lets
                // the tab refresh itself.
                GroupNapTien2.this.checkButtonClick(this);
                GroupNapTien2.this.tabNapThe.onShow();
            }
        };
        btn_napthe.setImgDisable(new TextureRegionDrawable(chon));
        btn_sms = new MyButton("SMS", btn, Color.YELLOW) {
            @Override
            public void precessClicked() {
                GroupNapTien2.this.checkButtonClick(this);
                GroupNapTien2.this.tabSMS.onShow();
            }
        };
        btn_sms.setImgDisable(new TextureRegionDrawable(chon));
        btn_sms9029 = new MyButton("SMS 9029", btn, Color.YELLOW) {
            @Override
            public void precessClicked() {
                GroupNapTien2.this.checkButtonClick(this);
                GroupNapTien2.this.tab9029.onShow(GroupNapTien2.this);
            }
        };
        btn_sms9029.setImgDisable(new TextureRegionDrawable(chon));
        btn_iap = new MyButton("IAP", btn, Color.YELLOW) {
            @Override
            public void precessClicked() {
                GroupNapTien2.this.checkButtonClick(this);
                if (BaseInfo.gI().listPurchaseIOS.size() > 0) {
                    GroupNapTien2.this.tabIAP.onShow();
                } else {
                    GroupNapTien2.this.tabIAP.onShow();
                }
            }
        };
        btn_iap.setImgDisable(new TextureRegionDrawable(chon));
        btn_chuyenxu = new MyButton("Chuyển Xu", btn, Color.YELLOW) {
            @Override
            public void precessClicked() {
                GroupNapTien2.this.checkButtonClick(this);
                GroupNapTien2.this.tabChuyenXu.onShow();
            }
        };
        btn_chuyenxu.setImgDisable(new TextureRegionDrawable(chon));

        // Only the first button is widened by 15. The others copy its size, so the column is
        // uniform.
        btn_napthe.setSize(btn_napthe.getWidth() + 15, btn_napthe.getHeight());
        btn_sms.setSize(btn_napthe.getWidth(), btn_napthe.getHeight());
        btn_sms9029.setSize(btn_napthe.getWidth(), btn_napthe.getHeight());
        btn_chuyenxu.setSize(btn_napthe.getWidth(), btn_napthe.getHeight());
        btn_iap.setSize(btn_napthe.getWidth(), btn_napthe.getHeight());

        // This initial layout is temporary: checkStatusNapThe clears the table and re-adds only
        // the enabled buttons on each show.
        table.add(btn_napthe).row();
        table.padTop(5).add(btn_sms).row();
        table.padTop(5).add(btn_sms9029).row();
        table.padTop(5).add(btn_chuyenxu).row();
        table.padTop(5).add(btn_iap).row();

        listButton.add(btn_napthe);
        listButton.add(btn_sms);
        listButton.add(btn_sms9029);
        listButton.add(btn_chuyenxu);
        listButton.add(btn_iap);

        // The pane is one button wide and 200 tall, with its centre 10 units right of the avatar
        // frame's centre and its bottom 250 units below the frame.
        scrollPane.setSize(btn_chuyenxu.getWidth(), 200);
        scrollPane.setPosition(khung_avata.getX(Align.center) - scrollPane.getWidth() / 2 + 10, khung_avata.getY() - 250);

        btn_close = new MyButton("chat_close") {
            @Override
            public void precessClicked() {
                GroupNapTien2.this.dialog.onHide();
            }
        };
        addActor(btn_close);
        btn_close.setSize(60, 60);
        // The close button is placed from a fixed 960 by 540 frame rather than from the background
        // size. With a 60 by 60 button this gives x = 960 - 60 - 30 = 870 and y = 540 - 120 = 420.
        btn_close.setPosition(960 - btn_close.getWidth() - 30, 540 - btn_close.getHeight() * 2);
    }

    public void initInfoPlayer() {
        lbl_id = new Label("ID: " + BaseInfo.gI().mainInfo.userID, ResourceManager.shared().lblFontNew16);
        // This text is only a placeholder until setInfoPlayer overwrites it with the formatted
        // display name.
        lbl_name = new Label("user01" + BaseInfo.gI().mainInfo.displayname, ResourceManager.shared().lblFontNew16);
        avata = new Image(ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata]);
        khung_avata = new Image(ResourceManager.shared().atlasTuanTu.findRegion("khung_avata"));
        khung_avata.setTouchable(Touchable.disabled);
        addActor(lbl_id);
        addActor(lbl_name);
        addActor(avata);
        addActor(khung_avata);

        avata.setSize(100, 100);
        khung_avata.setSize(avata.getWidth() + 2, avata.getHeight() + 2);

        // The frame sits 25 units from the left, with its top 5 units below the background's top
        // edge. It is 2 units larger than the 100 by 100 avatar, which is then centred inside it.
        khung_avata.setPosition(25, background.getY() + background.getHeight() - 5 - khung_avata.getHeight());
        avata.setPosition(khung_avata.getX(Align.center) - avata.getWidth() / 2, khung_avata.getY(Align.center) - avata.getHeight() / 2);

        lbl_name.setAlignment(Align.center);
        lbl_name.setWidth(khung_avata.getWidth());
        lbl_name.setPosition(khung_avata.getX(Align.center) - lbl_name.getWidth() / 2, khung_avata.getY() - 25);

        lbl_id.setAlignment(Align.center);
        lbl_id.setWidth(khung_avata.getWidth());
        // The id label goes 25 units below the name label, and the name label sits 25 units below
        // the frame. Both labels are frame-wide and centred.
        lbl_id.setPosition(khung_avata.getX(), lbl_name.getY() - 25);

    }

    /**
     * Every panel is placed relative to tabNapThe at (180, 30). This gives SMS and 9029 at (160,
     * 10), Chuyen Xu at (165, 30) and IAP at (180, 0). Panels overlap and are shown one at a time
     * through visibility.
     */
    private void initTab() {
        listTab = new ArrayList<>();
        tabNapThe = new TabNapThe(this);
        tabNapThe.setPosition(180, 30);
        tabSMS = new TabSMS(this);
        tabSMS.setPosition(tabNapThe.getX() - 20, tabNapThe.getY() - 20);
        tab9029 = new Tab9029(this);
        tab9029.setPosition(tabNapThe.getX() - 20, tabNapThe.getY() - 20);
        tabChuyenXu = new TabChuyenXu(this);
        tabChuyenXu.setPosition(tabNapThe.getX() - 15, tabNapThe.getY());
        tabIAP = new TabIAP(this);
        tabIAP.setPosition(tabNapThe.getX(), tabNapThe.getY() - 30);
        addActor(tabNapThe);
        addActor(tabSMS);
        addActor(tab9029);
        addActor(tabChuyenXu);
        addActor(tabIAP);
        listTab.add(tabNapThe);
        listTab.add(tabSMS);
        listTab.add(tab9029);
        listTab.add(tabChuyenXu);
        listTab.add(tabIAP);

    }

    /**
     * The order matters. The buttons and panels must be rebuilt before any click, so selection
     * indices match the fresh lists. Clicking napthe first resets the selection styling before the
     * requested tab is chosen.
     */
    public void onShowDialog(int tab) {

        setInfoPlayer();
        checkStatusNapThe();
        btn_napthe.precessClicked();
        onShowTabSelected(tab);
    }

    private void checkStatusNapThe() {
        // Tabs are detached first, so that only those re-added below remain children of this
        // group. The table and both lists are rebuilt from scratch in matching order.
        table.clear();
        listButton.clear();
        for (int i = 0; i < listTab.size(); i++) {
            removeActor(listTab.get(i));
        }
        listTab.clear();
        boolean smsStatus = BaseInfo.gI().smsStatus;
        boolean isHide9029 = BaseInfo.gI().isHide9029;
        boolean chargingStatus = BaseInfo.gI().chargingStatus;
        boolean inApStatus = BaseInfo.gI().inAppStatus;
        boolean isHideXuToNick = BaseInfo.gI().isHideXuToNick;
        // With this flag set, each method appears only when its own flag in BaseInfo is true.
        // Otherwise IAP is the only button and panel.
        if (BaseInfo.getStatusHideThanhToan()) {
            if (chargingStatus) {
                table.add(btn_napthe).row();
                listButton.add(btn_napthe);
                addActor(tabNapThe);
                listTab.add(tabNapThe);
            }
            if (smsStatus) {
                table.add(btn_sms).row();
                listButton.add(btn_sms);
                addActor(tabSMS);
                listTab.add(tabSMS);
            }

            if (isHide9029) {
                table.add(btn_sms9029).row();
                listButton.add(btn_sms9029);
                addActor(tab9029);
                listTab.add(tab9029);
            }
            if (isHideXuToNick) {
                table.add(btn_chuyenxu).row();
                listButton.add(btn_chuyenxu);
                addActor(tabChuyenXu);
                listTab.add(tabChuyenXu);
            }
            if (inApStatus) {
                table.add(btn_iap).row();
                listButton.add(btn_iap);
                addActor(tabIAP);
                listTab.add(tabIAP);
            }
        } else {
            table.add(btn_iap).row();
            listButton.add(btn_iap);
            addActor(tabIAP);
            listTab.add(tabIAP);
        }

    }

    /**
     * Tab values outside 0 to 4 select nothing here, leaving whatever selection the earlier napthe
     * click produced. When the payment flag is false the argument is ignored and IAP is always
     * selected.
     */
    private void onShowTabSelected(int tab) {
        if (BaseInfo.getStatusHideThanhToan()) {
            switch (tab) {
                case 0:
                    btn_napthe.precessClicked();
                    System.out.println("1111111");
                    break;
                case 1:
                    btn_sms.precessClicked();
                    break;
                case 2:
                    btn_sms9029.precessClicked();
                    break;
                case 3:
                    btn_chuyenxu.precessClicked();
                    break;
                case 4:
                    btn_iap.precessClicked();
                    System.out.println("222222");
                    // onShow runs a second time for IAP, once inside the button click and once
                    // here.
                    tabIAP.onShow();
                    break;
            }
        } else {
            btn_iap.precessClicked();
            tabIAP.onShow();
            System.out.println("3333333333333333");
        }

    }

    private void setInfoPlayer() {
        lbl_id.setText("ID: " + BaseInfo.gI().mainInfo.userID);
        // The display name is passed through BaseInfo.formatString with 15 before display.
        lbl_name.setText(BaseInfo.formatString(BaseInfo.gI().mainInfo.displayname, 15));

        // The bundled avatar chosen by idAvata is drawn first in both branches. With a link,
        // HttpImage is then handed the image and the link. If either step throws, the bundled
        // avatar is restored.
        if (!BaseInfo.gI().mainInfo.link_Avatar.equals("")) {
            try {
                avata.setVisible(true);
                avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata]));
                new HttpImage(avata, BaseInfo.gI().mainInfo.link_Avatar);
            } catch (Exception e) {
                avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata]));
                e.printStackTrace();
            }
        } else {
            avata.setVisible(true);
            avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata]));
        }
    }

    /**
     * Kiểm tra button được chọn
     */
    private void checkButtonClick(MyButton buttonClicked) {
        for (int i = 0; i < listButton.size(); i++) {
            // The matched button is disabled, which shows its selected image, and faded to full
            // opacity over 0.5 seconds. All others are enabled and faded to 0.8. If the clicked
            // button is not in listButton, no panel visibility changes.
            if (listButton.get(i).equals(buttonClicked)) {
                listButton.get(i).setDisabled(true);
                listButton.get(i).addAction(Actions.alpha(1f, 0.5f));
                checkTabSelected(i);
            } else {
                listButton.get(i).setDisabled(false);
                listButton.get(i).addAction(Actions.alpha(0.8f, 0.5f));
            }
        }
    }

    /**
     * Hiển thị tab được chọn
     */
    private void checkTabSelected(int tab) {
        for (int i = 0; i < listTab.size(); i++) {
            // Exactly the panel at the selected index is made visible. An index beyond listTab
            // leaves every panel hidden.
            if (i == tab) {
                listTab.get(i).setVisible(true);
            } else {
                listTab.get(i).setVisible(false);
            }
        }
    }
}
