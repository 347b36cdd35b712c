/*
 * A TextField subclass whose only addition is the public index field; both constructors pass text
 * and style straight to TextField.
 */
package com.sytalix.vn.actor;

import com.sytalix.vn.component.TextField;

import java.util.ArrayList;

/**
 * A text field filled by the game's own keyboard (mainScreen.keyboard), which the caller opens
 * on a tap. index is the field's place in its form, the list the keyboard's Next steps through.
 */
public class MyTextField extends TextField {
	/**
	 * Stays 0 until a caller sets it.
	 */
	public int index;

	public MyTextField(String text, TextFieldStyle style) {
		super(text, style);
	}

	public MyTextField(String text, TextFieldStyle style, ArrayList<MyTextField> form) {
		super(text, style);
	}
}
