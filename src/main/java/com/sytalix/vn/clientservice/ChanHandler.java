/*
 * Decodes the Chắn game commands for one listener: processMessage switches on the command byte,
 * reads any fixed fields from the message body and calls the matching IChatListener method, or
 * hands over the whole Message when the listener decodes the body itself. The instance and its
 * listener are static and shared, so setListenner must run before the first message is dispatched,
 * and a later call replaces the target for every caller. Commands not listed are ignored.
 */
package com.sytalix.vn.clientservice;

import java.io.DataInputStream;
import java.io.IOException;

import com.sytalix.vn.base.IChatListener;
import com.sytalix.vn.network.Cmd;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.network.NetworkUtil;

/** Chắn commands. */
public class ChanHandler implements NetworkUtil.MessageHandler {
    /**
     * Lazily created by getInstance; every caller then shares this one object.
     */
    private static ChanHandler instance;
    private static IChatListener listenner;

    public static ChanHandler getInstance() {
        if (instance == null) {
            instance = new ChanHandler();
        }
        return instance;
    }

    public static void setListenner(IChatListener listenner) {
        ChanHandler.listenner = listenner;
    }

    @Override
    public void processMessage(Message msg) throws IOException {
        DataInputStream r = msg.reader();
        switch (msg.command) {
            case Cmd.CHAN_START:
                listenner.onChanStart(msg);
                break;
            case Cmd.CHAN_CHON_BAI_NOC:
                listenner.onChonBaiNoc(msg);
                break;
            case Cmd.CHAN_CHON_BAI_CAI:
                listenner.onChonBaiCai(msg);
                break;
            case Cmd.CHAN_EAT_CARD:
                // Java evaluates arguments left to right, so the two bytes are read before the two
                // strings, matching their order in the body.
                listenner.onEatCardChan(r.readByte(), r.readByte(), r.readUTF(), r.readUTF());
                break;
            case Cmd.CHAN_HOA_CA_LANG:
                listenner.onChanHoaCaLang(msg);
                break;
            case Cmd.CHAN_U:
                listenner.onChanU(msg);
                break;
            case Cmd.CHAN_GAME_OVER:
                listenner.onChanGameOver(msg);
                break;
            case Cmd.CHAN_BI_BAO:
                listenner.onChanBiBao(r.readUTF(), r.readUTF());
                break;
            case Cmd.CHAN_XUONG:
                listenner.onXuongChan(r.readUTF(), r.readUTF());
                break;
            case Cmd.CHAN_ALL_CARD_FINISHED:
                listenner.onChanAllCardFinished(msg);
                break;
            case Cmd.CHAN_CHIU:
                listenner.onChanChiu(msg);
                break;
            case Cmd.CHAN_TRA_CUA:
                listenner.onChanTraCua(msg);
                break;
            case Cmd.CHAN_HUY_BAN_CHOI:
                listenner.onChanHuyBanChoi(r.readUTF());
                break;
            case Cmd.CHAN_WAITING_U:
                listenner.onChanWaitingU(r.readUTF());
                break;
        }
    }
}
