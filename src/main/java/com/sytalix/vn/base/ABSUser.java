/*
 * The seat is placed with setPosition(int) from the stage's positionPlayer table, and
 * setPlayerInfo fills and shows it. Game events then drive setTurn, setCards, setNumCard, setRank
 * and showChat. resetGame clears the marks of one hand while the player stays. resetData() also
 * forgets the player and hides the seat, and resetData(float) delays resetGame so the result stays
 * readable. Child labels sit at fixed y values in a 100x130 box, so changing that size means
 * moving them too.
 */
package com.sytalix.vn.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.actor.Card;
import com.sytalix.vn.actor.Chat;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.object.LevelVip;
import com.sytalix.vn.object.PlayerInfo;
import com.sytalix.vn.stagegame.base.CasinoStage;
import com.sytalix.vn.utils.HttpImage;

/**
 * One seat of a card table: avatar, name, table money, and the marks of the game in play.
 * An empty seat has name "" and is hidden.
 */
public class ABSUser extends Group {
    public CasinoStage casinoStage;
    public String name = "";
    public String displayname = "";
    /**
     * -1 while the seat is empty; resetData restores it.
     */
    public int serverPos = -1;
    public long folowMoney;
    /**
     * Shown names longer than this are cut to this many characters plus "...".
     */
    public int len_name = 10;
    public boolean isUpdate_Avatar;
    public Image img_Avatar;
    public Label lbl_Name, lbl_money;
    public LevelVip levelVip;
    /**
     * The count shown by lbl_card, set only by setNumCard; the cards in grCard do not change it.
     */
    public int numCard;
    private Label lbl_master, lbl_ready, lbl_time, lbl_rank, lbl_card, lbl_chat;
    private Image img_chat;
    private Group grChat, grCard;
    private boolean isReady;
    private float timeTurn;

    public ABSUser(CasinoStage casinoStage) {
        this.casinoStage = casinoStage;
        // Set first, because the label helper and the card and chat groups read getWidth and
        // getHeight.
        setSize(100, 130);
        img_Avatar = new Image(ResourceManager.shared().avatars[0]);
        img_Avatar.setSize(70, 70);
        img_Avatar.setPosition(15, 30);
        addActor(img_Avatar);
        levelVip = new LevelVip(15, 15);
        levelVip.setTouchable(Touchable.disabled);
        levelVip.setPosition(15, 30);
        addActor(levelVip);
        // The last argument is the label's y inside the seat: the name at 102 and the money at 5
        // lie just above and below the 70 px avatar, which spans y 30 to 100.
        lbl_Name = label(ResourceManager.shared().lblFontNew16, Color.WHITE, 102);
        lbl_money = label(ResourceManager.shared().lblFontNew16, Color.YELLOW, 5);
        lbl_Name.setVisible(true);
        lbl_money.setVisible(true);
        lbl_master = label(ResourceManager.shared().lblFontNew16, Color.ORANGE, 122);
        lbl_master.setText("Chủ bàn");
        lbl_ready = label(ResourceManager.shared().lblFontNew16, Color.GREEN, 50);
        lbl_ready.setText("Sẵn sàng");
        lbl_time = label(ResourceManager.shared().lblFontNew22, Color.YELLOW, 55);
        lbl_rank = label(ResourceManager.shared().lblFontNew18, Color.YELLOW, 40);
        lbl_rank.setWrap(true);
        lbl_card = label(ResourceManager.shared().lblFontNew18, Color.WHITE, 55);
        lbl_card.setX(45);
        // Half-size cards, so addCards' 40 px step shows as 20 px on screen.
        grCard = new Group();
        grCard.setScale(0.5f);
        grCard.setPosition(getWidth(), 20);
        addActor(grCard);
        grChat = new Group();
        grChat.setPosition(0, getHeight() + 20);
        lbl_chat = new Label("", ResourceManager.shared().lblFontNew18);
        lbl_chat.setWidth(160);
        lbl_chat.setWrap(true);
        img_chat = new Image();
        img_chat.setSize(40, 40);
        grChat.addActor(lbl_chat);
        grChat.addActor(img_chat);
        grChat.setVisible(false);
        addActor(grChat);
        // Starts empty and hidden until setPlayerInfo runs.
        resetData();
    }

    /**
     * Each label spans the full seat width, is centred, and starts hidden; a setVisible(true) is
     * needed to show it.
     */
    private Label label(Label.LabelStyle style, Color color, float y) {
        Label lbl = new Label("", style);
        lbl.setColor(color);
        lbl.setWidth(getWidth());
        lbl.setAlignment(Align.center);
        lbl.setY(y);
        lbl.setVisible(false);
        addActor(lbl);
        return lbl;
    }

    /**
     * pos is the seat index on the table.
     */
    public void setPosition(int pos) {
        // pos must be a valid index into positionPlayer; it is not checked.
        setPosition(casinoStage.positionPlayer[pos].x, casinoStage.positionPlayer[pos].y);
    }

