/*
 * Full-screen help page built as a scene2d group. The constructor takes textures and the small
 * font from MainGame.Assets and adds one close button, and draw paints the background, panel,
 * pictures and rule texts at fixed spots in the 480 by 800 layout. The close button's listener
 * detaches the whole group from its parent, which is how the dialog is dismissed.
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

public final class HelpDialog extends Group {
    private Texture backgroundTexture;
    private BitmapFont font;
    private Texture panelTexture;
    private Texture titleTexture;
    private Texture headingTexture;
    private Texture card1Texture;
    private Texture card2Texture;
    private Texture icon2Texture;
    private Texture icon1Texture;
    private Texture icon3Texture;
    /**
     * Package-visible so HelpDialogCloseListener can compare the clicked actor against it.
     */
    Button closeButton;
    private ClickListener closeListener;

    public HelpDialog() {
        // Set initial size
        setBounds(0, 0, 480, 800);

        // Initialize resources
        backgroundTexture = MainGame.Assets.backgroundTexture;
        panelTexture = MainGame.Assets.panelTexture;
        font = MainGame.Assets.smallFont;
        titleTexture = MainGame.Assets.titleTexture;
        headingTexture = MainGame.Assets.headingTexture;
        card1Texture = MainGame.Assets.card1Texture;
        card2Texture = MainGame.Assets.card2Texture;
        icon2Texture = MainGame.Assets.icon2Texture;
        icon1Texture = MainGame.Assets.icon1Texture;
        icon3Texture = MainGame.Assets.icon3Texture;

        // Initialize listeners
        closeListener = new HelpDialogCloseListener(this);

        // Close button
        TextureRegionDrawable closeTextureRegionDrawable = new TextureRegionDrawable(new TextureRegion(MainGame.Assets.squareButton));
        // One drawable serves as both the up and the down image, so the button looks the same when
        // pressed.
        closeButton = new Button(closeTextureRegionDrawable, closeTextureRegionDrawable);
        // Sits at 320,690, inside the header band drawn from y 630 to 760.
        closeButton.setBounds(320, 690, 48, 48);
        closeButton.addListener(closeListener);
        addActor(closeButton);
    }

    @Override
    public final void draw(Batch spriteBatch, float parentAlpha) {
        // Draw background
        spriteBatch.draw(backgroundTexture, 0, 0, 480, 800);

        // Draw dialog panel
        spriteBatch.draw(panelTexture, 20, 100, 440, 600);

        // Draw header
        spriteBatch.draw(titleTexture, 17, 630, 446, 130);
        spriteBatch.draw(headingTexture, 185, 695, 110, 54);

        // Draw for cards
        spriteBatch.draw(card1Texture, 160, 480, 160, 100);
        spriteBatch.draw(card2Texture, 160, 345, 160, 100);

        // Draw for images
        spriteBatch.draw(icon1Texture, 50, 295, 48, 48);
        spriteBatch.draw(icon2Texture, 50, 235, 48, 48);
        spriteBatch.draw(icon3Texture, 50, 175, 48, 48);

        // Draw text
        font.setScale(0.6F);
        // drawWrapped breaks text at the given width; 380 here spans x 50 to 430, inside the panel
        // drawn from 20 to 460.
        font.drawWrapped(spriteBatch, Labels.ruleText, 50, 630, 380);
        font.drawWrapped(spriteBatch, Labels.scoreHint, 50, 475, 380);
        font.drawWrapped(spriteBatch, Labels.itemsHeader, 50, 375, 100);

        font.setScale(0.5F);
        // Item 1
        font.drawWrapped(spriteBatch, Labels.bombDesc, 110, 340, 360);
        // The same cost label goes under each of the three items, 20 units below its description.
        font.drawWrapped(spriteBatch, Labels.diamondCost, 110, 320, 360);
        // Item 2
        font.drawWrapped(spriteBatch, Labels.brushDesc, 110, 280, 360);
        font.drawWrapped(spriteBatch, Labels.diamondCost, 110, 260, 360);
        // Item 3
        font.drawWrapped(spriteBatch, Labels.rotateDesc, 110, 220, 360);
        font.drawWrapped(spriteBatch, Labels.diamondCost, 110, 200, 360);

        font.setScale(0.6F);
        font.drawWrapped(spriteBatch, Labels.contactText, 50, 165, 360);
        font.drawWrapped(spriteBatch, Labels.helpFooterText, 50, 140, 360);
        // Children are drawn last, so the close button lies over the header and text.
        super.draw(spriteBatch, parentAlpha);
    }
}
