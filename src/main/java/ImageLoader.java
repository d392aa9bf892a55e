import java.io.IOException;
import javax.microedition.lcdui.Image;

/**
 * Reads the game's pictures from the resources.
 */
public final class ImageLoader {
  public static Image loadIcon(byte id)  {
    return ImageLoader.read("/icon" + id + ".png");
  }

  /**
   * Reads /name and maps its grey levels onto the tint: one colour is scaled by the level, two
   * (blend) are blended from the first to the second. Alpha is kept when keepAlpha is set.
   */
  public static Image load(String name, boolean keepAlpha, int[] tint, boolean blend)  {
    Image img = ImageLoader.read("/" + name);
    int w = img.getWidth();
    int h = img.getHeight();
    int[] argb = new int[w * h];
    img.getRGB(argb, 0, w, 0, 0, w, h);
    for (int i = 0; i < argb.length; i++)  {
      int level = argb[i] & 0xff;
      int from = blend ? tint[0] : 0;
      int to = tint[blend ? 1 : 0];
      int rgb = 0;
      for (int shift = 0; shift < 24; shift += 8)  {
        int a = (from >> shift) & 0xff;
        int b = (to >> shift) & 0xff;
        rgb |= (a + (b - a) * level / 255) << shift;
      }
      argb[i] = (argb[i] & 0xff000000) | rgb;
    }
    return Image.createRGBImage(argb, w, h, keepAlpha);
  }

  static Image read(String path)  {
    try  {
      return Image.createImage(path);
    } catch (IOException e)  {
      throw new RuntimeException(path);
    }
  }
}
