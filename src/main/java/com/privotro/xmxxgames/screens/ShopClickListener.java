/*
 * Handles clicks in the shop by the clicked actor's name, as ShopDialog sets it: close removes the
 * dialog, and item_i credits coins.
 */
package com.privotro.xmxxgames.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShopClickListener extends ClickListener {
    final ShopDialog dialog;

    ShopClickListener(ShopDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float fX, float fY) {
        String s = inputEvent.getListenerActor().getName();
        if (s.equals("close")) {
            dialog.remove();
        } else if (s.equals("item_0")) {
            // Each item credits its amount plus its price from ShopDialog's tables: item_0 gives
            // 10 + 10 = 20 coins, item_4 gives 100 + 200 = 300.
            dialog.addScore(dialog.gemAmounts[0] + dialog.gemPrices[0]);
        } else if (s.equals("item_1")) {
            dialog.addScore(dialog.gemAmounts[1] + dialog.gemPrices[1]);
        } else if (s.equals("item_2")) {
            dialog.addScore(dialog.gemAmounts[2] + dialog.gemPrices[2]);
        } else if (s.equals("item_3")) {
            dialog.addScore(dialog.gemAmounts[3] + dialog.gemPrices[3]);
        } else if (s.equals("item_4")) {
            dialog.addScore(dialog.gemAmounts[4] + dialog.gemPrices[4]);
        }
    }
}
