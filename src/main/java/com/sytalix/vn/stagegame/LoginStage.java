/*
 * Builds the login screen stage: a login panel and a registration panel that share one position
 * and swap visibility, plus hotline, exit, version and fanpage controls drawn over a background.
 * The constructor must call initLoginGroup before initRegGroup, because the registration fields
 * copy their size and x from the login fields and their buttons line up under the login buttons.
 * The login and register buttons check the terms tick box and the input, write the credentials to
 * BaseInfo, send the request through screen.game.ui, and save the username and, depending on the
 * save-password preference, the password to myPref. act refreshes the hotline text, the
 * forgot-password label and the fanpage button on every frame.
 */
package com.sytalix.vn.stagegame;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.actor.MyTextField;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.component.Actions;
import com.sytalix.vn.component.ClickListener;
import com.sytalix.vn.component.Group;
import com.sytalix.vn.component.Image;
import com.sytalix.vn.component.InputEvent;
import com.sytalix.vn.component.Label;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.FontManager;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.items.MyImage;
import com.sytalix.vn.network.NetworkUtil;
import com.sytalix.vn.object.TickBox;
import com.sytalix.vn.screens.MainScreen;
import com.sytalix.vn.stagegame.base.GameStage;
import com.sytalix.vn.statics.Res;

import java.util.ArrayList;

