import javax.microedition.lcdui.Graphics;

/**
 * A screen the engine drives: it takes the keys of every tick and draws itself.
 */
public abstract class BaseScreen {
  /**
   * Draws the screen and returns true while it needs frames without input.
   */
  public abstract boolean render(Graphics g);

  /**
   * Takes the key code and the game action of this tick; both are 0 when no key came.
   */
  public abstract void handleInput(int rawKey, int key);
}
