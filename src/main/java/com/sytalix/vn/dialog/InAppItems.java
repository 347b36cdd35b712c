/*
 * Provides a tappable purchase tile: a background image with a "+amount" label near the top and a
 * price label near the bottom, both yellow. A touch scales the whole tile to 1.1 and releasing
 * restores it. A completed click is passed to the abstract click() method, which each subclass
 * implements.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

public abstract class InAppItems extends Group {
    Image back;
    public Label coin, price;

    public InAppItems(TextureRegion region, String xu, String prices) {
        back = new Image(region);
        addActor(back);
        // The image is shrunk by 10 units in width and 20 in height, and the tile is made 5 units
        // wider than the shrunk image.
        back.setSize(back.getWidth() - 10, back.getHeight() - 20);
        setSize(back.getWidth() + 5, back.getHeight());
        // The centered origin makes the 1.1 press scale grow from the tile's middle instead of its
        // corner.
        setOrigin(getWidth() / 2, getHeight() / 2);
        back.setPosition(getX(Align.center), getY(Align.center), Align.center);
        coin = new Label("+" + xu, ResourceManager.shared().lblFontNew14);
        // The amount label is centered using its preferred width and placed 52 units below the top
        // of the shrunk image.
        coin.setPosition(getX(Align.center) - coin.getPrefWidth() / 2, back.getHeight() - 52);
        addActor(coin);
        coin.setColor(Color.YELLOW);
        price = new Label(prices, ResourceManager.shared().lblFontNew14);
        price.setColor(Color.YELLOW);
        // The price label is centered the same way, 16 units above the tile's bottom.
        price.setPosition(getX(Align.center) - price.getPrefWidth() / 2, 16);
        addActor(price);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                InAppItems.this.click();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Scales up on touch down. touchUp restores scale 1 after the base handling, so
                // the tile returns to normal size whether or not the touch ends as a click.
                InAppItems.this.setScale(1.1f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                InAppItems.this.setScale(1f);
            }
        });
    }

    public abstract void click();
}
