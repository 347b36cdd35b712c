/*
 * Decodes the betting and table messages of these games and passes them to the static
 * IChatListener set through setListenner, which must happen before any handled command arrives.
 * For some commands processMessage reads the fields from msg.reader() itself. For others it hands
 * the Message over and the listener reads it. Commands without a case are dropped silently.
 */
package com.sytalix.vn.clientservice;

import java.io.DataInputStream;
import java.io.IOException;

import com.sytalix.vn.base.IChatListener;
import com.sytalix.vn.network.Cmd;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.network.NetworkUtil;

/** Xì tố, Liêng and Poker commands. */
public class XiToHandler implements NetworkUtil.MessageHandler {
    private static XiToHandler instance;
    private static IChatListener listenner;

    public static XiToHandler getInstance() {
        if (instance == null) {
            instance = new XiToHandler();
        }
        return instance;
    }

    public static void setListenner(IChatListener listenner) {
        XiToHandler.listenner = listenner;
    }

    @Override
    public void processMessage(Message msg) throws IOException {
        DataInputStream r = msg.reader();
        switch (msg.command) {
            case Cmd.MUA_LIENG:
                listenner.onMuaLieng(r.readUTF());
                break;
            case Cmd.NICK_CUOC:
                // Arguments are evaluated left to right, so the three longs are read before the
                // UTF string, in the order they sit in the body. Reordering the parameters here
                // would change what each one decodes.
                listenner.onNickCuoc(r.readLong(), r.readLong(), r.readLong(), r.readUTF(), msg);
                break;
            case Cmd.NICK_CUOC_FAIL:
                listenner.onNickCuocFail();
                break;
            case Cmd.NICK_THEO:
                listenner.onNickTheo(r.readLong(), r.readUTF(), msg);
                break;
            case Cmd.NICK_SKIP:
                // NICK_SKIP and NICK_SKIP_MESSAGE reach different onNickSkip overloads: this one
                // gets two strings, the next gets one string plus the message.
                listenner.onNickSkip(r.readUTF(), r.readUTF());
                break;
            case Cmd.NICK_SKIP_MESSAGE:
                listenner.onNickSkip(r.readUTF(), msg);
                break;
            case Cmd.INFO_POKER_TABLE:
                listenner.onInfoPockerTbale(msg);
                break;
            case Cmd.ADD_CARD_TBL:
                listenner.onAddCardTbl(msg);
                break;
            case Cmd.UPDATE_MONEY_TBL:
                listenner.onUpdateMoneyTbl(msg);
                break;
            case Cmd.INFO_CARD_PLAYER_IN_TBL:
                listenner.InfoCardPlayerInTbl(msg);
                break;
        }
    }
}
