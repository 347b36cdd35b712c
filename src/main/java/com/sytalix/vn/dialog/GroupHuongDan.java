/*
 * Builds a help panel in which eleven tabs sit in a horizontally scrolling strip, and each tab
 * selects one block of text from luatchoi for a word-wrapped, vertically scrolling label below it.
 * initGroup creates and lays out the actors, fills the text array and then selects tab 0. After
 * that, every change of selection goes through resetButton, which the tab clicks, next, back and
 * setHuongDan all call. resetButton keeps currentIndex, the one disabled tab and the label text in
 * step. setHuongDan switches to a single-text view by hiding the strip and its arrows, and any
 * later resetButton call shows them again.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;

/**
 * Extends BaseGroup, passing the game and the owning dialog up. All the actors this class uses are
 * created in initGroup rather than in the constructor.
 */
public class GroupHuongDan extends BaseGroup {

    /**
     * The eleven tabs placed on screen, inside the table held by button_pane. Index i of this
     * array, of the local name array and of luatchoi all refer to the same entry.
     */
    private MyButton[] mybtn;
    private MyButton btnTaixiu, btnTienlen, btnPhom, btnBacay, btnLieng, btnSam, btnXito,
            btnMaubinh, btnPoker, btnXOCDIA, btnBack, btnNext;
    /**
     * button_pane holds the tab strip and scrolls only horizontally. scrollPane holds lblContent
     * and scrolls only vertically.
     */
    private ScrollPane button_pane, scrollPane;
    private Label lblhuongdan, lblContent;
    private Image bkg, lineD1, lineD2, lineD3, lineD4, lineD5, lineD6, lineD7, lineD8, lineD9, lineD10;
    private Image bgUnderButton;
    private Table table;
    /**
     * Static, so every instance of this group shares it. Each initGroup call sets it back to 0
     * through resetButton(0). next and back step from it, clamping to 0..10.
     */
    private static int currentIndex = 0;
    /**
     * Text for each tab, indexed like mybtn: resetButton shows luatchoi[i] when tab i is selected.
     * initGroup assigns all eleven entries, so no index in range reaches the label as null.
     */
    private String[] luatchoi;

    /**
     * Does no setup of its own. Every other method dereferences actors that only initGroup
     * creates, so initGroup has to run before any of them is called.
     */
    public GroupHuongDan(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    /**
     * Builds everything in a fixed order. Actors are added back to front because scene2d draws in
     * insertion order. The final resetButton(0) needs luatchoi, lblContent, scrollPane and both
     * arrows to exist already.
     */
    @Override
    public void initGroup() {
        // kochon is the normal background of every tab. chon is set as each tab's disabled image.
        // Because resetButton disables exactly the selected tab, chon is what marks the current
        // selection.
        TextureRegion chon = ResourceManager.shared().atlasTuanTu.findRegion("btn_homthu1");
        TextureRegion kochon = ResourceManager.shared().atlasTuanTu.findRegion("btn_homthu2");
        TextureRegion line = ResourceManager.shared().atlasTuanTu.findRegion("lineD");
        TextureRegion bgUnderButtonTt = ResourceManager.shared().atlasTuanTu.findRegion("bgUnderButton");
        String[] name;

        // bkg is never positioned, so it sits at the group's own (0, 0). Later layout that reads
        // bkg.getX() or bkg.getY() therefore works out to plain offsets from the group's
        // lower-left corner.
        bkg = new Image(ResourceManager.shared().bkg_dialog);
        bkg.setSize(880, 390);

        lineD1 = new Image(line);
        lineD2 = new Image(line);
        lineD3 = new Image(line);
        lineD4 = new Image(line);
        lineD5 = new Image(line);
        lineD6 = new Image(line);
        lineD7 = new Image(line);
        lineD8 = new Image(line);
        lineD9 = new Image(line);
        lineD10 = new Image(line);

        // mybtn and name both have length 11, and the loop reads name[i] for every i of mybtn.
        // Adding a tab means growing mybtn, name and luatchoi together. The table.add calls
        // further down list each index by hand, so they need a new line too.
        mybtn = new MyButton[11];

        name = new String[11];
        name[0] = "Tài Xỉu";
        name[1] = "Xóc Đĩa";
        name[2] = "Tiến lên MN";
        name[3] = "Sâm";
        name[4] = "Mậu Binh";
        name[5] = "Phỏm";
        name[6] = "Liêng";
        name[7] = "Poker";
        name[8] = "Xì Tố";
        name[9] = "Ba Cây";
        name[10] = "Xèng";

        // Each tab runs only resetButton with its own index when clicked. Selecting a tab, moving
        // currentIndex and swapping the text all happen there.
        for (int i = 0; i < mybtn.length; i++) {
            // k is a fresh copy per pass because an anonymous class may only capture an
            // effectively final local. Using the loop variable i inside precessClicked would not
            // compile.
            int k = i;
            mybtn[i] = new MyButton(name[i], kochon, Color.WHITE) {
                @Override
                public void precessClicked() {
                    resetButton(k);
                }
            };

            // Without this call a selected (disabled) tab would have no chon image to tell it
            // apart from the others.
            mybtn[i].setImgDisable(new TextureRegionDrawable(chon));
        }

        bgUnderButton = new Image(bgUnderButtonTt);

        // The handler only forwards to the base clicked and adds no action of its own on the
        // background.
        bkg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });

        // The group is 30 px taller than the background (880x420). The centring of imgWaiting and the
        // origin below both use this enlarged size.
        this.setSize(bkg.getWidth(), bkg.getHeight() + 30);

