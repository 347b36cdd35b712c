package standin.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import com.sytalix.vn.network.Cmd;

/**
 * Part of the stand-in for the game's real server: the rooms and tables of the card games and
 * Xóc Đĩa. Hands are dealt from a shuffled deck, each player has one turn, then the hands are
 * compared and the losers pay the table's bet to the winner. Xóc Đĩa tables run timed rounds.
 */
class Tables {
	static final long[] BETS_XU = { 100, 500, 1000, 5000, 10000, 50000 };
	static final long[] BETS_CHIP = { 1000, 5000, 10000, 50000, 100000, 500000 };
	/** Cards dealt per game id (Phỏm's first player gets one more). */
	static final int[] HAND = { 9, 13, 2, 13, 3, 3, 10, 0, 2, 0, 0, 13, 0, 19 };
	/** Xóc Đĩa doors: 0 Chẵn, 1 Lẻ, 2 Tứ chẵn (4 trắng), 3 Tứ lẻ (4 đỏ), 4 3 trắng 1 đỏ, 5 3 đỏ 1 trắng; pays as the help says. */
	static final int[] XD_PAYS = { 1, 1, 10, 10, 3, 3 };
	/** Seconds of a turn and of a Xóc Đĩa betting window; tests shorten them by the system properties. */
	static final String TURN = "standin.turn", BETTING = "standin.betting";

	static class Table {
		final short id;
		final int game, room;
		final long bet;
		final String pass;
		final Session[] seats;
		final ArrayList<Session> viewers = new ArrayList<>();
		String master = "";
		boolean playing, betting;
		final LinkedHashMap<Session, int[]> hands = new LinkedHashMap<>();
		final ArrayList<Session> order = new ArrayList<>();
		int turn;
		long pot;
		ScheduledFuture<?> task;
		final LinkedHashMap<Session, long[]> bets = new LinkedHashMap<>();
		final LinkedHashMap<Account, long[]> lastBets = new LinkedHashMap<>();
		final ArrayList<Integer> board = new ArrayList<>();

		Table(int id, int game, int room, long bet, int size, String pass) {
			this.id = (short) id;
			this.game = game;
			this.room = room;
			this.bet = bet;
			this.pass = pass;
			seats = new Session[size];
		}

		long need() {
			return bet * 15;
		}

		ArrayList<Session> seated() {
			ArrayList<Session> list = new ArrayList<>();
			for (Session s : seats) {
				if (s != null) {
					list.add(s);
				}
			}
			return list;
		}

		void send(Out m) {
			seated().forEach(s -> s.send(m));
			viewers.forEach(s -> s.send(m));
		}
	}

	private final GameServer server;
	private final ArrayList<Table> tables = new ArrayList<>();

	Tables(GameServer server) {
		this.server = server;
	}

	static int size(int game) {
		return game == 9 ? 9 : game == 11 ? 2 : game == 2 || game == 4 || game == 5 || game == 8 ? 5 : 4;
	}

	private ArrayList<Table> list(int game, int room) {
		ArrayList<Table> list = new ArrayList<>();
		for (Table t : tables) {
			if (t.game == game && t.room == room) {
				list.add(t);
			}
		}
		if (list.isEmpty() && game >= 0) {
			for (long bet : room == 2 ? BETS_XU : BETS_CHIP) {
				Table t = new Table(tables.size() + 1, game, room, bet, size(game), "");
				tables.add(t);
				list.add(t);
			}
		}
		return list;
	}

	private Out tableList(byte command, Session s) {
		ArrayList<Table> list = list(s.game, s.room);
		Out m = new Out(command).i(list.size());
		for (Table t : list) {
			m.s(t.id).b(t.playing ? 1 : 0).b(t.seated().size()).b(t.pass.isEmpty() ? 0 : 1).l(t.bet).l(t.need()).l(t.bet * 100)
					.b(t.seats.length);
		}
		return m.s(0);
	}

	private Out tableInfo(byte command, Table t) {
		Out m = new Out(command).s(t.id).b(t.seats.length).l(t.bet).u(t.master).b(t.seated().size());
		for (int pos = 0; pos < t.seats.length; pos++) {
			Session p = t.seats[pos];
			if (p != null) {
				m.u(p.nick()).u(p.acc.name()).u("").i(p.acc.avatar).b(pos).l(p.acc.money(t.room)).l(p.stake()).i(p.acc.vip).z(p.ready);
			}
		}
		return m.z(t.playing);
	}