    public void setPlayerInfo(PlayerInfo pl) {
        name = pl.nick;
        displayname = pl.displayname;
        serverPos = pl.posServer;
        isUpdate_Avatar = true;
        // idAvata picks a built-in avatar that shows at once; a non-empty link_avatar is then
        // handed to HttpImage with the same image.
        img_Avatar.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[pl.idAvata]));
        if (!pl.link_avatar.equals("")) {
            new HttpImage(img_Avatar, pl.link_avatar);
        }
        levelVip.setNumStar(pl.level_vip);
        String s = displayname.equals("") ? name : displayname;
        // Example: with len_name 10, a 14-character name shows its first 10 characters followed by
        // "...".
        lbl_Name.setText(s.length() > len_name ? s.substring(0, len_name) + "..." : s);
        setMoney(pl.folowMoney);
        setVisible(true);
    }

    public void setMoney(long money) {
        folowMoney = money;
        lbl_money.setText(BaseInfo.formatMoney(folowMoney));
    }

    public void setMaster(boolean isMaster) {
        lbl_master.setVisible(isMaster);
    }

    /**
     * The countdown runs on the seat until time seconds have passed or the turn moves on.
     */
    public void setTurn(boolean isTurn, int time) {
        // A turn of 0 seconds shows the label, but the countdown in act never runs.
        timeTurn = isTurn ? time : 0;
        lbl_time.setVisible(isTurn);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Runs only while time remains; once timeTurn reaches 0 or below, the label is hidden and
        // this block stops.
        if (timeTurn > 0) {
            timeTurn -= delta;
            // Rounds up: after setTurn(true, 15), 0.5 s later the label reads 15, and 1.2 s later
            // it reads 14.
            lbl_time.setText("" + (int) Math.ceil(timeTurn));
            if (timeTurn <= 0) {
                lbl_time.setVisible(false);
            }
        }
    }

    public void setReady(boolean ready) {
        isReady = ready;
        lbl_ready.setVisible(ready);
    }

    public boolean isReady() {
        return isReady;
    }

    public String getName() {
        return name;
    }

    public void setRank(String text) {
        lbl_rank.setText(text);
        lbl_rank.setVisible(true);
    }

    public void setVisibleRank(boolean visible) {
        lbl_rank.setVisible(visible);
    }

    public void setNumCard(int n) {
        numCard = n;
        lbl_card.setText("" + n);
        lbl_card.setVisible(n > 0);
    }

    /**
     * Replaces the shown hand; addCards alone appends to it.
     */
    public void setCards(int[] cards) {
        grCard.clear();
        addCards(cards);
    }

    /**
     * Example: if Card._W() is 60, three cards on a seat at x 600 put grCard at -(3*40+60)*0.5 =
     * -90, so the cards span x -90 to -20 and end 20 px left of the seat.
     */
    public void addCards(int[] cards) {
        for (int id : cards) {
            Card c = new Card();
            c.setId(id);
            // Each new card sits 40 px right of the last one, in the group's unscaled units.
            c.setX(grCard.getChildren().size * 40);
            grCard.addActor(c);
        }
        // Seats on the right half show their cards to the left of the avatar.
        grCard.setX(getX() > 480 ? -(grCard.getChildren().size * 40 + Card._W()) * grCard.getScaleX() : getWidth());
    }

    /**
     * Removes only the first card with that id; an id that is not shown does nothing, and the
     * other cards keep their places.
     */
    public void removeCard(int id) {
        for (int i = 0; i < grCard.getChildren().size; i++) {
            if (((Card) grCard.getChildren().get(i)).getId() == id) {
                grCard.getChildren().get(i).remove();
                return;
            }
        }
    }

    /**
     * A known smiley shows its icon, any other text the line itself, for 3 s.
     */
    public void showChat(String msg) {
        // Chat.emoticons maps a message to a region name; a miss means the message is shown as
        // plain text.
        String emo = Chat.emoticons.get(msg);
        if (emo != null) {
            img_chat.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion(emo)));
            img_chat.setSize(40, 40);
        }
        img_chat.setVisible(emo != null);
        lbl_chat.setText(emo != null ? "" : msg);
        // The bubble goes below the seat where above would leave the table, and left where right would.
        lbl_chat.setHeight(emo != null ? img_chat.getHeight() : lbl_chat.getPrefHeight());
        // Example: a seat at (850, 400) with an icon gives x = min(0, 960-850-160) = -50, ending
        // at 960; 400+130+20+40 = 590 is above 540, so the bubble goes to y -60.
        grChat.setPosition(Math.min(0, 960 - getX() - lbl_chat.getWidth()),
                getY() + getHeight() + 20 + lbl_chat.getHeight() > 540 ? -20 - lbl_chat.getHeight() : getHeight() + 20);
        // Restarts the 3 s timer, so a new line replaces the old one for a full 3 s.
        grChat.clearActions();
        grChat.setVisible(true);
        grChat.addAction(Actions.sequence(Actions.delay(3), Actions.visible(false)));
    }

    /**
     * Clears the last game's cards and result after time seconds.
     */
    public void resetData(float time) {
        // Runs resetGame, not resetData(), so the player stays seated; a resetData() before the
        // delay ends cancels it through clearActions.
        addAction(Actions.sequence(Actions.delay(time), Actions.run(new Runnable() {
            @Override
            public void run() {
                resetGame();
            }
        })));
    }

    public void resetGame() {
        grCard.clear();
        setNumCard(0);
        setTurn(false, 0);
        lbl_rank.setVisible(false);
    }

    /**
     * Empties the seat.
     */
    public void resetData() {
        // Drops pending delayed resets and any other action still running on the seat.
        clearActions();
        resetGame();
        name = "";
        displayname = "";
        serverPos = -1;
        setReady(false);
        setMaster(false);
        grChat.setVisible(false);
        setVisible(false);
    }
}