        // Holds the eleven tabs in a single row. The table is given to button_pane below and never
        // added to the group directly.
        table = new Table();
        Image imgWaiting = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bkgwaiting2"));
        this.addActor(imgWaiting);
        // imgWaiting is centred on the group rather than on bkg. Because it is added before bkg, it is
        // drawn underneath it, since scene2d draws children in the order they were added.
        imgWaiting.setPosition(getWidth() / 2 - imgWaiting.getWidth() / 2, getHeight() / 2 - imgWaiting.getHeight() / 2);
        // With the group at 880x420 the origin is (440, 210), so any scale or rotation applied to
        // the group pivots on its middle.
        this.setOrigin(getWidth() / 2, getHeight() / 2);
        this.addActor(bkg);
        // The overlay is decorative: it ignores touches so that taps over it reach the tabs, and
        // its alpha of 0.3 keeps it faint.
        bgUnderButton.setTouchable(Touchable.disabled);
        bgUnderButton.setAlign(Align.center);
        bgUnderButton.getColor().a = 0.3f;
        // Centred horizontally on the 880 px background. Its bottom edge is at 390 - 65 = 325,
        // above the tab strip.
        bgUnderButton.setPosition(bkg.getWidth() / 2 - bgUnderButton.getWidth() / 2, bkg.getHeight() - 65);
        this.addActor(bgUnderButton);

        btnPoker = new MyButton("Poker", kochon, FontManager.getInstance().font_notoSans22, Color.WHITE) {
            @Override
            public void precessClicked() {
                resetButton(2);
                btnPoker.setDisabled(true, false);
                btnLieng.setDisabled(false, false);
                btnMaubinh.setDisabled(false, false);
                btnXito.setDisabled(false, false);
                btnBacay.setDisabled(false, false);
                btnTienlen.setDisabled(false, false);
                btnPhom.setDisabled(false, false);
                btnSam.setDisabled(false, true);
                btnXOCDIA.setDisabled(false, false);
                btnTaixiu.setDisabled(false, false);
            }
        };
        btnPoker.setImgDisable(new TextureRegionDrawable(chon));

        btnLieng = new MyButton("Liêng", kochon, FontManager.getInstance().font_notoSans22, Color.WHITE) {
            @Override
            public void precessClicked() {
                resetButton(4);
                btnPoker.setDisabled(false, false);
                btnLieng.setDisabled(true, false);
                btnMaubinh.setDisabled(false, false);
                btnXito.setDisabled(false, false);
                btnBacay.setDisabled(false, false);
                btnTienlen.setDisabled(false, false);
                btnPhom.setDisabled(false, false);
                btnSam.setDisabled(false, true);
                btnXOCDIA.setDisabled(false, false);
                btnTaixiu.setDisabled(false, false);
            }
        };
        btnLieng.setImgDisable(new TextureRegionDrawable(chon));

        btnMaubinh = new MyButton("Mậu Binh", kochon, FontManager.getInstance().font_notoSans22, Color.WHITE) {
            @Override
            public void precessClicked() {
                resetButton(6);
                btnPoker.setDisabled(false, false);
                btnLieng.setDisabled(false, false);
                btnMaubinh.setDisabled(true, false);
                btnXito.setDisabled(false, false);
                btnBacay.setDisabled(false, false);
                btnTienlen.setDisabled(false, false);
                btnPhom.setDisabled(false, false);
                btnSam.setDisabled(false, true);
                btnXOCDIA.setDisabled(false, false);
                btnTaixiu.setDisabled(false, false);
            }
        };
        btnMaubinh.setImgDisable(new TextureRegionDrawable(chon));

        btnXito = new MyButton("Xì Tố", kochon, FontManager.getInstance().font_notoSans22, Color.WHITE) {
            @Override
            public void precessClicked() {
                resetButton(3);
                btnPoker.setDisabled(false, false);
                btnLieng.setDisabled(false, false);
                btnMaubinh.setDisabled(false, false);
                btnXito.setDisabled(true, false);
                btnBacay.setDisabled(false, false);
                btnTienlen.setDisabled(false, false);
                btnPhom.setDisabled(false, false);
                btnSam.setDisabled(false, true);
                btnXOCDIA.setDisabled(false, false);
                btnTaixiu.setDisabled(false, false);
            }
        };
        btnXito.setImgDisable(new TextureRegionDrawable(chon));

        btnBacay = new MyButton("Ba Cây", kochon, FontManager.getInstance().font_notoSans22, Color.WHITE) {
            @Override
            public void precessClicked() {
                resetButton(5);
                btnPoker.setDisabled(false, false);
                btnLieng.setDisabled(false, false);
                btnMaubinh.setDisabled(false, false);
                btnXito.setDisabled(false, false);
                btnBacay.setDisabled(true, false);
                btnTienlen.setDisabled(false, false);
                btnPhom.setDisabled(false, false);
                btnSam.setDisabled(false, true);
                btnXOCDIA.setDisabled(false, false);
                btnTaixiu.setDisabled(false, false);
            }
        };
        btnBacay.setImgDisable(new TextureRegionDrawable(chon));

        btnTienlen = new MyButton("Tiến Lên", kochon, FontManager.getInstance().font_notoSans22, Color.WHITE) {
            @Override
            public void precessClicked() {
                resetButton(0);
                btnPoker.setDisabled(false, false);
                btnLieng.setDisabled(false, false);
                btnMaubinh.setDisabled(false, false);
                btnXito.setDisabled(false, false);
                btnBacay.setDisabled(false, false);
                btnTienlen.setDisabled(true, false);
                btnPhom.setDisabled(false, false);
                btnSam.setDisabled(false, true);
                btnXOCDIA.setDisabled(false, false);
                btnTaixiu.setDisabled(false, false);
            }
        };
        btnTienlen.setImgDisable(new TextureRegionDrawable(chon));

        btnPhom = new MyButton("Phỏm", kochon, FontManager.getInstance().font_notoSans22, Color.WHITE) {
            @Override
            public void precessClicked() {
                resetButton(1);

                btnPoker.setDisabled(false, false);
                btnLieng.setDisabled(false, false);
                btnMaubinh.setDisabled(false, false);
                btnXito.setDisabled(false, false);
                btnBacay.setDisabled(false, false);
                btnTienlen.setDisabled(false, false);
                btnPhom.setDisabled(true, false);
                btnSam.setDisabled(false, true);
                btnXOCDIA.setDisabled(false, false);
                btnTaixiu.setDisabled(false, false);
            }
        };
        btnPhom.setImgDisable(new TextureRegionDrawable(chon));

