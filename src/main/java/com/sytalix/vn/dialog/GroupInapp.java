/*
 * Shows coin-purchase offers in a 630 by 300 group and turns a tap on an offer into a call to
 * mainGame.ui.onPayment with that offer's product id. Four fixed offers are built up front.
 * createIAP or createIAPIOS later fills a scrolling table from a product list and hides the fixed
 * four when the list has entries. Both clear the table first, so each call replaces the previous
 * list.
 */
package com.sytalix.vn.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.object.ProductID;
import com.sytalix.vn.object.ProductPurchase;

import java.util.ArrayList;

public class GroupInapp extends Group {
	/**
	 * A field initializer, so it has run before the constructor body builds the items that use it.
	 */
	TextureRegion coin = ResourceManager.shared().atlasTuanTu.findRegion("itemIAP");
	InAppItems nap1;
	InAppItems nap2;
	InAppItems nap3;
	InAppItems nap4;
	Table table;
	ScrollPane scrollPane;

	public GroupInapp(final MainGame mainGame) {
		setSize(630, 300);
		nap1 = new InAppItems(coin, "80K ", "0.99") {
			@Override
			public void click() {
				mainGame.ui.onPayment("qkgameinapp1");
			}
		};
		// With the group at 630 by 300, nap1 is centred at x 157.5 and y 200 (225 minus 25).
		nap1.setPosition(getWidth() / 4 - nap1.getWidth() / 2, 3 * getHeight() / 4 - nap1.getHeight() / 2 - 25);

		addActor(nap1);

		nap2 = new InAppItems(coin, "170k", "1.99") {
			@Override
			public void click() {
				mainGame.ui.onPayment("qkgameinapp2");
			}
		};
		addActor(nap2);
		nap3 = new InAppItems(coin, "440k", "4.99") {
			@Override
			public void click() {
				mainGame.ui.onPayment("qkgameinapp3");
			}
		};
		addActor(nap3);
		nap4 = new InAppItems(coin, "900k", "9.99") {
			@Override
			public void click() {
				mainGame.ui.onPayment("qkgameinapp4");
			}
		};
		addActor(nap4);
		table = new Table();
		scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
		scrollPane.setSize(getWidth() / 2 + 100, getHeight() - 5);
		scrollPane.setScrollingDisabled(false, true);
		addActor(scrollPane);
	}

	public void createIAP(final MainGame mainGame,ArrayList<ProductID> listpProductIDs){
		try {
			table.clear();
			table.center();
			int size = listpProductIDs.size();
			System.out.println("size = "+size);
			// An empty list leaves the four fixed offers visible and the table empty.
			if(size > 0){
				nap1.setVisible(false);
				nap2.setVisible(false);
				nap3.setVisible(false);
				nap4.setVisible(false);
			}
			for (int i = 0; i < size; i++) {
				final ProductID productID = listpProductIDs.get(i);
				// productID is final so the click handler can capture it; the price gets " USD"
				// appended.
				InAppItems nap = new InAppItems(coin,BaseInfo.formatmoneyNoChar(productID.xu) +"  Xu",productID.price + " USD") {
					@Override
					public void click() {
						mainGame.ui.onPayment(productID.productid);
					}
				};
				table.add(nap);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void createIAPIOS(final MainGame mainGame,ArrayList<ProductPurchase> listpProductIDs){
		try {
			table.clear();
			table.center();
			int size = listpProductIDs.size();
			if(size > 0){
				nap1.setVisible(false);
				nap2.setVisible(false);
				nap3.setVisible(false);
				nap4.setVisible(false);
			}
			for (int i = 0; i < size; i++) {
				final ProductPurchase productID = listpProductIDs.get(i);
				// A value that is not a whole number makes Long.parseLong throw, which the catch
				// prints, leaving earlier items in place; the second text shows the product name,
				// not a price.
				InAppItems nap = new InAppItems(coin,BaseInfo.formatmoneyNoChar(Long.parseLong(productID.value)) +" Xu","" + productID.name) {
					@Override
					public void click() {
						mainGame.ui.onPayment(productID.id);
					}
				};
				table.add(nap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
