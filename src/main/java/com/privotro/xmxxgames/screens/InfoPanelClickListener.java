/*
 * Click handler for DialogPanel's buttons: close just detaches the panel, while play first asks
 * the HUD to grant the reward and then detaches it.
 */
package com.privotro.xmxxgames.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class InfoPanelClickListener extends ClickListener {
  final DialogPanel panel;

  InfoPanelClickListener(DialogPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    // Tells which button this shared listener is attached to.
    Actor actor = event.getListenerActor();

    if (actor == panel.closeButton) {
      panel.remove();
    }
    else if (actor == panel.playButton) {
      ScreenManager.hud.grantReward();
      panel.remove();
    }
  }
}
