/*
 * Builds the in-game chat panel: an input bar with a text field and send, quick-phrase, emoticon
 * and close buttons, above which a background area shows either the received message list or a
 * grid of smiley buttons, plus a pop-up of preset phrases. Outgoing text, smiley codes and phrases
 * all go to SendData.onSendMsgChat, after which the panel hides through onHide. The constructor
 * creates and places the widgets and creates groupChatnhanh, then calls initMessage, initEmotion
 * and initChatNhanh, which rely on that group and on img_background's final position. putMessage
 * appends incoming lines to the message table and resetChat empties it.
 */
package com.sytalix.vn.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.MainGame;
import com.sytalix.vn.clientservice.SendData;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.component.ScrollPane;
import com.sytalix.vn.component.Table;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.statics.Res;

import java.util.HashMap;

public class Chat extends Group {
    /**
     * Smiley codes; the button at index k shows the image named smileName[k] and sends smileys[k],
     * so both arrays must keep the same 24-entry order.
     */
    public static String[] smileys = { ":(", ";)", ":D", ";;)", ">:D<", ":-/",
            ":x", ":-O", "X(", ":>", ":-S", "#:-S", ">:)", ":(|", ":))", ":|",
            "/:)", "=;", "8-|", ":-&", ":-$", "[-(", "(:|", "=P~" };
    /**
     * Preset phrases for the quick-chat pop-up; initChatNhanh lays them out three per row, so
     * these 14 entries give four full rows and a last row of two.
     */
    public static String[] txt_chatnhanh={"Nhanh đi cha nội",
            "Ôi định mệnh", "Mạng như shit",
            "Sao phải xoắn", "Đánh hay quá", "Chơi lớn đi", "Xui quá thôi",
            "Quá nhọ", "Hên vãi!", "Khá đấy", "Bài xấu vê lờ", "Đánh nhanh lên", "Sãn sàng đi",
            "Bắt đầu đi"};
    /**
     * Pairs each smiley code with the image name its index selects in smileName, for example ":D"
     * with a3.
     */
    public static final HashMap<String, String> emoticons = new HashMap<String, String>();
    static {
        emoticons.put(":(", "a1");
        emoticons.put(";)", "a2");
        emoticons.put(":D", "a3");
        emoticons.put(";;)", "a4");
        emoticons.put(">:D<", "a5");
        emoticons.put(":-/", "a6");
        emoticons.put(":x", "a7");
        emoticons.put(":-O", "a8");
        emoticons.put("X(", "a9");
        emoticons.put(":>", "a10");
        emoticons.put(":-S", "a11");
        emoticons.put("#:-S", "a12");
        emoticons.put(">:)", "a13");
        emoticons.put(":(|", "a14");
        emoticons.put(":))", "a15");
        emoticons.put(":|", "a16");
        emoticons.put("/:)", "a17");
        emoticons.put("=;", "a18");
        emoticons.put("8-|", "a19");
        emoticons.put(":-&", "a20");
        emoticons.put(":-$", "a21");
        emoticons.put("[-(", "a22");
        emoticons.put("(:|", "a23");
        emoticons.put("=P~", "a24");
    }

    private ScrollPane scrollPaneChatNhanh;
    private ScrollPane scrollPaneMessage;
    private ScrollPane scrollPaneSmileys;
    private Table tblChat;
    public boolean isShow = false;
    private boolean isInEmo = false;
    private String[] smileName = new String[] { "a1", "a2", "a3", "a4", "a5",
            "a6", "a7", "a8", "a9", "a10", "a11", "a12", "a13", "a14", "a15",
            "a16", "a17", "a18", "a19", "a20", "a21", "a22", "a23", "a24" };

    private MainGame mainGame;
    private Image img_bar;
    private Image img_background;
    private Image bg_chatnhanh;
    private MyButton btn_chatnhanh;
    private MyTextField txtChat;
    private MyButton btn_send;
    private MyButton btn_emo;
    private MyButton btn_close;

    private Group groupChatnhanh;

