/*
 * Every command number as a byte constant, grouped by feature. Values climb from 1 to 127, then
 * continue from -128 up to -14, so read as unsigned bytes they form one unbroken run from 1 to 242
 * with each value used once; 0 and -13 to -1 are free. As static final compile-time constants they
 * are copied into the classes that use them when those are compiled, so changing a value means
 * rebuilding every user, and they can serve as switch case labels.
 */
package com.sytalix.vn.network;

/** Command numbers shared by SendData, the handlers and the stand-in server. */
public class Cmd {
	// common: login and account
	// request: user, pass, type, token
	public static final byte LOGIN = 1;
	// request: device id
	public static final byte LOGIN_GUEST = 2;
	/**
	 * The login answers follow the two requests, and 1 to 40 has no gaps, so a new command in this
	 * block would need a value outside it.
	 */
	public static final byte LOGIN_SUCCESS = 3;
	public static final byte LOGIN_FAIL = 4;
	/**
	 * Registration takes 5 to 8, directly after the login pair.
	 */
	public static final byte REGISTER = 5;
	public static final byte REG_SUCCESS = 6;
	public static final byte REG_FAIL = 7;
	public static final byte REG_WARNING = 8;
	// request and answer: hotline, links
	public static final byte GET_PHONE_CSKH = 9;
	// request (SendData.onGetMessagePass) and answer (SMS to recover the password)
	public static final byte GET_PASS = 10;
	/**
	 * 11 to 16 continue the account block without a gap after GET_PASS.
	 */
	public static final byte LOGIN_FIRST = 11;
	public static final byte PROFILE = 12;
	public static final byte DETAIL_USER = 13;
	public static final byte UPDATE_PROFILE = 14;
	public static final byte CHANGE_NAME = 15;
	public static final byte UPDATE_AVATAR = 16;
	public static final byte MESSAGE_SERVER = 17;
	public static final byte MONEY_FREE = 18;
	public static final byte UPDATE_MONEY_MESSAGE = 19;
	public static final byte ACTIVE = 20;
	// version, link, description
	public static final byte UPDATE_VERSION = 21;
	// update type, link, message
	public static final byte UPDATE_VERSION_FORCE = 22;
	public static final byte UPDATE_VERSION_NEW = 23;
	public static final byte SEND_FIREBASE_ID = 24;
	// request (SendData.onSendSmsSyntax) and answer
	public static final byte INFO_SMS = 25;
	/**
	 * The payment and notice commands continue from 26 up to 40 in steps of one.
	 */
	public static final byte SMS_9029 = 26;
	public static final byte RATE_SCRATCH_CARD = 27;
	public static final byte LIST_PRODUCT = 28;
	public static final byte LIST_BET_MONEY = 29;
	public static final byte POPUP_NOTIFY = 30;
	public static final byte ALERT_LINK = 31;
	public static final byte HIDE_NAP_TIEN = 32;
	public static final byte TRACK_PAYMENT = 33;
	public static final byte VIP_LEVEL_UP = 34;
	public static final byte SHOW_NOT_ENOUGH_MONEY = 35;
	public static final byte PASS = 36;
	public static final byte RANK_USER = 37;
	public static final byte READ_EVENT = 38;
	public static final byte LIST_EVENT = 39;
	public static final byte INTRODUCE_FRIEND = 40;