        btnSam = new MyButton("Sâm", kochon, FontManager.getInstance().font_notoSans22, Color.WHITE) {
            @Override
            public void precessClicked() {
                resetButton(7);
                btnPoker.setDisabled(false, false);
                btnLieng.setDisabled(false, false);
                btnMaubinh.setDisabled(false, false);
                btnXito.setDisabled(false, false);
                btnBacay.setDisabled(false, false);
                btnTienlen.setDisabled(false, false);
                btnPhom.setDisabled(false, false);
                btnSam.setDisabled(true, false);
                btnXOCDIA.setDisabled(false, false);
                btnTaixiu.setDisabled(false, false);
            }
        };
        btnSam.setImgDisable(new TextureRegionDrawable(chon));

        btnTaixiu = new MyButton("Tài Xỉu", kochon, FontManager.getInstance().font_notoSans22, Color.WHITE) {
            @Override
            public void precessClicked() {
                resetButton(8);
                btnPoker.setDisabled(false, false);
                btnLieng.setDisabled(false, false);
                btnMaubinh.setDisabled(false, false);
                btnXito.setDisabled(false, false);
                btnBacay.setDisabled(false, false);
                btnTienlen.setDisabled(false, false);
                btnPhom.setDisabled(false, false);
                btnSam.setDisabled(false, false);
                btnTaixiu.setDisabled(true, false);
                btnXOCDIA.setDisabled(false, false);
            }
        };
        btnTaixiu.setImgDisable(new TextureRegionDrawable(chon));

        btnXOCDIA = new MyButton("Xóc Đĩa", kochon, FontManager.getInstance().font_notoSans22, Color.WHITE) {
            @Override
            public void precessClicked() {
                resetButton(9);
                btnPoker.setDisabled(false, false);
                btnLieng.setDisabled(false, false);
                btnMaubinh.setDisabled(false, false);
                btnXito.setDisabled(false, false);
                btnBacay.setDisabled(false, false);
                btnTienlen.setDisabled(false, false);
                btnPhom.setDisabled(false, false);
                btnSam.setDisabled(false, false);
                btnXOCDIA.setDisabled(true, false);
                btnTaixiu.setDisabled(false, false);
            }
        };

        // Moves the strip 165 px left and, separately, selects the previous tab. The scroll offset
        // and the selected index are not linked, so the two can drift apart, for example when
        // back() is already clamped at 0.
        btnBack = new MyButton("back") {

            @Override
            public void precessClicked() {
                button_pane.setScrollX(button_pane.getScrollX() - 165);
                back();
            }
        };

        // Mirror of btnBack: scrolls the strip 165 px right, then next() selects the following
        // tab, clamped at 10.
        btnNext = new MyButton("next") {

            @Override
            public void precessClicked() {
                button_pane.setScrollX(button_pane.getScrollX() + 165);
                next();
            }
        };
        btnXOCDIA.setImgDisable(new TextureRegionDrawable(chon));
        btnTaixiu.setDisabled(true, false);
        btnPoker.setDisabled(false, false);
        btnLieng.setDisabled(false, false);
        btnMaubinh.setDisabled(false, false);
        btnXito.setDisabled(false, false);
        btnBacay.setDisabled(false, false);
        btnTienlen.setDisabled(false, false);
        btnPhom.setDisabled(false, false);
        btnSam.setDisabled(false, false);
        btnXOCDIA.setDisabled(false, false);
        // One cell per tab in a single row, each with 10 px of padding on its right, the last cell
        // included.
        table.add(mybtn[0]).padRight(10);
        table.add(mybtn[1]).padRight(10);
        table.add(mybtn[2]).padRight(10);
        table.add(mybtn[3]).padRight(10);
        table.add(mybtn[4]).padRight(10);
        table.add(mybtn[5]).padRight(10);
        table.add(mybtn[6]).padRight(10);
        table.add(mybtn[7]).padRight(10);
        table.add(mybtn[8]).padRight(10);
        table.add(mybtn[9]).padRight(10);
        table.add(mybtn[10]).padRight(10);

        // Scrolling is disabled on the vertical axis only, so the row of tabs can be dragged or
        // stepped sideways but not up or down.
        button_pane = new ScrollPane(table);
        button_pane.setScrollingDisabled(false, true);
        // Width is 880 - 230 = 650 px, narrower than the background to leave room for the arrows.
        // Height is taken from btnTienlen, which is built on the same kochon region as the tabs.
        button_pane.setSize(bkg.getWidth() - 230, btnTienlen.getHeight());
        // x = 440 - 325 = 115, so the strip is centred in the 880 px background. y = 390 - 120 =
        // 270.
        button_pane.setPosition(bkg.getWidth() / 2 - button_pane.getWidth() / 2, bkg.getHeight() - 120);

