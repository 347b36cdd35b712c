/*
 * Every constructor ends in the four-argument one. That constructor stacks the image, an optional
 * label that cannot be touched (so taps reach the group), and a click listener that checks
 * isDisable at tap time. sizeChanged keeps the image, the disabled image and the label the same
 * size as the group, so the label stays centred after a resize. The disabled image exists only
 * after setImgDisable; until then setDisabled blocks clicks without changing the look.
 */
package com.sytalix.vn.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;

/**
 * An image button with an optional centred text label. A tap on an enabled button runs
 * precessClicked; a disabled one ignores taps and shows its disabled image, if it has one.
 * Region names are looked up in atlasTuanTu; index -1 is a region without index.
 */
public abstract class MyButton extends Group {
	private Image image, imageDisable;
	private Label label;
	private boolean isDisable;

	public MyButton(String region) {
		this(null, region(region, -1), null, null);
	}

	public MyButton(TextureRegion region) {
		this(null, region, null, null);
	}

	public MyButton(String region, String text) {
		this(text, region(region, -1), FontManager.getInstance().font_notoSans18, Color.WHITE);
	}

	public MyButton(String text, String region, BitmapFont font) {
		this(text, region(region, -1), font, Color.WHITE);
	}

	public MyButton(String text, String region, int index, BitmapFont font) {
		this(text, region(region, index), font, Color.WHITE);
	}

	public MyButton(String text, String region, BitmapFont font, Color color) {
		this(text, region(region, -1), font, color);
	}

	public MyButton(String text, TextureRegion region, Color color) {
		this(text, region, FontManager.getInstance().font_notoSans18, color);
	}

	public MyButton(String text, TextureRegion region, BitmapFont font, Color color) {
		image = new Image(region);
		addActor(image);
		// Without text no label is made, so setText, setColorText, setFontScale and setHeightLabel
		// must not be called on such a button.
		if (text != null) {
			label = new Label(text, new Label.LabelStyle(font, Color.WHITE));
			label.setColor(color);
			label.setAlignment(Align.center);
			label.setTouchable(Touchable.disabled);
			addActor(label);
		}
		// The button takes the region's own size; a later setSize runs sizeChanged, which
		// stretches all parts to the new size.
		setSize(image.getWidth(), image.getHeight());
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Checked at tap time, so setDisabled takes effect on the next tap without
				// touching the listener.
				if (!isDisable) {
					precessClicked();
				}
			}
		});
	}

	private static TextureRegion region(String name, int index) {
		return ResourceManager.shared().atlasTuanTu.findRegion(name, index);
	}

	public abstract void precessClicked();

	/**
	 * libGDX calls this whenever the width or height changes, including during the constructor's
	 * setSize, when imageDisable is still null; hence the null checks.
	 */
	@Override
	protected void sizeChanged() {
		image.setSize(getWidth(), getHeight());
		if (imageDisable != null) {
			imageDisable.setSize(getWidth(), getHeight());
		}
		if (label != null) {
			label.setSize(getWidth(), getHeight());
		}
	}

	/**
	 * Changes only the normal image; the button keeps its size, so the new region is stretched to
	 * fit it.
	 */
	public void changeImage(String region) {
		changeImgTextureRegion(region(region, -1));
	}

	public void changeImage(String region, int index) {
		changeImgTextureRegion(region(region, index));
	}

	public void changeImgTextureRegion(TextureRegion region) {
		image.setDrawable(new TextureRegionDrawable(region));
	}

	public Image getImage() {
		return image;
	}

	public Image getImageDisable() {
		return imageDisable;
	}

	public boolean getdisable() {
		return isDisable;
	}

	/**
	 * When a disabled image exists, exactly one of the two images is visible after this call.
	 */
	public void setDisabled(boolean isDisable) {
		this.isDisable = isDisable;
		if (imageDisable != null) {
			image.setVisible(!isDisable);
			imageDisable.setVisible(isDisable);
		}
	}

	// touchable false lets taps on the disabled button pass to what lies beneath it
	public void setDisabled(boolean isDisable, boolean touchable) {
		setDisabled(isDisable);
		// Example: setDisabled(true, false) makes the whole button untouchable; enabling it again,
		// or passing touchable true, restores touch.
		setTouchable(isDisable && !touchable ? Touchable.disabled : Touchable.enabled);
	}

	public void setDisabled(boolean isDisable, Color colorText) {
		setDisabled(isDisable);
		setColorText(colorText);
	}

	/**
	 * The first call puts the new image directly above the normal one, which keeps the label on
	 * top; later calls only swap its drawable.
	 */
	public void setImgDisable(TextureRegionDrawable drawable) {
		if (imageDisable == null) {
			imageDisable = new Image(drawable);
			imageDisable.setSize(getWidth(), getHeight());
			addActorAfter(image, imageDisable);
		} else {
			imageDisable.setDrawable(drawable);
		}
		// Applies the current state, so the new image shows at once if the button is already
		// disabled.
		setDisabled(isDisable);
	}

	/**
	 * Needs the label, so it only works on buttons built with text.
	 */
	public void setColorText(Color color) {
		label.setColor(color);
	}

	public void setFontScale(float scale) {
		label.setFontScale(scale);
	}

	// moves the label up (or down, if negative) from the centre of the button
	public void setHeightLabel(int height) {
		// Sets an absolute y, not a shift: calling it twice with 5 leaves the label 5 up, not 10.
		label.setY(height);
	}

	public void setText(String text) {
		label.setText(text);
	}
}
