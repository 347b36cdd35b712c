/*
 * Builds the shared card table and turns server messages into seat, hand and table updates. A
 * subclass may pass its own seat count and coordinates and override createPlayer; every handler
 * finds a seat by nick through getPlayer and ignores nicks that are not seated. The own hand lives
 * in grHand and the cards in play in grTable, and both are emptied by resetCasino and startGame.
 * isPlaying, masterID and the seats' ready flags decide what showButtons reveals, so the join,
 * start and endGame paths each recompute it. act counts down notices shown by showNotice every
 * frame.
 */
package com.sytalix.vn.stagegame.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.actor.Card;
import com.sytalix.vn.actor.Chat;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.ABSUser;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.object.InfoWinTo;
import com.sytalix.vn.object.PlayerInfo;
import com.sytalix.vn.screens.MainScreen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * The card table every card game plays on: seats, the own hand, the cards on the table, chat,
 * and the hooks ListernerServer calls.
 */
public class CasinoStage extends GameStage {
    /**
     * Indexed by the server's rank minus one, so rank 1 gives the first label; ranks 4 and 5 share
     * the same text.
     */
    static String[] RANK = {"Nhất", "Nhì", "Ba", "Bét", "Bét"};
    /**
     * Seat 0 is always the own seat when players are placed through setPlayerInfo.
     */
    public ABSUser[] players;
    /**
     * Starts as the seat count, but readTable overwrites it with the table's user count, which is
     * the modulus used in setPlayerInfo.
     */
    public int nUsers;
    public Vector2[] positionPlayer;
    public Chat chat;
    public MyButton btn_sansang;
    public boolean isExit, isStart, isPlaying;
    /**
     * An empty string means no master; setMaster and showButtons compare it with the own nick.
     */
    public String masterID = "";
    protected MyButton btn_exit, btn_chat, btn_moichoi;
    protected Image background;
    protected Label lbl_tableName, lbl_notice, lbl_pot;
    protected Group grHand, grTable;
    protected int idTable;
    protected byte luatChoi;
    /**
     * The turn time handed to every seat by turnTo; setTurn replaces it with the value from each
     * turn message.
     */
    private int timeTurn = 20;
    private String txtNotice = "";
    /**
     * Seconds left on the current notice; 0 means act does nothing.
     */
    private float timeNotice;
    /**
     * True when the notice shows a countdown appended to its text.
     */
    private boolean isCount;

    public CasinoStage(MainScreen screen) {
        // Default five seats; index 0 at (20, 10), bottom left, is the own seat.
        this(screen, 5, new float[][]{{20, 10}, {840, 200}, {620, 345}, {240, 345}, {20, 200}});
    }

    /**
     * Actors are added in draw order: the background first so it stays behind, and chat after the
     * buttons so it covers them. disableAllBtnTable at the end hides the ready button until
     * showButtons decides.
     */
    protected CasinoStage(MainScreen screen, int nSeat, float[][] pos) {
        super(screen);
        background = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_ban"));
        background.setSize(960, 540);
        addActor(background);
        positionPlayer = new Vector2[nSeat];
        players = new ABSUser[nSeat];
        for (int i = 0; i < nSeat; i++) {
            positionPlayer[i] = new Vector2(pos[i][0], pos[i][1]);
            // createPlayer runs inside this constructor, before a subclass's own fields are
            // initialised, so an override must not rely on them.
            players[i] = createPlayer(i);
            players[i].setPosition(i);
            addActor(players[i]);
        }
        nUsers = nSeat;
        lbl_tableName = new Label("", ResourceManager.shared().lblFontNew20);
        lbl_tableName.setWidth(960);
        lbl_tableName.setAlignment(Align.center);
        lbl_tableName.setPosition(0, 540 - 35);
        addActor(lbl_tableName);
        lbl_pot = new Label("", ResourceManager.shared().lblFontNew20);
        lbl_pot.setColor(Color.YELLOW);
        lbl_pot.setWidth(960);
        lbl_pot.setAlignment(Align.center);
        lbl_pot.setPosition(0, 370);
        addActor(lbl_pot);
        grTable = new Group();
        // Table cards are drawn at 70% size, and addTableCards lays them out around x 0 of this
        // group, which sits at stage x 480.
        grTable.setScale(0.7f);
        grTable.setPosition(480, 230);
        addActor(grTable);
        grHand = new Group();
        grHand.setPosition(150, 10);
        addActor(grHand);
        lbl_notice = new Label("", ResourceManager.shared().lblFontNew24);
        lbl_notice.setColor(Color.YELLOW);
        lbl_notice.setWidth(960);
        lbl_notice.setAlignment(Align.center);
        lbl_notice.setPosition(0, 320);
        lbl_notice.setTouchable(Touchable.disabled);
        addActor(lbl_notice);
        chat = new Chat(screen.game);
        chat.setPosition(150, 10);
        addButton();
        addActor(chat);
        disableAllBtnTable();
    }

