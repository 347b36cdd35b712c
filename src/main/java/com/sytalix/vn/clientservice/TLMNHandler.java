/*
 * Hands the server messages for these card games to the one IChatListener. processMessage picks a
 * case by msg.command, then either decodes the fields itself or passes the whole Message on. Every
 * case calls through the static listenner, so setListenner must run before the first handled
 * message arrives. The handler is created on the first getInstance call and reused after that.
 */
package com.sytalix.vn.clientservice;

import java.io.DataInputStream;
import java.io.IOException;

import com.sytalix.vn.base.IChatListener;
import com.sytalix.vn.network.Cmd;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.network.NetworkUtil;

/** Tiến lên, Sâm and Ba Cây commands. */
public class TLMNHandler implements NetworkUtil.MessageHandler {
    private static TLMNHandler instance;
    private static IChatListener listenner;

    public static TLMNHandler getInstance() {
        if (instance == null) {
            instance = new TLMNHandler();
        }
        return instance;
    }

    public static void setListenner(IChatListener listenner) {
        TLMNHandler.listenner = listenner;
    }

    @Override
    public void processMessage(Message msg) throws IOException {
        DataInputStream r = msg.reader();
        // A command with no matching case falls through the switch and is ignored.
        switch (msg.command) {
            case Cmd.FIRE_CT:
                // Java evaluates arguments left to right, so the UTF string is read before
                // readCards takes the cards from the same stream, matching the order of the
                // message body.
                listenner.onFireCT(r.readUTF(), ProcessHandler.readCards(r));
                break;
            case Cmd.FINISH_TURN_TLMN:
                listenner.onFinishTurnTLMN(msg);
                break;
            case Cmd.BEGIN_RISE_BA_CAY:
                listenner.onBeginRiseBacay(msg);
                break;
            case Cmd.FLIP_3_CAY:
                listenner.onFlip3Cay(msg);
                break;
            case Cmd.CUOC_3_CAY:
                listenner.onCuoc3Cay(msg);
                break;
            case Cmd.BAO_SAM:
                listenner.onBaosam(msg);
                break;
        }
    }
}
