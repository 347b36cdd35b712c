/*
 * Builds a mailbox dialog with three tabs: messages, events, and a text box for writing to the
 * admins. initGroup lays out the frame and the tab buttons, then the constructor adds the list
 * pane, the detail pane and the admin panel. show2 stores the message and event lists and opens a
 * tab through initTab. initTab clears the shared list table and refills it with createHomthu or
 * createEvent, which add one clickable row per item; clicking a row shows its full text in
 * lblContent. Reading or deleting a message is sent through SendData and copied into BaseInfo's
 * shared lists and the unread badges on the menu and room screens.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.component.TextArea;
import com.sytalix.vn.component.TextField;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.object.EventInfo;
import com.sytalix.vn.object.MessInfo;
import com.sytalix.vn.statics.Res;

import java.util.ArrayList;

public class GroupHomThu2 extends BaseGroup{

	private Image bkgHomThu, bkg;
	private ArrayList<MessInfo> homThu;
	private ArrayList<EventInfo> events;

	private MyButton btn_message, btn_event, btn_chatAdmin, btnSend, btnShareFacebook;
	private Label lblContent, lblTitle;
	/**
	 * Holds one row per message or event; both tabs share it, so initTab must clear it before
	 * either tab refills it.
	 */
	public Table table;
	public Table table_content;
	private ScrollPane scrollPane, scrollPane_content;
	private TextArea txtToAdmin;

	public Group gr_pmAdmin;
	private Image bgUnderButton;

	/**
	 * The game passed to the constructor, kept here to reach the unread badges on mainScreen's
	 * menu and room.
	 */
	MainGame game;
	/**
	 * Guards the one-time shift of the tab buttons in show2. Its initializer runs after super()
	 * returns, so initGroup must never write to it.
	 */
	private boolean isMove=false;
	
	public GroupHomThu2(MainGame game, BaseDialog dialog) {
		super(game, dialog);
		this.game  = game;
		// bkg, gr_pmAdmin and btnSend are read here and in createPMAdMin but are only assigned in
		// initGroup, so they must already be set when super returns. Those fields must also stay
		// free of initializers, since Java runs initializers after super() and would reset them to
		// null.
		bkgHomThu = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bkg_grHomThu"));
		// The mail list background is drawn 38 px wider and 22 px shorter than its atlas region,
		// then placed 45 px right of and 40 px above the dialog frame's corner.
		bkgHomThu.setSize(bkgHomThu.getWidth()+38, bkgHomThu.getHeight()-22);
		bkgHomThu.setTouchable(Touchable.disabled);
		bkgHomThu.setPosition(bkg.getX()+45, bkg.getY()+40);
		addActor(bkgHomThu);
		createPMAdMin();
		lblContent = new Label("Nội dung thông báo", ResourceManager.shared().lblStyleTahoma18);
		lblContent.setColor(Color.WHITE);
		lblContent.setWrap(true);
		
		table = new Table();
		table.align(Align.topLeft);
		table_content = new Table();
		table_content.align(Align.topLeft);

		// The list pane scrolls only vertically; setScrollingDisabled(true, false) turns off x. It
		// is 30 px wider and 30 px shorter than the list background and sits 12 px above it.
		scrollPane = new ScrollPane(table);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(bkgHomThu.getWidth()+30, bkgHomThu.getHeight()-30);
		scrollPane.setPosition(bkgHomThu.getX(), bkgHomThu.getY()+12);
		addActor(scrollPane);
		
		// The detail pane is 440 px wide and starts 25 px right of the list background's right
		// edge. It scrolls the single lblContent label, whose wrap lets long text flow downward.
		scrollPane_content = new ScrollPane(lblContent);
		scrollPane_content.setScrollingDisabled(true, false);
		scrollPane_content.setSize(440, bkgHomThu.getHeight()-45);
		scrollPane_content.setPosition(bkgHomThu.getX(Align.right)+25, bkgHomThu.getY()+30);
		addActor(scrollPane_content);
	}

	/**
	 * Entry point for opening the dialog; tab is 0 for messages, 1 for events, 2 for the admin
	 * box. Both lists are kept by reference, so later changes to them show on the next rebuild.
	 */
	public void show2(ArrayList<MessInfo> homThu_,ArrayList<EventInfo> events_,int tab) {
		// When chargingStatus is off, the chat tab is hidden and the two other buttons shift right
		// to close the gap. For example, the message button moves 80 px, and the event button is
		// then placed 10 px past its new right edge. isMove stops the 80 px shift from repeating
		// on later calls.
		if(!BaseInfo.gI().chargingStatus && !isMove){
			btn_chatAdmin.setVisible(false);
			btn_message.setX(btn_message.getX()+80);
			btn_event.setX(btn_message.getX(Align.right)+10);
			isMove =true;
		}

		homThu = homThu_;
		events = events_;
		initTab(tab);
		// The scroll panes are added in the constructor, after this button. toFront puts the
		// button last among the children, so it draws above them and gets touches first.
		btnShareFacebook.toFront();
	}

	@Override
	public void initGroup() {
		Image imgWaiting = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bkgwaiting2"));
		TextureRegion bgUnderButtonTt = ResourceManager.shared().atlasTuanTu.findRegion("bgUnderButton");
		ResourceManager.shared().atlasTuanTu.findRegion("lineD");
		
		setOrigin(getWidth() / 2, getHeight() / 2);
		addActor(imgWaiting);

		bkg = new Image(ResourceManager.shared().bkg_dialog);
		bkg.setSize(880, 400);
		addActor(bkg);


		gr_pmAdmin = new Group();
		setSize(imgWaiting.getWidth(), imgWaiting.getHeight());
		bkg.setPosition(getWidth() / 2 - bkg.getWidth() / 2, getHeight() / 2 - bkg.getHeight() / 2);
		imgWaiting.setPosition(getWidth() / 2 - imgWaiting.getWidth() / 2, getHeight() / 2 - imgWaiting.getHeight() / 2);

		Image bg_white = new Image(new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("bg_nt")));
		// The lighter panel spans the full frame width and two thirds of its height, so 400 * 2 /
		// 3 = 266.67 px. It starts 20 px above the frame's bottom.
		bg_white.setSize(bkg.getWidth(), bkg.getHeight()*2/3);
		bg_white.setPosition(bkg.getX(), bkg.getY()+20);
		addActor(bg_white);
		
		lblTitle = new Label("HÒM THƯ", ResourceManager.shared().lblFontNew22);
		lblTitle.setWidth(bkg.getWidth());
		lblTitle.setColor(Color.YELLOW);
		// The title is as wide as the frame with centered text, so it is centered horizontally. It
		// sits its own height plus 15 px below the frame's top.
		lblTitle.setPosition(bkg.getX(Align.center)-lblTitle.getWidth()/2, bkg.getY(Align.top)-lblTitle.getPrefHeight()-15);
		lblTitle.setAlignment(Align.center);
		lblTitle.setTouchable(Touchable.disabled);
		addActor(lblTitle);
		
		bgUnderButton = new Image(bgUnderButtonTt);
		bgUnderButton.setTouchable(Touchable.disabled);
		bgUnderButton.getColor().a=0.3f;
		
		bgUnderButton.setPosition(bkg.getX() + bkg.getWidth()/2 -  bgUnderButton.getWidth()/2+3,bkg.getY(Align.top)-22- bgUnderButton.getHeight());
		btn_message = new MyButton("Tin nhắn", ResourceManager.shared().atlasTuanTu.findRegion("btn_homthu2"), FontManager.getInstance().font_notoSans22, Color.WHITE) {
			
			@Override
			public void precessClicked() {
				initTab(0);
			}
		};
		btn_message.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_homthu1")));
		
		btn_event = new MyButton("Sự kiện", ResourceManager.shared().atlasTuanTu.findRegion("btn_homthu2"), FontManager.getInstance().font_notoSans22, Color.WHITE) {
			
			@Override
			public void precessClicked() {
				initTab(1);
			}
		};
		btn_event.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_homthu1")));
		
		btn_chatAdmin = new MyButton("Chat Admin", ResourceManager.shared().atlasTuanTu.findRegion("btn_homthu2"), FontManager.getInstance().font_notoSans22, Color.WHITE) {
			
			@Override
			public void precessClicked() {
				initTab(2);
			}
		};
		btn_chatAdmin.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_homthu1")));

		// The tabs sit in one row 110 px below the frame's top. The first starts 50 px plus its
		// own width right of bgUnderButton's x, and each later button is placed 10 px past the
		// previous one's right edge.
		btn_message.setPosition(bgUnderButton.getX()+50+btn_message.getWidth(), bkg.getY(Align.top) - 110);		
		btn_event.setPosition(btn_message.getX(Align.right)+10, btn_message.getY());
		btn_chatAdmin.setPosition(btn_event.getX(Align.right)+10, btn_message.getY());

		btnSend = new MyButton("GỬI", "btn_dialog", FontManager.getInstance().font_notoSans18, Color.BLACK) {
			
			@Override
			public void precessClicked() {
			}
		};

		btnShareFacebook = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("fbShare2")) {
			
			@Override
			public void precessClicked() {
				// postRunnable defers the screenshot and share calls to the rendering thread,
				// where they run before the next frame instead of inside the touch handling.
				Gdx.app.postRunnable(new Runnable() {
					
					@Override
					public void run() {
						GroupHomThu2.this.mainGame.ui.takeScreenShot();
						GroupHomThu2.this.mainGame.ui.shareLevelVip();
					}
				});
			}
		};
		btnShareFacebook.setPosition(btn_chatAdmin.getX()+80, btn_chatAdmin.getY()-250);

		addActor(btn_message);
		addActor(btn_event);
		addActor(btn_chatAdmin);
		addActor(btnShareFacebook);
	}

	/**
	 * Needs a non-empty list, because the code after the loop reads index 0; initTab only calls it
	 * when the list has items. Each row's click handler captures its index j, so both arrays are
	 * declared final and shared by all rows.
	 */
	public void createHomthu(final ArrayList<MessInfo> homThu){
		final MyButton[] bkgRowEvent = new MyButton[homThu.size()];
		final Image[] iconMessage = new Image[homThu.size()];
		
		Label.LabelStyle labelHomThu= new Label.LabelStyle(FontManager.getInstance().font_notoSans20, Color.WHITE);
		for (int i = 0; i < homThu.size(); i++) {
			Group rowGroup = new Group();
			final int j = i;
			final MessInfo message = homThu.get(j);
			bkgRowEvent[i] = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_mail_trong_suot"),ResourceManager.shared().fonttahoma18 , Color.BLACK) {

				@Override
				public void precessClicked() {
					iconMessage[j].setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("icon_mail_open")));
					// An unread message is reported to the server and marked read in allMess at
					// the same position j. This assumes the list shown is in the same order as
					// allMess.
					if(message.isread==0){
						SendData.onReadMessage(message.id);
						BaseInfo.gI().allMess.get(j).isread=1;
					}
					GroupHomThu2.this.lblContent.setText("Từ:  "+message.guitu +"\nLúc: "+message.guiLuc+"\n"+ message.noiDung);
					setDisabled(true,false);
					// All rows are enabled first and then only the clicked one is disabled. The
					// disabled image therefore marks the single selected row.
					for (int k = 0; k < homThu.size(); k++) {
						bkgRowEvent[k].setDisabled(false,false);
					}
					setDisabled(true, false);
					// Copies soTinNhan onto the badges of both the menu and the room screens. The
					// badge icon and label are shown while the count is above zero and hidden
					// otherwise.
					if(BaseInfo.gI().soTinNhan>0){
						GroupHomThu2.this.game.mainScreen.menu.lblUnread.setText(""+BaseInfo.gI().soTinNhan);
						GroupHomThu2.this.game.mainScreen.menu.iconUnread.setVisible(true);
						GroupHomThu2.this.game.mainScreen.menu.lblUnread.setVisible(true);
						GroupHomThu2.this.game.mainScreen.room.lblUnread.setText(""+BaseInfo.gI().soTinNhan);
						GroupHomThu2.this.game.mainScreen.room.iconUnread.setVisible(true);
						GroupHomThu2.this.game.mainScreen.room.lblUnread.setVisible(true);
					}else{
						GroupHomThu2.this.game.mainScreen.menu.lblUnread.setText(""+BaseInfo.gI().soTinNhan);
						GroupHomThu2.this.game.mainScreen.menu.iconUnread.setVisible(false);
						GroupHomThu2.this.game.mainScreen.menu.lblUnread.setVisible(false);
						GroupHomThu2.this.game.mainScreen.room.lblUnread.setText(""+BaseInfo.gI().soTinNhan);
						GroupHomThu2.this.game.mainScreen.room.iconUnread.setVisible(false);
						GroupHomThu2.this.game.mainScreen.room.lblUnread.setVisible(false);
					}
					if(message.isread==1){
						iconMessage[j] = new Image(ResourceManager.shared().atlasTuanTu.findRegion("icon_mail_open"));
					}
					else iconMessage[j] = new Image(ResourceManager.shared().atlasTuanTu.findRegion("icon_mail"));
				}
			};
			bkgRowEvent[i].setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_mail_disable")));
			rowGroup.addActor(bkgRowEvent[i]);
			
			System.out.println("is read: "+message.isread);
			if(message.isread==1){
				iconMessage[i] = new Image(ResourceManager.shared().atlasTuanTu.findRegion("icon_mail_open"));
			}
			else iconMessage[i] = new Image(ResourceManager.shared().atlasTuanTu.findRegion("icon_mail"));
			Image img = new Image(ResourceManager.shared().atlasTuanTu.findRegion("titleBangxephang"));
			img.setSize(bkgRowEvent[i].getWidth()-45, 3);
			img.getColor().a=0.7f;

			bkgRowEvent[i].addActor(iconMessage[i]);
			iconMessage[i].setSize(iconMessage[i].getWidth(), iconMessage[i].getHeight());
			iconMessage[i].setPosition(5, bkgRowEvent[i].getHeight()/2-iconMessage[i].getHeight()/2);

			// Only the first 10 characters of a send time longer than 10 are shown in the row. The
			// full value still appears in the detail pane.
			String guiluc=message.guiLuc;
			if(message.guiLuc.length()>10){
				guiluc = message.guiLuc.substring(0, 10);
			}
			Label lblTime = new Label("Lúc: "+guiluc, ResourceManager.shared().lblStyleTahoma18);
			lblTime.setColor(Color.WHITE);
			lblTime.setPosition(iconMessage[i].getX()+iconMessage[i].getWidth()+30, 10);
			lblTime.setTouchable(Touchable.disabled);

			Label lblFrom = new Label("Từ:  "+message.guitu, ResourceManager.shared().lblStyleTahoma18);
			lblFrom.setColor(Color.WHITE);
			lblFrom.setPosition(270, 10);
			lblFrom.setTouchable(Touchable.disabled);


			String noidung;
			// A preview longer than 10 characters is cut to its first 10 plus "..". For example, a
			// 25-character text shows as 12 characters.
			if(message.noiDung.length()>10){
				noidung  = message.noiDung.substring(0, 10)+"..";
			}
			else noidung  = message.noiDung;

			Label lblContent_mail = new Label(noidung, labelHomThu);
			lblContent_mail.setColor(Color.WHITE);
			rowGroup.addActor(lblContent_mail);
			lblContent_mail.setSize(155, bkgRowEvent[i].getHeight());
			lblContent_mail.setAlignment(Align.center);
			lblContent_mail.setWrap(true);
			lblContent_mail.setPosition(iconMessage[i].getX(Align.right)-1, bkgRowEvent[i].getY());
			lblContent_mail.setTouchable(Touchable.disabled);

			MyButton btnDelete = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btn_x_vuong")) {

				@Override
				public void precessClicked() {
					// Deleting hides this dialog before asking for confirmation. After OK, it
					// tells the server, drops the message from allMess, and reopens the dialog on
					// tab 0 from allMess and allEvent, which rebuilds every row. Cancel leaves the
					// dialog hidden.
					GroupHomThu2.this.dialog.onHide();
					GroupHomThu2.this.mainGame.mainScreen.dialogConfirm.onShow("Bạn muốn xóa tin nhắn này?", "", new ChildScrListener() {
						@Override
						public void onChildScrDismiss() {
							if(Res.onClickOk){
								SendData.onDelMessage(message.id);
								BaseInfo.gI().allMess.remove(message);
								GroupHomThu2.this.mainGame.mainScreen.dialogHomThu.onShow(BaseInfo.gI().allMess, BaseInfo.gI().allEvent, 0);
							}
						}
					});
				}
			};
			rowGroup.addActor(btnDelete);
			img.setY(-img.getHeight());
			btnDelete.setSize(30, 30);
			btnDelete.setPosition(bkgRowEvent[i].getX(Align.right)-btnDelete.getWidth()-5, bkgRowEvent[i].getHeight()/2-btnDelete.getHeight()/2);
			// Each row spans the frame width and is 3 px taller than its button, because the
			// divider image was sized to a height of 3. A padTop of -2 pulls each row up 2 px
			// toward the one above.
			rowGroup.setSize(bkg.getWidth(), bkgRowEvent[i].getHeight()+img.getHeight());
			table.add(rowGroup).padTop(-2);
			table.row();
		}
		
		// The first message is shown on opening, so it counts as read
		bkgRowEvent[0].setDisabled(true,false);
		// Marks the first message read locally, in allMess and on the server. The unread count is
		// lowered by the server's answer (ListernerServer.onReadMessage), as for any other row.
		if(homThu.get(0).isread==0){
			iconMessage[0].setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("icon_mail_open")));
			SendData.onReadMessage(homThu.get(0).id);
			homThu.get(0).isread=1;
			BaseInfo.gI().allMess.get(0).isread=1;
		}

		// Same badge update as in the row click handler, applied once after the list is built, so
		// the badges match soTinNhan when the tab opens.
		if(BaseInfo.gI().soTinNhan>0){
			game.mainScreen.menu.lblUnread.setText(""+BaseInfo.gI().soTinNhan);
			game.mainScreen.menu.iconUnread.setVisible(true);
			game.mainScreen.menu.lblUnread.setVisible(true);
			game.mainScreen.room.lblUnread.setText(""+BaseInfo.gI().soTinNhan);
			game.mainScreen.room.iconUnread.setVisible(true);
			game.mainScreen.room.lblUnread.setVisible(true);
		}else{
			game.mainScreen.menu.lblUnread.setText(""+BaseInfo.gI().soTinNhan);
			game.mainScreen.menu.iconUnread.setVisible(false);
			game.mainScreen.menu.lblUnread.setVisible(false);
			game.mainScreen.room.lblUnread.setText(""+BaseInfo.gI().soTinNhan);
			game.mainScreen.room.iconUnread.setVisible(false);
			game.mainScreen.room.lblUnread.setVisible(false);
		}
		lblContent.setVisible(true);
		lblContent.setText("Từ:  "+homThu.get(0).guitu +"\nLúc: "+homThu.get(0).guiLuc+"\n"+ homThu.get(0).noiDung );
	}

	/**
	 * Builds the rows from the events field stored by show2, with the same select-one-row
	 * behaviour as the message list. It needs at least one event, because it reads index 0 after
	 * the loop. No read state or server call is involved.
	 */
	public void createEvent(ArrayList<EventInfo> homThu){
		final MyButton[] bkgRow = new MyButton[events.size()];
		for (int i = 0; i < events.size(); i++) {
			Group rowGroup = new Group();
			final EventInfo event = events.get(i);
			bkgRow[i] = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_mail_trong_suot"),ResourceManager.shared().fonttahoma18 , Color.WHITE) {

				@Override
				public void precessClicked() {
					GroupHomThu2.this.lblContent.setText(event.content);
					for (int k = 0; k < GroupHomThu2.this.events.size(); k++) {
						bkgRow[k].setDisabled(false,false);
					}
					setDisabled(true, false);
				}
			};

			bkgRow[i].setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_mail_disable")));
			rowGroup.addActor(bkgRow[i]);

			Image iconMessage = new Image(ResourceManager.shared().atlasTuanTu.findRegion("icon_sukien"));
			bkgRow[i].addActor(iconMessage);
			Image img = new Image(ResourceManager.shared().atlasTuanTu.findRegion("titleBangxephang"));
			img.setSize(bkgRow[i].getWidth()-45, 3);
			img.getColor().a=0.7f;
			iconMessage.setPosition(15,  2);

			String noidung;
			// An event preview longer than 10 characters is cut to its first 10 plus "....", four
			// dots instead of the two used for messages.
			if(event.content.length()>10){
				noidung  = event.content.substring(0, 10)+"....";
			}
			else noidung  = event.content;

			Label lblContent_event = new Label(noidung, ResourceManager.shared().lblFontNew16);
			rowGroup.addActor(lblContent_event);
			lblContent_event.setSize(140, 55);
			lblContent_event.setPosition(iconMessage.getX(Align.right)+5, bkgRow[i].getY()-10);
			lblContent_event.setWrap(true);
			lblContent_event.setTouchable(Touchable.disabled);

			img.setY(-img.getHeight());
			rowGroup.setSize(bkg.getWidth(), bkgRow[i].getHeight()+img.getHeight());
			table.add(rowGroup).padTop(0);
			table.row();
		}

		bkgRow[0].setDisabled(true,false);
		lblContent.setVisible(true);
		lblContent.setText(events.get(0).content);
	}

	/**
	 * Builds the admin panel inside gr_pmAdmin, 250 px narrower than the frame and 50 px above its
	 * bottom. The send button hangs 42 px below the panel's origin.
	 */
	public void createPMAdMin(){
		gr_pmAdmin.setSize(bkg.getWidth()-250, 260);
		gr_pmAdmin.setPosition(bkg.getX(Align.center)-gr_pmAdmin.getWidth()/2, bkg.getY(Align.bottom)+50);
		addActor(gr_pmAdmin);

		txtToAdmin = new TextArea("", ResourceManager.shared().skin);
		txtToAdmin.setStyle(ResourceManager.shared().txtStyleChatMess);
		txtToAdmin.getStyle().font  =ResourceManager.shared().fonttahoma20;
		final TextField.OnscreenKeyboard keyboard = new TextField.DefaultOnscreenKeyboard();
		txtToAdmin.setPasswordCharacter('*');
		txtToAdmin.setPasswordMode(false);
		txtToAdmin.setMessageText("Nhập nội dung gửi đến quản trị.");
		txtToAdmin.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// keyboard.show(false) keeps the system keyboard closed. Input then goes through
				// the game's own keyboard2, which is pointed at this text area.
				keyboard.show(false);
				mainGame.mainScreen.keyboard2.onAddKeyBoard();
				mainGame.mainScreen.keyboard2.onSetTextArea(txtToAdmin);
				mainGame.mainScreen.keyboard2.onShow1("Done", false, GroupHomThu2.this, true, new ChildScrListener() {

					@Override
					public void onChildScrDismiss() {
					}
				});

			}

		});
		txtToAdmin.getStyle().background.setTopHeight(10);
		txtToAdmin.setSize( bkg.getWidth()-250, gr_pmAdmin.getHeight()-70);
		txtToAdmin.setColor(Color.WHITE);
		txtToAdmin.setPosition(0, 0);
		txtToAdmin.setAlignment(Align.left);
		gr_pmAdmin.addActor(txtToAdmin);

		btnSend.setPosition(gr_pmAdmin.getWidth()/2-btnSend.getWidth()/2, -42);

		btnSend.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Sends only text of 1 to 200 characters; 200 is accepted and 201 is refused with
				// a notice. After a send, the box is cleared and the whole dialog hides.
				if(txtToAdmin.getText().length()==0){
					mainGame.mainScreen.dialogThongBao.onShow("Bạn phải nhập nội dung !");
				}else if(txtToAdmin.getText().length()>200){
					mainGame.mainScreen.dialogThongBao.onShow("Nội dung không vượt quá 200 kí tự !");
				}else{
					SendData.onGopY(txtToAdmin.getText());
					txtToAdmin.setText("");
					dialog.onHide();
				}
			}
		});
		gr_pmAdmin.addActor(btnSend);
	}

	/**
	 * Tab 0 shows messages, 1 shows events, and 2 shows the admin box; any other value only clears
	 * the tables. An empty list hides the list background and share button and puts a placeholder
	 * message in lblContent instead of calling the builder. That avoids the builders' reads of
	 * index 0.
	 */
	public void initTab(int tab){
		table.clear();
		table_content.clear();
		switch (tab) {
		case 0:
			if(homThu.size()>0 ){
				btnShareFacebook.setVisible(true);
				bkgHomThu.setVisible(true);
				createHomthu(homThu);
			}
			else {
				bkgHomThu.setVisible(false);
				btnShareFacebook.setVisible(false);
				lblContent.setText("Bạn không còn thư nào! ");
			}
			gr_pmAdmin.setVisible(false);
			scrollPane.setVisible(true);
			btn_chatAdmin.setDisabled(false, true);
			scrollPane_content.setVisible(true);
			btn_message.setDisabled(true,true);
			btn_event.setDisabled(false,true);
			break;
		case 1:
			if(events.size()>0){
				bkgHomThu.setVisible(true);
				btnShareFacebook.setVisible(true);
				createEvent(events);
			}else {
				bkgHomThu.setVisible(false);
				lblContent.setText("Hiện tại không còn event nào!");
				btnShareFacebook.setVisible(false);
			}
			gr_pmAdmin.setVisible(false);
			btn_chatAdmin.setDisabled(false, true);
			scrollPane.setVisible(true);
			scrollPane_content.setVisible(true);
			btn_message.setDisabled(false,false);
			btn_event.setDisabled(true,true);
			break;
		// The admin tab hides both scroll panes and the share button. gr_pmAdmin is limited to
		// childrenOnly touch, so only its text area and send button take input.
		case 2:
			bkgHomThu.setVisible(false);
			if(scrollPane!=null)
				scrollPane.setVisible(false);
			gr_pmAdmin.setVisible(true);
			btn_message.setDisabled(false,true);
			btn_event.setDisabled(false,true);
			btn_chatAdmin.setDisabled(true,true);
			gr_pmAdmin.setVisible(true);
			gr_pmAdmin.setTouchable(Touchable.childrenOnly);
			if(scrollPane_content!=null){
				scrollPane_content.setVisible(false);
			}
			btnShareFacebook.setVisible(false);
			break;

		default:
			break;
		}

	}

}
