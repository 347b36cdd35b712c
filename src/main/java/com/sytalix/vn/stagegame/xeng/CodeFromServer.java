/*
 * Turns a result code into a value stored in choose and, when a HoaQuaGroup was given, shows a
 * matching picture on its fruit_result image. Codes 1 to 9 and 11 to 18 are handled. Some codes
 * have several possible choose values and pick one at random on each call. Each value from 1 to 23
 * comes from exactly one code.
 */
package com.sytalix.vn.stagegame.xeng;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sytalix.vn.controller.ResourceManager;

public class CodeFromServer {

    /**
     * @function class kiem tra code server tra ve
     *
     */
    private  int random;
    /**
     * Starts at 0. It keeps its previous value when a code outside the handled set arrives, such
     * as 0, 10 or 19.
     */
    public int choose = 0;
    private HoaQuaGroup hoaQua;
    /**
     * hoaQua may be null; choose is then still set, but no picture is changed.
     */
    public CodeFromServer(HoaQuaGroup hoaQua){
        this.hoaQua = hoaQua;
    }
    /**
     * The checks are separate ifs rather than else-if, but each compares against a different
     * constant, so at most one branch runs per call.
     */
    public void checkCodeCase(int codeServer){
        if(codeServer == 1){
            choose = 3;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_bar")));
            }

        }
        if(codeServer == 2){
            choose = 15;
            if (hoaQua != null) {
                // Uses the same region as code 12, found by a name and an index rather than by a
                // single name.
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng",77)));
            }
        }
        if(codeServer == 3){
            choose = 20;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_sao")));
            }
        }
        if(codeServer == 4){
            choose =  7;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable((new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_dua"))));
            }
        }
        if(codeServer == 5){
            // MathUtils.random(0,1) includes both ends, so the two choose values are equally
            // likely and the else-if chain covers every result.
            random = MathUtils.random(0,1);
            if(random == 0) {
                choose = 1;
            }else if(random == 1){
                choose = 13;
            }
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_chuong")));
            }
        }
        if(codeServer == 6){
            random = MathUtils.random(0,1);
            if(random == 0) {
                choose = 6;
            }else if(random == 1){
                choose = 18;
            }
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_cherry")));
            }
        }
        if(codeServer == 7){
            choose = 12;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable( new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_chanh")));
            }
        }
        if(codeServer == 8){
            // Four choose values spaced 6 apart; for example, a draw of 2 gives choose 16.
            random = MathUtils.random(0,3);
            if(random == 0) {
                choose = 4;
            }else if(random == 1){
                choose = 10;
            }else if(random == 2){
                choose = 16;
            }else if(random == 3){
                choose = 22;
            }
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_tao")));
            }
        }
        if(codeServer == 9){
            random = MathUtils.random(0,1);
            if(random == 0) {
                choose = 9;
            }else if(random == 1){
                choose = 21;
            }
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_lucky")));
            }
        }
        // Code 11 shows the same bar region as code 1 but sets choose 2 instead of 3. Codes 12 to
        // 18 pair with codes 2 to 8 the same way, each with one fixed choose.
        if(codeServer == 11){
            choose = 2;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_bar")));
            }

        }
        if(codeServer == 12){
            choose = 14;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng", 77)));
            }

        }
        if(codeServer == 13){
            choose = 19;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_sao")));
            }
        }
        if(codeServer == 14){
            choose = 8;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable((new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_dua"))));
            }
        }
        if(codeServer == 15){
            choose = 23;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_chuong")));
            }
        }
        if(codeServer == 16){
            choose = 17;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_cherry")));
            }
        }
        if(codeServer == 17){
            choose = 11;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable( new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_chanh")));
            }
        }
        if(codeServer == 18){
            choose = 5;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_tao")));
            }
        }
    }

}
