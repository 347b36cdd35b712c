package com.sytalix.vn.clientservice;

import static com.sytalix.vn.Harness.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.network.Cmd;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.object.ListBetMoney;
import com.sytalix.vn.object.NhiemVu;

import standin.Sms;

/** Server data the client keeps without a screen of its own. */
public class NoScreenDataTest {
	@BeforeClass
	public static void up() throws Exception {
		start();
	}

	@Test
	public void missionsArriveAndUpdateByTheirId() throws Exception {
		signInQuiet();
		// Mission list layout: a count byte, then for each mission its id byte, description, Xu
		// bonus, gift code (empty here) and done flag.
		Message m = new Message(Cmd.INFO_NHIEM_VU);
		m.writer().writeByte(2);
		for (int id = 1; id <= 2; id++) {
			m.writer().writeByte(id);
			// With id 1 and 2 this gives "Chơi 5 ván" and "Chơi 10 ván", with bonuses of 1000 and
			// 2000.
			m.writer().writeUTF("Chơi " + id * 5 + " ván");
			m.writer().writeInt(id * 1000);
			m.writer().writeUTF("");
			m.writer().writeBoolean(false);
		}
		push(m);
		// The update names its mission by id 2 and carries a gift code and a done flag. The
		// assertions show that only the second mission takes them.
		Message update = new Message(Cmd.UPDATE_NHIEM_VU);
		update.writer().writeByte(2);
		update.writer().writeUTF("QUA-2");
		update.writer().writeBoolean(true);
		push(update);
		assertEquals(2, game.listNV.size());
		NhiemVu first = game.listNV.get(0), second = game.listNV.get(1);
		// The empty gift code leaves two spaces: "Chơi 5 ván" + " " + 1000 + " " + "" + " " +
		// false.
		assertEquals("Chơi 5 ván 1000  false", first.des + " " + first.xuBonus + " " + first.giftcode + " " + first.check);
		assertEquals("Chơi 10 ván 2000 QUA-2 true", second.des + " " + second.xuBonus + " " + second.giftcode + " " + second.check);
	}

	@Test
	public void popupNotificationsAreKept() throws Exception {
		signInQuiet();
		Message m = new Message(Cmd.POPUP_NOTIFY);
		// One notice; the two ints before the title and content are not checked by this test.
		m.writer().writeInt(1);
		m.writer().writeInt(9);
		m.writer().writeInt(2);
		m.writer().writeUTF("Bảo trì");
		m.writer().writeUTF("Máy chủ bảo trì lúc 2 giờ.");
		push(m);
		assertEquals(1, BaseInfo.gI().notifies.size());
		assertEquals("Bảo trì: Máy chủ bảo trì lúc 2 giờ.", BaseInfo.gI().notifies.get(0).title + ": " + BaseInfo.gI().notifies.get(0).content);
	}

	@Test
	public void introducingAFriendAsksThenSendsTheLinkBySms() throws Exception {
		signInQuiet();
		Message m = new Message(Cmd.INTRODUCE_FRIEND);
		m.writer().writeUTF("Chơi cùng mình nhé");
		m.writer().writeUTF("https://localhost/moi");
		push(m);
		// The client confirms before sending. The Sms entry holds the body and the number: the
		// text and link joined by a newline, and an empty number.
		answer("Nhập số điện thoại, bạn có đồng ý không?", true);
		assertArrayEquals(new String[] { "Chơi cùng mình nhé\nhttps://localhost/moi", "" }, Sms.sent.get(Sms.sent.size() - 1));
	}

	@Test
	public void xuChipConversionAnswersMoveTheMoneyAndSaySo() throws Exception {
		signInQuiet();
		long xu = BaseInfo.gI().mainInfo.money, chip = BaseInfo.gI().mainInfo.moneyFree;
		Message toChip = new Message(Cmd.XU_TO_CHIP);
		// Status 1, then the Xu spent, the Chip received and the text to show. The assertions
		// expect money to fall by 1000 and moneyFree to rise by 10000.
		toChip.writer().writeByte(1);
		toChip.writer().writeLong(1000);
		toChip.writer().writeLong(10000);
		toChip.writer().writeUTF("Đã đổi 1000 Xu lấy 10000 Chip");
		push(toChip);
		expectNotice("Đã đổi 1000 Xu lấy 10000 Chip");
		assertEquals(xu - 1000, BaseInfo.gI().mainInfo.money);
		assertEquals(chip + 10000, BaseInfo.gI().mainInfo.moneyFree);
		Message toXu = new Message(Cmd.CHIP_TO_XU);
		// Status 0 carries only the text, and money stays where the earlier exchange left it.
		toXu.writer().writeByte(0);
		toXu.writer().writeUTF("Không đủ Chip để đổi");
		push(toXu);
		expectNotice("Không đủ Chip để đổi");
		assertEquals(xu - 1000, BaseInfo.gI().mainInfo.money);
	}

	@Test
	public void tableBetListsArriveAtLoginForBothRooms() throws Exception {
		signInQuiet();
		// Signing in alone must already fill both lists.
		assertFalse(ListBetMoney.gI().listBetVip.isEmpty() || ListBetMoney.gI().listBetFree.isEmpty());
		Message m = new Message(Cmd.LIST_BET_MONEY);
		// A count short and its longs for one list, then the same for the other. roomId 2 reads
		// [1000, 5000] and roomId 1 reads [200].
		m.writer().writeShort(2);
		m.writer().writeLong(1000);
		m.writer().writeLong(5000);
		m.writer().writeShort(1);
		m.writer().writeLong(200);
		push(m);
		BaseInfo.gI().roomId = 2;
		assertEquals("[1000, 5000]", ListBetMoney.gI().getBet().toString());
		BaseInfo.gI().roomId = 1;
		assertEquals("[200]", ListBetMoney.gI().getBet().toString());
		// Restores roomId to 2 on the shared BaseInfo for the tests that follow.
		BaseInfo.gI().roomId = 2;
	}
}
