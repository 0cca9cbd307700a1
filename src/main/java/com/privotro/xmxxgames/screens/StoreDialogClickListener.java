/*
 * Click handler for StoreDialog: close detaches the dialog, and rate shows a toast with the market
 * label and id before detaching it. Detaching also hides the overlay through
 * StoreDialog.setParent.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.AndroidLauncher;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class StoreDialogClickListener extends ClickListener {
  final StoreDialog dialog;

  StoreDialogClickListener(StoreDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    Actor actor = event.getListenerActor();
    if (actor == dialog.closeButton) {
      dialog.remove();
    }
    else if (actor == dialog.rateButton) {
      String market = AndroidLauncher.overlay.getMarketId();
      AndroidLauncher.showToast(Labels.marketPrefix + market);
      dialog.remove();
    }
  }
}
