/*
 * Builds and sends client requests: each public method passes a command byte and its arguments to
 * send, which uses message to write them into a new Message in argument order, choosing the
 * DataOutput write by each argument's boxed type, and hands the result to
 * NetworkUtil.GI().sendMessage. The Java type of each parameter therefore fixes its size on the
 * wire; a byte parameter writes one byte and an int four. The two betting methods that write
 * arrays build their Message directly, and onGetMessagePass returns its Message without sending
 * it.
 */
package com.sytalix.vn.clientservice;

import java.io.IOException;

import com.sytalix.vn.network.Cmd;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.network.NetworkUtil;
import com.sytalix.vn.stagegame.xeng.CuaDatCuoc;

/** Requests to the server: each writes its arguments in order. */
public class SendData {
    public static void onLogin(String username, String password, byte type, String token) {
        // type is a byte parameter, so it boxes to Byte and takes one byte between the two strings
        // and the token.
        send(Cmd.LOGIN, username, password, type, token);
    }

    public static void onLoginDuKhach(String deviceId) {
        send(Cmd.LOGIN_GUEST, deviceId);
    }

    /** Returned unsent: the caller connects with it (GroupForgetPass). */
    public static Message onGetMessagePass(String username) {
        return message(Cmd.GET_PASS, username);
    }

    public static void onRegister(String username, String password, String imei, boolean confirmed) {
        // The boolean is written last as one byte, 1 for true and 0 for false.
        send(Cmd.REGISTER, username, password, imei, confirmed);
    }

    public static void onGetPhoneCSKH() {
        send(Cmd.GET_PHONE_CSKH);
    }

    public static void onLoginfirst(String phone, String displayName, byte gender, String email, int avatarId) {
        send(Cmd.LOGIN_FIRST, phone, displayName, gender, email, avatarId);
    }

    public static void onChangeName(String displayName) {
        send(Cmd.CHANGE_NAME, displayName);
    }

    public static void onChangeAvatar(int idAvatar) {
        send(Cmd.UPDATE_AVATAR, idAvatar);
    }

    public static void onSendFireBaseId(String firebaseId) {
        send(Cmd.SEND_FIREBASE_ID, firebaseId);
    }

    public static void onSendSmsSyntax() {
        send(Cmd.INFO_SMS);
    }

    public static void onSendSms9029(int telcoCode) {
        send(Cmd.SMS_9029, telcoCode);
    }

    public static void onUpdateVersionNew(byte platform) {
        send(Cmd.UPDATE_VERSION_NEW, platform);
    }

    public static void onGetTopGame() {
        send(Cmd.TOP_GAME);
    }

    public static void onGetInfoGift() {
        send(Cmd.INFO_GIFT);
    }

    public static void onSendGift(int giftId, long price) {
        // giftId as a 4-byte int, then price as an 8-byte long: 12 bytes.
        send(Cmd.SEND_GIFT, giftId, price);
    }

    public static void onXuToNick(long userId, long xu) {
        send(Cmd.XU_TO_NICK, userId, xu);
    }

    public static void onReadMessage(int messageId) {
        send(Cmd.READ_MESSAGE, messageId);
    }

    public static void onDelMessage(int messageId) {
        send(Cmd.DEL_MESSAGE, messageId);
    }

    public static void onGopY(String content) {
        send(Cmd.GOP_Y, content);
    }

    public static void onSendGameID(byte gameId) {
        // The game id is declared byte, so it boxes to Byte and is written as one byte; an int
        // parameter here would write four.
        send(Cmd.JOIN_GAME, gameId);
    }

    public static void onJoinRoom(int roomId) {
        send(Cmd.JOIN_ROOM, roomId);
    }

    public static void sendExitRoom() {
        send(Cmd.EXIT_ROOM);
    }

    public static void onUpdateRoom() {
        send(Cmd.UPDATE_ROOM);
    }

    public static void onAutoJoinTable() {
        send(Cmd.AUTO_JOIN_TABLE);
    }

    public static void onChoiNgay() {
        send(Cmd.CHOI_NGAY);
    }

    public static void onCreateTable(int gameId, int roomId, long money, int maxPlayer, int type, String password) {
        // Fields in order: int, int, long, int, int, then the password string, so 4+4+8+4+4 = 24
        // bytes precede the string.
        send(Cmd.CREATE_TABLE, gameId, roomId, money, maxPlayer, type, password);
    }

    public static void onJoinTable(String nick, int tableId, String password, long money) {
        send(Cmd.JOIN_TABLE, nick, tableId, password, money);
    }

    public static void onJoinTableForView(int tableId, String password) {
        send(Cmd.JOIN_TABLE_FOR_VIEW, tableId, password);
    }

    public static void onJoinTablePlay(String nick, int tableId, String password, long money) {
        send(Cmd.JOIN_TABLE_PLAY, nick, tableId, password, money);
    }

    public static void onOutTable() {
        send(Cmd.EXIT_TABLE);
    }

    public static void onOutView() {
        send(Cmd.EXIT_VIEW);
    }