	// mail, top, gifts, missions
	public static final byte INBOX_MESSAGE = 41;
	/**
	 * Mail, top lists, gifts, missions and currency exchange take 41 to 60, twenty values.
	 */
	public static final byte SEND_MESSAGE = 42;
	public static final byte DEL_MESSAGE = 43;
	public static final byte READ_MESSAGE = 44;
	public static final byte UNREAD_MESSAGE = 45;
	// feedback to the admin
	public static final byte GOP_Y = 46;
	// request (SendData.onGetTopGame) and answer
	public static final byte TOP_GAME = 47;
	public static final byte TOP_PLAYER = 48;
	public static final byte UPDATE_RANK = 49;
	// request (SendData.onGetInfoGift) and answer (InfoGift2)
	public static final byte INFO_GIFT = 50;
	/**
	 * SEND_GIFT through GET_BOX_GIFT, 51 to 53, follow INFO_GIFT directly.
	 */
	public static final byte SEND_GIFT = 51;
	public static final byte HISTORY_GET_GIFT = 52;
	public static final byte GET_BOX_GIFT = 53;
	public static final byte INFO_NHIEM_VU = 54;
	public static final byte UPDATE_NHIEM_VU = 55;
	public static final byte RECEIVE_FREE_MONEY = 56;
	/**
	 * The three exchange commands take 57, 58 and 59 in a row.
	 */
	public static final byte XU_TO_NICK = 57;
	public static final byte XU_TO_CHIP = 58;
	public static final byte CHIP_TO_XU = 59;
	public static final byte POST_GOOGLE = 60;

	// avatars, items
	public static final byte AVATAR_ME = 61;
	/**
	 * Avatars and items take 61 to 72, ending with SHIT.
	 */
	public static final byte LIST_AVATAR = 62;
	public static final byte BUY_AVATAR_SUCCESS = 63;
	public static final byte BUY_AVATAR_FAIL = 64;
	public static final byte STORE_AVATAR = 65;
	public static final byte RECEIVE_IMAGE_AVATAR = 66;
	public static final byte RECEIVE_CAPTCHA = 67;
	/**
	 * The item commands take 68 to 71, just before SHIT at 72.
	 */
	public static final byte LIST_ITEM = 68;
	public static final byte BUY_ITEM = 69;
	public static final byte USE_ITEM = 70;
	public static final byte DEL_ITEM = 71;
	// thrown item (onShit)
	public static final byte SHIT = 72;

	// friends, chat
	public static final byte FRIEND_LIST = 73;
	/**
	 * Friends and chat take 73 to 85.
	 */
	public static final byte ADD_NICK_SUCCESS = 74;
	public static final byte ADD_NICK_FAIL = 75;
	public static final byte RECEIVE_ADD_NICK_CHAT = 76;
	public static final byte DELETE_FRIEND = 77;
	public static final byte GET_LIST_FRIEND = 78;
	public static final byte RESPONSE_ADD_FRIEND = 79;
	public static final byte CHAT_FRIEND = 80;
	public static final byte REQUEST_ADD_FRIEND = 81;
	public static final byte MSG_CHAT = 82;
	// request (SendData.onSendMsgChat) and table chat answer
	public static final byte CHAT = 83;
	public static final byte INFO_U = 84;
	public static final byte INFO_MOM = 85;

