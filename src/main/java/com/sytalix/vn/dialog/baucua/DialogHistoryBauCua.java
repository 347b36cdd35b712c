/*
 * Dialog that shows the Bau Cua history panel, holding a GroupHistoryBauCua as its content and
 * refreshing that group's rows each time it opens.
 */
package com.sytalix.vn.dialog.baucua;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Window;
import com.sytalix.vn.dialog.BaseDialog;

public class DialogHistoryBauCua extends BaseDialog{

    public DialogHistoryBauCua(Window.WindowStyle style, MainGame main) {
        super(style, main);

    }

    @Override
    public void initGroup() {
        groupDialog = new GroupHistoryBauCua(mainGame, this);
    }

    /**
     * The rows are rebuilt before onShow, so the dialog opens with the current history; the cast
     * holds because initGroup assigns a GroupHistoryBauCua.
     */
    public void onShowHistory() {
        ((GroupHistoryBauCua) groupDialog).onShowHistory();
        onShow();
    }
}
