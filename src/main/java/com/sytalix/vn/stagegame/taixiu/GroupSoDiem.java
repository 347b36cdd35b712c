/*
 * Stacks a centred yellow label and a CountDown, both 200 × 40, in one group that ignores touches,
 * so the dice total and the countdown share one spot and taps fall through to the actors beneath.
 */
package com.sytalix.vn.stagegame.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

/**
 * The dice total of the last round ("14 Điểm"), or the seconds to the next round in the same place.
 */
public class GroupSoDiem extends Group {
    public Label sodiem;
    public CountDown countDown;

    public GroupSoDiem() {
        setSize(200, 40);
        setTouchable(Touchable.disabled);
        sodiem = new Label("", ResourceManager.shared().lblStyleDam);
        sodiem.setColor(Color.YELLOW);
        sodiem.setSize(getWidth(), getHeight());
        sodiem.setAlignment(Align.center);
        addActor(sodiem);
        // Added after the label, so it is drawn on top of it.
        countDown = new CountDown(getWidth(), getHeight(), ResourceManager.shared().lblStyleDam);
        addActor(countDown);
    }
}
