/*
 * Runs the title flow and the main menu as a small state machine kept in the byte field state. The
 * constructor only stores the starting state. The first render or handleInput call runs
 * ensureLoaded, which prepares the engine and images and then calls setState to build the widgets
 * for that state. setState drops the previous widgets and creates the text box, dialog or menu the
 * new state needs. handleInput turns keys and elapsed time into state changes or engine calls, and
 * render draws the current state and stamps the time its clock counts from. The intro goes through
 * states 0, 2, 3 and 5, then hands menu state 16 to the engine.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainScreen extends BaseScreen {
  /**
   * The fade is static and render rewrites it on each intro frame.
   */
  public static int fadeAlpha;

  /**
   * Set on the first ensureLoaded call. After that, ensureLoaded skips the one-time setup and only
   * checks the background image.
   */
  private boolean loaded;

  private Image introImage;

  private MenuWidget textBox;

  private MenuWidget dialog;

  /**
   * Loaded in ensureLoaded only when the starting state is 15 or more. Drawn tiled behind states
   * 16 and 17.
   */
  private Image titleArtImage;

  /**
   * One-element array. ensureLoaded writes entry 0 before passing the array to ImageLoader.load,
   * and render passes the same entry to drawTiled.
   */
  public static int[] titleTint;

  public static Image bgImage;

  /**
   * loadBackground fills both entries before loading. Only entry 0 is read again, by render in
   * states 18 and 24.
   */
  public static int[] bgTint;

  /**
   * Zero means the current state has not been drawn yet. render stamps GameEngine.now() on the
   * first frame after setState, and every timeout in handleInput is measured from that stamp.
   */
  private long stateStartTime;

  /**
   * Set by render when an intro fade finishes. States 2, 3 and 5 ignore input until then.
   */
  private boolean fadeDone;
  
  private byte state;

  static  {
    MainScreen.titleTint = new int[1];

    MainScreen.bgTint = new int[2];
  }

  /**
   * Builds nothing, so widgets first appear on the first ensureLoaded call. A starting state other
   * than 1, 2, 3, 4, 6 or 7 also sets the engine's quitRequested flag.
   */
  public MainScreen(byte newState)  {
    this.state = newState;
    switch (newState)  {
    case 1:
    case 2:
    case 3:
    case 4:
    case 6:
    case 7:
      return;
    }
    GameEngine.instance.quitRequested = true;
  }

  private void ensureLoaded()  {
    // Cleared on every call, that is on each input and each frame.
    ScreenUtil.pendingMenu = null;
    if (this.loaded)  {
      // loadBackground does nothing once bgImage is set, so later calls only pay for a null check.
      loadBackground();
      return;
    }
    this.loaded = true;
    GameEngine.instance.setPaused(false);
    // From state 15 upward, the engine is stepped until it reports ready. Its scene is then
    // initialised before the title art loads, and this loop blocks until ready turns true.
    if (this.state >= 15)  {
      while (!GameEngine.instance.ready)
        GameEngine.instance.update();
      GameEngine.instance.initScene();
      if (this.titleArtImage == null)  {
        MainScreen.titleTint[0] = 6579300;
        this.titleArtImage = ImageLoader.load("titleArt.png", true, MainScreen.titleTint, false);
      }
    }
    // prevState equals the new state here, so a starting state of 17 preselects entry 0.
    setState(this.state);
  }

  /**
   * Loads the tinted art into the shared static bgImage at most once. The tint entries are written
   * before the load call reads them.
   */
  public static final void loadBackground()  {
    if (bgImage == null)  {
      MainScreen.bgTint[0] = 2171169;
      MainScreen.bgTint[1] = 206436;
      bgImage = ImageLoader.load("titleArt.png", true, MainScreen.bgTint, true);
    }
  }

  private void dispatch(byte menuState, boolean reset)  {
    // Passes menuState to GameEngine.setMenuState with null as the second argument.
    GameEngine.instance.setMenuState(menuState, null);
  }

  private void setState(byte newState)  {
    // Zeroing the start time makes render restart this state's clock on its next frame. The
    // widgets and fadeDone are cleared so nothing from the old state is drawn or read.
    this.stateStartTime = 0L;
    // prevState is used only to choose the preselected main menu entry in case 17.
    byte prevState = this.state;
    this.state = newState;
    this.introImage = null;
    this.textBox = null;
    this.dialog = null;
    this.fadeDone = false;
    String[] options = null;
    String title = "";
    int defaultSel = 0;

    // States that build an options list break out of the switch to the createMenu call at the end.
    // Every other case sets its own widget and returns.
    switch (newState)  {
    case 2:
      this.introImage = ImageLoader.loadIcon((byte)8);
      return;
    case 3:
      this.introImage = ImageLoader.loadIcon((byte)29);
      return;
    case 5:
      this.textBox = MenuWidget.create(ScreenUtil.screenHeight >> 1, ScreenUtil.screenHeight, (byte)2, (byte)2, "© 2008 Acme Games", false, false, false);
      return;
    case 7:
      this.dialog = MenuWidget.createDialog("Chcete uložit pozici?", true, (byte)2);
      this.dialog.keepOpen = true;
      return;
    case 8:
      this.textBox = MenuWidget.create(ScreenUtil.screenHeight >> 1, ScreenUtil.screenHeight, (byte)2, (byte)2, "Ukládám...", true, true, false);
      return;
    case 9:
      this.textBox = MenuWidget.create(ScreenUtil.screenHeight >> 1, ScreenUtil.screenHeight, (byte)2, (byte)2, "Hra uložena", true, true, false);
      return;
    case 10:
      this.textBox = MenuWidget.create(ScreenUtil.screenHeight >> 1, ScreenUtil.screenHeight, (byte)2, (byte)2, "Neuloženo: Není dost paměti", true, true, true);
      return;
    case 16:
      this.textBox = MenuWidget.create(ScreenUtil.screenHeight >> 1, ScreenUtil.screenHeight, (byte)2, (byte)2, " ", false, false, true);
      return;
    case 17:
      // the entry that led back to the main menu is preselected
      if (GameEngine.instance.hasSave())  {
        options = new String[] { "Pokračovat", "Nová hra", "Bonusy", "Pokyny", "O programu", "Skončit" };

        // With a save the list starts with the continue entry, so the bonus entry is index 2 and
        // the quit entry index 5. Without a save both shift down by one, to 1 and 4.
        switch (prevState)  {
        case 18:
          defaultSel = 2;
          break;
        case 24:
          defaultSel = 5;
          break;
        }
      } else  {
        options = new String[] { "Nová hra", "Bonusy", "Pokyny", "O programu", "Skončit" };

        switch (prevState)  {
        case 18:
          defaultSel = 1;
          break;
        case 24:
          defaultSel = 4;
          break;
        }
      }
      break;
    case 18:
      // The extra first entry appears once progress reaches 1. handleInput compares labels, not
      // indices, so the shift does not affect it.
      if (GameEngine.instance.progress >= 1)
        options = new String[] { "Pešek", "Obrázek", "Hlavní menu" };
      else
        options = new String[] { "Obrázek", "Hlavní menu" };
      title = "Bonusy";
      break;
    case 19:
      options = new String[] { "Scene Select", "Pešek", "Debug Ending", "Debug Joke", "Debug Specs", "Debug Keys", "Debug Flags", "Vymazat uloženou pozici", "Hlavní menu" };
      title = "Debug";
      break;
    case 21:
      // Shows screen width x height, with the runtime's total memory on a second line.
      String s = ScreenUtil.screenWidth + "x" + ScreenUtil.screenHeight + "\n" + (int)Runtime.getRuntime().totalMemory();

      this.textBox = MenuWidget.create(0, ScreenUtil.screenHeight, (byte)0, (byte)2, s, false, true, true);
      return;
    case 22:
      this.textBox = MenuWidget.create(ScreenUtil.screenHeight >> 1, ScreenUtil.screenHeight, (byte)2, (byte)2, " ", false, false, false);
      return;
    case 23:
      // Constant multi-line text shown for the Debug Flags entry.
      String d = "";
      d  = d + "\n--- GENERAL ---\n";
      d  = d + "ASSET_208\n";
      d  = d + "JAR_200\n";
      d  = d + "NO_LOVETESTER\n";
      d  = d + "\n--- Display ---\n";
      d  = d + "LOW_GRAPHIC_QUALITY\n";
      d  = d + "SMALL_HEIGHT\n";
      d  = d + "\n--- Controls ---\n";
      d  = d + "KEYMAP_5678\n";
      d  = d + "\n--- SOUNDS (ON/OFF)---\n";
      d  = d + "NO_SOUND\n";
      d  = d + "\n--- SOUNDS (OTHER)---\n";
      d  = d + "NO_SOUND\n";

      this.textBox = MenuWidget.create(0, ScreenUtil.screenHeight, (byte)0, (byte)2, d, false, true, true);
      return;
    case 24:
      this.dialog = MenuWidget.createDialog("Ukončit hru?", false, (byte)2);
      this.dialog.modal = true;
      return;
    case 25:
      // With no save the warning is skipped and state 29 is entered at once. The nested setState
      // replaces everything set so far.
      if (!GameEngine.instance.hasSave())  {
        setState((byte)29);
        return;
      }
      // The dialog text is empty. The warning itself is drawn by the separate text box built
      // below.
      this.dialog = MenuWidget.createDialog("", false, (byte)2);
      this.dialog.modal = true;

      // The warning text is centred in the space above the dialog. textBottom is the dialog top
      // less padding, and the text is centred at textBottom / 2.
      int textBottom = this.dialog.top - MenuWidget.padding;
      this.textBox = MenuWidget.create(textBottom >> 1, textBottom, (byte)2, (byte)2, "Tímto přepíšete předchozí pozici!", false, true, false);
      return;
    case 26:
      // sceneData holds 16 bytes per scene record, and the first record gets no entry. With 64
      // bytes, sceneCount is 4 - 1 = 3.
      int sceneCount = (GameEngine.instance.sceneData.length >> 4) - 1;
      options = new String[sceneCount];
      // Fills from the end, so index 0 reads Scene 1 and index 2 reads Scene 3.
      for (int i = sceneCount; i > 0; i--)
        options[(i - 1)] = ("Scene " + i);
      break;
    case 29:
      // Resets the save and opens engine screen 1 without building any widget. render returns true
      // for this state.
      GameEngine.instance.resetSave();
      GameEngine.instance.openScreen((byte)1, 0, null);
      return;
    }

    if (options != null)
      this.dialog = MenuWidget.createMenu(options, (byte)1, ScreenUtil.screenHeight - GameEngine.instance.getHudHeight(true), title, defaultSel);
  }

  public final void handleInput(int rawKey, int key)  {
    ensureLoaded();
    // elapsed stays 0 until render has stamped the state's first frame, so input before then never
    // meets a timeout.
    long elapsed = 0L;
    if (this.stateStartTime != 0L)
      elapsed =GameEngine.now() - this.stateStartTime;

    switch (this.state)  {
    // Input is ignored until the fade ends. After that, FIRE or 3000 ms since the first frame
    // hands menu state 16 to the engine.
    case 5:
      if (!this.fadeDone)
        return;
      GameEngine.instance.update();
      if ((key != Canvas.FIRE) && (elapsed < 3000L))
        return;
      dispatch((byte)16, false);
      ScreenUtil.pendingMenu = null; return;
    // The second intro image moves to the text screen of state 5 after its fade plus 3000 ms.
    // Unlike state 5, no key skips it.
    case 3:
      if (!this.fadeDone)
        return;
      GameEngine.instance.update();
      if (elapsed < 3000L)
        return;
      setState((byte)5); return;
    // The first intro image moves on to state 3 the same way.
    case 2:
      if (!this.fadeDone)
        return;
      GameEngine.instance.update();
      if (elapsed < 3000L)
        return;
      setState((byte)3); return;
    case 16:
      // Key 99 opens the debug menu and key 98 is ignored. Any other key the text box accepts
      // opens main menu state 17.
      if (key == 99)  {
        setState((byte)19);
      } else if (key != 98)  {
        if (this.textBox.pressed(rawKey, key))
          setState((byte)17);
      }break;
    case 8:
      // The save runs inside input handling. Its result picks the saved screen, state 9, or the
      // not-enough-memory screen, state 10.
      if (GameEngine.instance.saveGame(true, true))
        setState((byte)9);
      else  {
        setState((byte)10);
      }break;
    case 19:
      // Dispatches on the selected label, so each string here must match one built for state 19
      // exactly.
      if (key == 98)  {
        setState((byte)17);
      } else if (this.dialog.pressed(rawKey, key))  {
        String selected = this.dialog.getSelected();
        if (selected.equals("Hlavní menu"))
          setState((byte)17);
        else if (selected.equals("Scene Select"))
          setState((byte)26);
        else if (selected.equals("Pešek"))  {
          GameEngine.instance.setMenuState(19, null);
          GameEngine.instance.openScreen((byte)8, 1, null);
        } else if (selected.equals("Debug Ending"))  {
          GameEngine.instance.setMenuState(19, null);
          GameEngine.instance.openScreen((byte)2, 1, null);
        } else if (selected.equals("Debug Joke"))  {
          GameEngine.instance.runDebugJoke();
        } else if (selected.equals("Debug Specs"))  {
          setState((byte)21);
        } else if (selected.equals("Debug Keys"))  {
          setState((byte)22);
        } else if (selected.equals("Debug Flags"))  {
          setState((byte)23);
        } else if (selected.equals("Vymazat uloženou pozici"))  {
          // Clearing the save also zeroes progress and the first three saved flags, then writes
          // the emptied save before returning to menu state 17.
          GameEngine.instance.resetSave();
          GameEngine.instance.progress = 0;
          for (int f = 0; f < 3; f++)
            GameEngine.instance.savedFlags[f] = 0;
          GameEngine.instance.saveGame(true, true);
          dispatch((byte)17, true);
        } else if (selected.equals("Minigames"))  {
          GameEngine.instance.progress = 7;
          setState((byte)18);
        }
      }break;
    case 9:
      // The saved message stays at least 1000 ms after its first frame. After that, setProgress(0)
      // runs and pendingText is cleared.
      if (elapsed < 1000L)
        return;
      GameEngine.instance.setProgress(0);
      GameEngine.pendingText = null; return;
    case 10:
      if (!this.textBox.pressed(rawKey, key))
        return;
      GameEngine.instance.setProgress(0);
      GameEngine.pendingText = null; return;
    case 7:
      if (!this.dialog.pressed(rawKey, key))
        return;
      // Ano saves through state 8. Any other answer calls setProgress(-1) without saving.
      if (this.dialog.getSelected().equals("Ano"))
        setState((byte)8);
      else  {
        GameEngine.instance.setProgress(-1);
        GameEngine.pendingText = null;
      }
      return;
    case 29:
      // A negative saveSlot returns the engine to menu state 17. Otherwise play starts through
      // goTo(6).
      if (GameEngine.instance.saveSlot < 0)
        dispatch((byte)17, true);
      else  {
        GameEngine.instance.goTo((byte)6, 0, null);
        GameEngine.pendingText = null; } return;
    case 17:
      if (key == 99)  {
        setState((byte)19);
      } else if (key == 98)  {

      }
      else if (this.dialog.pressed(rawKey, key))  {
        String selected = this.dialog.getSelected();
        // Continue goes straight into play and returns at once. The other entries change state or
        // open engine screen 1 with argument 2 or 1.
        if (selected.equals("Pokračovat"))
        {
        	GameEngine.instance.goTo((byte)6, 0, null);
        	return;
        }
        if (selected.equals("Nová hra"))
          setState((byte)25);
        else if (selected.equals("Bonusy"))
          setState((byte)18);
        else if (selected.equals("Pokyny"))
          GameEngine.instance.openScreen((byte)1, 2, null);
        else if (selected.equals("O programu"))
          GameEngine.instance.openScreen((byte)1, 1, null);
        else if (selected.equals("Skončit"))
          setState((byte)24);
      }break;
    case 25:
      if (key == 99)  {
        setState((byte)19);
      } else if (key == 98)  {
        setState((byte)17);
      } else if (this.dialog.pressed(rawKey, key))  {
        // Confirming a new game goes to state 29, which resets the save.
        if (this.dialog.getSelected().equals("Ano"))
          setState((byte)29);
        else
          setState((byte)17);
      }break;
    case 18:
      if (key == 99)  {
        setState((byte)19);
      } else if (key == 98)  {
        setState((byte)17);
      } else if (this.dialog.pressed(rawKey, key))  {
        String selected = this.dialog.getSelected();
        if (selected.equals("Hlavní menu"))  {
          setState((byte)17);
        } else if (selected.equals("Obrázek"))  {
          GameEngine.instance.setMenuState(18, null);
          GameEngine.instance.openScreen((byte)2, 0, null);
        } else if (selected.equals("Pešek"))  {
          GameEngine.instance.setMenuState(17, null);
          GameEngine.instance.openScreen((byte)8, 1, null);
        }
      }break;
    case 26:
      if (key == 98)  {
        setState((byte)19);
        GameEngine.pendingText = null;
      } else if (this.dialog.pressed(rawKey, key))  {
        // Adds 1 because index 0 shows Scene 1. Picking index 2 sets selectedScene to 3.
        GameEngine.instance.selectedScene = (byte)(this.dialog.selectedIndex + 1);
        GameEngine.instance.goTo((byte)6, 0, null);
        GameEngine.pendingText = null;
      }
      return;
    case 24:
      if (key == 99)  {
        setState((byte)19);
      } else if (key == 98)  {
        setState((byte)17);
      } else if (this.dialog.pressed(rawKey, key))  {
        if (this.dialog.getSelected().equals("Ano")) {
          SprungMIDP.exitApp();
        }
        else
          setState((byte)17);
      }break;
    case 22:
      if (key == 99)  {
        setState((byte)19);
      } else if (rawKey != 0)  {
        this.textBox = MenuWidget.create(ScreenUtil.screenHeight >> 2, ScreenUtil.screenHeight, (byte)0, (byte)2, "" + rawKey, false, true, false);
      }break;
    case 21:
    case 23:
      // Key 98, or a press the text box accepts, returns to the debug menu.
      if ((key != 98) && (!this.textBox.pressed(rawKey, key)))
        return;
      setState((byte)19); return;
    }
  }

  public final boolean render(Graphics g)  {
    ensureLoaded();
    if (this.stateStartTime == 0L) {
      this.stateStartTime =GameEngine.now();
    }

    switch (this.state)  {
    // Clears the whole screen, including the bottom inset, once, then flushes and enters the first
    // intro image.
    case 0:
      GameEngine.instance.update();
      g.setColor(0);
      g.fillRect(0, 0, ScreenUtil.screenWidth, ScreenUtil.screenHeight + ScreenUtil.bottomInset);
      ScreenUtil.flush();
      setState((byte)2); break;
    case 2:
    {
      g.setColor(268435455);
      g.fillRect(0, 0, ScreenUtil.screenWidth, ScreenUtil.screenHeight + ScreenUtil.bottomInset);
      // fadeAlpha falls by one every 64 ms from 31. At 640 ms it is 31 - 10 = 21, and at 960 ms it
      // reaches 16, where it is forced to 0 and the fade counts as done.
      MainScreen.fadeAlpha = 31 - ((int)(GameEngine.now() - this.stateStartTime) >> 6);
      if (MainScreen.fadeAlpha > 31)
        MainScreen.fadeAlpha = 31;
      if (MainScreen.fadeAlpha <= 16)  {
        MainScreen.fadeAlpha = 0;
        this.fadeDone = true;
      }
      int h = this.introImage.getHeight();
      // Shift binds looser than minus, so this is (screenHeight - h) / 2. A 100 px image on a 320
      // px screen starts at y 110.
      int y = ScreenUtil.screenHeight - h >> 1;
      g.drawImage(this.introImage, ScreenUtil.screenWidth >> 1, y, Graphics.HCENTER | Graphics.TOP);
      // The wipe covers only the image's own rows, y to y + h, and stops once fadeAlpha is 0.
      if (MainScreen.fadeAlpha > 0)
        ScreenUtil.drawWipe(g, MainScreen.fadeAlpha, y, y + h);
      ScreenUtil.flush();
      break;
    }
    case 3:
    {
      // Same fade timing and layout as state 2, over a different fill colour.
      g.setColor(16777215);
      g.fillRect(0, 0, ScreenUtil.screenWidth, ScreenUtil.screenHeight + ScreenUtil.bottomInset);
      MainScreen.fadeAlpha = 31 - ((int)(GameEngine.now() - this.stateStartTime) >> 6);
      if (MainScreen.fadeAlpha > 31)
        MainScreen.fadeAlpha = 31;
      if (MainScreen.fadeAlpha <= 16)  {
        MainScreen.fadeAlpha = 0;
        this.fadeDone = true;
      }
      int h = this.introImage.getHeight();
      int y = ScreenUtil.screenHeight - h >> 1;
      g.drawImage(this.introImage, ScreenUtil.screenWidth >> 1, y, Graphics.HCENTER | Graphics.TOP);
      if (MainScreen.fadeAlpha > 0)
        ScreenUtil.drawWipe(g, MainScreen.fadeAlpha, y, y + h);
      ScreenUtil.flush();
      break;
    }
    case 5:
      g.setColor(0);
      g.fillRect(0, 0, ScreenUtil.screenWidth, ScreenUtil.screenHeight);
      this.textBox.render(g);
      // Starts at 15 and reaches 0 at 960 ms, the same length as the image fades. The wipe covers
      // only the text box rows.
      MainScreen.fadeAlpha = 15 - ((int)(GameEngine.now() - this.stateStartTime) >> 6);
      if (MainScreen.fadeAlpha > 15)
        MainScreen.fadeAlpha = 15;
      if (MainScreen.fadeAlpha <= 0)  {
        MainScreen.fadeAlpha = 0;
        this.fadeDone = true;
      }
      if (MainScreen.fadeAlpha > 0)
        ScreenUtil.drawWipe(g, MainScreen.fadeAlpha, this.textBox.top, this.textBox.bottom);
      ScreenUtil.flush();
      break;
    case 8:
    case 9:
      ScreenUtil.fillBackground(g, null, 0, 0, ScreenUtil.screenWidth, ScreenUtil.screenHeight);
      this.textBox.render(g);
      ScreenUtil.flush();
      break;
    case 7:
      ScreenUtil.fillBackground(g, null, 0, 0, ScreenUtil.screenWidth, ScreenUtil.screenHeight);
      this.dialog.render(g);
      // States 7 and 17 pass 0 to ScreenUtil.setState after drawing their dialog.
      ScreenUtil.setState((byte)0);
      return false;
    case 10:
      ScreenUtil.fillBackground(g, null, 0, 0, ScreenUtil.screenWidth, ScreenUtil.screenHeight);
      this.textBox.render(g);
      break;
    case 16:
      // The title art is anchored with Graphics.BOTTOM at the screen height, with titleTint[0]
      // passed alongside it.
      ScreenUtil.drawTiled(g, this.titleArtImage, 0, ScreenUtil.screenHeight, MainScreen.titleTint[0], Graphics.BOTTOM);
      GameEngine.instance.drawHud(g, true);
      this.textBox.render(g);
      // Widget states return false. The intro, save-message and 29 states, and any state not
      // listed, return true.
      return false;
    case 19:
    case 26:
      ScreenUtil.fillBackground(g, null, 0, 0, ScreenUtil.screenWidth, ScreenUtil.screenHeight);
      this.dialog.render(g);
      return false;
    case 24:
      ScreenUtil.drawTiled(g, bgImage, 0, ScreenUtil.screenHeight, MainScreen.bgTint[0], Graphics.BOTTOM);
      GameEngine.instance.drawHud(g, true);
      this.dialog.render(g);
      return false;
    case 17:
      ScreenUtil.drawTiled(g, this.titleArtImage, 0, ScreenUtil.screenHeight, MainScreen.titleTint[0], Graphics.BOTTOM);
      GameEngine.instance.drawHud(g, true);
      this.dialog.render(g);
      ScreenUtil.setState((byte)0);
      return false;
    case 25:
      ScreenUtil.fillBackground(g, null, 0, 0, ScreenUtil.screenWidth, ScreenUtil.screenHeight);
      // The warning text box is drawn before the dialog beneath it.
      this.textBox.render(g);
      this.dialog.render(g);
      return false;
    case 18:
      ScreenUtil.drawTiled(g, bgImage, 0, ScreenUtil.screenHeight, MainScreen.bgTint[0], Graphics.BOTTOM);
      GameEngine.instance.drawHud(g, true);
      this.dialog.render(g);
      return false;
    case 29:
      return true;
    case 21:
    case 22:
    case 23:
      ScreenUtil.fillBackground(g, null, 0, 0, ScreenUtil.screenWidth, ScreenUtil.screenHeight);
      this.textBox.render(g);
      return false;
    }
    return true;
  }
}
