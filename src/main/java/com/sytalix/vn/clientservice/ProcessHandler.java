/*
 * Decodes every command shared by all games and forwards each to one static IChatListener, either
 * as fields read from the body in wire order or as the whole Message. processMessage switches on
 * the command byte; anything unmatched goes to the static secondHandler and is dropped when none
 * is set. Connection failure and disconnect go only to the listener. setListenner and
 * setSecondHandler change process-wide state, so the listener must be installed before the first
 * message or callback, and each setSecondHandler call replaces the previous handler. readCards is
 * shared with PHandler.
 */
package com.sytalix.vn.clientservice;

import java.io.DataInputStream;
import java.io.IOException;

import com.sytalix.vn.base.IChatListener;
import com.sytalix.vn.network.Cmd;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.network.NetworkUtil;

/** Commands common to every game; any other command goes to the handler onGameID picked for the current game. */
public class ProcessHandler implements NetworkUtil.MessageHandler {
    /**
     * Lazily created by getInstance; every caller then shares this one object.
     */
    private static ProcessHandler instance;
    /**
     * Static, so the listener set by any caller serves every message; processMessage and both
     * connection callbacks call it without a null check.
     */
    private static IChatListener listenner;
    /**
     * Fallback for commands the switch does not name; while null, such commands are discarded.
     */
    private static NetworkUtil.MessageHandler secondHandler;

    public static ProcessHandler getInstance() {
        if (instance == null) {
            instance = new ProcessHandler();
        }
        return instance;
    }

    public static void setListenner(IChatListener listenner) {
        ProcessHandler.listenner = listenner;
    }

    /**
     * Replaces the fallback for all later messages; passing null turns forwarding off.
     */
    public static void setSecondHandler(NetworkUtil.MessageHandler handler) {
        secondHandler = handler;
    }

    /** A card list: a byte count, then one byte per card. */
    static int[] readCards(DataInputStream r) throws IOException {
        // The count byte is signed: a count of 0 gives an empty array with no further reads, and a
        // first byte above 127 arrives negative and makes the allocation throw
        // NegativeArraySizeException. Example: bytes 3, 10, 11, 12 give {10, 11, 12}.
        int[] cards = new int[r.readByte()];
        for (int i = 0; i < cards.length; i++) {
            // Each card is sign-extended too, so card bytes 128 to 255 come back as -128 to -1.
            cards[i] = r.readByte();
        }
        return cards;
    }

