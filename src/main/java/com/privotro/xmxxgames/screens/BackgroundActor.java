/*
 * Covers the full 480 by 800 layout with the backdrop texture taken from MainGame.Assets.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.MainGame;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class BackgroundActor extends Actor {
    private Texture backgroundTexture;

    public BackgroundActor() {
        // Set default position
        setBounds(0, 0, 480, 800);

        // Load resources
        backgroundTexture = MainGame.Assets.backdropTexture;
    }

    @Override
    public final void draw(Batch spriteBatch, float parentAlpha) {
        // Uses fixed coordinates instead of the actor's bounds, so moving or resizing the actor
        // leaves the image in place.
        spriteBatch.draw(backgroundTexture, 0, 0, 480, 800);
    }
}
