/*
 * Represents the local player, filled from BaseInfo.gI().mainInfo: avatar, name, VIP stars and one
 * of two money balances. The seat ignores the requested position and always uses the stage's first
 * slot. Label text is set through Gdx.app.postRunnable, which runs each update on the render
 * thread. Those runnables read mainInfo and folowMoney when they run, not when they are posted.
 */
package com.sytalix.vn.stagegame.taixiu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sytalix.vn.base.ABSUser;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.stagegame.base.CasinoStage;
import com.sytalix.vn.utils.HttpImage;

public class TaiXiuPlayer extends ABSUser {

    public TaiXiuPlayer(CasinoStage casinoStage) {
        super(casinoStage);
    }

    @Override
    public void setPosition(int pos) {
        // pos is ignored; every call uses positionPlayer[0].
        setPosition(casinoStage.positionPlayer[0].x, casinoStage.positionPlayer[0].y);
    }

    @Override
    public void setTurn(boolean isTurn, int time) {

    }

    /**
     * type 2 shows mainInfo.money; any other value shows moneyFree.
     */
    public void CreateInfoPlayer(final byte type) {
        try {
            // A non-empty link first shows the built-in avatar, then HttpImage loads the linked
            // image into img_Avatar. If either step throws, the built-in avatar is set again.
            if(!BaseInfo.gI().mainInfo.link_Avatar.equals("")){
                isUpdate_Avatar = true;
                try {
                    img_Avatar.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata]));
                    new HttpImage(img_Avatar, BaseInfo.gI().mainInfo.link_Avatar);
                } catch (Exception e) {
                    img_Avatar.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata]));
                    e.printStackTrace();
                }
            }else{
                isUpdate_Avatar = true;
                img_Avatar.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata]));
            }
        } catch (Exception e) {
            // An exception in the avatar step is only printed, so the name and money below are
            // still filled.
            e.printStackTrace();
        }
        displayname = BaseInfo.gI().mainInfo.displayname;
        name = BaseInfo.gI().mainInfo.nick;
        // Names longer than 12 characters are cut to 12 and followed by '...', e.g. a 15-character
        // name shows its first 12 characters and then '...'.
        len_name = 12;
        levelVip.setNumStar(BaseInfo.gI().mainInfo.level_vip);
        // The display name is used when it is non-empty; otherwise the nick is shown.
        if(!BaseInfo.gI().mainInfo.displayname.equals("")){
            if(BaseInfo.gI().mainInfo.displayname.length() > len_name){
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        lbl_Name.setText(BaseInfo.gI().mainInfo.displayname.substring(0, len_name) + "...");
                    }
                });
            }else{
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        lbl_Name.setText(BaseInfo.gI().mainInfo.displayname);
                    }
                });
            }
        }else{
            if(BaseInfo.gI().mainInfo.nick.length() > len_name){
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        lbl_Name.setText(BaseInfo.gI().mainInfo.nick.substring(0, len_name) + "...");
                    }
                });
            }else{
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        lbl_Name.setText(BaseInfo.gI().mainInfo.nick);
                    }
                });
            }

        }
        if(type == 2){
            folowMoney = BaseInfo.gI().mainInfo.money;
        }else {
            folowMoney = BaseInfo.gI().mainInfo.moneyFree;
        }
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl_money.setText(""+BaseInfo.formatMoney(folowMoney));
            }
        });
    }

}
