/*
 * Tests the shared table stage, CasinoStage and its subclasses, with extra clients of type Player
 * that sit at a table by id, send Cmd messages and expect messages back. Most tests call
 * emptyTable to find a TLMN table nobody sits at, sitAt to join it and leave to return to the
 * room. Seat 0 is the local player throughout. The layout tests measure actors in stage
 * coordinates against a 960 by 540 window through box, so overlaps and overflow are found without
 * drawing. The standin.turn system property is set once, after start.
 */
package com.sytalix.vn.stagegame.base;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.actor.Chat;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.base.ABSUser;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.network.Cmd;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.object.PlayerInfo;
import com.sytalix.vn.object.TableItem;
import com.sytalix.vn.stagegame.taixiu.TaiXiuPlayer;
import com.sytalix.vn.stagegame.xocdia.XocDiaStage;

public class CasinoStageTest {
	static MainGame game;

	@BeforeClass
	public static void up() throws Exception {
		game = start();
		System.setProperty("standin.turn", "2");
	}

	static CasinoStage table() {
		return game.mainScreen.curentCasino;
	}

	/** Signs in, opens the TLMN room and returns an empty table there. */
	static int emptyTable() throws Exception {
		signIn();
		pickGame(1);
		// The first table with nUser 0 is taken. If none exists an AssertionError ends the test
		// rather than sitting at a busy table.
		for (TableItem t : game.listTable) {
			if (t.nUser == 0) {
				return t.id;
			}
		}
		throw new AssertionError("no empty table");
	}

	static void sitAt(int id) {
		tapTable(id);
		// Seating counts only once the casino is current and seat 0 shows the local nick.
		until("the table " + id, () -> game.mainScreen.currenStage == table()
				&& BaseInfo.gI().mainInfo.nick.equals(table().players[0].getName()));
	}

	static void leave() {
		tap(table().btn_exit);
		// leave also waits for seat 0's name to be empty, so the next sitAt can't pass on the name
		// from the last table.
		until("the room again", () -> game.mainScreen.currenStage == game.mainScreen.room && table().players[0].getName().isEmpty());
	}

	@Test
	public void hostStartsTheGameWhichDealsTurnsAndEnds() throws Exception {
		int id = emptyTable();
		sitAt(id);
		Player other = new Player();
		// The other client sits after the local player, which makes the local player the host with
		// btn_batdau shown.
		other.sit(id);
		// getPlayer returns the seat index for a nick, and an index above 0 means another seat
		// than the local one.
		until("the other player", () -> table().getPlayer(other.nick) > 0);
		HasMasterStage host = (HasMasterStage) table();
		assertTrue(host.btn_batdau.isVisible());
		tap(host.btn_batdau);
		// Starting while someone isn't ready asks for confirmation. Declining it leaves the game
		// unstarted until the other client sends READY.
		answer("Còn người chưa sẵn sàng.\nBạn có muốn bắt đầu không?", false);
		other.send(Cmd.READY);
		until("the other ready", () -> host.players[host.getPlayer(other.nick)].isReady());
		assertTrue(host.btn_batdau.isVisible() && !host.btn_sansang.isVisible());
		tap(host.btn_batdau);
		// The private hand group must hold 13 cards once the deal is drawn.
		until("my 13 cards", () -> ((Group) field(host, "grHand")).getChildren().size == 13);
		// A turn is seen when either seat's timer label becomes visible.
		until("a turn", () -> ((Label) field(host.players[0], "lbl_time")).isVisible()
				|| ((Label) field(host.players[table().getPlayer(other.nick)], "lbl_time")).isVisible());
		until("the end of the game", () -> !host.isPlaying && host.btn_batdau.isVisible());
		String rank = ((Label) field(host.players[0], "lbl_rank")).getText().toString();
		// With two players the local rank must be first with a gain or second with a loss. The
		// label text is the assert message.
		assertTrue(rank, rank.startsWith("Nhất\n+") || rank.startsWith("Nhì\n-"));
		leave();
		other.close();
	}

