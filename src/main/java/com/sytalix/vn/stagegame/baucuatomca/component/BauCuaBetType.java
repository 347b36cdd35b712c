/*
 * Lays out six tappable door images in two rows, each with three labels: own stake, all players'
 * stake and the paid rate. A tap adds the BauCuaBet chip value to the pending stake for that door.
 * The label then shows the confirmed stake plus the pending one, in yellow. setOurBet installs the
 * confirmed stakes and starts a fresh pending array. resetAllBet clears stakes, totals, colours
 * and rates, either at once or after a delay. setBetTypeToDark and setTiLeFromServer mark the
 * round's outcome on the doors.
 */
package com.sytalix.vn.stagegame.baucuatomca.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.stagegame.baucuatomca.BauCuaTable;

/**
 * The six doors (Nai, Bầu, Gà, Cá, Cua, Tôm), three to a row. Tapping a door stakes the chosen chip
 * on it; the stake stays yellow and in getListOurBet until "Xác Nhận" sends it and the server's
 * answer (setOurBet) takes it over. Each door shows the own stake above the total of all players.
 */
public class BauCuaBetType extends Group {
    private static final int DOORS = 6;
    /**
     * Read on every tap, so a door's stake always uses the chip chosen at that moment.
     */
    private BauCuaBet bauCuaBet;
    private Image[] doors = new Image[DOORS];
    private Label[] lblOurBet = new Label[DOORS];
    private Label[] lblAnotherBet = new Label[DOORS];
    private Label[] lblTiLe = new Label[DOORS];
    /**
     * Confirmed stakes, which come from setOurBet; the array is kept as passed.
     */
    private long[] ourBet = new long[DOORS];
    /**
     * Pending stakes. Example: chip value 1000, door 2 tapped twice, so listOurBet[2] is 2000 and
     * the label shows ourBet[2] + 2000.
     */
    private long[] listOurBet = new long[DOORS];

    public BauCuaBetType(BauCuaBet _bauCuaBet, BauCuaTable _bauCuaTable) {
        bauCuaBet = _bauCuaBet;
        for (int i = 0; i < DOORS; i++) {
            final int door = i;
            // The size 0 from face is replaced by the setBounds below.
            doors[i] = BauCuaDiceResult.face(i, 0);
            // Doors 0 to 2 take the top row (y 80) and doors 3 to 5 the bottom row (y 0), 105 px
            // apart across. For example, door 4 lands at x 105, y 0.
            doors[i].setBounds((i % 3) * 105, (1 - i / 3) * 80, 100, 75);
            doors[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    listOurBet[door] += bauCuaBet.getMoneySelected();
                    // Yellow marks a stake that is not yet confirmed. It stays until
                    // resetLabelColor or resetAllBet sets white again.
                    lblOurBet[door].setColor(Color.YELLOW);
                    showOurBet(door);
                }
            });
            addActor(doors[i]);
            // Labels are made after the door is placed because label copies the door's bounds. The
            // own stake goes at mid-height (37.5), the total at the bottom and the rate 20 px
            // below the top.
            lblOurBet[i] = label(doors[i], doors[i].getHeight() / 2);
            lblAnotherBet[i] = label(doors[i], 0);
            lblTiLe[i] = label(doors[i], doors[i].getHeight() - 20);
            lblTiLe[i].setColor(Color.RED);
        }
        setSize(3 * 105, 2 * 80);
        // Starts every door at 0 stakes, white and with no rate.
        resetAllBet(0);
    }

    private Label label(Image door, float y) {
        Label label = new Label("", ResourceManager.shared().lblFontNew16);
        label.setAlignment(Align.center);
        label.setTouchable(Touchable.disabled);
        label.setBounds(door.getX(), door.getY() + y, door.getWidth(), 20);
        addActor(label);
        return label;
    }

    private void showOurBet(int door) {
        // The shown figure is the sum of the confirmed and pending stakes for the door.
        lblOurBet[door].setText(BaseInfo.formatMoney(ourBet[door] + listOurBet[door]));
    }

    /**
     * The stakes tapped since the last confirmation, one per door.
     */
    public long[] getListOurBet() {
        // This is the live array: later taps change it. setOurBet swaps in a new one, so an array
        // fetched earlier stops changing after that.
        return listOurBet;
    }

    public void setOurBet(long[] ourBet) {
        // Stakes tapped but not yet confirmed are dropped here: the fresh array starts at 0 on
        // every door.
        this.ourBet = ourBet;
        listOurBet = new long[DOORS];
        for (int i = 0; i < DOORS; i++) {
            showOurBet(i);
        }
    }

    /**
     * Needs at least six values; only the first six are shown.
     */
    public void setAnotherBet(long[] anotherBet) {
        for (int i = 0; i < DOORS; i++) {
            lblAnotherBet[i].setText(BaseInfo.formatMoney(anotherBet[i]));
        }
    }

    public void resetLabelColor() {
        for (int i = 0; i < DOORS; i++) {
            lblOurBet[i].setColor(Color.WHITE);
        }
    }

    /**
     * Clears every stake, the rate and the darkening after delay seconds (at once for 0).
     */
    public void resetAllBet(float delay) {
        // Cancels any reset still waiting, so a new call restarts the delay instead of adding a
        // second reset. This also drops any other action on the group.
        clearActions();
        Runnable reset = new Runnable() {
            @Override
            public void run() {
                setOurBet(new long[DOORS]);
                setAnotherBet(new long[DOORS]);
                resetLabelColor();
                for (int i = 0; i < DOORS; i++) {
                    doors[i].setColor(Color.WHITE);
                    lblTiLe[i].setText("");
                }
            }
        };
        if (delay > 0) {
            addAction(Actions.delay(delay, Actions.run(reset)));
        } else {
            reset.run();
        }
    }

    /**
     * Darkens the doors that none of the dice shows.
     */
    public void setBetTypeToDark(int[] result) {
        for (int i = 0; i < DOORS; i++) {
            boolean win = false;
            // A door is lit if any die shows it. Example: result {1, 1, 4} keeps doors 1 and 4
            // white and darkens 0, 2, 3 and 5.
            for (int r : result) {
                win |= r == i;
            }
            doors[i].setColor(win ? Color.WHITE : Color.DARK_GRAY);
        }
    }

    /**
     * Shows the rate tileNhan paid on door cuaNhan this round.
     */
    public void setTiLeFromServer(int cuaNhan, int tileNhan) {
        // Door numbers outside 0 to 5 are ignored.
        if (cuaNhan >= 0 && cuaNhan < DOORS) {
            lblTiLe[cuaNhan].setText("x" + tileNhan);
        }
    }
}
