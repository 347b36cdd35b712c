package standin.server;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.sytalix.vn.network.Cmd;

/**
 * Stand-in for the game's real server, which is not rebuilt here. It listens on this machine (port
 * from system property game.port, default 7777), speaks the client's framing and answers each
 * request from a small in-memory state: accounts, rooms and tables (Tables), mini-game rounds and
 * spins (Minis). What the real server pushes on its own is typed on the console, one line each.
 */
public class GameServer {
	static final String[][] EVENTS = {
			{ "Khuyến mãi nạp thẻ", "Tặng thêm 20% Xu cho mỗi thẻ cào nạp trong tuần." },
			{ "Đua top Xu", "Ba người nhiều Xu nhất cuối tuần nhận thẻ cào 100.000đ." } };
	/** Rewards: type (1 scratch card, 2 item), name, telco, price in Xu, description. */
	static final String[][] GIFTS = {
			{ "1", "Thẻ Viettel 10.000đ", "Viettel", "12000", "Thẻ cào mệnh giá 10.000đ" },
			{ "1", "Thẻ Mobifone 50.000đ", "Mobifone", "60000", "Thẻ cào mệnh giá 50.000đ" },
			{ "1", "Thẻ Vinaphone 100.000đ", "Vinaphone", "120000", "Thẻ cào mệnh giá 100.000đ" },
			{ "2", "Áo thun", "", "300000", "Áo thun in logo game" } };
	final long[] giftStock = { 50, 20, 10, 5 };
	static final int[] CARD_VALUES = { 10000, 20000, 50000, 100000, 200000, 500000 };

	final Random random = new Random();
	final ArrayList<Session> sessions = new ArrayList<>();
	/** By login key: the username, "fb:" + token or "guest:" + device id. */
	final LinkedHashMap<String, Account> accounts = new LinkedHashMap<>();
	final Tables tables = new Tables(this);
	final Minis minis = new Minis(this);
	private ScheduledExecutorService timer;
	private ServerSocket serverSocket;
	private int nextMail = 1;