	boolean handle(Session s, byte command, DataInputStream in) throws IOException {
		Table t = s.table;
		switch (command) {
		case Cmd.JOIN_GAME -> {
			s.game = in.readByte();
			Out m = new Out(Cmd.JOIN_GAME).b(s.game).b(2);
			for (int room = 1; room <= 2; room++) {
				int users = 0;
				for (Session x : server.sessions) {
					users += x.game == s.game && x.room == room ? 1 : 0;
				}
				long[] bets = room == 2 ? BETS_XU : BETS_CHIP;
				m.u(room == 2 ? "Phòng Xu" : "Phòng Chip").b(room).l(bets[0]).l(bets[0] * 15).s(users).b(room);
			}
			s.send(m.i(0));
		}
		case Cmd.JOIN_ROOM -> {
			s.room = in.readInt();
			s.send(new Out(Cmd.JOIN_ROOM).b(s.room));
			s.send(tableList(Cmd.LIST_TABLE, s));
		}
		case Cmd.UPDATE_ROOM -> s.send(tableList(Cmd.UPDATE_ROOM, s));
		case Cmd.EXIT_ROOM -> {
			s.game = -1;
			s.send(new Out(Cmd.EXIT_ROOM));
		}
		case Cmd.CREATE_TABLE -> {
			int game = in.readInt(), room = in.readInt();
			long bet = in.readLong();
			int size = in.readInt();
			in.readInt();
			String pass = in.readUTF();
			if (bet <= 0 || size < 2 || size > size(game) || s.acc.money(room) < bet * 15) {
				s.send(new Out(Cmd.CREATE_TABLE).b(0));
			} else {
				Table created = new Table(tables.size() + 1, game, room, bet, size, pass);
				tables.add(created);
				s.send(new Out(Cmd.CREATE_TABLE).b(1));
				join(s, created, pass, -1, Cmd.JOIN_TABLE_PLAY_SUCCESS, Cmd.JOIN_TABLE_PLAY_FAIL);
			}
		}
		case Cmd.JOIN_TABLE_PLAY, Cmd.JOIN_TABLE -> {
			in.readUTF();
			Table to = byId(in.readInt());
			String pass = in.readUTF();
			boolean play = command == Cmd.JOIN_TABLE_PLAY;
			join(s, to, pass, in.readLong(), play ? Cmd.JOIN_TABLE_PLAY_SUCCESS : Cmd.JOIN_TABLE_SUCCESS,
					play ? Cmd.JOIN_TABLE_PLAY_FAIL : Cmd.JOIN_TABLE_FAIL);
		}
		case Cmd.ACCEPT_INVITE -> {
			in.readByte();
			join(s, byId(in.readShort()), null, in.readLong(), Cmd.JOIN_TABLE_PLAY_SUCCESS, Cmd.JOIN_TABLE_PLAY_FAIL);
		}
		case Cmd.AUTO_JOIN_TABLE, Cmd.CHOI_NGAY -> {
			Table best = null;
			for (Table x : list(s.game < 0 ? 1 : s.game, s.room)) {
				int n = x.seated().size();
				if (x.pass.isEmpty() && n < x.seats.length && x.need() <= s.acc.money(x.room)
						&& (best == null || n > best.seated().size())) {
					best = x;
				}
			}
			join(s, best, "", -1, Cmd.JOIN_TABLE_PLAY_SUCCESS, Cmd.JOIN_TABLE_PLAY_FAIL);
		}
		case Cmd.JOIN_TABLE_FOR_VIEW -> {
			Table to = byId(in.readInt());
			String pass = in.readUTF();
			if (to == null || !to.pass.isEmpty() && !to.pass.equals(pass)) {
				s.send(new Out(Cmd.VIEW_FAIL));
			} else {
				leave(s);
				s.table = to;
				s.viewer = true;
				to.viewers.add(s);
				s.send(gameId(to));
				s.send(tableInfo(Cmd.JOIN_VIEW, to));
			}
		}
		case Cmd.EXIT_VIEW -> {
			leave(s);
			s.send(new Out(Cmd.EXIT_VIEW));
		}
		case Cmd.EXIT_TABLE -> leave(s);
		default -> {
			return t != null && !s.viewer && playing(s, t, command, in);
		}
		}
		return true;
	}

