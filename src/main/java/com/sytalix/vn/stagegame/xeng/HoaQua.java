/*
 * A cell holding one fruit image plus a star placed at one of eight points around it. The star is
 * added to the HoaQuaGroup passed in, not to this cell. Its position is therefore worked out from
 * the cell's own x and y and recomputed whenever setPosition moves the cell.
 */
package com.sytalix.vn.stagegame.xeng;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.controller.ResourceManager;

public class HoaQua extends Group {
    public int position;
    public Image hoa_qua;
    public Image ngoi_sao;
    public Color color;
    public Drawable[] ngoi_sao_array;

    public HoaQua(Image hoa_qua, int position, HoaQuaGroup hoaQuaGroup) {
        this.position = position;
        setSize(42, 42);
        // The three star pictures that setImage switches between, by index 0 to 2.
        ngoi_sao_array = new Drawable[3];
        ngoi_sao_array[0] = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_star", 1));
        ngoi_sao_array[1] = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_star", 2));
        ngoi_sao_array[2] = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_star", 3));
        this.hoa_qua = hoa_qua;

        color = Color.WHITE;

        addActor(hoa_qua);
        ngoi_sao = new Image(ngoi_sao_array[0]);
        hoaQuaGroup.addActor(ngoi_sao);

        // Runs before the cell is placed, so the star sits offset from (0, 0) until setPosition is
        // called.
        setStarPosition(position);

    }


    /**
     * Tints only the fruit image; the color field stays WHITE.
     */
    public void setColor(Color color) {
        this.hoa_qua.setColor(color);
    }
    public void setImage(int imagePosition){
        ngoi_sao.setDrawable(ngoi_sao_array[imagePosition]);
    }
    private void setStarPosition(int position) {
        // Positions run from bottom-right along the bottom, up the left, across the top and down
        // the right, each shifted 10 left and 10 down. Example: a cell at (100, 50) with a 42-wide
        // image and position 1 puts the star at (111, 40). Any other value leaves the star where
        // it was.
        if (position == 0) {
            ngoi_sao.setPosition(getX() + hoa_qua.getWidth() - 10, getY() - 10);
        } else if (position == 1) {
            ngoi_sao.setPosition(getX() + hoa_qua.getWidth() / 2.0f - 10, getY() - 10);
        } else if (position == 2) {
            ngoi_sao.setPosition(getX() - 10 , getY() - 10);
        } else if (position == 3) {
            ngoi_sao.setPosition(getX() - 10, getY() + hoa_qua.getWidth() / 2 - 10);
        } else if (position == 4) {
            ngoi_sao.setPosition(getX() - 10, getY() + hoa_qua.getWidth() - 10);
        } else if (position == 5) {
            ngoi_sao.setPosition(getX() + hoa_qua.getWidth() / 2 - 10, getY() + hoa_qua.getWidth() - 10);
        } else if (position == 6) {
            ngoi_sao.setPosition(getX() + hoa_qua.getWidth() - 10, getY() + hoa_qua.getWidth() - 10);
        } else if (position == 7) {
            ngoi_sao.setPosition(getX()  + hoa_qua.getWidth() -10, getY() + hoa_qua.getWidth() / 2 - 10);
        }
    }
    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        setStarPosition(position);
    }
}
