/*
 * Boots one game with a local GameServer and gives tests blocking helpers that act on the render
 * thread. call() and run() marshal work onto that thread, and until() polls a condition there.
 * field() reaches private members by reflection, while tap(), drag(), type() and the dialog
 * helpers act through the real scene2d stages. signIn() and pickGame() chain these into user
 * flows, and Player is a second client that speaks the wire protocol directly. start() must come
 * first, because every helper needs Gdx.app and game.
 */
package com.sytalix.vn;

import static org.junit.Assert.fail;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.ProcessHandler;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.TextField;
import com.sytalix.vn.desktop.DesktopPlatform;
import com.sytalix.vn.network.Cmd;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.screens.MainScreen;
import com.sytalix.vn.stagegame.FitSelectGame;
import com.sytalix.vn.stagegame.LoginStage;

import standin.server.GameServer;

/**
 * Runs the real game in a window (under Xvfb in CI) against the stand-in server on a free loopback
 * port, once for all tests, and drives it on the render thread.
 */
public final class Harness {
	public static MainGame game;
	public static GameServer server;

	/**
	 * Synchronized with a null check, so every test shares one game, one server and one window,
	 * and later calls return at once.
	 */
	public static synchronized MainGame start() throws Exception {
		if (game != null) {
			return game;
		}
		// Set before the GameServer exists, so the values are in place whenever it reads them.
		System.setProperty("standin.taixiu.bet", "8");
		System.setProperty("standin.taixiu.wait", "4");
		System.setProperty("standin.baucua.bet", "10");
		System.setProperty("standin.baucua.wait", "4");
		server = new GameServer();
		// Port 0 lets the system pick a free port. The port actually used is published as
		// game.port, which both the game and Player read.
		int port = server.start(0);
		System.setProperty("game.host", "localhost");
		System.setProperty("game.port", String.valueOf(port));
		System.setProperty("game.telco", "1");
		final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(960, 540);
		config.disableAudio(true);
		game = new MainGame(new DesktopPlatform());
		// The Lwjgl3Application constructor runs the loop until exit, so it gets its own thread.
		// The thread is named "render" because call() checks that name, and it is a daemon so the
		// JVM can exit after the tests.
		Thread loop = new Thread(() -> new Lwjgl3Application(game, config), "render");
		loop.setDaemon(true);
		loop.start();
		until("the login screen", () -> game.mainScreen != null && game.mainScreen.currenStage == game.mainScreen.login);
		return game;
	}

