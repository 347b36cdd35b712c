/*
 * Each test signs in a fresh user, closes every dialog, and opens the first-login profile form
 * directly. submit types a name and a phone number into the form's private fields and taps OK. The
 * tests cover the form's own checks, picking an avatar and saving the profile, and the server
 * refusing a display name that another player already uses.
 */
package com.sytalix.vn.dialog;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.ScrollPane;

/** The first-login profile: its checks, the avatar choice and the server's refusal. */
public class GroupNhapSDTTest {
	GroupNhapSDT form;
	String user;

	@BeforeClass
	public static void up() throws Exception {
		start();
	}

	@Before
	public void openForm() throws Exception {
		user = signIn();
		form = (GroupNhapSDT) game.mainScreen.dialogNhapSDT.groupDialog;
		run(() -> {
			game.mainScreen.disableAllDialog();
			game.mainScreen.dialogNhapSDT.onShow();
		});
	}

	@After
	public void closeDialogs() {
		run(() -> game.mainScreen.disableAllDialog());
	}

	void submit(String name, String phone) {
		type(form, "txtName", name);
		type(form, "txtSDT", phone);
		tap(field(form, "btnOk"));
	}

	@Test
	public void profileChecksItsInputs() {
		// Empty fields are reported first. Then the name must be 8 to 20 characters: "Ten hie" has
		// 7 and "Ten hien thi qua dai." has 21. Then the phone must be 10 or 11 characters, so
		// "abc" fails on length before format. Ten characters with a letter or a '+' fail the
		// format check.
		String[][] cases = { { "", "0912345678", " Tên hiển thị không được để trống!" },
				{ "Ten hien thi", "", " Số điện thoại không được để trống!" },
				{ "Ten hie", "0912345678", "Tên hiển thị phải lớn hơn 7 và nhỏ hơn 21 ký tự!" },
				{ "Ten hien thi qua dai.", "0912345678", "Tên hiển thị phải lớn hơn 7 và nhỏ hơn 21 ký tự!" },
				{ "Ten hien thi", "091234567", "Số điện thoại phải nhiều hơn 9 và ít hơn 12 ký tự!" },
				{ "Ten hien thi", "091234567890", "Số điện thoại phải nhiều hơn 9 và ít hơn 12 ký tự!" },
				{ "Ten hien thi", "abc", "Số điện thoại phải nhiều hơn 9 và ít hơn 12 ký tự!" },
				{ "Ten hien thi", "09123456a8", "Sai định dạng số điện thoại!" },
				{ "Ten hien thi", "+849123456", "Sai định dạng số điện thoại!" } };
		for (String[] c : cases) {
			submit(c[0], c[1]);
			expectNotice(c[2]);
		}
	}

	@Test
	public void chosenAvatarAndNameAreSaved() {
		tap(field(form, "avata"));
		until("the avatars", () -> game.mainScreen.dialogAvatar.isShowing);
		// Child 2 of the avatar dialog's group is the scroll pane of avatars. Tapping its fourth
		// child sets idAvata to 3, and the choice closes the dialog.
		ScrollPane avatars = (ScrollPane) game.mainScreen.dialogAvatar.groupDialog.getChildren().get(2);
		tap(((Group) avatars.getActor()).getChildren().get(3));
		assertFalse(game.mainScreen.dialogAvatar.isShowing);
		// An 11-digit phone falls within the allowed length.
		submit("Moi " + user, "01234567890");
		until("the saved profile", () -> !game.mainScreen.dialogNhapSDT.isShowing);
		assertEquals(3, BaseInfo.gI().mainInfo.idAvata);
		assertEquals("Moi " + user, BaseInfo.gI().mainInfo.displayname);
		assertEquals("01234567890", BaseInfo.gI().mainInfo.phoneNumber);
	}

	@Test
	public void nameOfAnotherPlayerIsRefused() throws Exception {
		Player other = new Player();
		try {
			// The other player's display name is "Ban " plus its nick, so the server answers
			// "Không thành công".
			submit("Ban " + other.nick, "0912345678");
			expectNotice("Không thành công");
		} finally {
			other.close();
		}
	}
}
