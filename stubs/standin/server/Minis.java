package standin.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import com.sytalix.vn.network.Cmd;

/**
 * Part of the stand-in for the game's real server: the mini-games. Tài Xỉu and Bầu Cua run timed
 * rounds per room (1 Chip, 2 Xu) with random dice and payouts from the bets placed; Poker Mini and
 * Xèng spin on request with random cards or fruits and pay from the stake.
 */
class Minis {
	/** Round lengths in seconds; tests shorten them through the standin.* system properties. */
	static final int TX_BET = Integer.getInteger("standin.taixiu.bet", 45), TX_WAIT = Integer.getInteger("standin.taixiu.wait", 15),
			BC_BET = Integer.getInteger("standin.baucua.bet", 40), BC_WAIT = Integer.getInteger("standin.baucua.wait", 8), CHIP_RATE = 10;
	static final long[] PM_STAKES = { 100, 1000, 10000 };
	/** Poker Mini payout per stake by hand: nothing, pair, two pair, trips, straight, flush, full house, four, straight flush, royal. */
	static final int[] PM_PAYS = { 0, 1, 2, 3, 4, 6, 9, 25, 50, 250 };
	static final int[] BC_CHIPS = { 1000, 5000, 10000, 50000, 100000 };
	/** Xèng: what doors 1..8 pay per unit staked when their big fruit (codes 1..8) comes up; small fruits (11..18) pay 2. */
	static final int[] XENG_PAYS = { 0, 100, 40, 30, 20, 20, 15, 10, 5 };
	static final int[] XENG_CODES = { 1, 2, 2, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 6, 6, 6, 6, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8,
			8, 8, 8, 8, 8, 8, 8, 9, 9, 9, 9, 11, 11, 12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 17, 17, 18, 18 };

	private record Bet(Account a, int side, String time, String name, long money) {
	}

	/** One room's round of Tài Xỉu (bets by side 1 Tài, 2 Xỉu) or Bầu Cua (bets by door 0..5). */
	private class Round {
		final boolean taiXiu;
		final int room;
		boolean betting;
		long endsAt;
		int phien;
		final LinkedHashMap<Account, long[]> bets = new LinkedHashMap<>();
		final ArrayList<Bet> rows = new ArrayList<>();
		final ArrayList<int[]> results = new ArrayList<>();
		final LinkedHashMap<Integer, Consumer<Out>> played = new LinkedHashMap<>();

		Round(boolean taiXiu, int room) {
			this.taiXiu = taiXiu;
			this.room = room;
		}

		void send(Out m) {
			for (Session s : server.sessions) {
				if ((taiXiu ? s.txRoom : s.bcRoom) == room) {
					s.send(m);
				}
			}
		}

		int left() {
			return (int) Math.max(0, (endsAt - System.currentTimeMillis() + 999) / 1000);
		}

		void at(int seconds, Runnable next) {
			endsAt = System.currentTimeMillis() + seconds * 1000L;
			server.later(seconds, next);
		}

		long total(int door) {
			long total = 0;
			for (long[] b : bets.values()) {
				total += b[door];
			}
			return total;
		}

		int people(int door) {
			int n = 0;
			for (long[] b : bets.values()) {
				n += b[door] > 0 ? 1 : 0;
			}
			return n;
		}

		long[] mine(Account a) {
			return bets.computeIfAbsent(a, k -> new long[6]);
		}

		long[] of(Account a) {
			return bets.getOrDefault(a, new long[6]);
		}
	}

	private final GameServer server;
	private final Round[] taiXiu = { new Round(true, 1), new Round(true, 2) };
	private final Round[] bauCua = { new Round(false, 1), new Round(false, 2) };

	Minis(GameServer server) {
		this.server = server;
	}

	void start() {
		for (int i = 0; i < 2; i++) {
			Round tx = taiXiu[i], bc = bauCua[i];
			server.later(0, () -> txOpen(tx));
			server.later(0, () -> bcOpen(bc));
		}
	}