        // btnBack sits 25 px in from the left edge. btnNext's right edge sits 25 px in from bkg's
        // right edge at 880, so it ends at 855. Both share the strip's y of 270.
        btnBack.setPosition(bkg.getX() + 25, button_pane.getY());
        btnNext.setPosition(bkg.getX(Align.right) - btnNext.getWidth() - 25, btnBack.getY());
        addActor(button_pane);
        addActor(btnBack);
        addActor(btnNext);
        // A fixed title that stays visible in both the tabbed and single-text views.
        lblhuongdan = new Label("HƯỚNG DẪN CHƠI GAME", ResourceManager.shared().lblFontNew22);
        lblhuongdan.setAlignment(Align.center);
        lblhuongdan.setColor(Color.YELLOW);
        // Centred on bkg's middle at x 440, with its top 20 px below bkg's top at 390.
        lblhuongdan.setPosition(bkg.getX(Align.center) - lblhuongdan.getWidth() / 2, bkg.getY(Align.top) - lblhuongdan.getPrefHeight() - 20);
        lblhuongdan.setTouchable(Touchable.disabled);
        addActor(lblhuongdan);
        // Starts empty. The text is supplied by resetButton(0) at the end of initGroup and by
        // every later selection.
        lblContent = new Label("", ResourceManager.shared().lblStyleTahoma18);
        scrollPane = new ScrollPane(lblContent);
        // 880 - 200 = 680 px wide and 390 - 200 = 190 px tall. x = 440 - 340 = 100 centres it, and
        // y = 40 puts its top at 230, below the strip at 270.
        scrollPane.setSize(bkg.getWidth() - 200, bkg.getHeight() - 200);
        scrollPane.setPosition(bkg.getX(Align.center) - scrollPane.getWidth() / 2, bkg.getY() + 40);
        // Only vertical scrolling is left on, so wrapped text taller than the pane scrolls down
        // instead of sideways.
        scrollPane.setScrollingDisabled(true, false);
        // Giving the label the pane's 680 px width is what sets the line length for wrapping.
        // Without a width, wrapped text would have nothing to break against.
        lblContent.setSize(scrollPane.getWidth(), scrollPane.getHeight());
        lblContent.setAlignment(Align.topLeft, Align.topLeft);
        lblContent.setColor(Color.WHITE);
        // Wrapping lets each long entry of luatchoi flow into many lines within the 680 px width.
        lblContent.setWrap(true);
        addActor(scrollPane);

        btnTienlen.setPosition(18, bkg.getY() + bkg.getHeight() - btnTienlen.getHeight());
        btnPhom.setPosition(btnTienlen.getX() + btnTienlen.getWidth() - 1, btnTienlen.getY());
        btnPoker.setPosition(btnPhom.getX() + btnPhom.getWidth() - 1, btnPhom.getY());
        btnXito.setPosition(btnPoker.getX() + btnPoker.getWidth() - 2, btnPoker.getY());
        btnLieng.setPosition(btnXito.getX() + btnXito.getWidth() - 2, btnXito.getY());
        btnBacay.setPosition(btnLieng.getX() + btnLieng.getWidth() - 5, btnLieng.getY());
        btnMaubinh.setPosition(btnBacay.getX() + btnBacay.getWidth() - 10, btnBacay.getY());
        btnSam.setPosition(btnMaubinh.getX() + btnMaubinh.getWidth() - 5, btnMaubinh.getY());