	private boolean playing(Session s, Table t, byte command, DataInputStream in) throws IOException {
		switch (command) {
		case Cmd.READY -> {
			if (s.acc.money(t.room) < t.need()) {
				s.send(new Out(Cmd.READY).s(-1));
			} else if (!t.playing) {
				s.ready = true;
				// The host counts as ready and is left out: a client told it is ready hides its own buttons.
				ArrayList<Session> others = t.seated();
				others.removeIf(p -> p.nick().equals(t.master));
				Out m = new Out(Cmd.READY).s(0).b(others.size());
				others.forEach(p -> m.u(p.nick()).z(p.ready));
				t.send(m);
			}
		}
		case Cmd.START_GAME -> {
			if (!t.master.equals(s.nick())) {
				s.send(new Out(Cmd.START_FAIL).u("Chỉ chủ bàn mới được bắt đầu!"));
			} else if (!t.playing) {
				start(t);
			}
		}
		case Cmd.CHAT -> t.send(new Out(Cmd.CHAT).u(s.nick()).u(in.readUTF()).z(false).u(s.acc.name()));
		case Cmd.LIST_INVITE -> {
			ArrayList<Session> free = new ArrayList<>();
			for (Session x : server.sessions) {
				if (x.acc != null && x.table == null && x.acc.money(t.room) >= t.need()) {
					free.add(x);
				}
			}
			Out m = new Out(Cmd.LIST_INVITE).s(free.size());
			free.forEach(x -> m.u(x.nick()).u(x.acc.name()).l(x.acc.money(t.room)));
			s.send(m);
		}
		case Cmd.INVITE -> {
			String nick = in.readUTF();
			Session to = server.online(nick);
			if (to == null || to.table != null) {
				s.send(new Out(Cmd.NOT_INVITE).u(nick));
			} else {
				to.send(new Out(Cmd.INVITE).u(s.nick()).u(s.acc.name()).b(t.game).s(t.id).l(t.bet).l(t.need())
						.l(t.bet * 100).b(t.room));
				s.send(new Out(Cmd.RESPONSE_INVITE_OK).u(nick));
			}
		}
		case Cmd.GET_MONEY -> bringMoney(s, t, in.readLong());
		case Cmd.MUA_LIENG -> bringMoney(s, t, t.need());
		case Cmd.XOC_DIA_DAT_CUOC -> {
			int door = in.readByte();
			long money = in.readLong();
			if (!placeBets(s, t, door, money)) {
				server.notice(s, t.betting ? "Bạn không đủ tiền để đặt cược!" : "Chưa đến lúc đặt cược!");
			} else {
				t.send(new Out(Cmd.XOC_DIA_DAT_CUOC).u(s.nick()).b(door).l(money).b(t.room));
			}
		}
		case Cmd.XOC_DIA_HUY_CUOC -> {
			long[] mine = t.betting ? t.bets.remove(s) : null;
			if (mine != null) {
				Out m = new Out(Cmd.XOC_DIA_HUY_CUOC).u(s.nick());
				doors(m, mine);
				for (long b : mine) {
					s.stake += b;
					s.acc.add(t.room, b);
				}
				t.send(m);
			}
		}
		case Cmd.XOC_DIA_DAT_GAP_DOI, Cmd.XOC_DIA_DAT_LAI -> {
			long[] again = command == Cmd.XOC_DIA_DAT_LAI ? t.lastBets.get(s.acc) : t.bets.get(s);
			again = again == null ? null : again.clone();
			if (again != null && placeBets(s, t, -1, again)) {
				t.send(doors(new Out(command).u(s.nick()), again));
			} else {
				server.notice(s, "Không đặt được cược!");
			}
		}
		default -> {
			return false;
		}
		}
		return true;
	}

	private Table byId(int id) {
		for (Table t : tables) {
			if (t.id == id) {
				return t;
			}
		}
		return null;
	}

	/** The game id and room as onGameID reads them after -99, so the client plays the table's game. */
	private Out gameId(Table t) {
		return new Out(Cmd.GAME_ID).b(-99).b(t.game).u("").b(t.room);
	}

