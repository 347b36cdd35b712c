/*
 * Bau cua mini-game stage. It builds a draggable BauCuaTable inside a group and turns server
 * messages into table updates. Join, bet, game-over and money messages are each read field by
 * field in a fixed order, so every reader must match the server's layout. Clicking or dragging the
 * group or table routes input to this stage and sets Res.MINIGAME_POSITION to 3. A MoneyFly actor
 * shows the money change after each update.
 */
package com.sytalix.vn.stagegame.baucuatomca;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.sytalix.vn.actor.MoneyFly;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.DragListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.dialog.baucua.object.HistoryBauCua;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.screens.MainScreen;
import com.sytalix.vn.stagegame.base.GameStage;
import com.sytalix.vn.statics.Res;

import java.io.IOException;
import java.util.ArrayList;

public class BauCuaStage extends GameStage {
    private BauCuaTable bauCuaTable;
    public Group group;
    public MoneyFly moneyFly;
    /**
     * Uses the MainScreen-and-viewport constructor, so screen is set and the input listeners below
     * can call screen.setInput.
     */
    public BauCuaStage(MainScreen s, Viewport loadv) {
        super(s, loadv);
        initStage();
    }

    private void initStage (){
        group = new Group();
        addActor(group);
        bauCuaTable = new BauCuaTable(this);

        group.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                screen.setInput(BauCuaStage.this);
                Res.MINIGAME_POSITION = 3;
            }
        });

        // The drag listener sits on the table image but moves the whole group, which also moves
        // the money actor with it.
        bauCuaTable.table.addListener(new DragListener(){
            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                super.dragStart(event, x, y, pointer);
                screen.setInput(BauCuaStage.this);
                Res.MINIGAME_POSITION = 3;
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);
                // x and y are the pointer's position within the table image, so the offset from
                // the table's center moves the group to follow the pointer. For example, with
                // width 400 and x = 250, the group moves 50 px right.
                group.moveBy(x - bauCuaTable.getWidth()/2, y - bauCuaTable.getHeight()/2);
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

        group.addActor(bauCuaTable);
        moneyFly = new MoneyFly();
        group.addActor(moneyFly);
        // Centered horizontally on the table and placed at its vertical center.
        moneyFly.setPosition(bauCuaTable.getX(Align.center) - moneyFly.getWidth()/2, bauCuaTable.getY(Align.center));
    }

    public void setMoneyBetOdd(long moneyBetOdd[]){
        bauCuaTable.bauCuaBet.setMoneyBetOdds(moneyBetOdd);
    }

    /**
     * Resets the table for a new round, then reads a boolean (discarded), the countdown and six
     * pairs of longs. Each pair is our bet followed by the total bet for one slot.
     */
    public void onJoinGame(Message message){
        bauCuaTable.bauCuaHistoryAll.setVisible(false);
        bauCuaTable.bauCuaBetType.resetLabelColor();
        bauCuaTable.bauCuaBetType.resetAllBet(0);
        bauCuaTable.bauCuaNoti.setText("Xin Mời Đặt Cược");
        try {
            message.reader().readBoolean();
            int timeCountDown = message.reader().readInt();
            bauCuaTable.timeCountDown.setCountDown(timeCountDown);
            long ourBet [] = new long[6];
            long totalBet [] = new long[6];
            for (int i = 0; i < 6; i++){
                ourBet[i] = message.reader().readLong();
                totalBet[i] = message.reader().readLong();
            }
            bauCuaTable.bauCuaBetType.setOurBet(ourBet);
            bauCuaTable.bauCuaBetType.setAnotherBet(totalBet);
            // Room 2 uses the five bc_bet values as they are. Any other room multiplies each by
            // bc_tile_free; for example, 1000 × 10 gives 10000. Either way the five values feed
            // BauCuaBet, which is built with 5.
            if (BaseInfo.gI().roomIdBauCua == 2){
                bauCuaTable.btn_select_room.changeImage("vip_taixiu");
                setMoneyBetOdd(new long[]{BaseInfo.gI().bc_bet_1, BaseInfo.gI().bc_bet_2, BaseInfo.gI().bc_bet_3, BaseInfo.gI().bc_bet_4, BaseInfo.gI().bc_bet_5});
            }else {
                bauCuaTable.btn_select_room.changeImage("free_taixiu");
                setMoneyBetOdd(new long[]{ BaseInfo.gI().bc_bet_1* BaseInfo.gI().bc_tile_free, BaseInfo.gI().bc_bet_2* BaseInfo.gI().bc_tile_free, BaseInfo.gI().bc_bet_3* BaseInfo.gI().bc_tile_free,
                        BaseInfo.gI().bc_bet_4* BaseInfo.gI().bc_tile_free, BaseInfo.gI().bc_bet_5* BaseInfo.gI().bc_tile_free});
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the betting player's nick and six pairs of (ours, total). Our own bet display changes
     * only when the nick matches the local player; totals update for every bet.
     */
    public void onCuocBauCua (Message message){
        try {
            String nick = message.reader().readUTF();
            long ourBet [] = new long[6];
            long totalBet [] = new long[6];
            for (int i = 0; i < 6; i++){
                ourBet[i] = message.reader().readLong();
                totalBet[i] = message.reader().readLong();
            }
            if(BaseInfo.gI().mainInfo.nick.equals(nick)){
                bauCuaTable.bauCuaNoti.setText("Cược Thành Công!");
                bauCuaTable.bauCuaBetType.setOurBet(ourBet);
                bauCuaTable.bauCuaBetType.setAnotherBet(totalBet);
            }else{
                bauCuaTable.bauCuaBetType.setAnotherBet(totalBet);
            }
            bauCuaTable.bauCuaBetType.resetLabelColor();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * The three dice values are read and the roll started before the remaining two ints are read.
     * This works because startRollaDice only schedules the reveal and returns at once.
     */
    public void onGameOver(Message message){
        try {
            BaseInfo.gI().xocdia();

            int result_1 = message.reader().readInt();
            int result_2 = message.reader().readInt();
            int result_3 = message.reader().readInt();
            bauCuaTable.bauCuaDiceController.startRollaDice(new int[]{result_1, result_2, result_3});

            int cuaNhan = message.reader().readInt();
            int tileNhan = message.reader().readInt();
            System.out.println("Cua nhan: " + cuaNhan);
            System.out.println("Ti le: " + tileNhan);
            bauCuaTable.bauCuaBetType.setTiLeFromServer(cuaNhan, tileNhan);
            bauCuaTable.bauCuaHistoryAll.setVisible(false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void setTimeCountDown(int time){
        // Under 10 seconds betting closes: the notice changes and resetAllBet gets 3.4f. For
        // example, 9 takes this branch while 10 shows the betting prompt again.
        if(time < 10){
            bauCuaTable.bauCuaNoti.setText("Xin Chờ!");
            bauCuaTable.bauCuaBetType.resetAllBet(3.4f);
        }else {
            bauCuaTable.bauCuaNoti.setText("Xin Mời Đặt Cược");
        }

        bauCuaTable.timeCountDown.setCountDown(time);
    }

    /**
     * Reads a room byte and the new balance. Room 2 updates money and any other room updates
     * moneyFree.
     */
    public void onUpdateMoney(Message message){
        try {
            int roomId = message.reader().readByte();
            long newMoney = message.reader().readLong();
            long moneyEarn;
            if(roomId == 2){
                // The difference must be taken before the stored balance is overwritten. For
                // example, 5000 → 7000 gives 2000, and a loss gives a negative amount.
                moneyEarn = newMoney - BaseInfo.gI().mainInfo.money;
                BaseInfo.gI().mainInfo.money = newMoney;
            }else {
                moneyEarn = newMoney - BaseInfo.gI().mainInfo.moneyFree;
                BaseInfo.gI().mainInfo.moneyFree = newMoney;
            }

            setMoneyFly(moneyEarn);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setMoneyFly(long money) {
        moneyFly.onFly(bauCuaTable.getX(Align.center) - moneyFly.getWidth(), bauCuaTable.getY(Align.center), money);
    }

    public void onGetHistoryAll (final ArrayList<HistoryBauCua> historyBauCuaAll) {
        // The 4.5-second delay is longer than the 1.55-second dice reveal, so when both start
        // together the history appears after the result.
        addAction(Actions.delay(4.5f, Actions.run(new Runnable() {
            @Override
            public void run() {
                bauCuaTable.bauCuaHistoryAll.onShowHistoryAll(historyBauCuaAll);

            }
        } )));

    }
}
