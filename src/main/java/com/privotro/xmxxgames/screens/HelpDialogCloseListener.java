/*
 * Click handler for HelpDialog that removes the dialog from its parent when the event's listener
 * actor is the dialog's close button; any other actor is ignored.
 */
package com.privotro.xmxxgames.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HelpDialogCloseListener extends ClickListener {
    final HelpDialog dialog;

    HelpDialogCloseListener(HelpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float fX, float fY) {
        if (inputEvent.getListenerActor() == dialog.closeButton) {
            dialog.remove();
        }
    }
}
