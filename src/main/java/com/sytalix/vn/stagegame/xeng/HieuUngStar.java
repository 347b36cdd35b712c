/*
 * Shows a particle effect loaded from the internal particle folder while status is true and hides
 * it otherwise, checked on every act.
 */
package com.sytalix.vn.stagegame.xeng;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.sytalix.vn.component.Group;

public class HieuUngStar extends Group {
    public boolean status = false;
    public ParticleEffect particleEffect;

    public HieuUngStar() {
        particleEffect = new ParticleEffect();
        particleEffect.load(Gdx.files.internal("particle/lucky_effect.p"), Gdx.files.internal("particle"));
        setVisible(false);
    }

    protected void drawChildren(Batch batch, float parentAlpha) {
        super.drawChildren(batch, parentAlpha);
        particleEffect.draw(batch);
    }

    public void act(float delta) {
        super.act(delta);
        // While true, the effect is updated and then started again each frame. When false, it is
        // not advanced and the group is hidden, so it is not drawn.
        if (status) {
            setVisible(true);
            particleEffect.update(delta);
            particleEffect.start();
        } else if (!status) {
            particleEffect.update(0);
            setVisible(false);
        }
    }
}
