package com.sytalix.vn;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.TextField;
import com.sytalix.vn.desktop.DesktopPlatform;
import com.sytalix.vn.screens.MainScreen;
import com.sytalix.vn.stagegame.LoginStage;

import standin.server.GameServer;

/**
 * Runs the real game in a window (under Xvfb in CI) against the stand-in server on a free loopback
 * port, once for all tests, and drives it on the render thread.
 */
public final class Harness {
	public static MainGame game;
	public static GameServer server;

	public static synchronized MainGame start() throws Exception {
		if (game != null) {
			return game;
		}
		server = new GameServer();
		int port = server.start(0);
		System.setProperty("game.host", "localhost");
		System.setProperty("game.port", String.valueOf(port));
		final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(960, 540);
		config.disableAudio(true);
		game = new MainGame(new DesktopPlatform());
		Thread loop = new Thread(() -> new Lwjgl3Application(game, config), "render");
		loop.setDaemon(true);
		loop.start();
		until("the login screen", () -> game.mainScreen != null && game.mainScreen.currenStage == game.mainScreen.login);
		return game;
	}

	/** Runs on the render thread and returns its result. */
	public static <T> T call(Callable<T> task) {
		final Object[] result = new Object[1];
		final Throwable[] error = new Throwable[1];
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				result[0] = task.call();
			} catch (Throwable e) {
				error[0] = e;
			}
			done.countDown();
		});
		try {
			if (!done.await(20, TimeUnit.SECONDS)) {
				fail("the render thread did not answer");
			}
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		if (error[0] != null) {
			throw new RuntimeException(error[0]);
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	public static void run(Runnable task) {
		call(() -> {
			task.run();
			return null;
		});
	}

	/** Waits, frame by frame, until the condition holds on the render thread. */
	public static void until(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			if (Gdx.app != null && call(condition::getAsBoolean)) {
				return;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("waited in vain for " + what);
	}

	/** A private or package field of the first-commit code, read as it is. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	/** A finger tap on the middle of the actor, through its stage. */
	public static void tap(final Actor actor) {
		run(() -> {
			Stage stage = actor.getStage();
			Vector2 p = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
			stage.touchDown((int) p.x, (int) p.y, 0, 0);
			stage.touchUp((int) p.x, (int) p.y, 0, 0);
		});
	}

	/** The text of the notice dialog while it shows, else null. */
	public static String notice() {
		return call(() -> game.mainScreen.dialogThongBao.isShowing
				? ((Label) field(game.mainScreen.dialogThongBao.groupDialog, "lbl")).getText().toString() : null);
	}

	/** The text of the OK/Cancel question while it shows, else null. */
	public static String question() {
		return call(() -> game.mainScreen.dialogConfirm.isShowing
				? ((Label) field(game.mainScreen.dialogConfirm.groupDialog, "lbl")).getText().toString() : null);
	}

	/** Waits for the notice (or question) that reads so, and closes it. */
	public static void expectNotice(String text) {
		until("the notice \"" + text + "\" (shows \"" + notice() + "\")", () -> text.equals(notice()));
		run(() -> game.mainScreen.dialogThongBao.onHide());
	}

	/** Answers the question that shows with its OK or its Cancel button. */
	public static void answer(String text, boolean ok) {
		until("the question \"" + text + "\" (shows \"" + question() + "\")", () -> text.equals(question()));
		tap(field(game.mainScreen.dialogConfirm.groupDialog, ok ? "btnOK" : "btnClose"));
	}

	public static void type(Object owner, String fieldName, String text) {
		run(() -> ((TextField) field(owner, fieldName)).setText(text));
	}

	private static int accounts;

	/**
	 * Registers a new account through the login screen, fills the first-login profile and waits
	 * for the menu. Returns the user name.
	 */
	public static String signIn() throws Exception {
		start();
		run(() -> game.mainScreen.setStage(MainScreen.StateGame.LOGIN));
		String user = "player" + System.nanoTime() % 100000 + accounts++;
		LoginStage login = game.mainScreen.login;
		tap(field(login, "btnOpenRegGroup"));
		type(login, "txtUsernameReg", user);
		type(login, "txtPasswordReg", "secret1");
		type(login, "txtPassword2Reg", "secret1");
		tap(field(login, "btnReg"));
		until("the first-login profile", () -> game.mainScreen.dialogNhapSDT.isShowing);
		Object profile = game.mainScreen.dialogNhapSDT.groupDialog;
		type(profile, "txtName", "Ten " + user);
		type(profile, "txtSDT", "0912345678");
		tap(field(profile, "btnOk"));
		until("the menu", () -> game.mainScreen.currenStage == game.mainScreen.menu && !game.mainScreen.dialogNhapSDT.isShowing);
		return user;
	}
}
