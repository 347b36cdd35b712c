/*
 * Receives server events through the IChatListener callbacks, reads each payload from the Message
 * reader in wire order, and turns it into shared state or UI changes. initConnect registers
 * ProcessHandler with NetworkUtil and points ProcessHandler and the four game handlers back at
 * this object; onGameID later picks which game handler ProcessHandler uses as its second handler.
 * Parsed data goes into the singletons BaseInfo, Res and ListBetMoney and into lists on MainGame,
 * where the stages and dialogs of mainGame.mainScreen read it. Table and game events are mostly
 * handed on unchanged to mainScreen.curentCasino, or to the mini-game stages. Table lists are
 * filtered and re-sorted with the Comparator fields at the end of the class.
 */
package com.sytalix.vn.clientservice;

import com.badlogic.gdx.Gdx;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.Card;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.base.IChatListener;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.dialog.baucua.object.HistoryBauCua;
import com.sytalix.vn.dialog.naptien.GroupNapTien2;
import com.sytalix.vn.items.ItemInfo;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.network.NetworkUtil;
import com.sytalix.vn.object.BetMoney;
import com.sytalix.vn.object.EventInfo;
import com.sytalix.vn.object.GiftInfo;
import com.sytalix.vn.object.HistoryGift;
import com.sytalix.vn.object.InProfile;
import com.sytalix.vn.object.InfoWinTo;
import com.sytalix.vn.object.ListBetMoney;
import com.sytalix.vn.object.MainInfo;
import com.sytalix.vn.object.MessInfo;
import com.sytalix.vn.object.NhiemVu;
import com.sytalix.vn.object.Notify;
import com.sytalix.vn.object.PlayerInfo;
import com.sytalix.vn.object.ProductID;
import com.sytalix.vn.object.RoomInfo;
import com.sytalix.vn.object.SMS9029;
import com.sytalix.vn.object.TableItem;
import com.sytalix.vn.object.TopGame;
import com.sytalix.vn.object.TyGia;
import com.sytalix.vn.screens.MainScreen;
import com.sytalix.vn.stagegame.LoginStage;
import com.sytalix.vn.stagegame.MenuStage;
import com.sytalix.vn.stagegame.RoomStage;
import com.sytalix.vn.stagegame.base.HasMasterStage;
import com.sytalix.vn.stagegame.casino.MauBinhStage;
import com.sytalix.vn.stagegame.pokermini.object.HistoryPokerMini;
import com.sytalix.vn.statics.Res;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * onListTable, onUpdateRoom and the other-player branch of onUserExitTable post their UI work with
 * Gdx.app.postRunnable, which libGDX runs on its render thread. Every other handler calls the
 * screens and dialogs directly from whatever thread invokes the callback.
 */
public class ListernerServer implements IChatListener {
    /**
     * Every handler reaches screens, dialogs and game lists through this reference. It is set only
     * by the constructor and is never null-checked before use, so it must be assigned before any
     * callback fires.
     */
    MainGame mainGame;

    /**
     * Must run before the server sends anything that should reach this listener. It registers the
     * ProcessHandler singleton with NetworkUtil and then sets this object as listener on
     * ProcessHandler and on PHandler, TLMNHandler, XiToHandler and ChanHandler. It does not choose
     * the second handler; onGameID does that once a game id arrives.
     */
    public void initConnect() {
        NetworkUtil.GI().registerHandler(ProcessHandler.getInstance());
        ProcessHandler.setListenner(this);
        PHandler.setListenner(this);
        TLMNHandler.setListenner(this);
        XiToHandler.setListenner(this);
        ChanHandler.setListenner(this);
    }

    /**
     * Only stores the game reference and opens no connection; call initConnect afterwards to start
     * receiving callbacks.
     */
    public ListernerServer(MainGame mainGame) {
        this.mainGame = mainGame;
    }

