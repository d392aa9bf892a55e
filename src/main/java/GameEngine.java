import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * The full-screen canvas and its loop: about 20 ticks a second it takes the pending key, steps the
 * engine, hands the key to the top screen and draws it. It also keeps the scene data, the progress
 * and the save record.
 */
public final class GameEngine extends GameCanvas implements Runnable {
  public static GameEngine instance;

  public static String pendingText;

  public boolean quitRequested;

  public boolean ready;

  /** The id of the save record, 0 while there is none, -1 when the store cannot be opened. */
  public int saveSlot = -1;

  public int progress;

  public byte[] savedFlags = new byte[3];

  /** 16 bytes a scene; record 0 is not a playable scene. */
  public byte[] sceneData;

  public byte selectedScene = 1;

  private int attempts;

  private boolean paused;

  private volatile int pendingKey;

  private RecordStore store;

  /** The base screen, and the screen opened over it (null when none). */
  private BaseScreen screen;

  private BaseScreen opened;

  private Font hudFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

  public GameEngine()  {
    super(false);
    GameEngine.instance = this;
    setFullScreenMode(true);
    ScreenUtil.screenWidth = getWidth();
    ScreenUtil.screenHeight = getHeight();
    this.screen = new MainScreen((byte)0);
  }

  public static long now()  {
    return System.currentTimeMillis();
  }

  protected void keyPressed(int keyCode)  {
    this.pendingKey = keyCode;
  }

  public void run()  {
    BaseScreen shown = null;
    boolean again = true;
    while (true)  {
      long start = GameEngine.now();
      if (!this.paused)  {
        int rawKey = this.pendingKey;
        this.pendingKey = 0;
        // The left softkey confirms, the right one backs out and '#' opens the debug menu.
        int key = 0;
        if (rawKey == -6)
          key = Canvas.FIRE;
        else if (rawKey == -7)
          key = 98;
        else if (rawKey == Canvas.KEY_POUND)
          key = 99;
        else if (rawKey != 0)
          key = getGameAction(rawKey);
        update();
        top().handleInput(rawKey, key);
        BaseScreen top = top();
        if (again || (rawKey != 0) || (top != shown))  {
          shown = top;
          again = top.render(getGraphics());
        }
        flushGraphics();
      }
      try  {
        Thread.sleep(Math.max(1L, 50L - (GameEngine.now() - start)));
      } catch (InterruptedException e)  {
        return;
      }
    }
  }

  private BaseScreen top()  {
    return (this.opened != null) ? this.opened : this.screen;
  }

  public void setPaused(boolean paused)  {
    this.paused = paused;
  }

  /**
   * The first step loads the scenes and opens the record store. A requested quit ends the game in
   * progress.
   */
  public void update()  {
    if (!this.ready)  {
      this.sceneData = GameEngine.readResource("/scenes.bin");
      try  {
        this.store = RecordStore.openRecordStore("SprungSave", true);
        RecordEnumeration records = this.store.enumerateRecords(null, null, false);
        this.saveSlot = records.hasNextElement() ? records.nextRecordId() : 0;
      } catch (Exception e)  {
        this.saveSlot = -1;
      }
      this.ready = true;
    }
    if (this.quitRequested)  {
      this.attempts = 0;
      this.quitRequested = false;
    }
  }

  static byte[] readResource(String path)  {
    try  {
      InputStream in = GameEngine.class.getResourceAsStream(path);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      for (int b = in.read(); b >= 0; b = in.read())
        out.write(b);
      in.close();
      return out.toByteArray();
    } catch (IOException e)  {
      throw new RuntimeException(path);
    }
  }

  /**
   * The save record: progress, the three flags and the scene; null when there is none.
   */
  private byte[] readSave()  {
    try  {
      return (this.saveSlot > 0) ? this.store.getRecord(this.saveSlot) : null;
    } catch (Exception e)  {
      return null;
    }
  }

