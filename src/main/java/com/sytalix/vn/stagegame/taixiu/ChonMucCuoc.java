/*
 * Builds a keypad of twelve keys over two buttons and edits the stake state kept on TaiXiuStage.
 * Keys go through nhapSo, which changes strTiendat, caps the amount at the balance and shows it in
 * the Tài or Xỉu box. "Đồng ý" sends the side and the amount through SendData, then closes; "Hủy"
 * only closes. Closing resets the amount and both boxes to 0.
 */
package com.sytalix.vn.stagegame.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.FontManager;

/**
 * The keypad under the table for the stake on the side chosen (chon 1 Tài, 2 Xỉu). The amount
 * typed shows in that side's box and is held to the balance; "Đồng ý" sends it if it is at least
 * 50, "Hủy" drops it.
 */
public class ChonMucCuoc extends Group {
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "000", "Xóa"};
    private TaiXiuStage taiXiuStage;

    public ChonMucCuoc(TaiXiuStage _taiXiuStage) {
        taiXiuStage = _taiXiuStage;
        for (int i = 0; i < KEYS.length; i++) {
            final String key = KEYS[i];
            MyButton btnKey = new MyButton(key, "btn_dialog", FontManager.getInstance().font_notoSans14, Color.BLACK) {
                @Override
                public void precessClicked() {
                    nhapSo(key);
                }
            };
            // Keys are 44 × 38 on a 46 step in one row at y 45; the row is 12 × 46 = 552 px wide.
            btnKey.setBounds(i * 46, 45, 44, 38);
            addActor(btnKey);
        }
        MyButton btnDongY = new MyButton("Đồng ý", "btn_dialog", FontManager.getInstance().font_notoSans16, Color.BLACK) {
            @Override
            public void precessClicked() {
                // Amounts below 50 open a notice and keep the keypad open, so the amount can still
                // be changed.
                if (taiXiuStage.tiendat < 50) {
                    taiXiuStage.screen.dialogThongBao.onShow("Mức cược tối thiểu là 50");
                    return;
                }
                SendData.onCuocTaiXiu(taiXiuStage.chon, taiXiuStage.tiendat);
                dong();
            }
        };
        // The centre of the row is 12 × 23 = 276. Đồng ý spans 151 to 271 and Hủy 281 to 401, 5 px
        // each side of it.
        btnDongY.setBounds(KEYS.length * 23 - 125, 0, 120, 40);
        addActor(btnDongY);
        MyButton btnHuy = new MyButton("Hủy", "btn_dialog", FontManager.getInstance().font_notoSans16, Color.BLACK) {
            @Override
            public void precessClicked() {
                dong();
            }
        };
        btnHuy.setBounds(KEYS.length * 23 + 5, 0, 120, 40);
        addActor(btnHuy);
        setSize(KEYS.length * 46, 83);
    }

    private Label lblDat() {
        // Any chon other than 1 writes to the Xỉu box.
        return taiXiuStage.chon == 1 ? taiXiuStage.lblDatTai : taiXiuStage.lblDatXiu;
    }

    private void nhapSo(String key) {
        // "Xóa" drops the last character; on an empty string it stays empty. Every other key is
        // appended as text.
        String so = key.equals("Xóa") ? taiXiuStage.strTiendat.substring(0, Math.max(0, taiXiuStage.strTiendat.length() - 1))
                : taiXiuStage.strTiendat + key;
        // Room 2 is capped at money and other rooms at moneyFree.
        long soDu = BaseInfo.gI().roomIdTaiXiu == 2 ? BaseInfo.gI().mainInfo.money : BaseInfo.gI().mainInfo.moneyFree;
        // Example: "5" + "000" gives 5000; with a balance of 3000, tiendat becomes 3000.
        taiXiuStage.tiendat = so.isEmpty() ? 0 : Math.min(Long.parseLong(so), soDu);
        // strTiendat is rewritten from the capped number, so the next key builds on 3000 and not
        // on 5000.
        taiXiuStage.strTiendat = so.isEmpty() ? "" : "" + taiXiuStage.tiendat;
        // An emptied amount shows a blank box; closing shows "0".
        lblDat().setText(so.isEmpty() ? "" : BaseInfo.formatMoney(taiXiuStage.tiendat));
    }

    private void dong() {
        setVisible(false);
        taiXiuStage.tiendat = 0;
        taiXiuStage.strTiendat = "";
        // Both boxes are reset whichever side was chosen.
        taiXiuStage.lblDatTai.setText("0");
        taiXiuStage.lblDatXiu.setText("0");
    }
}
