/*
 * gI creates the single instance on first use. Every screen reads and writes the public fields on
 * it directly, so a value one screen sets (room, table, bet settings, server lists) is what the
 * next screen sees. The static helpers format amounts for labels: formatMoney writes the full
 * number with dot separators, and formatmoney a short form with K, M or B. Sounds are loaded on
 * their first play and cached by name, and every play honours isAmThanh.
 */
package com.sytalix.vn.base;

import java.util.ArrayList;
import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.dialog.baucua.object.HistoryBauCua;
import com.sytalix.vn.object.EventInfo;
import com.sytalix.vn.object.GiftInfo;
import com.sytalix.vn.object.HistoryGift;
import com.sytalix.vn.object.MainInfo;
import com.sytalix.vn.object.MessInfo;
import com.sytalix.vn.object.Notify;
import com.sytalix.vn.object.ProductPurchase;
import com.sytalix.vn.object.TyGia;
import com.sytalix.vn.stagegame.pokermini.object.HistoryPokerMini;

/**
 * The state the screens share (account, room, settings, lists the server sends) with the money
 * formatting, input checks and sounds they use. Room id 2 is the Xu (VIP) room, any other the
 * Chip (free) room.
 */
public class BaseInfo {
	/**
	 * Created on the first gI call and never replaced.
	 */
	private static BaseInfo instance;

	public static boolean isLoginFB;

	public MainGame game;
	public MainInfo mainInfo = new MainInfo();
	public String username = "";
	public String pass = "";
	public boolean isInternet;
	public String firebase_id = "";
	public int TELCO_CODE;

	/**
	 * isAmThanh gates every sound played through play; isRung gates Vibrate.
	 */
	public boolean isAmThanh = true;
	public boolean isRung = true;
	public boolean isNhanLoiMoiChoi = true;
	public boolean isAutoReady;
	public boolean isInvite;

	/**
	 * Read by checkHettien: 2 selects mainInfo.money, any other value moneyFree.
	 */
	public byte roomId;
	public byte roomIdFromInvite;
	public byte roomIdBauCua;
	public int roomIdPokerMini;
	public int roomIdTaiXiu;
	public int typetableLogin;
	public int type_sort;
	public boolean sort_giam_dan_muccuoc;
	public boolean sort_giam_dan_bancuoc;
	public boolean sort_giam_dan_nguoichoi;

	public short idTable;
	public long needMoney;
	public long maxMoney;
	public int maxUser;
	public int numberPlayer;
	public long moneyNeedTable;
	public long betMoney;
	public boolean isView;
	public boolean isMauBinh;
	public boolean isPlayPKMN;

	public long currentMinMoney;
	public long currentMaxMoney;
	public boolean tuDongRutTien;
	public long soTienRut;

	public ArrayList<MessInfo> allMess = new ArrayList<MessInfo>();
	public ArrayList<EventInfo> allEvent = new ArrayList<EventInfo>();
	public ArrayList<Notify> notifies = new ArrayList<Notify>();
	public int soTinNhan;
	public int sizeMessage;
	public int sizeEvent;
	public boolean isShowEvent;
	public boolean isActive;
	public boolean showActive;
	public boolean showLogin = true;
	public boolean isUpdate;

	public byte isDoiThuong = 1;
	public ArrayList<GiftInfo> giftTheCao = new ArrayList<GiftInfo>();
	public ArrayList<GiftInfo> giftPhanQua = new ArrayList<GiftInfo>();
	public String txtLuatDoiThuong = "";
	public ArrayList<HistoryGift> arrayGiftHistory = new ArrayList<HistoryGift>();
	public String theDuKien = "";

	public boolean chargingStatus = true;
	public boolean smsStatus = true;
	public boolean isHide9029 = true;
	public boolean isHideXuToNick = true;
	public boolean inAppStatus = true;
	public int isCharging;
	public ArrayList<TyGia> list_tygia = new ArrayList<TyGia>();
	public ArrayList<ProductPurchase> listPurchaseIOS = new ArrayList<ProductPurchase>();
	public int sms10;
	public int sms15;
	public String syntax10 = "";
	public String syntax15 = "";
	public String port10 = "";
	public String port15 = "";
	public int tyle_xu_sang_chip;
	public int tyle_chip_sang_xu;
	public String SMS_CHANGE_PASS_SYNTAX = "";
	public String SMS_CHANGE_PASS_NUMBER = "";

	public int bc_bet_1, bc_bet_2, bc_bet_3, bc_bet_4, bc_bet_5;
	public int bc_tile_free;
	public ArrayList<HistoryBauCua> historyBauCua = new ArrayList<HistoryBauCua>();
	public ArrayList<HistoryBauCua> historyBauCuaAll = new ArrayList<HistoryBauCua>();
	public int tile_bet_1, tile_bet_2, tile_bet_3;
	public int tile_tien_chip;
	public ArrayList<Integer> poker_bet_1 = new ArrayList<Integer>();
	public ArrayList<Integer> poker_bet_2 = new ArrayList<Integer>();
	public ArrayList<Integer> poker_bet_3 = new ArrayList<Integer>();
	public ArrayList<HistoryPokerMini> historyPokermini = new ArrayList<HistoryPokerMini>();