  /**
   * Restores the saved position for the menus; with no save the current one stays.
   */
  public void initScene()  {
    byte[] save = readSave();
    if (save == null)
      return;
    this.progress = save[0];
    System.arraycopy(save, 1, this.savedFlags, 0, 3);
    this.selectedScene = save[4];
  }

  public boolean hasSave()  {
    byte[] save = readSave();
    return (save != null) && (save[4] > 1);
  }

  /**
   * A new game starts at scene 1 with no attempts; progress and the flags stay.
   */
  public void resetSave()  {
    this.selectedScene = 1;
    this.attempts = 0;
  }

  /**
   * Writes the position to the save record, adding it when missing; false when the store refuses.
   * The two flags are not used here.
   */
  public boolean saveGame(boolean first, boolean second)  {
    if (this.saveSlot < 0)
      return false;
    byte[] save = { (byte)this.progress, this.savedFlags[0], this.savedFlags[1], this.savedFlags[2], this.selectedScene };
    try  {
      if (this.saveSlot > 0)
        this.store.setRecord(this.saveSlot, save, 0, save.length);
      else
        this.saveSlot = this.store.addRecord(save, 0, save.length);
      return true;
    } catch (Exception e)  {
      return false;
    }
  }

  public void setMenuState(int state, Object arg)  {
    this.screen = new MainScreen((byte)state);
    this.opened = null;
  }

  /**
   * Opens a screen over the current one: arg when it is a screen, else a screen of the type.
   */
  public void openScreen(byte type, int param, Object arg)  {
    this.opened = (arg instanceof BaseScreen) ? (BaseScreen)arg : createScreen(type, param);
  }

  public void goTo(byte type, int param, Object arg)  {
    this.screen = createScreen(type, param);
    this.opened = null;
  }

  /**
   * Types 1 and 2 are text pages and pictures; the scene (6) and Pešek (8) are the content
   * stand-in.
   */
  private BaseScreen createScreen(byte type, int param)  {
    if ((type == 6) || (type == 8))
      return new ContentStandIn(type);
    return new PageScreen(type, param);
  }

  /**
   * Closes the opened screen and acts on its result: 1 won the scene, 2 restarts it, 3 goes to the
   * main menu, 0 and -1 go on with the screen under it.
   */
  public void setProgress(int result)  {
    this.opened = null;
    if (result == 1)  {
      if (this.selectedScene > this.progress)
        this.progress = this.selectedScene;
      this.attempts = 0;
      if (this.selectedScene >= (this.sceneData.length >> 4) - 1)  {
        setMenuState(17, null);
        openScreen((byte)2, 1, null);
      } else  {
        this.selectedScene++;
        goTo((byte)6, 0, null);
        openScreen((byte)0, 0, new MainScreen((byte)7));
      }
    } else if (result == 2)  {
      this.attempts++;
      goTo((byte)6, 0, null);
    } else if (result == 3)  {
      setMenuState(17, null);
    }
  }

  public int getAttempts()  {
    return this.attempts;
  }

  public void runDebugJoke()  {
    openScreen((byte)1, 3, null);
  }

  public int getHudHeight(boolean menu)  {
    return this.hudFont.getHeight();
  }

  /**
   * A bar one line high, at the bottom in menus and at the top in scenes: the scene and the
   * progress.
   */
  public void drawHud(Graphics g, boolean menu)  {
    int h = getHudHeight(menu);
    int y = menu ? ScreenUtil.screenHeight - h : 0;
    g.setColor(0x102040);
    g.fillRect(0, y, ScreenUtil.screenWidth, h);
    g.setColor(0xffffff);
    g.setFont(this.hudFont);
    g.drawString("Scéna " + this.selectedScene, MenuWidget.padding, y, Graphics.TOP | Graphics.LEFT);
    g.drawString(this.progress + " / " + ((this.sceneData.length >> 4) - 1), ScreenUtil.screenWidth - MenuWidget.padding, y, Graphics.TOP | Graphics.RIGHT);
  }
}
