package com.sytalix.vn.clientservice;

import java.io.IOException;

import com.sytalix.vn.network.Cmd;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.network.NetworkUtil;
import com.sytalix.vn.stagegame.xeng.CuaDatCuoc;

/** Requests to the server: each writes its arguments in order. */
public class SendData {
    public static void onLogin(String username, String password, byte type, String token) {
        Message m = new Message(Cmd.LOGIN);
        try {
            m.writer().writeUTF(username);
            m.writer().writeUTF(password);
            m.writer().writeByte(type);
            m.writer().writeUTF(token);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onLoginDuKhach(String deviceId) {
        Message m = new Message(Cmd.LOGIN_GUEST);
        try {
            m.writer().writeUTF(deviceId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    /** Returned unsent: the caller connects with it (GroupForgetPass). */
    public static Message onGetMessagePass(String username) {
        Message m = new Message(Cmd.GET_PASS);
        try {
            m.writer().writeUTF(username);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return m;
    }

    public static void onRegister(String username, String password, String imei, boolean confirmed) {
        Message m = new Message(Cmd.REGISTER);
        try {
            m.writer().writeUTF(username);
            m.writer().writeUTF(password);
            m.writer().writeUTF(imei);
            m.writer().writeBoolean(confirmed);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onGetPhoneCSKH() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.GET_PHONE_CSKH));
    }

    public static void onLoginfirst(String phone, String displayName, byte gender, String email, int avatarId) {
        Message m = new Message(Cmd.LOGIN_FIRST);
        try {
            m.writer().writeUTF(phone);
            m.writer().writeUTF(displayName);
            m.writer().writeByte(gender);
            m.writer().writeUTF(email);
            m.writer().writeInt(avatarId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onChangeName(String displayName) {
        Message m = new Message(Cmd.CHANGE_NAME);
        try {
            m.writer().writeUTF(displayName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onChangeAvatar(int idAvatar) {
        Message m = new Message(Cmd.UPDATE_AVATAR);
        try {
            m.writer().writeInt(idAvatar);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onSendFireBaseId(String firebaseId) {
        Message m = new Message(Cmd.SEND_FIREBASE_ID);
        try {
            m.writer().writeUTF(firebaseId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onSendSmsSyntax() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.INFO_SMS));
    }

    public static void onSendSms9029(int telcoCode) {
        Message m = new Message(Cmd.SMS_9029);
        try {
            m.writer().writeInt(telcoCode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onUpdateVersionNew(byte platform) {
        Message m = new Message(Cmd.UPDATE_VERSION_NEW);
        try {
            m.writer().writeByte(platform);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onGetTopGame() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.TOP_GAME));
    }

    public static void onGetInfoGift() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.INFO_GIFT));
    }

    public static void onSendGift(int giftId, long price) {
        Message m = new Message(Cmd.SEND_GIFT);
        try {
            m.writer().writeInt(giftId);
            m.writer().writeLong(price);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onXuToNick(long userId, long xu) {
        Message m = new Message(Cmd.XU_TO_NICK);
        try {
            m.writer().writeLong(userId);
            m.writer().writeLong(xu);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onReadMessage(int messageId) {
        Message m = new Message(Cmd.READ_MESSAGE);
        try {
            m.writer().writeInt(messageId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onDelMessage(int messageId) {
        Message m = new Message(Cmd.DEL_MESSAGE);
        try {
            m.writer().writeInt(messageId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onGopY(String content) {
        Message m = new Message(Cmd.GOP_Y);
        try {
            m.writer().writeUTF(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onSendGameID(byte gameId) {
        Message m = new Message(Cmd.JOIN_GAME);
        try {
            m.writer().writeByte(gameId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onJoinRoom(int roomId) {
        Message m = new Message(Cmd.JOIN_ROOM);
        try {
            m.writer().writeInt(roomId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void sendExitRoom() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.EXIT_ROOM));
    }

    public static void onUpdateRoom() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.UPDATE_ROOM));
    }

    public static void onAutoJoinTable() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.AUTO_JOIN_TABLE));
    }

    public static void onChoiNgay() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.CHOI_NGAY));
    }

    public static void onCreateTable(int gameId, int roomId, long money, int maxPlayer, int type, String password) {
        Message m = new Message(Cmd.CREATE_TABLE);
        try {
            m.writer().writeInt(gameId);
            m.writer().writeInt(roomId);
            m.writer().writeLong(money);
            m.writer().writeInt(maxPlayer);
            m.writer().writeInt(type);
            m.writer().writeUTF(password);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onJoinTable(String nick, int tableId, String password, long money) {
        Message m = new Message(Cmd.JOIN_TABLE);
        try {
            m.writer().writeUTF(nick);
            m.writer().writeInt(tableId);
            m.writer().writeUTF(password);
            m.writer().writeLong(money);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onJoinTableForView(int tableId, String password) {
        Message m = new Message(Cmd.JOIN_TABLE_FOR_VIEW);
        try {
            m.writer().writeInt(tableId);
            m.writer().writeUTF(password);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onJoinTablePlay(String nick, int tableId, String password, long money) {
        Message m = new Message(Cmd.JOIN_TABLE_PLAY);
        try {
            m.writer().writeUTF(nick);
            m.writer().writeInt(tableId);
            m.writer().writeUTF(password);
            m.writer().writeLong(money);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onOutTable() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.EXIT_TABLE));
    }

    public static void onOutView() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.EXIT_VIEW));
    }

    public static void onSendGetMoney(long money) {
        Message m = new Message(Cmd.GET_MONEY);
        try {
            m.writer().writeLong(money);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onInviteFriend(String nick) {
        Message m = new Message(Cmd.INVITE);
        try {
            m.writer().writeUTF(nick);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onAcceptInviteFriend(byte gameId, short tableId, long money) {
        Message m = new Message(Cmd.ACCEPT_INVITE);
        try {
            m.writer().writeByte(gameId);
            m.writer().writeShort(tableId);
            m.writer().writeLong(money);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onSendMsgChat(String text) {
        Message m = new Message(Cmd.CHAT);
        try {
            m.writer().writeUTF(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onReady() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.READY));
    }

    public static void onGetListInvite() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.LIST_INVITE));
    }

    public static void onStartGame() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.START_GAME));
    }

    public static void onMuaLieng() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.MUA_LIENG));
    }

    public static void onXocDiaDatCuoc(byte cua, long money) {
        Message m = new Message(Cmd.XOC_DIA_DAT_CUOC);
        try {
            m.writer().writeByte(cua);
            m.writer().writeLong(money);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onXocDiaHuyCuoc() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.XOC_DIA_HUY_CUOC));
    }

    public static void onXocDiaDatGapDoi() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.XOC_DIA_DAT_GAP_DOI));
    }

    public static void onXocDiaDatLai() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.XOC_DIA_DAT_LAI));
    }

    public static void onjoinTaiXiu(int roomId) {
        Message m = new Message(Cmd.JOIN_TAI_XIU);
        try {
            m.writer().writeInt(roomId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onCuocTaiXiu(int cua, long money) {
        Message m = new Message(Cmd.TAI_XIU_CUOC);
        try {
            m.writer().writeInt(cua);
            m.writer().writeLong(money);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onExitTaiXiu() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.EXIT_TAI_XIU));
    }

    public static void onXemLSTaiXiu(int phien) {
        Message m = new Message(Cmd.TAI_XIU_LS_THEO_PHIEN);
        try {
            m.writer().writeInt(phien);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onJoinXengHoaQua() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.XENG_JOIN));
    }

    public static void onExitXengHoaQua() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.XENG_EXIT));
    }

    public static void onDatCuocXengHoaQua(CuaDatCuoc[] doors) {
        Message m = new Message(Cmd.XENG_DAT_CUOC);
        try {
            m.writer().writeByte(doors.length);
            for (CuaDatCuoc door : doors) {
                m.writer().writeByte(door.id);
                m.writer().writeLong(door.moneySend);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onStartQuayXengHoaQua() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.XENG_QUAY));
    }

    public static void onJoinPokerMini(int roomId) {
        Message m = new Message(Cmd.JOIN_POKER_MINI);
        try {
            m.writer().writeInt(roomId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onExitPokerMini() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.EXIT_POKER_MINI));
    }

    public static void onStartPokerMini(int betType) {
        Message m = new Message(Cmd.START_POKER_MINI);
        try {
            m.writer().writeInt(betType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onGetHistoryPokerMini(int roomId) {
        Message m = new Message(Cmd.POKER_MINI_HISTORY);
        try {
            m.writer().writeInt(roomId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onJoinBauCua(int roomId) {
        Message m = new Message(Cmd.JOIN_BAU_CUA);
        try {
            m.writer().writeInt(roomId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onExitBauCua() {
        NetworkUtil.GI().sendMessage(new Message(Cmd.EXIT_BAU_CUA));
    }

    public static void onStartBauCua(long[] bets) {
        Message m = new Message(Cmd.BAU_CUA_CUOC);
        try {
            for (long bet : bets) {
                m.writer().writeLong(bet);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onHistoryBauCua(int roomId) {
        Message m = new Message(Cmd.BAU_CUA_HISTORY);
        try {
            m.writer().writeInt(roomId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }
}