    public static void onSendGetMoney(long money) {
        send(Cmd.GET_MONEY, money);
    }

    public static void onInviteFriend(String nick) {
        send(Cmd.INVITE, nick);
    }

    public static void onAcceptInviteFriend(byte gameId, short tableId, long money) {
        // byte, short and long parameters give 1+2+8 = 11 bytes.
        send(Cmd.ACCEPT_INVITE, gameId, tableId, money);
    }

    public static void onSendMsgChat(String text) {
        send(Cmd.CHAT, text);
    }

    public static void onReady() {
        send(Cmd.READY);
    }

    public static void onGetListInvite() {
        send(Cmd.LIST_INVITE);
    }

    public static void onStartGame() {
        send(Cmd.START_GAME);
    }

    public static void onMuaLieng() {
        send(Cmd.MUA_LIENG);
    }

    public static void onXocDiaDatCuoc(byte cua, long money) {
        send(Cmd.XOC_DIA_DAT_CUOC, cua, money);
    }

    public static void onXocDiaHuyCuoc() {
        send(Cmd.XOC_DIA_HUY_CUOC);
    }

    public static void onXocDiaDatGapDoi() {
        send(Cmd.XOC_DIA_DAT_GAP_DOI);
    }

    public static void onXocDiaDatLai() {
        send(Cmd.XOC_DIA_DAT_LAI);
    }

    public static void onjoinTaiXiu(int roomId) {
        send(Cmd.JOIN_TAI_XIU, roomId);
    }

    public static void onCuocTaiXiu(int cua, long money) {
        send(Cmd.TAI_XIU_CUOC, cua, money);
    }

    public static void onExitTaiXiu() {
        send(Cmd.EXIT_TAI_XIU);
    }

    public static void onXemLSTaiXiu(int phien) {
        send(Cmd.TAI_XIU_LS_THEO_PHIEN, phien);
    }

    public static void onJoinXengHoaQua() {
        send(Cmd.XENG_JOIN);
    }

    public static void onExitXengHoaQua() {
        send(Cmd.XENG_EXIT);
    }

    public static void onDatCuocXengHoaQua(CuaDatCuoc[] doors) {
        Message m = new Message(Cmd.XENG_DAT_CUOC);
        try {
            // writeByte keeps only the low 8 bits of the length, so 300 doors would be announced
            // as 44; the count must stay below 256 to match what follows.
            m.writer().writeByte(doors.length);
            for (CuaDatCuoc door : doors) {
                // Each door adds one byte of id and eight of money: two doors make 1 + 2*9 = 19
                // bytes in all.
                m.writer().writeByte(door.id);
                m.writer().writeLong(door.moneySend);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onStartQuayXengHoaQua() {
        send(Cmd.XENG_QUAY);
    }

    public static void onJoinPokerMini(int roomId) {
        send(Cmd.JOIN_POKER_MINI, roomId);
    }

    public static void onExitPokerMini() {
        send(Cmd.EXIT_POKER_MINI);
    }

    public static void onStartPokerMini(int betType) {
        send(Cmd.START_POKER_MINI, betType);
    }

    public static void onGetHistoryPokerMini(int roomId) {
        send(Cmd.POKER_MINI_HISTORY, roomId);
    }

    public static void onJoinBauCua(int roomId) {
        send(Cmd.JOIN_BAU_CUA, roomId);
    }

    public static void onExitBauCua() {
        send(Cmd.EXIT_BAU_CUA);
    }

    public static void onStartBauCua(long[] bets) {
        Message m = new Message(Cmd.BAU_CUA_CUOC);
        try {
            // No count is written, so the receiver must know how many longs to expect; three bets
            // make 24 bytes.
            for (long bet : bets) {
                m.writer().writeLong(bet);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(m);
    }

    public static void onHistoryBauCua(int roomId) {
        send(Cmd.BAU_CUA_HISTORY, roomId);
    }

    /** A request: its arguments written in order, each by its Java type. */
    private static Message message(byte command, Object... args) {
        Message m = new Message(command);
        try {
            for (Object a : args) {
                // The if chain tests boxed types; a char, float or double argument reaches the
                // Boolean cast and throws ClassCastException, and a null argument is unboxed there
                // and throws NullPointerException.
                if (a instanceof String) {
                    m.writer().writeUTF((String) a);
                } else if (a instanceof Byte) {
                    m.writer().writeByte((Byte) a);
                } else if (a instanceof Short) {
                    m.writer().writeShort((Short) a);
                } else if (a instanceof Integer) {
                    m.writer().writeInt((Integer) a);
                } else if (a instanceof Long) {
                    m.writer().writeLong((Long) a);
                } else {
                    m.writer().writeBoolean((Boolean) a);
                }
            }
        } catch (IOException e) {
            // The IOException is printed, not rethrown, so callers still get a Message back.
            e.printStackTrace();
        }
        return m;
    }

    private static void send(byte command, Object... args) {
        // Builds and sends in one step; the void return gives callers no sign of an encoding
        // failure.
        NetworkUtil.GI().sendMessage(message(command, args));
    }
}
