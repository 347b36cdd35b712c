/*
 * Plain data holder with two byte codes, three long amounts starting at 0, and a time string.
 */
package com.sytalix.vn.stagegame.taixiu;

public class InfoTaiXiu {
    public byte ketqua;
    public byte cua_dat;

    public long moneyCuoc = 0;
    public long moneyTralai = 0;
    public long moneyAn = 0;

    public String time;
}
