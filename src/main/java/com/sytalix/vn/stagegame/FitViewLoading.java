/*
 * Draws, on the loading screen's fit viewport, a single wheel image that spins forever, so it
 * keeps its aspect ratio while the stretch-viewport stage scales freely.
 */
package com.sytalix.vn.stagegame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.screens.LoadingScreen;
import com.sytalix.vn.stagegame.base.GameStage;

public class FitViewLoading extends GameStage{
	public static Image banhXe;
	public FitViewLoading(LoadingScreen screen, Viewport viewport) {
		super(screen, viewport);
		
		Texture _banhXe = new Texture(Gdx.files.internal("data/load3.png"));
		_banhXe.setFilter(Texture.TextureFilter.Linear,  Texture.TextureFilter.Linear);
		banhXe = new Image(_banhXe);
		// Centers the wheel on x 480, shifted 7 to the right, at y 170. The centered origin makes
		// it spin in place.
		banhXe.setPosition(480-banhXe.getWidth()/2+7,170);
		banhXe.setOrigin(Align.center);
		// Turns −10 degrees every 0.1 seconds, which is 100 degrees per second clockwise.
		banhXe.addAction(Actions.forever(Actions.rotateBy(-10,0.1f)));
		addActor(banhXe);
	}

}
