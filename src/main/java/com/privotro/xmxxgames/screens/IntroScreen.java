/*
 * Constructing this group credits ten coins: it reads the stored coin total, adds 10, writes it
 * back, refreshes the main menu, saves the settings and shows a toast. It also builds a start
 * button, an exit button and a pulsing image actor, each added to the group and then removed again
 * at once, so none stays a child. draw detaches the group from its parent before drawing its
 * children.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.AndroidLauncher;
import com.privotro.xmxxgames.MainGame;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class IntroScreen extends Group {
    private Texture backgroundTexture;
    private BitmapFont font;
    private Texture cloudTexture;
    private Texture titleTexture;
    private Texture buttonTexture;
    /**
     * Package-visible so IntroImageActor can read it on every draw.
     */
    Texture animatedTexture;
    private Texture footerTexture;
    private Button startButton;
    private Button exitButton;
    private ClickListener clickListener;

    public IntroScreen() {
        // Set initial size
        setBounds(0, 0, 480, 800);

        // Load resources
        font = MainGame.Assets.smallFont;
        backgroundTexture = MainGame.Assets.backgroundTexture;
        cloudTexture = MainGame.Assets.cloudTexture;
        titleTexture = MainGame.Assets.titleTexture;
        buttonTexture = MainGame.Assets.buttonTexture;
        animatedTexture = MainGame.Assets.animatedTexture;
        footerTexture = MainGame.Assets.footerTexture;

        // Start button
        TextureRegionDrawable startButtonDrawable = new TextureRegionDrawable(new TextureRegion(MainGame.Assets.squareButton));
        startButton = new Button(startButtonDrawable, startButtonDrawable);
        startButton.setBounds(330, 570, 48, 48);
        startButton.addListener(clickListener);
        addActor(startButton);
        removeActor(startButton);

        // Exit button
        TextureRegionDrawable exitButtonDrawable = new TextureRegionDrawable(new TextureRegion(MainGame.Assets.wideButton));
        exitButton = new Button(exitButtonDrawable, exitButtonDrawable);
        exitButton.setBounds(110, 210, 260, 90);
        exitButton.addListener(clickListener);
        addActor(exitButton);
        removeActor(exitButton);

        // Image Actor
        IntroImageActor imageActor = new IntroImageActor(this);
        imageActor.setBounds(100, 350, 146, 146);
        // One cycle takes two seconds: shrink from 146 to 100 while moving from 100,350 to
        // 123,373, then back; both boxes share the centre 173,423, so the image pulses in place.
        imageActor.addAction(Actions.forever(Actions.sequence(Actions.parallel(Actions.sizeTo(100, 100, 1), Actions.moveTo(123, 373, 1)),
                Actions.parallel(Actions.sizeTo(146, 146, 1), Actions.moveTo(100, 350, 1)))));
        addActor(imageActor);
        removeActor(imageActor);

        //Add Coins
        remove();
        // Coins are held as a long; a stored 95 becomes 105 before it is written back.
        long score = MainGame.Settings.getCoins();
        score += 10L;
        MainGame.Settings.setCoins(score);
        MenuController.mainMenu.refresh();
        MainGame.Settings.save();
        AndroidLauncher.showToast(Labels.coinsAddedText);
        remove();
    }

    @Override
    public final void draw(Batch spriteBatch, float parentAlpha) {
        // Because detaching comes first, the group leaves its parent on its first draw, while its
        // children are still drawn for that frame.
        remove();
        super.draw(spriteBatch, parentAlpha);
    }
}