        // The entries are assigned out of numeric order, but each index holds the text belonging
        // to the tab with the same index of name. For example, index 2 is written under the Tiến
        // lên heading and name[2] is "Tiến lên MN". Keep that pairing when editing or adding text.
        luatchoi = new String[11];
        //Tiến lên
        luatchoi[2] = "* Rác : là những lá bài riêng lẻ không thể kết hợp với lá bài còn lại. Một lá bài rác chỉ có thể được mang ra đánh thắng một lá bài rác khác khi nó có giá trị cao hơn lá bài kia, hoặc cùng giá trị với bài kia nhưng có nước bài cao hơn" + "\n"
                + "* Đôi : 2 quân bài có cùng giá trị như nhau. Đôi bài đánh thắng một đôi bài khác khi nó có giá trị cao hơn đôi bài kia, hoặc cùng giá trị với đôi bài kia nhưng có nước bài cao hơn." + "\n"
                + "* Sám cô (Bộ ba) : 3 quân bài cùng giá trị như nhau. Sám cô có thể đánh thắng một Sám cô khác khi nó có giá trị cao hơn Sám cô kia, hoặc cùng giá trị với Sám cô kia nhưng có nước bài cao hơn." + "\n"
                + "* Sảnh: 3 quân bài hay nhiều quân bài hợp thành một dãy số liên tiếp. Một Sảnh có thể đánh thắng một Sảnh khác khi nó có giá trị cao hơn Sảnh kia, hoặc cùng giá trị với Sảnh kia nhưng có nước bài cao hơn." + "\n"
                + "* Tập hợp đặc biệt: Tứ quý :4 quân bài cùng giá trị như nhau. Một Tứ quý có thể đánh thắng một Tứ quý khác khi nó có giá trị cao hơn Tứ quý kia." + "\n"
                + "* 3Đôi thông : 6 quân bài hợp thành một dãy liên tiếp của 3 đôi. 3 Đôi thông có thể đánh thắng 3 Đôi thông khác khi nó có giá trị cao hơn 3 Đôi thông kia, hoặc cùng giá trị với 3 Đôi thông kia nhưng có nước bài cao hơn." + "\n"
                + "* 4 Đôi thông: 8 quân bài hợp thành một dãy liên tiếp của 4 đôi.Cách thắng cũng giống như 3 Đôi thông. 5 Đôi thông: 10 quân bài hợp thành một dãy liên tiếp của 5 đôi.Cách thắng cũng giống như 3 Đôi thông. 6 Đôi thông: 12 quân bài hợp thành một dãy liên tiếp của 6 đôi. Cách thắng cũng giống như 3 Đôi thông." + "\n"
                + "* Những kết hợp đặc biệt này có khả năng đánh thắng (thường gọi là chặt lá bài(hay kết hợp) lớn nhất là 2 (thường gọi Heo):" + "\n"
                + "* 3 Đôi thông được chặt một heo, và chặt chồng lên 3 đôi thông nhỏ hơn nó (nhưng phải theo vòng chơi)." + "\n"
                + "* Tứ quý được chặt một heo hoặc một đôi heo, chặt chồng lên 3 đôi thông bất kì, chặt chồng lên tứ quý nhỏ hơn nó (nhưng phải theo vòng chơi)." + "\n"
                + "* 4 Đôi thông được chặt một heo hoặc một đôi heo, chặt chồng lên 3 đôi thông, chặt chồng lên tứ quý, chặt chồng lên 4 đôi thông nhỏ hơn nó (tự do, không phải theo vòng chơi)." + "\n"
                + "* Chặt chồng cuối cùng là tổng kết tất cả các hành vi chặt trước đó. Người bị chặt sau cùng sẽ phải chịu toàn bộ tiền chặt." + "\n"
                + "\tCÁC TRƯỜNG HỢP TỚI TRẮNG" + "\n"
                + "* Nếu một người có bộ Sảnh Rồng, 5 đôi thông liền nhau, 6 đôi thường, tứ quý 2 thì được xử Tới Trắng, Những người còn lại phải trả số  tương ứng với số lá là 13x2 = 26 lá (nhưng không tính thối hai và các trường hợp đặc biệt)" + "\n"
                + "* Nếu một người đánh hết 13 lá bài của mình mà những người còn lại chưa đánh được lá bài nào thì người đó được xử Tới Trắng, Những người còn lại phải trả số  tương ứng với số lá là 13x2 = 26 lá (đồng thời tính thối hai và các trường hợp đặc biệt)" + "\n"
                + "* Ở ván bài đầu tiên của một bàn/ phòng, nếu người chơi có Tứ Quý 3 tính thắng trắng " + "\n"
                + "* Nếu có nhiều trường hợp Tới Trắng ở ván đầu tiên thì người nào có 3 Bích sẽ được xử thắng. Trong các ván khác, người nào có lượt đánh trước sẽ được xử thắng" + "\n"
                + "\tTỈ LỆ CỘNG TRỪ TIỀN" + "\n"
                + "* Căn cứ vào số lá bài còn lại trên tay mỗi người khi có người về nhất hoặc tới trắng." + "\n"
                + "* Số lá bài bị phạt được tính bởi số lá bài bình thường và số lá bài đặc biệt quy đổi ra." + "\n"
                + "* Cách quy đổi lá bài đặc biệt ra lá bài bình thường như sau:" + "\n"
                + "\t- 3 Bích \t\t\t 10 lá bài bình thường" + "\n"
                + "\t- 2 Đen \t\t\t\t 10 lá bài bình thường" + "\n"
                + "\t- 2 Đỏ \t\t\t\t 20 lá bài bình thường" + "\n"
                + "\t- 3 Đôi Thông \t\t 20 lá bài bình thường" + "\n"
                + "\t- Tứ Quý \t\t\t 40 lá bài bình thường" + "\n"
                + "\t- 4 Đôi Thông \t\t 60 lá bài bình thường" + "\n"
                + "\t* Nếu người chơi đánh 3 bích cuối cùng để về nhất thì nhân 2 số lá bài trên tay của người chơi +  số lá bài của các trường hợp đặc biệt." + "\n";
        //Phom
        luatchoi[5] = "*Game phỏm Tá lả sử dụng bộ bài tây 52 lá. Số lượng người chơi: 2-4 người (tốt nhất là chơi 4 người)" + "\n"
                + "*Mỗi người chơi được chia 9 lá (riêng người đi trước thì là 10 lá)" + "\n"
                + "*Người đi trước ván phỏm đầu tiên: chủ room. Bắt đầu từ ván thứ 2, người đi trước là người thắng ván trước đó." + "\n"
                + "* Người kế tiếp có thể ăn lá bài đó nếu nó có thể hợp với bài trên tay thành một phỏm." + "\n"
                + "* Nếu người kế tiếp không thể ăn hay không muốn ăn lá bài rác người tay trên đánh xuống, người đó phải nhận thêm 1 lá bài từ bộ bài ở giữa bàn." + "\n"
                + "* Ván bài kết thúc khi có một người ù (Số lá bài trên tay người chơi có thể sắp xếp thành phỏm và không thừa lá bài nào, hoặc tương đương với sau khi hạ hết phỏm người đó còn 0 điểm)." + "\n"
                + "* Nếu không có ai ù, ván bài sẽ kết thúc sau 4 vòng đánh. Trước khi vứt đi lá bài rác trong vòng 4, người chơi cần trình tất cả những phỏm mình có cho mọi người biết.\";" + "\n"
                + "*Sau khi hạ hết thì tính điểm các quân bài:" + "\n"
                + "Bài A, 2, 3, 4, 5, 6, 7, 8, 9, 10: bài bao nhiêu thì bấy nhiêu điểm" + "\n"
                + "Bài J tính là 11 điểm" + "\n"
                + "Bài Q tính là 12 điểm" + "\n"
                + "Bài K tính là 13 điểm" + "\n"
                + "Chú ý: 1 phỏm trong ván bài tá lả chỉ ăn được tối đa 1 quân bài." + "\n"
                + "*Nhất - ăn tất. Nhì - mất 1 lần tiền cược. Ba - mất 2 lần tiền cược. Bét - mất 3 lần tiền cược & Móm - mất 8 lần tiền cược." + "\n";

        //Poker
        luatchoi[7] = "*Bắt đầu mỗi ván bài, mỗi người chơi sẽ được chia 2 lá bài, đây là những lá bài riêng của bạn và không ai được nhìn thấy bài của nhau. Các người chơi  sẽ cược một mức bằng mức cược của bàn đấu." + "\n"
                + "*Sau đó lần lượt 5 lá bài tiếp theo sẽ được chia làm 3 đợt và hiển thị trên bàn, 5 lá này đều được mở ra và mọi người đều có thể thấy nó" + "\n"
                + "*Khi đến lượt mình đặt cược, người chơi có thể lựa chọn: Úp bỏ, Nhường, Tố, Tố Tất tùy theo điều kiện của vòng." + "\n"
                + "*Sau khi kết thúc 4 vòng cược, người chơi sẽ được ghép lá bài riêng với các lá bài chung tạp thành Poker hand. Thứ tự thắng thua như sau:" + "\n"
                + "⎫\tThùng phá sảnh: 5 lá bài vừa là thùng vừa là sảnh" + "\n"
                + "⎫\tTứ quí : có 4 lá bài cùng giá trị" + "\n"
                + "⎫\tCù lũ : 1 bộ ba lá cùng 1 bộ đôi" + "\n"
                + "⎫\tThùng: 5 cây cùng 1 chất" + "\n"
                + "⎫\tSảnh: 5 lá bài tạo thành 1 dãy liên tiếp" + "\n"
                + "⎫\tSám cô: bộ bài có ba cây giống nhau về giá trị" + "\n"
                + "⎫\tThú: bộ bài có 2 đôi" + "\n"
                + "⎫\tĐôi: bộ bài có một đôi" + "\n"
                + "⎫\tLá bài cao (High cards): Nếu mà bạn không có đến 1 đôi, thì bạn nhìn cả bài trên bàn lẫn bài trên tay mình để xem đâu là lá lớn nhất mà mình có được khi kết hợp cả bài trên tay lẫn dưới bàn." + "\n";

