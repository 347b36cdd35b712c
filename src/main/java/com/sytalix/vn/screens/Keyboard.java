/*
 * Draws a 960 by 260 panel with a letter layout and a digit pad, one of which show makes visible,
 * and routes every key tap through press into the current field. show stores the owner, listener
 * and field list, relabels both action keys and lifts the owner when the field sits too low;
 * onHide and close move it back through restore. While shown, act closes the keyboard once its
 * owner leaves the stage or is hidden, keeps it on top and refreshes the preview line. A field
 * must be set through onSetTextField or onSetTextArea before show, since lift and act read it.
 */
package com.sytalix.vn.screens;

import java.util.ArrayList;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyTextField;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.component.TextArea;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.statics.Res;

/**
 * The game's on-screen keyboard along the bottom of the screen, typing into one text field.
 * The action key moves to the next field of the form's list, or finishes: it sets Res.onClickDone
 * and runs the listener, which also runs (with onClickDone false) when the form goes away.
 * Physical keys type into the focused field as well, Enter being the action key.
 */
public class Keyboard extends Group {
	private static final float H = 260;
	private static final String DEL = "Xoá", CAPS = "Aa";
	private static final String[] LETTERS = { "1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm.@" };
	private static final String[] DIGITS = { "123", "456", "789" };

	private TextField field;
	private ArrayList<MyTextField> list;
	private Group owner;
	private ChildScrListener listener;
	private String hint = "";
	/**
	 * isDone and isLift are copied from each show call; show never resets caps, so it stays on
	 * until CAPS is pressed again.
	 */
	private boolean isShow, isDone, isLift, caps;
	private float lifted;
	private Label lblPreview;
	private Label[] actionKeys = new Label[2];
	private Table letters, digits;
	private Label.LabelStyle keyStyle;

