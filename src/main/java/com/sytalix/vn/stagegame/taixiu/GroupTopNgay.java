/*
 * Builds a 700×400 leaderboard panel with TOP XU and TOP CHIP tabs above a list held in a scroll
 * pane. initGroup lays out the fixed pieces once. initFirstTime then opens the Xu tab. Each tab
 * click sets the static isTopXu flag before createScrollTop rebuilds the list from mainGame.topXu
 * or mainGame.topChip. Each row is a TopItem, which reads isTopXu in its constructor to pick its
 * unit suffix and coin icon, so the flag has to be set before the list is rebuilt.
 */
package com.sytalix.vn.stagegame.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.dialog.BaseDialog;
import com.sytalix.vn.dialog.BaseGroup;
import com.sytalix.vn.object.TopGame;

import java.util.ArrayList;

public class GroupTopNgay extends BaseGroup {

    private ScrollPane scrollPane;
    private Table table;
    private MyButton btn_topChip;
    private MyButton btn_topXu;
    /**
     * Static, so it is shared by every instance and read by the inner TopItem constructor; true
     * while the Xu list is selected.
     */
    public static boolean isTopXu = false;

    public GroupTopNgay(MainGame mainGame, BaseDialog baseDialog) {
        super(mainGame, baseDialog);
    }

    @Override
    public void initGroup() {
        TextureRegion chon = ResourceManager.shared().atlasTuanTu.findRegion("tab1");

        Image bkg = new Image(ResourceManager.shared().bkg_dialog);
        addActor(bkg);
        bkg.setSize(700, 400);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image bg_white = new Image(new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("bg_nt")));
        bg_white.setSize(640, 310);
        // bkg stays at x = 0, so the white panel leaves a 30 px margin on each side (30 + 640 + 30
        // = 700).
        bg_white.setPosition(bkg.getX() + 30, 30);
        addActor(bg_white);

