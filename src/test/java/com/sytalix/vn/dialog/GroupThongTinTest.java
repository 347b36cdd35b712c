/*
 * Checks the profile dialog opened from the menu avatar and the forms it leads to. The helpers
 * open the profile, read labels and visibility on the game's thread, measure actors on the stage,
 * and fetch the latest message from Sms.sent. The tests cover the shown name, ID and balance; the
 * tab switches and layout; renaming and avatar changes answered by the server; the activation
 * message; and the password form's checks before it asks to send a message. Most tests sign in
 * afresh and close what they opened, so each starts from the menu.
 */
package com.sytalix.vn.dialog;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.statics.Res;

import standin.Sms;

public class GroupThongTinTest {
	@BeforeClass
	public static void up() throws Exception {
		start();
	}

	static GroupThongTin profile() {
		tap(game.mainScreen.menu.avatar);
		until("my profile", () -> game.mainScreen.dialogThongTin.isShowing);
		return (GroupThongTin) game.mainScreen.dialogThongTin.groupDialog;
	}

	static String text(Object owner, String label) {
		return call(() -> ((Label) field(owner, label)).getText().toString());
	}

	static boolean visible(Object owner, String actor) {
		return call(() -> ((Actor) field(owner, actor)).isVisible());
	}

	/**
	 * Only valid after at least one message was sent; an empty list throws.
	 */
	static String[] lastSms() {
		return Sms.sent.get(Sms.sent.size() - 1);
	}

	@Test
	public void profileShowsMeAndSwitchesItsHistoryTabs() throws Exception {
		String user = signInQuiet();
		GroupThongTin p = profile();
		// The shown name is cut to nine characters plus "...", so "Ten " + user is shortened to
		// its first nine characters.
		assertEquals("Tên: " + ("Ten " + user).substring(0, 9) + "...", text(p, "lblName"));
		assertEquals("ID: " + BaseInfo.gI().mainInfo.userID, text(p, "lblID"));
		// A fresh account shows 1.000.000 xu, with the leading space the label puts there.
		assertEquals(" Xu: 1.000.000", text(p, "lblXu"));
		assertEquals("Số lần thắng: 0", text(p, "lblThang"));
		tap(field(p, "btn_trade_history"));
		assertTrue(visible(p, "gr_trade_history") && !visible(p, "gr_game_history"));
		tap(field(p, "btn_game_history"));
		assertTrue(!visible(p, "gr_trade_history") && visible(p, "gr_game_history"));
		assertTrue(visible(p, "btnChangPass"));
		run(() -> game.mainScreen.dialogThongTin.onHide());
		// The change-password button depends on the stored login type, so the test switches it and
		// reopens the profile.
		run(() -> game.myPref.setTypeLogin(2)); // as a Facebook login leaves it
		try {
			assertFalse(visible(profile(), "btnChangPass"));
		} finally {
			run(() -> game.myPref.setTypeLogin(1));
			run(() -> game.mainScreen.dialogThongTin.onHide());
		}
	}

	/** Left, bottom, right and top on the stage of the actor, or of a label's text. */
	static float[] box(Actor a) {
		return call(() -> {
			float w = a.getWidth(), h = a.getHeight();
			// A label's text can be wider than the actor, so the wider width is used, and the
			// height is the text's own, centred in the actor by the offsets below.
			if (a instanceof Label) {
				w = Math.max(w, ((Label) a).getPrefWidth());
				h = ((Label) a).getPrefHeight();
			}
			Vector2 p = a.localToStageCoordinates(new Vector2(0, (a.getHeight() - h) / 2)), q = a.localToStageCoordinates(new Vector2(w, (a.getHeight() + h) / 2));
			return new float[] { p.x, p.y, q.x, q.y };
		});
	}

	/** The history tabs lie below the avatar and the name, ID and Xu lines; each game row's name and "N / M" lie inside the scroll pane. */
	@Test
	public void historyTabsLieBelowMeAndGameRowsInsideTheirPane() throws Exception {
		signInQuiet();
		GroupThongTin p = profile();
		for (String tab : new String[] { "btn_trade_history", "btn_game_history" }) {
			for (String line : new String[] { "avata", "lblName", "lblID", "lblXu" }) {
				// The tab's top ([3]) must not be above the line's bottom ([1]), that is, the tab
				// lies below the line.
				assertTrue(tab + " over " + line, box(field(p, tab))[3] <= box(field(p, line))[1]);
			}
		}
		ScrollPane pane = field(p, "scrollThangthua");
		// The pane is laid out first so that its rows have positions before they are measured.
		run(pane::validate);
		float[] in = box(pane);
		for (Actor row : ((Group) pane.getActor()).getChildren()) {
			for (Actor text : ((Group) row).getChildren()) {
				float[] t = box(text);
				// Half a pixel on the right absorbs float rounding in the stage transform.
				assertTrue(text + " cut", t[0] >= in[0] && t[2] <= in[2] + 0.5f);
			}
		}
		run(() -> game.mainScreen.dialogThongTin.onHide());
	}