    public Chat(MainGame mainGame) {
        this.mainGame = mainGame;

        img_bar = new Image(
                ResourceManager.shared().atlasTuanTu.findRegion("chat_bar"));
        img_background = new Image(
                ResourceManager.shared().atlasTuanTu.findRegion("chat_bg"));
        img_background.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                System.out.println("aaaaaa");
            }
        });
        bg_chatnhanh = new Image(
                ResourceManager.shared().atlasTuanTu
                        .findRegion("bg_chatnhanh"));
        // Trimmed by 45 before initChatNhanh sizes the phrase scroll pane from it.
        bg_chatnhanh.setHeight(bg_chatnhanh.getHeight() - 45);
        btn_chatnhanh = new MyButton("btn_chatnhanh") {

            @Override
            public void precessClicked() {
                // Toggles the preset-phrase pop-up, which starts hidden and is hidden again after
                // a phrase is sent.
                if (!groupChatnhanh.isVisible()) {
                    groupChatnhanh.setVisible(true);
                } else {
                    groupChatnhanh.setVisible(false);
                }
            }
        };

        txtChat = new MyTextField("", ResourceManager.shared().txtStyleChat);
        txtChat.setMessageText(" Nội dung chat..");

        // Widens the field to 4.5 times its default width plus 20, so a 100-wide default becomes
        // 470, and adds 5 to its height.
        txtChat.setWidth(txtChat.getWidth() * 4.5f + 20);
        txtChat.setHeight(txtChat.getHeight() + 5);
        txtChat.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Tapping the field hands input to the main screen's keyboard, pointed at txtChat;
                // the listener below runs when that keyboard is dismissed.
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtChat, false, "Nội dung chat");
                mainGame.mainScreen.keyboard.onShow("Send",true, Chat.this, true, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        // Only a dismissal with Res.onClickDone set sends; otherwise the text and
                        // the open panel are left as they are. The length check matches the send
                        // button's.
                        if(Res.onClickDone){
                            if (txtChat.getText().length() > 0
                                    && txtChat.getText().length() < 40) {
                                SendData.onSendMsgChat(txtChat
                                        .getText());
                                txtChat.setText("");
                            } else if (txtChat.getText().length() > 0) {
                                mainGame.mainScreen.dialogThongBao
                                        .onShow("Vui lòng không nhập quá 40 ký tự!");
                            }
                            onHide();
                        }
                    }
                });
            }
        });

        btn_send = new MyButton("chat_send") {
            @Override
            public void precessClicked() {
                // Accepts 1 to 39 characters; 40 or more shows the limit notice and empty text
                // none. The panel hides in every case.
                if (txtChat.getText().length() > 0
                        && txtChat.getText().length() < 40) {
                    SendData.onSendMsgChat(txtChat
                            .getText());
                    txtChat.setText("");
                } else if (txtChat.getText().length() > 0) {
                    mainGame.mainScreen.dialogThongBao
                            .onShow("Vui lòng không nhập quá 40 ký tự!");
                }
                onHide();
            }
        };

        isInEmo = false;
        btn_emo = new MyButton("chat_emo") {
            @Override
            public void precessClicked() {
                System.out.println("22222");
                // Swaps the message list and the smiley grid, using isInEmo to choose the
                // direction and flipping it afterwards.
                if (!isInEmo) {
                    scrollPaneMessage.setVisible(false);
                    scrollPaneSmileys.setVisible(true);
                    isInEmo = true;
                } else {
                    scrollPaneMessage.setVisible(true);
                    scrollPaneSmileys.setVisible(false);
                    isInEmo = false;
                }
            }
        };

        btn_close = new MyButton("chat_close") {
            @Override
            public void precessClicked() {
                onHide();
            }
        };

        img_background.setWidth(img_background.getWidth());
        // The background sits directly above the bar, 10 to the right, since its y is the bar's
        // top edge.
        img_background.setPosition(img_bar.getX() + 10, img_bar.getY(Align.top));
        // Buttons run right to left along the bar with 10-unit gaps: send at the right edge, then
        // quick-chat, then emoticons, all at send's height.
        btn_send.setPosition(img_bar.getX(Align.right) - btn_send.getWidth()
                - 10, txtChat.getY() + 5);
        btn_chatnhanh.setPosition(
                btn_send.getX() - btn_chatnhanh.getWidth() - 10,
                btn_send.getY());
        // The field starts 5 from the left and is centred vertically on the bar.
        txtChat.setPosition(5, img_bar.getY(Align.center) - txtChat.getHeight() / 2);
        btn_emo.setPosition(btn_chatnhanh.getX() - btn_emo.getWidth() - 10,
                btn_send.getY());
        btn_close.setPosition(img_background.getX(Align.right) - 15,
                img_background.getY(Align.top) - 15);

        // Add order is draw order: the background goes first, so the bar and its controls are
        // drawn over it.
        addActor(img_background);
        addActor(img_bar);
        addActor(txtChat);
        addActor(btn_chatnhanh);
        addActor(btn_send);
        addActor(btn_emo);

        // Must exist before initChatNhanh adds its children and before any quick-chat click
        // toggles it.
        groupChatnhanh = new Group();
        groupChatnhanh.setVisible(false);

        initMessage();
        initEmotion();
        initChatNhanh();
        setVisible(false);

        // Added last so the close button is drawn over the scroll panes and the phrase pop-up.
        addActor(btn_close);
    }

    private void initMessage() {
        tblChat = new Table();
        tblChat.align(Align.topLeft);
        // The table fills the background and aligns rows to the top-left, so the first messages
        // start at the top.
        tblChat.setSize(img_background.getWidth(), img_background.getHeight());

        scrollPaneMessage = new ScrollPane(tblChat);
        scrollPaneMessage.setSize(img_background.getWidth(),
                img_background.getHeight() - 40);
        scrollPaneMessage.setPosition(img_background.getX() + 15,
                img_background.getY() + 20);
        // Horizontal scrolling is disabled, so long content only scrolls vertically.
        scrollPaneMessage.setScrollingDisabled(true, false);
        scrollPaneMessage.setVisible(true);
        addActor(scrollPaneMessage);
    }

    private void initEmotion() {
        Group gr;
        Table table = new Table();
        table.align(Align.left);
        MyButton smiles;
        for (int i = 0; i < smileys.length; i++) {
            gr = new Group();
            // A new row starts before every fourth smiley, so the 24 buttons form six rows of
            // four.
            if (i % 4 == 0) {
                table.row();
            }
            // A per-iteration final copy, so each button's listener keeps its own index.
            final int k = i;
            smiles = new MyButton(ResourceManager.shared().atlasTuanTu
                    .findRegion(smileName[k])) {
                @Override
                public void precessClicked() {
                    // Sends the text code, not the image name, then hides the panel.
                    SendData.onSendMsgChat(smileys[k]);
                    onHide();
                }
            };
            gr.addActor(smiles);
            // Wrapping each button in a group sized to it gives the table cell that size.
            gr.setSize(smiles.getWidth(), smiles.getHeight());
            table.add(gr).padLeft(8);
        }

        scrollPaneSmileys = new ScrollPane(table);
        scrollPaneSmileys.setSize(img_background.getWidth(),
                img_background.getHeight() - 40);
        // The smiley pane sits 35 above the background's bottom and starts hidden, so the message
        // list is what first appears.
        scrollPaneSmileys.setPosition(img_background.getX(),
                img_background.getY() + 35);
        scrollPaneSmileys.setScrollingDisabled(true, false);
        scrollPaneSmileys.setVisible(false);
        addActor(scrollPaneSmileys);
    }

    public void initChatNhanh() {

        Table table = new Table();
        for (int i = 0; i < txt_chatnhanh.length; i++) {
            final int j = i;
            MyButton mybtn = new MyButton("img_chatnhanh",txt_chatnhanh[i]) {
                @Override
                public void precessClicked() {
                    SendData.onSendMsgChat(txt_chatnhanh[j]);
                    groupChatnhanh.setVisible(false);
                    onHide();
                }
            };
            table.add(mybtn);
            // Ends a row after indexes 2, 5, 8 and 11, giving three phrases per row.
            if (i % 3 == 2) {
                table.row();
            }
        }

        scrollPaneChatNhanh = new ScrollPane(table);
        scrollPaneChatNhanh.setSize(bg_chatnhanh.getWidth() - 30,
                bg_chatnhanh.getHeight() - 10);
        scrollPaneChatNhanh.setPosition(bg_chatnhanh.getX() + 15,
                bg_chatnhanh.getY() + 10);
        scrollPaneChatNhanh.setScrollingDisabled(true, false);
        groupChatnhanh.addActor(bg_chatnhanh);
        groupChatnhanh.addActor(scrollPaneChatNhanh);
        // The pop-up is anchored at the background's bottom-left corner, over the message area
        // when shown.
        groupChatnhanh.setPosition(img_background.getX(),
                img_background.getY());

        addActor(groupChatnhanh);

    }

    public void onShow() {
        // Brings the current casino screen's chat to the front of its parent's draw order, then
        // reopens on the message list rather than the smiley grid.
        mainGame.mainScreen.curentCasino.chat.toFront();
        scrollPaneMessage.setVisible(true);
        scrollPaneSmileys.setVisible(false);
        setVisible(true);
        isShow = true;
    }

    /**
     * Hides without clearing the typed text or the messages; isShow mirrors the visibility.
     */
    public void onHide() {
        setVisible(false);
        isShow = false;
    }

    public void putMessage(String nick, String message) {
        String content = nick + " :" + message;
        Label lblContent = new Label(content,
                ResourceManager.shared().lblFontNew20);
        lblContent.setColor(Color.YELLOW);
        // Row height is a rough line estimate from the combined length: up to 50 characters gets
        // 30, 51 to 80 gets 42, anything longer gets 62, so a 60-character line gets 42. The label
        // wraps at the background width minus 15.
        if (content.length() <= 50) {
            lblContent.setHeight(30);
        } else if (content.length() <= 80) {
            lblContent.setHeight(42);
        } else {
            lblContent.setHeight(62);
        }
        lblContent.setWidth(img_background.getWidth() - 15);
        lblContent.setWrap(true);

        Group gr = new Group();
        gr.addActor(lblContent);
        gr.setSize(lblContent.getWidth(), lblContent.getHeight());

        // Each message is one table row holding a group sized to its label; rows keep piling up
        // until resetChat clears them.
        tblChat.add(gr).padLeft(5).row();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

    }

    public void resetChat() {
        // Removes every message row; the smiley and phrase tables are separate and stay as they
        // are.
        tblChat.clear();
    }

}