	public Music media_countdown;
	/**
	 * The sounds loaded so far, keyed by name without folder or extension.
	 */
	private final HashMap<String, Sound> sounds = new HashMap<String, Sound>();

	public static BaseInfo gI() {
		if (instance == null) {
			instance = new BaseInfo();
		}
		// Made once libGDX's audio exists (the platform may set flags before the game starts).
		if (instance.media_countdown == null && Gdx.audio != null) {
			// Built only once; later calls skip this because the field is no longer null.
			instance.media_countdown = Gdx.audio.newMusic(Gdx.files.internal("sound/countdown.wav"));
		}
		return instance;
	}

	/** Full amount with dots between thousands: 1234567 gives "1.234.567". */
	public static String formatMoney(long money) {
		// Works on the absolute value so that a '-' does not take a digit position; the sign is
		// added back at the end.
		String digits = String.valueOf(Math.abs(money));
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			// A dot goes before position i when the digits from i to the end are a multiple of
			// three: for "1234567" that is at i 1 (6 left) and i 4 (3 left).
			if (i > 0 && (digits.length() - i) % 3 == 0) {
				sb.append('.');
			}
			sb.append(digits.charAt(i));
		}
		return (money < 0 ? "-" : "") + sb;
	}

	/** Short amount for bet spots: 1500 gives "1.5K", 2000000 gives "2M", 999 stays "999". */
	public static String formatmoney(long money) {
		long abs = Math.abs(money);
		// Checked from the largest unit down, so each amount takes the largest unit it reaches.
		if (abs >= 1000000000L) {
			return shortMoney(money, 1000000000L, "B");
		} else if (abs >= 1000000L) {
			return shortMoney(money, 1000000L, "M");
		} else if (abs >= 1000L) {
			return shortMoney(money, 1000L, "K");
		}
		return String.valueOf(money);
	}

	private static String shortMoney(long money, long unit, String suffix) {
		// Truncates to one decimal, toward zero: 1550 gives 15 tenths of a K, "1.5K", and 999999
		// gives "999.9K", never "1M".
		long tenths = money * 10 / unit;
		// Math.abs on the remainder keeps the decimal digit positive: -1500 gives -15 tenths,
		// shown as "-1.5K".
		return (tenths % 10 == 0 ? String.valueOf(tenths / 10) : tenths / 10 + "." + Math.abs(tenths % 10)) + suffix;
	}

	/** The full amount without the K/M letters of formatmoney. */
	public static String formatmoneyNoChar(long money) {
		// Returns the same text as formatMoney for every amount.
		return formatMoney(money);
	}

	/** Cuts text longer than max characters to its first max characters and "...". */
	public static String formatString(String text, int max) {
		// Counts characters, not pixels; max 0 leaves only "..." for any non-empty text.
		return text.length() > max ? text.substring(0, max) + "..." : text;
	}

	/** When false, payment is offered through in-app purchase only. */
	public static boolean getStatusHideThanhToan() {
		return gI().chargingStatus;
	}

	/** Only digits; empty text passes, callers treat it as missing. */
	public boolean checkNumber(String text) {
		// Character.isDigit also accepts Unicode digits, not only 0 to 9.
		for (int i = 0; i < text.length(); i++) {
			if (!Character.isDigit(text.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/** True when the balance of the current room (Xu in room 2, else Chip) is used up. */
	public boolean checkHettien() {
		// A balance of zero counts as used up, just like a negative one.
		return (roomId == 2 ? mainInfo.money : mainInfo.moneyFree) <= 0;
	}

	public void Vibrate() {
		if (isRung) {
			// Vibrates for 200 ms on every call.
			Gdx.input.vibrate(200);
		}
	}

	private void play(String name) {
		// A muted call returns before any loading, so no sound is loaded while sound is off.
		if (!isAmThanh) {
			return;
		}
		Sound sound = sounds.get(name);
		if (sound == null) {
			// The first play of a name loads sound/<name>.wav and keeps it for the rest of the
			// run; the file must exist there.
			sound = Gdx.audio.newSound(Gdx.files.internal("sound/" + name + ".wav"));
			sounds.put(name, sound);
		}
		sound.play();
	}

	public void startClickButtonAudio() {
		play("click");
	}

	public void startVaobanAudio() {
		play("vaoban");
	}

	public void start_xeng_click() {
		play("xeng_click");
	}

	public void start_xeng_money() {
		play("xeng_money");
	}

	public void wintaisiu() {
		play("wintaisiu");
	}

	public void xocdia() {
		play("xocdia");
	}
}
