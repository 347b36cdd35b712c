/*
 * Shows a bet amount as an actor that ignores touches: a chip image whose artwork tier depends on
 * the amount compared with the table bet, and beside it a scaled-down label group with the
 * formatted amount on a translucent backing. setMoneyChip stores the amount, swaps the chip image,
 * hides the actor at zero and posts the label text update to the render thread.
 */
package com.sytalix.vn.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

public class Chip extends Group {
    private long soChip;
    private Group gr_lb_chip = new Group();
    public Image image_chip;
    public Image bgTien;
    public Label lb_sochip;

    public Chip() {
        addActor(gr_lb_chip);

        image_chip = new Image(ResourceManager.shared().atlasTuanTu
                .findRegion("chip20"));
        bgTien = new Image(
                ResourceManager.shared().atlasTuanTu.findRegion("bgTien"));

        addActor(image_chip);
        lb_sochip = new Label("", ResourceManager.shared().lblStyleMoneyYellow);
        bgTien.setWidth(200);
        lb_sochip.setColor(Color.YELLOW);
        lb_sochip.setWidth(bgTien.getWidth());
        // The label takes the backing's atlas height here, before the backing is resized to 60
        // below; the actor's own size is also computed from that atlas height.
        lb_sochip.setHeight(bgTien.getHeight());
        lb_sochip.setAlignment(Align.center);
        setSize(bgTien.getWidth(), bgTien.getHeight()
                + image_chip.getHeight());
        bgTien.setPosition(0, 0);
        bgTien.setHeight(60);

        bgTien.setColor(1, 1, 1, 0.7f);
        lb_sochip.setPosition(bgTien.getX(), bgTien.getY() + 45);

        // Layout size is half the 200 by 60 backing, 100 by 30, while drawing is scaled to 0.45.
        gr_lb_chip.setSize(bgTien.getWidth() / 2.0f, bgTien.getHeight() / 2.0f);
        gr_lb_chip.addActor(bgTien);
        gr_lb_chip.addActor(lb_sochip);
        gr_lb_chip.setScale(0.45f);
        // The chip sits left of the actor's own x and is centred vertically; the label group
        // starts at the chip's right edge.
        image_chip.setPosition(-image_chip.getWidth(),
                getHeight() / 2.0f - image_chip.getHeight() / 2);
        gr_lb_chip.setPosition(image_chip.getX(Align.right),
                image_chip.getY(Align.center) - gr_lb_chip.getHeight() / 2);

        setTouchable(Touchable.disabled);

    }

    public void setPoslblMoney() {
        // Moves the label group to the chip's left, overlapping it by 10: with the chip at x -40
        // and a 100-wide group, x becomes -130.
        gr_lb_chip.setPosition(image_chip.getX() - gr_lb_chip.getWidth() + 10,
                image_chip.getY(Align.center) - gr_lb_chip.getHeight() / 2);
    }

    public void setSoChip(long soChip) {
        this.soChip = soChip;
    }

    public void setMoneyChip(final long money) {
        this.soChip = money;
        TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager
                .shared().atlasTuanTu.findRegion("chip24"));
        // Thresholds are strict multiples of the bet: with a bet of 100, 2500 picks chip24,
        // exactly 2000 passes only the 10x test and picks chip23, 150 picks chip21 and 100 falls
        // to chip20. Every branch replaces the drawable created above.
        if (money > BaseInfo.gI().betMoney * 20L) {

            textDraw = new TextureRegionDrawable(ResourceManager
                    .shared().atlasTuanTu.findRegion("chip24"));
        } else if (money > BaseInfo.gI().betMoney * 10L) {

            textDraw = new TextureRegionDrawable(ResourceManager
                    .shared().atlasTuanTu.findRegion("chip23"));
        } else if (money > BaseInfo.gI().betMoney * 5L) {

            textDraw = new TextureRegionDrawable(ResourceManager
                    .shared().atlasTuanTu.findRegion("chip22"));
        } else if (money > BaseInfo.gI().betMoney * 1L) {

            textDraw = new TextureRegionDrawable(ResourceManager
                    .shared().atlasTuanTu.findRegion("chip21"));
        } else {

            textDraw = new TextureRegionDrawable(ResourceManager
                    .shared().atlasTuanTu.findRegion("chip20"));
        }
        image_chip.setDrawable(textDraw);

        // Zero hides the whole chip and leaves the label's old text; any other amount, negative
        // included, makes it visible.
        if (money == 0) {

            setVisible(false);
        } else {
            setVisible(true);
            // The label text is set later, on the render thread, so the new text appears only once
            // that runnable has run.
            Gdx.app.postRunnable(new Runnable() {

                @Override
                public void run() {
                    lb_sochip.setText(BaseInfo.formatMoney(money));

                }
            });

        }

    }

    public long getMoneyChip() {
        return soChip;
    }

}
