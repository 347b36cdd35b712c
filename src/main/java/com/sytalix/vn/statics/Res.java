/*
 * Holds process-wide values as public static fields that any screen can read and overwrite. None
 * of them is final, so each holds whatever was assigned last, and the click flags and
 * MINIGAME_POSITION start at false and 0.
 */
package com.sytalix.vn.statics;

/**
 * Values shared by the screens: texts and links the server sends (empty until it does), the
 * answer of the last confirm dialog or keyboard, and fixed texts.
 */
public class Res {
	public static String version = "1.0";

	public static boolean onClickOk;
	public static boolean onClickDone;
	public static int MINIGAME_POSITION;

	public static String USERNAME = "";
	public static String PASSWORD = "";
	public static String IMEI = "";

	public static boolean IS_ACTIVE;
	public static String NOTI_ACTIVE = "";
	public static String SMS_ACTIVE = "";
	public static String PHONE_ACTIVE = "";

	public static String TXT_Noti = "";
	public static String TXT_PhoneNumber = "";
	public static String TXT_PhoneNumber2 = "";
	public static String TXT_EmailDoiThuong = "";
	public static String TXT_EmailnapTien = "";
	public static String TXT_Fanpage = "";
	public static String TXT_ID_Fanpage = "";
	public static String LINK_PROVISION = "";
	public static String linkForum = "";
	public static String linkGame = "";
	public static String moreGameLink = "";

	/**
	 * A long limit of 500000, which can be overwritten like the other fields.
	 */
	public static long MAX_MONEY_TRANFER = 500000;

	public static String WARNING_PROVISION = "Bạn cần đồng ý với điều khoản sử dụng để tiếp tục!";

	/**
	 * Plain text with \n line breaks and a blank line before the payout rules; nothing fills it in
	 * at run time.
	 */
	public static String BAUCUA_HELP =
		"Bước 1: Chọn mức cược\n" +
		"Bước 2: Bấm vào cửa muốn đặt (Bầu, Cua, Tôm, Cá, Gà, Nai), có thể đặt nhiều cửa và nhiều lần\n" +
		"Bước 3: Hết thời gian đặt cược, nhà cái lắc 3 viên xúc xắc\n\n" +
		"Cách trả thưởng:\n" +
		"+ Mỗi viên xúc xắc ra đúng cửa bạn đặt, bạn được trả bằng số tiền đặt vào cửa đó và nhận lại tiền cược\n" +
		"+ VD: Đặt 1000 vào Cua, ra 2 viên Cua -> nhận 1000 + 2x1000 = 3000\n" +
		"+ Cửa không ra viên nào thì mất tiền cược\n" +
		"+ Phòng Xu cược bằng Xu, phòng Chip cược bằng Chip\n" +
		"+ Có thể chọn nút lịch sử để xem các ván đã chơi\n";
}