	public static void main(String[] args) throws IOException {
		GameServer server = new GameServer();
		System.out.println("Stand-in game server on port " + server.start(Integer.getInteger("game.port", 7777))
				+ ". Console: who | notice <nick|all> <text> | gift <nick> <money> [xu|chip] | vip <nick> <1-5>"
				+ " | update <0|1> <link> <text> | kick <nick> | disconnect <nick> | active <nick>");
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = console.readLine()) != null;) {
			System.out.println(server.command(line.trim()));
		}
	}

	/** Opens the port on the loopback address and returns it (0 picks a free one). */
	public int start(int port) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		timer = Executors.newSingleThreadScheduledExecutor();
		minis.start();
		new Thread(this::accept, "GameServer").start();
		return serverSocket.getLocalPort();
	}

	public void stop() throws IOException {
		serverSocket.close();
		timer.shutdownNow();
		synchronized (this) {
			for (Session s : sessions) {
				s.close();
			}
		}
	}

	private void accept() {
		try {
			while (true) {
				Socket socket = serverSocket.accept();
				Session s = new Session(this, socket);
				synchronized (this) {
					sessions.add(s);
				}
				new Thread(s, "GameServer client").start();
			}
		} catch (IOException e) {
			// stopped
		}
	}

	/** Runs a task on the server's timer, under the same lock as the requests. */
	ScheduledFuture<?> later(int seconds, Runnable task) {
		return timer.schedule(() -> {
			synchronized (this) {
				task.run();
			}
		}, seconds, TimeUnit.SECONDS);
	}

	static String now() {
		return new SimpleDateFormat("HH:mm:ss dd/MM/yyyy").format(new Date());
	}

	Session online(String nick) {
		for (Session s : sessions) {
			if (s.acc != null && s.acc.nick.equalsIgnoreCase(nick)) {
				return s;
			}
		}
		return null;
	}

	void send(Account a, Out m) {
		for (Session s : sessions) {
			if (s.acc == a) {
				s.send(m);
			}
		}
	}

	void notice(Session s, String text) {
		s.send(new Out(Cmd.MESSAGE_SERVER).u(text));
	}

	/** The new balances after any change the client does not follow by itself. */
	void money(Account a) {
		send(a, new Out(Cmd.UPDATE_MONEY_MESSAGE).u("").i(0).l(a.xu).l(a.chip));
	}

	void mail(Account a, String from, String content) {
		a.mails.add(0, new Account.Mail(nextMail++, from, now(), content));
		send(a, a.inbox());
		send(a, new Out(Cmd.UNREAD_MESSAGE).i(a.unread()));
	}

	synchronized void gone(Session s) {
		tables.leave(s);
		sessions.remove(s);
	}

	synchronized void handle(Session s, byte command, DataInputStream in) throws IOException {
		switch (command) {
		case Cmd.LOGIN -> login(s, in.readUTF(), in.readUTF(), in.readByte(), in.readUTF());
		case Cmd.LOGIN_GUEST -> {
			String key = "guest:" + in.readUTF();
			if (!accounts.containsKey(key)) {
				create(key, "khach" + (accounts.size() + 1001), "");
			}
			loggedIn(s, accounts.get(key));
		}
		case Cmd.REGISTER -> register(s, in.readUTF(), in.readUTF(), in.readUTF(), in.readBoolean());
		case Cmd.GET_PHONE_CSKH -> s.send(new Out(Cmd.GET_PHONE_CSKH)
				.u("19000000,0900 000 001,doithuong@localhost,naptien@localhost,https://localhost/fanpage,0")
				.u("https://localhost/games").z(true).u("https://localhost/dieu-khoan"));
		case Cmd.GET_PASS -> {
			Account a = accounts.get(in.readUTF());
			if (a == null) {
				notice(s, "Tài khoản không tồn tại!");
			} else {
				s.send(new Out(Cmd.GET_PASS).u("MK " + a.nick).u("8085"));
			}
		}
		case Cmd.LOGIN_FIRST -> profile(s, s.acc != null ? s.acc : s.pending, in.readUTF(), in.readUTF(), in.readByte(), in.readUTF(),
				in.readInt());
		default -> {
			if (s.acc != null) {
				account(s, command, in);
			}
		}
		}
	}

	/** The first-login profile; an account still without one is logged in once it is given. */
	private void profile(Session s, Account a, String phone, String name, byte gender, String email, int avatar) {
		if (a == null || nameTaken(a, name)) {
			s.send(new Out(Cmd.LOGIN_FIRST).b(-1));
			return;
		}
		a.phone = phone;
		a.displayname = name;
		a.gender = gender;
		a.email = email;
		a.avatar = avatar;
		s.send(new Out(Cmd.LOGIN_FIRST).b(1).i(avatar).u(name).b(gender).u(phone));
		if (s.acc == null) {
			loggedIn(s, a);
		}
	}

	private void account(Session s, byte command, DataInputStream in) throws IOException {
		Account a = s.acc;
		switch (command) {
		case Cmd.CHANGE_NAME -> {
			String name = in.readUTF().trim();
			if (name.isEmpty() || nameTaken(a, name)) {
				s.send(new Out(Cmd.CHANGE_NAME).b(0).u("Tên hiển thị đã có người dùng hoặc không hợp lệ!"));
			} else {
				a.displayname = name;
				s.send(new Out(Cmd.CHANGE_NAME).b(1).u("Đổi tên thành công!").u(name));
			}
		}
		case Cmd.UPDATE_AVATAR -> {
			a.avatar = in.readInt();
			s.send(new Out(Cmd.UPDATE_AVATAR).b(1).u("Đổi avatar thành công!"));
		}
		case Cmd.SEND_FIREBASE_ID -> in.readUTF();
		case Cmd.INFO_SMS -> s.send(new Out(Cmd.INFO_SMS).b(1).u("10.000đ").u("NAP10 " + a.nick).s(8698)
				.u("15.000đ").u("NAP15 " + a.nick).s(8798).u("").i(0));
		case Cmd.SMS_9029 -> {
			Out m = new Out(Cmd.SMS_9029);
			for (int telco = 0; telco < 3; telco++) {
				m.b(3);
				for (int k = 1; k <= 3; k++) {
					m.u("" + k * 10000).u("NAP" + k * 10 + " " + a.nick).s(9029).l(k * 8000L);
				}
			}
			s.send(m);
		}
		case Cmd.UPDATE_VERSION_NEW -> s.send(new Out(Cmd.UPDATE_VERSION_NEW).u("https://localhost/game/platform" + in.readByte()));
		case Cmd.TOP_GAME -> top(s);
		case Cmd.INFO_GIFT -> {
			Out m = new Out(Cmd.INFO_GIFT).i(GIFTS.length);
			for (int i = 0; i < GIFTS.length; i++) {
				String[] g = GIFTS[i];
				m.i(i + 1).i(Integer.parseInt(g[0])).u(g[1]).l(Long.parseLong(g[3])).u(g[2]).l(Long.parseLong(g[3]))
						.l(giftStock[i]).u(g[4]).u("");
			}
			s.send(m.u("Đổi Xu lấy thẻ cào hoặc vật phẩm. Thẻ được gửi vào hòm thư trong 24 giờ."));
		}
		case Cmd.SEND_GIFT -> sendGift(s, in.readInt() - 1);
		case Cmd.XU_TO_NICK -> transfer(s, in.readLong(), in.readLong());
		case Cmd.READ_MESSAGE, Cmd.DEL_MESSAGE -> {
			int id = in.readInt();
			a.mails.removeIf(m -> m.id == id && command == Cmd.DEL_MESSAGE);
			a.mails.forEach(m -> m.read |= m.id == id);
			s.send(new Out(command));
		}
		case Cmd.GOP_Y -> {
			System.out.println("Góp ý từ " + a.nick + ": " + in.readUTF());
			notice(s, "Cảm ơn bạn đã góp ý!");
		}
		case Cmd.NAP_THE -> {
			in.readUTF();
			short type = in.readShort();
			String code = in.readUTF(), serial = in.readUTF();
			notice(s, "Thẻ " + serial + " đang chờ xử lý.");
			later(3, () -> mail(a, "Hệ thống", "Thẻ cào mã " + code + " (loại " + type + ") không hợp lệ hoặc đã được sử dụng."));
		}
		default -> {
			if (!tables.handle(s, command, in) && !minis.handle(s, command, in)) {
				System.out.println("Không rõ lệnh " + command + " từ " + a.nick);
			}
		}
		}
	}

	private Account create(String key, String nick, String pass) {
		Account a = new Account(100000 + accounts.size(), nick, pass);
		accounts.put(key, a);
		a.mails.add(new Account.Mail(nextMail++, "Hệ thống", now(), "Chào mừng " + nick + " đến với game! Bạn được tặng "
				+ a.xu + " Xu và " + a.chip + " Chip."));
		return a;
	}

	private boolean nameTaken(Account me, String name) {
		for (Account a : accounts.values()) {
			if (a != me && (a.displayname.equalsIgnoreCase(name) || a.nick.equalsIgnoreCase(name))) {
				return true;
			}
		}
		return false;
	}

	private void login(Session s, String user, String pass, byte type, String token) {
		Account a = type == 2 ? accounts.get("fb:" + token) : accounts.get(user);
		if (type == 2 && a == null) {
			a = create("fb:" + token, "fb" + (accounts.size() + 1001), "");
		}
		if (a == null || type != 2 && !a.pass.equals(pass)) {
			s.send(new Out(Cmd.LOGIN_FAIL).i(0).u("Tài khoản hoặc mật khẩu không đúng"));
		} else {
			loggedIn(s, a);
		}
	}

	private void register(Session s, String user, String pass, String imei, boolean confirmed) {
		String other = null;
		for (Account a : accounts.values()) {
			other = !imei.isEmpty() && a.imei.equals(imei) ? a.nick : other;
		}
		if (user.length() < 6 || pass.isEmpty()) {
			s.send(new Out(Cmd.REG_FAIL).u("Tên đăng nhập phải lớn hơn 5 ký tự và có mật khẩu!"));
		} else if (accounts.containsKey(user) || nameTaken(null, user)) {
			s.send(new Out(Cmd.REG_FAIL).u("Tên đăng nhập " + user + " đã có người dùng!"));
		} else if (other != null && !confirmed) {
			s.send(new Out(Cmd.REG_WARNING).u("Thiết bị này đã đăng ký tài khoản " + other + ". Bạn vẫn muốn tạo thêm tài khoản?"));
		} else {
			create(user, user, pass).imei = imei;
			s.send(new Out(Cmd.REG_SUCCESS));
		}
	}

	private void loggedIn(Session s, Account a) {
		if (a.displayname.isEmpty()) {
			tables.leave(s);
			s.acc = null;
			s.pending = a;
			s.send(new Out(Cmd.LOGIN_FAIL).i(2).u("Bạn cần cập nhật thông tin cá nhân"));
			return;
		}
		Session old = online(a.nick);
		if (old != null && old != s) {
			old.close();
		}
		s.acc = a;
		s.room = 2;
		a.lastLogin = now();
		s.send(new Out(Cmd.UNREAD_MESSAGE).i(a.unread()));
		s.send(a.inbox());
		Out events = new Out(Cmd.LIST_EVENT).i(EVENTS.length);
		for (int i = 0; i < EVENTS.length; i++) {
			events.i(i + 1).u(EVENTS[i][0]).u(EVENTS[i][1]).z(false);
		}
		s.send(events);
		Out bets = new Out(Cmd.LIST_BET_MONEY);
		for (long[] room : new long[][] { Tables.BETS_XU, Tables.BETS_CHIP }) {
			bets.s(room.length);
			for (long bet : room) {
				bets.l(bet);
			}
		}
		s.send(bets);
		Out rates = new Out(Cmd.RATE_SCRATCH_CARD).i(CARD_VALUES.length);
		for (int v : CARD_VALUES) {
			rates.i(v).i(v);
		}
		s.send(rates.i(8000).i(12000).i(10).i(10).i(0));
		// Each product: its id, the price in whole dollars (the client writes " USD" after it), the Xu.
		Out products = new Out(Cmd.LIST_PRODUCT).i(4);
		for (int k = 1; k <= 4; k++) {
			products.u("qkgameinapp" + k).i(k).i(k * 20000);
		}
		s.send(products);
		Out gifts = new Out(Cmd.HISTORY_GET_GIFT).i(a.gifts.size());
		a.gifts.forEach(g -> gifts.u(g[0]).u(g[1]).u(g[2]));
		s.send(gifts.u(""));
		s.send(a.profile(rank(a)));
		s.send(new Out(Cmd.LOGIN_SUCCESS).u("https://localhost/forum").u("MK").u("8085").b(1));
		s.send(new Out(Cmd.ALERT_LINK).u("Chào mừng " + a.name() + "! Đang có " + sessions.size() + " người chơi trực tuyến."));
	}

	private long rank(Account me) {
		long rank = 1;
		for (Account a : accounts.values()) {
			rank += a.xu > me.xu ? 1 : 0;
		}
		return rank;
	}

	private void top(Session s) {
		Out m = new Out(Cmd.TOP_GAME);
		for (int room = 2; room > 0; room--) {
			final int r = room;
			ArrayList<Account> list = new ArrayList<>(accounts.values());
			list.sort((x, y) -> Long.compare(y.money(r), x.money(r)));
			m.b(Math.min(10, list.size()));
			for (Account a : list.subList(0, Math.min(10, list.size()))) {
				m.u(a.name()).i(a.avatar).l(a.money(r));
			}
		}
		s.send(m);
		// The client asks for the top list once, on login success. The activation notice, SMS and number
		// follow it, so that the client's first top still opens the mailbox; empty once activated (the
		// profile then reads "Đã kích hoạt").
		Account a = s.acc;
		s.send(a.active ? new Out(Cmd.ACTIVE).u("").u("").u("") : new Out(Cmd.ACTIVE)
				.u("Tài khoản chưa kích hoạt. Soạn KH " + a.nick + " gửi 8085 để kích hoạt?").u("KH " + a.nick).u("8085"));
	}

	private void sendGift(Session s, int i) {
		Account a = s.acc;
		long price = i >= 0 && i < GIFTS.length ? Long.parseLong(GIFTS[i][3]) : 0;
		if (price == 0) {
			notice(s, "Phần thưởng không tồn tại!");
		} else if (giftStock[i] <= 0) {
			notice(s, "Phần thưởng này đã hết!");
		} else if (a.xu < price) {
			notice(s, "Bạn không đủ Xu để đổi " + GIFTS[i][1] + "!");
		} else {
			a.xu -= price;
			giftStock[i]--;
			String[] row = { GIFTS[i][1], "Đang xử lý", now() };
			a.gifts.add(row);
			s.send(new Out(Cmd.HISTORY_GET_GIFT).i(1).u(row[0]).u(row[1]).u(row[2]).u(GIFTS[i][1]));
			money(a);
			notice(s, "Đổi thưởng thành công " + GIFTS[i][1] + ". Phần thưởng sẽ được gửi vào hòm thư.");
		}
	}

	private void transfer(Session s, long userId, long xu) {
		Account to = null;
		for (Account a : accounts.values()) {
			to = a.userId == userId ? a : to;
		}
		if (to == null || to == s.acc) {
			s.send(new Out(Cmd.XU_TO_NICK).b(0).u("Không tìm thấy UserID " + userId + "!"));
		} else if (xu <= 0 || xu > s.acc.xu) {
			s.send(new Out(Cmd.XU_TO_NICK).b(0).u("Số Xu chuyển không hợp lệ!"));
		} else {
			s.acc.xu -= xu;
			to.xu += xu;
			s.acc.transfers++;
			s.send(new Out(Cmd.XU_TO_NICK).b(1).l(-xu).u("Bạn đã chuyển " + xu + " Xu cho " + to.name() + "."));
			send(to, new Out(Cmd.XU_TO_NICK).b(1).l(xu).u("Bạn nhận được " + xu + " Xu từ " + s.acc.name() + "."));
			mail(to, s.acc.name(), "Bạn nhận được " + xu + " Xu từ " + s.acc.name() + " (UserID " + s.acc.userId + ").");
		}
	}

	/** One console line: what the real server would push on its own. */
	public synchronized String command(String line) {
		String[] w = line.split("\\s+", 4);
		Session s = w.length > 1 ? online(w[1]) : null;
		try {
			switch (w[0]) {
			case "who" -> {
				StringBuilder list = new StringBuilder();
				sessions.forEach(x -> list.append(x.acc == null ? "" : x.acc.nick + " "));
				return "online: " + list;
			}
			case "notice" -> {
				String text = line.split("\\s+", 3)[2];
				for (Session x : sessions) {
					if (x.acc != null && (x == s || w[1].equals("all"))) {
						notice(x, text);
					}
				}
				return "sent";
			}
			case "update" -> {
				for (Session x : sessions) {
					x.send(new Out(Cmd.UPDATE_VERSION_FORCE).b(Integer.parseInt(w[1])).u(w[2]).u(w[3]));
				}
				return "sent";
			}
			}
			if (s == null) {
				return "usage: who | notice <nick|all> <text> | gift <nick> <money> [xu|chip] | vip <nick> <1-5>"
						+ " | update <0|1> <link> <text> | kick <nick> | disconnect <nick> | active <nick> (nick must be online)";
			}
			switch (w[0]) {
			case "gift" -> {
				int room = w.length > 3 && w[3].equals("chip") ? 1 : 2;
				s.acc.add(room, Long.parseLong(w[2]));
				s.send(new Out(Cmd.MONEY_FREE).l(Long.parseLong(w[2])).b(room));
			}
			case "vip" -> {
				s.acc.vip = Byte.parseByte(w[2]);
				s.send(new Out(Cmd.VIP_LEVEL_UP).b(s.acc.vip));
			}
			case "kick" -> {
				tables.leave(s);
				s.send(new Out(Cmd.KICK_OK));
			}
			case "active" -> {
				s.acc.active = true;
				notice(s, "Tài khoản " + s.acc.nick + " đã kích hoạt. Cảm ơn bạn đã nạp tiền kích hoạt tài khoản!");
			}
			case "disconnect" -> s.close();
			default -> {
				return "unknown command " + w[0];
			}
			}
			return "done";
		} catch (RuntimeException e) {
			return "bad command: " + e;
		}
	}
}
