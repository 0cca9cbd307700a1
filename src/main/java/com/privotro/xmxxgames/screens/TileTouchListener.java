/*
 * Touch handler on gem actors that acts according to the HUD mode: mode 0 removes the tile's
 * group, mode 1 explodes around it, and mode 2 positions the board's control panel at the tile and
 * shows it.
 */
package com.privotro.xmxxgames.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class TileTouchListener extends InputListener {
  final Board board;

  TileTouchListener(Board board) {
    this.board = board;
  }

  @Override
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    // Touches on hidden tiles, and touches while board animations are pending, are ignored.
    if (event.getListenerActor().isVisible() && board.pendingAnimations == 0) {

      if (ScreenManager.hud.getMode() == 0) {
        Board.removeGroup(board, (GemActor) event.getListenerActor());
      }
      else if (ScreenManager.hud.getMode() == 1) {
        Board.explodeAround(board, (GemActor) event.getListenerActor());
      }
      else if (ScreenManager.hud.getMode() == 2) {
        board.controlPanel.positionFor((GemActor) event.getListenerActor());
        // The panel is attached to the board's parent so it draws over the board.
        board.getParent().addActor(board.controlPanel);
      }
    }

    return false;
  }
}
