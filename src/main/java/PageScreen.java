/*
 * Builds either a picture or a wrapped text box once, in the constructor. render only draws what
 * was built, on a black screen. handleInput closes the screen through setProgress(0), which clears
 * the engine's opened screen so the screen under it is drawn again.
 */
import java.io.UnsupportedEncodingException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A text page (type 1, /page<N>.txt) or a picture (type 2, /picture<N>.png) opened over a menu;
 * FIRE or back closes it.
 */
public final class PageScreen extends BaseScreen {
  private MenuWidget text;

  private Image picture;

  public PageScreen(byte type, int param)  {
    if (type == 2)  {
      this.picture = ImageLoader.read("/picture" + param + ".png");
      return;
    }
    try  {
      String page = new String(GameEngine.readResource("/page" + param + ".txt"), "UTF-8");
      // Anchor 0 puts the box's top at y 0; font 1 is plain, since only 2 selects bold.
      this.text = MenuWidget.create(0, ScreenUtil.screenHeight, (byte)0, (byte)1, page, false, true, false);
    } catch (UnsupportedEncodingException e)  {
      throw new RuntimeException(e.getMessage());
    }
  }

  public boolean render(Graphics g)  {
    ScreenUtil.fillBackground(g, null, 0, 0, ScreenUtil.screenWidth, ScreenUtil.screenHeight);
    if (this.picture != null)
      g.drawImage(this.picture, ScreenUtil.screenWidth >> 1, ScreenUtil.screenHeight >> 1, Graphics.HCENTER | Graphics.VCENTER);
    else
      this.text.render(g);
    // Returning false means the engine redraws this page only after a key or a change of the top
    // screen.
    return false;
  }

  public void handleInput(int rawKey, int key)  {
    if ((key == Canvas.FIRE) || (key == 98))
      GameEngine.instance.setProgress(0);
  }
}