        //Xì tố
        luatchoi[8] = "Game sử dụng bộ bài 52 lá (từ bộ tứ 7 đến bộ tứ A)." + "\n"
                + "+ Thứ tự đánh bài ngược chiều kim đồng hồ" + "\n"
                + "+ Sau khi bắt đầu, bài sẽ được chia cho mỗi người trong phòng 2 cây và mỗi người sẽ được quyền lựa chọn 1 lá bài ngửa ra, còn 1 lá úp xuống" + "\n"
                + "+ Tố tất cả: cược tất cả tiền bạn có. Số tiền này không vượt quá mức cược tối đa." + "\n"
                + "+ Theo: Khi bạn nhấn Theo, bạn sẽ cược thêm số tiền bằng với số tiền người trước đã Tố." + "\n"
                + "+ Úp bỏ: Trong trường hợp bài của bạn quá yếu so với đối phương hoặc bạn muốn bỏ cuộc, bạn có thể sử dụng nút Úp bỏ. Lúc này bạn sẽ bị mất số gold mà mình đã đặt cược." + "\n"
                + "+ Sau khi mỗi người đã có đủ 5 lá, người có bộ bài lớn nhất sẽ là người thắng" + "\n"
                + "+ Trong trường hợp hai người chơi có bộ bài giống hệt nhau về số, trật tự chất của bài Bridge sẽ quyết định: Bích > Cơ > Rô > Tép/Chuồn\";" + "\n";
        //Liêng
        luatchoi[6] = "-Số  người tham gia chơi liêng: từ 2 đến 9 người" + "\n"
                + "-Trước khi chia bài, tất cả người chơi sẽ bỏ ra một số tiền bằng nhau (Tiền sàn)." + "\n"
                + "- Mỗi người chơi sẽ được chia 3 lá và ba lá bài này đối thủ không hề biết trước." + "\n"
                + "- Sau đó người chơi bắt đầu đặt cược. Chỉ có một vòng cược duy nhất." + "\n"
                + "- Sau khi mọi người đặt tiền cược, người nào có bộ bài mang giá trị cao nhất sẽ là người thắng cuộc.";
        //Ba cay
        luatchoi[9] = "- Bộ bài Game 3 cây gồm 36 cây sau khi loại bỏ các quân bài 10, J(bồi), Q(đầm), K(già)." + "\n"
                + "- Số lượng người chơi giới hạn: từ 2 đến 9 người." + "\n"
                + "- Sau khi người chơi đặt cược, ván bài được bắt đầu." + "\n"
                + "- Mỗi người chơi được chia lần lượt 3 quân bài ngẫu nhiên, tính tổng điểm 3 lá bài và trừ đi bội số của 10 (lấy phân lẻ) làm kết quả so sánh." + "\n"
                + "- Nếu điểm bằng nhau sẽ so sánh từng quân bài của hai bên. Trước tiên là so theo chất theo thứ tự Rô, Cơ, Tép, Bích. Sau đó so theo con số của chất, lớn ăn bé. Trường hợp đặc biệt, bài có Át rô là bài có chất cao nhất.";
        //Mậu binh
        luatchoi[4] = "*Người chơi có 60s để sắp xếp bài của mình trước khi đọ bài với những người chơi còn lại trong ván chơi đánh bài mậu binh." + "\n"
                + "* Mỗi người chơi sẽ được chia 13 lá bài, được chia thành 3 chi. Chi đầu và giữa gồm 5 lá bài. Chi cuối gồm 3 lá bài." + "\n"
                + "* Yêu cầu người chơi đánh bài mậu binh phải sắp xếp sao cho chi trước mạnh hơn chi sau. Nếu người chơi đánh bài không tuân thủ đúng quy tắc rất dễ bị hệ thống đánh dấu là Binh Lủng " + "\n"
                + "*Các trường hợp Mậu Binh thắng trắng: Độ mạnh giảm dần như sau:" + "\n"
                + "¬\tRồng cuốn: Gồm 13 lá thử 2 đến A và đồng chất. Người chơi được 78 lần tiền cược." + "\n"
                + "¬\tSảnh rồng: Gồm 13 lá bài từ 2 đến A không đồng chất. Người chơi được 39 lần tiền cược." + "\n"
                + "¬\tNăm đôi 1 sám: Gồm 5 đôi và 1 bộ ba trong 13 lá bài. Người chơi được 18 lần tiền cược." + "\n"
                + "¬\tLục phế bôn: Gồm 6 đôi trong 13 lá bài. Người thắng được 18  lần tiền cược." + "\n"
                + "¬\tBa thùng: Gồm 3 thùng tại cả 3 chi. Người chơi được 10 lần tiền cược." + "\n"
                + "Ba sảnh: Gồm 3 sảnh tại cả 3 chi. Người chơi dược 10 lần tiền cược.";
        //Sâm
        luatchoi[3] = "– Số người chơi: 2 đến 4 người." + "\n"
                + "– Bộ bài 52 quân, chia cho mỗi người 10 quân." + "\n"
                + "– Lá bài nhỏ nhất là 3, theo thứ tự tăng dần 4, 5, 6, 7, 8, 9, 10, J, Q, K, A, 2." + "\n"
                + "– Các quân bài không so sánh chất, chỉ so sánh giá trị, bài có giá trị cao hơn là lớn hơn(2♥ không chặt được 2♣, K♦ không chặt được K♣)." + "\n"
                + "– Vòng đánh ngược chiều kim đồng hồ." + "\n"
                + "– Ván đầu tiên người đánh trước sẽ được chọn ngẫu nhiên (nếu không ai báo Sâm) để đảm bảo công bằng. Từ ván thứ 2 trở đi, người nào thắng ván trước sẽ được đi trước. Nếu người thắng ván trước thoát ra hoặc bàn chỉ còn người thắng thì ván tiếp theo sẽ được coi là ván đầu tiên." + "\n"
                + "– Nếu có 1 hoặc nhiều người báo Sâm thi người báo trước đánh trước, nếu không ai chặn được và người đó về nhất thì các người chơi còn lại đền Sâm, nếu có ai chặn được 1 bộ thì ván chơi dừng ngay, người báo Sâm phải đền Sâm cho người chặn." + "\n"
                + "– Khi người chơi đánh ra 1 lá hoặc bộ bài, người tiếp theo phải chặn bằng 1 lá hoặc bộ bài mạnh hơn. Nếu không chặn được thì gọi là bỏ lượt và người đó sẽ không được đánh cho đến khi kết thúc vòng." + "\n"
                + "– Những bộ bài có cùng số lượng lá bài thì bộ bài mạnh hơn là bộ bài có lá cao nhất có giá trị lớn hơn." + "\n"
                + "– Nếu người chơi đánh và không có ai chặn thì vòng chơi kết thúc, người này có quyền đánh tiếp theo tùy ý." + "\n"
                + "– Ván bài kết thúc khi có một người đánh hết 10 cây trên tay." + "\n"
                + "*Trong game Sâm bộ bài không phân biệt chất Cơ, Rô, Tép, Bích." + "\n"
                + "*Bộ bài có giá trị bé đến lớn như sau: 3, 4, 5, 6, 7, 8, 9, 10, J, Q, K, A, 2. 3 là bé nhất, 2 là lớn nhất." + "\n"
                + "*Các bộ bài trong game Sâm:" + "\n"
                + "-Đôi: 2 quân bài cùng giá trị: 33, 44, 77" + "\n"
                + "-Xám cô:3 cây cùng giá trị: 777" + "\n"
                + "-Sảnh: Có 3 cây trở lên có giá trị liên tiếp: 345, 5678" + "\n"
                + "-Tứ quý: 4 cây cùng giá trị\\nChủ bàn sẽ là người đánh trước, nếu không có ai báo sâm." + "\n"
                + "*Từ ván thứ 2 trở đi, người thắng ván trước sẽ được đánh trước. Lượt chơi theo ngược chiều kim đồng hồ. Bắt đầu ván bài người chơi được quyền báo Sâm.Người báo Sâm nhanh nhất sẽ được đánh đầu tiên." + "\n"
                + "*Người báo Sâm, nếu có thể đánh hết lá bài mà không bị ai chặn thì sẽ báo Sâm thành công." + "\n"
                + "*Nếu người báo Sâm bị chặn trước khi hết bài thì sẽ báo Sâm không thành công." + "\n"
                + "*Nếu không báo Sâm thì lượt chơi sẽ bắt đầu từ nhà cái như bình thường.";
        //Tài xỉu
        luatchoi[0] = "*Bước 1: Chọn nút Dự đoán Tài hoặc Xỉu" + "\n"
                + "*Bước 2: Nhập số muốn dự đoán" + "\n"
                + "*Bước 3: Chọn nút Đồng ý để xác nhận" + "\n"
                + "*Bước 4: Theo dõi kết quả để biết Thắng hay Thua" + "\n"
                + "- Tài  =>11 điểm, Xỉu=<10 điểm" + "\n"
                + "*Cách chơi game:" + "\n"
                + "+ Tham gia dự đoán phiên chơi về tài hoặc xỉu" + "\n"
                + "+ Khi kết thúc thời gian lựa chọn, nếu số hai bên chênh lệch, số chênh lệch sẽ được hoàn trả lại cho người chơi (ưu tiên người chơi dự đoán sớm hơn)" + "\n"
                + "+Trả tiền khi có kết quả \n";
        //Xoc dia
        luatchoi[1] = " Luật chơi xóc đĩa:" + "\n"
                + "1. Hệ thống làm nhà cái:" + "\n"
                + "Người chơi vào bàn, nhà cái sẽ xóc đĩa, trong khoảng thời gian 20s người chơi có thể đặt cược vào các cửa:" + "\n"
                + "+ Chẵn (1x1)" + "\n"
                + "+ Lẻ (1x1)" + "\n"
                + "+ Tứ chẵn (1x10)" + "\n"
                + "+ Tứ lẻ (1x10)" + "\n"
                + "+ 3 trắng 1 đỏ (1x3)" + "\n"
                + "+ 3 đỏ 1 trắng (1x3)." + "\n"
                + "- Thế nào là chẵn: Kết quả có 2 vị (xúc xắc) úp và 2 vị ngửa hoặc 4 vị úp hoặc 4 vị ngửa. Có thể phân biệt úp, ngửa bằng màu sắc của con xúc xắc." + "\n"
                + "- Thế nào là lẻ: Kết quả có 1 con úp, 3 con ngửa hoặc 1 con ngửa, 3 con úp." + "\n"
                + "2. Người chơi làm nhà cái:" + "\n"
                + "- 20s đầu tiên: hệ thống sẽ xóc dĩa, để cho người chơi đặt cược, hủy cược, đặt gấp đôi, chọn mức cược." + "\n"
                + "- 10s tiếp theo là thời gian dành cho người chơi là nhà cái có thể chọn 1 trong các lựa chọn sau: bán cửa chẵn, bán cửa lẻ, cân hết." + "\n"
                + "Như nào gọi là bán cửa chẵn, bán cửa lẻ, cân hết???" + "\n"
                + "+ Bán cửa chẵn/lẻ là: nhà cái bán hết cửa lẻ để trả lại tiền cho người chơi, không ôm cửa đó nữa. Trong trường hợp về cửa đó cũng không được ăn." + "\n"
                + "+ Cân hết: nhà cái cân hết nghĩa là: số tiền cược của người chơi cùng đặt vào cửa nào không về nhà cái sẽ được thu hết, số tiền ở cửa thắng thì trả cho người chơi." + "\n"
                + "- Trường hợp tổng số tiền thắng/thua trong ván vượt quá số tiền của nhà cái đang có thì nhà cái chỉ được nhận/mất đi số tiền mà nhà cái đang có. Số tiền còn lại hệ thống sẽ tự cân." + "\n"
                + "- Khi số tiền của người chơi làm nhà cái nhỏ hơn số tiền min để làm nhà cái, thì người chơi đó sẽ không được làm nhà cái nữa và nhận được alert thông báo: “bạn không đủ tiền để làm nhà cái, cần ít nhất xxx tiền để làm nhà cái của bàn cược xxx Xu";
        //Xeng
        luatchoi[10] = "- Người chơi có thể chọn 1 hoặc cùng lúc nhiểu biểu tượng trên máy Xèng. Sau đó nhấn nút Spin tùy theo số điểm mà bạn đặt cược khi vòng quay kết thúc trúng ô nào thì người chơi sẽ được số điểm tương ứng theo tỷ lệ. Đặc biệt khi vòng quay dừng lại ở ô Lucky thì sẽ có thêm 2 lượt bắn bất kỳ vào các biểu tượng trên máy Xèng như vậy số điểm của người chơi có thể tăng lên rất cao." + "\n"
                + "- Tỷ lệ đặt cược:" + "\n"
                + "- Bar to X 100 lần số điểm đặt cược." + "\n"
                + "- Bar nhỏ x 50 lần số điểm đặt cược." + "\n"
                + "- Dưa hấu , 77 , Sao loại to x20 lần số điểm đặt cược." + "\n"
                + "- Dưa hấu, 77 , Sao loại nhỏ x3 lần số điểm đặt cược. " + "\n"
                + "- Chuông , Cam, Sơ ri loại to x10 số điểm đặt cược." + "\n"
                + "- Chuông , Cam, Sơ ri loại nhỏ x3 số điểm đặt cược." + "\n"
                + "- Chúc các bạn có nhưng cảm giác thật tuyệt vời trong game xèng của Lumora mà chúng tôi mang đến cho bạn." + "\n";

