/*
 * Shows a floating "- amount" label. It starts centred horizontally over the user actor at the
 * actor's y, rises 80 units over one second, waits half a second, then removes itself from its
 * parent.
 */
package com.sytalix.vn.stagegame.xocdia;

import com.sytalix.vn.base.ABSUser;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

public class AddDivMoney extends Group {
        Label money;
    public AddDivMoney(long num, ABSUser absUser) {
        money = new Label("- "+BaseInfo.formatmoney(num),ResourceManager.shared().styleCongtien);
        addActor(money);

        // The group takes the label's size so the centring arithmetic below uses the text width.
        setSize(money.getWidth(),money.getHeight());

        setPosition(absUser.getX()+absUser.getWidth()/2-getWidth()/2,absUser.getY());

        this.addAction(Actions.sequence(Actions.moveTo(absUser.getX()+absUser.getWidth()/2-getWidth()/2,absUser.getY()+80,1),Actions.delay(.5f),Actions.run(new Runnable() {
            @Override
            public void run() {
                remove();
            }
        })));
    }
}
