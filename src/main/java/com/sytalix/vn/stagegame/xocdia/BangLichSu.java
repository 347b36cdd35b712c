/*
 * Builds a history board: a background image that sets the group's size, a grid of 32 hidden
 * 21-by-21 markers in four rows of eight, and two yellow count labels with captions. reset hides
 * every marker and sets both counts back to "0". The markers and labels are public, so callers
 * show markers and set counts directly.
 */
package com.sytalix.vn.stagegame.xocdia;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

public class BangLichSu extends Group{
    Image bg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("banglichsu"));
    public Image [] quan;
    public Label chan,lblchan,le,lblle;
    public BangLichSu() {
        addActor(bg);
        setSize(bg.getWidth(),bg.getHeight());

        quan = new Image[32];

        for (int i=0;i<32;i++){
            quan[i]= new Image(ResourceManager.shared().txt_do);
            quan[i].setSize(21,21);
            addActor(quan[i]);
            quan[i].setVisible(false);
            // Row one (indices 0 to 7) sits at y=83, starting at x=68 and stepping 25 (21 wide
            // plus a 4 gap).
            if(i<8){
                if(i==0)
                    quan[i].setPosition(68,83);
                else {
                    // This relies on the previous marker already being placed, so the loop order
                    // matters.
                    quan[i].setPosition(quan[i-1].getX()+quan[i].getWidth()+4,83);
                }
            }
            // Each later row copies the x of the marker eight indices back and uses y of 58, 35 or
            // 10. For example, index 10 takes index 2's x of 118 at y=58.
            if(i<16&&i>=8){
                quan[i].setPosition(quan[i-8].getX(),58);
            }
            if(i<24&&i>=16){
                quan[i].setPosition(quan[i-8].getX(),35);
            }
            if (i<32&&i>=24){
                quan[i].setPosition(quan[i-8].getX(),10);
            }
        }

        chan = new Label("0",ResourceManager.shared().lblFontNew18);
        addActor(chan);
        chan.setPosition(18,25);
        chan.setWidth(27);
        chan.setAlignment(Align.center);
        chan.setColor(Color.YELLOW);
        lblchan = new Label("Chẵn",ResourceManager.shared().lblFontNew18);
        addActor(lblchan);
        lblchan.setColor(Color.WHITE);
        lblchan.setPosition(12,5);

        le = new Label("0",ResourceManager.shared().lblFontNew18);
        addActor(le);
        le.setWidth(35);
        le.setAlignment(Align.center);
        le.setPosition(12,75);
        le.setColor(Color.YELLOW);
        lblle = new Label("Lẻ",ResourceManager.shared().lblFontNew18);
        addActor(lblle);
        lblle.setColor(Color.RED);
        lblle.setWidth(35);
        lblle.setAlignment(Align.center);
        lblle.setPosition(12,55);
    }

    public void reset(){
        for (int i=0;i<32;i++)
            quan[i].setVisible(false);

        chan.setText("0");
        le.setText("0");
    }

}
