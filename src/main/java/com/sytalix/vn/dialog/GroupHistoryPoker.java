package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.controller.FontManager;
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
		Image bkg = new Image(ResourceManager.shared().bkg_dialog);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		Label lblTitle = new Label("Lịch Sử", FontManager.getInstance().lblStyleNotoSans22(ResourceManager.shared().colorFontNew));
		lblTitle.setColor(Color.YELLOW);
		lblTitle.setWidth(getWidth());
		lblTitle.setAlignment(Align.center);
		lblTitle.setPosition(0, getHeight() - lblTitle.getPrefHeight() - 15);
		addActor(lblTitle);

		table = new Table();
		table.align(Align.top);
		ScrollPane scrollPane = new ScrollPane(table);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(getWidth() - 80, getHeight() - 100);
		scrollPane.setPosition(40, 30);
		addActor(scrollPane);
	}

	public void onShowHistory() {
		table.clear();
		for (HistoryPokerMini history : BaseInfo.gI().historyPokermini) {
			table.add(new Label(history.time, ResourceManager.shared().lblStyleTahoma14)).left().padRight(15);
			table.add(new Label("Cược: " + BaseInfo.formatMoney(history.bet), ResourceManager.shared().lblStyleTahoma14)).left().padRight(15);
			table.add(new Label("Thắng: " + BaseInfo.formatMoney(history.earnMoney), ResourceManager.shared().lblStyleTahoma14)).left().padRight(15);
			for (int card : history.cards) {
				Image img = new Image(ResourceManager.shared().card[card]);
				table.add(img).size(img.getWidth() * 0.4f, img.getHeight() * 0.4f).pad(1);
			}
			table.row().padTop(4);
		}
	}
}