	// rooms and tables
	// request (SendData.onSendGameID) and answer: game id + room list
	public static final byte JOIN_GAME = 86;
	/**
	 * Rooms and tables take 86 to 126, the largest block at 41 values, and the last block that is
	 * all positive.
	 */
	public static final byte GAME_ID = 87;
	public static final byte LIST_ROOM = 88;
	// request and answer: room id
	public static final byte JOIN_ROOM = 89;
	public static final byte JOIN_ROOM_SUCCESS = 90;
	// request (SendData.sendExitRoom) and answer
	public static final byte EXIT_ROOM = 91;
	public static final byte USER_EXIT_ROOM = 92;
	// request and answer: table list
	public static final byte UPDATE_ROOM = 93;
	public static final byte UPDATE_WAITING_ROOM = 94;
	public static final byte LIST_TABLE = 95;
	public static final byte LIST_USER_IN_ROOM = 96;
	public static final byte AUTO_JOIN_TABLE = 97;
	// play now
	public static final byte CHOI_NGAY = 98;
	public static final byte CREATE_TABLE = 99;
	// request: nick, table, password, money
	public static final byte JOIN_TABLE = 100;
	/**
	 * JOIN_TABLE_SUCCESS and JOIN_TABLE_FAIL, 101 and 102, follow the JOIN_TABLE request.
	 */
	public static final byte JOIN_TABLE_SUCCESS = 101;
	public static final byte JOIN_TABLE_FAIL = 102;
	public static final byte JOIN_TABLE_FOR_VIEW = 103;
	public static final byte JOIN_VIEW = 104;
	public static final byte VIEW_FAIL = 105;
	// request (SendData.onOutView) and answer
	public static final byte EXIT_VIEW = 106;
	public static final byte JOIN_TABLE_PLAY = 107;
	/**
	 * NAP_THE takes 108 as the next number after JOIN_TABLE_PLAY, so the section heading does not
	 * describe it.
	 */
	public static final byte NAP_THE = 108; // scratch-card top-up (TabNapThe): nick, card type, code, serial
	public static final byte JOIN_TABLE_PLAY_SUCCESS = 109;
	public static final byte JOIN_TABLE_PLAY_FAIL = 110;
	public static final byte USER_JOIN_TABLE = 111;
	// request (SendData.onOutTable) and answer (onUserExitTable)
	public static final byte EXIT_TABLE = 112;
	/**
	 * From 113 to 126 the table-management and invitation commands fill the positive range up to
	 * one short of READY.
	 */
	public static final byte SET_NEW_MASTER = 113;
	public static final byte KICK_OK = 114;
	public static final byte KICK_FAIL = 115;
	public static final byte SYS_KICK = 116;
	// request: money brought to the table; answer: the table asks for it
	public static final byte GET_MONEY = 117;
	public static final byte SET_MONEY_TABLE = 118;
	public static final byte CHANGE_BET_MONEY = 119;
	public static final byte CHANGE_RULE_TBL = 120;
	// request (SendData.onInviteFriend) and answer at the invitee
	public static final byte INVITE = 121;
	public static final byte ACCEPT_INVITE = 122;
	public static final byte NOT_INVITE = 123;
	public static final byte RESPONSE_INVITE_OK = 124;
	public static final byte RESPONSE_REFUSE_INVITE = 125;
	public static final byte LIST_INVITE = 126;

	// playing (every card game)
	public static final byte READY = 127;
	/**
	 * READY is 127, Byte.MAX_VALUE, so the sequence wraps here to Byte.MIN_VALUE, -128; writing
	 * 128 instead would not compile without a cast, since it lies outside the byte range.
	 */
	public static final byte START_GAME = -128;
	/**
	 * A command read as an unsigned int from 0 to 255 equals these constants only from 1 to 127;
	 * above that, add 256 to the constant, e.g. START_SUCCESS is -127 + 256 = 129, or cast the int
	 * to byte first.
	 */
	public static final byte START_SUCCESS = -127;
	public static final byte START_FAIL = -126;
	public static final byte START_FOR_VIEW = -125;
	public static final byte SET_TURN = -124;
	public static final byte FIRE_CARD = -123;
	public static final byte FIRE_CARD_FAIL = -122;
	public static final byte ALL_CARD_PLAYER_FINISH = -121;
	public static final byte FINISH_GAME = -120;
	public static final byte INFO_WIN_PLAYER = -119;
	public static final byte TIME_AUTO_START = -118;
	public static final byte START_FLIP = -117;
	public static final byte CARD_FLIP = -116;
	public static final byte INFO_ME = -115;
	/**
	 * The shared playing block holds 127 and -128 to -114, sixteen commands; they straddle the
	 * wrap, so sorting them as signed bytes puts READY last.
	 */
	public static final byte ADD_MORE_MONEY = -114;

	// Mau Binh
	public static final byte BAO_BINH = -113;
	/**
	 * Mau Binh: -113 to -109, five values, unsigned 143 to 147.
	 */
	public static final byte RANK_MAU_BINH = -112;
	public static final byte FINAL_MAU_BINH = -111;
	public static final byte WIN_MAU_BINH = -110;
	public static final byte CARD_XEP_MB = -109;

