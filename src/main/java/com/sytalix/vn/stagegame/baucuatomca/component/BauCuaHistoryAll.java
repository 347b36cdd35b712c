/*
 * Builds a grid with one row of three 24 px faces per history entry, in list order. The grid is
 * hidden until onShowHistoryAll first fills it.
 */
package com.sytalix.vn.stagegame.baucuatomca.component;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.dialog.baucua.object.HistoryBauCua;

import java.util.ArrayList;

/**
 * The results of the last rounds, one row of three faces per round, laid over the dice plate.
 */
public class BauCuaHistoryAll extends Table {

    public BauCuaHistoryAll() {
        setTouchable(Touchable.disabled);
        align(Align.bottomLeft);
        setVisible(false);
    }

    public void onShowHistoryAll(ArrayList<HistoryBauCua> historyBauCuaAll) {
        // Clearing first means each call replaces the old rows instead of adding to them.
        clear();
        for (HistoryBauCua h : historyBauCuaAll) {
            int[] result = {h.result_1, h.result_2, h.result_3};
            for (int r : result) {
                // Each cell is 24 px plus 1 px padding on each side, so a row is 78 px wide.
                add(BauCuaDiceResult.face(r, 24)).size(24).pad(1);
            }
            row();
        }
        // Sizes the table to its rows before showing it. An empty list gives an empty table that
        // is still made visible.
        pack();
        setVisible(true);
    }
}
