package standin.server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * Part of the stand-in for the game's real server: one connected client, the account it logged in
 * with and where it is (game, room, table, mini-games).
 */
class Session implements Runnable {
	private final GameServer server;
	private final Socket socket;
	private final DataOutputStream out;
	Account acc, pending;
	int game = -1;
	int room = 2;
	Tables.Table table;
	boolean viewer, ready;
	long stake;
	int txRoom, bcRoom, pmRoom;
	long[] xengDoors;

	Session(GameServer server, Socket socket) throws IOException {
		this.server = server;
		this.socket = socket;
		out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
	}

	@Override
	public void run() {
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
			while (true) {
				byte command = in.readByte();
				byte[] payload = new byte[in.readInt()];
				in.readFully(payload);
				try {
					server.handle(this, command, new DataInputStream(new ByteArrayInputStream(payload)));
				} catch (IOException | RuntimeException e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			close();
			server.gone(this);
		}
	}

	synchronized void send(Out m) {
		try {
			m.writeTo(out);
		} catch (IOException e) {
			close();
		}
	}

	void close() {
		try {
			socket.close();
		} catch (IOException e) {
		}
	}

	String nick() {
		return acc.nick;
	}

	/** Money at the table, never more than the account holds in the table's currency. */
	long stake() {
		return Math.min(stake, acc.money(table.room));
	}
}
