/*
 * Opens the game-rules dialog from the menu and reads its private rule texts (luatchoi), tab
 * buttons (mybtn) and content label. It checks that each tab shows the rule text at the same
 * index, and that the back and next buttons step one tab either way. It also checks that
 * setHuongDan(3) hides the next button.
 */
package com.sytalix.vn.dialog;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScrollPane;

public class GroupHuongDanTest {
	@BeforeClass
	public static void up() throws Exception {
		start();
	}

	/** Scrolls the tab bar to the tab and taps it. */
	static void showTab(ScrollPane bar, MyButton tab) {
		run(() -> {
			// Brings the tab into the visible part of the bar. updateVisualScroll applies the
			// scroll at once instead of animating it, before the tap.
			bar.scrollTo(tab.getX(), tab.getY(), tab.getWidth(), tab.getHeight());
			bar.updateVisualScroll();
		});
		tap(tab);
	}

	@Test
	public void eachTabShowsTheRulesOfItsGame() throws Exception {
		signInQuiet();
		tap(game.mainScreen.menu.btn_rule);
		until("the rules", () -> game.mainScreen.dialogHuongDan.isShowing);
		GroupHuongDan help = (GroupHuongDan) game.mainScreen.dialogHuongDan.groupDialog;
		String[] rules = field(help, "luatchoi");
		MyButton[] tabs = field(help, "mybtn");
		Label content = field(help, "lblContent");
		assertEquals(rules[0], call(() -> content.getText().toString()));
		assertTrue(rules[0].contains("Tài hoặc Xỉu"));
		ScrollPane bar = field(help, "button_pane");
		showTab(bar, tabs[4]);
		assertEquals(rules[4], call(() -> content.getText().toString()));
		assertTrue(rules[4].contains("mậu binh"));
		showTab(bar, tabs[10]);
		assertEquals(rules[10], call(() -> content.getText().toString()));
		assertTrue(rules[10].contains("Xèng"));
		// From tab 10, back shows rule 9 and next returns to rule 10.
		tap(field(help, "btnBack"));
		assertEquals(rules[9], call(() -> content.getText().toString()));
		tap(field(help, "btnNext"));
		assertEquals(rules[10], call(() -> content.getText().toString()));
		run(() -> help.setHuongDan(3));
		assertFalse(((MyButton) field(help, "btnNext")).isVisible());
		run(() -> game.mainScreen.dialogHuongDan.onHide());
	}
}
