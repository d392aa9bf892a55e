/*
 * Boots the emulator once, then before each test empties the save store and starts a fresh MIDlet
 * whose engine thread runs as it would on a phone. Tests read private fields by reflection through
 * get, send keys with keyPressed and wait until the loop has taken each one, and poll with
 * waitState until a MainScreen has drawn a given state. Some tests set engine fields or call its
 * methods directly to reach a scene or a save quickly. After each test the MIDlet is paused, so
 * its loop stops ticking while the next test's engine runs.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.app.Headless;
import org.microemu.MIDletBridge;

/**
 * Starts the real MIDlet in the headless emulator and plays it with key presses.
 */
public class GameTest {
  /**
   * GameEngine.run maps -6 to FIRE, -7 to back (98) and 35, Canvas.KEY_POUND, to 99; the other
   * codes go through getGameAction.
   */
  static final int FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, LEFT_SOFT = -6, BACK = -7, STAR = 42, POUND = 35;

  static  {
    // The emulator starts once for the whole class, so record stores outlive a test; newInstall
    // empties them.
    Headless.main(new String[] { "--rms", "memory" });
  }

  SprungMIDP midlet;

  GameEngine engine;

  @Before
  public void newInstall() throws Exception  {
    // Deleting every record makes each test a new install: the engine's first update finds no
    // record and sets saveSlot to 0.
    RecordStore store = RecordStore.openRecordStore("SprungSave", true);
    for (RecordEnumeration e = store.enumerateRecords(null, null, false); e.hasNextElement(); )
      store.deleteRecord(e.nextRecordId());
    start();
  }

  void start() throws Exception  {
    this.midlet = new SprungMIDP();
    // An earlier test's exit made the emulator's launcher the MIDlet that images load through.
    MIDletBridge.setCurrentMIDlet(this.midlet);
    this.midlet.startApp();
    // startApp built a new GameEngine, whose constructor set instance, so this is the engine of
    // this test's MIDlet.
    this.engine = GameEngine.instance;
  }

  @After
  public void stop()  {
    // The paused loop keeps sleeping but no longer takes keys or draws.
    this.midlet.pauseApp();
  }

