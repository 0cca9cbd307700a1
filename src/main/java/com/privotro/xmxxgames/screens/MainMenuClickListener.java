/*
 * Routes clicks from every main-menu button. Play and continue switch to the game screen. Shop,
 * help, info and the promo badge attach a shared dialog from MenuController to the menu's parent.
 * The sound toggle switches audio and saves the choice.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.MainGame;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MainMenuClickListener extends ClickListener {
  final MainMenu menu;

  MainMenuClickListener(MainMenu mainMenu) {
    this.menu = mainMenu;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    Actor actor = event.getListenerActor();
    if (actor == menu.playButton) {
      // The play and continue buttons open the game screen in different modes.
      ScreenManager.show(ScreenManager.MODE_NEW);
    }
    else if (actor == menu.continueButton) {
      ScreenManager.show(ScreenManager.MODE_CONTINUE);
    }
    else if (actor == menu.shopButton) {
      // The dialog is added to the menu's parent after the menu, so it draws over it; the same
      // dialog instance is reused each time.
      menu.getParent().addActor(MenuController.shopDialog);
    }
    else if (actor == menu.helpButton) {
      menu.getParent().addActor(MenuController.helpDialog);
    }
    else if (actor == menu.soundToggle) {
      // Button's own listener, added in its constructor before this one, has already flipped the
      // checked state, so isChecked gives the new state.
      if (menu.soundToggle.isChecked()) {
        MainGame.audio.setEnabled(true);
        MainGame.audio.play(MainGame.assets.menuMusic);
        // Saved so the next MainMenu starts the toggle in the same state.
        MainGame.settings.setSoundOn(true);
      }
      else {
        MainGame.audio.setEnabled(false);
        MainGame.audio.stopAll();
        MainGame.settings.setSoundOn(false);
      }
    }
    else if (actor == menu.infoButton) {
      menu.getParent().addActor(MenuController.rateDialog);
    }
    else if (actor == menu.promoBadge) {
      menu.getParent().addActor(MenuController.giftDialog);
    }
  }
}