	// Phom (PHandler)
	public static final byte GET_CARD = -108;
	/**
	 * Phom: -108 to -98, unsigned 148 to 158, eleven values ending with PHOM_HA.
	 */
	public static final byte EAT_CARD = -107;
	public static final byte GET_CARD_NOC_SUCCESS = -106;
	public static final byte GET_CARD_NOC_FAIL = -105;
	public static final byte EAT_CARD_SUCCESS = -104;
	public static final byte EAT_CARD_FAIL = -103;
	public static final byte BALANCE_CARD = -102;
	public static final byte ATTACH_CARD = -101;
	public static final byte DROP_PHOM_SUCCESS = -100;
	public static final byte DROP_PHOM_FAIL = -99;
	public static final byte PHOM_HA = -98;

	// TLMN, Sam, Ba Cay (TLMNHandler)
	public static final byte FIRE_CT = -97;
	/**
	 * This block begins at -97, right after PHOM_HA, and ends at CUOC_3_CAY, -92; unsigned 159 to
	 * 164, six values.
	 */
	public static final byte FINISH_TURN_TLMN = -96;
	public static final byte BAO_SAM = -95;
	public static final byte BEGIN_RISE_BA_CAY = -94;
	public static final byte FLIP_3_CAY = -93;
	public static final byte CUOC_3_CAY = -92;

	// Xi To, Lieng, Poker (XiToHandler)
	public static final byte NICK_CUOC = -91;
	/**
	 * Xi To, Lieng and Poker: -91 to -82, unsigned 165 to 174, ten values.
	 */
	public static final byte NICK_CUOC_FAIL = -90;
	public static final byte NICK_THEO = -89;
	// nick, next turn
	public static final byte NICK_SKIP = -88;
	// nick, then the table reads the rest
	public static final byte NICK_SKIP_MESSAGE = -87;
	// request: buy; answer: the offer
	public static final byte MUA_LIENG = -86;
	public static final byte INFO_POKER_TABLE = -85;
	public static final byte ADD_CARD_TBL = -84;
	public static final byte UPDATE_MONEY_TBL = -83;
	public static final byte INFO_CARD_PLAYER_IN_TBL = -82;

	// Chan (ChanHandler)
	public static final byte CHAN_START = -81;
	/**
	 * Chan: -81 to -68, unsigned 175 to 188; at fourteen values it is the largest per-game block.
	 */
	public static final byte CHAN_CHON_BAI_NOC = -80;
	public static final byte CHAN_CHON_BAI_CAI = -79;
	public static final byte CHAN_EAT_CARD = -78;
	public static final byte CHAN_HOA_CA_LANG = -77;
	public static final byte CHAN_U = -76;
	public static final byte CHAN_GAME_OVER = -75;
	public static final byte CHAN_BI_BAO = -74;
	public static final byte CHAN_XUONG = -73;
	public static final byte CHAN_ALL_CARD_FINISHED = -72;
	public static final byte CHAN_CHIU = -71;
	public static final byte CHAN_TRA_CUA = -70;
	public static final byte CHAN_HUY_BAN_CHOI = -69;
	public static final byte CHAN_WAITING_U = -68;

	// Xoc Dia
	public static final byte XOC_DIA_BEGIN = -67;
	/**
	 * Xoc Dia: -67 to -56, twelve values, unsigned 189 to 200.
	 */
	public static final byte XOC_DIA_TIME_DAT_CUOC = -66;
	public static final byte XOC_DIA_MO_BAT = -65;
	public static final byte XOC_DIA_DAT_CUOC = -64;
	public static final byte XOC_DIA_CAC_MUC_CUOC = -63;
	public static final byte XOC_DIA_UPDATE_CUA = -62;
	public static final byte XOC_DIA_HUY_CUOC = -61;
	public static final byte XOC_DIA_LICH_SU = -60;
	public static final byte XOC_DIA_HUY_CUA_LAM_CAI = -59;
	public static final byte XOC_DIA_TIME_DUNG_CUOC = -58;
	public static final byte XOC_DIA_DAT_GAP_DOI = -57;
	public static final byte XOC_DIA_DAT_LAI = -56;

