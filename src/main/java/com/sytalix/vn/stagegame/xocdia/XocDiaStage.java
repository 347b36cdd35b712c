/*
 * Renders a Xóc Đĩa table and keeps it in step with server messages. The constructor builds the
 * dice, the bowl, six bet doors, the history board and the stake and bet buttons, and every button
 * tap goes out through SendData. The on… overrides read each reply field by field from
 * message.reader() and update the doors, dice and seat balances. Seat 0 is always the signed-in
 * player whatever the server position, and mucCuoc, the stake a door tap sends, is set only
 * through chonMucCuoc.
 */
package com.sytalix.vn.stagegame.xocdia;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.ABSUser;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.object.PlayerInfo;
import com.sytalix.vn.screens.MainScreen;
import com.sytalix.vn.stagegame.base.CasinoStage;
import com.sytalix.vn.stagegame.taixiu.TaiXiuPlayer;

import java.io.IOException;

/**
 * The 9-seat Xóc Đĩa table: six doors, the bowl with its four dice, the results board, and the
 * own seat filled from the signed-in account.
 */
public class XocDiaStage extends CasinoStage {
    /**
     * Door labels in door order: the index is the byte sent on a tap and read back in the bet and
     * result messages.
     */
    static String[] TEN_CUA = {"Chẵn", "Lẻ", "Tứ chẵn", "Tứ lẻ", "3 trắng 1 đỏ", "3 đỏ 1 trắng"};
    /**
     * True while the bowl covers the dice.
     */
    public boolean DAYCUNGBAT = true;
    ButtonCHAN[] cua = new ButtonCHAN[6];
    BangLichSu bangLichSu;
    Image bat;
    Image[] quan = new Image[4];
    Group grMucCuoc;
    Label lbl_mucCuoc;
    long mucCuoc;
    MyButton btn_huycuoc, btn_gapdoi, btn_datlai;

    public XocDiaStage(MainScreen screen) {
        // Nine seat positions in seat order, with seat 0 at (25, 25) reserved for the signed-in
        // player.
        super(screen, 9, new float[][]{{25, 25}, {25, 170}, {25, 330}, {140, 345}, {265, 345},
                {600, 345}, {725, 345}, {840, 330}, {840, 170}});
        // Four dice in a 2 × 2 grid, at x 445 or 485 and y 400 or 440, all red until onUpdateCUA
        // repaints them. The bowl added next is drawn over them.
        for (int i = 0; i < 4; i++) {
            quan[i] = new Image(ResourceManager.shared().txt_do);
            quan[i].setSize(30, 30);
            quan[i].setPosition(445 + (i % 2) * 40, 400 + (i / 2) * 40);
            addActor(quan[i]);
        }
        bat = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bat_xocdia"));
        bat.setPosition(480, 440, Align.center);
        bat.setTouchable(Touchable.disabled);
        addActor(bat);
        for (int i = 0; i < 6; i++) {
            // A final copy so that each anonymous button sends its own door number.
            final byte k = (byte) i;
            cua[i] = new ButtonCHAN() {
                @Override
                public void click() {
                    SendData.onXocDiaDatCuoc(k, mucCuoc);
                }
            };
            Label ten = new Label(TEN_CUA[i], ResourceManager.shared().lblFontNew18);
            ten.setWidth(cua[i].getWidth());
            ten.setAlignment(Align.center);
            ten.setY(cua[i].getHeight() / 2 - ten.getHeight() / 2);
            ten.setTouchable(Touchable.disabled);
            cua[i].addActor(ten);
            // Doors 0 to 2 form the upper row at y 230, and doors 3 to 5 sit one height plus 10
            // below. (i % 3 − 1.5) gives −1.5, −0.5 and 0.5 door widths plus 10 from x 480, so
            // with a width of 100 the left edges are 315, 425 and 535.
            cua[i].setPosition(480 + (i % 3 - 1.5f) * (cua[i].getWidth() + 10), 230 - (i / 3) * (cua[i].getHeight() + 10));
            addActor(cua[i]);
        }
        bangLichSu = new BangLichSu();
        bangLichSu.setPosition(950 - bangLichSu.getWidth(), 10);
        addActor(bangLichSu);
        grMucCuoc = new Group();
        grMucCuoc.setPosition(150, 10);
        addActor(grMucCuoc);
        btn_huycuoc = new MyButton("Hủy cược", "btn_default", -1, FontManager.getInstance().font_notoSans18) {
            @Override
            public void precessClicked() {
                SendData.onXocDiaHuyCuoc();
            }
        };
        btn_gapdoi = new MyButton("Gấp đôi", "btn_default", -1, FontManager.getInstance().font_notoSans18) {
            @Override
            public void precessClicked() {
                SendData.onXocDiaDatGapDoi();
            }
        };
        btn_datlai = new MyButton("Đặt lại", "btn_default", -1, FontManager.getInstance().font_notoSans18) {
            @Override
            public void precessClicked() {
                SendData.onXocDiaDatLai();
            }
        };
        btn_huycuoc.setWidth(110);
        btn_gapdoi.setWidth(110);
        btn_datlai.setWidth(110);
        btn_huycuoc.setPosition(150, 65);
        // Each button starts 5 px to the right of the previous one's right edge, and the stake
        // label follows 10 px after the last button.
        btn_gapdoi.setPosition(btn_huycuoc.getX(Align.right) + 5, 65);
        btn_datlai.setPosition(btn_gapdoi.getX(Align.right) + 5, 65);
        addActor(btn_huycuoc);
        addActor(btn_gapdoi);
        addActor(btn_datlai);
        lbl_mucCuoc = new Label("", ResourceManager.shared().lblFontNew18);
        lbl_mucCuoc.setPosition(btn_datlai.getX(Align.right) + 10, 75);
        addActor(lbl_mucCuoc);
    }

