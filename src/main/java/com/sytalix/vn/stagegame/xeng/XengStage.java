/*
 * Runs the fruit-slot mini game inside one draggable group scaled by 1.3. The group holds the
 * fruit board, a spin button, a bet-ratio selector, a reset button, eight bet doors in a row, a
 * close button and a money-fly overlay. Spinning sends every door's stake to the server and flies
 * the negated total. When the server's reply arrives, recieveCode reads three codes and a win
 * amount, starts the board animation, locks betting input and subtracts the stakes from the shown
 * balance. openStage and resetBet reload the balance: roomId 2 uses money, any other room uses
 * moneyFree.
 */
package com.sytalix.vn.stagegame.xeng;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.sytalix.vn.actor.MoneyFly;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.DragListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.screens.MainScreen;
import com.sytalix.vn.stagegame.base.GameStage;
import com.sytalix.vn.statics.Res;

import java.io.IOException;

public class XengStage extends GameStage {
    public CuaDatCuoc[] cuaDatCuocs;
    /**
     * The board is built with a reference to this stage and is the anchor for every other child's
     * position.
     */
    public HoaQuaGroup hoaQua = new HoaQuaGroup(this);
    /**
     * Loop bound used instead of the array length, and only set once the doors exist. It stays 0
     * until then, so resetBet and the other door loops do nothing.
     */
    public int lengthBet = 0;
    public MyButton quay,xeng_button_reset;
    /**
     * Filled by recieveCode with the three codes read from the server.
     */
    public int [] codeFromServer;
    public TyLeDatCuoc tyLeDatCuoc;
    public long moneyCurrent;
    public long moneyWin;
    public long moneyBet = 0;
    public Group group = new Group();//tang scale
    public MoneyFly moneyFly;

