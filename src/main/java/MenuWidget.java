import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text box, a titled list or an Ano / Ne dialog, laid out once when it is created.
 */
public final class MenuWidget {
  public static int padding = 4;

  public int top;

  public int bottom;

  public int selectedIndex;

  public boolean keepOpen;

  public boolean modal;

  public boolean hidden;

  private Font font;

  private String[] lines;

  private String[] options;

  /** The options stand in one row along the bottom, as in a dialog. */
  private boolean inRow;

  private boolean highlight;

  private MenuWidget(byte font, String text)  {
    this.font = Font.getFont(Font.FACE_SYSTEM, (font == 2) ? Font.STYLE_BOLD : Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    this.lines = wrap(text);
  }

  /**
   * A text box wrapped to the screen width, its top at y (anchor 0) or centred on y (anchor 2),
   * kept above maxY. The first two flags are not used here; highlight draws the text in the
   * highlight colour.
   */
  public static MenuWidget create(int y, int maxY, byte anchor, byte font, String text, boolean first, boolean second, boolean highlight)  {
    MenuWidget w = new MenuWidget(font, text);
    w.highlight = highlight;
    int h = w.lines.length * w.font.getHeight() + 2 * MenuWidget.padding;
    w.top = (anchor == Graphics.VCENTER) ? y - (h >> 1) : y;
    if (w.top + h > maxY)
      w.top = maxY - h;
    w.bottom = w.top + h;
    return w;
  }

  /**
   * The question with Ano and Ne along the bottom of the screen, above the menus' HUD; yes
   * preselects Ano.
   */
  public static MenuWidget createDialog(String question, boolean yes, byte font)  {
    MenuWidget w = new MenuWidget(font, question);
    w.options = new String[] { "Ano", "Ne" };
    w.inRow = true;
    w.selectedIndex = yes ? 0 : 1;
    w.bottom = ScreenUtil.screenHeight - GameEngine.instance.getHudHeight(true);
    w.top = w.bottom - (w.lines.length + 1) * w.font.getHeight() - 2 * MenuWidget.padding;
    return w;
  }

  /**
   * A list under its title, centred between 0 and maxY, with defaultSel preselected.
   */
  public static MenuWidget createMenu(String[] options, byte font, int maxY, String title, int defaultSel)  {
    MenuWidget w = new MenuWidget(font, title);
    w.options = options;
    w.selectedIndex = defaultSel;
    int h = (w.lines.length + options.length) * w.font.getHeight() + 2 * MenuWidget.padding;
    w.top = (maxY - h) >> 1;
    w.bottom = w.top + h;
    return w;
  }

  private String[] wrap(String text)  {
    Vector out = new Vector();
    int width = ScreenUtil.screenWidth - 2 * MenuWidget.padding;
    int start = 0;
    while (start < text.length())  {
      int end = text.indexOf('\n', start);
      if (end < 0)
        end = text.length();
      String line = "";
      int i = start;
      while (i < end)  {
        int space = text.indexOf(' ', i + 1);
        if ((space < 0) || (space > end))
          space = end;
        String longer = line + text.substring(i, space);
        if ((line.length() > 0) && (this.font.stringWidth(longer) > width))  {
          out.addElement(line);
          longer = text.substring(i, space).trim();
        }
        line = longer;
        i = space;
      }
      out.addElement(line);
      start = end + 1;
    }
    String[] result = new String[out.size()];
    out.copyInto(result);
    return result;
  }

  /**
   * UP and LEFT, DOWN and RIGHT move the selection round the options; FIRE returns true.
   */
  public boolean pressed(int rawKey, int key)  {
    if (this.options != null)  {
      int n = this.options.length;
      if ((key == Canvas.UP) || (key == Canvas.LEFT))
        this.selectedIndex = (this.selectedIndex + n - 1) % n;
      else if ((key == Canvas.DOWN) || (key == Canvas.RIGHT))
        this.selectedIndex = (this.selectedIndex + 1) % n;
    }
    return key == Canvas.FIRE;
  }

  public String getSelected()  {
    return this.options[this.selectedIndex];
  }

  /**
   * Draws the lines, then the options with the selected one highlighted, and restores the colour.
   */
  public void render(Graphics g)  {
    if (this.hidden)
      return;
    int colour = g.getColor();
    int lineH = this.font.getHeight();
    int cx = ScreenUtil.screenWidth >> 1;
    int y = this.top + MenuWidget.padding;
    g.setFont(this.font);
    g.setColor(this.highlight ? 0xffcc00 : 0xffffff);
    for (int i = 0; i < this.lines.length; i++, y += lineH)
      g.drawString(this.lines[i], cx, y, Graphics.TOP | Graphics.HCENTER);
    for (int i = 0; (this.options != null) && (i < this.options.length); i++)  {
      g.setColor((i == this.selectedIndex) ? 0xffcc00 : 0xffffff);
      int x = this.inRow ? (ScreenUtil.screenWidth * (2 * i + 1) >> 2) : cx;
      g.drawString(this.options[i], x, y, Graphics.TOP | Graphics.HCENTER);
      if (!this.inRow)
        y += lineH;
    }
    g.setColor(colour);
  }
}
