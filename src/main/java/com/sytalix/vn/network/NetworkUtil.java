/*
 * Keeps one lazily created connection, with host and port from system properties defaulting to
 * localhost and 7777, plus a daemon thread that reads Message frames in a loop. Each frame is
 * posted to the handler with Gdx.app.postRunnable, so handler calls run on the render thread.
 * connect, sendMessage and close share the instance lock, so sends and socket changes happen one
 * at a time. registerHandler must come before connect, since the failure, message and disconnect
 * callbacks all call the handler.
 */
package com.sytalix.vn.network;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import com.badlogic.gdx.Gdx;

/**
 * The one connection to the game server (system properties game.host / game.port). Received
 * messages go to the registered handler on the render thread.
 */
public class NetworkUtil {
	public interface MessageHandler {
		void processMessage(Message msg) throws IOException;

		default void onConnectionFail() {
		}

		default void onDisconnected() {
		}
	}

	private static NetworkUtil instance;
	public boolean connected;
	private Socket socket;
	private DataOutputStream dos;
	private MessageHandler handler;

	public static NetworkUtil GI() {
		if (instance == null) {
			instance = new NetworkUtil();
		}
		return instance;
	}

	public void registerHandler(MessageHandler handler) {
		this.handler = handler;
	}

	/**
	 * When already connected, only first is sent; when the socket cannot open, the handler gets
	 * onConnectionFail and first is dropped.
	 */
	public synchronized void connect(Message first) {
		if (socket == null) {
			try {
				final Socket s = new Socket(System.getProperty("game.host", "localhost"),
						Integer.getInteger("game.port", 7777));
				final DataInputStream dis = new DataInputStream(new BufferedInputStream(s.getInputStream()));
				// Fields are set only after both streams open, so a failed attempt leaves socket
				// null and the next call tries again.
				socket = s;
				dos = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
				connected = true;
				Thread reader = new Thread(new Runnable() {
					@Override
					public void run() {
						read(s, dis);
					}
				}, "NetworkUtil");
				reader.setDaemon(true);
				reader.start();
			} catch (IOException e) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						handler.onConnectionFail();
					}
				});
				return;
			}
		}
		if (first != null) {
			sendMessage(first);
		}
	}

	private void read(Socket s, DataInputStream dis) {
		try {
			while (true) {
				final Message m = Message.read(dis);
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						try {
							handler.processMessage(m);
						} catch (Exception e) {
							Gdx.app.error("NetworkUtil", "command " + m.command, e);
						}
					}
				});
			}
		} catch (IOException e) {
			synchronized (this) {
				// close() already ran for this socket, or a newer socket replaced it, so no
				// disconnect is reported.
				if (socket != s) {
					return; // closed by close()
				}
				close();
			}
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					handler.onDisconnected();
				}
			});
		}
	}

	public synchronized void sendMessage(Message m) {
		if (socket == null) {
			return;
		}
		try {
			m.write(dos);
		} catch (IOException e) {
			Gdx.app.error("NetworkUtil", "send " + m.command, e);
		}
	}

	public synchronized void close() {
		connected = false;
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
			socket = null;
			dos = null;
		}
	}
}
