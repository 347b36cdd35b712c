package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Part of the stand-in for the game's real server: one message to a client, written as the
 * client's Message carries it ([byte command][int length][payload], big-endian, writeUTF strings).
 */
class Out {
	private interface Write {
		void to(DataOutputStream w) throws IOException;
	}

	final byte command;
	private final ByteArrayOutputStream payload = new ByteArrayOutputStream();
	private final DataOutputStream w = new DataOutputStream(payload);

	Out(byte command) {
		this.command = command;
	}

	private Out put(Write write) {
		try {
			write.to(w);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return this;
	}

	Out b(int v) {
		return put(w -> w.writeByte(v));
	}

	Out s(int v) {
		return put(w -> w.writeShort(v));
	}

	Out i(int v) {
		return put(w -> w.writeInt(v));
	}

	Out l(long v) {
		return put(w -> w.writeLong(v));
	}

	Out u(String v) {
		return put(w -> w.writeUTF(v));
	}

	Out z(boolean v) {
		return put(w -> w.writeBoolean(v));
	}

	/** A hand as onStartSuccess and onAllCardPlayerFinish read it: an int count, then one byte per card. */
	Out hand(int[] cards) {
		i(cards.length);
		for (int c : cards) {
			b(c);
		}
		return this;
	}

	void writeTo(DataOutputStream out) throws IOException {
		out.writeByte(command);
		out.writeInt(payload.size());
		payload.writeTo(out);
		out.flush();
	}
}
