package com.sytalix.vn.stagegame.baucuatomca.component;

import com.sytalix.vn.stagegame.taixiu.XucXac;

/**
 * The shaking of the dice, the same roll animation as Tài Xỉu's.
 */
public class BauCuaDiceAnimation extends XucXac {
}