	private void join(Session s, Table t, String pass, long money, byte ok, byte fail) {
		int pos = -1;
		for (int i = t == null ? -1 : t.seats.length - 1; i >= 0; i--) {
			pos = t.seats[i] == null || t.seats[i] == s ? i : pos;
		}
		String error = t == null ? "Không tìm thấy bàn phù hợp"
				: pass != null && !t.pass.isEmpty() && !t.pass.equals(pass) ? "Sai mật khẩu bàn"
				: pos < 0 ? "Bàn đã đủ người"
				: s.acc.money(t.room) < t.need() ? "Bạn cần ít nhất " + t.need() + (t.room == 2 ? " Xu" : " Chip") + " để vào bàn" : null;
		if (error != null) {
			s.send(new Out(fail).u(error));
			return;
		}
		if (s.table != t || s.viewer) {
			leave(s);
		}
		s.table = t;
		s.viewer = false;
		s.ready = false;
		s.stake = money > 0 ? money : s.acc.money(t.room);
		t.seats[pos] = s;
		if (t.master.isEmpty()) {
			t.master = s.nick();
		}
		s.send(gameId(t));
		s.send(tableInfo(ok, t));
		Out m = new Out(Cmd.USER_JOIN_TABLE).i(t.id).u(s.nick()).u(s.acc.name()).u("").i(s.acc.avatar).b(pos)
				.l(s.acc.money(t.room)).l(s.stake()).i(s.acc.vip);
		for (Session p : t.seated()) {
			if (p != s) {
				p.send(m);
			}
		}
		t.viewers.forEach(v -> v.send(m));
		if (t.game == 9) {
			Out levels = new Out(Cmd.XOC_DIA_CAC_MUC_CUOC).b(4);
			for (int k : new int[] { 1, 5, 10, 50 }) {
				levels.l(t.bet * k);
			}
			s.send(levels);
			s.send(board(t));
			if (t.task == null) {
				xocDia(t);
			}
		} else {
			autoStart(t);
		}
	}

	/** Leaves the table or stops watching; a player leaving a hand loses the bet to the pot. */
	void leave(Session s) {
		Table t = s.table;
		if (t == null) {
			return;
		}
		s.table = null;
		if (s.viewer) {
			t.viewers.remove(s);
			return;
		}
		for (int i = 0; i < t.seats.length; i++) {
			t.seats[i] = t.seats[i] == s ? null : t.seats[i];
		}
		long[] bets = t.bets.remove(s);
		for (int d = 0; bets != null && d < 6; d++) {
			s.acc.add(t.room, bets[d]);
		}
		if (t.hands.remove(s) != null) {
			long lost = Math.min(t.bet, s.acc.money(t.room));
			s.acc.add(t.room, -lost);
			s.acc.result(t.game, -lost);
			t.pot += lost;
		}
		if (t.master.equals(s.nick())) {
			t.master = t.seated().isEmpty() ? "" : t.seated().get(0).nick();
		}
		Out m = new Out(Cmd.EXIT_TABLE).i(t.id).u(t.master).u(s.nick());
		s.send(m);
		t.send(m);
		if (t.playing && t.hands.size() < 2) {
			finish(t);
		}
	}

	private void bringMoney(Session s, Table t, long money) {
		s.stake = Math.min(s.acc.money(t.room), s.stake() + money);
		t.send(new Out(Cmd.UPDATE_MONEY_TBL).b(1).u(s.nick()).l(s.stake()));
	}

	/** A player short of money at the table: top up when the account is short, else bring more (Liêng: buy). */
	private void askMoney(Session p, Table t) {
		p.send(p.acc.money(t.room) < t.need() ? new Out(Cmd.SYS_KICK)
				: t.game == 5 ? new Out(Cmd.MUA_LIENG).u("Tiền trên bàn sắp hết. Mua thêm " + t.need() + " để chơi tiếp?")
				: new Out(Cmd.GET_MONEY));
	}

	/** Games without a start button (all but Phỏm, TLMN, Sâm, TLMN solo) start on a countdown. */
	private void autoStart(Table t) {
		boolean master = t.game == 0 || t.game == 1 || t.game == 6 || t.game == 11;
		if (!master && !t.playing && t.task == null && t.seated().size() >= 2) {
			t.send(new Out(Cmd.TIME_AUTO_START).b(5));
			t.task = server.later(5, () -> {
				t.task = null;
				if (!t.playing && t.seated().size() >= 2) {
					start(t);
				}
			});
		}
	}