    protected ABSUser createPlayer(int i) {
        return new ABSUser(this);
    }

    public void addButton() {
        // Shows the wait dialog and leaves as a viewer or as a seated player depending on isView.
        btn_exit = new MyButton("btnQuayLai") {
            @Override
            public void precessClicked() {
                screen.dialogWaitting.onShow();
                if (BaseInfo.gI().isView) {
                    SendData.onOutView();
                } else {
                    SendData.onOutTable();
                }
            }
        };
        // Places the button's top edge 10 px below the top of the 540-high stage.
        btn_exit.setPosition(5, 540 - btn_exit.getHeight() - 10);
        addActor(btn_exit);
        btn_chat = new MyButton("Chat", "btn_default", -1, FontManager.getInstance().font_notoSans18) {
            @Override
            public void precessClicked() {
                chat.onShow();
            }
        };
        btn_chat.setPosition(955 - btn_chat.getWidth(), 540 - btn_chat.getHeight() - 5);
        addActor(btn_chat);
        btn_moichoi = new MyButton("Mời Chơi", "btn_default", -1, FontManager.getInstance().font_notoSans18) {
            @Override
            public void precessClicked() {
                screen.dialogWaitting.onShow();
                SendData.onGetListInvite();
            }
        };
        // Sits just left of the chat button with a 5 px gap, on the same row.
        btn_moichoi.setPosition(btn_chat.getX() - btn_moichoi.getWidth() - 5, btn_chat.getY());
        addActor(btn_moichoi);
        btn_sansang = new MyButton("Sẵn Sàng", "btn_default", -1, FontManager.getInstance().font_notoSans18) {
            @Override
            public void precessClicked() {
                SendData.onReady();
            }
        };
        btn_sansang.setPosition(955 - btn_sansang.getWidth(), 10);
        addActor(btn_sansang);
    }

    public void disableAllBtnTable() {
        btn_sansang.setVisible(false);
    }

    /**
     * Compares against the own nick from BaseInfo; a null nick throws a NullPointerException.
     */
    private boolean isMe(String nick) {
        return nick.equals(BaseInfo.gI().mainInfo.nick);
    }

    /**
     * Only Phỏm, TLMN, Sâm and TLMN solo use the ready button, as in ListernerServer.onReady.
     */
    private boolean coSanSang() {
        int id = screen.game.gameID;
        return id == 0 || id == 1 || id == 6 || id == 11;
    }

    protected void showButtons() {
        // True only for a seated player between games.
        boolean play = !BaseInfo.gI().isView && !isPlaying;
        // The ready button also needs the own seat (index 0) not yet ready and the own user not
        // master; the master gets btn_batdau instead.
        btn_sansang.setVisible(play && coSanSang() && !isMe(masterID) && !players[0].isReady());
        if (this instanceof HasMasterStage) {
            ((HasMasterStage) this).btn_batdau.setVisible(play && isMe(masterID));
        }
        btn_moichoi.setVisible(!BaseInfo.gI().isView);
    }

