/*
 * Draws a 400×32 strip of result dots, with a ring marking the newest one. update appends a
 * result: it reveals up to 12 dots and after that shifts older results left. Clicking a dot sends
 * that dot's session number to the screen's dialogLSTaiXiu, to the static TaiXiuStage._PHIEN and
 * to SendData.onXemLSTaiXiu, then pops the dot.
 */
package com.sytalix.vn.stagegame.taixiu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.ScaleToAction;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.screens.MainScreen;

public class LichSuTaiXiu extends Group {
    private Image vongsang;
    private ItemLichSu[] itemLS;
    private Drawable[] drawable;
    public int[] lichsu;
    public int index;

    public LichSuTaiXiu(final MainScreen mainScreen) {
        Image bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("imgtaixiu"));

        bkg.setWidth(400);
        bkg.setHeight(32);

        addActor(bkg);

        setSize(bkg.getWidth(), bkg.getHeight());

        vongsang = new Image(ResourceManager.shared().atlasTuanTu.findRegion("icontaixiu3"));
        vongsang.setSize(vongsang.getWidth() * 0.9f, vongsang.getHeight() * 0.9f);
        addActor(vongsang);
        vongsang.setPosition(15, getHeight() / 2 - vongsang.getHeight() / 2);
        // −1 means no dot has been shown yet; update moves it to the slot of the newest result.
        index = -1;
        // 0: Tai - 1: Xiu
        drawable =new Drawable[2];
        drawable[0] = ResourceManager.shared().skinThanbai.getDrawable("tai_history");
        drawable[1] = ResourceManager.shared().skinThanbai.getDrawable("xiu_history");
        lichsu = new int[18];
        for (int i = 0; i < lichsu.length; i++) {
            lichsu[i] = 0;
        }
        itemLS = new ItemLichSu[18];
        for (int i = 0; i < itemLS.length; i++) {
            final int k =i;
            itemLS[i] = new ItemLichSu(i);
            itemLS[i].addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // k is captured per iteration, so each listener reads its own dot's session
                    // number at click time.
                    mainScreen.dialogLSTaiXiu.setPhien(itemLS[k].number_phien);
                    TaiXiuStage._PHIEN = itemLS[k].number_phien;
                    SendData.onXemLSTaiXiu(itemLS[k].number_phien);
                    ScaleToAction action = Actions.scaleTo(1,1,0.2f);
                    action.setInterpolation(Interpolation.pow3Out);
                    // Grows the dot to 1.3× in 0.2 s, then eases it back to 1× in 0.2 s.
                    itemLS[k].addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f,0.2f), action));
                }
            });
            addActor(itemLS[i]);
            // Dots are 30 px wide with 2 px gaps, so slot i starts at x = 5 + 32·i; slot 11 starts
            // at 357.
            itemLS[i].setPosition(5 + (itemLS[i].getWidth() + 2) * i
                    ,getHeight() / 2 - itemLS[i].getHeight() / 2 - 1);
            itemLS[i].setVisible(false);
        }
    }

    /**
     * choice is 1 or 2 and becomes drawable index 0 (Tai) or 1 (Xiu). The first 12 calls fill
     * slots 0 to 11. After that, each slot copies the next slot's choice and session, and the
     * newest result goes into slot 11.
     */
    public void update(int choice, int phien) {
        if (index < 11) {
            index++;

            itemLS[index].setVisible(true);
            itemLS[index].update(choice - 1, phien);
        } else {
            index = 11;
            for (int i = 0; i < itemLS.length - 1; i++) {
                itemLS[i].update(itemLS[i+1].getDrawable(), itemLS[i+1].getPhien());
            }
            itemLS[index].update(choice - 1, phien);

        }
        // Centres the ring on the newest dot, shifted 1 px left; for slot 0, x = 5 + 15 −
        // ringWidth/2 − 1.
        vongsang.setX(itemLS[index].getX() + itemLS[index].getWidth() / 2 - vongsang.getWidth() / 2 - 1);
    }

    /**
     * Hides every dot and zeroes its session number; choices and drawables stay as they were.
     */
    public void reset_lichSu() {
        for (int i = 0; i < itemLS.length; i++) {
            itemLS[i].setVisible(false);
            itemLS[i].resetItemLichSu();
        }
    }

}
