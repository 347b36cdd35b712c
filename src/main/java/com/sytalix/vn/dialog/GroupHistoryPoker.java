/*
 * Lays out the history as a top-aligned table in a vertical-only scroll pane; onShowHistory clears
 * the table and adds one row per stored spin, so each call shows what BaseInfo holds at that
 * moment.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.stagegame.pokermini.object.HistoryPokerMini;

/**
 * The player's Poker Mini spins from BaseInfo.historyPokermini: time, stake, winnings and the five
 * cards, one row each.
 */
public class GroupHistoryPoker extends BaseGroup {
	private Table table;

	public GroupHistoryPoker(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		addFrame("Lịch Sử");

		table = new Table();
		table.align(Align.top);
		ScrollPane scrollPane = new ScrollPane(table);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(getWidth() - 80, getHeight() - 100);
		scrollPane.setPosition(40, 30);
		addActor(scrollPane);
	}

	public void onShowHistory() {
		// Cleared first, so repeated openings do not stack old rows under new ones.
		table.clear();
		for (HistoryPokerMini history : BaseInfo.gI().historyPokermini) {
			table.add(new Label(history.time, ResourceManager.shared().lblStyleTahoma14)).left().padRight(15);
			table.add(new Label("Cược: " + BaseInfo.formatMoney(history.bet), ResourceManager.shared().lblStyleTahoma14)).left().padRight(15);
			table.add(new Label("Thắng: " + BaseInfo.formatMoney(history.earnMoney), ResourceManager.shared().lblStyleTahoma14)).left().padRight(15);
			for (int card : history.cards) {
				// Each card number indexes the card image array directly, so it must lie within
				// it; images are drawn at 40% size, so a 100 by 140 card becomes 40 by 56.
				Image img = new Image(ResourceManager.shared().card[card]);
				table.add(img).size(img.getWidth() * 0.4f, img.getHeight() * 0.4f).pad(1);
			}
			table.row().padTop(4);
		}
	}
}