    public XengStage(MainScreen screen, Viewport loadView) {
        super(screen, loadView);
        // init must run before initCuaBet, because each door is constructed with tyLeDatCuoc,
        // which init creates. Reversing the calls would hand the doors null.
        init();
        initCuaBet();
        addActor(group);
        group.setScale(1.3f);
        group.addListener(new DragListener(){
            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                super.dragStart(event, x, y, pointer);
                // Starting a drag routes input to this stage and sets Res.MINIGAME_POSITION to 0.
                screen.setInput(XengStage.this);
                Res.MINIGAME_POSITION = 0;
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);
                // x and y are local to the group, so subtracting half the board's size pulls the
                // board's centre toward the touch point. For example, with a 400-wide board and a
                // touch at x=250, the group moves 50 to the right.
                group.moveBy(x-hoaQua.getWidth()/2,y-hoaQua.getHeight()/2);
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
        MyButton btn_close = new MyButton("btn_close") {
            @Override
            public void precessClicked() {
                SendData.onExitXengHoaQua();
            }
        };
        group.addActor(btn_close);
        // Places the close button at the board's top-right corner.
        btn_close.setPosition(hoaQua.getX(Align.right)- btn_close.getWidth(),hoaQua.getY(Align.top)- btn_close.getHeight());

        moneyFly = new MoneyFly();
        // The overlay is added last and draws above the controls, so it is made untouchable to
        // keep it from taking their taps.
        moneyFly.setTouchable(Touchable.disabled);
        group.addActor(moneyFly);
    }



    private void init(){
        group.addActor(hoaQua);
        hoaQua.toFront();

        quay = new MyButton("xeng_spin","") {
            @Override
            public void precessClicked() {
                // Clears the previous win display, hides the result and greys every fruit before
                // the bets go out.
                hoaQua.xengMoneyWin.lblMoney.setText("0");
                hoaQua.fruit_result.setVisible(false);
                BaseInfo.gI().start_xeng_click();
                int i;
                for (i=0;i<hoaQua.hoaQua_array.length;i++){
                    hoaQua.hoaQua_array[i].setColor(Color.GRAY);
                }
                SendData.onDatCuocXengHoaQua(cuaDatCuocs);

                // Sums each door's moneySend. For example, doors at 500 and 200 give 700, which
                // flies as -700 from (140, 250).
                long betSumary = 0;
                for (i=0;i<cuaDatCuocs.length;i++){
                    betSumary+= cuaDatCuocs[i].moneySend;
                }
                moneyFly.onFly(140,250,-betSumary);

                // Clears the board's effect and lucky flags for the new spin.
                hoaQua.isEffectRunning = false;
                hoaQua.isLucky = false;
            }
        };
        group.addActor(quay);
        quay.setPosition(hoaQua.getX(Align.right)-70,hoaQua.getY(Align.center));

        codeFromServer = new int[3];
        tyLeDatCuoc = new TyLeDatCuoc(this);
        group.addActor(tyLeDatCuoc);
        xeng_button_reset = new MyButton("xeng_button_reset") {

            @Override
            public void precessClicked() {
                BaseInfo.gI().start_xeng_click();
                resetBet();
            }
        };
        group.addActor(xeng_button_reset);
        // Places the reset button directly under the spin button with a 10-unit gap.
        xeng_button_reset.setPosition(quay.getX(),quay.getY() - xeng_button_reset.getHeight() - 10);

        // The ratio selector sits 55 units above the door row, which starts at the board's y + 55.
        tyLeDatCuoc.setPosition(hoaQua.getX()+50,hoaQua.getY()+110);
    }

    public void resetBet() {
        //reset bet
        for (int i = 0; i < lengthBet; i++) {
            cuaDatCuocs[i].money = 0;
            cuaDatCuocs[i].moneySend= 0;
            cuaDatCuocs[i].lblMoney.setText("0");
            // roomId 2 reads mainInfo.money; any other room reads mainInfo.moneyFree.
            if(BaseInfo.gI().roomId ==2){
                moneyCurrent = BaseInfo.gI().mainInfo.money;
                hoaQua.xengMoney.lblMoney.setText(""+BaseInfo.gI().mainInfo.money);
            }else {
                moneyCurrent = BaseInfo.gI().mainInfo.moneyFree;
                hoaQua.xengMoney.lblMoney.setText(""+BaseInfo.gI().mainInfo.moneyFree);
            }
            moneyBet = 0;

        }
    }

    private void initCuaBet(){
        // Creates eight doors numbered 1 to 8.
        cuaDatCuocs = new CuaDatCuoc[8];
        cuaDatCuocs[0] = new CuaDatCuoc(1,tyLeDatCuoc);
        cuaDatCuocs[1] = new CuaDatCuoc(2,tyLeDatCuoc);
        cuaDatCuocs[2] = new CuaDatCuoc(3,tyLeDatCuoc);
        cuaDatCuocs[3] = new CuaDatCuoc(4,tyLeDatCuoc);
        cuaDatCuocs[4] = new CuaDatCuoc(5,tyLeDatCuoc);
        cuaDatCuocs[5] = new CuaDatCuoc(6,tyLeDatCuoc);
        cuaDatCuocs[6] = new CuaDatCuoc(7,tyLeDatCuoc);
        cuaDatCuocs[7] = new CuaDatCuoc(8,tyLeDatCuoc);

        group.addActor(cuaDatCuocs[0]);
        group.addActor(cuaDatCuocs[1]);
        group.addActor(cuaDatCuocs[2]);
        group.addActor(cuaDatCuocs[3]);
        group.addActor(cuaDatCuocs[4]);
        group.addActor(cuaDatCuocs[5]);
        group.addActor(cuaDatCuocs[6]);
        group.addActor(cuaDatCuocs[7]);


        // The first door starts at the board's x + 50, y + 55, and each following door starts at
        // the previous one's right edge on the same row.
        cuaDatCuocs[0].setPosition(hoaQua.getX()+50,hoaQua.getY()+55);
        cuaDatCuocs[1].setPosition(cuaDatCuocs[0].getX(Align.right),cuaDatCuocs[0].getY());
        cuaDatCuocs[2].setPosition(cuaDatCuocs[1].getX(Align.right),cuaDatCuocs[0].getY());
        cuaDatCuocs[3].setPosition(cuaDatCuocs[2].getX(Align.right),cuaDatCuocs[0].getY());
        cuaDatCuocs[4].setPosition(cuaDatCuocs[3].getX(Align.right),cuaDatCuocs[0].getY());
        cuaDatCuocs[5].setPosition(cuaDatCuocs[4].getX(Align.right),cuaDatCuocs[0].getY());
        cuaDatCuocs[6].setPosition(cuaDatCuocs[5].getX(Align.right),cuaDatCuocs[0].getY());
        cuaDatCuocs[7].setPosition(cuaDatCuocs[6].getX(Align.right),cuaDatCuocs[0].getY());

        lengthBet = cuaDatCuocs.length;
    }

    /**
     * Reads three ints and then a long, in that order; only the first code drives the board
     * animation. If a read throws, the trace is printed and the fields already written keep their
     * new values.
     */
    public void recieveCode(Message message) {
        try{
            codeFromServer[0] = message.reader().readInt();
            codeFromServer[1] = message.reader().readInt();
            codeFromServer[2] = message.reader().readInt();
            hoaQua.running(codeFromServer[0]);
            moneyWin = message.reader().readLong();
            // Turns off both star effects.
            hoaQua.hieuUngStar.status = false;
            hoaQua.hieuUngStar_2.status = false;

            // Locks every door, the reset button and the ratio selector, so stakes cannot change
            // while the result plays.
            for (int i=0;i<lengthBet;i++){
                cuaDatCuocs[i].setTouchable(Touchable.disabled);
            }
            xeng_button_reset.setTouchable(Touchable.disabled);
            tyLeDatCuoc.setTouchable(Touchable.disabled);
            // Runs last, after the input lock, and uses the moneySend values still held by the
            // doors.
            truTienBet();

        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Subtracts each door's moneySend from moneyCurrent. For example, 10000 with stakes of 500 and
     * 200 leaves 9300, which the label then shows.
     */
    private void truTienBet(){
        for (int i=0;i<lengthBet;i++){
            moneyCurrent = moneyCurrent - cuaDatCuocs[i].moneySend;
        }
        hoaQua.xengMoney.lblMoney.setText(""+moneyCurrent);
    }

    @Override
    public void openStage() {
        super.openStage();
        // Loads the balance on every open, using the same room rule as resetBet.
        if(BaseInfo.gI().roomId ==2)
            moneyCurrent = BaseInfo.gI().mainInfo.money;
        else  moneyCurrent = BaseInfo.gI().mainInfo.moneyFree;

        hoaQua.xengMoney.lblMoney.setText(""+moneyCurrent);
    }
}