        // Must come last: it reads luatchoi, lblContent, scrollPane, btnBack and btnNext, all
        // assigned above. It also resets the shared static currentIndex to 0 and shows the first
        // entry with its tab disabled.
        resetButton(0);

    }

    /**
     * Opens the panel on one entry alone. resetButton runs first because it makes every tab and
     * both arrows visible. Hiding them afterwards is what leaves them hidden, and the reverse
     * order would undo the hiding.
     */
    public void setHuongDan(int index) {
        // An index outside 0..10 throws from inside resetButton, before any tab or arrow has been
        // hidden.
        resetButton(index);
        for (int i = 0; i < mybtn.length; i++) {
            // All tabs are hidden, and the arrows below them, so that the player cannot switch to
            // another game from here.
            mybtn[i].setVisible(false);

        }
        // With the arrows hidden nothing visible can call next or back, so the selected entry
        // stays fixed until resetButton is called from outside.
        btnBack.setVisible(false);
        btnNext.setVisible(false);
        // 390 - 110 = 280 px instead of 190. The pane keeps its y of 40, so its top rises to 320
        // and takes over the area the hidden strip (from y 270) used to fill.
        scrollPane.setHeight(bkg.getHeight() - 110);
    }

    /**
     * Selects the tab at index, which must be in the range 0 to 10. luatchoi[index] throws
     * ArrayIndexOutOfBoundsException for any other value. This call also undoes setHuongDan: it
     * shows every tab and both arrows and restores the 190 px pane height.
     */
    public void resetButton(int index) {
        // Makes every tab visible first, so any call after setHuongDan returns the panel to its
        // full tabbed view.
        for (int i = 0; i < mybtn.length; i++) {
            mybtn[i].setVisible(true);

        }
        // Both arrows come back as well, restoring the stepping controls that setHuongDan hides.
        btnBack.setVisible(true);
        btnNext.setVisible(true);

        // Recording the index here makes next and back step from whichever tab was picked last,
        // whether that came from a click, an arrow or setHuongDan.
        currentIndex = index;
        // Exactly one tab ends up disabled, the selected one, which then shows its chon image.
        // Every other tab is re-enabled, so the previous selection is cleared without tracking it.
        for (int i = 0; i < mybtn.length; i++) {
            if (i == index) {
                mybtn[i].setDisabled(true, false);
            } else {
                mybtn[i].setDisabled(false, false);
            }
        }
        // Replaces the whole label text with the entry for this index. The pane itself is not
        // scrolled back here.
        lblContent.setText(luatchoi[index]);
        // Restores the 190 px height of the tabbed view. This undoes the 280 px set by setHuongDan
        // and has no effect otherwise.
        scrollPane.setHeight(bkg.getHeight() - 200);
    }

    /**
     * Steps the selection one tab forward, holding at the last tab. From 9 it selects 10. From 10
     * it first becomes 11, is pulled back to 10, and the last tab is simply re-selected.
     */
    public void next() {
        currentIndex++;
        // 10 is the highest index of mybtn and luatchoi, so this clamp keeps resetButton's array
        // access in range.
        if (currentIndex >= 10) {
            currentIndex = 10;
        }
        resetButton(currentIndex);
    }

    /**
     * Steps the selection one tab back, holding at the first tab. From 1 it selects 0. From 0 it
     * first becomes -1, is raised back to 0, and tab 0 is re-selected.
     */
    public void back() {
        currentIndex--;
        // The lower clamp keeps resetButton from reading luatchoi[-1], which would throw.
        if (currentIndex <= 0) {
            currentIndex = 0;
        }
        resetButton(currentIndex);
    }


}
