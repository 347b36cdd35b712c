/*
 * Shows a level-up image chosen from five preloaded pictures, with a share button hanging off its
 * bottom edge. initGroup loads the textures and starts with the first one. onShow(level) swaps in
 * the picture for a 1-based level. The share button and onTakeScreenShot both hand off to
 * mainGame.ui, the latter after a one-second timer delay.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.controller.ResourceManager;

public class GroupVipLevelUp extends BaseGroup {
    private Image background;
    private MyButton btnShare;
    private Texture[] vip;

    public GroupVipLevelUp(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {

        // The five textures are loaded once per initGroup at indices 0 to 4, for levels 1 to 5.
        // Linear filtering smooths them when they are drawn at a different scale.
        vip = new Texture[5];
        vip[0] = new Texture(Gdx.files.internal("levelvip/levelvip1.png"));
        vip[0].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        vip[1] = new Texture(Gdx.files.internal("levelvip/levelvip2.png"));
        vip[1].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        vip[2] = new Texture(Gdx.files.internal("levelvip/levelvip3.png"));
        vip[2].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        vip[3] = new Texture(Gdx.files.internal("levelvip/levelvip4.png"));
        vip[3].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        vip[4] = new Texture(Gdx.files.internal("levelvip/levelvip5.png"));
        vip[4].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


        background = new Image(vip[0]);
        addActor(background);
        // The group is sized from the first picture. onShow replaces only the drawable, so the
        // group keeps this size for every level.
        setSize(background.getWidth(), background.getHeight());

        btnShare = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("fbShare")) {
            @Override
            public void precessClicked() {
                mainGame.ui.shareLevelVip();
            }
        };

        addActor(btnShare);
        // The button is centered horizontally, shifted 10 units right, and its y of minus half its
        // height makes it straddle the bottom edge of the image.
        btnShare.setPosition(getWidth() / 2 - btnShare.getWidth() / 2 + 10, -btnShare.getHeight() / 2);


    }

    public void onShow(int level) {
        // Level is 1-based, so level 3 shows vip[2]. Any level outside 1 to 5 throws
        // ArrayIndexOutOfBoundsException.
        background.setDrawable(new TextureRegionDrawable(new TextureRegion(vip[level - 1])));
    }

    public void onTakeScreenShot() {
        // The libgdx Timer runs the task one second later rather than inside the current call.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                System.out.println("yoy");
                mainGame.ui.takeScreenShot();
            }
        }, 1);
    }

}