	/**
	 * Added to fields set through onSetTextField and removed from the old field whenever another
	 * is set, so Enter runs action only for the current field; text areas never get it.
	 */
	private InputListener enter = new InputListener() {
		@Override
		public boolean keyDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, int keycode) {
			if (isShow && (keycode == Keys.ENTER || keycode == Keys.NUMPAD_ENTER)) {
				action();
				return true;
			}
			return false;
		}
	};

	public Keyboard() {
		setSize(960, H);
		Image bkg = new Image(ResourceManager.shared().bkg_dialog);
		bkg.setSize(960, H);
		// Takes the taps between the keys, so that they do not fall through to the screen beneath.
		bkg.addListener(new ClickListener());
		addActor(bkg);
		lblPreview = new Label("", ResourceManager.shared().lblFontNew22);
		lblPreview.setPosition(40, H - 38);
		addActor(lblPreview);

		keyStyle = new Label.LabelStyle(ResourceManager.shared().lblFontNew22);
		keyStyle.fontColor = Color.BLACK;
		keyStyle.background = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_dialog"));
		letters = keys(LETTERS, 84);
		// Spans match whole columns: a key of 84 plus 3 padding on each side takes 90, so two
		// columns give 180, a colspan-2 key is 180 - 6 = 174 wide and the space bar is 4 × 90 - 6
		// = 354.
		letters.add(key(CAPS)).size(174, 36).pad(3).colspan(2);
		letters.add(key(" ")).size(354, 36).pad(3).colspan(4);
		letters.add(key(DEL)).size(174, 36).pad(3).colspan(2);
		letters.add(actionKeys[0] = key("")).size(174, 36).pad(3).colspan(2);
		digits = keys(DIGITS, 120);
		digits.add(key("0")).size(120, 36).pad(3);
		digits.add(key(DEL)).size(120, 36).pad(3);
		digits.add(actionKeys[1] = key("")).size(120, 36).pad(3);
		setVisible(false);
	}

	private Table keys(String[] rows, float width) {
		Table table = new Table();
		for (String row : rows) {
			for (int i = 0; i < row.length(); i++) {
				table.add(key(row.substring(i, i + 1))).size(width, 36).pad(3);
			}
			table.row();
		}
		table.setBounds(0, 0, 960, H - 40);
		addActor(table);
		return table;
	}

	private Label key(String text) {
		final Label key = new Label(text, keyStyle);
		key.setAlignment(Align.center);
		key.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				press(key);
			}
		});
		return key;
	}

	private void press(Label key) {
		String text = key.getText().toString();
		// Action keys are matched by identity first, since their label changes with each show and
		// could equal another key's text.
		if (key == actionKeys[0] || key == actionKeys[1]) {
			action();
		} else if (text.equals(DEL)) {
			String t = field.getText();
			field.setText(t.length() > 0 ? t.substring(0, t.length() - 1) : t);
			field.setCursorPosition(field.getText().length());
		} else if (text.equals(CAPS)) {
			caps = !caps;
		} else {
			// Adds the key text at the end; with caps on, "q" goes in as "Q", while digits, "."
			// and "@" stay as they are.
			field.appendText(caps ? text.toUpperCase() : text);
		}
	}

	public void onAddKeyBoard() {
		toFront();
	}

	/** isPreview: the field's text (or the hint) is shown above the keys. */
	public void onSetTextField(MyTextField textField, boolean isPreview, String hint) {
		setField(textField, isPreview, hint);
		textField.setFocusTraversal(false);
		textField.addListener(enter);
	}

	public void onSetTextArea(TextArea textArea) {
		setField(textArea, false, "");
	}

	/**
	 * Moves the Enter listener off the previous field, stores the new field and hint, and focuses
	 * the field only if it is already on a stage.
	 */
	private void setField(TextField textField, boolean isPreview, String hint) {
		if (field != null) {
			field.removeListener(enter);
		}
		field = textField;
		this.hint = hint;
		lblPreview.setVisible(isPreview);
		if (field.getStage() != null) {
			field.getStage().setKeyboardFocus(field);
		}
	}

	public void onShow(String key, boolean isDone, Group owner, boolean isLift, ChildScrListener listener, ArrayList<MyTextField> list) {
		show(key, isDone, owner, isLift, 0, listener, list);
	}

	public void onShow(String key, boolean isDone, Group owner, ChildScrListener listener, ArrayList<MyTextField> list) {
		show(key, isDone, owner, true, 0, listener, list);
	}

	/** mode 1: digits only. */
	public void onShow(String key, boolean isDone, Group owner, int mode, ChildScrListener listener, ArrayList<MyTextField> list) {
		show(key, isDone, owner, true, mode, listener, list);
	}

	public void onShow(String key, boolean isDone, Group owner, ChildScrListener listener) {
		show(key, isDone, owner, true, 0, listener, null);
	}

	public void onShow(String key, boolean isDone, Group owner, boolean isLift, ChildScrListener listener) {
		show(key, isDone, owner, isLift, 0, listener, null);
	}

	public void onShow(String key, boolean isDone, Group owner, int mode, ChildScrListener listener) {
		show(key, isDone, owner, true, mode, listener, null);
	}

	/** The TextArea form of onShow. */
	public void onShow1(String key, boolean isDone, Group owner, boolean isLift, ChildScrListener listener) {
		show(key, isDone, owner, isLift, 0, listener, null);
	}

	/**
	 * isDone: the action key finishes even when the list has a next field. isLift: the owner
	 * moves up while the keyboard would cover the field.
	 */
	private void show(String key, boolean isDone, Group owner, boolean isLift, int mode, ChildScrListener listener, ArrayList<MyTextField> list) {
		// Must run before owner is replaced, because it moves the previous owner back; reopening
		// never lifts an owner twice.
		restore();
		this.owner = owner;
		this.isDone = isDone;
		this.isLift = isLift;
		this.listener = listener;
		this.list = list;
		for (Label actionKey : actionKeys) {
			actionKey.setText(key.equals("") ? "Xong" : key);
		}
		letters.setVisible(mode != 1);
		digits.setVisible(mode == 1);
		// Cleared on every show, so a listener reads true only when the action key ended this
		// session.
		Res.onClickDone = false;
		isShow = true;
		MainGame.isShowKeyboard = true;
		setVisible(true);
		toFront();
		lift();
	}

	private void action() {
		// A MyTextField's index is its place in list; with isDone false, a field at index 1 of a
		// three-field list moves on to list.get(2) instead of closing.
		if (!isDone && list != null && field instanceof MyTextField && ((MyTextField) field).index + 1 < list.size()) {
			// The next field opens the keyboard as a tap on it does, with its own keys and action key.
			MyTextField next = list.get(((MyTextField) field).index + 1);
			for (EventListener l : next.getListeners()) {
				if (l instanceof ClickListener) {
					((ClickListener) l).clicked(null, 0, 0);
				}
			}
		} else {
			Res.onClickDone = true;
			close();
		}
	}

	/**
	 * Clears listener before calling it, so a listener that reopens the keyboard keeps its new
	 * listener, and a second close cannot call the old one again.
	 */
	private void close() {
		onHide();
		ChildScrListener l = listener;
		listener = null;
		if (l != null) {
			l.onChildScrDismiss();
		}
	}

	public boolean isShow() {
		return isShow;
	}

	public void onHide() {
		restore();
		isShow = false;
		MainGame.isShowKeyboard = false;
		setVisible(false);
		if (field != null && field.getStage() != null) {
			field.getStage().setKeyboardFocus(null);
		}
	}

	/**
	 * Uses the field's bottom-left corner in stage coordinates: below H + 10 = 270 the owner moves
	 * up by the gap, so a field at y 100 lifts it by 170 and ends at 270.
	 */
	private void lift() {
		if (isLift && owner != null) {
			float y = field.localToStageCoordinates(new Vector2(0, 0)).y;
			if (y < H + 10) {
				lifted = H + 10 - y;
				owner.moveBy(0, lifted);
			}
		}
	}

	private void restore() {
		if (owner != null && lifted != 0) {
			owner.moveBy(0, -lifted);
		}
		lifted = 0;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!isShow) {
			return;
		}
		// An owner removed from the stage or hidden through any ancestor closes the keyboard; the
		// listener is called, but Res.onClickDone stays false.
		if (owner != null && (owner.getStage() == null || !owner.ascendantsVisible())) {
			close();
			return;
		}
		// A tapped dialog window comes to the front; the keyboard stays above it.
		toFront();
		String text = field.getText();
		// An empty field shows the hint; a password field shows one star per character, so "abc"
		// appears as "***".
		lblPreview.setText(text.length() == 0 ? hint : field.isPasswordMode() ? "*".repeat(text.length()) : text);
	}
}
