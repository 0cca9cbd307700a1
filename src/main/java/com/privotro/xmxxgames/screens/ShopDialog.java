/*
 * Shows the coin shop as a full-screen group and keeps a copy of the saved coin balance. Within
 * this class, coins change only through addScore, which reads the current balance from Settings,
 * adds to it and stores it back. Attaching the dialog to a parent refreshes the copy.
 * ShopClickListener reads the package-private price tables and calls addScore.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.MainGame;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class ShopDialog extends Group {
    private Button closeButton;

    /**
     * Indexed by item number together with gemPrices; both arrays need at least five entries
     * because item names run item_0 to item_4.
     */
    int[] gemAmounts = {
            10, 20, 40, 60, 100
    };
    int[] gemPrices = {
            10, 20, 40, 80, 200
    };
    private int[] multipliers = {
            1, 2, 4, 6, 8
    };

    private Texture backgroundTexture;
    private Texture panelTexture;
    private BitmapFont font;
    private Texture titleTexture;
    private Texture buttonTexture;
    private Texture closeTexture;
    private Texture itemTexture;
    private Texture footerTexture;
    private ClickListener clickListener;

    private long score = 0L;
    private BitmapFont smallFont;

    public ShopDialog() {
        // Set initial size
        setBounds(0, 0, 480, 800);
        score = MainGame.Settings.getCoins();

        // Initialize resources
        font = MainGame.Assets.font;
        smallFont = MainGame.Assets.smallFont;
        backgroundTexture = MainGame.Assets.backgroundTexture;
        panelTexture = MainGame.Assets.panelTexture;
        titleTexture = MainGame.Assets.titleTexture;
        buttonTexture = MainGame.Assets.storeButtonTexture;
        closeTexture = MainGame.Assets.footerTexture;
        itemTexture = MainGame.Assets.animatedTexture;
        footerTexture = MainGame.Assets.bottomTexture;

        // Initialize listeners
        clickListener = new ShopClickListener(this);

        // Close button
        TextureRegionDrawable closeButtonDrawable = new TextureRegionDrawable(new TextureRegion(MainGame.Assets.squareButton));
        closeButton = new Button(closeButtonDrawable, closeButtonDrawable);
        closeButton.setBounds(320, 690, 48, 48);
        closeButton.setName("close");
        closeButton.addListener(clickListener);
        addActor(closeButton);
        removeActor(closeButton);

        // Item Buttons
        TextureRegionDrawable itemDrawable = new TextureRegionDrawable(new TextureRegion(MainGame.Assets.itemTexture));
        for (int i = 0; i < 5; i++) {
            Button button = new Button(itemDrawable, itemDrawable);
            button.setName("item_" + i);
            // Items stack downward 90 px apart: item_0 at y 550, item_4 at y 550 - 4 * 90 = 190.
            button.setBounds(305, 550 - i * 90, 144, 72);
            button.addListener(clickListener);
            addActor(button);
            removeActor(button);
        }

        // Add coins
        remove();
        // Credits gemAmounts[4] + gemPrices[4] = 100 + 200 = 300 coins to the saved balance each
        // time a ShopDialog is built.
        addScore(gemAmounts[4] + gemPrices[4]);
        remove();
    }

    public final void addScore(int amount) {
        // Reloading from Settings first means a change made elsewhere since construction is not
        // overwritten; the new total stays in memory until Settings.save() flushes it.
        score = MainGame.Settings.getCoins();
        score += amount;
        MainGame.Settings.setCoins(score);
    }

    @Override
    public final void draw(Batch spriteBatch, float parentAlpha) {
        remove();
        super.draw(spriteBatch, parentAlpha);
        remove();
    }

    @Override
    protected final void setParent(Group group) {
        super.setParent(group);
        if (group != null) {
            score = MainGame.Settings.getCoins();
        }
    }
}