	boolean handle(Session s, byte command, DataInputStream in) throws IOException {
		Account a = s.acc;
		switch (command) {
		case Cmd.JOIN_TAI_XIU -> {
			s.txRoom = in.readInt();
			Round r = taiXiu[s.txRoom == 2 ? 1 : 0];
			Out m = new Out(Cmd.JOIN_TAI_XIU).z(r.betting).i(r.left()).l(r.total(1)).l(r.total(2)).l(r.of(a)[1]).l(r.of(a)[2])
					.i(r.results.size());
			r.results.forEach(x -> m.b(x[0]).i(x[1]));
			s.send(m.i(r.people(1)).i(r.people(2)).i(r.phien));
			s.send(history(Cmd.TAI_XIU_INFO, a, "tx" + r.room));
		}
		case Cmd.EXIT_TAI_XIU -> s.txRoom = 0;
		case Cmd.TAI_XIU_CUOC -> {
			Round r = taiXiu[s.txRoom == 2 ? 1 : 0];
			int side = in.readInt();
			long money = in.readLong();
			long[] mine = r.of(a);
			if (!r.betting || s.txRoom == 0) {
				server.notice(s, "Đã hết thời gian đặt cược, xin chờ phiên sau!");
			} else if (mine[3 - side] > 0) {
				server.notice(s, "Bạn chỉ được đặt một cửa trong mỗi phiên!");
			} else if (money < 50 || money > a.money(r.room)) {
				server.notice(s, "Số tiền cược không hợp lệ hoặc bạn không đủ tiền!");
			} else {
				mine = r.mine(a);
				mine[side] += money;
				a.add(r.room, -money);
				// The time of day alone: the session history heads its rows with the date.
				r.rows.add(new Bet(a, side, GameServer.now().substring(0, 8), a.name(), money));
				r.send(new Out(Cmd.TAI_XIU_CUOC).u(a.nick).l(r.total(side)).l(mine[side]).b(side).i(r.people(side)));
				s.send(new Out(Cmd.TAI_XIU_UPDATE_MONEY).b(r.room).l(a.money(r.room)));
			}
		}
		case Cmd.TAI_XIU_LS_THEO_PHIEN -> {
			Round r = taiXiu[s.txRoom == 2 ? 1 : 0];
			Consumer<Out> played = r.played.get(in.readInt());
			if (played == null && !r.played.isEmpty()) {
				played = r.played.get(r.phien);
			}
			if (played == null) {
				server.notice(s, "Chưa có phiên nào kết thúc!");
			} else {
				Out m = new Out(Cmd.TAI_XIU_LS_THEO_PHIEN);
				played.accept(m);
				s.send(m);
			}
		}
		case Cmd.JOIN_BAU_CUA -> {
			s.bcRoom = in.readInt();
			Round r = bauCua[s.bcRoom == 2 ? 1 : 0];
			Out info = new Out(Cmd.BAU_CUA_BET_INFO);
			for (int chip : BC_CHIPS) {
				info.i(chip);
			}
			s.send(info.i(CHIP_RATE));
			Out m = new Out(Cmd.JOIN_BAU_CUA).b(s.bcRoom).z(r.betting).i(r.left());
			for (int d = 0; d < 6; d++) {
				m.l(r.of(a)[d]).l(r.total(d));
			}
			s.send(m);
			s.send(bcBoard(r));
		}
		case Cmd.EXIT_BAU_CUA -> {
			s.bcRoom = 0;
			s.send(new Out(Cmd.EXIT_BAU_CUA));
		}
		case Cmd.BAU_CUA_CUOC -> {
			Round r = bauCua[s.bcRoom == 2 ? 1 : 0];
			long[] add = new long[6];
			long sum = 0;
			for (int d = 0; d < 6; d++) {
				add[d] = Math.max(0, in.readLong());
				sum += add[d];
			}
			if (!r.betting || s.bcRoom == 0) {
				server.notice(s, "Đã hết thời gian đặt cược, xin chờ ván sau!");
			} else if (sum <= 0 || sum > a.money(r.room)) {
				server.notice(s, sum <= 0 ? "Bạn chưa đặt cửa nào!" : "Bạn không đủ tiền để đặt cược!");
			} else {
				long[] mine = r.mine(a);
				Out m = new Out(Cmd.BAU_CUA_CUOC).u(a.nick);
				for (int d = 0; d < 6; d++) {
					mine[d] += add[d];
					m.l(mine[d]).l(r.total(d));
				}
				a.add(r.room, -sum);
				r.send(m);
				s.send(new Out(Cmd.BAU_CUA_UPDATE_MONEY).b(r.room).l(a.money(r.room)));
			}
		}
		case Cmd.BAU_CUA_HISTORY -> s.send(history(Cmd.BAU_CUA_HISTORY, a, "bc" + in.readInt()));
		case Cmd.JOIN_POKER_MINI -> {
			s.pmRoom = in.readInt();
			Out odds = new Out(Cmd.POKER_MINI_BET_ODDS);
			for (long stake : PM_STAKES) {
				odds.i((int) stake);
			}
			odds.i(PM_PAYS.length);
			for (long stake : PM_STAKES) {
				for (int pay : PM_PAYS) {
					odds.i((int) stake * pay);
				}
			}
			s.send(odds.i(CHIP_RATE));
			s.send(new Out(Cmd.JOIN_POKER_MINI).i(s.pmRoom));
		}
		case Cmd.EXIT_POKER_MINI -> s.send(new Out(Cmd.EXIT_POKER_MINI));
		case Cmd.START_POKER_MINI -> pokerMini(s, in.readInt());
		case Cmd.POKER_MINI_HISTORY -> s.send(history(Cmd.POKER_MINI_HISTORY, a, "pm" + in.readInt()));
		case Cmd.XENG_JOIN, Cmd.XENG_EXIT -> s.send(new Out(command));
		case Cmd.XENG_DAT_CUOC -> {
			long[] doors = new long[9];
			long sum = 0;
			for (int n = in.readByte(); n > 0; n--) {
				int door = in.readByte();
				long money = Math.max(0, in.readLong());
				doors[door] += money;
				sum += money;
			}
			if (sum <= 0 || sum > a.money(s.room)) {
				server.notice(s, sum <= 0 ? "Bạn chưa đặt cửa nào!" : "Bạn vui lòng nạp thêm xu để cược");
			} else {
				s.xengDoors = doors;
				s.send(new Out(Cmd.XENG_DAT_CUOC));
			}
		}
		case Cmd.XENG_QUAY -> {
			long[] doors = s.xengDoors;
			s.xengDoors = null;
			long sum = 0;
			for (long d : doors == null ? new long[0] : doors) {
				sum += d;
			}
			if (doors != null && sum <= a.money(s.room)) {
				int code = XENG_CODES[server.random.nextInt(XENG_CODES.length)];
				long win = code == 9 ? 0 : doors[code % 10] * (code < 10 ? XENG_PAYS[code] : 2);
				a.add(s.room, win - sum);
				s.send(new Out(Cmd.XENG_GAME_OVER).i(code).i(0).i(0).l(win));
				s.send(new Out(Cmd.XENG_UPDATE_MONEY).b(s.room).l(a.money(s.room)));
			}
		}
		default -> {
			return false;
		}
		}
		return true;
	}

