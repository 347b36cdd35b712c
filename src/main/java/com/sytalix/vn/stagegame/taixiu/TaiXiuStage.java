/*
 * Builds and drives a movable betting panel with two sides, Tai and Xiu, and fills it from server
 * messages. The constructor and initBan lay every actor out inside `group`, each position taken
 * from actors made before it, and leave the group hidden. The on* handlers read each Message field
 * by field in a fixed order and copy the values into labels and into the stake and total fields.
 * resetData clears that state at join and at the start of each round, and actionThang later marks
 * the winning side. The stage passes itself to ChonMucCuoc and XocXucXac, so they can reach
 * `chon`, `tiendat` and `strTiendat`, which the bet boxes also write.
 */
package com.sytalix.vn.stagegame.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.sytalix.vn.actor.MoneyFly;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.DragListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.screens.MainScreen;
import com.sytalix.vn.stagegame.base.GameStage;
import com.sytalix.vn.statics.Res;

import java.io.IOException;
import java.text.DecimalFormat;

/**
 * Every visible part is a child of `group`, so dragging, hiding or moving the group acts on the
 * whole panel at once.
 */
public class TaiXiuStage extends GameStage {
    public LichSuTaiXiu lichSuTaiXiu;
    public Label lblDatTai;
    public Label lblDatXiu;
    Image img_Xoay_TAI;
    Image img_Xoay_XIU;
    Image table;
    Image tai;
    Image xiu;
    Image bgCountdown;
    /**
     * The K in the pattern is a literal suffix and at most one fraction digit is kept, so 1234.56
     * formats as "1234.6K".
     */
    public static DecimalFormat formatmoney = new DecimalFormat("###.#K");
    private Label lblPlayerTai;
    private Label lblPlayerXiu;
    private Label lblPhien;
    private Label lblTotalMoneyTai;
    private Label lblTotalMoneyXiu;
    private Label lblMoneyTai;
    private Label lblMoneyXiu;
    private CountDown countDown;
    public KetQuaTaiXiu ketQuaTaiXiu;
    public GroupSoDiem groupSoDiem;
    private ChonMucCuoc chonMucCuoc;
    /**
     * Selected side: 1 for Tai, 2 for Xiu. Only the two bet-box click listeners set it.
     */
    public int chon = 1;
    /**
     * Pending bet amount and its text. Both are cleared each time a bet box is clicked and in
     * resetData.
     */
    public long tiendat = 0;
    /**
     * The player's own stake on each side. It is set only from onCuocTaiXiu when the nick matches.
     * actionThang calls wintaisiu only when the winning side's stake is above zero.
     */
    public long tiendatTai = 0;
    public long tiendatXiu = 0;
    /**
     * Totals staked by all players on each side, from onCuocTaiXiu and onGameoverTaixiu.
     */
    public long tongTienTai = 0;
    public long tongTienXiu = 0;
    public String strTiendat = "";
    public VipFree vipFree;
    public Group group;
    private XocXucXac xocXucXac;
    private InfoTaiXiu[] infoTaiXiu;
    private MyButton btnHelp;
    private MyButton btnInfo;
    private MoneyFly moneyFly;
    /**
     * Start point of the money animation, in group coordinates, used by onupdatemoneyTaiXiu.
     */
    private float moneyFly_y = 150;
    private float moneyFly_x = 170;
    private MyButton btn_close;