  /**
   * Walks up from the object's class to the first one that declares the field, so inherited
   * private fields can be read; a name that no class declares ends in a NullPointerException once
   * c runs past Object.
   */
  static Object get(Object o, String name) throws Exception  {
    Class c = o.getClass();
    while (!hasField(c, name))
      c = c.getSuperclass();
    Field f = c.getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  static boolean hasField(Class c, String name)  {
    for (Field f : c.getDeclaredFields())
      if (f.getName().equals(name))
        return true;
    return false;
  }

  /**
   * Picks the screen the same way GameEngine.top does: the opened one first, else the base.
   */
  Object top() throws Exception  {
    Object opened = get(this.engine, "opened");
    return (opened != null) ? opened : get(this.engine, "screen");
  }

  int state() throws Exception  {
    return ((Byte)get(top(), "state")).intValue();
  }

  /** Waits until the top screen is a MainScreen that has drawn that state. */
  void waitState(int state, long ms) throws Exception  {
    long end = System.currentTimeMillis() + ms;
    // All three must hold at once; the check polls every 20 ms, about 25 times for 500 ms, then
    // fails the assertion.
    while (!((top() instanceof MainScreen) && (state() == state) && ((Long)get(top(), "stateStartTime") != 0L)))  {
      assertTrue("state " + state, System.currentTimeMillis() < end);
      Thread.sleep(20);
    }
  }

  void press(int... keys) throws Exception  {
    for (int k : keys)  {
      this.engine.keyPressed(k);
      // run clears pendingKey at the start of the tick that takes it, so this waits up to about
      // one second for that tick.
      for (int i = 0; ((Integer)get(this.engine, "pendingKey") != 0) && (i < 100); i++)
        Thread.sleep(10);
      // A further 100 ms spans two 50 ms ticks, so the key's handleInput and redraw finish before
      // the next key is sent.
      Thread.sleep(100);
    }
  }

  @Test
  public void introFadesLogosThenCopyrightThenTitle() throws Exception  {
    waitState(2, 1000);
    long t = System.currentTimeMillis();
    waitState(3, 4000);
    // Checks that state 3 is reached more than 2.5 s after state 2 was drawn.
    assertTrue(System.currentTimeMillis() - t > 2500);
    waitState(5, 4000);
    Thread.sleep(1100);
    press(FIRE);
    waitState(16, 500);
  }

  /** Moves down the top screen's list to the label and presses FIRE on it. */
  void choose(String label) throws Exception  {
    Object s = top();
    // A MainScreen keeps its list in dialog; other screens use confirmDialog when their mode is
    // above 2, and menu otherwise.
    String name = (s instanceof MainScreen) ? "dialog" : ((Byte)get(s, "mode") > 2) ? "confirmDialog" : "menu";
    MenuWidget w = (MenuWidget)get(s, name);
    // For a label third in the list, two DOWN presses precede FIRE; more than 10 presses fails.
    for (int i = 0; !label.equals(w.getSelected()); i++)  {
      assertTrue(label, i < 10);
      press(DOWN);
    }
    press(FIRE);
  }

  Object selected() throws Exception  {
    return ((MenuWidget)get(top(), "dialog")).getSelected();
  }

  String text(String widget) throws Exception  {
    String[] lines = (String[])get(get(top(), widget), "lines");
    // Joining the wrapped lines with spaces lets a check match text that wrap broke across lines.
    return String.join(" ", lines);
  }

  /** Makes the menu state the base screen, as the menus do. */
  void menu(int state) throws Exception  {
    // setMenuState replaces the base screen and drops any opened one.
    this.engine.setMenuState(state, null);
    waitState(state, 1000);
  }

  @Test
  public void titleOpensMainMenuOrDebugMenu() throws Exception  {
    menu(16);
    press(FIRE);
    waitState(17, 500);
    menu(16);
    press(POUND);
    waitState(19, 500);
  }

  @Test
  public void mainMenuShowsPagesAndQuits() throws Exception  {
    menu(16);
    press(LEFT_SOFT);
    waitState(17, 500);
    choose("Pokyny");
    assertTrue(text("text").startsWith("Pokyny"));
    press(FIRE);
    waitState(17, 500);
    choose("O programu");
    assertTrue(text("text").contains("© 2008 Acme Games"));
    // The page was opened over the menu, so back closes it and the main menu is the top screen
    // again.
    press(BACK);
    choose("Bonusy");
    waitState(18, 500);
    press(BACK);
    waitState(17, 500);
    // Returning from Bonusy keeps Bonusy selected.
    assertEquals("Bonusy", selected());
    choose("Skončit");
    waitState(24, 500);
    choose("Ne");
    waitState(17, 500);
    assertEquals("Skončit", selected());
    press(FIRE);
    choose("Ano");
    // SprungMIDP declares no destroyed field, so get finds it in a superclass.
    assertTrue((Boolean)get(this.midlet, "destroyed"));
  }

  Object[] options() throws Exception  {
    return (Object[])get(get(top(), "dialog"), "options");
  }

  @Test
  public void bonusyShowPictureAndPesekOnceProgressed() throws Exception  {
    menu(17);
    choose("Bonusy");
    waitState(18, 500);
    assertArrayEquals(new Object[] { "Obrázek", "Hlavní menu" }, options());
    choose("Obrázek");
    assertNotNull(get(top(), "picture"));
    press(BACK);
    waitState(18, 500);
    choose("Hlavní menu");
    waitState(17, 500);
    // Raising progress directly adds Pešek to the Bonusy list built next.
    this.engine.progress = 1;
    choose("Bonusy");
    choose("Pešek");
    assertTrue(top() instanceof ContentStandIn);
    press(FIRE);
    waitState(17, 500);
  }

  @Test
  public void debugMenuEntriesOpenAndReturn() throws Exception  {
    menu(16);
    press(POUND);
    waitState(19, 500);
    choose("Scene Select");
    waitState(26, 500);
    // Index 6 is the seventh entry.
    assertEquals("Scene 7", options()[6]);
    press(BACK);
    waitState(19, 500);
    choose("Pešek");
    assertTrue(top() instanceof ContentStandIn);
    press(BACK);
    waitState(19, 500);
    choose("Debug Ending");
    assertNotNull(get(top(), "picture"));
    press(BACK);
    choose("Debug Joke");
    assertTrue(text("text").startsWith("Vtip"));
    press(BACK);
    choose("Debug Specs");
    assertTrue(text("textBox").startsWith(ScreenUtil.screenWidth + "x" + ScreenUtil.screenHeight + " "));
    press(BACK);
    choose("Debug Keys");
    press(STAR);
    // Debug Keys shows the raw code of the key pressed, here STAR as 42.
    assertEquals("42", text("textBox"));
    press(POUND);
    choose("Debug Flags");
    assertTrue(text("textBox").contains("KEYMAP_5678"));
    press(BACK);
    choose("Hlavní menu");
    waitState(17, 500);
  }

  @Test
  public void menusWrapAndDialogsPreselect() throws Exception  {
    MenuWidget menu = MenuWidget.createMenu(new String[] { "a", "b", "c" }, (byte)1, 100, "T", 0);
    // Key codes here are Canvas game actions (UP 1, LEFT 2, RIGHT 5, FIRE 8). With 3 options, UP
    // from index 0 gives (0 + 3 - 1) % 3 = 2, "c"; RIGHT gives (2 + 1) % 3 = 0, "a".
    assertFalse(menu.pressed(UP, 1));
    assertEquals("c", menu.getSelected());
    menu.pressed(RIGHT, 5);
    assertEquals("a", menu.getSelected());
    menu.pressed(LEFT, 2);
    assertEquals("c", menu.getSelected());
    assertTrue(menu.pressed(FIRE, 8));
    // createDialog reads the HUD height from GameEngine.instance, which @Before has created.
    assertEquals("Ano", MenuWidget.createDialog("?", true, (byte)2).getSelected());
    assertEquals("Ne", MenuWidget.createDialog("?", false, (byte)2).getSelected());
  }

  /** Saves a game that has won the scenes before that one. */
  void saveAt(int scene) throws Exception  {
    menu(17);
    this.engine.selectedScene = (byte)scene;
    // hasSave counts a record only when its scene byte is above 1, so saveAt(1) would look like no
    // save.
    this.engine.progress = scene - 1;
    assertTrue(this.engine.saveGame(true, true));
    // A fresh main menu is built after the record exists; the tests then expect Pokračovat as its
    // first option.
    menu(17);
  }

  @Test
  public void newInstallStartsNewGameAtOnce() throws Exception  {
    menu(17);
    assertEquals("Nová hra", options()[0]);
    choose("Nová hra");
    assertTrue(text("text").startsWith("Příběh"));
    press(FIRE);
    assertTrue(top() instanceof ContentStandIn);
    assertEquals(1, this.engine.selectedScene);
  }

  @Test
  public void saveOffersContinueAndWarnsBeforeNewGame() throws Exception  {
    saveAt(3);
    assertEquals("Pokračovat", options()[0]);
    choose("Pokračovat");
    assertTrue(top() instanceof ContentStandIn);
    assertEquals(3, this.engine.selectedScene);
    menu(17);
    choose("Nová hra");
    waitState(25, 500);
    assertEquals("Tímto přepíšete předchozí pozici!", text("textBox"));
    choose("Ne");
    waitState(17, 500);
    choose("Nová hra");
    choose("Ano");
    press(FIRE);
    assertTrue(top() instanceof ContentStandIn);
    assertEquals(1, this.engine.selectedScene);
  }

  @Test
  public void saveIsThereAfterRestart() throws Exception  {
    saveAt(2);
    // stop pauses the old engine; start builds a new MIDlet and engine, which must find the record
    // in the store.
    stop();
    start();
    menu(17);
    // saveAt(2) stored progress 2 - 1 = 1.
    assertEquals(1, this.engine.progress);
    choose("Bonusy");
    assertEquals("Pešek", options()[0]);
  }

  @Test
  public void clearingTheSaveRemovesContinueAndPesek() throws Exception  {
    saveAt(4);
    press(POUND);
    // '#' on the main menu opens the debug menu, which holds this entry.
    choose("Vymazat uloženou pozici");
    waitState(17, 500);
    assertEquals("Nová hra", options()[0]);
    choose("Bonusy");
    assertEquals("Obrázek", options()[0]);
  }

  @Test
  public void failedSaveSaysNotEnoughMemoryAndGoesOn() throws Exception  {
    menu(17);
    // With saveSlot -1, saveGame returns false before touching the store.
    this.engine.saveSlot = -1;
    assertFalse(this.engine.saveGame(true, true));
    // Rebuilds by hand what setProgress(1) does after a won scene that is not the last: the scene
    // as base, with state 7 opened over it.
    this.engine.goTo((byte)6, 0, null);
    this.engine.openScreen((byte)0, 0, new MainScreen((byte)7));
    waitState(7, 500);
    choose("Ano");
    waitState(10, 500);
    assertEquals("Neuloženo: Není dost paměti", text("textBox"));
    press(FIRE);
    assertTrue(top() instanceof ContentStandIn);
  }

  int mode() throws Exception  {
    return (Byte)get(top(), "mode");
  }

  /** Starts the scene from the main menu, as Scene Select does. */
  void play(int scene) throws Exception  {
    menu(17);
    this.engine.selectedScene = (byte)scene;
    this.engine.goTo((byte)6, 0, null);
    // Two 50 ms ticks let the new ContentStandIn become the drawn top screen.
    Thread.sleep(100);
  }

  @Test
  public void wonSceneAsksToSaveThenGoesOn() throws Exception  {
    play(1);
    press(FIRE);
    assertEquals("Blahopřeji k úspěšnému ukončení úrovně!", text("messageBox"));
    press(BACK);
    assertEquals("Restartovat scénu?", text("confirmDialog"));
    press(BACK);
    assertEquals(1, mode());
    choose("Pokračovat");
    waitState(7, 500);
    assertEquals("Ano", selected());
    press(FIRE);
    waitState(9, 500);
    long shown = System.currentTimeMillis();
    assertEquals("Hra uložena", text("textBox"));
    while (!(top() instanceof ContentStandIn))
      Thread.sleep(20);
    // The saved message stays at least 900 ms before the next scene appears.
    assertTrue(System.currentTimeMillis() - shown >= 900);
    assertEquals(2, this.engine.selectedScene);
    press(FIRE);
    choose("Pokračovat");
    choose("Ne");
    assertEquals(3, this.engine.selectedScene);
    // The rebuilt main menu brings back the saved position: scene 2 with progress 1 from the first
    // win, not scene 3 from the unsaved second win.
    menu(17);
    assertEquals(2, this.engine.selectedScene);
    assertEquals(1, this.engine.progress);
  }

  /** Counts the pixels of the scene's icon colour between the message and the menu. */
  int iconPixels(int scene) throws Exception  {
    this.engine.selectedScene = (byte)scene;
    PauseMenu menu = new PauseMenu((byte)1);
    Image img = Image.createImage(ScreenUtil.screenWidth, ScreenUtil.screenHeight);
    menu.render(img.getGraphics());
    int top = ((MenuWidget)get(menu, "messageBox")).bottom;
    int h = ((MenuWidget)get(menu, "menu")).top - top;
    int[] argb = new int[ScreenUtil.screenWidth * h];
    img.getRGB(argb, 0, ScreenUtil.screenWidth, 0, top, ScreenUtil.screenWidth, h);
    // grey * 0x10101 repeats the level in all three channels: scene 3 gives 144, so 0x909090.
    int grey = 96 + 16 * scene, n = 0;
    for (int p : argb)
      if ((p & 0xffffff) == grey * 0x10101)
        n++;
    return n;
  }

  @Test
  public void wonMessageFollowsAttemptsAndIconCount() throws Exception  {
    play(3);
    assertEquals(16 * 32, iconPixels(3));
    assertEquals(16 * 16, iconPixels(1));
    // Result 2 adds one attempt (0 to 1) and starts the scene again through goTo.
    this.engine.setProgress(2);
    assertEquals(1, this.engine.getAttempts());
    press(FIRE);
    assertEquals("Dobrá práce - jsi zase o krůček blíž!", text("messageBox"));
  }

  @Test
  public void lostSceneRestartsOrQuits() throws Exception  {
    play(2);
    Object scene = top();
    press(STAR);
    assertEquals("Tohle jsi možná tak nezvládla...", text("messageBox"));
    choose("Restartovat scénu");
    choose("Ne");
    assertEquals(2, mode());
    choose("Restartovat scénu");
    choose("Ano");
    // A restart builds a new ContentStandIn, so the top screen is a different object; the scene
    // number stays 2.
    assertTrue((top() instanceof ContentStandIn) && (top() != scene));
    assertEquals(1, this.engine.getAttempts());
    assertEquals(2, this.engine.selectedScene);
    press(STAR);
    choose("Skončit");
    assertEquals("Ukončit hru?", text("confirmDialog"));
    choose("Ano");
    assertTrue((Boolean)get(this.midlet, "destroyed"));
  }

  @Test
  public void pauseMenuConfirmsEachChoice() throws Exception  {
    play(1);
    Object scene = top();
    // One back opens the pause menu and the second closes it, leaving the same scene object on
    // top.
    press(BACK, BACK);
    assertSame(scene, top());
    press(BACK);
    choose("Hrát dál");
    assertSame(scene, top());
    press(BACK);
    String[][] asks = { { "Restartovat scénu", "Restartovat scénu?" }, { "Skončit", "Ukončit hru?" }, { "Hlavní menu", "Hlavního menu?" } };
    for (String[] ask : asks)  {
      choose(ask[0]);
      assertEquals(ask[1], text("confirmDialog"));
      press(BACK);
      assertEquals(0, mode());
      choose(ask[0]);
      choose("Ne");
      assertEquals(0, mode());
    }
    choose("Hlavní menu");
    choose("Ano");
    waitState(17, 500);
  }

  @Test
  public void sceneSelectStartsSceneAndLastWinEnds() throws Exception  {
    menu(16);
    press(POUND);
    choose("Scene Select");
    // Winning scene 7 takes the last-scene branch of setProgress(1): state 17 becomes the base
    // screen and picture 1 opens over it.
    choose("Scene 7");
    assertTrue(top() instanceof ContentStandIn);
    assertEquals(7, this.engine.selectedScene);
    press(FIRE);
    choose("Pokračovat");
    assertNotNull(get(top(), "picture"));
    assertEquals(17, ((Byte)get(get(this.engine, "screen"), "state")).intValue());
    press(FIRE);
    waitState(17, 500);
  }
}