	/** A mini-game history as its dialog reads it: the count, then the rows newest first. */
	private static Out history(byte command, Account a, String key) {
		ArrayList<Consumer<Out>> rows = a.history(key);
		Out m = command == Cmd.TAI_XIU_INFO ? new Out(command).s(rows.size()) : new Out(command).i(rows.size());
		rows.forEach(row -> row.accept(m));
		return m;
	}

	private void txOpen(Round r) {
		r.phien++;
		r.bets.clear();
		r.rows.clear();
		r.betting = true;
		r.send(new Out(Cmd.TAI_XIU_AUTO_START).b(TX_BET).i(r.phien));
		r.at(TX_BET, () -> txClose(r));
	}

	private void txClose(Round r) {
		r.betting = false;
		int[] d = { 1 + server.random.nextInt(6), 1 + server.random.nextInt(6), 1 + server.random.nextInt(6) };
		int side = d[0] + d[1] + d[2] >= 11 ? 1 : 2, phien = r.phien;
		long tai = r.total(1), xiu = r.total(2);
		r.send(new Out(Cmd.TAI_XIU_GAME_OVER).i(0).i(d[0]).i(d[1]).i(d[2]).i(side).i(phien).l(tai).l(xiu));
		String time = GameServer.now();
		// The larger side's excess is refunded, the latest bets first (rules in GroupHuongDanTaiXiu).
		ArrayList<Bet> rows = new ArrayList<>(r.rows);
		long[] excess = { 0, Math.max(0, tai - xiu), Math.max(0, xiu - tai) }, back = new long[rows.size()];
		HashMap<Account, Long> refunds = new HashMap<>();
		for (int i = rows.size() - 1; i >= 0; i--) {
			Bet b = rows.get(i);
			back[i] = Math.min(b.money(), excess[b.side()]);
			excess[b.side()] -= back[i];
			refunds.merge(b.a(), back[i], Long::sum);
		}
		for (Map.Entry<Account, long[]> e : r.bets.entrySet()) {
			Account a = e.getKey();
			int mySide = e.getValue()[1] > 0 ? 1 : 2;
			long bet = e.getValue()[mySide];
			if (bet == 0) {
				continue;
			}
			long refund = refunds.get(a), kept = bet - refund;
			// A winner gets twice the matched stake less a 5% fee on it.
			long won = mySide == side ? 2 * kept - kept * 5 / 100 : 0;
			a.add(r.room, refund + won);
			a.addHistory("tx" + r.room, m -> m.u(time).b(mySide).b(d[0] + d[1] + d[2]).l(bet).l(refund).l(won));
			server.send(a, new Out(Cmd.TAI_XIU_UPDATE_MONEY).b(r.room).l(a.money(r.room)));
			server.send(a, history(Cmd.TAI_XIU_INFO, a, "tx" + r.room));
		}
		r.played.put(phien, m -> {
			m.b(d[0]).b(d[1]).b(d[2]).u(time).l(tai).l(Math.max(0, tai - xiu)).l(xiu).l(Math.max(0, xiu - tai));
			for (int s = 1; s <= 2; s++) {
				final int sideRows = s;
				m.i((int) rows.stream().filter(b -> b.side() == sideRows).count());
				for (int i = 0; i < rows.size(); i++) {
					if (rows.get(i).side() == s) {
						m.u(rows.get(i).time()).u(rows.get(i).name()).l(rows.get(i).money()).l(back[i]);
					}
				}
			}
		});
		r.played.remove(phien - 50);
		r.results.add(new int[] { side, phien });
		if (r.results.size() > 12) {
			r.results.remove(0);
		}
		r.send(new Out(Cmd.TAI_XIU_TIME_START).b(TX_WAIT));
		r.at(TX_WAIT, () -> txOpen(r));
	}