    @Override
    protected ABSUser createPlayer(int i) {
        // Seat 0 must be a TaiXiuPlayer, because setPlayerInfo casts it.
        return i == 0 ? new TaiXiuPlayer(this) : new ABSUser(this);
    }

    @Override
    public void setPlayerInfo(PlayerInfo pl, int myServerPos) {
        // The own nick always lands in seat 0 with its serverPos recorded, and every other player
        // is placed by the base class.
        if (pl.nick.equals(BaseInfo.gI().mainInfo.nick)) {
            ((TaiXiuPlayer) players[0]).CreateInfoPlayer(BaseInfo.gI().roomId);
            players[0].serverPos = pl.posServer;
            players[0].setVisible(true);
        } else {
            super.setPlayerInfo(pl, myServerPos);
        }
    }

    @Override
    public void resetCasino() {
        super.resetCasino();
        for (ButtonCHAN c : cua) {
            c.reset();
            c.setWin(false);
        }
        bangLichSu.reset();
        DAYCUNGBAT = true;
        bat.setVisible(true);
    }

    @Override
    public void onBeGinXocDia(int time) {
        // Repeats resetCasino's door and bowl reset but skips the base reset and the history
        // board, so past rounds stay listed.
        for (ButtonCHAN c : cua) {
            c.reset();
            c.setWin(false);
        }
        DAYCUNGBAT = true;
        bat.setVisible(true);
        showNotice("Xóc đĩa", time);
    }

    @Override
    public void onBeGinXocDia_timedatcuoc(int time) {
        showNotice("Đặt cược", time);
    }

