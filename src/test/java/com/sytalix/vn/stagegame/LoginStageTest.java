package com.sytalix.vn.stagegame;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.actor.MyTextField;
import com.sytalix.vn.component.Label;

public class LoginStageTest {
	static MainGame game;

	@BeforeClass
	public static void up() throws Exception {
		game = start();
	}

	@Test
	public void wrongPasswordAsksToRecoverIt() {
		LoginStage login = game.mainScreen.login;
		run(() -> {
			((MyTextField) field(login, "txtUsername")).setText("nobody123");
			((MyTextField) field(login, "txtPassword")).setText("secret");
		});
		tap(field(login, "btnLogin"));
		until("the failed-login question", () -> game.mainScreen.dialogConfirm.isShowing);
		until("its text", () -> ((Label) field(game.mainScreen.dialogConfirm.groupDialog, "lbl")).getText().toString().startsWith("Tài khoản hoặc mật khẩu không đúng"));
	}

	@Test
	public void registerThenProfileOpensTheMenu() throws Exception {
		String user = signIn();
		assertEquals("Ten " + user, com.sytalix.vn.base.BaseInfo.gI().mainInfo.displayname);
	}
}
