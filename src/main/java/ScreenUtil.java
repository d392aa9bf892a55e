import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Screen size and the drawing helpers that the screens share.
 */
public final class ScreenUtil {
  public static int screenWidth;

  public static int screenHeight;

  public static int bottomInset = 0;

  public static Object pendingMenu;

  public static byte state;

  /**
   * Shows the frame drawn so far.
   */
  public static void flush()  {
    GameEngine.instance.flushGraphics();
  }

  public static void setState(byte newState)  {
    ScreenUtil.state = newState;
  }

  /**
   * Fills the area black, or tiles img over it when one is given.
   */
  public static void fillBackground(Graphics g, Image img, int x, int y, int w, int h)  {
    g.setColor(0);
    g.fillRect(x, y, w, h);
    if (img == null)
      return;
    g.setClip(x, y, w, h);
    for (int ty = y; ty < y + h; ty += img.getHeight())
      for (int tx = x; tx < x + w; tx += img.getWidth())
        g.drawImage(img, tx, ty, Graphics.TOP | Graphics.LEFT);
    g.setClip(0, 0, ScreenUtil.screenWidth, ScreenUtil.screenHeight);
  }

  /**
   * Fills the band from y, h rows high, with colour and repeats img across it at the anchor.
   */
  public static void drawTiled(Graphics g, Image img, int y, int h, int colour, int anchor)  {
    g.setColor(colour);
    g.fillRect(0, y, ScreenUtil.screenWidth, h);
    if (img == null)
      return;
    int iy = (anchor == Graphics.BOTTOM) ? y + h : y;
    for (int x = 0; x < ScreenUtil.screenWidth; x += img.getWidth())
      g.drawImage(img, x, iy, anchor | Graphics.LEFT);
  }

  /**
   * Covers alpha rows of every 32 between top and bottom in the current colour.
   */
  public static void drawWipe(Graphics g, int alpha, int top, int bottom)  {
    for (int y = top; y < bottom; y += 32)
      g.fillRect(0, y, ScreenUtil.screenWidth, Math.min(alpha, bottom - y));
  }
}