	private void start(Table t) {
		ArrayList<Session> players = new ArrayList<>();
		for (Session p : t.seated()) {
			if (p.stake() >= t.bet) {
				players.add(p);
			} else {
				askMoney(p, t);
			}
		}
		if (players.size() < 2) {
			t.send(new Out(Cmd.START_FAIL).u("Cần ít nhất 2 người đủ tiền cược để bắt đầu!"));
			return;
		}
		int master = Math.max(0, players.indexOf(server.online(t.master)));
		Collections.rotate(players, -master);
		ArrayList<Integer> deck = new ArrayList<>();
		for (int c = 0; c < 52; c++) {
			deck.add(c);
		}
		Collections.shuffle(deck, server.random);
		int per = Math.min(HAND[t.game], (52 - 1) / players.size());
		t.playing = true;
		t.hands.clear();
		t.order.clear();
		t.order.addAll(players);
		t.turn = 0;
		t.pot = 0;
		Out names = new Out(Cmd.START_FOR_VIEW).b(players.size());
		for (Session p : players) {
			int[] hand = new int[per + (t.game == 0 && t.hands.isEmpty() ? 1 : 0)];
			for (int i = 0; i < hand.length; i++) {
				hand[i] = deck.remove(deck.size() - 1);
			}
			t.hands.put(p, hand);
			names.u(p.nick());
		}
		for (Session p : players) {
			Out m = new Out(Cmd.START_SUCCESS).hand(t.hands.get(p)).b(players.size());
			players.forEach(x -> m.u(x.nick()));
			p.send(m);
		}
		names.b(per);
		for (Session p : t.seated()) {
			if (!t.hands.containsKey(p)) {
				p.send(names);
			}
		}
		t.viewers.forEach(v -> v.send(names));
		nextTurn(t);
	}

	private void nextTurn(Table t) {
		while (t.turn < t.order.size() && !t.hands.containsKey(t.order.get(t.turn))) {
			t.turn++;
		}
		if (t.turn == t.order.size()) {
			finish(t);
			return;
		}
		int turn = Integer.getInteger(TURN, 10);
		t.send(new Out(Cmd.SET_TURN).u(t.order.get(t.turn++).nick()).b(turn));
		t.task = server.later(turn, () -> nextTurn(t));
	}

	/** Ba Cây and Liêng: points mod 10; Phỏm: fewest points; the rest: the highest cards. */
	private static int score(int game, int[] hand) {
		int score = 0;
		for (int c : hand) {
			int r = c % 13;
			score += game == 4 || game == 5 ? (r < 9 ? r + 1 : 0) : game == 0 ? -(r + 1) : r;
		}
		return game == 4 || game == 5 ? score % 10 : score;
	}

	private void finish(Table t) {
		if (t.task != null) {
			t.task.cancel(false);
			t.task = null;
		}
		t.playing = false;
		ArrayList<Session> ranked = new ArrayList<>(t.hands.keySet());
		ranked.sort((a, b) -> Integer.compare(score(t.game, t.hands.get(b)), score(t.game, t.hands.get(a))));
		for (Session p : ranked) {
			t.send(new Out(Cmd.ALL_CARD_PLAYER_FINISH).u(p.nick()).hand(t.hands.get(p)));
		}
		long won = t.pot;
		Map<Session, Long> change = new LinkedHashMap<>();
		for (Session p : ranked.subList(Math.min(1, ranked.size()), ranked.size())) {
			long lost = Math.min(t.bet, p.stake());
			change.put(p, -lost);
			won += lost;
		}
		if (!ranked.isEmpty()) {
			change.put(ranked.get(0), won);
		}
		Out m = new Out(Cmd.FINISH_GAME).b(ranked.size());
		for (int i = 0; i < ranked.size(); i++) {
			Session p = ranked.get(i);
			long c = change.get(p);
			p.acc.add(t.room, c);
			p.stake += c;
			p.acc.result(t.game, c);
			m.u(p.nick()).b(Math.min(i + 1, 4)).l(c).l(p.stake());
			server.money(p.acc);
		}
		t.send(m);
		t.hands.clear();
		for (Session p : t.seated()) {
			p.ready = false;
			if (p.stake() < t.need()) {
				askMoney(p, t);
			}
		}
		autoStart(t);
	}

