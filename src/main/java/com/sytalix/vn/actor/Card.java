/*
 * Draws one playing card as an actor: a face region looked up in the shared card texture array,
 * lifted upward while chosen, with an optional overlay drawn over it. setCardType fills the static
 * cardPaint table that setId uses to turn an id into a texture index, so setCardType must run
 * before the first setId call.
 */
package com.sytalix.vn.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.controller.ResourceManager;

public class Card extends Group {
    static int[] pNumber =
            new int[]{0,1,2,3,4,5,6,7,8,9,10,11,12,
                13,14,15,16,17,18,19,20,21,22,23,24,25,
                26,27,28,29,30,31,32,33,34,35,36,37,38,
                39,40,41,42,43,44,45,46,47,48,49,50,51,52};

    public static int[] cardPaint;
    /**
     * Rotates each 13-card block by two: ids 0 to 10 use textures 2 to 12, and ids 11 and 12 use
     * textures 0 and 1, so id 24 shows texture 13; id 52 stays 52.
     */
    public static int[] aNumber =
            new int[]{2,3,4,5,6,7,8,9,10,11,12,0,1
            ,15,16,17,18,19,20,21,22,23,24,25,13,14
            ,28,29,30,31,32,33,34,35,36,37,38,26,27
            ,41,42,43,44,45,46,47,48,49,50,51,39,40
            ,52};

    float deltaY=0f;
	public boolean isChoose;
	private int id;
	boolean isMove = false;
	boolean onlyCLick=false;

    private TextureRegion regionCardMo= ResourceManager.shared().atlasTuanTu.findRegion("cardmo");
    private TextureRegion regionCard = ResourceManager.shared().card[51];
    private boolean isCardMo=false ;

    public static void setCardType(int type){
        if(type==0){
            //dang phom
            cardPaint = pNumber;
        }else{
            //dang ta
            cardPaint = aNumber;
        }
    }

	public static float _H(){
        return ResourceManager.shared().card[0].getRegionHeight();
    }

	public static float _W(){
        return ResourceManager.shared().card[0].getRegionWidth();

    }
	public Card() {
        setWidth(regionCard.getRegionWidth());
        setHeight(regionCard.getRegionHeight());
        setOrigin(getWidth()/2, getHeight()/2);
    }
	
	@Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (isChoose) {
            // Each frame closes half the remaining gap, scaled by parentAlpha: at alpha 1 the lift
            // goes 0, 10, 15, 17.5 and so on toward 20, and the else branches clamp any overshoot.
            if (deltaY < 20) {
                deltaY += (20 - deltaY) * parentAlpha / 2;
            } else {
                deltaY = 20;
            }
        } else {
            if (deltaY > 0) {
                deltaY += (0 - deltaY) * parentAlpha / 2;
            } else {
                deltaY = 0;
            }
        }
        batch.setColor(getColor());
        batch.draw(regionCard, getX(), getY()+deltaY, getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        if(isCardMo) {
            batch.draw(regionCardMo, getX(), getY()+deltaY, getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }
    }

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
		isMove = false;

	}

	public int getId() {
		return this.id;
	}

	/**
	 * Out-of-range ids fall back to 52 on both sides, so -1 and 60 both become 52; selection and
	 * lift are cleared so a reused card starts flat.
	 */
	public void setId(int id) {
		if (id > 52)
			id = 52;
		if (id < 0)
			id = 52;
		this.id = id;
		regionCard = ResourceManager.shared().card[cardPaint[id]];

		isChoose = false;

		deltaY = 0;
	}

	public void setMo(boolean isCardMo) {
		this.isCardMo = isCardMo;
	}

	public boolean isMo() {
		return isCardMo;
	}

}
