/*
 * Counts a number of seconds down toward zero on every frame and shows them rounded up; the label
 * is blank at zero.
 */
package com.sytalix.vn.stagegame.taixiu;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.component.Label;

/**
 * Seconds left in a round, counted down every frame; nothing is shown at zero.
 */
public class CountDown extends Label {
    private float time = 0;

    public CountDown(float width, float height, LabelStyle style) {
        super("", style);
        setSize(width, height);
        setAlignment(Align.center);
        setTouchable(Touchable.disabled);
    }

    public void setCountDown(int second) {
        // Replaces any count already running.
        time = second;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The count is held at 0 and never goes below it.
        time = Math.max(0, time - delta);
        // Rounding up shows 2.3 s left as "3"; the last second shows "1" until the count reaches
        // 0.
        setText(time > 0 ? "" + (int) Math.ceil(time) : "");
    }
}