	@Test
	public void renameGoesThroughTheServer() throws Exception {
		signInQuiet();
		tap(field(profile(), "btnDoiten"));
		// The rename form replaces the profile instead of opening over it.
		assertTrue(!game.mainScreen.dialogThongTin.isShowing && game.mainScreen.dialogDatTen.isShowing);
		// A suffix from the clock keeps runs from reusing a name.
		String name = "Tên mới " + System.nanoTime() % 10000;
		Group form = game.mainScreen.dialogDatTen.groupDialog;
		type(form, "txtName", name);
		// The confirm button is found by its label text "Đồng ý" among the form's buttons.
		for (Actor a : form.getChildren()) {
			if (a instanceof MyButton && "Đồng ý".equals(text(a, "label"))) {
				tap(a);
			}
		}
		expectNotice("Đổi tên thành công!");
		assertEquals(name, BaseInfo.gI().mainInfo.displayname);
	}

	@Test
	public void changeAvatarGoesThroughTheServer() throws Exception {
		signInQuiet();
		Actor button = field(profile(), "btnSuaAnh");
		tap(button);
		assertTrue(!game.mainScreen.dialogThongTin.isShowing && game.mainScreen.dialogAvatar.isShowing);
		Group avatars = call(() -> {
			for (Actor a : game.mainScreen.dialogAvatar.groupDialog.getChildren()) {
				if (a instanceof ScrollPane) {
					return (Group) ((ScrollPane) a).getActor();
				}
			}
			return null;
		});
		// Child 3 of the avatar list is tapped, and the server must store avatar id 3.
		tap(avatars.getChildren().get(3));
		expectNotice("Đổi avatar thành công!");
		assertEquals(3, BaseInfo.gI().mainInfo.idAvata);
	}

	@Test
	public void activateSendsTheActivationSms() throws Exception {
		String user = signInQuiet();
		// The activation text is only known once the server has sent it for this login; waiting
		// avoids reading the previous login's value.
		until("the activation message of my login", () -> Res.SMS_ACTIVE.equals("KH " + user));
		// Cleared so that the profile offers the activate button.
		BaseInfo.gI().showActive = false;
		GroupThongTin p = profile();
		assertTrue(visible(p, "btnActive"));
		tap(field(p, "btnActive"));
		answer(Res.NOTI_ACTIVE, true);
		// The message carries the activation text of this login and goes to the number the test
		// expects.
		assertArrayEquals(new String[] { "KH " + user, "8085" }, lastSms());
		run(() -> game.mainScreen.disableAllDialog());
	}

	/** Opens the password form from the profile the first time, then directly. */
	static void changePass(boolean fromProfile, String old, String pass, String again) {
		if (fromProfile) {
			tap(field(profile(), "btnChangPass"));
			assertFalse(game.mainScreen.dialogThongTin.isShowing);
		} else {
			run(() -> game.mainScreen.dialogChangePass.onShow());
		}
		Object form = game.mainScreen.dialogChangePass.groupDialog;
		type(form, "txtOldPass", old);
		type(form, "txtNewPass", pass);
		type(form, "txtConfirm", again);
		tap(field(form, "btnOK"));
	}

	@Test
	public void changePasswordChecksItsFieldsThenAsksToSendTheSms() throws Exception {
		signInQuiet();
		// Empty new and confirm fields must be refused first, before the old password is checked.
		changePass(true, "secret1", "", "");
		expectNotice("Bạn hãy nhập đủ thông tin");
		assertTrue(game.mainScreen.dialogChangePass.isShowing);
		changePass(false, "secret2", "moi12345", "moi12345");
		expectNotice("Mật khẩu cũ không đúng!");
		assertTrue(game.mainScreen.dialogChangePass.isShowing);
		changePass(false, "secret1", "moi12345", "moi12346");
		expectNotice("Mật khẩu không giống nhau!");
		assertTrue(game.mainScreen.dialogChangePass.isShowing);
		// All three fields are right this time, so the form closes and asks to send the change as
		// a message.
		changePass(false, "secret1", "moi12345", "moi12345");
		assertFalse(game.mainScreen.dialogChangePass.isShowing);
		answer("Bạn muốn gửi tin nhắn để đổi mật khẩu?", true);
		// The message carries my user ID, the old password and the new one, separated by spaces.
		assertArrayEquals(new String[] { "MK " + BaseInfo.gI().mainInfo.userID + " secret1 moi12345", "8085" }, lastSms());
	}
}
