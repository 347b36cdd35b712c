/*
 * Provides an abstract tappable betting area that shows the pressed texture on touch down and
 * restores the normal one on touch up. A completed click calls the subclass's click(). It tracks
 * two amounts, the area's total stake and the player's own stake, and each can be increased or
 * replaced through methods that also refresh its label via BaseInfo.formatmoney. reset zeroes both
 * and writes a plain "0". setWin shows or hides a spinning highlight image.
 */
package com.sytalix.vn.stagegame.xocdia;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

public abstract class ButtonCHAN extends Group{
    /**
     * region1 is the normal face and region2 the pressed face; they are swapped on touch.
     */
    TextureRegion region1 = ResourceManager.shared().atlasTuanTu.findRegion("Cuachan");
    TextureRegion region2 = ResourceManager.shared().atlasTuanTu.findRegion("Cuachan2");
    Image image = new Image(region1);
    Label lblsotiencuoc,lbltiencuoccuaminh;
    private long tongsotiencuoc;
    private long sotiencuoc_cuaminh;
    Image win;
    public ButtonCHAN() {
        // Centre origin, so any scaling or rotation of the face pivots on its middle.
        image.setOrigin(image.getWidth()/2,image.getHeight()/2);
        addActor(image);
        // The group's size comes from the face image, so every position below is relative to that
        // size.
        setSize(image.getWidth(),image.getHeight());

        win = new Image(ResourceManager.shared().atlasTuanTu.findRegion("winxocdia"));
        win.setSize(160,160);
        win.setOrigin(Align.center);
        win.getColor().a= 0.7f;
        // Centres the 160-by-160 highlight on the group, shifted 5 units right, at 70% opacity.
        win.setPosition(getX(Align.center)+5,getY(Align.center),Align.center);
        // Spins one full turn every 2 seconds without end. It is hidden until setWin(true).
        win.addAction(Actions.forever(Actions.rotateBy(360,2)));
        win.setVisible(false);
        addActor(win);


        // "100K" is only initial text; reset() below replaces it before the area is used.
        lblsotiencuoc = new Label("100K",ResourceManager.shared().lblFontNew16);
        lblsotiencuoc.setColor(Color.WHITE);
        lblsotiencuoc.setWidth(getWidth()-10);
        lblsotiencuoc.setPosition(0,getHeight()-lblsotiencuoc.getHeight()-5);
        lblsotiencuoc.setAlignment(Align.right);
        addActor(lblsotiencuoc);
        lbltiencuoccuaminh = new Label("100K",ResourceManager.shared().lblFontNew16);
        lbltiencuoccuaminh.setColor(Color.YELLOW);
        lbltiencuoccuaminh.setWidth(getWidth()-10);
        // The own-stake label sits relative to the total label's y, so the total label must be
        // placed first.
        lbltiencuoccuaminh.setPosition(15,lblsotiencuoc.getY()-getHeight()+25);
        lbltiencuoccuaminh.setAlignment(Align.left);
        addActor(lbltiencuoccuaminh);

        // Called only after both labels exist, since reset writes to them.
        reset();

        addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                click();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Each press wraps region2 in a new drawable, and touchUp wraps region1 again.
                image.setDrawable(new TextureRegionDrawable(region2));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                image.setDrawable(new TextureRegionDrawable(region1));
            }
        });
    }
    /**
     * Subclasses put the bet action here; it runs on a completed click, not on touch down.
     */
    public abstract void click();

    /**
     * Writes a plain "0" rather than going through formatmoney.
     */
    public void reset(){
        tongsotiencuoc = 0;
        lblsotiencuoc.setText(""+tongsotiencuoc);
        sotiencuoc_cuaminh = 0;
        lbltiencuoccuaminh.setText(""+sotiencuoc_cuaminh);
    }

    /**
     * Adds to the running total. For example, a total of 100000 plus 50000 becomes 150000, shown
     * formatted.
     */
    public void set_Tang_tongsotiencuoc(long addmoney){
        tongsotiencuoc += addmoney;
        lblsotiencuoc.setText(""+BaseInfo.formatmoney(tongsotiencuoc));
    }
    public void set_Tang_sotiencuoc_cuaminh(long addmoney){
        sotiencuoc_cuaminh += addmoney;
        lbltiencuoccuaminh.setText(""+ BaseInfo.formatmoney(sotiencuoc_cuaminh));
    }

    /**
     * Replaces the total outright, for when the full amount is known rather than an increment.
     */
    public void set_tongsotiencuoc(long addmoney){
        tongsotiencuoc = addmoney;
        lblsotiencuoc.setText(""+BaseInfo.formatmoney(tongsotiencuoc));
    }
    public void set_sotiencuoc_cuaminh(long addmoney){
        sotiencuoc_cuaminh = addmoney;
        lbltiencuoccuaminh.setText(""+ BaseInfo.formatmoney(sotiencuoc_cuaminh));
    }
    public void setWin(boolean win){
        this.win.setVisible(win);
    }
}
