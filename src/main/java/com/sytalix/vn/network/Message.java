/*
 * Pairs one command byte with a payload that is either built through writer() for sending or
 * filled by read() from the socket. write() sends the command byte, an int length and then the
 * payload bytes, and read() takes exactly one such frame, so both ends must keep that layout.
 */
package com.sytalix.vn.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One command (a Cmd number) and its payload. On the socket: [byte command][int length][payload].
 */
public class Message {
	public final byte command;
	private ByteArrayOutputStream os;
	private DataOutputStream dos;
	private DataInputStream dis;

	public Message(int command) {
		this((byte) command);
	}

	public Message(byte command) {
		this.command = command;
	}

	public DataOutputStream writer() {
		if (dos == null) {
			os = new ByteArrayOutputStream();
			dos = new DataOutputStream(os);
		}
		return dos;
	}

	/** The same stream on every call, so the reads of several methods follow each other. */
	public DataInputStream reader() {
		if (dis == null) {
			// Copies the bytes written so far on the first call only; later writes do not reach
			// this reader, and a message with no payload reads as empty.
			dis = new DataInputStream(new ByteArrayInputStream(os == null ? new byte[0] : os.toByteArray()));
		}
		return dis;
	}

	public static Message read(DataInputStream in) throws IOException {
		Message m = new Message(in.readByte());
		byte[] data = new byte[in.readInt()];
		in.readFully(data);
		m.dis = new DataInputStream(new ByteArrayInputStream(data));
		return m;
	}

	public void write(DataOutputStream out) throws IOException {
		out.writeByte(command);
		out.writeInt(os == null ? 0 : os.size());
		if (os != null) {
			os.writeTo(out);
		}
		out.flush();
	}
}