	// ---- Xóc Đĩa

	private Out board(Table t) {
		Out m = new Out(Cmd.XOC_DIA_LICH_SU).b(t.board.size());
		t.board.forEach(m::b);
		return m;
	}

	private static Out doors(Out m, long[] bets) {
		int n = 0;
		for (long b : bets) {
			n += b > 0 ? 1 : 0;
		}
		m.b(n);
		for (int d = 0; d < 6; d++) {
			if (bets[d] > 0) {
				m.b(d).l(bets[d]);
			}
		}
		return m;
	}

	/** One bet (door, money) or, with door -1, every door of money[]; only while betting is open. */
	private boolean placeBets(Session s, Table t, int door, long... money) {
		long total = 0;
		for (long v : money) {
			total += v;
		}
		if (!t.betting || total <= 0 || door > 5 || total > s.stake()) {
			return false;
		}
		long[] mine = t.bets.computeIfAbsent(s, k -> new long[6]);
		for (int d = 0; d < 6; d++) {
			mine[d] += door < 0 ? money[d] : d == door ? total : 0;
		}
		s.stake -= total;
		s.acc.add(t.room, -total);
		return true;
	}

	private void xocDia(Table t) {
		if (t.seated().isEmpty()) {
			t.task = null;
			return;
		}
		t.send(new Out(Cmd.XOC_DIA_BEGIN).b(3));
		t.task = server.later(3, () -> {
			t.betting = true;
			int betting = Integer.getInteger(BETTING, 20);
			t.send(new Out(Cmd.XOC_DIA_TIME_DAT_CUOC).b(betting));
			t.task = server.later(betting, () -> {
				t.betting = false;
				for (int d = 0; d < 6; d++) {
					long total = 0;
					for (long[] b : t.bets.values()) {
						total += b[d];
					}
					if (total > t.bet * 1000) {
						for (Map.Entry<Session, long[]> e : t.bets.entrySet()) {
							e.getKey().stake += e.getValue()[d];
							e.getKey().acc.add(t.room, e.getValue()[d]);
							e.getValue()[d] = 0;
						}
						t.send(new Out(Cmd.XOC_DIA_HUY_CUA_LAM_CAI).b(d).u("Nhà cái không nhận hết cửa này, tiền cược được trả lại."));
					}
				}
				t.send(new Out(Cmd.XOC_DIA_TIME_DUNG_CUOC).b(2));
				t.task = server.later(2, () -> xocDiaResult(t));
			});
		});
	}

	private void xocDiaResult(Table t) {
		int red = 0;
		for (int i = 0; i < 4; i++) {
			red += server.random.nextInt(2);
		}
		boolean[] win = { red % 2 == 0, red % 2 == 1, red == 0, red == 4, red == 1, red == 3 };
		t.send(new Out(Cmd.XOC_DIA_MO_BAT).b(5));
		Out m = new Out(Cmd.XOC_DIA_UPDATE_CUA).b(red);
		int n = 0;
		for (boolean w : win) {
			n += w ? 1 : 0;
		}
		m.b(n);
		for (int d = 0; d < 6; d++) {
			if (win[d]) {
				m.b(d);
			}
		}
		t.lastBets.clear();
		for (Map.Entry<Session, long[]> e : t.bets.entrySet()) {
			long paid = 0, back = 0;
			for (int d = 0; d < 6; d++) {
				paid += e.getValue()[d];
				back += win[d] ? e.getValue()[d] * (1 + XD_PAYS[d]) : 0;
			}
			e.getKey().stake += back;
			e.getKey().acc.add(t.room, back);
			e.getKey().acc.result(9, back - paid);
			t.lastBets.put(e.getKey().acc, e.getValue());
			server.money(e.getKey().acc);
		}
		t.bets.clear();
		m.b(t.seated().size());
		t.seated().forEach(p -> m.u(p.nick()).l(p.stake()));
		t.send(m);
		t.board.add(red);
		if (t.board.size() > 32) {
			t.board.remove(0);
		}
		t.send(board(t));
		t.task = server.later(5, () -> xocDia(t));
	}
}
