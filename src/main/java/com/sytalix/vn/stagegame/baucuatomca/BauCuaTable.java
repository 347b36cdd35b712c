/*
 * Builds the bau cua table as one group: the background image, a square board with the dice
 * controller and history overlay centered on it, and the bet, bet-type, countdown and notice
 * widgets. Buttons are built last and positioned from the group's size, which comes from the
 * background image. The buttons only send requests through SendData or open the help dialog; the
 * table's state changes later, when BauCuaStage handles the server's replies.
 */
package com.sytalix.vn.stagegame.baucuatomca;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.stagegame.baucuatomca.component.BauCuaBet;
import com.sytalix.vn.stagegame.baucuatomca.component.BauCuaBetType;
import com.sytalix.vn.stagegame.baucuatomca.component.BauCuaHistoryAll;
import com.sytalix.vn.stagegame.baucuatomca.component.BauCuaNoti;
import com.sytalix.vn.stagegame.baucuatomca.component.BauCuaTimeCountDown;
import com.sytalix.vn.statics.Res;

public class BauCuaTable extends Group {
    public Image table, table_square;
    public BauCuaTimeCountDown timeCountDown;
    public BauCuaDiceController bauCuaDiceController;
    public BauCuaBet bauCuaBet;
    public BauCuaBetType bauCuaBetType;
    public BauCuaNoti bauCuaNoti;
    public BauCuaHistoryAll bauCuaHistoryAll;
    
    private BauCuaStage bauCuaStage;
    
    public MyButton btn_start, btn_exit
            , btn_reset, btn_select_room, btn_history, btn_help;
    
    public BauCuaTable(BauCuaStage _bauCuaStage) {
        bauCuaStage = _bauCuaStage;
        initTable();
    }
    
    private void initTable (){
        table = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bantaixiu"));
        addActor(table);
        // The group's size comes from the background, and initButton's right- and top-edge
        // positions depend on it.
        setSize(table.getWidth(), table.getHeight());
        table_square = new Image(ResourceManager.shared().atlasTuanTu.findRegion("baucua_table"));
        addActor(table_square);
        // The board sits 70 px from the left, centered vertically and raised 5 px.
        table_square.setPosition(70, table.getY(Align.center) - table_square.getHeight()/2 + 5);
        bauCuaDiceController = new BauCuaDiceController(this);
        addActor(bauCuaDiceController);
        bauCuaDiceController.setPosition(table_square.getX(Align.center), table_square.getY(Align.center), Align.center);
        // Built with 5, matching the five stake values BauCuaStage.setMoneyBetOdd passes in.
        bauCuaBet = new BauCuaBet(5);
        addActor(bauCuaBet);
        bauCuaBet.setPosition(200, 10);
        bauCuaBetType = new BauCuaBetType(bauCuaBet, this);
        addActor(bauCuaBetType);
        bauCuaBetType.setPosition(bauCuaBet.getX() + 30, 165);

        timeCountDown = new BauCuaTimeCountDown(0, 0, ResourceManager.shared().lblFontNew18);
        addActor(timeCountDown);
        // Centered horizontally on the board, with its bottom at the board's top edge.
        timeCountDown.setPosition(table_square.getX(Align.center) - timeCountDown.getWidth()/2, table_square.getY(Align.top));

        bauCuaNoti = new BauCuaNoti();
        addActor(bauCuaNoti);
        bauCuaNoti.setPosition(40, 10);

        bauCuaHistoryAll = new BauCuaHistoryAll();
        // Shares the board's origin so the history panel covers the board when shown.
        bauCuaHistoryAll.setPosition(table_square.getX(), table_square.getY());
        addActor(bauCuaHistoryAll);
        
        // Called last because button positions read getWidth and getHeight, set above.
        initButton();
    }
    
    private void initButton (){
        btn_reset = new MyButton("Huỷ Cược", "baucua_orange_button", FontManager.getInstance().font_notoSans14, Color.WHITE ) {

            @Override
            public void precessClicked() {
                // Cancelling re-joins the current room. The server's join reply then triggers
                // onJoinGame, which clears the bet displays.
                SendData.onJoinBauCua(BaseInfo.gI().roomIdBauCua);
            }
        };

        btn_start = new MyButton("Xác Nhận", "baucua_ocean_button", FontManager.getInstance().font_notoSans14, Color.WHITE ) {
            @Override
            public void precessClicked() {
                // Sends the locally collected bets; the display changes only when onCuocBauCua
                // arrives.
                SendData.onStartBauCua(bauCuaBetType.getListOurBet());
            }
        };

        btn_exit = new MyButton("btn_close") {

            @Override
            public void precessClicked() {
                SendData.onExitBauCua();
            }
        };

        btn_select_room = new MyButton("vip_taixiu") {
            @Override
            public void precessClicked() {
                // Toggles between rooms 1 and 2, and any room other than 2 goes to 2. The button
                // image is switched in onJoinGame, not here.
                if(BaseInfo.gI().roomIdBauCua == 2){
                    SendData.onJoinBauCua(1);
                }else {
                    SendData.onJoinBauCua(2);
                }
            }
        };

        btn_history = new MyButton("infotaixiu") {
            @Override
            public void precessClicked() {
                SendData.onHistoryBauCua(BaseInfo.gI().roomIdBauCua);
            }
        };
        btn_help = new MyButton("helptaixiu") {
            @Override
            public void precessClicked() {
                bauCuaStage.screen.dialogHuongDanTaiXiu.onShowWithText(Res.BAUCUA_HELP, "Hướng Dẫn Bầu Cua");
            }
        };

        addActor(btn_reset);
        addActor(btn_start);
        addActor(btn_exit);
        addActor(btn_select_room);
        addActor(btn_history);
        addActor(btn_help);

        // x = width − button width / 1.5, so about a third of the button hangs past the right
        // edge. For example, with width 800 and button 150 the button spans 700 to 850.
        btn_start.setPosition(getWidth() - btn_start.getWidth()/1.5f, 60);
        // Sits directly above btn_start, since getY(Align.top) is its top edge.
        btn_reset.setPosition(btn_start.getX(), btn_start.getY(Align.top));
        // y is height − 10, so this button sits mostly above the table's top edge.
        btn_select_room.setPosition(getWidth() - btn_select_room.getWidth()*1.7f, getHeight() - 10);
        // 10 px to the right of the room button and 20 px lower.
        btn_exit.setPosition(btn_select_room.getX(Align.right) + 10, btn_select_room.getY() - 20);

        // The negative x pushes the history button past the table's left edge.
        btn_history.setPosition(-30, 110);
        btn_help.setPosition(0, 180);
    }
}
