import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts: it shows the engine and runs its thread.
 */
public final class SprungMIDP extends MIDlet {
  private static SprungMIDP midlet;

  private GameEngine engine;

  public SprungMIDP()  {
    SprungMIDP.midlet = this;
  }

  protected void startApp()  {
    if (this.engine == null)  {
      this.engine = new GameEngine();
      Display.getDisplay(this).setCurrent(this.engine);
      new Thread(this.engine).start();
    }
    this.engine.setPaused(false);
  }

  protected void pauseApp()  {
    this.engine.setPaused(true);
  }

  protected void destroyApp(boolean unconditional)  {
  }

  /**
   * Ends the MIDlet; the engine stops ticking.
   */
  public static void exitApp()  {
    GameEngine.instance.setPaused(true);
    SprungMIDP.midlet.notifyDestroyed();
  }
}