    /**
     * A positive time shows a countdown. For example, showNotice("Lật bài", 10) shows "Lật bài
     * 10", then 9, and so on. A zero or negative time shows the plain text for 3 seconds.
     */
    public void showNotice(String text, int time) {
        txtNotice = text;
        isCount = time > 0;
        timeNotice = time > 0 ? time : 3;
        lbl_notice.setText(text);
        lbl_notice.setVisible(true);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // When the timer crosses zero the label is hidden. Before that the count is the ceiling of
        // the time left, so 2.5 s shows 3 until it drops to 2.0.
        if (timeNotice > 0) {
            timeNotice -= delta;
            if (timeNotice <= 0) {
                lbl_notice.setVisible(false);
            } else if (isCount) {
                lbl_notice.setText(txtNotice + " " + (int) Math.ceil(timeNotice));
            }
        }
    }

    // ---- seats

    public int getPlayer(String nick) {
        // Linear search by the seat actor's name; returns -1 when no seat matches.
        for (int i = 0; i < players.length; i++) {
            if (players[i].getName().equals(nick)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Seats a player relative to the own server seat, which is always index 0.
     */
    public void setPlayerInfo(PlayerInfo pl, int myServerPos) {
        // Rotates server seats so the own seat is 0. For example, with nUsers 5, own server seat 3
        // and player seat 1: (1 - 3 + 5) % 5 = 3. Adding nUsers keeps the result non-negative.
        int i = (pl.posServer - myServerPos + nUsers) % nUsers;
        players[i].setPlayerInfo(pl);
        players[i].setPosition(i);
    }

    /**
     * A viewer has no own seat, so server positions are used unchanged.
     */
    public void setPlayerInfoView(PlayerInfo pl, int pos) {
        players[pos].setPlayerInfo(pl);
        players[pos].setPosition(pos);
    }

    public void removePlayer(String nick) {
        int i = getPlayer(nick);
        if (i != -1) {
            players[i].resetData();
        }
    }

    public void setMaster(String nick) {
        masterID = nick;
        for (ABSUser p : players) {
            // The length check stops empty seats from matching an empty master nick. showButtons
            // runs last, so the buttons follow the new master.
            p.setMaster(p.getName().length() > 0 && p.getName().equals(nick));
        }
        showButtons();
    }

    public void setTableName(String name) {
        // Text is the given prefix, the table id and the formatted bet; the rule number is added
        // only when it is not 0.
        lbl_tableName.setText(name + idTable + " - Mức cược: " + BaseInfo.formatMoney(BaseInfo.gI().betMoney)
                + (luatChoi != 0 ? " - Luật chơi: " + luatChoi : ""));
    }

    public void setLuatChoi(byte rule) {
        luatChoi = rule;
        setTableName("Phòng ");
    }

    public void onJoinTablePlaySuccess(Message message) {
        readTable(message, false);
    }

    public void onJoinTableSuccess(Message message) {
        readTable(message, false);
    }

    public void onJoinView(Message message) {
        readTable(message, true);
    }

    /**
     * Fields must be read in the server's exact order: short table id, byte user count, long bet,
     * master nick, byte player count, then each player's fields and ready flag, and finally the
     * playing flag.
     */
    private void readTable(Message message, boolean view) {
        try {
            // Clears every seat first so players from a previous table don't remain.
            resetData();
            isExit = false;
            BaseInfo.gI().isView = view;
            // Only gameID 0 uses card type 0; every other game uses type 1.
            Card.setCardType(screen.game.gameID == 0 ? 0 : 1);
            idTable = message.reader().readShort();
            nUsers = message.reader().readByte();
            BaseInfo.gI().betMoney = message.reader().readLong();
            String master = message.reader().readUTF();
            int n = message.reader().readByte();
            ArrayList<PlayerInfo> list = new ArrayList<>();
            boolean[] ready = new boolean[n];
            // Stays 0 when the own nick is not in the list, for example when viewing.
            int myPos = 0;
            for (int i = 0; i < n; i++) {
                PlayerInfo pl = new PlayerInfo();
                pl.nick = message.reader().readUTF();
                pl.displayname = message.reader().readUTF();
                pl.link_avatar = message.reader().readUTF();
                pl.idAvata = message.reader().readInt();
                pl.posServer = pl.pos = message.reader().readByte();
                pl.money = message.reader().readLong();
                pl.folowMoney = message.reader().readLong();
                pl.level_vip = message.reader().readInt();
                list.add(pl);
                ready[i] = message.reader().readBoolean();
                if (isMe(pl.nick)) {
                    myPos = pl.posServer;
                }
            }
            isPlaying = isStart = message.reader().readBoolean();
            // Seating is a second pass because myPos is only known after every player has been
            // read.
            for (int i = 0; i < n; i++) {
                if (view) {
                    setPlayerInfoView(list.get(i), list.get(i).posServer);
                } else {
                    setPlayerInfo(list.get(i), myPos);
                }
                // The seat is found again by nick because setPlayerInfo moved the player to a
                // rotated index.
                players[getPlayer(list.get(i).nick)].setReady(ready[i]);
            }
            setTableName("Phòng ");
            // Runs after the ready flags are set, because setMaster calls showButtons, which reads
            // players[0].isReady.
            setMaster(master);
            // Auto-ready is sent only when the ready button would have been offered.
            if (!view && !isPlaying && BaseInfo.gI().isAutoReady && btn_sansang.isVisible()) {
                SendData.onReady();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears table, hand, notice, pot and chat but leaves the seats; resetData also clears the
     * seats.
     */
    public void resetCasino() {
        isStart = isPlaying = false;
        masterID = "";
        luatChoi = 0;
        grHand.clear();
        grTable.clear();
        lbl_pot.setText("");
        lbl_notice.setVisible(false);
        timeNotice = 0;
        chat.resetChat();
        disableAllBtnTable();
    }

    public void resetData() {
        resetCasino();
        for (ABSUser p : players) {
            p.resetData();
        }
    }

    /**
     * Clears only the table cards and notice, keeping the hand and seats.
     */
    public void resetGameChan() {
        grTable.clear();
        lbl_notice.setVisible(false);
    }

    // ---- cards

    protected void dealHand(int[] cards) {
        grHand.clear();
        addHand(cards);
    }

    /**
     * Varargs lets single-card callers such as onGetCardNocSuccess pass one id.
     */
    protected void addHand(int... cards) {
        for (int id : cards) {
            Card c = new Card();
            c.setId(id);
            grHand.addActor(c);
        }
        arrangeHand();
    }

    /**
     * Removes the first hand card with each id; ids not in the hand are ignored.
     */
    protected void removeHand(int[] cards) {
        for (int id : cards) {
            for (Actor a : grHand.getChildren()) {
                if (((Card) a).getId() == id) {
                    a.remove();
                    break;
                }
            }
        }
        arrangeHand();
    }

    protected void arrangeHand() {
        int n = grHand.getChildren().size;
        // Spacing is at most 50 px and shrinks so the hand fits 600 px: 10 cards use 50, 13 cards
        // use 46.15. An empty hand skips the loop.
        float step = Math.min(50, 600f / Math.max(1, n));
        for (int i = 0; i < n; i++) {
            grHand.getChildren().get(i).setPosition(i * step, 0);
        }
    }

    protected void showTableCards(int[] cards) {
        grTable.clear();
        addTableCards(cards);
    }

    protected void addTableCards(int[] cards) {
        for (int id : cards) {
            Card c = new Card();
            c.setId(id);
            grTable.addActor(c);
        }
        int n = grTable.getChildren().size;
        for (int i = 0; i < n; i++) {
            // With n = 3, the cards sit at -(180 + W)/2, 60 px apart, where W is Card._W().
            grTable.getChildren().get(i).setPosition(i * 60 - (n * 60 + Card._W()) / 2, 0);
        }
    }

    /**
     * A byte count is followed by one byte per card id.
     */
    private int[] readCards(Message message) throws IOException {
        int[] cards = new int[message.reader().readByte()];
        for (int i = 0; i < cards.length; i++) {
            cards[i] = message.reader().readByte();
        }
        return cards;
    }

    /**
     * The own seat's count is skipped because the own hand shows those cards directly.
     */
    private void addNumCard(String nick, int n) {
        int i = getPlayer(nick);
        if (i != -1 && !isMe(nick)) {
            players[i].setNumCard(players[i].numCard + n);
        }
    }

    private void addSeatCards(String nick, int[] cards) {
        int i = getPlayer(nick);
        if (i != -1) {
            players[i].addCards(cards);
        }
    }

    private void setRank(String nick, String text) {
        int i = getPlayer(nick);
        if (i != -1) {
            players[i].setRank(text);
        }
    }

    private void setMoney(String nick, long money) {
        int i = getPlayer(nick);
        if (i != -1) {
            players[i].setMoney(money);
        }
    }

    private void addMoney(String nick, long money) {
        int i = getPlayer(nick);
        if (i != -1) {
            // Uses the seat's folowMoney as the base, so a negative amount deducts a bet from the
            // shown stack.
            players[i].setMoney(players[i].folowMoney + money);
        }
    }

    private void turnTo(String nick) {
        for (ABSUser p : players) {
            p.setTurn(p.getName().length() > 0 && p.getName().equals(nick), timeTurn);
        }
    }

    private String money(long money) {
        return (money > 0 ? "+" : "") + BaseInfo.formatMoney(money);
    }

    /**
     * Stops running seat animations before resetting each seat, then gives every playing nick
     * nCard cards.
     */
    private void startGame(String[] playingName, int nCard) {
        isStart = isPlaying = true;
        disableAllBtnTable();
        grTable.clear();
        lbl_pot.setText("");
        for (ABSUser p : players) {
            p.clearActions();
            p.resetGame();
        }
        for (String nick : playingName) {
            addNumCard(nick, nCard);
        }
    }

    public void startTableOk(int[] cardHand, Message message, String[] playingName) {
        startGame(playingName, cardHand.length);
        dealHand(cardHand);
    }

    /**
     * A viewer receives only the card count, not the cards.
     */
    public void onStartForView(String[] playingName, Message message) {
        try {
            startGame(playingName, message.reader().readByte());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setTurn(String nick, Message message) {
        try {
            // Stored before turnTo so the new turn length applies to this turn.
            timeTurn = message.reader().readByte();
            turnTo(nick);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onFireCard(String nick, String turnname, int[] card) {
        // Only the latest fired cards stay on the table; earlier ones are cleared.
        showTableCards(card);
        if (isMe(nick)) {
            removeHand(card);
        }
        addNumCard(nick, -card.length);
        turnTo(turnname);
    }

    public void onFireCardFail() {
        // Time 0 shows the notice for 3 seconds; any raised cards in the hand are lowered.
        showNotice("Bài đánh không hợp lệ!", 0);
        for (Actor a : grHand.getChildren()) {
            ((Card) a).setChoose(false);
        }
    }

    public void onGetCardNocSuccess(String nick, int card) {
        if (isMe(nick)) {
            addHand(card);
        }
        addNumCard(nick, 1);
    }

    public void onEatCardSuccess(String from, String to, int card) {
        // Removes only the first table card with that id.
        for (Actor a : grTable.getChildren()) {
            if (((Card) a).getId() == card) {
                a.remove();
                break;
            }
        }
        if (isMe(to)) {
            addHand(card);
        }
        addNumCard(to, 1);
        addSeatCards(to, new int[]{card});
    }

    public void onBalanceCard(String from, String to, int card) {
        // Moves a card from one seat's shown cards to another's; an unseated sender is skipped.
        int i = getPlayer(from);
        if (i != -1) {
            players[i].removeCard(card);
        }
        addSeatCards(to, new int[]{card});
    }

    public void onAttachCard(String from, String to, int[] cards, int[] cardsgui) {
        if (isMe(from)) {
            removeHand(cardsgui);
        }
        // The sent cards leave the sender's count and appear among the receiver's shown cards.
        addNumCard(from, -cardsgui.length);
        addSeatCards(to, cardsgui);
    }

    /**
     * Laid-down cards leave the hand and the count, and show at the player's seat.
     */
    public void onDropPhomSuccess(String nick, int[] arrayPhom) {
        if (isMe(nick)) {
            removeHand(arrayPhom);
        }
        addNumCard(nick, -arrayPhom.length);
        addSeatCards(nick, arrayPhom);
    }

    /**
     * The server's suggested phỏm is raised in the own hand.
     */
    public void onPhomha(Message message) {
        try {
            for (int id : readCards(message)) {
                for (Actor a : grHand.getChildren()) {
                    if (((Card) a).getId() == id) {
                        ((Card) a).setChoose(true);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the seat's shown cards with the given set.
     */
    public void allCardFinish(String nick, int[] card) {
        int i = getPlayer(nick);
        if (i != -1) {
            players[i].setCards(card);
        }
    }

    public void onFinishTurn() {
        grTable.clear();
    }

    /**
     * Each entry holds nick, rank, money change and final money. The seat shows place and signed
     * change, for example rank 2 with 5000 gives "Nhì", a newline and "+" with the formatted 5000.
     */
    public void onFinishGame(Message message) {
        try {
            int n = message.reader().readByte();
            for (int i = 0; i < n; i++) {
                String nick = message.reader().readUTF();
                int rank = message.reader().readByte();
                long money = message.reader().readLong();
                setRank(nick, RANK[rank - 1] + "\n" + money(money));
                setMoney(nick, message.reader().readLong());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        endGame();
    }

    /**
     * Clears all turn timers and ready flags so showButtons can offer the ready button again.
     */
    protected void endGame() {
        isStart = isPlaying = false;
        turnTo("");
        for (ABSUser p : players) {
            p.setReady(false);
        }
        showButtons();
    }

    /**
     * info2 supplies cards and money for each player; the place label is added only for entries
     * also found in info.
     */
    public void onInfoWinPlayer(Vector<InfoWinTo> info, Vector<InfoWinTo> info2) {
        for (InfoWinTo in : info2) {
            int i = getPlayer(in.name);
            if (i != -1) {
                // arrCard is copied element by element into an int array for setCards.
                int[] cards = new int[in.arrCard.length];
                for (int j = 0; j < cards.length; j++) {
                    cards[j] = in.arrCard[j];
                }
                players[i].setCards(cards);
                players[i].setRank((info.contains(in) ? RANK[in.rank - 1] + "\n" : "") + money(in.money));
            }
        }
    }

    /**
     * Each entry is a nick followed by that player's cards.
     */
    public void InfoCardPlayerInTbl(Message message) {
        try {
            int n = message.reader().readByte();
            for (int i = 0; i < n; i++) {
                String nick = message.reader().readUTF();
                allCardFinish(nick, readCards(message));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ---- betting

    public void onSetMoneyTable(long money) {
        // Stores the new bet and refreshes the table name, which shows it.
        BaseInfo.gI().betMoney = money;
        setTableName("Phòng ");
    }

    public void onNickCuoc(long moneyInPot, long soTienTo, long moneyBoRa, String nick, Message message) {
        // The pot shows the total; the amount put in leaves the player's stack; the seat shows the
        // raise amount.
        lbl_pot.setText("Tổng cược: " + BaseInfo.formatMoney(moneyInPot));
        addMoney(nick, -moneyBoRa);
        setRank(nick, "Tố " + BaseInfo.formatMoney(soTienTo));
    }

    public void onHaveNickTheo(long money, String nick, Message message) {
        addMoney(nick, -money);
        setRank(nick, "Theo");
    }

    /**
     * Overload for skipping a turn: it passes the turn to turnName.
     */
    public void onNickSkip(String nick, String turnName) {
        setRank(nick, "Bỏ lượt");
        turnTo(turnName);
    }

    /**
     * Overload for folding: it stops that seat's timer without passing the turn.
     */
    public void onNickSkip(String nick, Message msg) {
        setRank(nick, "Úp bỏ");
        int i = getPlayer(nick);
        if (i != -1) {
            players[i].setTurn(false, 0);
        }
    }

    public void onInfo(Message message) {
        try {
            // The pot total is read before the table cards; the table is replaced rather than
            // added to.
            lbl_pot.setText("Tổng cược: " + BaseInfo.formatMoney(message.reader().readLong()));
            showTableCards(readCards(message));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onAddCardTbl(Message message) {
        try {
            addTableCards(readCards(message));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onUpdateMoneyTbl(Message message) {
        try {
            int n = message.reader().readByte();
            for (int i = 0; i < n; i++) {
                // Each entry is a nick and a new money value.
                setMoney(message.reader().readUTF(), message.reader().readLong());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ---- Ba cây

    public void onInfome(Message message) {
        try {
            // The own hand is replaced with the dealt cards.
            dealHand(readCards(message));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onBeginRiseBacay(Message message) {
        try {
            // The bet countdown length comes from one byte in the message.
            showNotice("Đặt cược", message.reader().readByte());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onFlip3Cay(Message message) {
        try {
            String nick = message.reader().readUTF();
            allCardFinish(nick, readCards(message));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onCuoc3Cay(Message message) {
        try {
            String nick = message.reader().readUTF();
            // The bet leaves the player's stack and is shown on the seat.
            long money = message.reader().readLong();
            addMoney(nick, -money);
            setRank(nick, "Cược " + BaseInfo.formatMoney(money));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ---- timers

    public void onTimeAuToStart(int time) {
        showNotice("Ván mới bắt đầu sau", time);
    }

    /**
     * The own cards stay dimmed until each is flipped.
     */
    public void startFlip(int time, long start) {
        // Every hand card is marked with setMo(true) until onCardFlip clears it by index.
        showNotice("Lật bài", time);
        for (Actor a : grHand.getChildren()) {
            ((Card) a).setMo(true);
        }
    }

    /**
     * The index follows the hand's child order, which is the order dealt.
     */
    public void onCardFlip(int index) {
        ((Card) grHand.getChildren().get(index)).setMo(false);
    }

    // ---- chat, items, Sâm

    public void onMsgChat(String nick, String msg, String nickname) {
        // The message always goes to the chat log; a bubble appears only when the sender is
        // seated.
        chat.putMessage(nickname, msg);
        int i = getPlayer(nick);
        if (i != -1) {
            players[i].showChat(msg);
        }
    }

    /**
     * The item starts at the sender's centre, moves to the receiver's centre in 1 second, stays 1
     * second and removes itself. Nothing happens if either nick is not seated.
     */
    public void onNemDaocu(int id, String from, String to) {
        int i = getPlayer(from);
        int j = getPlayer(to);
        if (i == -1 || j == -1) {
            return;
        }
        final Image item = new Image(ResourceManager.shared().atlasTuanTu.findRegion("daocu" + id));
        item.setPosition(players[i].getX(Align.center), players[i].getY(Align.center), Align.center);
        item.setTouchable(Touchable.disabled);
        addActor(item);
        // moveTo places the bottom-left corner, so half the item's size is subtracted to centre
        // it.
        item.addAction(Actions.sequence(Actions.moveTo(players[j].getX(Align.center) - item.getWidth() / 2,
                players[j].getY(Align.center) - item.getHeight() / 2, 1), Actions.delay(1), Actions.removeActor()));
    }

    public void onHoiBaoXam(byte time) {
        // The question counts down for the given number of seconds.
        showNotice("Báo Sâm?", time);
    }

    public void onNickBaoXam(String name) {
        setRank(name, "Báo Sâm");
    }

    // ---- Mậu Binh

    public void onCardXepMB(int[] cards) {
        // The cards to arrange replace the whole own hand.
        dealHand(cards);
    }

    public void onFinalMauBinh(String name) {
        setRank(name, "Xếp xong");
    }

    public void onWinMauBinh(String name, byte typeCard) {
        setRank(name, "Thắng trắng");
    }

    /**
     * Each entry is a nick, that player's cards and a signed money change shown on the seat.
     */
    public void onRankMauBinh(Message message) {
        try {
            int n = message.reader().readByte();
            for (int i = 0; i < n; i++) {
                String nick = message.reader().readUTF();
                allCardFinish(nick, readCards(message));
                setRank(nick, money(message.reader().readLong()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ---- Chắn

    public void onChanStart(Message message) {
        try {
            // An empty playing list leaves every other seat's card count unchanged.
            startTableOk(readCards(message), message, new String[0]);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a nick and one card byte, shows that card alone on the table and labels the seat.
     */
    private void chanCard(Message message, String text) {
        try {
            String nick = message.reader().readUTF();
            showTableCards(new int[]{message.reader().readByte()});
            setRank(nick, text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onChanChonBaiNoc(Message message) {
        chanCard(message, "Bốc nọc");
    }

    public void onChanChonBaiCai(Message message) {
        chanCard(message, "Bốc cái");
    }

    public void onChanChiu(Message message) {
        chanCard(message, "Chíu");
    }

    public void onChanTraCua(Message message) {
        try {
            String nick = message.reader().readUTF();
            // The returned card is added to the player's seat and the table is cleared.
            addSeatCards(nick, new int[]{message.reader().readByte()});
            grTable.clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onEatCardChan(byte cardTrenChieu, byte cardPlayer, String nickPlayer, String nickEated) {
        grTable.clear();
        if (isMe(nickPlayer)) {
            // Only the player's own card leaves the hand; both cards show at the player's seat.
            removeHand(new int[]{cardPlayer});
        }
        addSeatCards(nickPlayer, new int[]{cardTrenChieu, cardPlayer});
    }

    private void chanInfo(Message message) {
        try {
            // The notice text comes from the message and shows for 3 seconds.
            showNotice(message.reader().readUTF(), 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onChanHoaCaLang(Message message) {
        chanInfo(message);
        endGame();
    }

    public void onChanAllCardFinished(Message message) {
        chanInfo(message);
    }

    public void onChanU(Message message) {
        try {
            // The nick is read before chanInfo reads the notice text from the same message, so
            // this order must stay.
            setRank(message.reader().readUTF(), "Ù");
        } catch (IOException e) {
            e.printStackTrace();
        }
        chanInfo(message);
    }

    public void onChanGameOver(Message message) {
        try {
            int n = message.reader().readByte();
            for (int i = 0; i < n; i++) {
                String nick = message.reader().readUTF();
                long money = message.reader().readLong();
                // The change is added to the shown stack as well as shown as the seat label.
                addMoney(nick, money);
                setRank(nick, money(money));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        endGame();
    }

    public void onChanBiBao(String nickFail, String content) {
        setRank(nickFail, content);
    }

    public void onXuongChan(String nick, String content) {
        setRank(nick, content);
    }

    /**
     * Clears hand and table, then ends the game so the buttons are recomputed.
     */
    public void onChanHuyBanChoi(String thongBao) {
        showNotice(thongBao, 0);
        grHand.clear();
        resetGameChan();
        endGame();
    }

    public void onChanWaitingU(String thongBao) {
        showNotice(thongBao, 0);
    }

    // ---- Xóc Đĩa (XocDiaStage plays these; no other table gets them)

    public void onBeGinXocDia(int time) {
    }

    public void onBeGinXocDia_timedatcuoc(int time) {
    }

    public void onBeGinXocDia_mobat(int time) {
    }

    public void onXocDia_datcuoc(String nick, byte cua, long money, byte typeCHIP) {
    }

    public void onNhanCacMucCuocXD(Message message) {
    }

    public void onUpdateCUA(Message message) {
    }

    public void onXocDia_huycuoc(Message message) {
    }

    public void onXocDia_lichsu(Message message) {
    }

    public void onXocDia_huycua_lamcai(Message message) {
    }

    public void onXocDia_timeDungCuoc(Message message) {
    }

    public void onXocDia_datgapdoi(Message message) {
    }

    public void onXocDia_datlai(Message message) {
    }
}
