/*
 * Lays 24 HoaQua cells from FRUITS round the edge of a 7 × 7 grid, then animates a spin: running()
 * queues one action per light step plus a final finishRunning(), and act() blinks the cell where
 * the light stopped. The field light carries the lit cell from one spin to the next, so each spin
 * starts where the last one stopped. finishRunning() writes into XengStage's money fields and
 * re-enables its controls.
 */
package com.sytalix.vn.stagegame.xeng;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.controller.ResourceManager;

/**
 * The fruit machine: a ring of 24 HoaQua cells on a 7 × 7 grid, numbered clockwise from the top
 * left as CodeFromServer's choose counts them, with the won fruit and the balance and winnings in
 * the middle. running() sends the light round the ring twice and stops it on the result.
 */
public class HoaQuaGroup extends Group {
    /**
     * The array index is the ring position. The two "lucky" entries at 9 and 21 get the stars, and
     * "77" is taken from the indexed "xeng" region rather than by name.
     */
    private static final String[] FRUITS = {"chanh", "chuong", "bar", "bar", "tao", "tao", "cherry", "dua", "dua",
            "lucky", "tao", "chanh", "chanh", "chuong", "77", "77", "tao", "cherry", "cherry", "sao", "sao", "lucky",
            "tao", "chuong"};
    private static final float RING_X = 200, RING_Y = 120, STEP = 40;
    public HoaQua[] hoaQua_array = new HoaQua[FRUITS.length];
    public Image fruit_result;
    public XengMoney xengMoney, xengMoneyWin;
    public HieuUngStar hieuUngStar, hieuUngStar_2;
    public boolean isEffectRunning = false;
    public boolean isLucky = false;
    private XengStage xengStage;
    private CodeFromServer codeFromServer = new CodeFromServer(this);
    private int light = 0;
    private float blinkTime = 0;

    public HoaQuaGroup(XengStage _xengStage) {
        xengStage = _xengStage;
        Image bg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("xeng_bg"));
        bg.setSize(560, 415);
        addActor(bg);
        setSize(bg.getWidth(), bg.getHeight());
        TextureAtlas atlas = ResourceManager.shared().atlasTuanTu;
        for (int i = 0; i < hoaQua_array.length; i++) {
            // side 0 is the top row left to right, 1 the right column downwards, 2 the bottom row
            // right to left and 3 the left column upwards. For i = 9 that gives side 1, k 3,
            // column 6 and row 3, so x = 440 and y = 240.
            int side = i / 6, k = i % 6;
            int[] col = {k, 6, 6 - k, 0};
            int[] row = {6, 6 - k, 0, k};
            Image fruit = new Image(FRUITS[i].equals("77") ? atlas.findRegion("xeng", 77) : atlas.findRegion("xeng_" + FRUITS[i]));
            fruit.setSize(36, 36);
            // Star positions run 0 to 7 clockwise from the bottom-right corner; the top-left corner is 4.
            hoaQua_array[i] = new HoaQua(fruit, (4 + 2 * side + (k == 0 ? 0 : 1)) % 8, this);
            hoaQua_array[i].setPosition(RING_X + col[side] * STEP, RING_Y + row[side] * STEP);
            addActor(hoaQua_array[i]);
        }
        fruit_result = new Image(atlas.findRegion("xeng_bar"));
        fruit_result.setBounds(RING_X + 98, RING_Y + 60, 80, 80);
        fruit_result.setVisible(false);
        addActor(fruit_result);
        xengMoney = new XengMoney("0", "Tiền");
        xengMoney.setPosition(RING_X + 60, RING_Y + 150);
        addActor(xengMoney);
        xengMoneyWin = new XengMoney("0", "Thắng");
        xengMoneyWin.setPosition(RING_X + 60, RING_Y + 125);
        addActor(xengMoneyWin);
        hieuUngStar = star(hoaQua_array[9]);
        hieuUngStar_2 = star(hoaQua_array[21]);
    }

    private HieuUngStar star(HoaQua cell) {
        HieuUngStar star = new HieuUngStar();
        star.setTouchable(Touchable.disabled);
        star.setPosition(cell.getX() + cell.getWidth() / 2, cell.getY() + cell.getHeight() / 2);
        addActor(star);
        return star;
    }

    public void running(final int code) {
        // Drops any spin still queued, so two sequences never move light at once.
        clearActions();
        codeFromServer.checkCodeCase(code);
        // checkCodeCase must run first, because this line reads choose. The spin is two full laps
        // plus the distance to the target: light 5 and choose 3 give 48 + (3 - 5 + 24) % 24 = 70
        // steps, and (5 + 70) % 24 = 3. Adding the ring length keeps the remainder non-negative
        // when choose is behind light.
        int steps = 2 * hoaQua_array.length + (codeFromServer.choose - light + hoaQua_array.length) % hoaQua_array.length;
        SequenceAction sequence = Actions.sequence();
        for (int s = 0; s < steps; s++) {
            // The last eight steps slow down.
            sequence.addAction(Actions.delay(0.03f + 0.05f * Math.max(0, s - steps + 8)));
            sequence.addAction(Actions.run(new Runnable() {
                @Override
                public void run() {
                    hoaQua_array[light].setImage(0);
                    hoaQua_array[light].setColor(Color.GRAY);
                    light = (light + 1) % hoaQua_array.length;
                    hoaQua_array[light].setImage(1);
                    hoaQua_array[light].setColor(Color.WHITE);
                }
            }));
        }
        // Queued after every step, so the result shows only once the light has stopped.
        sequence.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                finishRunning(code);
            }
        }));
        addAction(sequence);
    }

    /**
     * Shows the result and the winnings, starts the lucky stars on LUCKY (code 9) and frees the doors,
     * the reset button and the rate picker again.
     */
    private void finishRunning(int code) {
        fruit_result.setVisible(true);
        xengMoneyWin.lblMoney.setText("" + xengStage.moneyWin);
        xengStage.moneyCurrent += xengStage.moneyWin;
        xengMoney.lblMoney.setText("" + xengStage.moneyCurrent);
        if (xengStage.moneyWin > 0) {
            xengStage.moneyFly.onFly(140, 250, xengStage.moneyWin);
        }
        // The stars run only on code 9 and are switched off for any other code, while act()'s
        // blinking starts after every result.
        isLucky = code == 9;
        hieuUngStar.status = isLucky;
        hieuUngStar_2.status = isLucky;
        isEffectRunning = true;
        for (int i = 0; i < xengStage.lengthBet; i++) {
            xengStage.cuaDatCuocs[i].setTouchable(Touchable.enabled);
        }
        xengStage.xeng_button_reset.setTouchable(Touchable.enabled);
        xengStage.tyLeDatCuoc.setTouchable(Touchable.enabled);
    }

    /**
     * While the effect runs, the star of the won cell blinks.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (isEffectRunning) {
            blinkTime += delta;
            // (int)(blinkTime / 0.2) % 2 + 1 swaps images 1 and 2 every 0.2 s: blinkTime 0.25
            // gives 1 % 2 + 1 = 2, and 0.45 gives 2 % 2 + 1 = 1.
            hoaQua_array[light].setImage((int) (blinkTime / 0.2f) % 2 + 1);
        }
    }
}
