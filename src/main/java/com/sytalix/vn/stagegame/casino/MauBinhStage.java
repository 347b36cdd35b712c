/*
 * Sets up the Mậu Binh table on CasinoStage with four seat positions, and arranges the player's
 * hand in three overlapping rows. The shared Mậu Binh flag is raised when a table is joined.
 */
package com.sytalix.vn.stagegame.casino;

import com.sytalix.vn.actor.Card;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.screens.MainScreen;
import com.sytalix.vn.stagegame.base.CasinoStage;

/**
 * The Mậu Binh table (gameID 3): four seats, and the own 13 cards laid out as the three chi,
 * 3 cards on top and 5 in each of the two rows below.
 */
public class MauBinhStage extends CasinoStage {

    public MauBinhStage(MainScreen screen) {
        // One {x, y} pair per seat, four seats in all.
        super(screen, 4, new float[][]{{20, 10}, {840, 200}, {430, 345}, {20, 200}});
    }

    @Override
    public void onJoinTablePlaySuccess(Message message) {
        // The flag is set before the super call, so it is already true while the base class
        // handles the join.
        BaseInfo.gI().isMauBinh = true;
        super.onJoinTablePlaySuccess(message);
    }

    @Override
    protected void arrangeHand() {
        for (int i = 0; i < grHand.getChildren().size; i++) {
            // Cards 0 to 2 go in the top row (row 2), cards 3 to 7 in row 1 and cards 8 to 12 in
            // row 0. The top three start at column 1, so they sit centred over the five below. For
            // example, card 9 lands at column 1, row 0.
            int row = i < 3 ? 2 : i < 8 ? 1 : 0;
            int col = i < 3 ? i + 1 : i < 8 ? i - 3 : i - 8;
            // Rows are only 0.4 of a card height apart, so each row overlaps the one below.
            grHand.getChildren().get(i).setPosition(col * 50, row * Card._H() * 0.4f);
        }
    }
}