public class LoginStage
  extends GameStage
{
  private MyButton btnActive;
  private MyButton btnCancelReg;
  private MyButton btnChoiNgay;
  private MyButton btnLogin;
  private MyButton btnLoginFB;
  private MyButton btnOpenRegGroup;
  private MyButton btnReg;
  private MyButton btnSavePass;
  public Label lblForgetPass;
  private TickBox tickBoxLogin;
  private TickBox tickBoxReg;
  private MyTextField txtPassword;
  private MyTextField txtPassword2Reg;
  private MyTextField txtPasswordReg;
  private MyTextField txtUsername;
  private MyTextField txtUsernameReg;
  /**
   * Set to 1 when a username login or registration is started and to 2 for a Facebook login; it
   * stays 0 until one of those buttons passes its terms check.
   */
  public int typeLogin = 0;
  /**
   * Turned true by the login, Facebook and register buttons; this class never sets it back to
   * false.
   */
  public boolean isClickLogin = false;
  private float x_hl = 0.0F;
  private float y_hl = 0.0F;
  private MyImage bg = new MyImage(ResourceManager.shared().login_bg);
  private Image img_title = new Image(ResourceManager.shared().atlasTuanTu.findRegion("login_title"));
  /**
   * Login text fields in tab order (username at 0, password at 1), handed to the on-screen
   * keyboard so it can move between them.
   */
  ArrayList<MyTextField> araMTlogin = new ArrayList();
  /**
   * Registration text fields in tab order (username, password, confirmation at indexes 0 to 2),
   * used the same way as araMTlogin.
   */
  ArrayList<MyTextField> arayMTSignin = new ArrayList();
  public Group regGroup = new Group();
  

  public Group logInGroup = new Group();
  private Image load_effect;
  private Image load_effect2;
  private MyButton btnHotline;
  public Label lblHotline;
  private MyButton btn_exit;
  public Label lblVersion;
  private MyButton btnFanpage;
  
  public LoginStage(final MainScreen screen)
  {
    super(screen);
    
    // Both panels get the same size and position, so only one should be visible at a time; the
    // buttons that swap them always hide one and show the other.
    this.regGroup.setSize(400.0F, 300.0F);
    this.logInGroup.setSize(400.0F, 300.0F);
    this.logInGroup.setPosition(bg.getWidth() / 2.0F, 390.0F);
    this.regGroup.setPosition(logInGroup.getX(), logInGroup.getY());
    
    // Sound and vibration flags are copied from preferences into the shared BaseInfo once, when
    // the stage is built.
    BaseInfo.gI().isRung = screen.game.myPref.getRung();
    BaseInfo.gI().isAmThanh = screen.game.myPref.getAmthanh();
    
    // The background is added first so every later actor draws on top of it.
    addActor(this.bg);
    

    // The title is added to the login panel before the fields, so it sits beneath them in draw
    // order; it is positioned at the end of initLoginGroup.
    this.logInGroup.addActor(this.img_title);
    

    initLoginGroup(screen);
    

    initRegGroup(screen);
    
    Texture t_effect = new Texture(Gdx.files.internal("data/effect_light.png"));
    t_effect.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    
    load_effect = new Image(t_effect);
    load_effect2 = new Image(t_effect);
    
    // Centring the origin makes the rotation below spin each image around its middle rather than
    // its corner.
    load_effect.setOrigin(Align.center);
    load_effect2.setOrigin(Align.center);
    
    // 3600 degrees over 10 seconds is ten turns, or 360 degrees per second, repeated forever.
    load_effect.addAction(Actions.forever(Actions.rotateBy(3600.0F, 10.0F)));
    load_effect2.addAction(Actions.forever(Actions.rotateBy(3600.0F, 10.0F)));
    
    load_effect.setPosition(305.0F, 320.0F);
    load_effect2.setPosition(90.0F, 340.0F);
    






    // Tapping the hotline button or its label asks the platform to open a phone dialer for
    // Res.TXT_PhoneNumber.
    btnHotline = new MyButton("hotline")
    {
      public void precessClicked()
      {
        System.out.println("hot: " + Res.TXT_PhoneNumber);
        Gdx.net.openURI("tel:" + Res.TXT_PhoneNumber);
      }
    };
    addActor(btnHotline);
    
    lblHotline = new Label(Res.TXT_PhoneNumber, ResourceManager.shared().lblFontNew14);
    lblHotline.setAlignment(Align.center);
    // The label is 10 wider and 5 taller than the button, giving a larger tap area around the
    // number.
    lblHotline.setSize(btnHotline.getWidth() + 10.0F, btnHotline.getHeight() + 5.0F);
    lblHotline.addListener(new ClickListener()
    {
      public void clicked(InputEvent event, float x, float y)
      {
        super.clicked(event, x, y);
        Gdx.net.openURI("tel:" + Res.TXT_PhoneNumber);
      }
    });
    addActor(lblHotline);
    


    btnHotline.setPosition(10.0F, 0.0F);
    // The label starts 10 pixels left of the button's right edge, so the two overlap slightly
    // along the bottom edge.
    lblHotline.setPosition(btnHotline.getX(Align.right) - 10.0F, 0.0F);
    

    // Exit asks for confirmation; only when the dialog ends with Res.onClickOk does it close the
    // network, dispose fonts and the asset manager, then quit the app.
    btn_exit = new MyButton("btnQuayLai")
    {
      public void precessClicked()
      {
        screen.dialogConfirm.onShow("Bạn có muốn thoát game?", "THOÁT GAME", new ChildScrListener()
        {
          public void onChildScrDismiss()
          {
            if (Res.onClickOk) {
              NetworkUtil.GI().close();
              FontManager.getInstance().disposeAll();
              if (screen.game != null) {
                screen.game.manager.dispose();
              }
              Gdx.app.exit();
            }
          }
        });
      }
    };
    addActor(btn_exit);
    // 540 is used as the top edge, so the exit button sits 10 pixels below it and 10 pixels in
    // from the left.
    btn_exit.setPosition(10.0F, 540.0F - btn_exit.getHeight() - 10.0F);
    


    lblVersion = new Label("Phiên bản: " + Res.version, ResourceManager.shared().lblFontNew18);
    // The version text is placed 10 pixels right of the exit button and vertically centred on it
    // by subtracting half its preferred height from the button's centre.
    lblVersion.setPosition(btn_exit.getX(Align.right) + 10.0F, btn_exit.getY(Align.center) - lblVersion.getPrefHeight() / 2.0F);
    addActor(lblVersion);
    




    // On desktop the fanpage details are only shown in a notice dialog; on other platforms the
    // link is opened through screen.game.ui.
    btnFanpage = new MyButton("btn_fanpage")
    {
      public void precessClicked()
      {
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
          screen.dialogThongBao.onShow(screen.game.myPref.getFBfanpage() + " " + 
            screen.game.myPref.getIDFBfanpage() + " " + Res.TXT_Noti);
        } else
        {
          screen.game.ui.OpenFBLink(screen.game.myPref.getFBfanpage(), screen.game.myPref.getIDFBfanpage());
        }
      }
    };
    addActor(btnFanpage);
    btnFanpage.setPosition(lblHotline.getX(Align.right) + 40.0F, 0.0F);
    
    // The hotline button's starting position is recorded after all layout is done.
    x_hl = btnHotline.getX();
    y_hl = btnHotline.getY();
  }
  
  /**
   * Called after a successful registration: copies the new credentials into BaseInfo and
   * preferences, fills the login fields with them, clears the registration fields and switches
   * back to the login panel.
   */
  public void SaveAcc()
  {
    BaseInfo.gI().username = txtUsernameReg.getText();
    BaseInfo.gI().pass = txtPasswordReg.getText();
    screen.game.myPref.putUsername(txtUsernameReg.getText());
    // The password is stored only if saving is enabled; otherwise an empty string overwrites any
    // stored one.
    storePassword(txtPasswordReg.getText());
    txtUsername.setText(BaseInfo.gI().username);
    txtPassword.setText(BaseInfo.gI().pass);
    








    txtUsernameReg.setText("");
    txtPasswordReg.setText("");
    txtPassword2Reg.setText("");
    
    this.logInGroup.setVisible(true);
    this.regGroup.setVisible(false);
  }
  
  /**
   * Back key opens the same exit confirmation as the exit button; false is returned in every case,
   * so the key is reported as unhandled.
   */
  public boolean keyDown(int keyCode)
  {
    if (keyCode == Keys.BACK) {
      screen.dialogConfirm.onShow("Bạn có muốn thoát game?", "THOÁT GAME", new ChildScrListener()
      {
        public void onChildScrDismiss()
        {
          if (Res.onClickOk) {
            NetworkUtil.GI().close();
            FontManager.getInstance().disposeAll();
            if (screen.game != null) {
              screen.game.manager.dispose();
            }
            Gdx.app.exit();
          }
        }
      });
    }
    return false;
  }
  
  /**
   * Sends a username login from the login fields without the length checks or terms check that
   * btnLogin applies, and shows the waiting dialog first.
   */
  public void Login()
  {
    screen.dialogWaitting.onShow();
    BaseInfo.gI().username = txtUsername.getText();
    BaseInfo.gI().pass = txtPassword.getText();
    // Login type 0 with an empty last argument is the same request the login button sends.
    screen.game.ui.onLogin(BaseInfo.gI().username, BaseInfo.gI().pass, (byte) 0, "");
    screen.game.myPref.putUsername(txtUsername.getText());
    storePassword(txtPassword.getText());
  }
  
  /**
   * Writes the given password only when the save-password preference is on, otherwise an empty
   * string, so a saved password never outlives turning the option off.
   */
  private void storePassword(String password)
  {
    screen.game.myPref.putPassword(screen.game.myPref.getSavePas() ? password : "");
  }
  
  public void initLoginGroup(final MainScreen screen)
  {
    txtUsername = new MyTextField("", ResourceManager.shared().txtUsername, araMTlogin);
    txtUsername.setMessageText("  Tên đăng nhập");
    // Fields are pre-filled only with non-empty saved values, so their hint text stays visible
    // otherwise.
    if (screen.game.myPref.getUsername().length() > 0) {
      txtUsername.setText(screen.game.myPref.getUsername());
    }
    txtUsername.addListener(new ClickListener()
    {
      public void clicked(InputEvent event, float x, float y)
      {
        super.clicked(event, x, y);
        screen.keyboard.onAddKeyBoard();
        screen.keyboard.onSetTextField(txtUsername, true, "  Tên đăng nhập");
        // "Next" with false keeps the keyboard moving on to the next field in araMTlogin; the
        // password field uses "Done" with true as the last field.
        screen.keyboard.onShow("Next", false, logInGroup, true, new ChildScrListener()
        {
          public void onChildScrDismiss() {}
        }, araMTlogin);
      }
    });
    txtPassword = new MyTextField("", ResourceManager.shared().txtPassword, araMTlogin);
    txtPassword.setPasswordCharacter('*');
    txtPassword.setPasswordMode(true);
    txtPassword.setMessageText("  Mật khẩu");
    if (screen.game.myPref.getPassword().length() > 0) {
      txtPassword.setText(screen.game.myPref.getPassword());
    }
    txtPassword.addListener(new ClickListener()
    {
      public void clicked(InputEvent event, float x, float y)
      {
        super.clicked(event, x, y);
        screen.keyboard.onAddKeyBoard();
        screen.keyboard.onSetTextField(txtPassword, true, "  Mật khẩu");
        screen.keyboard.onShow("Done", true, logInGroup, true, new ChildScrListener()
        {
          public void onChildScrDismiss() {}
        }, araMTlogin);
      }
    });
    btnLogin = new MyButton("btn_login"){
      public void precessClicked(){
        // Nothing is sent unless the terms box is ticked; typeLogin and isClickLogin are set
        // before input is checked, so they change even when validation then fails.
        if (tickBoxLogin.isCheck){
          typeLogin = 1;
          isClickLogin = true;
          BaseInfo.isLoginFB = false;
          if (txtUsername.getText().length() > 0 && txtPassword.getText().length() > 0){
            // Usernames need at least 6 characters: "abcde" (5) shows the warning, "abcdef" is
            // sent.
            if (txtUsername.getText().length() < 6) {
              screen.dialogThongBao.onShow("Tên đăng nhập phải lớn hơn 5 ký tự", null);
              
            } else {
              BaseInfo.gI().username = txtUsername.getText();
              BaseInfo.gI().pass = txtPassword.getText();
             
              // Unlike Login(), this path does not show the waiting dialog before sending.
              screen.game.ui.onLogin(BaseInfo.gI().username, BaseInfo.gI().pass, (byte) 0, "");
              screen.game.myPref.putUsername(txtUsername.getText());
              storePassword(txtPassword.getText());
            }

          } else {
            screen.dialogThongBao.onShow("Bạn chưa nhập tên đăng nhập hoặc mật khẩu", null);
          }
        }else{
          screen.dialogThongBao.onShow(Res.WARNING_PROVISION);
        }
      }
    };
    btnOpenRegGroup = new MyButton("btn_reg")
    {
      public void precessClicked()
      {
        logInGroup.setVisible(false);
        regGroup.setVisible(true);
      }
    };
    // The button's starting image follows the saved preference, and each click flips both the
    // image and the preference.
    btnSavePass = new MyButton(screen.game.myPref.getSavePas() ? "checkRemem" : "uncheckRemem")
    {
      public void precessClicked()
      {
        if (screen.game.myPref.getSavePas())
        {
          btnSavePass.changeImage("uncheckRemem");
          screen.game.myPref.putSavePas(false);
          // Unchecking also erases the stored password at once; checking does not store the
          // current one, which is saved at the next login.
          screen.game.myPref.putPassword("");
        }
        else
        {
          btnSavePass.changeImage("checkRemem");
          btnSavePass.setDisabled(false);
          screen.game.myPref.putSavePas(true);
        }
      }
    };
    btnLoginFB = new MyButton("btn_login_fb")
    {
      public void precessClicked()
      {
        if (tickBoxLogin.isCheck)
        {
          BaseInfo.isLoginFB = true;
          // Facebook login sets typeLogin to 2 and leaves the actual sign-in to screen.game.ui.
          typeLogin = 2;
          isClickLogin = true;
          screen.game.ui.onLoginFacebook();
        }
        else
        {
          screen.dialogThongBao.onShow(Res.WARNING_PROVISION);
        }
      }
    };
    Label lblSavePass = new Label("Nhớ mật khẩu?", ResourceManager.shared().lblFontNew18);
    Label lblLoginFB = new Label("Đăng nhập Facebook", ResourceManager.shared().lblFontNew18);
    
    lblForgetPass = new Label("Quên mật khẩu?", ResourceManager.shared().lblFontNew18);
    lblForgetPass.setAlignment(Align.center);
    lblForgetPass.setWidth(txtUsername.getWidth());
    lblForgetPass.addListener(new ClickListener()
    {
      public void clicked(InputEvent event, float x, float y)
      {
        super.clicked(event, x, y);
        screen.dialogForgetPass.onShow();
      }
    });
    araMTlogin.add(txtUsername);
    araMTlogin.add(txtPassword);
    // Each index matches the field's position in araMTlogin.
    txtUsername.index = 0;
    txtPassword.index = 1;
    
    // The guest-play button shows the waiting dialog and starts a guest login through
    // screen.game.ui, with no terms check.
    btnChoiNgay = new MyButton("btnLoginChoiNgay")
    {
      public void precessClicked()
      {
        screen.dialogWaitting.onShow();
        screen.game.ui.onLoginDuKhach();
      }
    };
    tickBoxLogin = new TickBox(true, "Tôi đồng ý với điều khoản!")
    {
      
        public void onClickLabel()
      {
        Gdx.net.openURI(Res.LINK_PROVISION);
      }
    };
    this.logInGroup.addActor(txtUsername);
    this.logInGroup.addActor(txtPassword);
    this.logInGroup.addActor(btnLogin);
    this.logInGroup.addActor(btnOpenRegGroup);
    this.logInGroup.addActor(btnSavePass);
    this.logInGroup.addActor(btnLoginFB);
    this.logInGroup.addActor(lblSavePass);
    this.logInGroup.addActor(lblLoginFB);
    this.logInGroup.addActor(lblForgetPass);
    this.logInGroup.addActor(btnChoiNgay);
    
    addActor(this.logInGroup);
    
    // Layout uses the 400 by 300 panel: x = 400/2 - 380/2 + 10 = 20, so the username field is
    // offset 10 pixels right of centre.
    this.txtUsername.setSize(380.0F, 55.0F);
    this.txtUsername.setAlignment(Align.center);
    this.txtUsername.setX(this.logInGroup.getWidth() / 2.0F - this.txtUsername.getWidth() / 2.0F + 10.0F);
    this.txtPassword.setSize(this.txtUsername.getWidth(), this.txtUsername.getHeight());
    this.txtPassword.setAlignment(Align.center);
    // The password field sits one field height plus 10 below the username field; with the 55
    // height that is 65 pixels lower.
    this.txtPassword.setPosition(this.txtUsername.getX(), this.txtUsername.getY() - this.txtPassword.getHeight() - 10.0F);
    
    this.tickBoxLogin.setPosition(this.txtPassword.getX() + 30.0F, this.txtPassword.getY() - 30.0F);
    
    // Login and register buttons sit either side of the password field's centre with a 10 pixel
    // gap each, 25 pixels below one field height under it.
    this.btnLogin.setPosition(this.txtPassword.getX(Align.center) - this.btnLogin.getWidth() - 10.0F, this.txtPassword.getY() - this.txtPassword.getHeight() - 25.0F);
    this.btnOpenRegGroup.setPosition(this.txtPassword.getX(Align.center) + 10.0F, this.btnLogin.getY());
    
    this.btnSavePass.setPosition(this.btnLogin.getX(Align.center) - this.btnSavePass.getWidth() / 2.0F, this.btnLogin.getY() - this.btnLogin.getHeight() - 15.0F);
    this.btnLoginFB.setPosition(this.btnOpenRegGroup.getX(Align.center) - this.btnLoginFB.getWidth() / 2.0F, this.btnSavePass.getY());
    lblSavePass.setPosition(this.btnSavePass.getX(Align.center) - lblSavePass.getPrefWidth() / 2.0F, this.btnSavePass.getY() - 20.0F);
    lblLoginFB.setPosition(this.btnLoginFB.getX(Align.center) - lblLoginFB.getPrefWidth() / 2.0F, lblSavePass.getY());
    
    // The forgot-password label spans the username field's width and is centred in the panel below
    // the save-password caption.
    this.lblForgetPass.setPosition(this.logInGroup.getWidth() / 2.0F - this.lblForgetPass.getWidth() / 2.0F, lblSavePass.getY() - this.lblForgetPass.getPrefHeight() - 5.0F);
    this.btnChoiNgay.setPosition(this.logInGroup.getWidth() / 2.0F - this.btnChoiNgay.getWidth() / 2.0F, this.lblForgetPass.getY() - this.btnChoiNgay.getHeight() - 30.0F);
    
    // The title is placed 10 pixels above the username field's top, centred on it.
    this.img_title.setPosition(this.txtUsername.getX(Align.center) - this.img_title.getWidth() / 2.0F, this.txtUsername.getY(Align.top) + 10.0F);
  }
  
  /**
   * Must run after initLoginGroup, since sizes and positions below are read from the login fields
   * and buttons.
   */
  public void initRegGroup(final MainScreen screen)
  {
    this.txtUsernameReg = new MyTextField("", ResourceManager.shared().txtUsername, this.arayMTSignin);
    this.txtUsernameReg.setMessageText("  Tên đăng nhập");
    this.txtUsernameReg.getStyle().fontColor = Color.WHITE;
    this.txtUsernameReg.getStyle().messageFontColor = Color.WHITE;
    this.txtUsernameReg.addListener(new ClickListener()
    {
      public void clicked(InputEvent event, float x, float y)
      {
        super.clicked(event, x, y);
        screen.keyboard.onAddKeyBoard();
        screen.keyboard.onSetTextField(txtUsernameReg, true, "  Tên đăng nhập");
        // As in the login panel, the first two registration fields use "Next" and the confirmation
        // field uses "Done".
        screen.keyboard.onShow("Next", false, regGroup, true, new ChildScrListener()
        {
          public void onChildScrDismiss() {}
        }, arayMTSignin);
      }
    });
    this.txtPasswordReg = new MyTextField("", ResourceManager.shared().txtPassword, this.arayMTSignin);
    this.txtPasswordReg.setPasswordCharacter('*');
    this.txtPasswordReg.setPasswordMode(true);
    this.txtPasswordReg.setMessageText("  Mật khẩu");
    this.txtPasswordReg.getStyle().fontColor = Color.WHITE;
    this.txtPasswordReg.getStyle().messageFontColor = Color.WHITE;
    this.txtPasswordReg.addListener(new ClickListener()
    {
      public void clicked(InputEvent event, float x, float y)
      {
        super.clicked(event, x, y);
        screen.keyboard.onAddKeyBoard();
        screen.keyboard.onSetTextField(txtPasswordReg, true, "  Mật khẩu");
        screen.keyboard.onShow("Next", false, regGroup, true, new ChildScrListener()
        {
          public void onChildScrDismiss() {}
        }, arayMTSignin);
      }
    });
    this.txtPassword2Reg = new MyTextField("", ResourceManager.shared().txtPassword, this.arayMTSignin);
    this.txtPassword2Reg.setPasswordCharacter('*');
    this.txtPassword2Reg.setPasswordMode(true);
    this.txtPassword2Reg.setMessageText("  Mật khẩu");
    this.txtPassword2Reg.addListener(new ClickListener()
    {
      public void clicked(InputEvent event, float x, float y)
      {
        super.clicked(event, x, y);
        screen.keyboard.onAddKeyBoard();
        screen.keyboard.onSetTextField(txtPassword2Reg, true, "  Mật khẩu");
        screen.keyboard.onShow("Done", true, regGroup, true, new ChildScrListener()
        {
          public void onChildScrDismiss() {}
        }, arayMTSignin);
      }
    });
    this.btnCancelReg = new MyButton("btn_login_back")
    {
      public void precessClicked()
      {
        regGroup.setVisible(false);
        logInGroup.setVisible(true);
      }
    };
    this.btnReg = new MyButton("btn_reg")
    {
      public void precessClicked()
      {
        if (tickBoxReg.isCheck)
        {
          // Registration only proceeds while the registration username field is visible.
          if (txtUsernameReg.isVisible())
          {
            // The confirmation field is not checked for emptiness here; the equality test below
            // rejects it when it differs from a non-empty password.
            if ((txtUsernameReg.getText().length() > 0) && (txtPasswordReg.getText().length() > 0))
            {
              if (txtUsernameReg.getText().length() < 6)
              {
                screen.dialogThongBao.onShow("Tên đăng nhập phải lớn hơn 5 ký tự", null);
              }
              else if (!txtPasswordReg.getText().equals(txtPassword2Reg.getText()))
              {
                screen.dialogThongBao.onShow("Mật khẩu không trùng khớp, bạn vui lòng nhập lại!", null);
              }
              else
              {
                typeLogin = 1;
                isClickLogin = true;
                // On passing all checks the request goes to screen.game.ui; SaveAcc is the method
                // that then moves the credentials to the login panel.
                screen.game.ui.onRegister(txtUsernameReg.getText(), txtPasswordReg.getText());
              }
            }
            else
            {
              screen.dialogThongBao.onShow("Bạn chưa nhập tên đăng nhập hoặc mật khẩu", null);
            }
          }
        }
        else {
          screen.dialogThongBao.onShow(Res.WARNING_PROVISION);
        }
      }
    };
    this.tickBoxReg = new TickBox(true, "Tôi đồng ý với điều khoản!")
    {
      public void onClickLabel()
      {
        Gdx.net.openURI(Res.LINK_PROVISION);
      }
    };
    this.arayMTSignin.add(this.txtUsernameReg);
    this.arayMTSignin.add(this.txtPasswordReg);
    this.arayMTSignin.add(this.txtPassword2Reg);
    // Indexes follow the order the fields were added to arayMTSignin.
    this.txtUsernameReg.index = 0;
    this.txtPasswordReg.index = 1;
    this.txtPassword2Reg.index = 2;
    
    this.regGroup.addActor(this.txtUsernameReg);
    this.regGroup.addActor(this.txtPasswordReg);
    this.regGroup.addActor(this.txtPassword2Reg);
    this.regGroup.addActor(this.btnReg);
    this.regGroup.addActor(this.btnCancelReg);
    this.regGroup.addActor(this.tickBoxReg);
    
    // The registration panel starts hidden, so the login panel is what the player sees first.
    this.regGroup.setVisible(false);
    addActor(this.regGroup);
    this.txtUsernameReg.setSize(this.txtUsername.getWidth(), this.txtUsername.getHeight());
    this.txtPasswordReg.setSize(this.txtUsernameReg.getWidth(), this.txtUsernameReg.getHeight());
    this.txtPassword2Reg.setSize(this.txtUsernameReg.getWidth(), this.txtUsernameReg.getHeight());
    // Only x is copied from the login username field; the password and confirmation fields then
    // stack 10 pixels apart below it.
    this.txtUsernameReg.setX(this.txtUsername.getX());
    this.txtPasswordReg.setPosition(this.txtUsernameReg.getX(), this.txtUsernameReg.getY() - this.txtPasswordReg.getHeight() - 10.0F);
    this.txtPassword2Reg.setPosition(this.txtPasswordReg.getX(), this.txtPasswordReg.getY() - this.txtPasswordReg.getHeight() - 10.0F);
    this.tickBoxReg.setPosition(this.txtPassword2Reg.getX() + 30.0F, this.txtPassword2Reg.getY() - 40.0F);
    // The register button sits 110 pixels under the login button, with the back button level with
    // it in the register-opening button's column.
    this.btnReg.setPosition(this.btnLogin.getX(), this.btnLogin.getY() - 110.0F);
    this.btnCancelReg.setPosition(this.btnOpenRegGroup.getX(), this.btnReg.getY());
  }
  
  public void act(float delta)
  {
    super.act(delta);
    // Compares every frame and sets the text only when Res.TXT_PhoneNumber has changed, so an
    // updated number appears without rebuilding the stage.
    if (!lblHotline.getText().toString().equals(Res.TXT_PhoneNumber)) {
      lblHotline.setText(Res.TXT_PhoneNumber);
    }
    // The forgot-password link follows BaseInfo.showLogin on every frame.
    if (!BaseInfo.gI().showLogin) {
      lblForgetPass.setVisible(false);
    } else {
      lblForgetPass.setVisible(true);
    }
    // The fanpage button shows only when Res.TXT_Fanpage has more than one character, so an empty
    // or one-character value hides it.
    if (Res.TXT_Fanpage.length() > 1) {
      btnFanpage.setVisible(true);
    } else {
      btnFanpage.setVisible(false);
    }
  }
  
  public void openStage()
  {
    super.openStage();
    // Res.IS_ACTIVE is cleared each time the stage is opened, after the base class opens it.
    Res.IS_ACTIVE = false;
  }
}
