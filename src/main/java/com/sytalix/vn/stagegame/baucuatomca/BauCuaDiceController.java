/*
 * Shows a dice roll on the bau cua table: an animation actor plays first, then a result actor
 * shows the values. startRollaDice hides the result, restarts the animation and, after 1.55
 * seconds, swaps to the result. At that moment it also passes the same values to the table's
 * bet-type panel.
 */
package com.sytalix.vn.stagegame.baucuatomca;

import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.stagegame.baucuatomca.component.BauCuaDiceAnimation;
import com.sytalix.vn.stagegame.baucuatomca.component.BauCuaDiceResult;

public class BauCuaDiceController extends Group {
    private BauCuaDiceAnimation bauCuaDiceAnimation;
    private BauCuaDiceResult bauCuaDiceResult;
    private BauCuaTable bauCuaTable;

    public BauCuaDiceController(BauCuaTable _bauCuaTable) {
        bauCuaTable = _bauCuaTable;
        bauCuaDiceAnimation = new BauCuaDiceAnimation();
        bauCuaDiceResult = new BauCuaDiceResult();
        addActor(bauCuaDiceAnimation);
        addActor(bauCuaDiceResult);
        bauCuaDiceResult.setPosition(30, 30);
        // The group takes the animation's size, so centering it on the table centers the
        // animation.
        setSize(bauCuaDiceAnimation.getWidth(), bauCuaDiceAnimation.getHeight());

        bauCuaDiceResult.setVisible(false);
    }

    /**
     * result holds the dice values (three in BauCuaStage.onGameOver). It is captured by the
     * delayed Runnable, so it must not be changed before the 1.55-second delay ends.
     */
    public void startRollaDice ( final int[] result )  {
        bauCuaDiceResult.setVisible(false);
        bauCuaDiceAnimation.setVisible(true);
        bauCuaDiceAnimation.startAnimation();
        BaseInfo.gI().xocdia();
        // The swap to the result runs later on the stage's action queue, so this method returns at
        // once.
        addAction(Actions.delay(1.55f, Actions.run(new Runnable() {
            @Override
            public void run() {
                bauCuaDiceAnimation.setVisible(false);
                bauCuaDiceResult.setVisible(true);
                bauCuaDiceResult.setResult(result);
                bauCuaTable.bauCuaBetType.setBetTypeToDark(result);

            }
        } )));

    }
}
