/*
 * Builds a horizontally scrolling row of game icons on a GameStage. Each index i pairs region[i],
 * mybtn[i] and gameID[i] into one anonymous ICONGAME whose click sends a join request. Pressing an
 * icon bounces its scale. A click flashes its highlight and wobbles it, then calls click and
 * accepts clicks again.
 */
package com.sytalix.vn.stagegame;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.items.MyImage;
import com.sytalix.vn.screens.MainScreen;
import com.sytalix.vn.stagegame.base.GameStage;

import java.util.ArrayList;

public class FitSelectGame extends GameStage
{
	private boolean isScrolling;
	public ScrollPane pane;
	
	private String[] mybtn = {"Xóc Đĩa", "TLMN", "TLMN Solo", "Sâm", "Mậu Binh", "Phỏm", "Liêng", 
				"Poker", "Xì Tố", "3 Cây", "Chắn"};
	private String[] region = {"icon_poker","icon_xocdia","icon_phom","icon_tlmn","icon_tlmnsolo",
								"icon_xam","icon_xito","icon_lieng","icon_3cay",
								"icon_maubinh","icon_chan"};
	/**
	 * Holds the join ID sent by icon i. Index 7 is handled separately in click but sends the same
	 * value, 5.
	 */
	private int[] gameID = {8, 9, 0, 1, 11, 6, 2, 5, 4, 3, 13};
	
	private Table table 		= new Table();
	public FitSelectGame(MainScreen screen, Viewport viewport) {
		super(screen, viewport);
		
		// Init DS Icon
		creatscrollPane();
	}

	private void creatscrollPane() {
		// Empties the table and the icon list so a rebuild does not stack duplicate icons.
		table.clear();
		
		// Clear ds list icon
	    listIcon.clear();
	    
		// The loop runs over mybtn's length, so region and gameID must be at least as long.
		for(int i=0;i<mybtn.length;i++){
			// A final copy of i is needed so the anonymous click method can read it.
			final int k = i;
			// Index 7 sets screen.game.gameID to 5, shows the waiting dialog and sends 5. An ID of
			// 12 sets gameID and sends the separate join call. Any other index shows the waiting
			// dialog and sends gameID[k] without setting screen.game.gameID.
			ICONGAME icon = new ICONGAME(region[i],mybtn[i],this, i) {
				@Override
				public void click(){
				    // Icon thứ 8
					if(k == 7) {
				    	// Mở view waitting
				    	screen.dialogWaitting.onShow();
				    	
						// Set game ID
						screen.game.gameID = 5;
						
						// Gửi gói tin join game
						SendData.onSendGameID((byte)5);
					}
					// Xeng Hoa Qua
					else if(gameID[k] == 12) {
				    	// Set game ID
						screen.game.gameID = gameID[k];
						
						// Gửi gói tin joinxenghoaqua
						SendData.onJoinXengHoaQua();
					}
					// Game bài bình thường
					else {
				    	// Mở view waitting
				    	screen.dialogWaitting.onShow();
				    	
				    	// Gửi gói tin join dựa vào game ID
				    	SendData.onSendGameID((byte)gameID[k]);
					}
				}
			};
			table.add(icon);
			listIcon.add(icon);
		}
		
		pane = new ScrollPane(table);
		addActor(pane);
		// The arguments are (x, y), so only vertical scrolling is turned off.
		pane.setScrollingDisabled(false, true);
		pane.setSize(840,340);
		// The y value works out to 270 − 340 + 160 = 90, so the pane covers x 60 to 900 and y 90
		// to 430.
		pane.setPosition(60,  270-pane.getHeight()+160);
		pane.setOrigin(pane.getWidth()/2, pane.getHeight()/2);
	}
	
	// Cho tất cả các icon hết phóng to
	public void resetForMenu(){
		for(ICONGAME item: listIcon){
			item.setEffectScale(false);
		}
	}
	
	/**
	 * Field initializers run before the constructor body, so this list already exists when the
	 * constructor's call to creatscrollPane fills it.
	 */
	public ArrayList<ICONGAME> listIcon = new ArrayList<ICONGAME>();
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	public abstract class ICONGAME extends Group{
		public Image bg,effect_chon_game;
		public boolean isClick;
		public int id;
		public ICONGAME(String region,final String name, final FitSelectGame fitSelectGame,int _id){
			id = _id;
			
			bg = new MyImage(region);
			bg.setSize(bg.getWidth(), bg.getHeight());
			// The group is 60 narrower than its image and the image is centered in it, so the
			// image overhangs 30 on each side. The centered origin makes the scale and wobble
			// pivot on the middle.
			setSize(bg.getWidth() - 60,bg.getHeight());
			setOrigin(Align.center);
			bg.setPosition(getWidth()/2-bg.getWidth()/2,0);
			addActor(bg);
			
			effect_chon_game = new Image(ResourceManager.shared().atlasTuanTu.findRegion("effect_chon_game"));
			addActor(effect_chon_game);	
			effect_chon_game.setSize(bg.getWidth(), bg.getHeight());
			effect_chon_game.setVisible(false);
			effect_chon_game.setX(15);
			
			addListener(new ClickListener(){
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// While isClick is true, further clicks are ignored. The final action in
					// addActionClicked clears it after click runs.
					if(!isClick){
						addActionClicked(ICONGAME.this, fitSelectGame);
					}
					isClick = true;
				}
				// The bounce runs on every press, even while a click animation is in progress. It
				// scales to 1.2 and back, taking 0.5 seconds each way.
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					addActionTouchDown(ICONGAME.this);
					return super.touchDown(event, x, y, pointer, button);
				}
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
							super.touchUp(event, x, y, pointer, button);
				};
			});
		}
		public abstract void click();
		public boolean isEffectScale = false;
		public void setEffectScale(boolean isEffect){}
		public void checkGameClicked(FitSelectGame fitSelectGame){}
		public void addActionClicked(Group group,final FitSelectGame fitSelectGame){
			effect_chon_game.addAction(Actions.sequence(
					Actions.fadeOut(0.1f),Actions.fadeIn(0.1f),
					Actions.fadeOut(0.1f),Actions.fadeIn(0.1f),
					Actions.fadeOut(0.1f),Actions.fadeIn(0.1f),
					Actions.fadeOut(0.1f),Actions.fadeIn(0.1f),
					Actions.fadeOut(0.1f),Actions.fadeIn(0.1f)
					));
			// The flash above (five fade pairs, 1.0 second) and this sequence run side by side.
			// checkGameClicked fires at once, the seven 0.1-second rotations take 0.7 seconds, and
			// then click runs and isClick resets.
			group.addAction(Actions.sequence(
					Actions.run(new Runnable() {
						
						@Override
						public void run() {
							checkGameClicked(fitSelectGame);
						}
					}),
					Actions.sequence(
				   Actions.rotateTo(-10f, 0.1f),Actions.rotateTo(10f,0.1f),
				   Actions.rotateTo(-10f, 0.1f),Actions.rotateTo(10f,0.1f),
				   Actions.rotateTo(-10f, 0.1f),Actions.rotateTo(10f,0.1f),
				   Actions.rotateTo(0f, 0.1f)
					),
					Actions.run(new Runnable() {
						
						@Override
						public void run() {
							click();
							isClick = false;
						}
					})
			));
			
		}
		public void addActionTouchDown(Group group){
			group.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f,.5f,Interpolation.bounce),
					 Actions.scaleTo(1f, 1f,.5f,Interpolation.bounce)));
		}
	}
}