	// Tai Xiu
	public static final byte JOIN_TAI_XIU = -55;
	/**
	 * Tai Xiu: -55 to -47, nine values, unsigned 201 to 209.
	 */
	public static final byte EXIT_TAI_XIU = -54;
	public static final byte TAI_XIU_TIME_START = -53;
	public static final byte TAI_XIU_AUTO_START = -52;
	public static final byte TAI_XIU_GAME_OVER = -51;
	public static final byte TAI_XIU_CUOC = -50;
	public static final byte TAI_XIU_INFO = -49;
	public static final byte TAI_XIU_UPDATE_MONEY = -48;
	// request (SendData.onXemLSTaiXiu) and answer
	public static final byte TAI_XIU_LS_THEO_PHIEN = -47;

	// Xeng hoa qua
	public static final byte XENG_JOIN = -46;
	/**
	 * Xeng: -46 to -41, six values, unsigned 210 to 215.
	 */
	public static final byte XENG_EXIT = -45;
	public static final byte XENG_DAT_CUOC = -44;
	// request (SendData.onStartQuayXengHoaQua) and answer
	public static final byte XENG_QUAY = -43;
	public static final byte XENG_GAME_OVER = -42;
	public static final byte XENG_UPDATE_MONEY = -41;

	// Poker mini
	public static final byte JOIN_POKER_MINI = -40;
	/**
	 * Poker Mini: -40 to -34, seven values, unsigned 216 to 222.
	 */
	public static final byte EXIT_POKER_MINI = -39;
	public static final byte START_POKER_MINI = -38;
	public static final byte GAME_OVER_POKER_MINI = -37;
	public static final byte UPDATE_MONEY_POKER_MINI = -36;
	public static final byte POKER_MINI_BET_ODDS = -35;
	/**
	 * -34 is the last Poker Mini value; Bau Cua picks up at -33.
	 */
	public static final byte POKER_MINI_HISTORY = -34;

	// Bau cua
	public static final byte JOIN_BAU_CUA = -33;
	/**
	 * Bau Cua: -33 to -24, ten values, unsigned 223 to 232.
	 */
	public static final byte EXIT_BAU_CUA = -32;
	public static final byte BAU_CUA_BET_INFO = -31;
	// request (SendData.onStartBauCua: the bets) and answer
	public static final byte BAU_CUA_CUOC = -30;
	public static final byte BAU_CUA_GAME_OVER = -29;
	public static final byte BAU_CUA_START = -28;
	public static final byte BAU_CUA_WAIT_START = -27;
	public static final byte BAU_CUA_UPDATE_MONEY = -26;
	public static final byte BAU_CUA_HISTORY = -25;
	public static final byte BAU_CUA_HISTORY_ALL = -24;

	// lottery, wheel, caro (no screen reads them)
	public static final byte GET_LIST_XS = -23;
	/**
	 * The last block, -23 to -14, unsigned 233 to 242, closes the sequence; among byte values only
	 * -13 to 0 remain unassigned.
	 */
	public static final byte GET_LIST_INFO_XS = -22;
	public static final byte THONG_KE = -21;
	public static final byte SOI_CAU = -20;
	public static final byte CUOC_QUAY_SO = -19;
	public static final byte START_QUAY_SO = -18;
	public static final byte FIGHT_CARO = -17;
	public static final byte CAP_NHAT_XS_FAIL = -16;
	public static final byte JOIN_VQMM = -15;
	/**
	 * START_VQMM, -14, is the highest unsigned value in use, so the next new command would take
	 * -13, unsigned 243.
	 */
	public static final byte START_VQMM = -14;
}