	/** Runs on the render thread and returns its result. */
	public static <T> T call(Callable<T> task) {
		// On the render thread itself, posting and then waiting would never return, because a
		// posted runnable runs only after the current frame's work ends; so the task runs
		// directly.
		if (Thread.currentThread().getName().equals("render")) {
			try {
				return task.call();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		final Object[] result = new Object[1];
		final Throwable[] error = new Throwable[1];
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				result[0] = task.call();
			} catch (Throwable e) {
				error[0] = e;
			}
			// Counted down after success and failure alike, so a throwing task never leaves the
			// caller waiting for the timeout.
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
			// A task's exception resurfaces on the test thread, wrapped in a RuntimeException.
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
		// Checks about every 50 ms for up to 20 s, with each check being one call() on the render
		// thread. While Gdx.app is still null the check is skipped, which covers the window
		// starting up.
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

	/** A private or package field of the owner or of a superclass, read by reflection. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		// Walks from the runtime class up to Object, so the most derived declaration wins when a
		// name is shadowed. If no class declares the name, an IllegalArgumentException follows.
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
			// Maps the centre through stage coordinates to screen coordinates, whose y axis runs
			// the other way, because Stage.touchDown expects screen pixels.
			Vector2 p = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
			// A down and an up at the same point, with pointer 0 and button 0, read as a click to
			// a ClickListener.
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
		// The description is built once, on entry, so a failure message shows the notice that was
		// on screen at the start rather than at the end.
		until("the notice \"" + text + "\" (shows \"" + notice() + "\")", () -> text.equals(notice()));
		// Closed by calling onHide directly rather than by tapping.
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
		// Returns to the login screen from wherever the game currently is.
		run(() -> game.mainScreen.setStage(MainScreen.StateGame.LOGIN));
		// This is string concatenation, not addition: a nanoTime remainder of 12345 with accounts
		// at 2 gives "player123452". The counter keeps two names made in the same instant apart.
		String user = "player" + System.nanoTime() % 100000 + accounts++;
		LoginStage login = game.mainScreen.login;
		tap(field(login, "btnOpenRegGroup"));
		type(login, "txtUsernameReg", user);
		type(login, "txtPasswordReg", "secret1");
		type(login, "txtPassword2Reg", "secret1");
		tap(field(login, "btnReg"));
		// The stand-in asks before a second account is made on the same device.
		until("the first-login profile", () -> {
			// Answers the device question on whichever poll sees it, then keeps waiting for the
			// profile dialog.
			if (game.mainScreen.dialogConfirm.isShowing && question().startsWith("Thiết bị này")) {
				tap(field(game.mainScreen.dialogConfirm.groupDialog, "btnOK"));
			}
			return game.mainScreen.dialogNhapSDT.isShowing;
		});
		Object profile = game.mainScreen.dialogNhapSDT.groupDialog;
		type(profile, "txtName", "Ten " + user);
		type(profile, "txtSDT", "0912345678");
		tap(field(profile, "btnOk"));
		until("the menu", () -> game.mainScreen.currenStage == game.mainScreen.menu && !game.mainScreen.dialogNhapSDT.isShowing);
		return user;
	}

	/** Taps the game's icon on the menu and waits for the table list of its room. */
	public static void pickGame(int gameID) {
		FitSelectGame select = game.mainScreen.fitSelectGame;
		// The private gameID array and listIcon are taken to share one order, and an unknown ID
		// ends in ArrayIndexOutOfBoundsException.
		int[] ids = field(select, "gameID");
		int i = 0;
		while (ids[i] != gameID) {
			i++;
		}
		Actor icon = select.listIcon.get(i);
		run(() -> {
			// Scrolls the icon into view first, because a tap at off-screen coordinates would hit
			// nothing.
			select.pane.scrollTo(icon.getX(), icon.getY(), icon.getWidth(), icon.getHeight());
			select.pane.updateVisualScroll();
		});
		tap(icon);
		until("the tables of game " + gameID, () -> game.mainScreen.currenStage == game.mainScreen.room && game.gameID == gameID);
	}

	/** Taps the row of that table in the room's list. */
	public static void tapTable(int id) {
		com.badlogic.gdx.scenes.scene2d.ui.ScrollPane pane = field(game.mainScreen.room, "scrollPane");
		com.badlogic.gdx.scenes.scene2d.Group row = call(() -> {
			int i = 0;
			// Row i of the scroll content is taken to belong to entry i of game.listTable.
			// layout() runs before scrolling so that row positions are current.
			while (game.listTable.get(i).id != id) {
				i++;
			}
			Actor r = ((com.badlogic.gdx.scenes.scene2d.Group) pane.getActor()).getChildren().get(i);
			pane.layout();
			pane.scrollTo(r.getX(), r.getY(), r.getWidth(), r.getHeight());
			pane.updateVisualScroll();
			return (com.badlogic.gdx.scenes.scene2d.Group) r;
		});
		// The tap goes to the row's first child, not to the row group itself.
		tap(row.getChildren().get(0));
	}

	/** A second player: a plain socket client of the stand-in server in the game's framing. */
	public static final class Player {
		public final String nick = "ban" + System.nanoTime() % 100000 + accounts++;
		private final Socket socket;
		private final DataOutputStream out;
		private final LinkedBlockingQueue<Message> in = new LinkedBlockingQueue<>();

		/** Registers, gives the first-login profile and stays online. */
		public Player() throws Exception {
			socket = new Socket("localhost", Integer.getInteger("game.port"));
			out = new DataOutputStream(socket.getOutputStream());
			// Queues every incoming message. Closing the socket makes the read throw, which ends
			// the thread.
			Thread reader = new Thread(() -> {
				try {
					DataInputStream d = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
					while (true) {
						in.add(Message.read(d));
					}
				} catch (IOException e) {
					// closed
				}
			});
			reader.setDaemon(true);
			reader.start();
			// The three commands are sent back to back without waiting, so the server must handle
			// them in socket order. Only the LOGIN_FIRST reply is awaited.
			send(Cmd.REGISTER, nick, "secret1", "", true);
			send(Cmd.LOGIN, nick, "secret1", (byte) 0, "");
			send(Cmd.LOGIN_FIRST, "0912345678", "Ban " + nick, (byte) 0, "", 0);
			expect(Cmd.LOGIN_FIRST);
		}

		/** Sends the command with its fields in order (String, Integer, Long, Byte, Short or Boolean). */
		public void send(byte command, Object... fields) throws IOException {
			Message m = new Message(command);
			DataOutputStream w = m.writer();
			for (Object f : fields) {
				// The Java type picks the encoding, so -1L in sit() writes 8 bytes where -1 would
				// write 4. Any other type reaches the Boolean cast and throws.
				if (f instanceof String) {
					w.writeUTF((String) f);
				} else if (f instanceof Integer) {
					w.writeInt((Integer) f);
				} else if (f instanceof Long) {
					w.writeLong((Long) f);
				} else if (f instanceof Byte) {
					w.writeByte((Byte) f);
				} else if (f instanceof Short) {
					w.writeShort((Short) f);
				} else {
					w.writeBoolean((Boolean) f);
				}
			}
			m.write(out);
		}

		/** Waits for that command from the server, passing over the others. */
		public Message expect(byte command) throws InterruptedException {
			long end = System.currentTimeMillis() + 20000;
			// One 20 s deadline covers the whole wait, and each poll gets only the time left.
			// Skipped messages are dropped for good.
			for (Message m; (m = in.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null;) {
				if (m.command == command) {
					return m;
				}
			}
			fail("the player waited in vain for command " + command);
			return null;
		}

		/** Sits at that table as a join from the table list does. */
		public void sit(int tableId) throws Exception {
			send(Cmd.JOIN_TABLE_PLAY, nick, tableId, "", -1L);
			expect(Cmd.JOIN_TABLE_PLAY_SUCCESS);
		}

		public void close() throws IOException {
			socket.close();
		}
	}

	/** Taps the menu's start button of the mini-game that reads so ("Tài\nXỉu", "Bầu\nCua", "Poker\nMini", "Xèng"). */
	public static void openMini(String name) {
		for (Actor a : call(() -> game.mainScreen.menu.getActors().toArray(Actor.class))) {
			Label label = a instanceof MyButton ? field(a, "label") : null;
			// contentEquals compares characters whatever CharSequence getText() returns.
			if (label != null && name.contentEquals(label.getText())) {
				tap(a);
				return;
			}
		}
		fail("no menu button " + name);
	}

	/** A finger drag on the actor from its local point (x, y) by (dx, dy), through its stage. */
	public static void drag(final Actor actor, float x, float y, float dx, float dy) {
		run(() -> {
			Stage stage = actor.getStage();
			Vector2 p = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
			Vector2 q = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x + dx, y + dy)));
			stage.touchDown((int) p.x, (int) p.y, 0, 0);
			// A single drag event jumps straight to the end point, so listeners see no positions
			// in between.
			stage.touchDragged((int) q.x, (int) q.y, 0);
			stage.touchUp((int) q.x, (int) q.y, 0, 0);
		});
	}

