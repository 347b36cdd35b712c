/*
 * Groups fixed compile-time constants in one place: a spacing value, ten per-item integer values
 * numbered 01 to 10, and a half-width float.
 */
package com.sytalix.vn.stagegame.xeng;

public class TyLeHoaQua {

    public static final int QUA_KHOANG_CACH = 50;

    public static final int TL_QUA_01 = 5;
    public static final int TL_QUA_02 = 15;
    public static final int TL_QUA_03 = 20;
    public static final int TL_QUA_04 = 30;
    public static final int TL_QUA_05 = 50;
    public static final int TL_QUA_06 = 100;
    public static final int TL_QUA_07 = 15;
    public static final int TL_QUA_08 = 10;
    public static final int TL_QUA_09 = 10;
    public static final int TL_QUA_10 = 2;

    public static final float HALF_SAO_WIDTH = 10;
}
