/*
 * Data holder for one Bau Cua round: time, room, amounts and three result values.
 */
package com.sytalix.vn.dialog.baucua.object;

public class HistoryBauCua {
    public String time;
    public int roomId;
    public long moneyCuoc;
    public long earnMoney;
    public int result_1;
    public int result_2;
    public int result_3;
    public long betMoney;
}