        Label title = new Label("TOP",
                FontManager.getInstance().lblStyleNotoSans22(ResourceManager.shared().colorFontNew));
        title.setWidth(getWidth());
        title.setColor(Color.YELLOW);
        title.setAlignment(Align.center);
        // The label is as wide as the group and centres its text, so x = 350 − 700/2 = 0; its top
        // sits 15 px below the background's top.
        title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2, bkg.getY(Align.top) - title.getPrefHeight() - 15);

        addActor(title);

        // Never added to the group; only its position and width (500) are used to place and size
        // the scroll pane.
        Image bg_khung_info = new Image(ResourceManager.shared().atlasTuanTu.findRegion("khung_info"));
        bg_khung_info.setPosition(100, 35);
        bg_khung_info.setSize(500, bg_khung_info.getHeight() - 10);

        // The flag is set before createScrollTop because the TopItem rows built there read it.
        btn_topXu = new MyButton("TOP XU", ResourceManager.shared().atlasTuanTu.findRegion("tab2"), Color.WHITE) {
            @Override
            public void precessClicked() {
                isTopXu = true;
                createScrollTop(mainGame.topXu);

                btn_topChip.setDisabled(false, false);
                btn_topXu.setDisabled(true, false);

            }
        };
        btn_topXu.setImgDisable(new TextureRegionDrawable(chon));

        btn_topChip = new MyButton("TOP CHIP", ResourceManager.shared().atlasTuanTu.findRegion("tab2"), Color.WHITE) {
            @Override
            public void precessClicked() {
                isTopXu = false;
                createScrollTop(mainGame.topChip);

                btn_topChip.setDisabled(true, false);
                btn_topXu.setDisabled(false, false);
            }
        };
        btn_topChip.setImgDisable(new TextureRegionDrawable(chon));

        // TOP XU ends exactly at the horizontal centre and TOP CHIP starts there, so the pair sits
        // side by side, centred, 10 px below the title.
        btn_topXu.setPosition(getWidth() / 2 - btn_topXu.getWidth(), title.getY() - btn_topXu.getHeight() - 10);
        btn_topChip.setPosition(btn_topXu.getX(Align.right), btn_topXu.getY());

        table = new Table();
        scrollPane = new ScrollPane(table);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(bg_khung_info.getWidth(), 280);
        scrollPane.setPosition(bg_khung_info.getX(), 40);

        addActor(scrollPane);

    }

    /**
     * Must run after initGroup, which creates the buttons and the table it uses.
     */
    public void initFirstTime() {
        btn_topXu.setDisabled(true, false);
        btn_topChip.setDisabled(false, true);
        isTopXu = true;
        createScrollTop(mainGame.topXu);
    }

    /**
     * table.clear drops the previous rows, then each entry becomes one row as wide as the scroll
     * pane and 60 px high; an empty list leaves the table empty.
     */
    private void createScrollTop(ArrayList<TopGame> arrayTop) {
        table.clear();
        int size = arrayTop.size();
        for (int i = 0; i < size; i++) {
            // Copies the entry, so TopItem's name truncation changes only the copy and not the
            // lists held by mainGame.
            TopGame topGame = new TopGame();
            topGame.id = arrayTop.get(i).id;
            topGame.displayname = arrayTop.get(i).displayname;
            topGame.idAvata = arrayTop.get(i).idAvata;
            topGame.money = arrayTop.get(i).money;
            TopItem topItem = new TopItem(topGame);
            topItem.setSize(scrollPane.getWidth(), 60);
            // Each row sits in its own wrapper Group of the same size, and row() starts a new
            // table line after it.
            Group gr = new Group();
            gr.setSize(topItem.getWidth(), topItem.getHeight());
            gr.addActor(topItem);

            table.add(gr);
            table.row();
        }
    }

    /**
     * One leaderboard row: rank marker, avatar with crown, name, coin icon and amount, all laid
     * out in the constructor.
     */
    public class TopItem extends Group {
        private TopGame topGame;
        private Image img_avata;
        private Image img_id;
        private Image img_king;
        private Image img_coin;
        private Label lblId;
        private Label lblName;
        private Label lblMoney;
        private String xuChip;

        public TopItem(TopGame _topGame) {

            topGame = _topGame;
            // false gives the ' Chip' suffix and the 'chipFreeMenu' icon; true gives ' Xu' and
            // 'chipMenu'.
            if (!isTopXu) {
                xuChip = " Chip";
                img_coin = new Image(ResourceManager.shared().atlasTuanTu.findRegion("chipFreeMenu"));
            } else {
                xuChip = " Xu";
                img_coin = new Image(ResourceManager.shared().atlasTuanTu.findRegion("chipMenu"));
            }

            // Names over 10 characters keep only their first 10, e.g. a 14-character name loses
            // its last 4; displayname must not be null.
            if (topGame.displayname.length() > 10) {
                topGame.displayname = topGame.displayname.substring(0, 10);
            }

            lblId = new Label(topGame.id + "", ResourceManager.shared().lblFontNew18);
            lblId.setColor(Color.YELLOW);
            lblName = new Label(topGame.displayname + "", ResourceManager.shared().lblFontNew18);
            lblName.setColor(Color.YELLOW);
            lblMoney = new Label(BaseInfo.formatMoney(topGame.money) + xuChip,
                    ResourceManager.shared().lblFontNew18);
            lblMoney.setColor(Color.YELLOW);
            // idAvata indexes the avatars array, so it must be within that array's bounds.
            img_avata = new Image(ResourceManager.shared().avatars[topGame.idAvata]);
            img_king = new Image(ResourceManager.shared().atlasTuanTu.findRegion("top_one_king"));
            img_id = new Image(ResourceManager.shared().atlasTuanTu.findRegion("top_one"));

            lblId.setAlignment(Align.center);
            lblName.setAlignment(Align.center);
            lblMoney.setAlignment(Align.center);
            lblId.setSize(img_id.getWidth(), img_id.getHeight());
            img_avata.setSize(55, 55);
            lblName.setWidth(130);
            lblName.setHeight(img_avata.getHeight());
            lblMoney.setHeight(img_avata.getHeight());
            img_coin.setSize(25, 25);

            addActor(lblId);
            addActor(img_king);
            addActor(img_avata);
            addActor(img_id);
            addActor(lblName);
            addActor(lblMoney);
            addActor(img_coin);

            // xu ly vi tri
            img_avata.setPosition(lblId.getX(Align.right) + 30, 0);
            // The avatar above uses lblId's right edge before lblId is moved at the end of this
            // block, which places it lblId's width plus 30 px from the left. The crown sits 35 px
            // into the avatar and overlaps its top by 20 px.
            img_king.setPosition(img_avata.getX() + 35, img_avata.getY(Align.top) - 20);
            lblName.setPosition(img_avata.getX(Align.right) + 20, 0);
            // The 25 px coin is centred on the 55 px avatar height: y = 27.5 − 12.5 = 15. It sits
            // 50 px right of the 130 px name label.
            img_coin.setPosition(lblName.getX(Align.right) + 50, img_avata.getHeight() / 2 - img_coin.getHeight() / 2);
            lblMoney.setPosition(img_coin.getX(Align.right) + 10, 0);
            // The medal goes at x = 20, centred vertically on the avatar height, and lblId is then
            // moved onto the same spot, so the rank number and the medal share one place.
            img_id.setPosition(20, img_avata.getHeight() / 2 - img_id.getHeight() / 2);
            lblId.setPosition(img_id.getX(), img_id.getY());
            checkTop();
        }

        /**
         * id serves as the rank. Ranks 1 to 3 hide the number and show the matching medal and
         * crown regions; any other value shows the number and hides both images.
         */
        private void checkTop() {
            switch (topGame.id) {
                case 1:
                    lblId.setVisible(false);
                    img_id.setVisible(true);
                    img_king.setVisible(true);
                    img_id.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("top_one")));
                    img_king.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("top_one_king")));
                    break;
                case 2:
                    lblId.setVisible(false);
                    img_id.setVisible(true);
                    img_king.setVisible(true);
                    img_id.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("top_two")));
                    img_king.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("top_two_king")));
                    break;
                case 3:
                    lblId.setVisible(false);
                    img_id.setVisible(true);
                    img_king.setVisible(true);
                    img_id.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("top_three")));
                    img_king.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("top_three_king")));
                    break;

                default:
                    lblId.setVisible(true);
                    img_king.setVisible(false);
                    img_id.setVisible(false);
                    break;
            }
        }
    }
}
