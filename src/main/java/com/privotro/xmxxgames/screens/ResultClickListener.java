/*
 * Handles both ResultDialog buttons the same way: it zeroes secondsLeft so the dialog's act stops
 * counting, undoes the level through ScreenManager.scorePanel, and removes the dialog. Clicks from
 * any other actor do nothing.
 */
package com.privotro.xmxxgames.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ResultClickListener extends ClickListener {
    final ResultDialog dialog;

    ResultClickListener(ResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float fX, float fY) {
        Actor senderActor = inputEvent.getListenerActor();

        if (senderActor == dialog.okButton) {
            dialog.secondsLeft = 0;
            ScreenManager.scorePanel.undoLevel();
            dialog.remove();
        } else if (senderActor == dialog.retryButton) {
            dialog.secondsLeft = 0;
            ScreenManager.scorePanel.undoLevel();
            dialog.remove();
        }
    }
}
