/*
 * Plain data holder with two strings, time and name, and two long amounts.
 */
package com.sytalix.vn.stagegame.taixiu;

public class InfoLSTaiXiu {
    public String time;
    public String name;
    public long tralai;
    public long muccuoc;
}