    @Override
    public void processMessage(Message msg) throws IOException {
        // Obtained once before the switch; only the cases that decode fields here use it, while
        // cases passing msg leave reading to the listener.
        DataInputStream r = msg.reader();
        // Case labels must be distinct constants or the class does not compile, so each command
        // byte maps to exactly one listener call and label order does not affect dispatch.
        switch (msg.command) {
            case Cmd.LOGIN_SUCCESS:
                // Passes the whole Message; the listener decodes the login body itself.
                listenner.onLoginSuccess(msg);
                break;
            case Cmd.LOGIN_FAIL:
                // The int code comes first as four big-endian bytes; the UTF string follows as a
                // two-byte length plus modified UTF-8, so code 1 with message "x" takes 4 + 2 + 1
                // = 7 bytes.
                listenner.onLoginFail(r.readInt(), r.readUTF());
                break;
            case Cmd.LIST_ROOM:
                listenner.onListRoom(msg);
                break;
            case Cmd.LIST_TABLE:
                // The leading int is read here and passed next to msg, so the listener receives it
                // already decoded.
                listenner.onListTable(r.readInt(), msg);
                break;
            case Cmd.JOIN_GAME:
                listenner.onJoinGame(msg);
                break;
            case Cmd.READ_EVENT:
                listenner.onReadEvent(r.readInt());
                break;
            case Cmd.USER_JOIN_TABLE:
                // Arguments are evaluated left to right, so fields are consumed in this order:
                // int, three strings, int, byte, two longs, int; the fixed part takes 4+4+1+8+8+4
                // = 29 bytes plus the three strings.
                listenner.onUserJoinTable(r.readInt(), r.readUTF(), r.readUTF(), r.readUTF(), r.readInt(), r.readByte(), r.readLong(), r.readLong(), r.readInt());
                break;
            case Cmd.EXIT_TABLE:
                // An int, then two strings, consumed in that order.
                listenner.onUserExitTable(r.readInt(), r.readUTF(), r.readUTF());
                break;
            case Cmd.USER_EXIT_ROOM:
                listenner.onUserExitRoom(r.readInt(), r.readUTF());
                break;
            case Cmd.JOIN_ROOM_SUCCESS:
                // JOIN_ROOM_SUCCESS carries one string, while the JOIN_ROOM case below carries one
                // byte.
                listenner.onJoinRoomSuccess(r.readUTF());
                break;
            case Cmd.JOIN_ROOM:
                // The room id arrives as one signed byte here, while SendData.onJoinRoom writes an
                // int for the request.
                listenner.onJoinRoom(r.readByte());
                break;
            case Cmd.JOIN_TABLE_SUCCESS:
                listenner.onJoinTableSuccess(msg);
                break;
            case Cmd.JOIN_TABLE_FAIL:
                listenner.onJoinTableFail(r.readUTF());
                break;
            case Cmd.AVATAR_ME:
                // String first, then an int, matching the argument order.
                listenner.onAvatarMe(r.readUTF(), r.readInt());
                break;
            case Cmd.BUY_AVATAR_FAIL:
                listenner.onBuyAvatarFail(r.readUTF());
                break;
            case Cmd.BUY_AVATAR_SUCCESS:
                listenner.onBuyAvatarSuccess(r.readInt());
                break;
            case Cmd.LIST_AVATAR:
                listenner.onListAvatar(msg);
                break;
            case Cmd.PROFILE:
                listenner.onProfile(msg);
                break;
            case Cmd.ADD_NICK_SUCCESS:
                listenner.onAddNickSucCess(r.readUTF());
                break;
            case Cmd.ADD_NICK_FAIL:
                listenner.onAddNickFail(r.readUTF());
                break;
            case Cmd.TOP_PLAYER:
                listenner.onTopPlayer(msg);
                break;
            case Cmd.START_FAIL:
                // START_FAIL carries only a string; START_SUCCESS and START_FOR_VIEW hand over msg
                // for the listener to read the body itself.
                listenner.onStartFail(r.readUTF());
                break;
            case Cmd.START_SUCCESS:
                listenner.onStartSuccess(msg);
                break;
            case Cmd.START_FOR_VIEW:
                listenner.onStartForView(msg);
                break;
            case Cmd.SET_TURN:
                listenner.onSetTurn(msg);
                break;
            case Cmd.FIRE_CARD:
                // Two strings, then a card list in readCards layout, read in that order.
                listenner.onFireCard(r.readUTF(), r.readUTF(), ProcessHandler.readCards(r));
                break;
            case Cmd.FIRE_CARD_FAIL:
                listenner.onFireCardFail();
                break;
            case Cmd.READY:
                listenner.onReady(msg);
                break;
            case Cmd.LIST_USER_IN_ROOM:
                listenner.onListUserInRoom(msg);
                break;
            case Cmd.INFO_U:
                listenner.onInfoU(r.readUTF());
                break;
            case Cmd.INFO_MOM:
                listenner.onInfoMom(r.readUTF());
                break;
            case Cmd.ALL_CARD_PLAYER_FINISH:
                listenner.onAllCardPlayerFinish(msg);
                break;
            case Cmd.FINISH_GAME:
                listenner.onFinishGame(msg);
                break;
            case Cmd.INVITE:
                // Decoded fields: two strings, byte, short, three longs, byte, so 1+2+24+1 = 28
                // fixed bytes plus the strings; the short and both bytes are read as signed.
                listenner.onInvite(r.readUTF(), r.readUTF(), r.readByte(), r.readShort(), r.readLong(), r.readLong(), r.readLong(), r.readByte());
                break;
            case Cmd.NOT_INVITE:
                // Each invitation reply below carries only a string.
                listenner.onNotInvite(r.readUTF());
                break;
            case Cmd.RESPONSE_INVITE_OK:
                listenner.onResponseInviteOK(r.readUTF());
                break;
            case Cmd.RESPONSE_REFUSE_INVITE:
                listenner.onResponseRefusetInvite(r.readUTF());
                break;
            case Cmd.BAO_BINH:
                listenner.onBaoBinh(msg);
                break;
            case Cmd.REG_SUCCESS:
                // Nothing is read from the body; the command byte alone signals the event, as for
                // the kick and view cases further down.
                listenner.onRegSuccess();
                break;
            case Cmd.REG_FAIL:
                listenner.onRegFail(r.readUTF());
                break;
            case Cmd.RECEIVE_CAPTCHA:
                listenner.onReceiveCapcha(r.readByte());
                break;
            case Cmd.KICK_FAIL:
                listenner.onKickFail();
                break;
            case Cmd.KICK_OK:
                listenner.onKickOK();
                break;
            case Cmd.SYS_KICK:
                listenner.onSysKick();
                break;
            case Cmd.VIEW_FAIL:
                listenner.onViewFail();
                break;
            case Cmd.UPDATE_WAITING_ROOM:
                // Like LIST_TABLE and UPDATE_ROOM, reads one int and then hands over msg.
                listenner.onUpdateWaittingRoom(r.readInt(), msg);
                break;
            case Cmd.CHAT:
                // Four fields in order: string, string, boolean, string; readBoolean consumes one
                // byte and yields true for any nonzero value, so the flag sits between the second
                // and third string.
                listenner.onChatMessage(r.readUTF(), r.readUTF(), r.readBoolean(), r.readUTF());
                break;
            case Cmd.UPDATE_VERSION:
                listenner.onUpdateVersion(r.readUTF(), r.readUTF(), r.readUTF());
                break;
            case Cmd.UPDATE_PROFILE:
                // Int then string, the reverse order of AVATAR_ME's string then int.
                listenner.onUpdateProfile(r.readInt(), r.readUTF());
                break;
            case Cmd.LOGIN_FIRST:
                listenner.onLoginfirst(msg);
                break;
            case Cmd.FRIEND_LIST:
                listenner.onFriendList(msg);
                break;
            case Cmd.INBOX_MESSAGE:
                listenner.onInboxMessage(msg);
                break;
            case Cmd.SEND_MESSAGE:
                listenner.onSendMessage(msg);
                break;
            case Cmd.DEL_MESSAGE:
                listenner.onDelMessage(msg);
                break;
            case Cmd.READ_MESSAGE:
                listenner.onReadMessage(msg);
                break;
            case Cmd.UNREAD_MESSAGE:
                listenner.onUnReadMessage(msg);
                break;
            case Cmd.GAME_ID:
                // Commands of the newly chosen game only reach its handler once secondHandler is
                // set; until then the default branch drops them.
                listenner.onGameID(msg);
                break;
            case Cmd.PASS:
                listenner.onPass();
                break;
            case Cmd.MESSAGE_SERVER:
                listenner.onMessageServer(r.readUTF());
                break;
            case Cmd.MONEY_FREE:
                // Fixed 9-byte payload: an 8-byte long then one signed byte, passed in that order.
                listenner.onMoneyFree(r.readLong(), r.readByte());
                break;
            case Cmd.RANK_USER:
                listenner.onRankUser(r.readUTF(), r.readInt());
                break;
            case Cmd.STORE_AVATAR:
                listenner.onStoreAvatar(msg);
                break;
            case Cmd.USE_ITEM:
                // USE_ITEM and DEL_ITEM each carry only a 4-byte int.
                listenner.onUseItem(r.readInt());
                break;
            case Cmd.DEL_ITEM:
                listenner.onDelItem(r.readInt());
                break;
            case Cmd.ACTIVE:
                listenner.onActive(msg);
                break;
            case Cmd.MSG_CHAT:
                listenner.onMsgChat(r.readUTF(), r.readUTF());
                break;
            case Cmd.SET_MONEY_TABLE:
                // One 8-byte long is the only field of this command.
                listenner.onSetMoneyTable(r.readLong());
                break;
            case Cmd.DETAIL_USER:
                listenner.onDetailUser(msg);
                break;
            case Cmd.INFO_SMS:
                listenner.onInfoSMS(msg);
                break;
            case Cmd.SET_NEW_MASTER:
                listenner.onSetNewMaster(r.readUTF());
                break;
            case Cmd.ADD_MORE_MONEY:
                // A string and then two longs: 16 bytes after the string.
                listenner.onAddMoreMoney(r.readUTF(), r.readLong(), r.readLong());
                break;
            case Cmd.RECEIVE_IMAGE_AVATAR:
                listenner.onReceiveImageAvatar(msg);
                break;
            case Cmd.UPDATE_MONEY_MESSAGE:
                // String, int, then two longs, read in that order: 4+8+8 = 20 bytes after the
                // string.
                listenner.onUpdateMoneyMessage(r.readUTF(), r.readInt(), r.readLong(), r.readLong());
                break;
            case Cmd.UPDATE_VERSION_FORCE:
                // Same listener method name as UPDATE_VERSION, but the Message overload, so the
                // listener decodes this body itself.
                listenner.onUpdateVersion(msg);
                break;
            case Cmd.GET_PASS:
                listenner.onGetPass(msg);
                break;
            case Cmd.RECEIVE_ADD_NICK_CHAT:
                listenner.onReceiveAddNickChat(msg);
                break;
            case Cmd.LIST_INVITE:
                listenner.onListInvite(msg);
                break;
            case Cmd.GET_LIST_XS:
                listenner.onGetListXS(msg);
                break;
            case Cmd.GET_LIST_INFO_XS:
                listenner.onGetListInfoXS(msg);
                break;
            case Cmd.THONG_KE:
                listenner.onThongKe(msg);
                break;
            case Cmd.SOI_CAU:
                listenner.onSoiCau(msg);
                break;
            case Cmd.CUOC_QUAY_SO:
                listenner.onCuocQuaySo(msg);
                break;
            case Cmd.START_QUAY_SO:
                listenner.onStartQuaySo(msg);
                break;
            case Cmd.FIGHT_CARO:
                listenner.onFightCaro(msg);
                break;
            case Cmd.CAP_NHAT_XS_FAIL:
                listenner.onCapNhatXSFail(msg);
                break;
            case Cmd.CHANGE_RULE_TBL:
                // A single signed byte, -128 to 127, is the whole body.
                listenner.onChangeRuleTbl(r.readByte());
                break;
            case Cmd.UPDATE_RANK:
                listenner.onUpdateRank(msg);
                break;
            case Cmd.UPDATE_ROOM:
                listenner.onUpdateRoom(r.readInt(), msg);
                break;
            case Cmd.JOIN_VQMM:
                listenner.onJoinVQMM(msg);
                break;
            case Cmd.START_VQMM:
                listenner.onStartVQMM(msg);
                break;
            case Cmd.GET_PHONE_CSKH:
                listenner.onGetPhoneCSKH(msg);
                break;
            case Cmd.ALERT_LINK:
                listenner.onGetAlertLink(msg);
                break;
            case Cmd.GET_BOX_GIFT:
                listenner.onGetBoxGift(msg);
                break;
            case Cmd.INFO_WIN_PLAYER:
                listenner.infoWinPlayer(msg);
                break;
            case Cmd.POST_GOOGLE:
                listenner.onPostGoogle(msg);
                break;
            case Cmd.GET_MONEY:
                listenner.onGetMoney();
                break;
            case Cmd.TIME_AUTO_START:
                listenner.onTimeAuToStart(msg);
                break;
            case Cmd.START_FLIP:
                listenner.startFlip(msg);
                break;
            case Cmd.CARD_FLIP:
                listenner.onCardFlip(msg);
                break;
            case Cmd.UPDATE_VERSION_NEW:
                listenner.onUpdateVersionNew(r.readUTF());
                break;
            case Cmd.INTRODUCE_FRIEND:
                listenner.onIntroduceFriend(r.readUTF(), r.readUTF());
                break;
            case Cmd.RANK_MAU_BINH:
                listenner.onRankMauBinh(msg);
                break;
            case Cmd.FINAL_MAU_BINH:
                // FINAL_MAU_BINH reads one string, WIN_MAU_BINH a string and then a signed byte.
                listenner.onFinalMauBinh(r.readUTF());
                break;
            case Cmd.WIN_MAU_BINH:
                listenner.onWinMauBinh(r.readUTF(), r.readByte());
                break;
            case Cmd.INFO_ME:
                listenner.onInfoMe(msg);
                break;
            case Cmd.JOIN_VIEW:
                listenner.onJoinView(msg);
                break;
            case Cmd.EXIT_VIEW:
                listenner.onExitView(msg);
                break;
            case Cmd.CHANGE_NAME:
                listenner.onChangeName(msg);
                break;
            case Cmd.UPDATE_AVATAR:
                listenner.onUpdataAvata(msg);
                break;
            case Cmd.CREATE_TABLE:
                listenner.onCreateTable(msg);
                break;
            case Cmd.LIST_ITEM:
                listenner.onListItem(msg);
                break;
            case Cmd.BUY_ITEM:
                listenner.onBuyItem(msg);
                break;
            case Cmd.RECEIVE_FREE_MONEY:
                listenner.onReceiveFreeMoney(msg);
                break;
            case Cmd.RATE_SCRATCH_CARD:
                listenner.onRateScratchCard(msg);
                break;
            case Cmd.XU_TO_NICK:
                listenner.onXuToNick(msg);
                break;
            case Cmd.XU_TO_CHIP:
                listenner.onXuToChip(msg);
                break;
            case Cmd.LIST_EVENT:
                listenner.onListEvent(msg);
                break;
            case Cmd.CHANGE_BET_MONEY:
                listenner.onChangeBetMoney(msg);
                break;
            case Cmd.CHIP_TO_XU:
                listenner.onChipToXu(msg);
                break;
            case Cmd.JOIN_TABLE_PLAY_SUCCESS:
                listenner.onJoinTablePlaySuccess(msg);
                break;
            case Cmd.JOIN_TABLE_PLAY_FAIL:
                // Unlike JOIN_TABLE_PLAY_SUCCESS, which hands over msg, the failure carries just a
                // string.
                listenner.onJoinTablePlayFail(r.readUTF());
                break;
            case Cmd.HIDE_NAP_TIEN:
                listenner.onHideNapTien();
                break;
            case Cmd.LIST_BET_MONEY:
                listenner.onListBetMoney(msg);
                break;
            case Cmd.POPUP_NOTIFY:
                listenner.onPopupNotify(msg);
                break;
            case Cmd.LIST_PRODUCT:
                listenner.onListProduct(msg);
                break;
            case Cmd.SHIT:
                listenner.onShit(msg);
                break;
            case Cmd.SMS_9029:
                listenner.onSMS9029(msg);
                break;
            case Cmd.TOP_GAME:
                listenner.onTop(msg);
                break;
            case Cmd.INFO_NHIEM_VU:
                listenner.onInfoNhiemvu(msg);
                break;
            case Cmd.UPDATE_NHIEM_VU:
                listenner.onUpdateNhiemvu(msg);
                break;
            case Cmd.INFO_GIFT:
                listenner.InfoGift2(msg);
                break;
            case Cmd.CARD_XEP_MB:
                listenner.onCardXepMB(msg);
                break;
            // The XOC_DIA_ commands all hand the raw Message to the listener, which decodes each
            // body itself.
            case Cmd.XOC_DIA_BEGIN:
                listenner.onBeGinXocDia(msg);
                break;
            case Cmd.XOC_DIA_TIME_DAT_CUOC:
                listenner.onBeGinXocDia_timedatcuoc(msg);
                break;
            case Cmd.XOC_DIA_MO_BAT:
                listenner.onBeGinXocDia_mobat(msg);
                break;
            case Cmd.XOC_DIA_DAT_CUOC:
                listenner.onXocDia_datcuoc(msg);
                break;
            case Cmd.XOC_DIA_CAC_MUC_CUOC:
                listenner.onXocDia_cac_mucuoc(msg);
                break;
            case Cmd.XOC_DIA_UPDATE_CUA:
                listenner.onXocDia_updateCUA(msg);
                break;
            case Cmd.XOC_DIA_HUY_CUOC:
                listenner.onXocDia_huycuoc(msg);
                break;
            case Cmd.XOC_DIA_LICH_SU:
                listenner.onXocDia_lichsu(msg);
                break;
            case Cmd.XOC_DIA_HUY_CUA_LAM_CAI:
                listenner.onXocDia_huycua_lamcai(msg);
                break;
            case Cmd.XOC_DIA_TIME_DUNG_CUOC:
                listenner.onXocDia_timeDungCuoc(msg);
                break;
            case Cmd.XOC_DIA_DAT_GAP_DOI:
                listenner.onXocDia_datgapdoi(msg);
                break;
            case Cmd.XOC_DIA_DAT_LAI:
                listenner.onXocDia_datlai(msg);
                break;
            case Cmd.JOIN_TAI_XIU:
                listenner.onjoinTaiXiu(msg);
                break;
            case Cmd.TAI_XIU_TIME_START:
                listenner.onTimestartTaixiu(msg);
                break;
            case Cmd.TAI_XIU_AUTO_START:
                listenner.onAutostartTaixiu(msg);
                break;
            case Cmd.TAI_XIU_GAME_OVER:
                listenner.onGameoverTaixiu(msg);
                break;
            case Cmd.TAI_XIU_CUOC:
                listenner.onCuocTaiXiu(msg);
                break;
            case Cmd.TAI_XIU_INFO:
                listenner.oninfoTaiXiu(msg);
                break;
            case Cmd.DELETE_FRIEND:
                listenner.onDeleteFriend(msg);
                break;
            // XENG_ commands pass the whole Message; the request side builds XENG_DAT_CUOC in
            // SendData.onDatCuocXengHoaQua.
            case Cmd.XENG_JOIN:
                listenner.onXeng_joinGame(msg);
                break;
            case Cmd.XENG_EXIT:
                listenner.onXeng_exitGame(msg);
                break;
            case Cmd.XENG_DAT_CUOC:
                listenner.onXeng_datCuoc(msg);
                break;
            case Cmd.XENG_QUAY:
                listenner.onXeng_quayXeng(msg);
                break;
            case Cmd.XENG_GAME_OVER:
                listenner.onXeng_gameOver(msg);
                break;
            case Cmd.GET_LIST_FRIEND:
                listenner.onGetListFriend(msg);
                break;
            case Cmd.RESPONSE_ADD_FRIEND:
                listenner.onResponeAddFriend(msg);
                break;
            case Cmd.CHAT_FRIEND:
                listenner.onChatFriend(msg);
                break;
            case Cmd.REQUEST_ADD_FRIEND:
                listenner.onRequestAddFriend(msg);
                break;
            case Cmd.TAI_XIU_UPDATE_MONEY:
                listenner.onupdatemoneyTaiXiu(msg);
                break;
            // Same command byte that SendData.onXemLSTaiXiu sends with an int; here the body goes
            // to the listener whole.
            case Cmd.TAI_XIU_LS_THEO_PHIEN:
                listenner.oninfoLSTheoPhienTaiXiu(msg);
                break;
            case Cmd.TRACK_PAYMENT:
                // Two 4-byte ints, 8 bytes in all; the first read becomes trackPayment's first
                // argument.
                listenner.trackPayment(r.readInt(), r.readInt());
                break;
            case Cmd.EXIT_ROOM:
                listenner.onExitRoom();
                break;
            case Cmd.VIP_LEVEL_UP:
                // The level arrives as one signed byte, so values above 127 read negative.
                listenner.onVipLevelUp(r.readByte());
                break;
            case Cmd.HISTORY_GET_GIFT:
                listenner.onHistoryGetGift(msg);
                break;
            case Cmd.XENG_UPDATE_MONEY:
                listenner.onUpdateMoneyXeng(msg);
                break;
            case Cmd.REG_WARNING:
                listenner.onRegWarning(r.readUTF());
                break;
            // POKER_MINI commands mostly pass msg; JOIN_POKER_MINI reads one int and
            // EXIT_POKER_MINI reads nothing.
            case Cmd.START_POKER_MINI:
                listenner.onStartPokerMini(msg);
                break;
            case Cmd.JOIN_POKER_MINI:
                listenner.onJoinPokerMini(r.readInt());
                break;
            case Cmd.EXIT_POKER_MINI:
                listenner.onExitPokerMini();
                break;
            case Cmd.GAME_OVER_POKER_MINI:
                listenner.onGameOverPokerMini(msg);
                break;
            case Cmd.UPDATE_MONEY_POKER_MINI:
                listenner.onUpdateMoneyPokerMini(msg);
                break;
            case Cmd.POKER_MINI_BET_ODDS:
                listenner.onGetBetOdds(msg);
                break;
            case Cmd.POKER_MINI_HISTORY:
                listenner.onGetHistory(msg);
                break;
            // BAU_CUA_ commands pass the whole Message, except EXIT_BAU_CUA, which reads nothing.
            case Cmd.JOIN_BAU_CUA:
                listenner.onJoinBauCua(msg);
                break;
            case Cmd.EXIT_BAU_CUA:
                listenner.onExitBauCua();
                break;
            case Cmd.BAU_CUA_BET_INFO:
                listenner.onBauCuaGetBetInfo(msg);
                break;
            case Cmd.BAU_CUA_CUOC:
                listenner.onCuocBauCua(msg);
                break;
            case Cmd.BAU_CUA_GAME_OVER:
                listenner.onGameOverBauCua(msg);
                break;
            case Cmd.BAU_CUA_START:
                listenner.onStartBauCua(msg);
                break;
            case Cmd.BAU_CUA_WAIT_START:
                listenner.onWaitForStartBauCua(msg);
                break;
            case Cmd.BAU_CUA_UPDATE_MONEY:
                listenner.onUpdateMoneyBauCua(msg);
                break;
            case Cmd.BAU_CUA_HISTORY:
                listenner.onGetHistoryBauCua(msg);
                break;
            case Cmd.BAU_CUA_HISTORY_ALL:
                listenner.onGetHistoryAllBauCua(msg);
                break;
            case Cmd.SHOW_NOT_ENOUGH_MONEY:
                listenner.onShowEnoughtMoney(msg);
                break;
            // Every command not named above lands here; any MessageHandler, such as ChanHandler or
            // PHandler, can be the secondHandler and then runs its own switch on the same Message.
            default:
                // With no handler set, the command is discarded without any error.
                if (secondHandler != null) {
                    // The same Message object goes on, so the second handler obtains its own
                    // reader from it.
                    secondHandler.processMessage(msg);
                }
        }
    }

    @Override
    public void onConnectionFail() {
        // Only the listener hears connection failures; secondHandler is not notified.
        listenner.onConnectionFail();
    }

    @Override
    public void onDisconnected() {
        listenner.onDisConnect();
    }
}
