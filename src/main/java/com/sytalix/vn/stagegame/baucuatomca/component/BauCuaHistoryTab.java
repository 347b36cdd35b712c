/*
 * Lays out one 573 × 36 history row as four centred, tinted labels filled by setComponent.
 * setResult adds the three dice faces on the right.
 */
package com.sytalix.vn.stagegame.baucuatomca.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;

/**
 * One row of the Bầu Cua history dialog, 573 wide: number, time, stake, winnings, the three dice.
 * Odd rows are greyed to tell the rows apart.
 */
public class BauCuaHistoryTab extends Group {
    private Label lblStt, lblTime, lblCuoc, lblThang;

    public BauCuaHistoryTab(int index) {
        setSize(573, 36);
        // Even indices are white and odd ones light grey; the tint goes on all four labels.
        Color color = index % 2 == 0 ? Color.WHITE : Color.LIGHT_GRAY;
        // Columns run from x 0, 40, 210 and 335; the last one ends at 460, just left of the dice
        // at 470.
        lblStt = label(0, 40, color);
        lblTime = label(40, 170, color);
        lblCuoc = label(210, 125, color);
        lblThang = label(335, 125, color);
    }

    private Label label(float x, float width, Color color) {
        Label label = new Label("", ResourceManager.shared().lblFontNew16);
        label.setColor(color);
        label.setAlignment(Align.center);
        // Each label takes the full row height, so the text is centred vertically.
        label.setBounds(x, 0, width, getHeight());
        addActor(label);
        return label;
    }

    public void setResult(int result_1, int result_2, int result_3) {
        int[] result = {result_1, result_2, result_3};
        for (int i = 0; i < result.length; i++) {
            // Each call adds three new images and keeps any earlier ones.
            Image die = BauCuaDiceResult.face(result[i], 30);
            // Faces 30 px tall at y 3 sit centred in the 36 px row. On a 33 step they end at 536 +
            // 30 = 566, inside the 573 width.
            die.setPosition(470 + i * 33, 3);
            addActor(die);
        }
    }

    /**
     * Room 2 plays for Xu, the others for Chip.
     */
    public void setComponent(int stt, String time, int roomId, long moneyCuoc, long earnMoney) {
        String unit = roomId == 2 ? " Xu" : " Chip";
        lblStt.setText("" + stt);
        lblTime.setText(time);
        // The stake and the winnings carry the same unit, picked from roomId.
        lblCuoc.setText(BaseInfo.formatMoney(moneyCuoc) + unit);
        lblThang.setText(BaseInfo.formatMoney(earnMoney) + unit);
    }
}
