/*
 * The width is recomputed every frame from the notice bar's right edge, so the ticker follows the
 * bar if it moves. The label slides left at SPEED px per second and jumps back to the right edge
 * once it has fully left. draw clips to the group, so the text shows only inside it.
 */
package com.sytalix.vn.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.stagegame.VipFreeStage;

/**
 * The notice ticker on the stage's notice bar (bgNoti): the text scrolls right to left from this
 * actor's x to the bar's right end, over and over.
 */
public class TextNoti extends Group {
	private static final float SPEED = 60;
	private VipFreeStage stage;
	private Label label;

	public TextNoti(VipFreeStage stage) {
		this.stage = stage;
		label = new Label("", ResourceManager.shared().lblFontNew18);
		addActor(label);
		setHeight(label.getPrefHeight());
	}

	public void setText(String text) {
		label.setText(text);
		label.setSize(label.getPrefWidth(), getHeight());
		// New text starts just past the right edge, where the clip hides it.
		label.setX(getWidth());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		setWidth(stage.bgNoti.getX(Align.right) - getX() - 20);
		label.setX(label.getX() - SPEED * delta);
		// Example: with SPEED 60, a 300 px text in a 400 px ticker travels from x 400 until x is
		// below -300, that is 700 px, or about 11.7 s per pass.
		if (label.getX(Align.right) < 0) {
			label.setX(getWidth());
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Flushing before the clip keeps earlier sprites from being cut, and flushing after it
		// draws the batched text while the clip still holds.
		batch.flush();
		if (clipBegin()) {
			super.draw(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
	}
}
