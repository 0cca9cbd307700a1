/*
 * Menu screen held as a lazily created singleton. show builds it on first use, with its actors and
 * four dialogs, and switches to it. release drops the instance, so the next show builds everything
 * anew. onUpdate closes the first open dialog, or exits the app when none is open.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.BaseScreen;
import com.privotro.xmxxgames.MainGame;

public final class MenuController extends BaseScreen {
  public static MenuController instance;
  public static HeaderActor header;
  public static MainMenu mainMenu;
  public static FireworkActor fireworks;

  public static HelpDialog helpDialog;
  public static StoreDialog rateDialog;
  public static ShopDialog shopDialog;
  public static IntroScreen giftDialog;

  // ctor
  private MenuController() {
    // Each new instance reassigns these static fields.
    header     = new HeaderActor();
    mainMenu   = new MainMenu();
    fireworks  = new FireworkActor();
    helpDialog = new HelpDialog();
    rateDialog = new StoreDialog();
    shopDialog = new ShopDialog();
    giftDialog = new IntroScreen();

    // Fireworks are added last so they draw over the menu; the dialogs are not added here but by
    // the menu's click listener.
    addActor(header);
    addActor(mainMenu);
    addActor(fireworks);

    // Runs once per new instance, not on every show.
    MainGame.audio.play(MainGame.assets.menuMusic);
  }

  public static void show() {
    if (instance == null) {
      instance = new MenuController();
    }
    MainGame.screens.setScreen(instance);
  }

  public static void release() {
    instance = null;
  }

  @Override
  public final void onUpdate() {
    // Closes at most one open dialog per call, checking help, rate, shop, then gift. With none
    // open, the app exits.
    if (helpDialog.getParent() != null) {
      // A non-null parent means the dialog is currently shown.
      helpDialog.remove();
    }
    else if (rateDialog.getParent() != null) {
      rateDialog.remove();
    }
    else if (shopDialog.getParent() != null) {
      shopDialog.remove();
    }
    else if (giftDialog.getParent() != null) {
      giftDialog.remove();
    }
    else {
      MainGame.app.exit();
    }
  }
}
