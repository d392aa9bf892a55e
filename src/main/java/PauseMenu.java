/*
 * Shows an in-game menu screen in one of three base modes, 0, 1 and 2, each built from a message
 * box and an option menu. Three confirm modes, 3 to 5, add a yes/no dialog. The constructor fixes
 * baseMode and builds the menu. setMode rebuilds the message box on every mode change and, in
 * modes 3 to 5, also the confirm dialog. handleInput moves between the base mode and the confirm
 * modes and reports outcomes to the engine through setProgress, and render draws what the current
 * mode shows.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PauseMenu extends BaseScreen {
  /**
   * baseMode keeps the constructor's mode. Every back key or declined confirm returns to it.
   */
  private byte mode;

  private byte baseMode;

  private MenuWidget menu;

  private MenuWidget messageBox;

  private MenuWidget confirmDialog;

  private Image icon;

  /**
   * Set false in modes 1 and 2 when the scene icons would reach the menu. Mode 1 then draws no
   * menu until the message box accepts a press.
   */
  private boolean choiceEnabled = true;

  private boolean highlight = false;

  public PauseMenu(byte mode)  {
    setMode(mode);
    this.baseMode = mode;
    // The icon id is byte 9 of the current scene's 16-byte record in sceneData. Byte 8 of the same
    // record gives the icon count render uses.
    this.icon = ImageLoader.loadIcon(GameEngine.instance.sceneData[(GameEngine.instance.selectedScene << 4) + 9]);

    String[] options = null;
    if (mode == 1)
      options = new String[] { "Pokračovat", "Restartovat scénu" };
    else if (mode == 2)
      options = new String[] { "Restartovat scénu", "Skončit" };
    else if (mode == 0)
      options = new String[] { "Hrát dál", "Restartovat scénu", "Hlavní menu", "Skončit" };
    if (options != null) {
      this.menu = MenuWidget.createMenu(options, (byte)1, ScreenUtil.screenHeight, "", 0);
      if (mode == 0)
        this.menu.keepOpen = true;
    }
    int h = this.icon.getHeight() >> 1;
    // Addition binds tighter than the shift, so startY is the midpoint between the message bottom
    // and the menu top. With bottom 100, top 200, padding 4 and h 10, startY is 150 and limit 186,
    // so no cap applies. With bottom 190, startY 195 is capped to 186, and 196 reaches 196, so the
    // menu is hidden.
    int startY = this.messageBox.bottom + this.menu.top >> 1;
    int limit = this.menu.top - MenuWidget.padding - h;
    // After the cap, startY + h can reach menu.top - padding only when startY equals limit. So the
    // check below holds exactly when the cap applied.
    if (startY > limit)
      startY = limit;
    // the menu stays hidden until the message is confirmed when the icons would overlap it
    if (((this.mode == 1) || (this.mode == 2)) && 
      (startY + h >= this.menu.top - MenuWidget.padding))
    {
      this.choiceEnabled = false;
      this.messageBox.hidden = true;
    }
  }

  private void setMode(byte newMode)  {
    // Every call rebuilds the message box at the HUD height with this mode's text, which stays
    // empty in modes 0, 3, 4 and 5.
    String text = "";
    this.mode = newMode;
    this.highlight = false;
    switch (newMode)  {
    case 1:
      // The wording depends on whether getAttempts returns 0.
      if (GameEngine.instance.getAttempts() == 0)
        text = "Blahopřeji k úspěšnému ukončení úrovně!";
      else
        text = "Dobrá práce - jsi zase o krůček blíž!";
      break;
    case 0:
      text = "";
      break;
    case 3:
      this.confirmDialog = MenuWidget.createDialog("Ukončit hru?", false, (byte)2);
      this.confirmDialog.modal = true;
      break;
    case 4:
      this.confirmDialog = MenuWidget.createDialog("Restartovat scénu?", false, (byte)2);
      this.confirmDialog.modal = true;
      break;
    case 5:
      this.confirmDialog = MenuWidget.createDialog("Hlavního menu?", false, (byte)2);
      this.confirmDialog.modal = true;
      break;
    case 2:
      text = "Tohle jsi možná tak nezvládla...";
      break;
    }
    this.messageBox = MenuWidget.create(GameEngine.instance.getHudHeight(false), ScreenUtil.screenHeight, (byte)0, (byte)2, text, true, true, this.highlight);
  }

  public final boolean render(Graphics g)  {
    ScreenUtil.fillBackground(g, null, 0, 0, ScreenUtil.screenWidth, ScreenUtil.screenHeight);
    GameEngine.instance.drawHud(g, false);
    switch (this.mode)  {
    case 1:
      // Repeats the constructor's layout so the icon row lands where the hiding check assumed.
      int h = this.icon.getHeight() >> 1;
      int cx = ScreenUtil.screenWidth >> 1;
      int startY = this.messageBox.bottom + this.menu.top >> 1;
      int limit = this.menu.top - MenuWidget.padding - h;
      if (startY > limit)
        startY = limit;
      int count = GameEngine.instance.sceneData[(GameEngine.instance.selectedScene << 4) + 8];
      // offset steps 1, 0, -1 in half-icon units and then wraps, so three icons sit right, centre
      // and left. A single icon starts at 0 and is centred.
      int offset = 1;
      if (count == 1) {
        offset = 0;
      }
      int y = startY;
      for (int i = 0; i < count; i++)  {
        g.drawImage(this.icon, cx + offset * h, y, Graphics.HCENTER | Graphics.VCENTER);
        if (--offset < -1) {
          offset = 1;
        }
        // After the third icon, y rises by half an icon. With five icons, the last two sit h
        // pixels higher, at offsets 1 and 0.
        if (i == 2) {
          y -= h;
        }
      }
      this.messageBox.render(g);
      if (this.choiceEnabled)
        this.menu.render(g);
      break;
    case 0:
      this.menu.render(g);
      break;
    case 2:
      this.messageBox.render(g);
      this.menu.render(g);
      break;
    case 3:
    case 4:
    case 5:
      // Confirm modes draw their message box, whose text is empty, beneath the dialog.
      this.messageBox.render(g);
      this.confirmDialog.render(g);
    }
    return false;
  }

  public final void handleInput(int rawKey, int key)  {
    // Key 98 backs out. From a confirm mode it returns to baseMode, and in mode 0 it resumes with
    // setProgress(0). Otherwise it opens the restart confirm, except in mode 1 while the menu is
    // still hidden.
    if (key == 98)  {
      if (this.mode != this.baseMode)  {
        setMode(this.baseMode);
      } else if (this.mode == 0)  {
        GameEngine.instance.setProgress(0);
        GameEngine.pendingText = null;
      } else if ((this.mode != 1) || (this.choiceEnabled))  {
        setMode((byte)4);
      }
    } else {
      switch (this.mode)  {
      case 0:
      case 2:
        if (this.menu.pressed(rawKey, key))  {
          // The resume entry sends setProgress(0) and the continue entry setProgress(1). The other
          // entries open confirm modes 4, 3 or 5.
          String selected = this.menu.getSelected();
          if (selected.equals("Hrát dál"))  {
            GameEngine.instance.setProgress(0);
            GameEngine.pendingText = null;
          } else if (selected.equals("Pokračovat"))  {
            GameEngine.instance.setProgress(1);
            GameEngine.pendingText = null;
          } else if (selected.equals("Restartovat scénu")) {
            setMode((byte)4);
          } else if (selected.equals("Skončit")) {
            setMode((byte)3);
          } else if (selected.equals("Hlavní menu")) {
            setMode((byte)5);
          }
        }
        break;
      case 1:
        // While the menu is hidden, the first press the message box accepts only reveals it.
        if (!this.choiceEnabled)  {
          if (this.messageBox.pressed(rawKey, key))
            this.choiceEnabled = true;
        }
        else if (this.menu.pressed(rawKey, key))  {
          String selected = this.menu.getSelected();
          if (selected.equals("Hrát dál"))  {
            GameEngine.instance.setProgress(0);
          } else if (selected.equals("Pokračovat"))  {
            GameEngine.instance.setProgress(1);
          } else if (selected.equals("Restartovat scénu")) {
            setMode((byte)4);
          } else if (selected.equals("Skončit")) {
            setMode((byte)3);
          } else if (selected.equals("Hlavní menu")) {
            setMode((byte)5);
          }
        }
        break;
      case 3:
        // An answer other than Ano, in any confirm mode, returns to baseMode, which rebuilds its
        // message box.
        if (this.confirmDialog.pressed(rawKey, key))
          if (this.confirmDialog.getSelected().equals("Ano")) {
            SprungMIDP.exitApp();
          }
          else {
            setMode(this.baseMode);
          }
        break;
      case 4:
        if (this.confirmDialog.pressed(rawKey, key))
          if (this.confirmDialog.getSelected().equals("Ano")) {
            // A confirmed restart reports setProgress(2). A confirmed return to the main menu
            // reports 3.
            GameEngine.instance.setProgress(2);
            GameEngine.pendingText = null;
          }
          else {
            setMode(this.baseMode);
          }
        break;
      case 5:
        if (this.confirmDialog.pressed(rawKey, key))
          if (this.confirmDialog.getSelected().equals("Ano"))
          {
            GameEngine.instance.setProgress(3);
            GameEngine.pendingText = null;
          } else {
            setMode(this.baseMode);
          }
        break;
      }
    }
  }
}
