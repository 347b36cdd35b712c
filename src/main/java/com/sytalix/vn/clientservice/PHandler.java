/*
 * Decodes the Phỏm card commands: processMessage reads each command's fields in wire order and
 * passes them to the shared static IChatListener, which setListenner must install before messages
 * arrive. Card lists go through ProcessHandler.readCards, so they use the same count-then-bytes
 * layout as the common commands. Unlisted commands fall through with no effect.
 */
package com.sytalix.vn.clientservice;

import java.io.DataInputStream;
import java.io.IOException;

import com.sytalix.vn.base.IChatListener;
import com.sytalix.vn.network.Cmd;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.network.NetworkUtil;

/** Phỏm commands. */
public class PHandler implements NetworkUtil.MessageHandler {
    private static PHandler instance;
    private static IChatListener listenner;

    public static PHandler getInstance() {
        if (instance == null) {
            instance = new PHandler();
        }
        return instance;
    }

    public static void setListenner(IChatListener listenner) {
        PHandler.listenner = listenner;
    }

    @Override
    public void processMessage(Message msg) throws IOException {
        DataInputStream r = msg.reader();
        switch (msg.command) {
            case Cmd.GET_CARD:
                // A single 4-byte int card value here, unlike the byte-per-card lists read by
                // readCards.
                listenner.onGetCard(r.readInt());
                break;
            case Cmd.EAT_CARD:
                listenner.onEatCard(r.readInt());
                break;
            case Cmd.GET_CARD_NOC_FAIL:
                listenner.onGetCardNocFail();
                break;
            case Cmd.GET_CARD_NOC_SUCCESS:
                listenner.onGetCardNocSuccess(r.readUTF(), r.readInt());
                break;
            case Cmd.EAT_CARD_FAIL:
                listenner.onEatCardFail();
                break;
            case Cmd.EAT_CARD_SUCCESS:
                listenner.onEatCardSuccess(r.readUTF(), r.readUTF(), r.readInt());
                break;
            case Cmd.BALANCE_CARD:
                listenner.onBalanceCard(r.readUTF(), r.readUTF(), r.readInt());
                break;
            case Cmd.ATTACH_CARD:
                // Two card lists follow the two strings; arguments are evaluated left to right, so
                // the first readCards consumes its count and cards before the second begins.
                listenner.onAttachCard(r.readUTF(), r.readUTF(), ProcessHandler.readCards(r), ProcessHandler.readCards(r));
                break;
            case Cmd.DROP_PHOM_SUCCESS:
                listenner.onDropPhomSuccess(r.readUTF(), ProcessHandler.readCards(r));
                break;
            case Cmd.DROP_PHOM_FAIL:
                listenner.onDropPhomFail();
                break;
            case Cmd.PHOM_HA:
                listenner.onPhomha(msg);
                break;
        }
    }
}
