/*
 * Ten-second continue dialog. draw shows a panel, icon, prompt and the seconds left, with an ok
 * button and a retry button handled by ResultClickListener. act counts down from 10 and, once the
 * whole seconds reach zero and hud.spendCoins() returns true, undoes the level and removes the
 * dialog. setParent restarts the countdown on each add or removal, so every showing begins at 10.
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

public final class ResultDialog extends Group {
    private ClickListener clickListener;
    private BitmapFont font;
    private Texture backgroundTexture;
    private Texture panelTexture;
    private Texture iconTexture;
    /**
     * Fractional seconds left; secondsLeft holds its whole part.
     */
    private float countdown = 10.0F;

    /**
     * Package-visible so ResultClickListener can zero it, which halts the countdown in act.
     */
    int secondsLeft = 10;
    Button retryButton;
    Button okButton;
    private BitmapFont smallFont;

    public ResultDialog() {
        // Set initial size
        setBounds(0, 0, 480, 800);

        // Initialize resources
        font = MainGame.Assets.font;
        smallFont = MainGame.Assets.smallFont;
        backgroundTexture = MainGame.Assets.backgroundTexture;
        panelTexture = MainGame.Assets.panelTexture;
        iconTexture = MainGame.Assets.iconTexture;

        // Initialize listeners
        clickListener = new ResultClickListener(this);

        // Close button
        TextureRegionDrawable closeButtonDrawable = new TextureRegionDrawable(new TextureRegion(MainGame.Assets.squareButton));
        okButton = new Button(closeButtonDrawable, closeButtonDrawable);
        okButton.setBounds(405, 470, 48, 48);
        okButton.addListener(clickListener);
        addActor(okButton);

        // Retry button
        TextureRegionDrawable retryButtonDrawable = new TextureRegionDrawable(new TextureRegion(MainGame.Assets.retryTexture));
        retryButton = new Button(retryButtonDrawable, retryButtonDrawable);
        retryButton.setBounds(84, 145, 312, 106);
        retryButton.addListener(clickListener);
        addActor(retryButton);
    }

    @Override
    public final void act(float deltaTime) {
        super.act(deltaTime);

        // Countdown logic
        if (secondsLeft != 0) {
            countdown -= deltaTime;
            // The cast truncates, so 9.99 down to 9.0 all show 9, and the value reaches 0 once
            // countdown drops below 1, a little over nine seconds after showing.
            secondsLeft = (int) countdown;

            // If spendCoins returns false, secondsLeft stays 0 and the outer check skips every
            // later frame, so the dialog stays open until a button is clicked.
            if (secondsLeft == 0 && ScreenManager.hud.spendCoins()) {
                ScreenManager.scorePanel.undoLevel();
                remove();
            }
        }
    }

    @Override
    public final void draw(Batch spriteBatch, float parentAlpha) {
        // Draw background
        spriteBatch.draw(backgroundTexture, 0, 0, 480, 800);

        // Draw dialog panel
        spriteBatch.draw(panelTexture, 50, 120, 380, 370);

        // Draw icon
        spriteBatch.draw(iconTexture, 103, 380, 274, 228);

        // Draw header text
        smallFont.setScale(1.4F);
        smallFont.drawWrapped(spriteBatch, Labels.continueText, 160, 360, 200);

        // Draw child components
        super.draw(spriteBatch, parentAlpha);

        // Draw countdown
        smallFont.setScale(1.0F);
        smallFont.draw(spriteBatch, "" + secondsLeft, 325, 215);

        // Draw footer text
        font.setScale(0.5F);
        font.draw(spriteBatch, Labels.footerText, 160, 145);
    }

    @Override
    protected final void setParent(Group group) {
        // scene2d also calls setParent with null on removal, so the values reset both when the
        // dialog is shown and when it is dismissed.
        super.setParent(group);

        // Reset countdown on parent change
        countdown = 10.0F;
        secondsLeft = 10;
    }
}