	@Test
	public void readyMarksMeReady() throws Exception {
		int id = emptyTable();
		// Here the other client sits first and so hosts, which gives the local player btn_sansang
		// instead of btn_batdau.
		Player host = new Player();
		host.sit(id);
		sitAt(id);
		assertTrue(table().btn_sansang.isVisible());
		tap(table().btn_sansang);
		until("me ready", () -> table().players[0].isReady() && !table().btn_sansang.isVisible());
		// Readiness must reach the host client as a READY message.
		host.expect(Cmd.READY);
		leave();
		host.close();
	}

	@Test
	public void typedChatTakesOneTo39Characters() throws Exception {
		sitAt(emptyTable());
		Chat chat = table().chat;
		Group rows = field(chat, "tblChat");
		tap(table().btn_chat);
		type(chat, "txtChat", "Xin chào cả bàn");
		tap(field(chat, "btn_send"));
		until("my line", () -> rows.getChildren().size == 1);
		// A chat row's first child is a Label reading the display name, " :" and the text.
		assertEquals(BaseInfo.gI().mainInfo.displayname + " :Xin chào cả bàn",
				((Label) ((Group) rows.getChildren().get(0)).getChildren().get(0)).getText().toString());
		// Sending closes the chat panel.
		assertTrue(!chat.isShow);
		// An empty line must close the panel with no notice and no row. A 40-character line is
		// refused with a notice, which makes 39 the longest line accepted.
		for (String text : new String[] { "", "x".repeat(40) }) {
			tap(table().btn_chat);
			type(chat, "txtChat", text);
			tap(field(chat, "btn_send"));
			if (text.isEmpty()) {
				assertTrue(notice() == null && !chat.isShow);
			} else {
				expectNotice("Vui lòng không nhập quá 40 ký tự!");
			}
		}
		tap(table().btn_chat);
		type(chat, "txtChat", "y".repeat(39));
		tap(field(chat, "btn_send"));
		// The 39-character line becomes the second row, which shows the refused lines added none.
		until("the 39 characters", () -> rows.getChildren().size == 2);
		leave();
	}

	@Test
	public void emoticonAndQuickChatAreSent() throws Exception {
		sitAt(emptyTable());
		Chat chat = table().chat;
		Group rows = field(chat, "tblChat");
		tap(table().btn_chat);
		tap(field(chat, "btn_emo"));
		// Smileys and quick phrases are the children of their scroll panes' content groups. The
		// third smiley group's first child and the twelfth phrase are tapped.
		Group smileys = (Group) ((ScrollPane) field(chat, "scrollPaneSmileys")).getActor();
		tap(((Group) smileys.getChildren().get(2)).getChildren().get(0));
		until("the smiley", () -> rows.getChildren().size == 1);
		tap(table().btn_chat);
		tap(field(chat, "btn_chatnhanh"));
		Group phrases = (Group) ((ScrollPane) field(chat, "scrollPaneChatNhanh")).getActor();
		tap(phrases.getChildren().get(11));
		until("the quick phrase", () -> rows.getChildren().size == 2);
		String name = BaseInfo.gI().mainInfo.displayname;
		// The tapped smiley appears in the row as ":D", and the phrase as its text.
		assertEquals(name + " ::D", ((Label) ((Group) rows.getChildren().get(0)).getChildren().get(0)).getText().toString());
		assertEquals(name + " :Đánh nhanh lên", ((Label) ((Group) rows.getChildren().get(1)).getChildren().get(0)).getText().toString());
		leave();
	}

