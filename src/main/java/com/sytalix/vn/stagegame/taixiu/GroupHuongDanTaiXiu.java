/*
 * Builds a rules panel with an enlarged dialog background, a centred yellow title and a label of
 * rules text inside a scroll pane that only scrolls vertically. onShowWithText swaps both the
 * title and the body text, so the same panel can show other text. reset restores the stored Tài
 * Xỉu text and title.
 */
package com.sytalix.vn.stagegame.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.dialog.BaseDialog;
import com.sytalix.vn.dialog.BaseGroup;

public class GroupHuongDanTaiXiu extends BaseGroup {
	
	private Label lblContent, title;
	private String huongdan;

    public GroupHuongDanTaiXiu(MainGame mainGame, BaseDialog baseDialog) {
        super(mainGame, baseDialog);
    }
    
    @Override
    public void initGroup() {
    	Image bkg = new Image(ResourceManager.shared().bkg_dialog);
		addActor(bkg);
		// The background grows by 100 in each dimension before the group is sized from it, so the
		// group's size and every position below follow the enlarged image.
		bkg.setSize(bkg.getWidth()+100,bkg.getHeight()+100);
    	setSize(bkg.getWidth(), bkg.getHeight());
    	setOrigin(getWidth()/2,getHeight()/2);
    	
    	title = new Label("HƯỚNG DẪN TÀI XỈU",ResourceManager.shared().lblFontNew22);
    	title.setColor(Color.YELLOW);
    	title.setWidth(getWidth());
    	title.setAlignment(Align.center);
    	// The title is as wide as the group, so subtracting half its width from the background's
    	// centre x centres it. The top of its text sits 15 below the background's top edge.
    	title.setPosition(bkg.getX(Align.center)-title.getWidth()/2,bkg.getY(Align.top)-title.getPrefHeight()-15);
    	addActor(title);
        
    	// Kept in a field rather than only passed to the label, because onShowWithText replaces
    	// the label text and reset needs the original.
    	huongdan = 
        "Bước 1: Chọn nút Dự đoán Tài hoặc Xỉu*\n"+      
        "Bước 2: Nhập số  Xu muốn dự đoán\n"+
        "Bước 3: Chọn nút Đồng ý để xác nhận**\n"+
        "Bước 4: Theo dõi kết quả để biết Thắng hay Thua***\n\n"+
                
        "(*)Tài  =>11 điểm, Xỉu=<10 điểm\n"+
        "(**)Cách chơi game:\n"+
        "+ Tham gia dự đoán phiên chơi về tài hoặc xỉu\n"+
        "+ Khi kết thúc thời gian lựa chọn, nếu số  Xu hai bên chênh lệch, số chênh lệch sẽ được hoàn trả lại cho người chơi (ưu tiên người chơi dự đoán sớm hơn)\n"+
        "+Người chơi dự đoán tối thiểu là 50 Xu và tối đa là số dư tài khoản\n"+
        "(***)Trả tiền khi có kết quả \n"+
        "+ Hệ thống tính phí 5% số  Xu dựa trên tiền thắng\n"+
        "+ Có thể chọn nút (!) để xem lịch sử giao dịch\n"+
        "VD: Khi game có 1000  Xu bên Tài  - 900  Xu bên Xỉu A chọn 200  Xu bên Xỉu, sau đó B chọn 200  Xu bên Xỉu -> hết giờ chọn cược hệ thống trả lại 200  Xu cho bên B, 100  Xu cho bên A (để tổng  Xu hai bên đạt 1000  Xu ). Kết quả bên Xỉu -> A thắng nhận được (100x2) - (100x5%) = 195 Xu)\n";
        		
        lblContent = new Label(huongdan, ResourceManager.shared().lblStyleTahoma18);
        
    	ScrollPane scrollPane = new ScrollPane(lblContent);
        // The scroll area is 200 narrower than the group and 330 tall. It is centred with a 5
        // offset to the right and sits 50 above the bottom.
        scrollPane.setSize(getWidth()-200, 330);
        scrollPane.setPosition(getWidth()/2-scrollPane.getWidth()/2+5, 50);
        scrollPane.setScrollingDisabled(true, false);
        addActor(scrollPane);
        
        // The label takes the scroll pane's width so that wrapping breaks lines at that width.
        // Long text then grows vertically and scrolls.
        lblContent.setSize(scrollPane.getWidth(), scrollPane.getHeight());
        lblContent.setAlignment(Align.topLeft,Align.topLeft);
        lblContent.setColor(Color.WHITE);
        lblContent.setWrap(true);
    }
    
    /**
     * lblContent and title are only assigned in initGroup, so calling this before initGroup fails
     * with a NullPointerException.
     */
    public void onShowWithText(String text, String titleDialog) {
    	lblContent.setText(text);
    	title.setText(titleDialog);
    }

    /** Back to the Tài Xỉu rules after another game's were shown. */
    public void reset() {
    	onShowWithText(huongdan, "HƯỚNG DẪN TÀI XỈU");
    }
}
