/*
 * Tests the mailbox dialog. A second Player sends Xu to the signed-in user with XU_TO_NICK, and
 * the server then mails the user, so the inbox holds that mail and the welcome mail, both unread.
 * Rows are read from the dialog's table; child 0 of a row opens it and child 2 deletes it. The
 * shown text is read from the private lblContent. The tests cover marking mail read, deleting with
 * a confirmation, replacing the event list with LIST_EVENT, and sharing a screenshot.
 */
package com.sytalix.vn.dialog;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.network.Cmd;
import com.sytalix.vn.network.Message;

import standin.Facebook;

public class GroupHomThu2Test {
	@BeforeClass
	public static void up() throws Exception {
		start();
	}

	static GroupHomThu2 box() {
		return (GroupHomThu2) game.mainScreen.dialogHomThu.groupDialog;
	}

	static String content() {
		return call(() -> ((Label) field(box(), "lblContent")).getText().toString());
	}

	/** The row's part: 0 the row button, 2 its delete button. */
	static Actor row(int i, int part) {
		return call(() -> ((Group) box().table.getChildren().get(i)).getChildren().get(part));
	}

	/** A second mail: another player sends me Xu, and the server writes to my inbox. */
	static Player mailFromAnotherPlayer() throws Exception {
		Player p = new Player();
		p.send(Cmd.XU_TO_NICK, BaseInfo.gI().mainInfo.userID, 1000L);
		// Both mails must be listed and both still unread before the test goes on.
		until("the new mail", () -> BaseInfo.gI().allMess.size() == 2 && BaseInfo.gI().soTinNhan == 2);
		// Hides the notice dialog before the mailbox is used.
		run(() -> game.mainScreen.dialogThongBao.onHide());
		return p;
	}

	@Test
	public void readingMessagesMarksEachReadOnce() throws Exception {
		signInQuiet();
		Player p = mailFromAnotherPlayer();
		tap(game.mainScreen.menu.btn_mail);
		until("the mailbox", () -> game.mainScreen.dialogHomThu.isShowing);
		tap(field(box(), "btn_message"));
		// The newest mail, from the other player, is shown first. Its sender line uses that
		// player's display name, "Ban " plus the nick.
		assertTrue(content().startsWith("Từ:  Ban " + p.nick + "\nLúc: "));
		// Waits for the read mark to take effect. The count then drops from 2 to 1 and the badge
		// reads "1"; reading the second mail drops it to 0 and hides the badge icon.
		Thread.sleep(1000);
		assertEquals(1, BaseInfo.gI().soTinNhan);
		assertEquals("1", call(() -> game.mainScreen.menu.lblUnread.getText().toString()));
		tap(row(1, 0));
		assertTrue(content().startsWith("Từ:  Hệ thống\nLúc: ") && content().contains("Chào mừng"));
		Thread.sleep(1000);
		assertEquals(0, BaseInfo.gI().soTinNhan);
		assertFalse(call(() -> game.mainScreen.menu.iconUnread.isVisible()));
		run(() -> game.mainScreen.dialogHomThu.onHide());
		p.close();
	}

	@Test
	public void deletingAMessageAsksThenRemovesItHereAndOnTheServer() throws Exception {
		signInQuiet();
		Player p = mailFromAnotherPlayer();
		run(() -> game.mainScreen.dialogHomThu.onShow(BaseInfo.gI().allMess, BaseInfo.gI().allEvent, 0));
		tap(row(0, 2));
		// The delete button hides the mailbox while the confirmation asks, and a yes brings it
		// back with one row fewer.
		assertFalse(game.mainScreen.dialogHomThu.isShowing);
		answer("Bạn muốn xóa tin nhắn này?", true);
		until("the mailbox again", () -> game.mainScreen.dialogHomThu.isShowing && box().table.getChildren().size == 1);
		assertTrue(content().contains("Chào mừng"));
		tap(row(0, 2));
		answer("Bạn muốn xóa tin nhắn này?", true);
		// The text for an empty inbox ends with a space.
		until("the empty mailbox", () -> game.mainScreen.dialogHomThu.isShowing && "Bạn không còn thư nào! ".equals(content()));
		// The next mail from the server leaves exactly one mail and one unread, so the two deleted
		// mails were removed on the server too and are not sent again.
		p.send(Cmd.XU_TO_NICK, BaseInfo.gI().mainInfo.userID, 1000L);
		until("the inbox from the server", () -> BaseInfo.gI().soTinNhan == 1);
		assertEquals(1, BaseInfo.gI().allMess.size());
		run(() -> game.mainScreen.disableAllDialog());
		p.close();
	}

	@Test
	public void eventsShowTheirTextAndAnEmptyListSaysSo() throws Exception {
		signInQuiet();
		tap(game.mainScreen.menu.btn_mail);
		until("the events tab", () -> game.mainScreen.dialogHomThu.isShowing);
		// Opened from the menu, the dialog starts on the events tab with the first event's text.
		assertEquals("Tặng thêm 20% Xu cho mỗi thẻ cào nạp trong tuần.", content());
		tap(row(1, 0));
		assertEquals("Ba người nhiều Xu nhất cuối tuần nhận thẻ cào 100.000đ.", content());
		// Event layout: a count int, then for each event an int, a title, the text and a flag. The
		// event with empty text is dropped, so only one of the two is kept.
		Message m = new Message(Cmd.LIST_EVENT);
		m.writer().writeInt(2);
		for (String text : new String[] { "", "Sự kiện mới" }) {
			m.writer().writeInt(7);
			m.writer().writeUTF("Tiêu đề");
			m.writer().writeUTF(text);
			m.writer().writeBoolean(false);
		}
		push(m);
		assertEquals(1, BaseInfo.gI().allEvent.size());
		// Switching tabs away and back redraws the events tab from the new list.
		tap(field(box(), "btn_message"));
		tap(field(box(), "btn_event"));
		assertEquals("Sự kiện mới", content());
		// The instance initializer writes a count of 0, giving an empty event list.
		push(new Message(Cmd.LIST_EVENT) {
			{
				writer().writeInt(0);
			}
		});
		tap(field(box(), "btn_message"));
		tap(field(box(), "btn_event"));
		assertEquals("Hiện tại không còn event nào!", content());
		// With no events the share button is hidden.
		assertFalse(call(() -> ((Actor) field(box(), "btnShareFacebook")).isVisible()));
		run(() -> game.mainScreen.dialogHomThu.onHide());
	}

	@Test
	public void shareTakesAScreenshotAndSharesIt() throws Exception {
		signInQuiet();
		run(() -> game.mainScreen.dialogHomThu.onShow(BaseInfo.gI().allMess, BaseInfo.gI().allEvent, 0));
		int shared = Facebook.sent.size();
		tap(field(box(), "btnShareFacebook"));
		until("the share", () -> Facebook.sent.size() > shared);
		assertEquals("share levelvip", Facebook.sent.get(shared));
		// Sharing writes screenshot.png to local files; delete returning true proves it was
		// written, and also removes it.
		assertTrue(Gdx.files.local("screenshot.png").delete());
		run(() -> game.mainScreen.dialogHomThu.onHide());
	}
}
