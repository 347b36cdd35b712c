/*
 * Shows three dice faces in a touch-disabled group. The constructor places and tilts the dice
 * once, and ketqua later swaps their faces. The six faces come from the first row of
 * ResourceManager's xucXacRegions.
 */
package com.sytalix.vn.stagegame.taixiu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.controller.ResourceManager;

public class KetQuaTaiXiu extends Group {
    Image xucXac_1;
    Image xucXac_2;
    Image xucXac_3;
    TextureRegion mat[] = new TextureRegion[6];

    public KetQuaTaiXiu() {
        setTouchable(Touchable.disabled);

        for (int i = 0; i < mat.length; i++) {
            mat[i] = ResourceManager.shared().xucXacRegions[0][i];
        }

        xucXac_1 = new Image(mat[0]);
        // Starting faces before any result: mat[0], mat[2] and mat[5].
        xucXac_2 = new Image(mat[2]);
        xucXac_3 = new Image(mat[5]);

        addActor(xucXac_1);
        addActor(xucXac_2);
        addActor(xucXac_3);

        // The group itself has zero size; the dice are placed by fixed offsets from its corner.
        setSize(0, 0);
        setOrigin(Align.center);
        xucXac_1.setOrigin(Align.center);
        xucXac_2.setOrigin(Align.center);
        xucXac_3.setOrigin(Align.center);

        // xuc xac 1
        xucXac_1.setPosition(33, 39);
        // xuc xac 2
        xucXac_2.setPosition(xucXac_1.getX(Align.right) + 6, xucXac_1.getY());
        // xuc xac 3
        xucXac_3.setPosition(xucXac_1.getX(Align.center) + 4, xucXac_1.getY(Align.top) - 6);

        // Only the first two dice are tilted, by 36° and −17°, about their own centres.
        xucXac_1.setRotation(36);
        xucXac_2.setRotation(-17);
    }

    /**
     * Each argument is a face value from 1 to 6 and maps to mat[value − 1], e.g. ketqua(1, 4, 6)
     * shows mat[0], mat[3] and mat[5]; a value outside 1–6 throws ArrayIndexOutOfBoundsException.
     */
    public void ketqua(int x, int y, int z) {
        xucXac_1.setDrawable(new TextureRegionDrawable(new TextureRegion(mat[x - 1])));
        xucXac_2.setDrawable(new TextureRegionDrawable(new TextureRegion(mat[y - 1])));
        xucXac_3.setDrawable(new TextureRegionDrawable(new TextureRegion(mat[z - 1])));
    }
}