	/** The others sit at the right edge (a long line) and the top edge (a phrase, a smiley). */
	@Test
	public void everySeatsChatBubbleLiesOnTheTable() throws Exception {
		int id = emptyTable();
		sitAt(id);
		String[] lines = { "Chơi thêm ván nữa không mọi người ơi?", "Đánh nhanh lên", ":D" };
		Player[] others = new Player[lines.length];
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			// Each line comes from a new client, so each shows in a different seat's bubble.
			Player other = others[i] = new Player();
			other.sit(id);
			until("the other player", () -> table().getPlayer(other.nick) > 0);
			other.send(Cmd.CHAT, line);
			// The seat index is looked up inside call, then that seat's private grChat is the
			// bubble checked.
			Group bubble = field(table().players[call(() -> table().getPlayer(other.nick))], "grChat");
			until("the bubble of " + line, () -> bubble.isVisible());
			assertEquals(line, "", call(() -> {
				String off = "";
				for (Actor a : bubble.getChildren()) {
					Vector2 low = a.localToStageCoordinates(new Vector2(0, 0));
					Vector2 high = a.localToStageCoordinates(new Vector2(a.getWidth(), a.getHeight()));
					// For each visible child, its lower-left and upper-right corners are turned
					// into stage coordinates. Any corner outside 0..960 by 0..540 adds both
					// corners to off, so an empty string means the whole bubble lies on the
					// window.
					off += a.isVisible() && (low.x < 0 || low.y < 0 || high.x > 960 || high.y > 540) ? low + "-" + high : "";
				}
				return off;
			}));
		}
		leave();
		for (Player other : others) {
			other.close();
		}
	}

	/** With a long name, a large sum and "Chủ bàn", no part of a seat leaves the window or lies under the table's own parts. */
	@Test
	public void everySeatLiesOnTheWindowClearOfTheTablesParts() {
		// The real display name is saved, then restored right after seat 0 of Xóc Đĩa is built
		// with a 20-character name.
		String mine = BaseInfo.gI().mainInfo.displayname;
		// My Xóc Đĩa seat shows my own name, cut after 12 characters.
		run(() -> {
			BaseInfo.gI().mainInfo.displayname = "NguyenHoangMinhTuan2";
			((TaiXiuPlayer) game.mainScreen.xocDiaStage.players[0]).CreateInfoPlayer((byte) 2);
		});
		run(() -> BaseInfo.gI().mainInfo.displayname = mine);
		// hasMasterStage and mauBinhStage are private fields of the main screen, read by name next
		// to the public xocDiaStage.
		for (CasinoStage t : new CasinoStage[] { field(game.mainScreen, "hasMasterStage"), field(game.mainScreen, "mauBinhStage"),
				game.mainScreen.xocDiaStage }) {
			assertEquals(t.getClass().getSimpleName(), "", call(() -> {
				// betMoney is raised to 10000 only while setTableName builds the name for table
				// 12, so the label holds a large sum, then it is put back.
				long bet = BaseInfo.gI().betMoney;
				BaseInfo.gI().betMoney = 10000;
				t.idTable = 12;
				t.setTableName("Phòng ");
				BaseInfo.gI().betMoney = bet;
				// The parts a seat must not cover are the table-name label and every MyButton on
				// the stage, plus for Xóc Đĩa the bowl, the doors and the bet-level group's
				// children.
				List<Actor> parts = new ArrayList<>(List.of(t.lbl_tableName));
				for (Actor a : t.getActors()) {
					if (a instanceof MyButton) {
						parts.add(a);
					}
				}
				if (t instanceof XocDiaStage) {
					parts.add(field(t, "bat"));
					parts.addAll(List.of((Actor[]) field(t, "cua")));
					((Group) field(t, "grMucCuoc")).getChildren().forEach(parts::add);
				}
				String faults = "";
				for (ABSUser seat : t.players) {
					PlayerInfo pl = new PlayerInfo();
					pl.nick = "ngoi" + seat.getX();
					pl.displayname = "NguyenHoangMinhTuan2";
					pl.link_avatar = "";
					pl.folowMoney = 1_000_000_000L;
					// Seat 0 of Xóc Đĩa is a TaiXiuPlayer and keeps the info CreateInfoPlayer gave
					// it. Every other seat gets the long name and a money of 1,000,000,000.
					if (!(seat instanceof TaiXiuPlayer)) {
						seat.setPlayerInfo(pl);
					}
					seat.setMaster(true);
					for (String name : new String[] { "img_Avatar", "lbl_Name", "lbl_money", "lbl_master" }) {
						Rectangle r = box(field(seat, name));
						// Rectangle.contains needs the whole box inside the window, so even a
						// partly visible name counts as off the window.
						faults += new Rectangle(0, 0, 960, 540).contains(r) ? "" : name + r + " off the window; ";
						for (Actor part : parts) {
							faults += box(part).overlaps(r) ? name + r + " under " + part + box(part) + "; " : "";
						}
					}
					// resetData empties the seat after its check, so the stages are not left
					// holding this player.
					seat.resetData();
				}
				return faults;
			}));
		}
	}

	/** The stage rectangle of an actor, or of the text of a centred label. */
	public static Rectangle box(Actor a) {
		// For a Label the box takes its preferred text size, centred in its bounds. A label 200
		// wide with text 120 wide gives an x offset of (200-120)/2 = 40, so the box covers only
		// the text.
		float w = a instanceof Label ? ((Label) a).getPrefWidth() : a.getWidth();
		float h = a instanceof Label ? ((Label) a).getPrefHeight() : a.getHeight();
		Vector2 low = a.localToStageCoordinates(new Vector2((a.getWidth() - w) / 2, (a.getHeight() - h) / 2));
		return new Rectangle(low.x, low.y, w, h);
	}

	@Test
	public void leavingFreesMySeatForTheOthers() throws Exception {
		int id = emptyTable();
		Player other = new Player();
		other.sit(id);
		sitAt(id);
		leave();
		// The other client must get EXIT_TABLE. The asserts expect the table id, then the other
		// client's nick, then the local nick.
		Message exit = other.expect(Cmd.EXIT_TABLE);
		assertEquals(id, exit.reader().readInt());
		assertEquals(other.nick, exit.reader().readUTF());
		assertEquals(BaseInfo.gI().mainInfo.nick, exit.reader().readUTF());
		other.close();
	}

	@Test
	public void invitingSendsTheInviteToThePlayerTapped() throws Exception {
		sitAt(emptyTable());
		// This client never sits, so it stays free to appear in the invite list.
		Player free = new Player();
		tap(field(table(), "btn_moichoi"));
		until("the invite list", () -> game.mainScreen.dialogMoiBan.isShowing);
		ScrollPane pane = field(game.mainScreen.dialogMoiBan.groupDialog, "scrollPane");
		Group list = (Group) pane.getActor();
		// Rows are tapped until none are left. The size is read inside call each time.
		while (call(() -> list.getChildren().size) > 0) {
			tap(list.getChildren().get(0));
		}
		until("the list closed after the last row", () -> !game.mainScreen.dialogMoiBan.isShowing);
		// The invite reaching the free client carries the local player's nick.
		assertEquals(BaseInfo.gI().mainInfo.nick, free.expect(Cmd.INVITE).reader().readUTF());
		leave();
		free.close();
	}

	@Test
	public void anAcceptedInviteSeatsMe() throws Exception {
		int id = emptyTable();
		Player host = new Player();
		host.sit(id);
		host.send(Cmd.INVITE, BaseInfo.gI().mainInfo.nick);
		// The bet amount in the invite can vary, so only the text before it and the ending are
		// checked.
		String text = "Ban " + host.nick + " mời bạn chơi Game Tiến Lên Miền Nam, mức cược là ";
		until("the invite", () -> game.mainScreen.dialogConfirm3.isShowing);
		String shown = ((Label) field(game.mainScreen.dialogConfirm3.groupDialog, "lbl")).getText().toString();
		assertTrue(shown, shown.startsWith(text) && shown.endsWith(" Xu, bạn có đồng ý không?"));
		tap(field(game.mainScreen.dialogConfirm3.groupDialog, "btnOK"));
		until("the host's table", () -> game.mainScreen.currenStage == table() && table().getPlayer(host.nick) > 0
				&& BaseInfo.gI().mainInfo.nick.equals(table().players[0].getName()));
		leave();
		host.close();
	}

	@Test
	public void stopWatchingGoesBack() throws Exception {
		int id = emptyTable();
		// Joining for view goes through SendData directly, with an empty second argument, rather
		// than tapping a row.
		run(() -> SendData.onJoinTableForView(id, ""));
		// isView must be true while watching and false again once the exit brings back the room.
		until("watching", () -> game.mainScreen.currenStage == table() && BaseInfo.gI().isView);
		tap(table().btn_exit);
		until("the room again", () -> game.mainScreen.currenStage == game.mainScreen.room && !BaseInfo.gI().isView);
	}
}