	private Out bcBoard(Round r) {
		Out m = new Out(Cmd.BAU_CUA_HISTORY_ALL).i(r.results.size());
		r.results.forEach(x -> m.i(x[0]).i(x[1]).i(x[2]));
		return m;
	}

	private void bcOpen(Round r) {
		r.bets.clear();
		r.betting = true;
		r.send(new Out(Cmd.BAU_CUA_START).b(BC_BET));
		r.at(BC_BET, () -> bcClose(r));
	}

	private void bcClose(Round r) {
		r.betting = false;
		int[] d = { server.random.nextInt(6), server.random.nextInt(6), server.random.nextInt(6) };
		int[] count = new int[6];
		for (int x : d) {
			count[x]++;
		}
		int most = count[d[1]] > count[d[0]] ? d[1] : d[0];
		r.send(new Out(Cmd.BAU_CUA_GAME_OVER).i(d[0]).i(d[1]).i(d[2]).i(most).i(count[most]));
		String time = GameServer.now();
		for (Map.Entry<Account, long[]> e : r.bets.entrySet()) {
			Account a = e.getKey();
			long paid = 0, back = 0;
			for (int door = 0; door < 6; door++) {
				paid += e.getValue()[door];
				back += count[door] > 0 ? e.getValue()[door] * (1 + count[door]) : 0;
			}
			final long bet = paid, earn = back - paid;
			a.add(r.room, back);
			a.addHistory("bc" + r.room, m -> m.u(time).l(bet).l(earn).i(d[0]).i(d[1]).i(d[2]));
			server.send(a, new Out(Cmd.BAU_CUA_UPDATE_MONEY).b(r.room).l(a.money(r.room)));
		}
		r.results.add(d);
		if (r.results.size() > 20) {
			r.results.remove(0);
		}
		r.send(bcBoard(r));
		r.send(new Out(Cmd.BAU_CUA_WAIT_START).b(BC_WAIT));
		r.at(BC_WAIT, () -> bcOpen(r));
	}