    /**
     * The order of construction matters, because most actors are placed from the bounds of
     * `table`, `bgCountdown` or `lichSuTaiXiu`. Those actors must exist and be positioned before
     * anything that reads them.
     */
    public TaiXiuStage(final MainScreen screen_, Viewport viewport) {
        super(screen_, viewport);
        chon = 1;

        group = new Group();
        table = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bantaixiu"));
        group.addActor(table);
        bgCountdown = new Image(ResourceManager.shared().atlasTuanTu.findRegion("taixiu_bgTime"));
        group.addActor(bgCountdown);
        // The countdown background is centred on the table, and it becomes the anchor for the
        // shaker, the result view and both bet boxes.
        bgCountdown.setPosition(table.getX(Align.center), table.getY(Align.center), Align.center);
        xocXucXac = new XocXucXac(this);
        group.addActor(xocXucXac);
        xocXucXac.setPosition(bgCountdown.getX(Align.center), bgCountdown.getY(Align.center),
                Align.center);
        xocXucXac.finish();
        xocXucXac.xucxac1.startAnimation();
        countDown = new CountDown(table.getWidth(), table.getHeight(),
                ResourceManager.shared().lblStyle_TaiXiu);
        // The main countdown sits 100 px right of and 90 px above the background centre, drawn at
        // 60% size.
        countDown.setPosition(bgCountdown.getX(Align.center) + 100,
                bgCountdown.getY(Align.center) + 90,
                Align.center);
        countDown.setScale(0.6f);
        group.addActor(countDown);

        ketQuaTaiXiu = new KetQuaTaiXiu();
        ketQuaTaiXiu.setPosition(bgCountdown.getX(), bgCountdown.getY());
        ketQuaTaiXiu.setVisible(false);
        group.addActor(ketQuaTaiXiu);
        groupSoDiem = new GroupSoDiem();
        groupSoDiem.setVisible(false);
        group.addActor(groupSoDiem);
        // The score group is centred horizontally and its top edge lines up with the table's top.
        // For a table 400 wide at x 0 and a group 120 wide, x = 0 + 200 - 60 = 140.
        groupSoDiem.setPosition(table.getX() + table.getWidth() / 2.f - groupSoDiem.getWidth() / 2.f,
                table.getY() + table.getHeight() - groupSoDiem.getHeight());
        chonMucCuoc = new ChonMucCuoc(this);
        chonMucCuoc.setVisible(false);
        group.addActor(chonMucCuoc);
        lichSuTaiXiu = new LichSuTaiXiu(screen_);
        group.addActor(lichSuTaiXiu);
        lichSuTaiXiu.setPosition(table.getX() + table.getWidth() / 2.f - lichSuTaiXiu.getWidth() / 2.f,
                table.getY() + 20);
        // The bet-amount chooser is aligned left with the history strip and placed fully below it,
        // with a 50 px gap.
        chonMucCuoc.setPosition(lichSuTaiXiu.getX(),
                lichSuTaiXiu.getY() - chonMucCuoc.getHeight() - 50);

        btnHelp = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("helptaixiu")) {

            @Override
            public void precessClicked() {
                ((GroupHuongDanTaiXiu) screen.dialogHuongDanTaiXiu.groupDialog).reset();
                screen.dialogHuongDanTaiXiu.onShow();
            }
        };
        group.addActor(btnHelp);
        btnInfo = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("infotaixiu")) {
            @Override
            public void precessClicked() {
                screen.dialogInfoTaiXiu.onShow();
            }
        };
        group.addActor(btnInfo);
        // The info button is centred on x = 0, since it is shifted left by half its width, and it
        // sits 5 px below the help button.
        btnHelp.setPosition(0, table.getY(Align.top) - 80);
        btnInfo.setPosition(-btnInfo.getWidth() / 2, btnHelp.getY() - btnInfo.getHeight() - 5);
        // initBan has to run here, after `table` and `bgCountdown` are placed, because it
        // positions the sides, labels and bet boxes from them.
        initBan();
        addActor(group);
        // Starting a drag sends input to this stage and sets Res.MINIGAME_POSITION to 1.
        group.addListener(new DragListener() {
            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                super.dragStart(event, x, y, pointer);
                screen.setInput(TaiXiuStage.this);
                Res.MINIGAME_POSITION = 1;
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);
                // Moves the group by the reported pointer position minus half the table size. With
                // a 400x300 table, a drag reported at (250, 180) moves the group by (50, 30).
                group.moveBy(x - table.getWidth() / 2, y - table.getHeight() / 2);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                super.dragStop(event, x, y, pointer);
            }
        });
        moneyFly = new MoneyFly();
        moneyFly.setTouchable(Touchable.disabled);
        group.addActor(moneyFly);
        new MyButton("btn_fanpage") {
            @Override
            public void precessClicked() {
                moneyFly.onFly(moneyFly_x, moneyFly_y, 100000);
            }
        };
        // The panel starts hidden at (100, 150). btn_close toggles its visibility.
        group.setVisible(false);
        group.setPosition(100, 150);
    }

    /**
     * Adds the side markers, their rotating highlights, player counts, round number, the two
     * clickable bet boxes and their amount labels. Everything except the bet boxes, the room
     * toggle and the close button has touch disabled, so clicks fall through to the boxes or to
     * the group's drag listener.
     */
    protected void initBan() {
        img_Xoay_TAI = new Image(ResourceManager.shared().atlasTuanTu.findRegion("xoay"));
        img_Xoay_TAI.setTouchable(Touchable.disabled);
        img_Xoay_TAI.setOrigin(Align.center);
        group.addActor(img_Xoay_TAI);

        img_Xoay_XIU = new Image(ResourceManager.shared().atlasTuanTu.findRegion("xoay"));
        img_Xoay_XIU.setTouchable(Touchable.disabled);
        img_Xoay_XIU.setOrigin(Align.center);
        // Each highlight turns 3600 degrees every 30 seconds, which is 120 degrees per second,
        // repeated forever. Both stay hidden until actionThang shows the winner's, and only
        // resetData hides them again.
        img_Xoay_TAI.addAction(Actions.forever(Actions.rotateBy(3600, 30)));
        img_Xoay_XIU.addAction(Actions.forever(Actions.rotateBy(3600, 30)));
        img_Xoay_XIU.setVisible(false);
        img_Xoay_TAI.setVisible(false);
        group.addActor(img_Xoay_TAI);
        group.addActor(img_Xoay_XIU);
        tai = new Image(ResourceManager.shared().atlasTuanTu.findRegion("tai"));
        tai.setTouchable(Touchable.disabled);
        tai.setOrigin(Align.center);
        group.addActor(tai);
        // Tai sits 85 px in from the table's left edge and 20 px below its top. Xiu mirrors it 85
        // px in from the right edge, at the same y.
        tai.setPosition(table.getX() + 85, table.getY(Align.top) - tai.getHeight() - 20);

        // Centres the rotating highlight on the Tai marker, so it turns around the marker's
        // middle.
        img_Xoay_TAI.setPosition(tai.getX() + tai.getWidth() / 2 - img_Xoay_TAI.getWidth() / 2,
                tai.getY() + tai.getHeight() / 2 - img_Xoay_TAI.getHeight() / 2);

        xiu = new Image(ResourceManager.shared().atlasTuanTu.findRegion("xiu"));
        xiu.setTouchable(Touchable.disabled);
        group.addActor(xiu);
        xiu.setOrigin(Align.center);
        xiu.setPosition(table.getX(Align.right) - xiu.getWidth() - 85, tai.getY());

        img_Xoay_XIU.setPosition(xiu.getX() + xiu.getWidth() / 2 - img_Xoay_XIU.getWidth() / 2,
                xiu.getY() + xiu.getHeight() / 2 - img_Xoay_XIU.getHeight() / 2);
        vipFree = new VipFree();
        vipFree.setPosition(table.getX(Align.right) - vipFree.getWidth() - 100,
                table.getY(Align.top) - 10);
        group.addActor(vipFree);
        // Moves the room toggle to the back of the group's draw order.
        vipFree.toBack();

        Image iconTai = new Image(ResourceManager.shared().atlasTuanTu.findRegion("taixiu_player"));
        iconTai.setTouchable(Touchable.disabled);
        iconTai.setPosition(tai.getX() - 55, tai.getY(Align.center) - iconTai.getHeight() - 35);
        group.addActor(iconTai);

        Image iconXiu = new Image(ResourceManager.shared().atlasTuanTu.findRegion("taixiu_player"));
        iconXiu.setTouchable(Touchable.disabled);
        iconXiu.setPosition(xiu.getX(Align.right) + 20, iconTai.getY());
        group.addActor(iconXiu);

        // The placeholder texts are replaced by resetData and onjoinTaiXiu before a round is
        // shown.
        lblPlayerTai = new Label("(12345)", ResourceManager.shared().lblStyle_TaiXiu12);
        lblPlayerTai.setTouchable(Touchable.disabled);
        lblPlayerTai.setAlignment(Align.left);
        lblPlayerTai.setPosition(iconTai.getX(Align.right) + 10, iconTai.getY() + 5);
        group.addActor(lblPlayerTai);
        lblPlayerXiu = new Label("(54321)", ResourceManager.shared().lblStyle_TaiXiu12);
        lblPlayerXiu.setTouchable(Touchable.disabled);
        // With a narrow width and right alignment, the Xiu player count grows leftwards from just
        // beside iconXiu instead of overlapping it.
        lblPlayerXiu.setWidth(5);
        lblPlayerXiu.setAlignment(Align.right);
        // Puts the label's right edge 10 px left of iconXiu.
        lblPlayerXiu.setPosition(iconXiu.getX() - 10 - lblPlayerXiu.getWidth(), iconXiu.getY() + 5);
        group.addActor(lblPlayerXiu);
        lblPhien = new Label("(#12345)", ResourceManager.shared().lblStyle_TaiXiu12);
        lblPhien.setTouchable(Touchable.disabled);
        lblPhien.setAlignment(Align.left);
        lblPhien.setPosition(iconTai.getX(Align.right) + 200, table.getY(Align.top) - 40);
        group.addActor(lblPhien);
        Image bgTai = new Image(ResourceManager.shared().atlasTuanTu.findRegion("taixiu_cuoc"));
        bgTai.setWidth(bgTai.getWidth() + 15);
        // The Tai box is made 15 px wider, then placed 5 px left of the countdown background and
        // 80 px above the table's bottom.
        bgTai.setPosition(bgCountdown.getX() - bgTai.getWidth() - 5, table.getY() + 80);
        bgTai.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Opening the chooser for Tai blanks the Tai amount and shows 0 on Xiu, so only
                // the chosen side shows an amount being entered. The pending amount and text start
                // again from empty.
                chonMucCuoc.setVisible(true);
                chon = 1;
                lblDatTai.setText("");
                lblDatXiu.setText("0");
                tiendat = 0;
                strTiendat = "";
                super.clicked(event, x, y);
            }
        });
        group.addActor(bgTai);
        Image bgXiu = new Image(ResourceManager.shared().atlasTuanTu.findRegion("taixiu_cuoc"));
        bgXiu.setPosition(bgCountdown.getX(Align.right) + 5, bgTai.getY());
        // The Xiu box copies the widened Tai width so both boxes match. Its x depends only on
        // `bgCountdown`, so setting the width after the position does not move it.
        bgXiu.setWidth(bgTai.getWidth());
        bgXiu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                chonMucCuoc.setVisible(true);
                chon = 2;
                lblDatTai.setText("0");
                lblDatXiu.setText("");
                tiendat = 0;
                strTiendat = "";
                super.clicked(event, x, y);
            }
        });
        group.addActor(bgXiu);

        lblTotalMoneyTai = new Label("" + BaseInfo.formatMoney(0), ResourceManager.shared().lblStyleDam);
        lblTotalMoneyTai.setColor(Color.RED);
        lblTotalMoneyTai.setTouchable(Touchable.disabled);
        lblTotalMoneyTai.setSize(bgTai.getWidth(), bgTai.getHeight());
        lblTotalMoneyTai.setAlignment(Align.center);
        // The bottom-left corner is placed at the box's top edge, so each side's total sits just
        // above its box.
        lblTotalMoneyTai.setPosition(bgTai.getX(), bgTai.getY(Align.top));
        group.addActor(lblTotalMoneyTai);

        lblTotalMoneyXiu = new Label("" + BaseInfo.formatMoney(0), ResourceManager.shared().lblStyleDam);
        lblTotalMoneyXiu.setColor(Color.RED);
        lblTotalMoneyXiu.setTouchable(Touchable.disabled);
        lblTotalMoneyXiu.setSize(bgTai.getWidth(), bgTai.getHeight());
        lblTotalMoneyXiu.setAlignment(Align.center);
        lblTotalMoneyXiu.setPosition(bgXiu.getX(), bgXiu.getY(Align.top));
        group.addActor(lblTotalMoneyXiu);

        lblDatTai = new Label("0", ResourceManager.shared().lblStyleDam);
        lblDatTai.setColor(Color.YELLOW);
        lblDatTai.setTouchable(Touchable.disabled);
        lblDatTai.setSize(bgTai.getWidth(), bgTai.getHeight());
        lblDatTai.setAlignment(Align.center);
        // The entered-amount labels are centred on their boxes. The own-stake labels below are
        // placed one label height lower.
        lblDatTai.setPosition(bgTai.getX(Align.center), bgTai.getY(Align.center), Align.center);
        group.addActor(lblDatTai);

        lblDatXiu = new Label("0", ResourceManager.shared().lblStyleDam);
        lblDatXiu.setColor(Color.YELLOW);
        lblDatXiu.setTouchable(Touchable.disabled);
        lblDatXiu.setSize(lblDatTai.getWidth(), lblDatTai.getHeight());
        lblDatXiu.setAlignment(Align.center);
        lblDatXiu.setPosition(bgXiu.getX(Align.center), bgXiu.getY(Align.center), Align.center);
        group.addActor(lblDatXiu);

        lblMoneyTai = new Label("0", ResourceManager.shared().lblStyleDam);
        lblMoneyTai.setTouchable(Touchable.disabled);
        lblMoneyTai.setSize(lblDatTai.getWidth(), lblDatTai.getHeight());
        lblMoneyTai.setAlignment(Align.center);
        lblMoneyTai.setPosition(lblDatTai.getX(), lblDatTai.getY()
                - lblDatTai.getHeight());
        group.addActor(lblMoneyTai);

        lblMoneyXiu = new Label("0", ResourceManager.shared().lblStyleDam);
        lblMoneyXiu.setTouchable(Touchable.disabled);
        lblMoneyXiu.setSize(lblDatXiu.getWidth(), lblDatXiu.getHeight());
        lblMoneyXiu.setAlignment(Align.center);
        lblMoneyXiu.setPosition(lblDatXiu.getX(), lblDatXiu.getY()
                - lblDatXiu.getHeight());
        group.addActor(lblMoneyXiu);
        btn_close = new MyButton("btn_close") {
            @Override
            public void precessClicked() {
                // The toggle goes through the screen's `taiXiuStage` reference, and the exit
                // message is sent on every click.
                screen.taiXiuStage.group.setVisible(!screen.taiXiuStage.group.isVisible());
                SendData.onExitTaiXiu();
            }
        };
        group.addActor(btn_close);
        btn_close.setPosition(vipFree.getX(Align.right),
                vipFree.getY() - 20);
    }

    /**
     * Zero and negative amounts both show as "0", so -500 displays "0" and never reaches
     * BaseInfo.formatMoney.
     */
    public static String formatMoney(long money) {
        if (money <= 0) {
            return "0";
        } else {
            return BaseInfo.formatMoney(money);
        }
    }

    /**
     * The join reply is read in this order: playing flag, time, Tai and Xiu totals, own Tai and
     * Xiu stakes, history count with (byte, int) pairs, Tai and Xiu player counts, round number. A
     * field read out of order shifts every later field. An IOException is only printed, which
     * leaves the panel partly updated.
     */
    public void onjoinTaiXiu(Message message) {
        try {
            resetData();
            // showVip only switches the shown button to match the current room. Calling setVip
            // here would send another join request and change roomIdTaiXiu again.
            vipFree.showVip(BaseInfo.gI().roomIdTaiXiu == 2);
            boolean isPlaying = message.reader().readBoolean();
            int time = message.reader().readInt();
            // When time is positive, a running round gets the main countdown, and otherwise the
            // score group's countdown runs with the score text hidden. When time is zero or less,
            // both countdowns are zeroed and the score group is hidden.
            if (time > 0) {
                if (isPlaying) {
                    countDown.setCountDown(time);
                } else {
                    groupSoDiem.setVisible(true);
                    groupSoDiem.sodiem.setVisible(false);
                    groupSoDiem.countDown.setCountDown(time);
                }
            } else {
                countDown.setCountDown(0);
                groupSoDiem.setVisible(false);
                groupSoDiem.sodiem.setVisible(false);
                groupSoDiem.countDown.setCountDown(0);
            }
            lblTotalMoneyTai.setText("" + formatMoney(message.reader().readLong()));
            lblTotalMoneyXiu.setText("" + formatMoney(message.reader().readLong()));

            lblMoneyTai.setText("" + formatMoney(message.reader().readLong()));
            lblMoneyXiu.setText("" + formatMoney(message.reader().readLong()));
            // The waiting dialog closes only once the money fields have been read without error.
            screen.dialogWaitting.onHide();

            final int size = message.reader().readInt();
            // The history is cleared and its index set to -1 before the pairs are replayed, so
            // update rebuilds it from the start rather than appending to old entries.
            lichSuTaiXiu.reset_lichSu();
            lichSuTaiXiu.index = -1;
            for (int i = 0; i < size; i++) {
                final int valueTX = message.reader().readByte();
                final int phien_ss = message.reader().readInt();
                lichSuTaiXiu.update(valueTX, phien_ss);
            }
            screen.dialogInfoTaiXiu.removeAll();
            final int number_tai = message.reader().readInt();
            final int number_xiu = message.reader().readInt();
            lblPlayerTai.setText("" + number_tai);
            lblPlayerXiu.setText("" + number_xiu);
            final int phien = message.reader().readInt();
            lblPhien.setText("#" + phien);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The countdown arrives as a signed byte, so values above 127 cannot be sent. The score group
     * appears with its score text hidden.
     */
    public void onTimestartTaixiu(Message message) {
        try {
            groupSoDiem.setVisible(true);
            groupSoDiem.sodiem.setVisible(false);
            groupSoDiem.countDown.setCountDown(message.reader().readByte());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks a new round: state is cleared, the main countdown restarts from the byte value, and
     * the result and score views are hidden.
     */
    public void onAutostartTaixiu(Message message) {
        try {
            resetData();
            countDown.setCountDown(message.reader().readByte());
            final int phien = message.reader().readInt();
            groupSoDiem.setVisible(false);
            ketQuaTaiXiu.setVisible(false);
            lblPhien.setText("#" + phien);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onGameoverTaixiu(Message message) {
        try {
            // The first int is read and discarded so that the following fields line up.
            message.reader().readInt();
            final int kq1 = message.reader().readInt();
            final int kq2 = message.reader().readInt();
            final int kq3 = message.reader().readInt();
            final int taihayxiu = message.reader().readInt();
            final int phien_nb = message.reader().readInt();
            tongTienTai = message.reader().readLong();
            tongTienXiu = message.reader().readLong();
            lblTotalMoneyTai.setText(formatMoney(tongTienTai));
            lblTotalMoneyXiu.setText(formatMoney(tongTienXiu));
            // The winning side and round number go to the shaker.
            xocXucXac.xoc(taihayxiu, phien_nb);
            // The sum is computed before the string is joined, because the first two operands are
            // ints. For 3, 4 and 5 this gives "12 Điểm".
            groupSoDiem.sodiem.setText(kq1 + kq2 + kq3 + " Điểm");
            ketQuaTaiXiu.ketqua(kq1, kq2, kq3);
            lblPhien.setText("#" + phien_nb);
            BaseInfo.gI().xocdia();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears earlier effects on both markers first, so repeated calls do not stack animations. A
     * `cua` of 1 picks Tai and any other value picks Xiu.
     */
    public void actionThang(final int cua) {
        tai.clearActions();
        xiu.clearActions();
        tai.getColor().a = 1;
        tai.setScale(1);
        xiu.getColor().a = 1;
        xiu.setScale(1);
        if (cua == 1) {
            img_Xoay_TAI.setVisible(true);

            if (tiendatTai > 0) {
                BaseInfo.gI().wintaisiu();
            }
            // One pulse cycle takes 0.2 s. Scale goes to 0.85 and back to 1 while alpha goes to
            // 0.5 and back to 1, and it repeats until resetData clears the actions.
            tai.addAction(Actions.forever(Actions.parallel(
                    Actions.sequence(Actions.scaleTo(0.85f, 0.85f, 0.1f),
                            Actions.scaleTo(1, 1, 0.1f)),
                    Actions.sequence(Actions.alpha(0.5f, 0.1f),
                            Actions.alpha(1f, 0.1f)))));
        } else {
            img_Xoay_XIU.setVisible(true);

            if (tiendatXiu > 0) {
                BaseInfo.gI().wintaisiu();
            }
            xiu.addAction(Actions.forever(Actions.parallel(
                    Actions.sequence(Actions.scaleTo(0.85f, 0.85f, 0.1f),
                            Actions.scaleTo(1, 1, 0.1f)),
                    Actions.sequence(Actions.alpha(0.5f, 0.1f),
                            Actions.alpha(1f, 0.1f)))));
        }
    }

    /**
     * Returns labels, stakes, totals, countdowns and marker animations to their idle state and
     * hides the help dialog. `chon` is not reset. Any exception is caught and printed, so a
     * failure partway leaves the later items unchanged.
     */
    public void resetData() {
        try {
            lblPlayerTai.setText("0");
            lblPlayerXiu.setText("0");

            lblTotalMoneyTai.setText("0");
            lblTotalMoneyXiu.setText("0");

            lblMoneyTai.setText("0");
            lblMoneyXiu.setText("0");

            lblDatTai.setText("0");
            lblDatXiu.setText("0");
            tiendat = 0;
            strTiendat = "";

            tiendatTai = 0;
            tiendatXiu = 0;
            tongTienTai = 0;
            tongTienXiu = 0;
            countDown.setCountDown(0);
            groupSoDiem.setVisible(false);
            groupSoDiem.countDown.setCountDown(0);
            ketQuaTaiXiu.setVisible(false);
            xocXucXac.finish();
            tai.clearActions();
            xiu.clearActions();

            img_Xoay_TAI.setVisible(false);
            img_Xoay_XIU.setVisible(false);

            tai.getColor().a = 1;
            tai.setScale(1);

            xiu.getColor().a = 1;
            xiu.setScale(1);
            screen.dialogHuongDanTaiXiu.onHide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fields read are nick, that side's new total, the player's own stake, side and player
     * count. The own stake is stored only when the nick equals the logged-in player's. The side
     * total and player count are updated for every bettor.
     */
    public void onCuocTaiXiu(Message message) {
        try {
            String nick = message.reader().readUTF();
            long money = message.reader().readLong();
            long my_money = message.reader().readLong();
            byte cua = message.reader().readByte();
            int number_people = message.reader().readInt();
            if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
                if (cua == 1) { // player dat tai
                    tiendatTai = my_money;
                    lblMoneyTai.setText(formatMoney(tiendatTai));
                    lblPlayerTai.setText("" + number_people);
                } else {
                    tiendatXiu = my_money;
                    lblMoneyXiu.setText(formatMoney(tiendatXiu));
                    lblPlayerXiu.setText("" + number_people);
                }
            }
            if (cua == 1) {
                tongTienTai = money;
                lblTotalMoneyTai.setText(formatMoney(tongTienTai));
                lblPlayerTai.setText("" + number_people);
            } else {
                tongTienXiu = money;
                lblTotalMoneyXiu.setText(formatMoney(tongTienXiu));
                lblPlayerXiu.setText("" + number_people);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 2 updates the main balance and any other type updates the free balance. The amount
     * flown is the new balance minus the old one: an old 1,000 and a new 3,500 fly 2,500. A zero
     * or negative difference is passed on in the same way.
     */
    public void onupdatemoneyTaiXiu(Message message) {
        try {
            int type = message.reader().readByte();
            long money = message.reader().readLong();
            long moneyWon;
            if (type == 2) {
                moneyWon = money - BaseInfo.gI().mainInfo.money;
                BaseInfo.gI().mainInfo.money = money;
            } else {
                moneyWon = money - BaseInfo.gI().mainInfo.moneyFree;
                BaseInfo.gI().mainInfo.moneyFree = money;
            }
            moneyFly.onFly(moneyFly_x, moneyFly_y, moneyWon);
            screen.vipFreeStage.updateMoney();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the info dialog's rows. A short count is followed by records of time, side, result
     * byte and three longs, and each record is added as soon as it is parsed.
     */
    public void oninfoTaiXiu(Message message) {
        try {
            screen.dialogInfoTaiXiu.removeAll();
            int sizee = message.reader().readShort();
            infoTaiXiu = new InfoTaiXiu[sizee];
            for (int i = 0; i < sizee; i++) {
                infoTaiXiu[i] = new InfoTaiXiu();
                infoTaiXiu[i].time = message.reader().readUTF();
                infoTaiXiu[i].cua_dat = message.reader().readByte();
                infoTaiXiu[i].ketqua = message.reader().readByte();
                infoTaiXiu[i].moneyCuoc = message.reader().readLong();
                infoTaiXiu[i].moneyTralai = message.reader().readLong();
                infoTaiXiu[i].moneyAn = message.reader().readLong();
                screen.dialogInfoTaiXiu.addInfo(infoTaiXiu[i], infoTaiXiu[i].ketqua);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it is shared by all instances. This file only ever decrements it.
     */
    static int _PHIEN = 0;

    public void oninfoLSTheoPhienTaiXiu(Message message) {
        try {

            boolean isNewPhien = false;
            int[] kq = new int[3];
            for (int i = 0; i < 3; i++) {
                kq[i] = message.reader().readByte();
            }
            // A first result byte of zero or less means the requested round has no result. The
            // method then asks for the round before it and shows nothing.
            if (kq[0] <= 0) {
                SendData.onXemLSTaiXiu(--_PHIEN);
            } else {
                String date = message.reader().readUTF();
                long tongDatTai = message.reader().readLong();
                long tongHoanTai = message.reader().readLong();
                long tongDatXiu = message.reader().readLong();
                long tongHoanXiu = message.reader().readLong();

                int sizee_Tai = message.reader().readInt();
                InfoLSTaiXiu[] infoLSTai = new InfoLSTaiXiu[sizee_Tai];
                // The dialog is emptied after the Tai count is read but before any row is parsed.
                // Rows are added only after both lists and the totals are fully read.
                screen.dialogLSTaiXiu.removeAll();
                int i;
                for (i = 0; i < sizee_Tai; i++) {
                    infoLSTai[i] = new InfoLSTaiXiu();
                    infoLSTai[i].time = message.reader().readUTF();
                    infoLSTai[i].name = message.reader().readUTF();
                    infoLSTai[i].muccuoc = message.reader().readLong();
                    infoLSTai[i].tralai = message.reader().readLong();

                }
                int sizee_Xiu = message.reader().readInt();
                InfoLSTaiXiu[] infoLSXiu = new InfoLSTaiXiu[sizee_Xiu];
                for (i = 0; i < sizee_Xiu; i++) {
                    infoLSXiu[i] = new InfoLSTaiXiu();
                    infoLSXiu[i].time = message.reader().readUTF();
                    infoLSXiu[i].name = message.reader().readUTF();
                    infoLSXiu[i].muccuoc = message.reader().readLong();
                    infoLSXiu[i].tralai = message.reader().readLong();
                }
                screen.dialogLSTaiXiu.addInfoDATE(date);
                screen.dialogLSTaiXiu.setKetQua(kq[0], kq[1], kq[2]);
                for (i = 0; i < sizee_Tai; i++) {
                    screen.dialogLSTaiXiu.addInfoTAI(infoLSTai[i], i);
                }
                for (i = 0; i < sizee_Xiu; i++) {
                    screen.dialogLSTaiXiu.addInfoXIU(infoLSXiu[i], i);
                }
                screen.dialogLSTaiXiu.setTONG_HOAN(tongDatTai, tongHoanTai, tongDatXiu, tongHoanXiu);
                screen.dialogLSTaiXiu.setHeight(sizee_Tai, sizee_Xiu);
                if (isNewPhien)
                    screen.dialogLSTaiXiu.setPhien(_PHIEN - 1);
                else
                    screen.dialogLSTaiXiu.setPhien(_PHIEN);
                screen.dialogLSTaiXiu.onShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds two images in the same place with only one visible. Clicking the VIP image switches to
     * room 1 and clicking the free image switches to room 2.
     */
    private class VipFree extends Group {
        Image vip = new Image(ResourceManager.shared().atlasTuanTu.findRegion("vip_taixiu"));
        Image free;

        public VipFree() {
            vip.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    setVip(false);
                }
            });
            free = new Image(ResourceManager.shared().atlasTuanTu.findRegion("free_taixiu"));
            free.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    setVip(true);
                }
            });
            setSize(vip.getWidth(), vip.getHeight());
            addActor(vip);
            addActor(free);
            // Starts by showing the VIP image without sending any join request.
            showVip(true);
        }

        /**
         * setVip changes the room and sends a join for room 2 (VIP) or room 1. showVip only
         * changes which image is visible.
         */
        public void setVip(boolean isVip) {
            showVip(isVip);
            if (isVip) {
                BaseInfo.gI().roomIdTaiXiu = 2;
                SendData.onjoinTaiXiu(2);
            } else {
                BaseInfo.gI().roomIdTaiXiu = 1;
                SendData.onjoinTaiXiu(1);
            }
        }

        public void showVip(boolean isVip) {
            vip.setVisible(isVip);
            free.setVisible(!isVip);
        }
    }
}
