/*
 * Builds a row of chip images, each with its value label on top, and keeps the index of the chip
 * last tapped. Tapping a chip calls select, which raises that chip 10 px, greys the rest and moves
 * every label onto its chip. setMoneyBetOdds supplies the values, indexed like the chips, and
 * getMoneySelected reads the chosen one. Until setMoneyBetOdds is called every value is 0.
 */
package com.sytalix.vn.stagegame.baucuatomca.component;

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
 * The row of chips to stake with. The chosen chip stands raised; the others are greyed.
 */
public class BauCuaBet extends Group {
    private Image[] chips;
    private Label[] lblChips;
    /**
     * Starts as an all-zero array of the chip count. It is replaced by the array given to
     * setMoneyBetOdds, which is kept as passed.
     */
    private long[] moneyBetOdds;
    private int selected = 0;

    public BauCuaBet(int number) {
        chips = new Image[number];
        lblChips = new Label[number];
        moneyBetOdds = new long[number];
        for (int i = 0; i < number; i++) {
            final int index = i;
            // The atlas region name is "chip2" followed by the chip index.
            chips[i] = new Image(ResourceManager.shared().atlasTuanTu.findRegion("chip2" + i));
            chips[i].setSize(50, 50);
            // Chips are 50 wide on a 60 step, so chip i spans i*60 to i*60+50, leaving a 10 px
            // gap.
            chips[i].setPosition(i * 60, 0);
            chips[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    select(index);
                }
            });
            addActor(chips[i]);
            // Each label is added right after its chip, so it draws above it. It is positioned
            // only in select, which is why the constructor ends with select(0).
            lblChips[i] = new Label("", ResourceManager.shared().lblFontNew16);
            lblChips[i].setAlignment(Align.center);
            // With touch disabled, a tap on the label's text reaches the chip underneath.
            lblChips[i].setTouchable(Touchable.disabled);
            addActor(lblChips[i]);
        }
        // Height 60 leaves room for the raised chip, which sits at y 10 with height 50.
        setSize(number * 60, 60);
        select(0);
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < chips.length; i++) {
            chips[i].setY(i == index ? 10 : 0);
            chips[i].setColor(i == index ? Color.WHITE : Color.GRAY);
            // The label follows its chip's new y every time, so the raised chip's value rises with
            // it.
            lblChips[i].setBounds(chips[i].getX(), chips[i].getY(), chips[i].getWidth(), chips[i].getHeight());
        }
    }

    public void setMoneyBetOdds(long[] moneyBetOdds) {
        this.moneyBetOdds = moneyBetOdds;
        for (int i = 0; i < lblChips.length; i++) {
            // The array must hold at least as many values as there are chips; extra values are
            // ignored.
            lblChips[i].setText(BaseInfo.formatMoney(moneyBetOdds[i]));
        }
    }

    /**
     * The value of the chosen chip.
     */
    public long getMoneySelected() {
        return moneyBetOdds[selected];
    }
}