    @Override
    public void onDisConnect() {
        // The waiting dialog is hidden first so the disconnect notice is not covered by it. All
        // cleanup is deferred to the notice's dismiss callback, so until the user closes it the
        // casino stage keeps its old state.
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogThongBao.onShow("Mất kết nối!", false, new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                // On dismiss the countdown sound is stopped, open dialogs are cleared, and the
                // casino plus every seat in its players array are reset. Only then is the stage
                // switched to LOGIN and xocDiaStage.DAYCUNGBAT set to true. The network is closed
                // last, after the UI no longer shows table state.
                mainGame.mainScreen.disableAllDialog();
                BaseInfo.gI().media_countdown.stop();
                mainGame.mainScreen.disableAllDialog();
                mainGame.mainScreen.curentCasino.resetCasino();
                for (int i = 0; i < mainGame.mainScreen.curentCasino.players.length; i++) {
                    mainGame.mainScreen.curentCasino.players[i].resetData();
                }
                mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
                mainGame.mainScreen.xocDiaStage.DAYCUNGBAT = true;
                NetworkUtil.GI().close();
            }
        });
    }

    @Override
    public void onConnectionFail() {
    }

    @Override
    public void onLoginSuccess(Message msg) {
        // Clearing Res.NOTI_ACTIVE before set_num_notification recomputes the badge without an old
        // activation notice. The sort settings are reset to type_sort 2 with sort_giam_dan_muccuoc
        // false, which makes the next onListTable or onUpdateRoom order tables by ascending money.
        Res.NOTI_ACTIVE = "";
        mainGame.ui.set_num_notification();
        BaseInfo.gI().isNhanLoiMoiChoi = true;
        BaseInfo.gI().sort_giam_dan_muccuoc = false;
        BaseInfo.gI().type_sort = 2;
        BaseInfo.gI().sort_giam_dan_bancuoc = false;
        mainGame.myPref.setLoginFirts(true);
        // The login type is saved to preferences only when the login stage's isClickLogin flag is
        // set; other logins leave the stored type unchanged.
        if (mainGame.mainScreen.login.isClickLogin) {
            mainGame.myPref.setTypeLogin(mainGame.mainScreen.login.typeLogin);
        }
        // The four fields are read in wire order: forum link, two SMS strings for password change,
        // then the isDoiThuong byte. Any exception, including a short message, is swallowed here
        // so the rest of login still runs with whatever was read. When isDoiThuong is 0, both
        // claimGift buttons on the menu and room stages switch to the img_avatar_ef region of
        // atlasTuanTu.
        try {
            Res.linkForum = msg.reader().readUTF();
            BaseInfo.gI().SMS_CHANGE_PASS_SYNTAX = msg.reader().readUTF();
            BaseInfo.gI().SMS_CHANGE_PASS_NUMBER = msg.reader().readUTF();
            BaseInfo.gI().isDoiThuong = msg.reader().readByte();
            if (BaseInfo.gI().isDoiThuong == 0) {
                mainGame.mainScreen.menu.btn_claimGift.changeImgTextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("img_avatar_ef"));
                mainGame.mainScreen.room.btn_claimGift.changeImgTextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("img_avatar_ef"));
            }
        } catch (Exception e) {
        }
        // After parsing, several follow-up requests are sent. The 9029 request goes only when
        // TELCO_CODE is non-zero, and the Firebase id only when it is not the empty string.
        // onUpdateVersionNew always sends byte 6. Their replies arrive later through other
        // callbacks in this class.
        SendData.onSendSmsSyntax();
        SendData.onGetTopGame();
        if (BaseInfo.gI().TELCO_CODE != 0) {
            SendData.onSendSms9029(BaseInfo.gI().TELCO_CODE);
        }
        mainGame.mainScreen.dialogWaitting.onHide();
        // roomId is forced to 2 before the MENU stage is shown. onListRoom later joins this room
        // unless onGameID has replaced it after a -99 marker.
        BaseInfo.gI().roomId = 2;
        if (!BaseInfo.gI().firebase_id.equals("")) {
            SendData.onSendFireBaseId(BaseInfo.gI().firebase_id);
        }
        SendData.onUpdateVersionNew((byte) 6);
        mainGame.mainScreen.setStage(MainScreen.StateGame.MENU);
        // When chargingStatus is false, soTinNhan is zeroed and two room buttons are hidden. The
        // zero also makes the unread-message prompt below skip.
        if (!BaseInfo.gI().chargingStatus) {
            BaseInfo.gI().soTinNhan = 0;
            mainGame.mainScreen.room.btn_voteGame.setVisible(false);
            mainGame.mainScreen.room.btn_inviteFb.setVisible(false);
        }
        // The prompt shows the soTinNhan count. dialogHomThu opens on tab 0 with allMess and
        // allEvent only when Res.onClickOk is true at dismiss time.
        if (BaseInfo.gI().soTinNhan > 0) {
            mainGame.mainScreen.dialogConfirm.onShow("Bạn có " + BaseInfo.gI().soTinNhan + " tin nhắn chưa đọc. Bạn có muốn đọc bây giờ không?", "", new ChildScrListener() {
                @Override
                public void onChildScrDismiss() {
                    if (Res.onClickOk) {
                        mainGame.mainScreen.dialogHomThu.onShow(BaseInfo.gI().allMess, BaseInfo.gI().allEvent, 0);
                    }
                }
            });
        }
    }

    @Override
    public void onLoginFail(int id, String info) {
        // Only ids 0 and 2 are handled. For any other id nothing happens, so the waiting dialog
        // stays on screen. Id 0 offers the forgotten-password dialog when confirmed; id 2 opens
        // dialogNhapSDT directly.
        switch (id) {
            case 0:
                mainGame.mainScreen.dialogWaitting.onHide();
                mainGame.mainScreen.dialogConfirm.onShow("Tài khoản hoặc mật khẩu không đúng. Bạn có muốn lấy lại mật khẩu không?", "ĐĂNG NHẬP THẤT BẠI", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        if (Res.onClickOk) {
                            mainGame.mainScreen.dialogForgetPass.onShow();
                        }
                    }
                });
                break;
            case 2:
                mainGame.mainScreen.dialogWaitting.onHide();
                mainGame.mainScreen.dialogNhapSDT.onShow();
                break;
        }
    }

    @Override
    public void onListRoom(Message message) {
        try {
            // A signed byte gives the room count. Each record has to be consumed in full (UTF
            // name, byte id, two longs, a short, a byte) so that the int after the list is read
            // from the right offset.
            int len = message.reader().readByte();
            for (int i = 0; i < len; i++) {
                RoomInfo r = new RoomInfo();
                r.setName(message.reader().readUTF());
                r.setId(message.reader().readByte());
                r.setMoney(message.reader().readLong());
                r.setNeedMoney(message.reader().readLong());
                r.setnUser(message.reader().readShort());
                r.setLevel(message.reader().readByte());
            }
            // typetableLogin is read after the room records, and then a join request goes out for
            // BaseInfo.roomId. An IOException anywhere above prints the trace and skips the join
            // request.
            BaseInfo.gI().typetableLogin = message.reader().readInt();
            SendData.onJoinRoom(BaseInfo.gI().roomId);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onListTable(int totalTB, Message message) {
        // listTable is cleared and refilled from the first block. Each record is a short id, three
        // bytes, three longs and a byte, 30 bytes in all. A failed read only skips that iteration,
        // and the loop goes on reading at whatever offset the reader reached.
        mainGame.listTable.clear();
        ArrayList<TableItem> temp = new ArrayList<>();
        for (int i = 0; i < totalTB; i++) {
            try {
                TableItem ctb = new TableItem();
                ctb.id = message.reader().readShort();
                ctb.status = message.reader().readByte();
                ctb.nUser = message.reader().readByte();
                ctb.lock = message.reader().readByte();
                ctb.money = message.reader().readLong();
                ctb.needMoney = message.reader().readLong();
                ctb.maxMoney = message.reader().readLong();
                ctb.maxUser = message.reader().readByte();
                mainGame.listTable.add(ctb);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        try {
            // The second block has an unsigned-short count, and its tables go straight into temp.
            // They bypass the empty-table filter below and end up ahead of the filtered tables
            // before the final sort.
            int totalTBC = message.reader().readUnsignedShort();
            for (int i = 0; i < totalTBC; i++) {
                TableItem ctb = new TableItem();
                ctb.id = message.reader().readShort();
                ctb.status = message.reader().readByte();
                ctb.nUser = message.reader().readByte();
                ctb.lock = message.reader().readByte();
                ctb.money = message.reader().readLong();
                ctb.needMoney = message.reader().readLong();
                ctb.maxMoney = message.reader().readLong();
                ctb.maxUser = message.reader().readByte();
                temp.add(ctb);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        // Sorting by ascending money makes tables with the same bet level contiguous. The filter
        // depends on this because it only compares each table with the previous bet level held in
        // muccuoc.
        Collections.sort(mainGame.listTable, sort_tang_dan_muccuoc);
        int dem5 = 0;
        int dem9 = 0;
        // MAX is the number of empty tables kept for each bet level and for each of the two size
        // classes: under 9 seats (dem5) and exactly 9 seats (dem9).
        int MAX = 1;
        if (mainGame.gameID == 1 || mainGame.gameID == 0 || mainGame.gameID == 2 || mainGame.gameID == 3 || mainGame.gameID == 6) {
            MAX = 1;
        }
        // muccuoc starts at the first table's money so the first table counts as the current
        // level; an empty list gives 0 and the loop does not run.
        long muccuoc = mainGame.listTable.isEmpty() ? 0 : mainGame.listTable.get(0).money;
        // Keep every occupied table, and at most MAX empty tables per bet level and table size
        for (int i = 0; i < mainGame.listTable.size(); i++) {
            try {
                // Occupied tables are always kept; when one starts a new money level, both
                // counters reset. Example with MAX 1 and money-sorted empty tables (100, 5 seats),
                // (100, 5 seats), (100, 9 seats), (200, 5 seats): the first is kept (dem5 1), the
                // second dropped (dem5 2), the third kept (dem9 1), and the fourth resets counters
                // and is kept, giving three tables.
                if (mainGame.listTable.get(i).nUser != 0) {
                    temp.add(mainGame.listTable.get(i));
                    if (mainGame.listTable.get(i).money != muccuoc) {
                        dem5 = 0;
                        dem9 = 0;
                    }
                    muccuoc = mainGame.listTable.get(i).money;
                } else {
                    if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser < 9) {
                        if (++dem5 <= MAX) {
                            temp.add(mainGame.listTable.get(i));
                            muccuoc = mainGame.listTable.get(i).money;
                        }
                    } else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser == 9) {
                        if (++dem9 <= MAX) {
                            temp.add(mainGame.listTable.get(i));
                            muccuoc = mainGame.listTable.get(i).money;
                        }
                    } else if (mainGame.listTable.get(i).money != muccuoc) {
                        dem5 = 0;
                        dem9 = 0;
                        if (mainGame.listTable.get(i).maxUser < 9) {
                            if (++dem5 <= MAX) {
                                temp.add(mainGame.listTable.get(i));
                                muccuoc = mainGame.listTable.get(i).money;
                            }
                        } else if (mainGame.listTable.get(i).maxUser == 9) {
                            if (++dem9 <= MAX) {
                                temp.add(mainGame.listTable.get(i));
                                muccuoc = mainGame.listTable.get(i).money;
                            }
                        }
                    }
                    // muccuoc moves to this table's money even when the table was dropped, so the
                    // next comparison is always against the latest level seen.
                    muccuoc = mainGame.listTable.get(i).money;
                }
            } catch (Exception e) {

            }
        }
        // listTable now holds temp: the second-block tables first, then the filtered tables in
        // money order. Since Collections.sort is stable, tables that tie in the sort below keep
        // this order.
        mainGame.listTable.clear();
        mainGame.listTable.addAll(temp);

        // type_sort 1 orders by id, 2 by money and 3 by nUser, and each has its own descending
        // flag. Any other value leaves the order produced by the filter.
        switch (BaseInfo.gI().type_sort) {
            case 1:
                if (BaseInfo.gI().sort_giam_dan_bancuoc) {
                    Collections.sort(mainGame.listTable, sort_giam_dan_bancuoc);
                } else {
                    Collections.sort(mainGame.listTable, sort_tang_dan_bancuoc);
                }
                break;
            case 2:
                if (BaseInfo.gI().sort_giam_dan_muccuoc) {
                    Collections.sort(mainGame.listTable, sort_giam_dan_muccuoc);
                } else {
                    Collections.sort(mainGame.listTable, sort_tang_dan_muccuoc);
                }
                break;
            case 3:
                if (BaseInfo.gI().sort_giam_dan_nguoichoi) {
                    Collections.sort(mainGame.listTable, sort_giam_dan_songuoi);
                } else {
                    Collections.sort(mainGame.listTable, sort_tang_dan_songuoi);
                }
                break;
        }

        // The waiting dialog is hidden immediately. The stage switch and scroll pane are posted to
        // the render thread, and the runnable reads mainGame.listTable when it runs, not when it
        // is posted.
        mainGame.mainScreen.dialogWaitting.onHide();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                mainGame.mainScreen.setStage(MainScreen.StateGame.ROOM);
                mainGame.mainScreen.room.createScollPane(mainGame.listTable);
            }
        });
    }

    @Override
    public void onJoinGame(Message message) {
        // Resets the table sort to ascending money, the same defaults as login. onGameID and
        // onListRoom then read from the same message reader in sequence, so the game-id fields
        // must come before the room list, and this call order must stay.
        BaseInfo.gI().sort_giam_dan_muccuoc = false;
        BaseInfo.gI().type_sort = 2;
        BaseInfo.gI().sort_giam_dan_bancuoc = false;
        onGameID(message);
        onListRoom(message);
    }

    @Override
    public void onReadEvent(int idEvent) {
    }

    @Override
    public void onUserJoinTable(int tbid, String nick, String displayname, String link_avatar, int idAvata, byte pos, long money, long folowmoney, int level) {
        // The seat byte is stored as both posServer and pos. A seated player maps the new player
        // relative to players[0].serverPos. A viewer passes the raw server position to
        // setPlayerInfoView.
        PlayerInfo pl = new PlayerInfo();
        pl.nick = nick;
        pl.displayname = displayname;
        pl.link_avatar = link_avatar;
        pl.idAvata = idAvata;
        pl.money = money;
        pl.posServer = pos;
        pl.pos = pos;
        pl.folowMoney = folowmoney;
        pl.level_vip = level;
        BaseInfo.gI().startVaobanAudio();
        if (!BaseInfo.gI().isView) {
            mainGame.mainScreen.curentCasino.setPlayerInfo(pl, mainGame.mainScreen.curentCasino.players[0].serverPos);
        } else {
            mainGame.mainScreen.curentCasino.setPlayerInfoView(pl, pl.posServer);
        }
    }

    @Override
    public void onUserExitTable(int idTb, String master, String nick) {
        // When the exiting nick is the local player, the table is fully torn down and the stage
        // returns to backState. isMauBinh is cleared only when the current casino is a
        // MauBinhStage, an open chat is hidden, and auto-out-table is switched off.
        if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
            mainGame.mainScreen.curentCasino.isExit = true;
            mainGame.mainScreen.curentCasino.resetData();
            mainGame.mainScreen.curentCasino.resetGameChan();
            mainGame.mainScreen.dialogWaitting.onHide();
            if (mainGame.mainScreen.curentCasino instanceof MauBinhStage) {
                BaseInfo.gI().isMauBinh = false;
            }
            mainGame.mainScreen.setStage(mainGame.mainScreen.backState);
            if (mainGame.mainScreen.curentCasino.chat.isShow) {
                mainGame.mainScreen.curentCasino.chat.onHide();
            }
            MainInfo.setAutoOutTable(false);
        } else {
            try {
                // Another player's exit is posted to the render thread. It removes that player,
                // then stores the new master both in masterID and through setMaster.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("vao day");
                        mainGame.mainScreen.curentCasino.removePlayer(nick);
                        mainGame.mainScreen.curentCasino.masterID = master;
                        mainGame.mainScreen.curentCasino.setMaster(master);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onUserExitRoom(int in_out, String nick) {
    }

    @Override
    public void onJoinRoomSuccess(String nick) {
    }

    @Override
    public void onJoinRoom(byte roomID) {
        // Records the joined room id for later requests and invite labels, and closes dialogs with
        // disableAllDialog2.
        mainGame.mainScreen.dialogWaitting.onHide();
        BaseInfo.gI().roomId = roomID;
        mainGame.mainScreen.disableAllDialog2();
    }

    @Override
    public void onJoinTableSuccess(Message message) {
        // Dialogs are closed before the casino handles the join so its UI is not left under them.
        // The waiting dialog is hidden only after the casino has processed the message.
        mainGame.mainScreen.disableAllDialog2();
        mainGame.mainScreen.curentCasino.onJoinTableSuccess(message);
        mainGame.mainScreen.dialogWaitting.onHide();
    }

    @Override
    public void onJoinTableFail(String info) {
        // The dismiss callback sends onOutView whichever button was chosen, because it does not
        // check Res.onClickOk.
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShow(info + ". Bạn có muốn nạp thêm xu không?", "", new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                SendData.onOutView();
            }
        });
    }

    @Override
    public void onGetCard(int card) {

    }

    @Override
    public void onEatCard(int card) {
    }

    @Override
    public void onAvatarMe(String nick, int idAvatar) {

    }

    @Override
    public void onBuyAvatarFail(String info) {
    }

    @Override
    public void onBuyAvatarSuccess(int id) {
    }

    @Override
    public void onListAvatar(Message message) {
    }

    @Override
    public void onProfile(Message msg) {
        try {
            // Fields are read strictly in server order, and the profile goes into the shared
            // BaseInfo.mainInfo. email_sdt is read in the middle of the stream and split
            // afterwards.
            BaseInfo.gI().mainInfo.nick = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.userID = msg.reader().readLong();
            BaseInfo.gI().mainInfo.money = msg.reader().readLong();
            BaseInfo.gI().mainInfo.name = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.displayname = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.link_Avatar = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.idAvata = msg.reader().readInt();
            BaseInfo.gI().mainInfo.exp = msg.reader().readLong();
            BaseInfo.gI().mainInfo.score_vip = msg.reader().readLong();
            BaseInfo.gI().mainInfo.total_money_charging = msg.reader().readLong();
            BaseInfo.gI().mainInfo.total_time_play = msg.reader().readLong();
            BaseInfo.gI().mainInfo.soLanThang = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.soLanThua = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.soTienMax = msg.reader().readLong();
            BaseInfo.gI().mainInfo.soGDThanhCong = msg.reader().readInt();
            String email_sdt = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.gioitinh = msg.reader().readByte();
            BaseInfo.gI().mainInfo.isVIP = msg.reader().readByte();
            BaseInfo.gI().mainInfo.phoneNumber = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.level_vip = msg.reader().readByte();
            // Only the part before the first '*' becomes dangnhapgannhat. With no '*', the whole
            // string is used.
            String parts[] = email_sdt.split("\\*");
            BaseInfo.gI().mainInfo.dangnhapgannhat = parts[0];
            // soLanThang is a comma list of name-count pairs joined by '-', and the counts after
            // the first '-' are summed; for example "a-3,b-5" gives 8. An entry without '-' throws
            // ArrayIndexOutOfBoundsException and a non-numeric count throws NumberFormatException.
            // Neither is an IOException, so this catch lets them through.
            String listthang[] = BaseInfo.gI().mainInfo.soLanThang.split(",");
            int thang = 0;
            for (int i = 0; i < listthang.length; i++) {
                thang += Integer.parseInt(listthang[i].split("-")[1]);
            }
            BaseInfo.gI().mainInfo.tongvanthang = thang;
            // soLanThua is summed the same way into tongvanthua, with the same format
            // requirements.
            String listthua[] = BaseInfo.gI().mainInfo.soLanThua.split(",");
            int thua = 0;
            for (int i = 0; i < listthua.length; i++) {
                thua += Integer.parseInt(listthua[i].split("-")[1]);
            }
            BaseInfo.gI().mainInfo.tongvanthua = thua;
            // moneyFree comes after the stats strings. The three stages refresh their player info
            // only after all of these fields are set. The final rank long is read to consume the
            // rest of the record.
            BaseInfo.gI().mainInfo.moneyFree = msg.reader().readLong();
            mainGame.mainScreen.room.initInfoPlayer();
            mainGame.mainScreen.menu.initInfoPlayer();
            mainGame.mainScreen.vipFreeStage.initInfoPlayer();
            mainGame.ui.trackLogin(BaseInfo.gI().mainInfo.userID);
            long rank = msg.reader().readLong();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddNickSucCess(String nick) {
    }

    @Override
    public void onAddNickFail(String nick) {
    }

    @Override
    public void onTopPlayer(Message message) {
    }

    @Override
    public void onStartFail(String info) {
        // For stages that have a master, btn_batdau is made visible again after the failure notice
        // is shown.
        mainGame.mainScreen.dialogThongBao.onShow(info);
        if (mainGame.mainScreen.curentCasino instanceof HasMasterStage) {
            ((HasMasterStage) mainGame.mainScreen.curentCasino).btn_batdau.setVisible(true);
        }

    }

    @Override
    public void onStartSuccess(Message message) {
        try {
            // readLength checks the int count against the bytes still available, at one byte per
            // card; 13 cards need at least 13 bytes. Cards are copied as signed bytes into an int
            // array.
            int size = readLength(message, message.reader().readInt(), 1);
            byte[] cardBytes = new byte[size];
            message.reader().readFully(cardBytes, 0, size);
            int[] cardHand = new int[cardBytes.length];
            for (int i = 0; i < cardBytes.length; i++) {
                cardHand[i] = cardBytes[i];
            }
            // The name count is a byte checked at two bytes per entry, the minimum size of a UTF
            // string's length prefix; 4 names need at least 8 bytes available.
            int size1 = readLength(message, message.reader().readByte(), 2);
            String[] playingName = new String[size1];
            for (int i = 0; i < size1; i++) {
                playingName[i] = message.reader().readUTF();
            }
            // startTableOk gets the same message, so it reads whatever follows the names. isStart
            // and isPlaying are set only after it returns without an IOException.
            mainGame.mainScreen.curentCasino.startTableOk(cardHand, message, playingName);
            mainGame.mainScreen.curentCasino.isStart = true;
            mainGame.mainScreen.curentCasino.isPlaying = true;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStartForView(Message message) {
        try {
            // Unlike onStartSuccess, the count byte is not passed through readLength, and every
            // exception is swallowed without a trace.
            int size = message.reader().readByte();
            String[] playingName = new String[size];
            for (int i = 0; i < size; i++) {
                playingName[i] = message.reader().readUTF();
            }
            mainGame.mainScreen.curentCasino.onStartForView(playingName, message);
        } catch (Exception e) {

        }
    }

    @Override
    public void onSetTurn(Message message) {
        try {
            // Only the nick is read here; setTurn receives the message to read its own remaining
            // fields.
            String nick = message.reader().readUTF();
            mainGame.mainScreen.curentCasino.setTurn(nick, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFireCard(String nick, String turnname, int[] card) {
        mainGame.mainScreen.curentCasino.onFireCard(nick, turnname, card);
    }

    @Override
    public void onFireCT(String nick, int[] pos) {
    }

    @Override
    public void onFireCardFail() {
        mainGame.mainScreen.curentCasino.onFireCardFail();
    }

    @Override
    public void onGetCardNocFail() {
    }

    @Override
    public void onGetCardNocSuccess(String nick, int card) {
        mainGame.mainScreen.curentCasino.onGetCardNocSuccess(nick, card);
    }

    @Override
    public void onEatCardFail() {
    }

    @Override
    public void onEatCardSuccess(String from, String to, int card) {
        mainGame.mainScreen.curentCasino.onEatCardSuccess(from, to, card);
    }

    @Override
    public void onBalanceCard(String from, String to, int card) {
        mainGame.mainScreen.curentCasino.onBalanceCard(from, to, card);
    }

    @Override
    public void onReady(Message message) {
        try {
            // A status of -1 shows a notice. Its dismiss shows the waiting dialog and leaves as a
            // viewer (onOutView) or as a seated player (onOutTable), depending on BaseInfo.isView.
            int status = message.reader().readShort();
            if (status == -1) {
                mainGame.mainScreen.dialogThongBao.onShow("Mức cược bàn đã thay đổi. Bạn không đủ tiền để tiếp tục chơi. Vui lòng nạp thêm xu.", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        mainGame.mainScreen.dialogWaitting.onShow();
                        if (BaseInfo.gI().isView) {
                            SendData.onOutView();
                        } else {
                            SendData.onOutTable();
                        }
                    }
                });
            } else {
                // For any other status a byte count follows, then nick and boolean pairs.
                // getPlayer returns -1 for nicks not on a seat, and those pairs only matter when
                // the nick is the local player's.
                int totalReady = message.reader().readByte();

                for (int i = 0; i < totalReady; i++) {
                    String nick = message.reader().readUTF();
                    boolean ready = message.reader().readBoolean();
                    int pl = mainGame.mainScreen.curentCasino.getPlayer(nick);
                    if (pl != -1) {
                        // A ready player's seat is reset with 3f before setReady, so data from the
                        // previous round is cleared for players who are ready again.
                        if (ready) {
                            mainGame.mainScreen.curentCasino.players[pl].resetData(3f);
                        }
                        mainGame.mainScreen.curentCasino.players[pl].setReady(ready);
                    }
                    // When the local player is not ready, only games 0, 1, 6 and 11 show
                    // btn_sansang and close dialogs. When the local player is ready, all table
                    // buttons are disabled.
                    if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
                        if (!ready) {
                            if (mainGame.gameID == 0 || mainGame.gameID == 1 || mainGame.gameID == 6 || mainGame.gameID == 11) {
                                mainGame.mainScreen.curentCasino.btn_sansang.setVisible(true);
                                mainGame.mainScreen.disableAllDialog();
                            }
                        } else {
                            mainGame.mainScreen.curentCasino.disableAllBtnTable();
                        }
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }


    }

    @Override
    public void onListUserInRoom(Message message) {

    }

    @Override
    public void onInfoU(String nick) {
    }

    @Override
    public void onInfoMom(String nick) {
    }

    @Override
    public void onAttachCard(String from, String to, int[] cards, int[] cardsgui) {
        mainGame.mainScreen.curentCasino.onAttachCard(from, to, cards, cardsgui);
    }

    @Override
    public void onAllCardPlayerFinish(Message message) {
        try {
            String nick = message.reader().readUTF();
            // Same card format as onStartSuccess: an int count checked at one byte each, then raw
            // card bytes widened to int.
            int size = readLength(message, message.reader().readInt(), 1);
            byte[] cardBytes = new byte[size];
            message.reader().readFully(cardBytes, 0, size);
            int[] card = new int[cardBytes.length];
            for (int i = 0; i < cardBytes.length; i++) {
                card[i] = cardBytes[i];
            }
            mainGame.mainScreen.curentCasino.allCardFinish(nick, card);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFinishGame(Message message) {
        mainGame.mainScreen.curentCasino.onFinishGame(message);
    }

    @Override
    public void onDropPhomSuccess(String nick, int[] arrayPhom) {
        mainGame.mainScreen.curentCasino.onDropPhomSuccess(nick, arrayPhom);
    }

    @Override
    public void onDropPhomFail() {
    }

    @Override
    public void onInvite(String nickInvite, String displayNameInvite, byte gameid, short tblid, long money, long minMoney, long maxMoney, byte roomID) {
        // Invites for room 1 are ignored entirely, and roomIdFromInvite is not updated for them.
        // Game ids not listed in the switch get an empty game name.
        if (roomID != 1) {
            String gameName = "";
            switch (gameid) {
                case 0:
                    gameName = "Game Phỏm";
                    break;
                case 1:
                    gameName = "Game Tiến Lên Miền Nam";
                    break;
                case 2:
                    gameName = "Game Xito";
                    break;
                case 3:
                    gameName = "Game Mậu Binh";
                    break;
                case 4:
                    gameName = "Game Ba Cây";
                    break;
                case 5:
                    gameName = "Game Liêng";
                    break;
                case 6:
                    gameName = "Game Sâm";
                    break;
                case 8:
                    gameName = "Game Poker";
                    break;
                case 9:
                    gameName = "Game Xóc Đĩa";
                    break;
                case 11:
                    gameName = "Game Tiến Lên Miền Nam solo";
                    break;
                case 13:
                    gameName = "Game Chắn";
                    break;
            }
            // The prompt appears only when invites are accepted (isNhanLoiMoiChoi) and neither
            // dialogNapTien nor dialogConfirm3 is showing. Otherwise the invite is dropped, but
            // roomIdFromInvite below is still overwritten.
            if (BaseInfo.gI().isNhanLoiMoiChoi) {
                String roomVipFree;
                // Room 2 labels the stake " Xu"; every other room id labels it " Chip".
                if (roomID == 2) {
                    roomVipFree = " Xu";
                } else {
                    roomVipFree = " Chip";
                }
                if (!mainGame.mainScreen.dialogNapTien.isShowing && !mainGame.mainScreen.dialogConfirm3.isShowing) {
                    // The display name is shown when it is not empty; otherwise the inviter's nick
                    // is used.
                    mainGame.mainScreen.dialogConfirm3.onShow((!displayNameInvite.equals("") ? displayNameInvite : nickInvite) + " mời bạn chơi " + gameName + ", mức cược là " + money + roomVipFree + ", bạn có đồng ý không?", new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            if (Res.onClickOk) {
                                // moneyNeedTable is set to minMoney before either path. Games 8, 2
                                // and 5 open dialogRutTien with the min and max amounts instead of
                                // accepting straight away. Other games send the accept with -1L
                                // and show the waiting dialog.
                                BaseInfo.gI().moneyNeedTable = minMoney;
                                if (gameid != 8 && gameid != 2 && gameid != 5) {
                                    SendData.onAcceptInviteFriend(gameid, tblid, -1L);
                                    mainGame.mainScreen.dialogWaitting.onShow();
                                    mainGame.mainScreen.dialogConfirm3.onHide();
                                } else {
                                    mainGame.mainScreen.dialogRutTien.onShow(minMoney, maxMoney, 1, tblid, roomID, gameid, 0);
                                }
                            }
                        }
                    });
                }
            }
            BaseInfo.gI().roomIdFromInvite = roomID;
        }
    }

    @Override
    public void onNotInvite(String nickInvite) {
    }

    @Override
    public void onResponseInviteOK(String nick) {
    }

    @Override
    public void onResponseRefusetInvite(String nick) {
    }

    @Override
    public void onBaoBinh(Message message) {
    }

    @Override
    public void onRegSuccess() {
        // The account is saved before Login is called, so the login that follows uses the
        // credentials just registered.
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.toast2.showToast("Chúc Mừng bạn đã đăng ký thành công !", 3);
        mainGame.mainScreen.login.SaveAcc();
        mainGame.mainScreen.disableAllDialog();
        mainGame.mainScreen.login.Login();
    }

    @Override
    public void onRegFail(String info) {
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogThongBao.onShow(info);
    }

    @Override
    public void onReceiveCapcha(byte arrByteImage) {

    }

    @Override
    public void onKickFail() {
    }

    @Override
    public void onKickOK() {
        // Hiding first makes the kick notice replace any notice that is already open instead of
        // queuing behind it.
        mainGame.mainScreen.dialogThongBao.onHide();
        mainGame.mainScreen.dialogThongBao.onShow("Bạn bị đuổi khỏi bàn chơi!");
    }

    @Override
    public void onSysKick() {
        mainGame.mainScreen.dialogConfirm.onHide();
        // Payment tab choice: IAP when getStatusHideThanhToan is false, the card tab otherwise.
        // The same rule is repeated in onGetMoney, onJoinTablePlayFail and onShowEnoughtMoney.
        mainGame.mainScreen.dialogConfirm.onShow("Tài khoản của bạn không đủ xu để chơi tiếp.\n Bạn có muốn nạp thêm xu?", "", new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                if (Res.onClickOk) {
                    mainGame.mainScreen.dialogNapTien.onHide();
                    if (!BaseInfo.getStatusHideThanhToan()) {
                        mainGame.mainScreen.dialogNapTien.onShow(GroupNapTien2.TAB_IAP);
                    } else {
                        mainGame.mainScreen.dialogNapTien.onShow(GroupNapTien2.TAB_NAPTHE);
                    }
                }
            }
        });
    }

    @Override
    public void onViewFail() {
    }

    @Override
    public void onUpdateWaittingRoom(int totalRoom, Message message) {
    }

    @Override
    public void onChatMessage(String nick, String msg, boolean out, String nickname) {
        mainGame.mainScreen.curentCasino.onMsgChat(nick, msg, nickname);
    }

    @Override
    public void onUpdateVersion(String version, String link, String decription) {
    }

    @Override
    public void onMuaLieng(String info) {
        // Two listeners are passed: the first sends onMuaLieng and the second only hides the
        // confirm dialog.
        mainGame.mainScreen.dialogConfirm.onShow(info, "Mua Liêng", new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                SendData.onMuaLieng();
            }
        }, new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                mainGame.mainScreen.dialogConfirm.onHide();
            }
        });
    }

    @Override
    public void onUpdateProfile(int code, String info) {
        mainGame.mainScreen.dialogThongBao.onShow("Cập nhật thông tin cá nhân thành công");
    }

    @Override
    public void onLoginfirst(Message message) {
        try {
            // Type 0 asks for a phone number and -1 shows a failure notice. Type 1 reads avatar
            // id, display name, gender byte and phone, then refreshes the room stage. Any other
            // type only hides the waiting dialog.
            byte type = message.reader().readByte();
            mainGame.mainScreen.dialogWaitting.onHide();
            if (type == 0) {
                mainGame.mainScreen.dialogNhapSDT.onShow();
            } else if (type == -1) {
                // thất bại
                mainGame.mainScreen.dialogThongBao.onShow("Không thành công");
            } else if (type == 1) {
                // thành công
                if (mainGame.mainScreen.dialogNhapSDT.isShowing) {
                    mainGame.mainScreen.dialogNhapSDT.onHide();
                }
                BaseInfo.gI().mainInfo.idAvata = message.reader().readInt();
                BaseInfo.gI().mainInfo.displayname = message.reader().readUTF();
                BaseInfo.gI().mainInfo.gioitinh = message.reader().readByte();
                BaseInfo.gI().mainInfo.phoneNumber = message.reader().readUTF();
                mainGame.mainScreen.room.initInfoPlayer();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFriendList(Message message) {
    }

    @Override
    public void onInboxMessage(Message message) {
        try {
            // allMess is always cleared. Messages are read only when chargingStatus is true;
            // otherwise the payload is left unread and the list stays empty.
            BaseInfo.gI().allMess.clear();
            if (BaseInfo.gI().chargingStatus) {
                int total = message.reader().readInt();
                BaseInfo.gI().sizeMessage = total;
                for (int i = 0; i < total; i++) {
                    MessInfo info = new MessInfo();
                    info.id = message.reader().readInt();
                    info.guitu = message.reader().readUTF();
                    info.guiLuc = message.reader().readUTF();
                    info.noiDung = message.reader().readUTF();
                    info.isread = message.reader().readByte();
                    BaseInfo.gI().allMess.add(info);
                }
            }
            mainGame.mainScreen.dialogWaitting.onHide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendMessage(Message message) {
    }

    @Override
    public void onDelMessage(Message message) {
    }

    /**
     * The count never goes below 0. The icon and label, on the menu and in the room, are shown
     * while it stays above 0.
     */
    @Override
    public void onReadMessage(Message message) {
        if (BaseInfo.gI().soTinNhan > 0) {
            BaseInfo.gI().soTinNhan--;
        }
        // Both branches set the label text, so after the last read the hidden labels hold "0".
        if (BaseInfo.gI().soTinNhan > 0) {
            mainGame.mainScreen.menu.iconUnread.setVisible(true);
            mainGame.mainScreen.menu.lblUnread.setText("" + BaseInfo.gI().soTinNhan);
            mainGame.mainScreen.menu.lblUnread.setVisible(true);
            mainGame.mainScreen.room.iconUnread.setVisible(true);
            mainGame.mainScreen.room.lblUnread.setText("" + BaseInfo.gI().soTinNhan);
            mainGame.mainScreen.room.lblUnread.setVisible(true);
        } else {
            mainGame.mainScreen.menu.iconUnread.setVisible(false);
            mainGame.mainScreen.menu.lblUnread.setText("" + BaseInfo.gI().soTinNhan);
            mainGame.mainScreen.menu.lblUnread.setVisible(false);
            mainGame.mainScreen.room.iconUnread.setVisible(false);
            mainGame.mainScreen.room.lblUnread.setText("" + BaseInfo.gI().soTinNhan);
            mainGame.mainScreen.room.lblUnread.setVisible(false);
        }
    }

    @Override
    public void onUnReadMessage(Message messge) {
        try {
            // The count is stored in the nMail field and then in soTinNhan. It is forced to 0 when
            // chargingStatus is false. The menu icon and label are only shown for a positive
            // count; a zero count leaves them as they are.
            nMail = messge.reader().readInt();
            if (!BaseInfo.gI().chargingStatus) {
                nMail = 0;
            }
            BaseInfo.gI().soTinNhan = nMail;

            if (nMail > 0) {
                mainGame.mainScreen.menu.iconUnread.setVisible(true);
                mainGame.mainScreen.menu.lblUnread.setText("" + nMail);
                mainGame.mainScreen.menu.lblUnread.setVisible(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGameID(Message message) {
        try {
            // A first byte of -99 is a marker: the real game id byte follows, then a UTF string
            // that is read and skipped, then a room id byte that replaces BaseInfo.roomId.
            // Exceptions are swallowed, and the switch below still runs with whatever gameID
            // holds.
            mainGame.gameID = message.reader().readByte();
            if (mainGame.gameID == -99) {
                mainGame.gameID = message.reader().readByte();
                message.reader().readUTF();
                BaseInfo.gI().roomId = message.reader().readByte();
            }
        } catch (Exception e) {

        }
        // Each game id sets the card drawing type and the second handler for its table messages;
        // for example, id 4 uses card type 0 with TLMNHandler. Id 3 changes the card type but
        // keeps the previous second handler, id 13 changes the handler but keeps the card type,
        // and unlisted ids change neither.
        switch (mainGame.gameID) {
            case 0:
                Card.setCardType(0);
                ProcessHandler.setSecondHandler(PHandler.getInstance());
                break;
            case 1:
                Card.setCardType(1);
                ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
                break;

            case 2:
                Card.setCardType(0);
                ProcessHandler.setSecondHandler(XiToHandler.getInstance());
                break;
            case 3:
                Card.setCardType(1);
                break;
            case 4:
                Card.setCardType(0);
                ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
                break;
            case 5:
                Card.setCardType(0);
                ProcessHandler.setSecondHandler(XiToHandler.getInstance());
                break;
            case 6:
                Card.setCardType(1);
                ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
                break;

            case 8:
                Card.setCardType(1);
                ProcessHandler.setSecondHandler(XiToHandler.getInstance());
                break;
            case 11:
                Card.setCardType(1);
                ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
                break;
            case 13:
                ProcessHandler.setSecondHandler(ChanHandler.getInstance());
                break;
        }
    }

    @Override
    public void onPass() {
    }

    @Override
    public void onMessageServer(String info) {
        // Both dialogs are hidden so the server text shows alone. Behaviour depends on the text
        // itself: a message containing "đã đuổi" sets isDuoi, which onUpdateRoom clears. Changing
        // the server wording disables these branches.
        mainGame.mainScreen.dialogThongBao.onHide();
        mainGame.mainScreen.dialogWaitting.onHide();
        if (info.contains("đã đuổi")) {
            mainGame.mainScreen.isDuoi = true;
        }
        mainGame.mainScreen.dialogThongBao.onShow(info);
        // Only an exact match of this string sends the player back to LOGIN, and only when the
        // current stage is not already a LoginStage.
        if (info.equals("Tài khoản hoặc mật khẩu không đúng")) {
            if (!(mainGame.mainScreen.currenStage instanceof LoginStage)) {
                mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
            }
        }
        if (info.contains("tiền kích hoạt tài khoản!")) {
            mainGame.mainScreen.dialogThongTin.showActive(false);
        }
    }

    @Override
    public void onMoneyFree(long money, byte vip) {
        mainGame.mainScreen.dialogThongBao.onHide();
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogGiftMoney.onShow(money, vip);
    }

    @Override
    public void onRankUser(String nick, int rank) {

    }

    @Override
    public void onStoreAvatar(Message msg) {
    }

    @Override
    public void onUseItem(int idItem) {
    }

    @Override
    public void onDelItem(int idItem) {
    }

    @Override
    public void onActive(Message msg) {
        try {
            // isActive is set here, which also keeps onTop from opening dialogHomThu on its own
            // afterwards. The three strings are read into Res for the confirm dialog and for the
            // SMS it sends.
            BaseInfo.gI().isActive = true;
            BaseInfo.gI().showActive = true;
            Res.NOTI_ACTIVE = msg.reader().readUTF();
            Res.SMS_ACTIVE = msg.reader().readUTF();
            Res.PHONE_ACTIVE = msg.reader().readUTF();
            BaseInfo.gI().isShowEvent = true;
            // Java evaluates && before ||, so the dialog opens when PHONE_ACTIVE is non-empty and
            // updateType is not 0, or when updateType is not 1 and the current stage passes both
            // instanceof tests.
            if (!Res.PHONE_ACTIVE.equals("") && mainGame.updateType != 0 || mainGame.updateType != 1 && mainGame.mainScreen.currenStage instanceof MenuStage && mainGame.mainScreen.currenStage instanceof RoomStage) {
                mainGame.mainScreen.dialogConfirm.onShow(Res.NOTI_ACTIVE, "", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        // Confirming sends the activation SMS through mainGame.ui and clears
                        // isShowEvent.
                        if (Res.onClickOk) {
                            mainGame.ui.onSendSMS(Res.SMS_ACTIVE, Res.PHONE_ACTIVE);
                            BaseInfo.gI().isShowEvent = false;
                        }
                    }
                }, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        // The second listener opens dialogHomThu on tab 1 at most once per run:
                        // Res.IS_ACTIVE is set after the first time and blocks later calls.
                        if (!Res.onClickOk && !Res.IS_ACTIVE) {
                            mainGame.mainScreen.dialogHomThu.onShow(BaseInfo.gI().allMess, BaseInfo.gI().allEvent, 1);
                            Res.IS_ACTIVE = true;
                            BaseInfo.gI().isShowEvent = false;
                        }
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMsgChat(String from, String msg) {
    }

    @Override
    public void onSetMoneyTable(long money) {
        mainGame.mainScreen.curentCasino.onSetMoneyTable(money);
    }

    @Override
    public void onDetailUser(Message message) {
        try {
            // The other player's details go into a new MainInfo, so BaseInfo.mainInfo is not
            // touched. The field order differs from onProfile: dangnhapgannhat is read directly
            // and the avatar fields come later.
            MainInfo m = new MainInfo();
            m.nick = message.reader().readUTF();
            m.userID = message.reader().readLong();
            m.money = message.reader().readLong();
            m.name = message.reader().readUTF();
            m.displayname = message.reader().readUTF();
            m.exp = message.reader().readLong();
            m.score_vip = message.reader().readLong();
            m.total_money_charging = message.reader().readLong();
            m.total_time_play = message.reader().readLong();
            m.soLanThang = message.reader().readUTF();
            m.soLanThua = message.reader().readUTF();
            m.soTienMax = message.reader().readLong();
            m.soGDThanhCong = message.reader().readInt();
            m.dangnhapgannhat = message.reader().readUTF();
            m.link_Avatar = message.reader().readUTF();
            m.idAvata = message.reader().readInt();
            m.gioitinh = message.reader().readByte();
            m.level_vip = message.reader().readByte();
            m.moneyFree = message.reader().readLong();
            // The dialog is hidden and reopened so an already open info dialog shows the new
            // player. The trailing rank long is read after the dialog has been shown.
            mainGame.mainScreen.dialogThongTin.onHide();
            mainGame.mainScreen.dialogThongTin.onShow(m);
            long rank = message.reader().readLong();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInfoSMS(Message message) {
        try {
            // The byte is stored in isCharging, but exactly two entries are always read whatever
            // its value.
            int len = message.reader().readByte();
            BaseInfo.gI().isCharging = len;
            for (int i = 0; i < 2; i++) {
                String name = message.reader().readUTF();
                String syntax = message.reader().readUTF();
                short port = message.reader().readShort();
                // The slot comes from the hundreds digit of the port. For port 8699, 8699 % 1000
                // is 699 and 699 / 100 is 6, so the entry fills syntax10/port10; a digit of 7
                // fills syntax15/port15. Any other digit falls back to position: the first entry
                // fills the 10 slot and the second the 15 slot.
                int type = port % 1000 / 100;
                if (type == 6) {
                    BaseInfo.gI().syntax10 = syntax;
                    BaseInfo.gI().port10 = port + "";
                } else if (type == 7) {
                    BaseInfo.gI().syntax15 = syntax;
                    BaseInfo.gI().port15 = port + "";
                } else {
                    if (i == 0) {
                        BaseInfo.gI().syntax10 = syntax;
                        BaseInfo.gI().port10 = port + "";
                    } else {
                        BaseInfo.gI().syntax15 = syntax;
                        BaseInfo.gI().port15 = port + "";
                    }
                }

            }
            // The link and int are read only to consume the end of the payload.
            String linkCharging = message.reader().readUTF();
            int type = message.reader().readInt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSetNewMaster(String nick) {
        // Master changes and the betting events below are passed to the current casino stage
        // unchanged; each stage reads any extra fields from the message itself.
        mainGame.mainScreen.curentCasino.setMaster(nick);
    }

    @Override
    public void onNickCuoc(long moneyInPot, long soTienTo, long moneyBoRa, String nick, Message message) {
        mainGame.mainScreen.curentCasino.onNickCuoc(moneyInPot, soTienTo, moneyBoRa, nick, message);
    }

    @Override
    public void onNickCuocFail() {
    }

    @Override
    public void onNickTheo(long money, String nick, Message message) {
        mainGame.mainScreen.curentCasino.onHaveNickTheo(money, nick, message);
    }

    @Override
    public void onNickSkip(String nick, String turnName) {
        mainGame.mainScreen.curentCasino.onNickSkip(nick, turnName);
    }

    @Override
    public void onNickSkip(String nick, Message msg) {
        mainGame.mainScreen.curentCasino.onNickSkip(nick, msg);
    }

    @Override
    public void onAddMoreMoney(String nick, long money, long totalMoney) {

    }

    @Override
    public void onReceiveImageAvatar(Message msg) {
    }

    @Override
    public void onUpdateMoneyMessage(String readString, int isFree, long tienVip, long tienFree) {
        // Both balances are overwritten with the server values as given. No stage is refreshed
        // here, so labels update only when a stage next redraws its player info.
        BaseInfo.gI().mainInfo.money = tienVip;
        BaseInfo.gI().mainInfo.moneyFree = tienFree;
    }

    @Override
    public void onUpdateVersion(Message message) {
        try {
            // isUpdate is set before the type is read. Type 0 is optional: confirming opens
            // linkUpdate in the browser. Any other type forces the update.
            BaseInfo.gI().isUpdate = true;
            mainGame.updateType = message.reader().readByte();
            mainGame.linkUpdate = message.reader().readUTF();
            mainGame.mess = message.reader().readUTF();
            if (mainGame.updateType == 0) {
                mainGame.mainScreen.dialogConfirm.onShow(mainGame.mess, "", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        if (Res.onClickOk) {
                            Gdx.net.openURI(mainGame.linkUpdate);
                        }
                    }
                });
            } else if (mainGame.updateType != 0) {
                mainGame.mainScreen.dialogThongBao.onShow(mainGame.mess, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        // After opening the link, shutdown is posted to the render thread: the
                        // network closes, fonts and the asset manager are disposed, and the app
                        // exits.
                        Gdx.net.openURI(mainGame.linkUpdate);
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                NetworkUtil.GI().close();
                                if (mainGame != null) {
                                    FontManager.getInstance().disposeAll();
                                    mainGame.manager.dispose();
                                }
                                Gdx.app.exit();
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetPass(Message message) {
        try {
            mainGame.mainScreen.dialogWaitting.onHide();
            // Both strings are read before the dialog opens and are captured by the listener. The
            // SMS goes through mainGame.ui only when Res.onClickOk is true.
            String sms = message.reader().readUTF();
            String ds = message.reader().readUTF();
            mainGame.mainScreen.dialogConfirm.onShow("Chương trình sẽ gửi tin nhắn để lấy lại mật khẩu (phí 5000đ), bạn có đồng ý không?", "", new ChildScrListener() {
                @Override
                public void onChildScrDismiss() {
                    if (Res.onClickOk) {
                        mainGame.ui.onSendSMS(sms, ds);
                    }
                }
            });
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onReceiveAddNickChat(Message message) {
    }

    @Override
    public void onListInvite(Message msg) {
        try {
            // A total of 0 shows a notice with a no-op dismiss, and a negative total shows
            // nothing. A positive total reads that many name, display name and money entries for
            // dialogMoiBan. The waiting dialog is hidden in every case.
            short total = msg.reader().readShort();
            ArrayList<InProfile> listinfo = new ArrayList<>();
            mainGame.mainScreen.dialogWaitting.onHide();
            if (total == 0) {
                mainGame.mainScreen.dialogThongBao.onHide();
                mainGame.mainScreen.dialogThongBao.onShow("Tất cả người chơi đều đang bận!", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                });
            } else if (total > 0) {
                String moneyFreeVip;
                // The money suffix follows the currently joined roomId, not the invitee's room: 2
                // gives " Xu" and anything else " Chip".
                if (BaseInfo.gI().roomId == 2) {
                    moneyFreeVip = " Xu";
                } else {
                    moneyFreeVip = " Chip";
                }
                for (int i = 0; i < total; i++) {
                    String name = msg.reader().readUTF();
                    String displayname = msg.reader().readUTF();
                    long money = msg.reader().readLong();
                    listinfo.add(new InProfile(name, displayname, BaseInfo.formatMoney(money) + " " + moneyFreeVip, 0, false));
                }

                mainGame.mainScreen.dialogMoiBan.onShow(listinfo);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetListXS(Message message) {
    }

    @Override
    public void onGetListInfoXS(Message message) {
    }

    @Override
    public void onThongKe(Message message) {
    }

    @Override
    public void onSoiCau(Message message) {
    }

    @Override
    public void onCuocQuaySo(Message message) {
    }

    @Override
    public void onStartQuaySo(Message message) {
    }

    @Override
    public void onFightCaro(Message message) {
    }

    @Override
    public void onCapNhatXSFail(Message message) {
    }

    @Override
    public void onInfoPockerTbale(Message message) {
        // These poker table events are handed to the current casino stage, which reads the message
        // itself.
        mainGame.mainScreen.curentCasino.onInfo(message);
    }

    @Override
    public void onAddCardTbl(Message message) {
        mainGame.mainScreen.curentCasino.onAddCardTbl(message);
    }

    @Override
    public void onChangeRuleTbl(byte rule) {
        mainGame.mainScreen.curentCasino.setLuatChoi(rule);
    }

    @Override
    public void onUpdateMoneyTbl(Message message) {
        mainGame.mainScreen.curentCasino.onUpdateMoneyTbl(message);
    }

    @Override
    public void onUpdateRank(Message message) {
    }

    @Override
    public void onFinishTurnTLMN(Message message) {
        // onFinishTurn takes no data, so the message is not read.
        mainGame.mainScreen.curentCasino.onFinishTurn();
    }

    @Override
    public void onUpdateRoom(int totalRoom, Message message) {
        // Same two-block parse, filter and user sort as onListTable; see there for the record
        // layout and the filter rules.
        mainGame.listTable.clear();
        ArrayList<TableItem> temp = new ArrayList<>();
        for (int i = 0; i < totalRoom; i++) {
            try {
                TableItem ctb = new TableItem();
                ctb.id = message.reader().readShort();
                ctb.status = message.reader().readByte();
                ctb.nUser = message.reader().readByte();
                ctb.lock = message.reader().readByte();
                ctb.money = message.reader().readLong();
                ctb.needMoney = message.reader().readLong();
                ctb.maxMoney = message.reader().readLong();
                ctb.maxUser = message.reader().readByte();
                mainGame.listTable.add(ctb);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        try {
            int totalTBC = message.reader().readUnsignedShort();
            for (int i = 0; i < totalTBC; i++) {
                TableItem ctb = new TableItem();
                ctb.id = message.reader().readShort();
                ctb.status = message.reader().readByte();
                ctb.nUser = message.reader().readByte();
                ctb.lock = message.reader().readByte();
                ctb.money = message.reader().readLong();
                ctb.needMoney = message.reader().readLong();
                ctb.maxMoney = message.reader().readLong();
                ctb.maxUser = message.reader().readByte();

                temp.add(ctb);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        Collections.sort(mainGame.listTable, sort_tang_dan_muccuoc);

        int dem5 = 0;
        int dem9 = 0;
        int MAX = 1;
        // Here games 1, 0, 2, 3 and 6 keep up to two empty tables per bet level and size class.
        // With two empty 5-seat tables at the same money, both are kept and a third would be
        // dropped.
        if (mainGame.gameID == 1 || mainGame.gameID == 0 || mainGame.gameID == 2 || mainGame.gameID == 3 || mainGame.gameID == 6) {
            MAX = 2;
        }
        long muccuoc = mainGame.listTable.isEmpty() ? 0 : mainGame.listTable.get(0).money;
        // Keep every occupied table, and at most MAX empty tables per bet level and table size
        for (int i = 0; i < mainGame.listTable.size(); i++) {
            try {
                if (mainGame.listTable.get(i).nUser != 0) {
                    temp.add(mainGame.listTable.get(i));
                    if (mainGame.listTable.get(i).money != muccuoc) {
                        dem5 = 0;
                        dem9 = 0;
                    }
                    muccuoc = mainGame.listTable.get(i).money;
                } else {
                    if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser < 9) {
                        if (++dem5 <= MAX) {
                            temp.add(mainGame.listTable.get(i));
                            muccuoc = mainGame.listTable.get(i).money;
                        }
                    } else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser == 9) {
                        if (++dem9 <= MAX) {
                            temp.add(mainGame.listTable.get(i));
                            muccuoc = mainGame.listTable.get(i).money;
                        }
                    } else if (mainGame.listTable.get(i).money != muccuoc) {
                        dem5 = 0;
                        dem9 = 0;
                        if (mainGame.listTable.get(i).maxUser < 9) {
                            if (++dem5 <= MAX) {
                                temp.add(mainGame.listTable.get(i));
                                muccuoc = mainGame.listTable.get(i).money;
                            }
                        } else if (mainGame.listTable.get(i).maxUser == 9) {
                            if (++dem9 <= MAX) {
                                temp.add(mainGame.listTable.get(i));
                                muccuoc = mainGame.listTable.get(i).money;
                            }
                        }
                    }
                    muccuoc = mainGame.listTable.get(i).money;
                }
            } catch (Exception e) {

            }
        }

        mainGame.listTable.clear();
        mainGame.listTable.addAll(temp);

        switch (BaseInfo.gI().type_sort) {
            case 1:
                if (BaseInfo.gI().sort_giam_dan_bancuoc) {
                    Collections.sort(mainGame.listTable, sort_giam_dan_bancuoc);
                } else {
                    Collections.sort(mainGame.listTable, sort_tang_dan_bancuoc);
                }
                break;
            case 2:
                if (BaseInfo.gI().sort_giam_dan_muccuoc) {
                    Collections.sort(mainGame.listTable, sort_giam_dan_muccuoc);
                } else {
                    Collections.sort(mainGame.listTable, sort_tang_dan_muccuoc);
                }
                break;
            case 3:
                if (BaseInfo.gI().sort_giam_dan_nguoichoi) {
                    Collections.sort(mainGame.listTable, sort_giam_dan_songuoi);
                } else {
                    Collections.sort(mainGame.listTable, sort_tang_dan_songuoi);
                }
                break;
        }

        mainGame.mainScreen.dialogWaitting.onHide();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Besides switching to ROOM and rebuilding the list, the runnable clears isDuoi,
                // which onMessageServer sets.
                mainGame.mainScreen.setStage(MainScreen.StateGame.ROOM);
                mainGame.mainScreen.isDuoi = false;
                mainGame.mainScreen.room.createScollPane(mainGame.listTable);
            }
        });
    }

    @Override
    public void onJoinVQMM(Message msg) {
    }

    @Override
    public void onStartVQMM(Message message) {
    }

    @Override
    public void onGetPhoneCSKH(Message message) {
        try {
            // The first string is a comma list. Only element 0 is always present, and each later
            // element replaces its Res value only when the list is long enough; for three
            // elements, fan page name and id keep their old values.
            String phoneInfo = message.reader().readUTF();
            Res.moreGameLink = message.reader().readUTF();
            String[] phones = phoneInfo.split(",");
            Res.TXT_PhoneNumber = phones[0];
            if (phones.length > 1) {
                Res.TXT_PhoneNumber2 = phones[1];
            }
            if (phones.length > 2) {
                Res.TXT_EmailDoiThuong = phones[2];
            }
            if (phones.length > 3) {
                Res.TXT_EmailnapTien = phones[3];
            }
            if (phones.length > 4) {
                Res.TXT_Fanpage = phones[4];
            }
            if (phones.length > 5) {
                Res.TXT_ID_Fanpage = phones[5];
            }
            // All six values are written to preferences, including those this message did not
            // update.
            mainGame.myPref.putPhone(Res.TXT_PhoneNumber);
            mainGame.myPref.putPhone2(Res.TXT_PhoneNumber2);
            mainGame.myPref.putMailDT(Res.TXT_EmailDoiThuong);
            mainGame.myPref.putMailNT(Res.TXT_EmailnapTien);
            mainGame.myPref.putFBfanpage(Res.TXT_Fanpage);
            mainGame.myPref.putIDFBfanpage(Res.TXT_ID_Fanpage);
            // showLogin and the provision link follow the phone fields, so they are read only
            // after the list has been handled.
            BaseInfo.gI().showLogin = message.reader().readBoolean();
            Res.LINK_PROVISION = message.reader().readUTF();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetAlertLink(Message message) {
        try {
            // An empty string keeps the previous Res.TXT_Noti. With chargingStatus false, all
            // three stages get a fixed welcome text instead of the server text.
            String content = message.reader().readUTF();
            if (!content.equals("")) {
                Res.TXT_Noti = content;
            }
            if (!BaseInfo.gI().chargingStatus) {
                mainGame.mainScreen.menu.textNoti.setText("Chào Mừng Bạn đã đến với Game Bài Online Uy Tín !");
                mainGame.mainScreen.room.textNoti.setText("Chào Mừng Bạn đã đến với Game Bài Online Uy Tín !");
                mainGame.mainScreen.vipFreeStage.textNoti.setText("Chào Mừng Bạn đã đến với Game Bài Online Uy Tín !");
            } else {
                mainGame.mainScreen.menu.textNoti.setText(Res.TXT_Noti);
                mainGame.mainScreen.room.textNoti.setText(Res.TXT_Noti);
                mainGame.mainScreen.vipFreeStage.textNoti.setText(Res.TXT_Noti);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetBoxGift(Message message) {
    }

    /**
     * nMail keeps the last count read by onUnReadMessage, and total is reused by onListEvent as a
     * counter; neither field is reset elsewhere in this class.
     */
    int nMail;
    int total;

    @Override
    public void infoWinPlayer(Message message) {
        try {
            // Results arrive in order, and rank starts as position plus one. info2 collects every
            // entry, while info keeps only entries with money above zero.
            int len = message.reader().readByte();
            Vector<InfoWinTo> info2 = new Vector<>();
            Vector<InfoWinTo> info = new Vector<>();
            for (int i = 0; i < len; i++) {
                InfoWinTo in = new InfoWinTo();
                in.name = message.reader().readUTF();
                in.rank = i + 1;
                in.money = message.reader().readLong();
                in.type = message.reader().readByte();
                in.typeCard = message.reader().readByte();

                byte len2 = message.reader().readByte();
                // The card count byte is checked against the available bytes before the array is
                // allocated; the loop then reads exactly that many card bytes.
                in.arrCard = new byte[readLength(message, len2, 1)];
                for (int j = 0; j < len2; j++) {
                    in.arrCard[j] = message.reader().readByte();
                }
                info2.add(in);
                if (in.money > 0) {
                    info.add(in);
                    int l = info.size() - 1;
                    // Winners whose last five cards match by rank share the previous winner's rank
                    if (info.get(l).arrCard.length > 0 && l > 0) {
                        // A winner's last five card positions are compared with the previous
                        // winner's at the same indices, by card % 13. Bytes 2 and 15 match because
                        // both leave 2. When all five match, this winner takes the previous
                        // winner's rank, so equal hands share a rank.
                        int k = in.arrCard.length - 5;
                        boolean isSame = true;
                        for (int j = k; j < in.arrCard.length; j++) {
                            if (info.get(l).arrCard[j] % 13 == info.get(l - 1).arrCard[j] % 13) {

                            } else {
                                isSame = false;
                                break;
                            }
                        }
                        if (isSame) {
                            info.get(l).rank = info.get(l - 1).rank;
                        }
                    }
                }
            }
            mainGame.mainScreen.curentCasino.onInfoWinPlayer(info, info2);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostGoogle(Message message) {
    }

    @Override
    public void InfoCardPlayerInTbl(Message message) {
        mainGame.mainScreen.curentCasino.InfoCardPlayerInTbl(message);
    }

    @Override
    public void onGetMoney() {

        // With automatic top-up on, the request is the smaller of balance and soTienRut; for
        // example, balance 500 and soTienRut 1000 request 500.
        if (BaseInfo.gI().tuDongRutTien) {
            if (BaseInfo.gI().mainInfo.money < BaseInfo.gI().soTienRut) {
                SendData.onSendGetMoney(BaseInfo.gI().mainInfo.money);
            } else {
                SendData.onSendGetMoney(BaseInfo.gI().soTienRut);
            }
        } else {
            // Without automatic top-up, checkHettien decides between a payment prompt and
            // dialogRutTien with the current min and max table money, mode 2.
            if (BaseInfo.gI().checkHettien()) { // không đủ xu
                mainGame.mainScreen.dialogConfirm.onHide();
                mainGame.mainScreen.dialogConfirm.onShow("Không đủ xu để rút, bạn có muốn nạp thêm?", "", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        if (Res.onClickOk) {
                            mainGame.mainScreen.dialogNapTien.onHide();
                            if (!BaseInfo.getStatusHideThanhToan()) {
                                mainGame.mainScreen.dialogNapTien.onShow(GroupNapTien2.TAB_IAP);
                            } else {
                                mainGame.mainScreen.dialogNapTien.onShow(GroupNapTien2.TAB_NAPTHE);
                            }
                        }
                    }
                });
            } else {
                mainGame.mainScreen.dialogConfirm.onHide();
                mainGame.mainScreen.dialogConfirm.onShow("Không đủ tiền, bạn có muốn lấy\n thêm để tiếp tục chơi?", "", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        if (Res.onClickOk) {
                            mainGame.mainScreen.dialogRutTien.onShow(BaseInfo.gI().currentMinMoney, BaseInfo.gI().currentMaxMoney, 2, 0, 0, 0, 1);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onTimeAuToStart(Message message) {
        try {
            // The countdown byte goes straight to the stage, and any failure is swallowed
            // silently.
            mainGame.mainScreen.curentCasino.onTimeAuToStart(message.reader().readByte());
        } catch (Exception e) {

        }
    }

    @Override
    public void startFlip(Message message) {
        try {
            // The local receive time goes along with the flip byte so the stage has a start time
            // for the flip.
            mainGame.mainScreen.curentCasino.startFlip(message.reader().readByte(), System.currentTimeMillis());
        } catch (Exception e) {

        }
    }

    @Override
    public void onCardFlip(Message message) {
        try {
            mainGame.mainScreen.curentCasino.onCardFlip(message.reader().readByte());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateVersionNew(String link) {
        // Stores the game link for later use, hides the waiting dialog, and asks the platform
        // layer to update the shortcut badge.
        Res.linkGame = link;
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.ui.setShortcutBadge();
    }

    @Override
    public void onIntroduceFriend(final String mess, final String link) {
        mainGame.mainScreen.dialogConfirm.onShow("Nhập số điện thoại, bạn có đồng ý không?", "", new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                if (Res.onClickOk) {
                    // On confirm, mess and link are joined with a newline and sent through
                    // mainGame.ui with an empty recipient.
                    mainGame.ui.onSendSMS(mess + "\n" + link, "");
                }
            }
        });
        mainGame.mainScreen.dialogWaitting.onHide();
    }

    @Override
    public void onRankMauBinh(Message message) {
        // These Mau Binh and Ba Cay events are handed to the current casino stage unchanged.
        mainGame.mainScreen.curentCasino.onRankMauBinh(message);
    }

    @Override
    public void onFinalMauBinh(String name) {
        mainGame.mainScreen.curentCasino.onFinalMauBinh(name);
    }

    @Override
    public void onWinMauBinh(String name, byte typeCard) {
        mainGame.mainScreen.curentCasino.onWinMauBinh(name, typeCard);
    }

    @Override
    public void onInfoMe(Message message) {
        mainGame.mainScreen.curentCasino.onInfome(message);
    }

    @Override
    public void onBeginRiseBacay(Message message) {
        mainGame.mainScreen.curentCasino.onBeginRiseBacay(message);
    }

    @Override
    public void onFlip3Cay(Message message) {
        mainGame.mainScreen.curentCasino.onFlip3Cay(message);
    }

    @Override
    public void onCuoc3Cay(Message message) {
        mainGame.mainScreen.curentCasino.onCuoc3Cay(message);
    }

    @Override
    public void onJoinView(Message message) {
        if (BaseInfo.gI().numberPlayer == 9) {
            // setCasino must run before onJoinView is called, because it changes which stage
            // curentCasino refers to.
            mainGame.mainScreen.setCasino(mainGame.gameID, 0);
        } else {
            mainGame.mainScreen.setCasino(mainGame.gameID, 0);
        }
        mainGame.mainScreen.curentCasino.onJoinView(message);
        mainGame.mainScreen.dialogWaitting.onHide();
    }

    @Override
    public void onExitView(Message message) {
        // Mirrors the self branch of onUserExitTable for viewers: the casino is reset, the stage
        // returns to backState, isView is cleared, and auto-out is switched off.
        mainGame.mainScreen.curentCasino.resetData();
        mainGame.mainScreen.setStage(mainGame.mainScreen.backState);
        BaseInfo.gI().isView = false;
        MainInfo.setAutoOutTable(false);
        mainGame.mainScreen.dialogWaitting.onHide();
    }

    @Override
    public void onChangeName(Message message) {
        try {
            // type and info are always read. A new display name follows only when type is 1, and
            // only then are the room and menu player panels refreshed.
            byte type = message.reader().readByte();
            String info = message.reader().readUTF();
            if (type == 1) {
                BaseInfo.gI().mainInfo.displayname = message.reader().readUTF();
                mainGame.mainScreen.room.initInfoPlayer();
                mainGame.mainScreen.menu.initInfoPlayer();
            }
            mainGame.mainScreen.dialogThongBao.onShow(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdataAvata(Message message) {
        try {
            // The result notice is shown, then both player panels are refreshed even if reading
            // failed.
            byte type = message.reader().readByte();
            String info = message.reader().readUTF();
            mainGame.mainScreen.dialogThongBao.onShow(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mainGame.mainScreen.room.initInfoPlayer();
        mainGame.mainScreen.menu.initInfoPlayer();
    }

    @Override
    public void onCreateTable(Message message) {
        try {
            // On success the notice closes after 2 seconds and, on dismiss, closes dialogTaoBan
            // when it is still showing. Any other type replaces the open notice with a failure
            // text.
            byte type = message.reader().readByte();
            if (type == 1) {
                mainGame.mainScreen.dialogThongBao.onShow("Tạo bàn thành công", 2f, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        if (mainGame.mainScreen.dialogTaoBan.isShowing) {
                            mainGame.mainScreen.dialogTaoBan.onHide();
                        }
                    }
                });
            } else {
                mainGame.mainScreen.dialogThongBao.onHide();
                mainGame.mainScreen.dialogThongBao.onShow("Tạo bàn thất bại");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onListItem(Message message) {
        try {
            // Each item record is an int id, a UTF name and an int price, read in that order.
            int size = message.reader().readInt();
            for (int i = 0; i < size; i++) {
                ItemInfo item = new ItemInfo();
                item.id = message.reader().readInt();
                item.name = message.reader().readUTF();
                item.price = message.reader().readInt();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBuyItem(Message message) {
        try {
            byte type = message.reader().readByte();
            if (type == 0) {
                // Java evaluates arguments left to right, so the int and the two strings are read
                // in wire order: item id, then sender, then target.
                mainGame.mainScreen.curentCasino.onNemDaocu(message.reader().readInt(), message.reader().readUTF(), message.reader().readUTF());
            } else {
                mainGame.mainScreen.dialogThongBao.onHide();
                mainGame.mainScreen.dialogThongBao.onShow("Không ném được đạo cụ!");
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onReceiveFreeMoney(Message message) {
        try {
            // The added amount is applied to the local mainInfo.money without a new profile
            // request.
            byte nhanThanhCong = message.reader().readByte();
            if (nhanThanhCong == 1) {
                long tiencong = message.reader().readLong();
                BaseInfo.gI().mainInfo.money += tiencong;
                mainGame.mainScreen.dialogThongBao.onHide();
                mainGame.mainScreen.dialogThongBao.onShow("Bạn đã được cộng " + tiencong + " tiền free");
            } else {
                mainGame.mainScreen.dialogThongBao.onHide();
                mainGame.mainScreen.dialogThongBao.onShow("Bạn không đủ điều kiện nhận tiền free");
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRateScratchCard(Message message) {
        // list_tygia is rebuilt from pairs of ints. Four exchange and SMS settings follow, then a
        // promotion list.
        if (BaseInfo.gI().list_tygia != null) {
            BaseInfo.gI().list_tygia.clear();
        }
        try {
            int size = message.reader().readInt();
            for (int i = 0; i < size; i++) {
                int menhgia = message.reader().readInt();
                int xu = message.reader().readInt();
                BaseInfo.gI().list_tygia.add(new TyGia(menhgia, xu));
            }
            BaseInfo.gI().sms10 = message.reader().readInt();
            BaseInfo.gI().sms15 = message.reader().readInt();
            BaseInfo.gI().tyle_xu_sang_chip = message.reader().readInt();
            BaseInfo.gI().tyle_chip_sang_xu = message.reader().readInt();
            int sizeKM = message.reader().readInt();
            // Promotions are matched to rates by position: the i-th pair calls setKhuyenmai on the
            // i-th TyGia, so both lists must be sent in the same order and the promotion list must
            // be no longer than the rate list.
            for (int i = 0; i < sizeKM; i++) {
                int menhgia = message.reader().readInt();
                int km = message.reader().readInt();
                BaseInfo.gI().list_tygia.get(i).setKhuyenmai(km);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onXuToNick(Message message) {
        try {
            // Only type 1 carries an amount, and it is added to mainInfo.money; the info text is
            // read and shown in every case.
            byte type = message.reader().readByte();
            if (type == 1) {
                long xu = message.reader().readLong();
                BaseInfo.gI().mainInfo.money += xu;
            }
            String info = message.reader().readUTF();
            mainGame.mainScreen.dialogThongBao.onShow(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onXuToChip(Message message) {
        try {
            // Type 1 moves balances locally: with xu 1000 and chip 50000, money drops by 1000 and
            // moneyFree grows by 50000. Other types only show the info text after closing all
            // dialogs.
            byte type = message.reader().readByte();
            if (type == 1) {
                long xu = message.reader().readLong();
                long chip = message.reader().readLong();
                BaseInfo.gI().mainInfo.money -= xu;
                BaseInfo.gI().mainInfo.moneyFree += chip;
            }
            String info = message.reader().readUTF();
            mainGame.mainScreen.disableAllDialog();
            mainGame.mainScreen.dialogThongBao.onShow(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListEvent(Message message) {
        try {
            ArrayList<EventInfo> events = new ArrayList<>();
            // total starts as the event count from the message, including events with empty
            // content that are not added to the list. soTinNhan is then added; for example, 3
            // events and 2 unread messages show "5". With chargingStatus false, total is forced to
            // 0, allEvent stays empty, and the label is hidden.
            total = message.reader().readInt();
            BaseInfo.gI().sizeEvent = total;
            for (int i = 0; i < total; i++) {
                EventInfo event = new EventInfo();
                event.id = message.reader().readInt();
                event.title = message.reader().readUTF();
                event.content = message.reader().readUTF();
                event.isRead = message.reader().readBoolean();
                if (event.content.length() > 0) {
                    events.add(event);
                }
            }

            BaseInfo.gI().allEvent.clear();
            total = total + BaseInfo.gI().soTinNhan;
            if (BaseInfo.gI().chargingStatus) {
                BaseInfo.gI().allEvent.addAll(events);
            } else {
                total = 0;
            }

            mainGame.mainScreen.dialogWaitting.onHide();
            if (total > 0) {
                mainGame.mainScreen.vipFreeStage.iconUnread.setVisible(true);
                mainGame.mainScreen.vipFreeStage.lblUnread.setText(total + "");
                mainGame.mainScreen.vipFreeStage.lblUnread.setVisible(true);
            } else {
                mainGame.mainScreen.vipFreeStage.lblUnread.setVisible(false);
                mainGame.mainScreen.vipFreeStage.iconUnread.setVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChangeBetMoney(Message message) {
        try {
            // betMoney is stored for the session; a positive amount also resets the table name
            // prefix before the info notice is shown.
            long betMoney = message.reader().readLong();
            String info = message.reader().readUTF();
            BaseInfo.gI().betMoney = betMoney;
            if (betMoney > 0) {
                mainGame.mainScreen.curentCasino.setTableName("Phòng ");
            }
            mainGame.mainScreen.dialogThongBao.onShow(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChipToXu(Message message) {
        try {
            // Only type 1 carries amounts, and only the xu amount is added to money; the chip long
            // is read to reach the info string.
            byte type = message.reader().readByte();
            if (type == 1) {
                long xu = message.reader().readLong();
                long chip = message.reader().readLong();
                BaseInfo.gI().mainInfo.money += xu;
            }
            String info = message.reader().readUTF();
            mainGame.mainScreen.dialogThongBao.onShow(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onJoinTablePlaySuccess(Message message) {
        // numberPlayer 9 selects casino layout 1 and anything else layout 0. This must run before
        // the other calls because it replaces curentCasino; the chat is cleared so the new table
        // starts empty.
        if (BaseInfo.gI().numberPlayer == 9) {
            mainGame.mainScreen.setCasino(mainGame.gameID, 1);
        } else {
            mainGame.mainScreen.setCasino(mainGame.gameID, 0);
        }
        mainGame.mainScreen.disableAllDialog2();
        mainGame.mainScreen.curentCasino.chat.resetChat();
        mainGame.mainScreen.curentCasino.onJoinTablePlaySuccess(message);
        mainGame.mainScreen.dialogWaitting.onHide();
    }

    @Override
    public void onJoinTablePlayFail(String info) {
        mainGame.mainScreen.dialogWaitting.onHide();
        // The payment dialog opens on dismiss without checking Res.onClickOk.
        mainGame.mainScreen.dialogConfirm.onShow(info + ". Bạn có muốn nạp thêm xu không?", "", new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                if (!BaseInfo.getStatusHideThanhToan()) {
                    mainGame.mainScreen.dialogNapTien.onShow(GroupNapTien2.TAB_IAP);
                } else {
                    mainGame.mainScreen.dialogNapTien.onShow(GroupNapTien2.TAB_NAPTHE);
                }
            }
        });
    }

    @Override
    public void onHideNapTien() {
        // With chargingStatus false, both chat buttons are hidden; otherwise nothing changes.
        if (!BaseInfo.gI().chargingStatus) {
            mainGame.mainScreen.menu.btn_chat.setVisible(false);
            mainGame.mainScreen.room.btn_chat.setVisible(false);
        }
    }

    @Override
    public void onListBetMoney(Message message) {
        try {
            // Both lists are cleared, then filled from two short-counted blocks of longs: first
            // the list for listBetVip, then the list for listBetFree.
            ListBetMoney.gI().listBetVip.clear();
            ListBetMoney.gI().listBetFree.clear();
            int size = message.reader().readShort();
            for (int i = 0; i < size; i++) {
                BetMoney betMoney = new BetMoney();
                betMoney.setListBet(message.reader().readLong());
                ListBetMoney.gI().listBetVip.add(betMoney);
            }
            int sizeFree = message.reader().readShort();
            for (int i = 0; i < sizeFree; i++) {
                BetMoney betMoney = new BetMoney();
                betMoney.setListBet(message.reader().readLong());
                ListBetMoney.gI().listBetFree.add(betMoney);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPopupNotify(Message message) {
        try {
            // notifies is cleared first, so a count of 0 leaves it empty.
            BaseInfo.gI().notifies.clear();
            int size = message.reader().readInt();
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    Notify notify = new Notify();
                    notify.id = message.reader().readInt();
                    notify.type = message.reader().readInt();
                    notify.title = message.reader().readUTF();
                    notify.content = message.reader().readUTF();
                    BaseInfo.gI().notifies.add(notify);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPhomha(Message message) {
        mainGame.mainScreen.curentCasino.onPhomha(message);
    }

    @Override
    public void onListProduct(Message message) {
        // listProductIDs is cleared first. A read failure partway leaves only the products read
        // before it.
        mainGame.listProductIDs.clear();
        try {
            int size = message.reader().readInt();
            for (int i = 0; i < size; i++) {
                ProductID productID = new ProductID();
                productID.productid = message.reader().readUTF();
                productID.price = message.reader().readInt();
                productID.xu = message.reader().readInt();
                mainGame.listProductIDs.add(productID);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBaosam(Message message) {
        try {
            // Type 0 carries a time byte and type 1 a nick; other types read nothing more.
            byte type = message.reader().readByte();
            if (type == 0) {
                byte time = message.reader().readByte();
                mainGame.mainScreen.curentCasino.onHoiBaoXam(time);
            } else if (type == 1) {
                String name = message.reader().readUTF();
                mainGame.mainScreen.curentCasino.onNickBaoXam(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShit(Message message) {
        try {
            // type and isDel are always read. For type 1 with isDel 1 the trailing text is read
            // and shown only when the sender is the local player; with isDel 0 the throw is
            // animated from the three fields. Other types show the trailing text for isDel 0 or 1.
            byte type = message.reader().readByte();
            int isDel = message.reader().readInt();
            if (type == 1) {
                int id = message.reader().readInt();
                String from = message.reader().readUTF();
                String to = message.reader().readUTF();
                if (isDel == 1) {
                    if (from.equals(BaseInfo.gI().mainInfo.nick)) {
                        mainGame.mainScreen.dialogThongBao.onShow(message.reader().readUTF());
                    }
                } else {
                    mainGame.mainScreen.curentCasino.onNemDaocu(id, from, to);
                }
            } else {
                if (isDel == 1) {
                    mainGame.mainScreen.dialogThongBao.onShow(message.reader().readUTF());
                } else if (isDel == 0) {
                    mainGame.mainScreen.dialogThongBao.onShow(message.reader().readUTF());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSMS9029(Message message) {
        try {
            // The three lists are cleared and refilled in fixed wire order: listSms9029_viettel,
            // listSms9029_mobi, listSms9029_vina. Each is then sorted by ascending money with
            // sort_sms9029.
            mainGame.listSms9029_viettel.clear();
            mainGame.listSms9029_mobi.clear();
            mainGame.listSms9029_vina.clear();
            byte size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                SMS9029 sms = new SMS9029();
                sms.name = message.reader().readUTF();
                sms.syntax = message.reader().readUTF();
                sms.port = message.reader().readShort();
                sms.money = message.reader().readLong();
                mainGame.listSms9029_viettel.add(sms);
            }
            byte size2 = message.reader().readByte();
            for (int i = 0; i < size2; i++) {
                SMS9029 sms = new SMS9029();
                sms.name = message.reader().readUTF();
                sms.syntax = message.reader().readUTF();
                sms.port = message.reader().readShort();
                sms.money = message.reader().readLong();
                mainGame.listSms9029_mobi.add(sms);
            }
            byte size3 = message.reader().readByte();
            for (int i = 0; i < size3; i++) {
                SMS9029 sms = new SMS9029();
                sms.name = message.reader().readUTF();
                sms.syntax = message.reader().readUTF();
                sms.port = message.reader().readShort();
                sms.money = message.reader().readLong();
                mainGame.listSms9029_vina.add(sms);
            }
            Collections.sort(mainGame.listSms9029_viettel, sort_sms9029);
            Collections.sort(mainGame.listSms9029_vina, sort_sms9029);
            Collections.sort(mainGame.listSms9029_mobi, sort_sms9029);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTop(Message message) {
        try {
            // Both rankings are rebuilt with 1-based ids in the order received before
            // dialogTopNgay is initialised.
            mainGame.topXu.clear();
            mainGame.topChip.clear();
            int size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                TopGame topGame = new TopGame();
                topGame.displayname = message.reader().readUTF();
                topGame.idAvata = message.reader().readInt();
                topGame.money = message.reader().readLong();
                topGame.id = i + 1;
                mainGame.topXu.add(topGame);
            }
            int size2 = message.reader().readByte();
            for (int i = 0; i < size2; i++) {
                TopGame topGame = new TopGame();
                topGame.displayname = message.reader().readUTF();
                topGame.idAvata = message.reader().readInt();
                topGame.money = message.reader().readLong();
                topGame.id = i + 1;
                mainGame.topChip.add(topGame);
            }
            mainGame.mainScreen.dialogTopNgay.initFirstTime();
            // The first time this runs while isActive is false, it sets isActive and opens
            // dialogHomThu on tab 1; later calls, and calls after onActive, skip this.
            if (!BaseInfo.gI().isActive) {
                BaseInfo.gI().isActive = true;
                mainGame.mainScreen.dialogHomThu.onShow(BaseInfo.gI().allMess, BaseInfo.gI().allEvent, 1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInfoNhiemvu(Message message) {
        try {
            // listNV is replaced by byte-counted records: id byte, description, bonus int,
            // giftcode string and a boolean.
            mainGame.listNV.clear();
            byte size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                NhiemVu nhiemVu = new NhiemVu();
                nhiemVu.id = message.reader().readByte();
                nhiemVu.des = message.reader().readUTF();
                nhiemVu.xuBonus = message.reader().readInt();
                nhiemVu.giftcode = message.reader().readUTF();
                nhiemVu.check = message.reader().readBoolean();
                mainGame.listNV.add(nhiemVu);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateNhiemvu(Message message) {
        try {
            byte id = message.reader().readByte();
            String tt = message.reader().readUTF();
            boolean check = message.reader().readBoolean();
            // Every task with a matching id gets the new giftcode text and check flag; an id not
            // in listNV changes nothing.
            for (int i = 0; i < mainGame.listNV.size(); i++) {
                if (id == mainGame.listNV.get(i).id) {
                    mainGame.listNV.get(i).giftcode = tt;
                    mainGame.listNV.get(i).check = check;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void InfoGift2(Message message) {
        try {
            // Type 1 gifts go to giftTheCao and all other types to giftPhanQua. If any read
            // throws, the exception is swallowed, so the dialog is not opened and the waiting
            // dialog stays.
            BaseInfo.gI().giftTheCao.clear();
            BaseInfo.gI().giftPhanQua.clear();
            int size = message.reader().readInt();
            for (int i = 0; i < size; i++) {
                GiftInfo gift = new GiftInfo();
                gift.id = message.reader().readInt();
                gift.type = message.reader().readInt();
                gift.name = message.reader().readUTF();
                gift.cost = message.reader().readLong();
                gift.telco = message.reader().readUTF();
                gift.price = message.reader().readLong();
                gift.balance = message.reader().readLong();
                gift.des = message.reader().readUTF();
                gift.links = message.reader().readUTF();
                if (gift.type == 1) {
                    BaseInfo.gI().giftTheCao.add(gift);
                } else {
                    BaseInfo.gI().giftPhanQua.add(gift);
                }
            }
            BaseInfo.gI().txtLuatDoiThuong = message.reader().readUTF();
            mainGame.mainScreen.dialogDoiThuong.onShow();
            mainGame.mainScreen.dialogWaitting.onHide();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCardXepMB(Message message) {
        try {
            // Same card format as onStartSuccess: an int count validated at one byte each, then
            // the bytes widened to int.
            int size = readLength(message, message.reader().readInt(), 1);
            byte[] cardBytes = new byte[size];
            int[] cards = new int[size];
            message.reader().readFully(cardBytes, 0, size);
            for (int i = 0; i < size; i++) {
                cards[i] = cardBytes[i];
            }
            mainGame.mainScreen.curentCasino.onCardXepMB(cards);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBeGinXocDia(Message message) {
        try {
            // The three phase handlers each read one time byte and pass it to the casino stage.
            int time = message.reader().readByte();
            mainGame.mainScreen.curentCasino.onBeGinXocDia(time);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBeGinXocDia_timedatcuoc(Message message) {
        try {
            int time = message.reader().readByte();
            mainGame.mainScreen.curentCasino.onBeGinXocDia_timedatcuoc(time);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBeGinXocDia_mobat(Message message) {
        try {
            int time = message.reader().readByte();
            mainGame.mainScreen.curentCasino.onBeGinXocDia_mobat(time);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onXocDia_datcuoc(Message message) {
        try {
            try {
                // Reads nick, door byte, amount and chip type in wire order before passing them
                // on.
                String nick = message.reader().readUTF();
                byte cua = message.reader().readByte();
                long money = message.reader().readLong();
                byte typeCHIP = message.reader().readByte();
                mainGame.mainScreen.curentCasino.onXocDia_datcuoc(nick, cua, money, typeCHIP);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onXocDia_cac_mucuoc(Message message) {
        mainGame.mainScreen.curentCasino.onNhanCacMucCuocXD(message);
    }

    @Override
    public void onXocDia_updateCUA(Message message) {
        mainGame.mainScreen.curentCasino.onUpdateCUA(message);
    }

    @Override
    public void onXocDia_huycuoc(Message message) {
        mainGame.mainScreen.curentCasino.onXocDia_huycuoc(message);
    }

    @Override
    public void onXocDia_lichsu(Message message) {
        mainGame.mainScreen.curentCasino.onXocDia_lichsu(message);
    }

    @Override
    public void onXocDia_huycua_lamcai(Message message) {
        mainGame.mainScreen.curentCasino.onXocDia_huycua_lamcai(message);
    }

    @Override
    public void onXocDia_timeDungCuoc(Message message) {
        mainGame.mainScreen.curentCasino.onXocDia_timeDungCuoc(message);
    }

    @Override
    public void onXocDia_datgapdoi(Message message) {
        mainGame.mainScreen.curentCasino.onXocDia_datgapdoi(message);
    }

    @Override
    public void onXocDia_datlai(Message message) {
        mainGame.mainScreen.curentCasino.onXocDia_datlai(message);
    }

    @Override
    public void onjoinTaiXiu(Message message) {
        // The stage reads the join data first, and its group is made visible afterwards if it was
        // hidden.
        mainGame.mainScreen.taiXiuStage.onjoinTaiXiu(message);
        if (!mainGame.mainScreen.taiXiuStage.group.isVisible()) {
            mainGame.mainScreen.taiXiuStage.group.setVisible(true);
        }
    }

    @Override
    public void onTimestartTaixiu(Message message) {
        mainGame.mainScreen.taiXiuStage.onTimestartTaixiu(message);
    }

    @Override
    public void onAutostartTaixiu(Message message) {
        mainGame.mainScreen.taiXiuStage.onAutostartTaixiu(message);
    }

    @Override
    public void onGameoverTaixiu(Message message) {
        mainGame.mainScreen.taiXiuStage.onGameoverTaixiu(message);
    }

    @Override
    public void onCuocTaiXiu(Message message) {
        mainGame.mainScreen.taiXiuStage.onCuocTaiXiu(message);
    }

    @Override
    public void oninfoTaiXiu(Message message) {
        mainGame.mainScreen.taiXiuStage.oninfoTaiXiu(message);
    }

    @Override
    public void onDeleteFriend(Message message) {

    }

    @Override
    public void onXeng_joinGame(Message message) {
        // The group is made visible before openStage runs.
        mainGame.mainScreen.xengStage.group.setVisible(true);
        mainGame.mainScreen.xengStage.openStage();
    }

    @Override
    public void onXeng_exitGame(Message message) {
        mainGame.mainScreen.xengStage.group.setVisible(false);
    }

    @Override
    public void onXeng_datCuoc(Message message) {
        // A bet acknowledgement immediately sends the spin request; the spin result arrives later
        // through onXeng_gameOver.
        SendData.onStartQuayXengHoaQua();
    }

    @Override
    public void onXeng_quayXeng(Message message) {
    }

    @Override
    public void onXeng_gameOver(Message message) {
        mainGame.mainScreen.xengStage.recieveCode(message);
    }

    @Override
    public void onGetListFriend(Message message) {

    }

    @Override
    public void onResponeAddFriend(Message message) {

    }

    @Override
    public void onChatFriend(Message message) {

    }

    @Override
    public void onRequestAddFriend(Message message) {

    }

    @Override
    public void onupdatemoneyTaiXiu(Message message) {
        mainGame.mainScreen.taiXiuStage.onupdatemoneyTaiXiu(message);
    }

    @Override
    public void oninfoLSTheoPhienTaiXiu(Message message) {
        mainGame.mainScreen.taiXiuStage.oninfoLSTheoPhienTaiXiu(message);
    }

    /**
     * Orders tables by money ascending through the difference cast to int; 100 against 300 gives
     * -200, so the 100 table comes first.
     */
    Comparator<TableItem> sort_tang_dan_muccuoc = new Comparator<TableItem>() {
        @Override
        public int compare(TableItem o1, TableItem o2) {
            return (int) (o1.money - o2.money);
        }
    };

    Comparator<TableItem> sort_giam_dan_muccuoc = new Comparator<TableItem>() {
        @Override
        public int compare(TableItem o1, TableItem o2) {
            return (int) (o2.money - o1.money);
        }
    };

    /**
     * Orders tables by id; this is the comparator used for type_sort 1.
     */
    Comparator<TableItem> sort_tang_dan_bancuoc = new Comparator<TableItem>() {
        @Override
        public int compare(TableItem o1, TableItem o2) {
            return o1.id - o2.id;
        }
    };

    Comparator<TableItem> sort_giam_dan_bancuoc = new Comparator<TableItem>() {
        @Override
        public int compare(TableItem o1, TableItem o2) {
            return o2.id - o1.id;
        }
    };
    /**
     * Orders tables by nUser; this is the comparator used for type_sort 3.
     */
    Comparator<TableItem> sort_tang_dan_songuoi = new Comparator<TableItem>() {
        @Override
        public int compare(TableItem o1, TableItem o2) {
            return o1.nUser - o2.nUser;
        }
    };

    Comparator<TableItem> sort_giam_dan_songuoi = new Comparator<TableItem>() {
        @Override
        public int compare(TableItem o1, TableItem o2) {
            return o2.nUser - o1.nUser;
        }
    };

    /**
     * Orders BetMoney entries by maxMoney ascending, using the same int-cast difference.
     */
    Comparator<BetMoney> sort_bet = new Comparator<BetMoney>() {
        @Override
        public int compare(BetMoney o1, BetMoney o2) {
            return (int) (o1.maxMoney - o2.maxMoney);
        }
    };
    /**
     * Orders SMS entries by money ascending; onSMS9029 sorts its three lists with it.
     */
    Comparator<SMS9029> sort_sms9029 = new Comparator<SMS9029>() {
        @Override
        public int compare(SMS9029 o1, SMS9029 o2) {
            return (int) (o1.money - o2.money);
        }
    };


    @Override
    public void trackPayment(int money, int type) {
        mainGame.ui.trackPayment(money, type);
    }

    @Override
    public void onExitRoom() {
        // The vipFreeStage labels are updated both through mainScreen and through
        // mainScreen.game.mainScreen, shown for a positive soTinNhan and hidden otherwise. Then
        // all dialogs close and the stage becomes VIPFREE.
        mainGame.mainScreen.dialogWaitting.onHide();
        if (BaseInfo.gI().soTinNhan > 0) {
            mainGame.mainScreen.vipFreeStage.lblUnread.setText(BaseInfo.gI().soTinNhan + "");
            mainGame.mainScreen.vipFreeStage.iconUnread.setVisible(true);
            mainGame.mainScreen.vipFreeStage.lblUnread.setVisible(true);

            mainGame.mainScreen.game.mainScreen.vipFreeStage.lblUnread.setText(BaseInfo.gI().soTinNhan + "");
            mainGame.mainScreen.game.mainScreen.vipFreeStage.iconUnread.setVisible(true);
            mainGame.mainScreen.game.mainScreen.vipFreeStage.lblUnread.setVisible(true);
        } else {
            mainGame.mainScreen.vipFreeStage.lblUnread.setText(BaseInfo.gI().soTinNhan + "");
            mainGame.mainScreen.vipFreeStage.iconUnread.setVisible(false);
            mainGame.mainScreen.vipFreeStage.lblUnread.setVisible(false);

            mainGame.mainScreen.game.mainScreen.vipFreeStage.lblUnread.setText(BaseInfo.gI().soTinNhan + "");
            mainGame.mainScreen.game.mainScreen.vipFreeStage.iconUnread.setVisible(false);
            mainGame.mainScreen.game.mainScreen.vipFreeStage.lblUnread.setVisible(false);
        }
        mainGame.mainScreen.disableAllDialog();
        mainGame.mainScreen.setStage(MainScreen.StateGame.VIPFREE);
    }

    @Override
    public void onChanStart(Message message) {
        // These Chan events are handed unchanged to the current casino stage, which reads any
        // further fields from the message.
        mainGame.mainScreen.curentCasino.onChanStart(message);
    }

    @Override
    public void onChonBaiNoc(Message message) {
        mainGame.mainScreen.curentCasino.onChanChonBaiNoc(message);
    }

    @Override
    public void onChonBaiCai(Message message) {
        mainGame.mainScreen.curentCasino.onChanChonBaiCai(message);
    }

    @Override
    public void onEatCardChan(byte cardTrenChieu, byte cardPlayer, String nickPlayer, String nickEated) {
        mainGame.mainScreen.curentCasino.onEatCardChan(cardTrenChieu, cardPlayer, nickPlayer, nickEated);
    }

    @Override
    public void onChanHoaCaLang(Message message) {
        mainGame.mainScreen.curentCasino.onChanHoaCaLang(message);
    }

    @Override
    public void onChanU(Message message) {
        mainGame.mainScreen.curentCasino.onChanU(message);
    }

    @Override
    public void onChanGameOver(Message message) {
        mainGame.mainScreen.curentCasino.onChanGameOver(message);
    }

    @Override
    public void onChanBiBao(String nickFail, String content) {
        mainGame.mainScreen.curentCasino.onChanBiBao(nickFail, content);
    }

    @Override
    public void onXuongChan(String nick, String content) {
        mainGame.mainScreen.curentCasino.onXuongChan(nick, content);
    }

    @Override
    public void onChanAllCardFinished(Message message) {
        mainGame.mainScreen.curentCasino.onChanAllCardFinished(message);
    }

    @Override
    public void onChanChiu(Message message) {
        mainGame.mainScreen.curentCasino.onChanChiu(message);
    }

    @Override
    public void onChanTraCua(Message message) {
        mainGame.mainScreen.curentCasino.onChanTraCua(message);
    }

    @Override
    public void onChanHuyBanChoi(String thongBao) {
        mainGame.mainScreen.curentCasino.onChanHuyBanChoi(thongBao);
    }

    @Override
    public void onChanWaitingU(String thongBao) {
        mainGame.mainScreen.curentCasino.onChanWaitingU(thongBao);
    }

    @Override
    public void onVipLevelUp(byte level) {
        mainGame.mainScreen.dialogVipLevelUp.onShow(level);
    }

    @Override
    public void onHistoryGetGift(Message message) {
        // Each entry is built from three UTF strings read left to right into the constructor's
        // arguments and appended to arrayGiftHistory; nothing here clears that list first. The
        // final string is stored and shown in dialogThongTin.
        try {
            int size = message.reader().readInt();
            for (int i = 0; i < size; i++) {
                HistoryGift historyGift = new HistoryGift(
                        message.reader().readUTF(),
                        message.reader().readUTF(),
                        message.reader().readUTF()
                );
                BaseInfo.gI().arrayGiftHistory.add(historyGift);
            }
            BaseInfo.gI().theDuKien = message.reader().readUTF();
            mainGame.mainScreen.dialogThongTin.setTextTheDuKien(BaseInfo.gI().theDuKien);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateMoneyXeng(Message message) {
        try {
            // Type 2 replaces money and any other type replaces moneyFree with the server total.
            // moneyDif is the change; for example, 1000 becoming 1500 gives 500.
            int type = message.reader().readByte();
            long money = message.reader().readLong();
            long moneyDif = 0;
            if (type == 2) {
                moneyDif = money - BaseInfo.gI().mainInfo.money;
                BaseInfo.gI().mainInfo.money = money;
            } else {
                moneyDif = money - BaseInfo.gI().mainInfo.moneyFree;
                BaseInfo.gI().mainInfo.moneyFree = money;
            }
            mainGame.mainScreen.vipFreeStage.updateMoney();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegWarning(String msg) {
        // Confirming repeats the registration with the Res credentials and a final true; the other
        // listener only hides the waiting dialog.
        mainGame.mainScreen.dialogConfirm.onShow(msg, "Cảnh Báo", new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                if (Res.onClickOk) {
                    SendData.onRegister(Res.USERNAME, Res.PASSWORD, Res.IMEI, true);
                }
            }
        }, new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                mainGame.mainScreen.dialogWaitting.onHide();
            }
        });
    }

    @Override
    public void onStartPokerMini(Message message) {
    }

    @Override
    public void onJoinPokerMini(int roomId) {
        // The group is shown before the stage joins the room, and isPlayPKMN marks poker mini as
        // active until onExitPokerMini clears it.
        mainGame.mainScreen.pokerMiniStage.group.setVisible(true);
        mainGame.mainScreen.pokerMiniStage.onJoinPokerMini(roomId);
        BaseInfo.gI().isPlayPKMN = true;
    }

    @Override
    public void onExitPokerMini() {
        mainGame.mainScreen.pokerMiniStage.group.setVisible(false);
        mainGame.mainScreen.pokerMiniStage.resetPokerMini();
        BaseInfo.gI().isPlayPKMN = false;
    }

    @Override
    public void onGameOverPokerMini(Message message) {
        try {
            int typeCard = message.reader().readInt();
            // Cards are ints here, so readLength checks four bytes per card; 5 cards need at least
            // 20 bytes available.
            int size = readLength(message, message.reader().readInt(), 4);
            int[] cards = new int[size];
            for (int i = 0; i < cards.length; i++) {
                cards[i] = message.reader().readInt();
            }
            mainGame.mainScreen.pokerMiniStage.onResult(cards, typeCard);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateMoneyPokerMini(Message message) {
        try {
            int type = message.reader().readByte();
            long money = message.reader().readLong();
            long moneyWon = 0;
            // Same balance rule as onUpdateMoneyXeng, and the difference is passed to the stage.
            // With moneyFree 2000 and a new total of 1800, moneyWon is -200.
            if (type == 2) {
                moneyWon = money - BaseInfo.gI().mainInfo.money;
                BaseInfo.gI().mainInfo.money = money;
            } else {
                moneyWon = money - BaseInfo.gI().mainInfo.moneyFree;
                BaseInfo.gI().mainInfo.moneyFree = money;
            }
            mainGame.mainScreen.pokerMiniStage.updatePlayerMoney(moneyWon, money);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetBetOdds(Message message) {
        // The three bet lists are cleared before reading. Three odds ints come first and go to the
        // stage at once.
        BaseInfo.gI().poker_bet_1.clear();
        BaseInfo.gI().poker_bet_2.clear();
        BaseInfo.gI().poker_bet_3.clear();

        try {
            BaseInfo.gI().tile_bet_1 = message.reader().readInt();
            BaseInfo.gI().tile_bet_2 = message.reader().readInt();
            BaseInfo.gI().tile_bet_3 = message.reader().readInt();
            mainGame.mainScreen.pokerMiniStage.setMoneyBetOdds(
                    BaseInfo.gI().tile_bet_1,
                    BaseInfo.gI().tile_bet_2,
                    BaseInfo.gI().tile_bet_3
            );
            // One size applies to all three tiers: size * 3 ints follow, tier by tier. With size
            // 4, the first four go to poker_bet_1, the next four to poker_bet_2 and the last four
            // to poker_bet_3. tile_tien_chip comes after them.
            int size = message.reader().readInt();
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < size; j++) {
                    if (i == 0) {
                        BaseInfo.gI().poker_bet_1.add(message.reader().readInt());
                    } else if (i == 1) {
                        BaseInfo.gI().poker_bet_2.add(message.reader().readInt());
                    } else {
                        BaseInfo.gI().poker_bet_3.add(message.reader().readInt());
                    }
                }
            }
            BaseInfo.gI().tile_tien_chip = message.reader().readInt();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetHistory(Message message) {
        // Each record holds a time string, a bet int, an earn long and an int-counted int card
        // list. An empty history shows a notice whose currency word follows roomIdPokerMini: 2
        // gives one text and anything else the other.
        BaseInfo.gI().historyPokermini.clear();
        try {
            int size = message.reader().readInt();
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    String time = message.reader().readUTF();
                    int betMoney = message.reader().readInt();
                    long earnMoney = message.reader().readLong();

                    int sizeCard = readLength(message, message.reader().readInt(), 4);
                    int[] cards = new int[sizeCard];
                    for (int j = 0; j < sizeCard; j++) {
                        cards[j] = message.reader().readInt();
                    }
                    HistoryPokerMini historyPokerMini = new HistoryPokerMini(cards);
                    historyPokerMini.setTime(time);
                    historyPokerMini.setBet(betMoney);
                    historyPokerMini.setEarnMoney(earnMoney);
                    BaseInfo.gI().historyPokermini.add(historyPokerMini);
                }
                mainGame.mainScreen.dialogHistoryPoker.onShowHistory();
            } else {
                if (BaseInfo.gI().roomIdPokerMini == 2) {
                    mainGame.mainScreen.dialogThongBao.onShow("Bạn không có lịch sử chơi Poker Mini bằng Xu.");
                } else {
                    mainGame.mainScreen.dialogThongBao.onShow("Bạn không có lịch sử chơi Poker Mini bằng Chip.");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onJoinBauCua(Message message) {
        try {
            // The room byte is read before the stage gets the message, so onJoinGame starts
            // reading after it. A read failure still shows the stage.
            BaseInfo.gI().roomIdBauCua = message.reader().readByte();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mainGame.mainScreen.bauCuaStage.group.setVisible(true);
        mainGame.mainScreen.bauCuaStage.onJoinGame(message);
    }

    @Override
    public void onExitBauCua() {
        mainGame.mainScreen.bauCuaStage.group.setVisible(false);
    }

    @Override
    public void onBauCuaGetBetInfo(Message message) {
        try {
            // Five bet amounts are stored and sent to the stage as an array, while bc_tile_free is
            // only stored.
            BaseInfo.gI().bc_bet_1 = message.reader().readInt();
            BaseInfo.gI().bc_bet_2 = message.reader().readInt();
            BaseInfo.gI().bc_bet_3 = message.reader().readInt();
            BaseInfo.gI().bc_bet_4 = message.reader().readInt();
            BaseInfo.gI().bc_bet_5 = message.reader().readInt();
            BaseInfo.gI().bc_tile_free = message.reader().readInt();
            mainGame.mainScreen.bauCuaStage.setMoneyBetOdd(new long[]{
                    BaseInfo.gI().bc_bet_1,
                    BaseInfo.gI().bc_bet_2,
                    BaseInfo.gI().bc_bet_3,
                    BaseInfo.gI().bc_bet_4,
                    BaseInfo.gI().bc_bet_5
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCuocBauCua(Message message) {
        mainGame.mainScreen.bauCuaStage.onCuocBauCua(message);
    }

    @Override
    public void onGameOverBauCua(Message message) {
        mainGame.mainScreen.bauCuaStage.onGameOver(message);
    }

    @Override
    public void onStartBauCua(Message message) {
        try {
            // Both the start and the wait message carry one countdown byte, passed to the same
            // setter.
            mainGame.mainScreen.bauCuaStage.setTimeCountDown(message.reader().readByte());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWaitForStartBauCua(Message message) {
        try {
            mainGame.mainScreen.bauCuaStage.setTimeCountDown(message.reader().readByte());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateMoneyBauCua(Message message) {
        mainGame.mainScreen.bauCuaStage.onUpdateMoney(message);
    }

    @Override
    public void onGetHistoryBauCua(Message message) {
        // historyBauCua is cleared, then filled from records with a time string, two longs and
        // three result ints. An empty history shows a notice naming Xu for roomIdBauCua 2 and Chip
        // otherwise.
        BaseInfo.gI().historyBauCua.clear();
        try {
            int size = message.reader().readInt();
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    HistoryBauCua hb = new HistoryBauCua();
                    hb.time = message.reader().readUTF();
                    hb.moneyCuoc = message.reader().readLong();
                    hb.earnMoney = message.reader().readLong();
                    hb.result_1 = message.reader().readInt();
                    hb.result_2 = message.reader().readInt();
                    hb.result_3 = message.reader().readInt();
                    BaseInfo.gI().historyBauCua.add(hb);
                }
                mainGame.mainScreen.dialogHistoryBauCua.onShowHistory();
            } else {
                String money;
                if (BaseInfo.gI().roomIdBauCua == 2) {
                    money = "Xu";
                } else {
                    money = "Chip";
                }
                mainGame.mainScreen.dialogThongBao.onShow("Bạn chưa có lịch sử chơi game Bầu Cua bằng tiền " + money);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetHistoryAllBauCua(Message message) {
        try {
            // Only the three result ints are read for each round, and the refilled list is handed
            // to the stage.
            BaseInfo.gI().historyBauCuaAll.clear();
            int size = message.reader().readInt();
            for (int i = 0; i < size; i++) {
                HistoryBauCua hc = new HistoryBauCua();
                hc.result_1 = message.reader().readInt();
                hc.result_2 = message.reader().readInt();
                hc.result_3 = message.reader().readInt();
                BaseInfo.gI().historyBauCuaAll.add(hc);
            }
            mainGame.mainScreen.bauCuaStage.onGetHistoryAll(BaseInfo.gI().historyBauCuaAll);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks a count read from the wire before an array is allocated or filled. Negative counts
     * fail, and so do counts whose total size exceeds the bytes available; 1000 entries of size 4
     * need 4000 bytes. The product is computed as a long so a large count cannot wrap around.
     * Failure throws IOException, which each caller's existing catch already handles.
     */
    private int readLength(Message message, int length, int elementSize) throws IOException {
        if (length < 0 || (long) length * elementSize > message.reader().available()) {
            throw new IOException("Invalid length: " + length);
        }
        return length;
    }

    @Override
    public void onShowEnoughtMoney(Message message) {
        // Both the notice and the confirm dialog are hidden first, so the payment prompt is the
        // only dialog left; the tab rule is the same as in onSysKick.
        mainGame.mainScreen.dialogThongBao.onHide();
        mainGame.mainScreen.dialogConfirm.onHide();
        mainGame.mainScreen.dialogConfirm.onShow("Tài khoản của bạn không đủ xu để chơi.\n Bạn có muốn nạp thêm xu?", "", new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                if (Res.onClickOk) {
                    if (!BaseInfo.getStatusHideThanhToan()) {
                        mainGame.mainScreen.dialogNapTien.onShow(GroupNapTien2.TAB_IAP);
                    } else {
                        mainGame.mainScreen.dialogNapTien.onShow(GroupNapTien2.TAB_NAPTHE);
                    }
                }
            }
        });
    }


}