	private void pokerMini(Session s, int betType) {
		Account a = s.acc;
		int room = s.pmRoom == 2 ? 2 : 1;
		long stake = PM_STAKES[Math.max(1, Math.min(3, betType)) - 1] * (room == 2 ? 1 : CHIP_RATE);
		if (stake > a.money(room)) {
			server.notice(s, "Bạn không đủ tiền để quay!");
			return;
		}
		ArrayList<Integer> deck = new ArrayList<>();
		for (int c = 0; c < 52; c++) {
			deck.add(c);
		}
		int[] cards = new int[5];
		for (int i = 0; i < 5; i++) {
			cards[i] = deck.remove(server.random.nextInt(deck.size()));
		}
		int type = pokerHand(cards);
		long win = stake * PM_PAYS[type];
		a.add(room, win - stake);
		String time = GameServer.now();
		a.addHistory("pm" + room, m -> {
			m.u(time).i((int) stake).l(win - stake).i(5);
			for (int c : cards) {
				m.i(c);
			}
		});
		s.send(new Out(Cmd.UPDATE_MONEY_POKER_MINI).b(room).l(a.money(room)));
		Out m = new Out(Cmd.GAME_OVER_POKER_MINI).i(type).i(5);
		for (int c : cards) {
			m.i(c);
		}
		s.send(m);
	}

	/** 0 high card .. 9 royal flush; a card is suit * 13 + rank, rank 0 the ace. */
	static int pokerHand(int[] cards) {
		int[] count = new int[14];
		boolean flush = true;
		for (int c : cards) {
			count[c % 13 == 0 ? 13 : c % 13]++;
			flush &= c / 13 == cards[0] / 13;
		}
		int pairs = 0, most = 0, run = 0, high = 0;
		boolean straight = false;
		for (int v = 1; v <= 13; v++) {
			pairs += count[v] == 2 ? 1 : 0;
			most = Math.max(most, count[v]);
			run = count[v] == 1 ? run + 1 : 0;
			straight |= run == 5;
			high = run == 5 ? v : high;
		}
		straight |= count[13] == 1 && count[1] == 1 && count[2] == 1 && count[3] == 1 && count[4] == 1;
		return straight && flush ? (high == 13 ? 9 : 8) : most == 4 ? 7 : most == 3 && pairs == 1 ? 6 : flush ? 5
				: straight ? 4 : most == 3 ? 3 : pairs == 2 ? 2 : pairs == 1 ? 1 : 0;
	}
}
