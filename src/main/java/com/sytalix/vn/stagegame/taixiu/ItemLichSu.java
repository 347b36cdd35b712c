package com.sytalix.vn.stagegame.taixiu;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.controller.ResourceManager;

/**
 * One history dot. Drawable 0 is Tai and 1 is Xiu. choice keeps that index so a neighbouring dot can
 * copy it.
 */
public class ItemLichSu extends Group {
    private Image image;
    private Drawable[] drawable = new Drawable[2];
    public int choice;
    public int number_phien;

    /**
     * The index argument is not used. Each dot starts as Tai with session number 1.
     */
    public ItemLichSu(long index) {
        drawable[0] = ResourceManager.shared().skinThanbai.getDrawable("tai_history");
        drawable[1] = ResourceManager.shared().skinThanbai.getDrawable("xiu_history");
        image = new Image(drawable[0]);
        image.setSize(21, 21);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        setOrigin(Align.center);
        setSize(30,30);
        number_phien = 1;
        addActor(image);
        image.setPosition(getWidth() / 2 - image.getWidth() / 2, getHeight() / 2 - image.getHeight() / 2);
        choice = 0;
    }

    /**
     * choice must be 0 or 1, or the drawable lookup throws.
     */
    public void update(int choice, int phien) {
        this.choice = choice;
        image.setDrawable(drawable[choice]);
        number_phien = phien;
    }

    public int getDrawable() {
        return choice;
    }

    public int getPhien() {
        return number_phien;
    }

    /**
     * Clears only the session number. The shown drawable and choice stay as they were.
     */
    public void resetItemLichSu() {
        number_phien = 0;
    }
}
