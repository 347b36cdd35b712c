/*
 * Shows three dice as animal faces taken from the atlas; setResult swaps the pictures in place.
 * The static face method is shared by the Bầu Cua doors, the history table and the history rows.
 * The atlas region index is the value plus one, so value 0 uses region 1.
 */
package com.sytalix.vn.stagegame.baucuatomca.component;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.controller.ResourceManager;

/**
 * The three dice after a roll. A die value is a door index, 0 to 5 (Nai, Bầu, Gà, Cá, Cua, Tôm).
 */
public class BauCuaDiceResult extends Group {
    private Image[] dice = new Image[3];

    public BauCuaDiceResult() {
        setTouchable(Touchable.disabled);
        for (int i = 0; i < dice.length; i++) {
            // Starts every die on face 0 until setResult is called.
            dice[i] = face(0, 40);
            // Dice 40 wide on a 45 step end at 90 + 40 = 130, which is the group width.
            dice[i].setPosition(i * 45, 0);
            addActor(dice[i]);
        }
        setSize(130, 40);
    }

    public void setResult(int[] result) {
        for (int i = 0; i < dice.length; i++) {
            // Reads result[0] to result[2], so the array needs at least three values. Each face is
            // a new drawable; the Image actors stay the same.
            dice[i].setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("baucua_animal", result[i] + 1)));
        }
    }

    /**
     * The picture of one face, size × size.
     */
    public static Image face(int value, float size) {
        Image image = new Image(ResourceManager.shared().atlasTuanTu.findRegion("baucua_animal", value + 1));
        image.setSize(size, size);
        return image;
    }
}
