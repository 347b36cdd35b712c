/*
 * A single callback that a child screen uses to report that it has closed.
 */
package com.sytalix.vn.controller;

/**
 * Called back when a dialog, the keyboard or a confirm button is done with.
 */
public interface ChildScrListener {
	void onChildScrDismiss();
}
