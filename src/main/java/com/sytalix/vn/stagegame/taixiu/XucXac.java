/*
 * Plays a 36-frame animation over this group's children, using regions taken row by row from a 6×6
 * resource grid. Time builds up only while the group is drawn, and startAnimation rewinds it to
 * the first frame.
 */
package com.sytalix.vn.stagegame.taixiu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.controller.ResourceManager;

public class XucXac extends Group {
    public float dura = 0;
    public boolean pause = false;
    int index = 0;
    TextureRegion[] animationFrame = new TextureRegion[36];
    public Animation animation;
    public XucXac() {
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j <6; j++) {
                animationFrame[index++] = ResourceManager.shared().xucXacAnimationRegions[i][j];
            }
        }
        // 36 frames at 0.05 s each last 1.8 s. They are drawn without looping, so after that the
        // last frame stays on screen.
        animation = new Animation(0.05f, animationFrame);
        setOrigin(Align.center);
        setSize(animationFrame[0].getRegionWidth(), animationFrame[0].getRegionHeight());
    }
    public void startAnimation(){
        dura = 0;
    }
    protected void drawChildren(Batch batch, float parentAlpha){
        super.drawChildren(batch, parentAlpha);
        dura += Gdx.graphics.getDeltaTime();
        batch.draw((TextureRegion) animation.getKeyFrame(dura, false),0,0);

    }
}
