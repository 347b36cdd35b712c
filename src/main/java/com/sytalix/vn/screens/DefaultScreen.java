/*
 * Sets up a libGDX screen base with one 960x540 orthographic camera that two viewports share, one
 * fit and one stretch. Each render clears the frame and then calls update before draw. Subclasses
 * must supply draw and may override update.
 */
package com.sytalix.vn.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.sytalix.vn.MainGame;

public abstract class DefaultScreen implements Screen{
	public MainGame game;
	public OrthographicCamera camera;
	public Viewport viewport2;
	public Viewport viewport;
	public DefaultScreen(MainGame game) {
		this.game 		= game;
		camera = new OrthographicCamera();	
		camera.setToOrtho(false, 960, 540);
		
		// Centers the camera at (480, 270), the middle of the 960x540 world that both viewports
		// use.
		camera.position.set(960/2, 540/2, 0);
		camera.update();
		viewport2 = new FitViewport(960, 540, camera);
		viewport = new StretchViewport(960, 540, camera);
	}

	@Override
	public void render(float delta) {
		try {
			// If no GL30 context exists, getGL30 returns null and this call throws. The catch then
			// clears with the GL20 API instead, using opaque black and only the color buffer.
			Gdx.graphics.getGL30().glClearColor(0, 0, 0, 0);
	    	Gdx.graphics.getGL30().glClear(GL30.GL_COLOR_BUFFER_BIT | GL30.GL_DEPTH_BUFFER_BIT);
		} catch (Exception e) {
			try {
				Gdx.gl.glClearColor(0, 0, 0, 1);
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			} catch (Exception e1) {
			}
		}
		update(delta); 
		draw(delta);
	}
	
	protected void update(float delta){}
	
	protected abstract void draw(float delta);
	
	@Override
	public void resize(int width, int height) {
		camera.update();
		viewport2.setWorldSize(960, 540);
		// The fit viewport is updated without recentering the camera. Both viewports drive the
		// same camera, so only the stretch viewport's update below, with centerCamera true, sets
		// its final position.
		viewport2.update(width, height, false);
		
		viewport.setWorldSize(960, 540);
		viewport.update(width, height, true);
	}
}
