/*
 * Touch handler for ControlPanel. With no selected tile, it resets the HUD mode, hides the message
 * and closes the panel. Otherwise, any touch except on button6 sets the tile's gem type from the
 * button, charges coins, refreshes the board, checks for game over and plays a sound. Every path
 * ends by resetting and closing.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.MainGame;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class PopupTouchListener extends InputListener {
  final ControlPanel dialog;

  PopupTouchListener(ControlPanel controlPanel) {
    this.dialog = controlPanel;
  }

  @Override
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    if (dialog.selectedTile == null) {
      // reset
      ScreenManager.hud.resetMode();
      ScreenManager.hud.hideMessage();
      dialog.remove();
    } else {
      Actor actor = event.getListenerActor();

      // Anything but the close button applies the chosen gem type.
      if (actor != dialog.button6) {
        if (actor == dialog.button1) {
          // Buttons one to five map to gem types 0 to 4.
          dialog.selectedTile.setGemType(0);
        } else if (actor == dialog.button2) {
          dialog.selectedTile.setGemType(1);
        } else if (actor == dialog.button3) {
          dialog.selectedTile.setGemType(2);
        } else if (actor == dialog.button4) {
          dialog.selectedTile.setGemType(3);
        } else if (actor == dialog.button5) {
          dialog.selectedTile.setGemType(4);
        }

        // Runs after the type is set, so resetTiles and checkGameOver see the changed tile.
        ScreenManager.hud.spendCoins();
        dialog.board.resetTiles();
        dialog.board.checkGameOver();
        MainGame.audio.play(MainGame.assets.changeSound);
      }

      // reset
      ScreenManager.hud.resetMode();
      ScreenManager.hud.hideMessage();
      dialog.remove();
    }

    // Returning false leaves the touch unhandled, so this listener gets no later touchUp or drag
    // for it.
    return false;
  }
}