    @Override
    public void onXocDia_timeDungCuoc(Message message) {
        try {
            // The countdown arrives as a single byte.
            showNotice("Dừng cược", message.reader().readByte());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBeGinXocDia_mobat(int time) {
        DAYCUNGBAT = false;
        bat.setVisible(false);
        showNotice("Mở bát", time);
    }

    @Override
    public void onNhanCacMucCuocXD(Message message) {
        try {
            // Earlier stake buttons are cleared, so a repeated list replaces the old one rather
            // than stacking on it. The buttons are spaced 115 px apart, and the first is selected
            // at once so mucCuoc is set before any tap. An empty list leaves mucCuoc as it was.
            grMucCuoc.clear();
            int n = message.reader().readByte();
            for (int i = 0; i < n; i++) {
                // Declared final inside the loop, so each button selects its own amount.
                final long muc = message.reader().readLong();
                MyButton btn = new MyButton(BaseInfo.formatmoney(muc), "btn_default", -1, FontManager.getInstance().font_notoSans18) {
                    @Override
                    public void precessClicked() {
                        chonMucCuoc(muc);
                    }
                };
                btn.setWidth(110);
                btn.setX(i * (btn.getWidth() + 5));
                grMucCuoc.addActor(btn);
                if (i == 0) {
                    chonMucCuoc(muc);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void chonMucCuoc(long muc) {
        mucCuoc = muc;
        lbl_mucCuoc.setText("Mức cược: " + BaseInfo.formatmoney(muc));
    }

    /**
     * Applies one bet. The door total always grows, while the own-stake figure changes only for
     * the own nick. A seated player's shown balance drops by the amount and a flying-money actor
     * is added; a nick with no seat changes only the door totals.
     */
    private void datCuoc(String nick, int k, long money) {
        cua[k].set_Tang_tongsotiencuoc(money);
        if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
            cua[k].set_Tang_sotiencuoc_cuaminh(money);
        }
        int i = getPlayer(nick);
        if (i != -1) {
            players[i].setMoney(players[i].folowMoney - money);
            addActor(new AddDivMoney(money, players[i]));
        }
    }

    @Override
    public void onXocDia_datcuoc(String nick, byte cua, long money, byte typeCHIP) {
        datCuoc(nick, cua, money);
    }

    /**
     * Reads a nick, a count byte, then that many (door byte, amount long) pairs. The double and
     * re-bet replies share this layout, and both go through datCuoc.
     */
    private void readCuoc(Message message) throws IOException {
        String nick = message.reader().readUTF();
        int n = message.reader().readByte();
        for (int i = 0; i < n; i++) {
            datCuoc(nick, message.reader().readByte(), message.reader().readLong());
        }
    }

    @Override
    public void onXocDia_datgapdoi(Message message) {
        try {
            readCuoc(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onXocDia_datlai(Message message) {
        try {
            readCuoc(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onXocDia_huycuoc(Message message) {
        try {
            String nick = message.reader().readUTF();
            boolean me = nick.equals(BaseInfo.gI().mainInfo.nick);
            int p = getPlayer(nick);
            int n = message.reader().readByte();
            for (int i = 0; i < n; i++) {
                // Door totals drop by the refunded amount, but the own stake is zeroed outright
                // rather than reduced, and the seat balance is credited back.
                int k = message.reader().readByte();
                long money = message.reader().readLong();
                cua[k].set_Tang_tongsotiencuoc(-money);
                if (me) {
                    cua[k].set_sotiencuoc_cuaminh(0);
                }
                if (p != -1) {
                    players[p].setMoney(players[p].folowMoney + money);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onXocDia_huycua_lamcai(Message message) {
        try {
            // The door byte is read before the notice text, following the message layout.
            cua[message.reader().readByte()].reset();
            showNotice(message.reader().readUTF(), 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The round's result: the red dice, the winning doors and the new balance of each seat.
     */
    @Override
    public void onUpdateCUA(Message message) {
        try {
            // The first soDo dice turn red and the rest white, so 3 gives red, red, red, white;
            // only the count decides which dice change.
            int soDo = message.reader().readByte();
            for (int i = 0; i < 4; i++) {
                quan[i].setDrawable(new TextureRegionDrawable(i < soDo ? ResourceManager.shared().txt_do : ResourceManager.shared().txt_trang));
            }
            int n = message.reader().readByte();
            for (int i = 0; i < n; i++) {
                cua[message.reader().readByte()].setWin(true);
            }
            // n is reused for the balance list, and these are absolute balances that are set
            // rather than added.
            n = message.reader().readByte();
            for (int i = 0; i < n; i++) {
                int p = getPlayer(message.reader().readUTF());
                long money = message.reader().readLong();
                if (p != -1) {
                    players[p].setMoney(money);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each past round is its number of red dice: an odd count is a red dot (Lẻ), an even one a
     * white dot (Chẵn).
     */
    @Override
    public void onXocDia_lichsu(Message message) {
        try {
            bangLichSu.reset();
            int n = message.reader().readByte();
            int chan = 0;
            for (int i = 0; i < n; i++) {
                boolean le = message.reader().readByte() % 2 == 1;
                bangLichSu.quan[i].setDrawable(new TextureRegionDrawable(le ? ResourceManager.shared().txt_do : ResourceManager.shared().txt_trang));
                bangLichSu.quan[i].setVisible(true);
                // chan counts the even entries and the other label shows n − chan, so 10 entries
                // with 6 even ones show 6 and 4.
                chan += le ? 0 : 1;
            }
            bangLichSu.chan.setText("" + chan);
            bangLichSu.le.setText("" + (n - chan));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
