/*
 * Shows one card image. spinCardById runs an action sequence that sets a random face 25 times, 0.1
 * s apart, then the given card. The group takes the size of the first image and ignores touches.
 */
package com.sytalix.vn.stagegame.pokermini;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.controller.ResourceManager;

/**
 * One card of the hand. It starts face down; a spin flicks through random faces for 2.5 s and
 * stops on the card dealt (0 to 51, drawn as ResourceManager.card[id]).
 */
public class PokerMiniCard extends Group {
    private Image image;

    public PokerMiniCard() {
        setTouchable(Touchable.disabled);
        // Starts on card[52], the face-down picture.
        image = new Image(ResourceManager.shared().card[52]);
        addActor(image);
        setSize(image.getWidth(), image.getHeight());
    }

    public void spinCardById(final int id) {
        // Dropping the running actions lets a new spin restart cleanly instead of racing an older
        // one.
        image.clearActions();
        // 25 rounds × 0.1 s gives the 2.5 s flicker; the final face is set right after the last
        // delay.
        image.addAction(Actions.sequence(Actions.repeat(25, Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                // The random face is any of 0 to 51, both ends included.
                setFace(MathUtils.random(51));
            }
        }), Actions.delay(0.1f))), Actions.run(new Runnable() {
            @Override
            public void run() {
                setFace(id);
            }
        })));
    }

    private void setFace(int id) {
        image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().card[id]));
    }
}
