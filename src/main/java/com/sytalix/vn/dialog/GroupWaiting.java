/*
 * Shows a spinning loading indicator while the owning dialog is visible and hides that dialog on
 * its own after 15 seconds. act advances both the timer and the rotation each frame. draw paints
 * the spinner only while the dialog is showing. show hides the on-screen keyboard and restarts the
 * timer.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.sytalix.vn.MainGame;

public class GroupWaiting extends BaseGroup {

    Sprite chu, xoay;
    private float count = 0;

    public GroupWaiting(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        chu = new Sprite(new Texture(Gdx.files.internal("data/chuR.png")));
        // Both sprites are centered on the fixed point 480, 270.
        chu.setPosition(480 - chu.getWidth() / 2, 270 - chu.getHeight() / 2);
        xoay = new Sprite(new Texture(Gdx.files.internal("data/xoay_loading.png")));
        xoay.setPosition(480 - xoay.getWidth() / 2, 270 - xoay.getHeight() / 2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Only the spinner sprite is drawn here, and only while the owning dialog is showing.
        if (dialog.isShowing) {
            xoay.draw(batch);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        count += delta;
        // count sums frame deltas in seconds, so the dialog closes once 15 seconds have passed
        // since the last show().
        if (count >= 15) {
            dialog.onHide();
        }
        // The spinner turns a fixed 5 degrees per frame, clockwise, so its speed depends on the
        // frame rate.
        xoay.rotate(-5);
    }

    @Override
    public void show() {
        super.show();
        mainGame.mainScreen.keyboard.onHide();
        // Restarts the 15-second timeout each time the group is shown.
        count = 0;
    }
}
