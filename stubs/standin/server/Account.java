/*
 * Holds one account's state: room 2 picks xu and other rooms chip, result tallies wins and losses
 * per game, and profile and inbox write that state out.
 */
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

import com.sytalix.vn.network.Cmd;

/**
 * Part of the stand-in for the game's real server: one player account, kept in memory. Room 2
 * plays for Xu, any other room for Chip.
 */
class Account {
	static class Mail {
		final int id;
		final String from, time, content;
		boolean read;

		Mail(int id, String from, String time, String content) {
			this.id = id;
			this.from = from;
			this.time = time;
			this.content = content;
		}
	}

	final long userId;
	final String nick;
	String pass, imei = "", displayname = "", phone = "", email = "", lastLogin = "";
	int avatar;
	byte gender, vip;
	/** Set once the activation SMS reaches the real server: here, by the console's active. */
	boolean active;
	long xu = 1000000, chip = 5000000, maxWin;
	int transfers;
	final int[] wins = new int[14], losses = new int[14];
	final ArrayList<Mail> mails = new ArrayList<>();
	final ArrayList<String[]> gifts = new ArrayList<>();
	/** Mini-game histories by game and room ("tx2", "bc1", "pm2"), newest first. */
	final HashMap<String, ArrayList<Consumer<Out>>> history = new HashMap<>();

	Account(long userId, String nick, String pass) {
		this.userId = userId;
		this.nick = nick;
		this.pass = pass;
	}

	String name() {
		return displayname.isEmpty() ? nick : displayname;
	}

	long money(int room) {
		return room == 2 ? xu : chip;
	}

	void add(int room, long money) {
		if (room == 2) {
			xu += money;
		} else {
			chip += money;
		}
	}

	void result(int game, long change) {
		if (change > 0) {
			wins[game]++;
			maxWin = Math.max(maxWin, change);
		} else {
			losses[game]++;
		}
	}

	ArrayList<Consumer<Out>> history(String key) {
		return history.computeIfAbsent(key, k -> new ArrayList<>());
	}

	void addHistory(String key, Consumer<Out> row) {
		ArrayList<Consumer<Out>> rows = history(key);
		// Newest row goes first; a 21st row is dropped, keeping 20.
		rows.add(0, row);
		if (rows.size() > 20) {
			rows.remove(20);
		}
	}

	int unread() {
		int n = 0;
		for (Mail m : mails) {
			n += m.read ? 0 : 1;
		}
		return n;
	}

	private static String perGame(int[] counts) {
		StringBuilder s = new StringBuilder();
		for (int g = 0; g < counts.length; g++) {
			s.append(g == 0 ? "" : ",").append(g).append('-').append(counts[g]);
		}
		return s.toString();
	}

	Out profile(long rank) {
		return new Out(Cmd.PROFILE).u(nick).l(userId).l(xu).u(nick).u(name()).u("").i(avatar).l(0).l(vip).l(0).l(0)
				.u(perGame(wins)).u(perGame(losses)).l(maxWin).i(transfers).u(lastLogin + "*" + email).b(gender)
				.b(vip > 0 ? 1 : 0).u(phone).b(vip).l(chip).l(rank);
	}

	Out inbox() {
		Out m = new Out(Cmd.INBOX_MESSAGE).i(mails.size());
		for (Mail mail : mails) {
			m.i(mail.id).u(mail.from).u(mail.time).u(mail.content).b(mail.read ? 1 : 0);
		}
		return m;
	}
}
