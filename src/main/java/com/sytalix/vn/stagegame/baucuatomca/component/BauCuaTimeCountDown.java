/*
 * A CountDown with nothing added, built with the same size and style arguments.
 */
package com.sytalix.vn.stagegame.baucuatomca.component;

import com.sytalix.vn.stagegame.taixiu.CountDown;

/**
 * The Bầu Cua round's seconds, counted down like Tài Xỉu's.
 */
public class BauCuaTimeCountDown extends CountDown {
    public BauCuaTimeCountDown(float width, float height, LabelStyle style) {
        super(width, height, style);
    }
}
