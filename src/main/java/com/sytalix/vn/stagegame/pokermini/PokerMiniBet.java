/*
 * Builds a row of stake buttons with value labels and keeps the chosen stake's number and value in
 * public fields. Stake numbers are 1-based: button i is stake i + 1. setMoneyBetOdds fills the
 * values and calls select again, so odds_Selected keeps up with the new values.
 */
package com.sytalix.vn.stagegame.pokermini;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

/**
 * The stakes to spin with, side by side. typeSelected is the chosen one (1 to the number of
 * stakes, as sent to the server) and odds_Selected its value; the others are greyed.
 */
public class PokerMiniBet extends Group {
    public int typeSelected = 1;
    /**
     * Holds 0 until setMoneyBetOdds is called, since the value array starts all zero.
     */
    public long odds_Selected;
    private Image[] buttons;
    private Label[] lblOdds;
    /**
     * Starts all zero, then holds the array passed to setMoneyBetOdds as it was given.
     */
    private long[] moneyBetOdds;

    public PokerMiniBet(int number) {
        buttons = new Image[number];
        lblOdds = new Label[number];
        moneyBetOdds = new long[number];
        for (int i = 0; i < number; i++) {
            final int type = i + 1;
            buttons[i] = new Image(ResourceManager.shared().atlasTuanTu.findRegion("pk_mini_button"));
            // Buttons are 65 wide on a 70 step.
            buttons[i].setBounds(i * 70, 0, 65, 35);
            buttons[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    select(type);
                }
            });
            addActor(buttons[i]);
            lblOdds[i] = new Label("", ResourceManager.shared().lblFontNew16);
            lblOdds[i].setAlignment(Align.center);
            lblOdds[i].setTouchable(Touchable.disabled);
            lblOdds[i].setBounds(buttons[i].getX(), 0, 65, 35);
            addActor(lblOdds[i]);
        }
        setSize(number * 70, 35);
        // Selecting before any values arrive sets odds_Selected to 0.
        select(1);
    }

    private void select(int type) {
        typeSelected = type;
        // A type outside 1 to the stake count would index outside the array.
        odds_Selected = moneyBetOdds[type - 1];
        for (int i = 0; i < buttons.length; i++) {
            // The chosen button is drawn white with a yellow value; the others are grey with white
            // values.
            buttons[i].setColor(i == type - 1 ? Color.WHITE : Color.GRAY);
            lblOdds[i].setColor(i == type - 1 ? Color.YELLOW : Color.WHITE);
        }
    }

    public void setMoneyBetOdds(long[] moneyBetOdds) {
        this.moneyBetOdds = moneyBetOdds;
        for (int i = 0; i < lblOdds.length; i++) {
            lblOdds[i].setText(BaseInfo.formatMoney(moneyBetOdds[i]));
        }
        // Picks the current type again so odds_Selected is read from the new array.
        select(typeSelected);
    }
}
