import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the game's content, which the project does not hold: the scenes (type 6) and the
 * Pešek minigame (type 8). A scene shows the HUD and its number: FIRE wins it, '*' loses it and
 * back pauses it, each through a PauseMenu opened over it. Pešek shows its name and closes on FIRE
 * or back.
 */
public final class ContentStandIn extends BaseScreen {
  private byte type;

  public ContentStandIn(byte type)  {
    this.type = type;
  }

  public boolean render(Graphics g)  {
    ScreenUtil.fillBackground(g, null, 0, 0, ScreenUtil.screenWidth, ScreenUtil.screenHeight);
    String name = "Pešek";
    if (this.type == 6)  {
      GameEngine.instance.drawHud(g, false);
      name = "Scéna " + GameEngine.instance.selectedScene;
    }
    g.setColor(0xffffff);
    g.drawString(name, ScreenUtil.screenWidth >> 1, ScreenUtil.screenHeight >> 1, Graphics.BASELINE | Graphics.HCENTER);
    return false;
  }

  public void handleInput(int rawKey, int key)  {
    if (this.type == 8)  {
      if ((key == Canvas.FIRE) || (key == 98))
        GameEngine.instance.setProgress(0);
      return;
    }
    if (key == Canvas.FIRE)
      GameEngine.instance.openScreen((byte)0, 0, new PauseMenu((byte)1));
    else if (rawKey == Canvas.KEY_STAR)
      GameEngine.instance.openScreen((byte)0, 0, new PauseMenu((byte)2));
    else if (key == 98)
      GameEngine.instance.openScreen((byte)0, 0, new PauseMenu((byte)0));
  }
}