	/**
	 * Copy-on-write because the render thread appends while tests read. The list is never cleared,
	 * so links accumulate across tests.
	 */
	private static final List<String> links = new CopyOnWriteArrayList<>();

	/** The links the game hands to Gdx.net.openURI from now on, recorded instead of opened. */
	public static List<String> links() {
		// Installs the proxy only once, because a later call finds Gdx.net already a proxy class.
		// openURI returns add's result instead of opening anything, and every other method is
		// forwarded to the original Net.
		if (!Proxy.isProxyClass(Gdx.net.getClass())) {
			final Net net = Gdx.net;
			Gdx.net = (Net) Proxy.newProxyInstance(Harness.class.getClassLoader(),
					new Class<?>[] { Net.class },
					(proxy, m, a) -> m.getName().equals("openURI") ? links.add((String) a[0]) : m.invoke(net, a));
		}
		return links;
	}

	/** signIn(), then closes what the login opens (the unread-mail question, the first mailbox). */
	public static String signInQuiet() throws Exception {
		String user = signIn();
		// Waits for BaseInfo.isActive before closing every dialog, so the dialogs that login opens
		// have appeared before they are dismissed.
		until("the first daily top", () -> BaseInfo.gI().isActive);
		run(() -> game.mainScreen.disableAllDialog());
		return user;
	}

	/** Hands a message, as the server would send it, to ProcessHandler on the render thread. */
	public static void push(Message m) {
		call(() -> {
			// Runs on the render thread, where game code that touches the UI expects to run.
			ProcessHandler.getInstance().processMessage(m);
			return null;
		});
	}
}
