/*
 * Builds a draggable mini poker window that holds the card table, a flying-money effect and the
 * close, room, help and history buttons, all inside one `Group`. Incoming results and balances are
 * pushed in from outside through `onResult`, `updatePlayerMoney` and `onJoinPokerMini`, and the
 * table reads them later. `moneyWon` and `moneyCurrent` are only stored here. The table's
 * end-of-spin step reads them, so `updatePlayerMoney` has to arrive before that step runs. Room
 * and history requests are refused while the table's static `isStart` flag is set.
 */
package com.sytalix.vn.stagegame.pokermini;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.sytalix.vn.actor.MoneyFly;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.DragListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.screens.MainScreen;
import com.sytalix.vn.stagegame.base.GameStage;
import com.sytalix.vn.statics.Res;

public class PokerMiniStage extends GameStage {

    public MoneyFly moneyFly;
    public PokerMiniTable pokerMiniTable;

    public MyButton btn_help,
            btn_close,
            btn_history,
            btn_select_room;

    /**
     * Latest values from `updatePlayerMoney`. They are read when a spin finishes, not when they
     * are set.
     */
    public long moneyCurrent,moneyWon;
    /**
     * Every child is added to this one group, so a drag moves the whole window together.
     */
    public Group group = new Group();

    public PokerMiniStage(MainScreen screen, Viewport loadview) {
        super(screen, loadview);
        // The group goes on the stage before `initGroup` fills it.
        this.addActor(group);
        initGroup();
    }

    private void initGroup() {
        pokerMiniTable = new PokerMiniTable(this);
        group.addActor(pokerMiniTable);
        group.addListener(new DragListener() {
            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                super.dragStart(event, x, y, pointer);
                // Starting a drag hands the screen's input to this stage. It also stores 2 in the
                // shared `Res` field.
                screen.setInput(PokerMiniStage.this);
                Res.MINIGAME_POSITION = 2;
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);
                // `x` and `y` are in the group's own coordinates, and the table sits at the
                // group's origin. Moving by the touch point's offset from the table centre keeps
                // the centre under the finger. For example, on a 400x200 table, a touch at (250,
                // 120) moves the group by (50, 20).
                group.moveBy(x - pokerMiniTable.getWidth() / 2, y - pokerMiniTable.getHeight() / 2);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                super.dragStop(event, x, y, pointer);
            }
        });
        moneyFly = new MoneyFly();
        group.addActor(moneyFly);
        // The start point is the table centre, which is the same spot `setMoneyFly` launches from
        // later.
        moneyFly.setPosition(pokerMiniTable.getX(Align.center) - moneyFly.getWidth() / 2, pokerMiniTable.getY(Align.center));

        btn_close = new MyButton("btn_close") {
            @Override
            public void precessClicked() {
                SendData.onExitPokerMini();
            }
        };
        group.addActor(btn_close);

        btn_select_room = new MyButton("vip_taixiu") {
            @Override
            public void precessClicked() {
                // Switching rooms mid-spin is blocked, and a wait notice is shown instead.
                if(!PokerMiniTable.isStart){
                    // Toggles between the two rooms. In room 2 it asks to join room 1, and in any
                    // other room, including the initial value, it asks to join room 2.
                    if (BaseInfo.gI().roomIdPokerMini == 2) {
                        SendData.onJoinPokerMini(1);
                    } else {
                        SendData.onJoinPokerMini(2);
                    }
                }else{
                    screen.dialogThongBao.onShow("Vui lòng chờ lượt quay kết thúc.");
                }
            }
        };
        // Placed near the table's top-right corner, with the close button laid out beside and
        // below it on the next line. This one must be positioned before `btn_close`.
        btn_select_room.setPosition(pokerMiniTable.getX(Align.right) - btn_select_room.getWidth() * 1.5f, pokerMiniTable.getY(Align.top) - btn_select_room.getHeight() / 2.5f);

        btn_close.setPosition(btn_select_room.getX(Align.right) + 5, btn_select_room.getY() - btn_close.getHeight());

        btn_help = new MyButton("helptaixiu") {
            @Override
            public void precessClicked() {
                screen.dialogHelperPoker.onShowGroup();
            }
        };

        btn_history = new MyButton("infotaixiu") {
            @Override
            public void precessClicked() {
                // History is also refused while a spin is running.
                if(!PokerMiniTable.isStart){
                    SendData.onGetHistoryPokerMini(BaseInfo.gI().roomIdPokerMini);
                }else{
                    screen.dialogThongBao.onShow("Vui lòng chờ lượt quay kết thúc.");
                }
            }
        };

        group.addActor(btn_select_room);
        group.addActor(btn_help);
        group.addActor(btn_history);
        btn_help.setPosition(10, 180);
        btn_history.setPosition(-20, 100);
    }

    /**
     * Only the first five entries of `cards` are used, one per card slot, so the array needs at
     * least five.
     */
    public void onResult(int[] cards,int typeCard){
        pokerMiniTable.startSpinCard(cards[0],cards[1],cards[2],cards[3],cards[4],typeCard);
    }
    public void updatePlayerMoney(long _moneyWon,long _moneyCurrent){
        moneyCurrent = _moneyCurrent;
        moneyWon = _moneyWon;
    }
    public void setMoneyFly(long money) {
        moneyFly.onFly(pokerMiniTable.getX(Align.center) - moneyFly.getWidth() / 2, pokerMiniTable.getY(Align.center), money);
    }
    /**
     * Applied when the server confirms a join. The room id decides the button image, which balance
     * is shown and the bet amounts.
     */
    public void onJoinPokerMini(int roomID) {
        BaseInfo.gI().roomIdPokerMini = roomID;
        // Room 2 shows `mainInfo.money` and uses the three `tile_bet` values as they are. Any
        // other room shows `moneyFree` and multiplies each by `tile_tien_chip`. For example, with
        // a `tile_bet_1` of 100 and a `tile_tien_chip` of 10, the first bet becomes 1000.
        if (BaseInfo.gI().roomIdPokerMini == 2) {
            btn_select_room.changeImage("vip_taixiu");
            pokerMiniTable.setPlayerMoney(BaseInfo.gI().mainInfo.money);
            screen.pokerMiniStage.setMoneyBetOdds(BaseInfo.gI().tile_bet_1,BaseInfo.gI().tile_bet_2,BaseInfo.gI().tile_bet_3);
        } else {
            btn_select_room.changeImage("free_taixiu");
            pokerMiniTable.setPlayerMoney(BaseInfo.gI().mainInfo.moneyFree);
            screen.pokerMiniStage.setMoneyBetOdds(BaseInfo.gI().tile_bet_1 * BaseInfo.gI().tile_tien_chip,BaseInfo.gI().tile_bet_2 * BaseInfo.gI().tile_tien_chip,BaseInfo.gI().tile_bet_3 * BaseInfo.gI().tile_tien_chip);
        }
    }
    public void resetPokerMini(){
        pokerMiniTable.resetTable();
    }
    public void setMoneyBetOdds(long betOdds_1,long betOdds_2,long betOdds_3) {
        pokerMiniTable.pokerMiniBet.setMoneyBetOdds(new long[]{betOdds_1,betOdds_2,betOdds_3});
    }
}
