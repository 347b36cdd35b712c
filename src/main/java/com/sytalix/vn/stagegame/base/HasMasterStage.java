/*
 * Extends CasinoStage with a start button that shares the ready button's spot. On click it checks
 * whether any occupied seat other than index 0 is not ready. If all are ready it asks the server
 * to start at once. Otherwise it first shows a confirm dialog and starts only when Res.onClickOk
 * is set after the dialog closes. Either start path hides the rank display of the first nUsers
 * players.
 */
package com.sytalix.vn.stagegame.base;

import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.screens.MainScreen;
import com.sytalix.vn.statics.Res;

public class HasMasterStage extends CasinoStage {
    public MyButton btn_batdau;

    public HasMasterStage(MainScreen screen) {
        super(screen);
    }

    @Override
    public void addButton() {
        // The parent's buttons must exist first, because btn_batdau copies btn_sansang's position
        // below.
        super.addButton();

        btn_batdau = new MyButton("Bắt Đầu", "btn_default", 2, FontManager.getInstance().font_notoSans18) {
            @Override
            public void precessClicked() {
                boolean ask = false;
                // Starts at 1, so players[0] is never checked. A seat with an empty name counts as
                // free and is skipped.
                for (int i = 1; i < players.length; i++) {
                    if (players[i].getName().length() > 0 && !players[i].isReady()) {
                        ask = true;
                        break;
                    }
                }
                if (!ask) {
                    SendData.onStartGame();
                    for (int i = 0; i < nUsers; i++) {
                        players[i].setVisibleRank(false);
                    }
                } else {
                    // The answer is read from the shared Res.onClickOk flag when the dialog is
                    // dismissed, not passed to the listener.
                    screen.dialogConfirm.onShow("Còn người chưa sẵn sàng.\nBạn có muốn bắt đầu không?", "", new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            if (Res.onClickOk) {
                                SendData.onStartGame();
                                for (int i = 0; i < nUsers; i++) {
                                    players[i].setVisibleRank(false);
                                }
                            }
                        }
                    });
                }
            }
        };
        // Hidden at creation; no code here shows it, and disableAllBtnTable hides it again.
        btn_batdau.setVisible(false);
        // Placed exactly on btn_sansang, so only one of the two should be visible at a time.
        btn_batdau.setPosition(btn_sansang.getX(), btn_sansang.getY());
        addActor(btn_batdau);
    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        btn_batdau.setVisible(false);
    }
}
