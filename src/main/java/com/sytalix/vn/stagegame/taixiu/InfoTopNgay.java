/*
 * Plain data holder of three strings: name, hang and tienThang.
 */
package com.sytalix.vn.stagegame.taixiu;

public class InfoTopNgay {
    public String name;
    public String hang;
    public String tienThang;
}
