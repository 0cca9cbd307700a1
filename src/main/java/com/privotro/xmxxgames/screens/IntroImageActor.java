/*
 * Draws IntroScreen's animatedTexture at this actor's current position and size, so the size and
 * move actions IntroScreen gives it make the image pulse.
 */
package com.privotro.xmxxgames.screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class IntroImageActor extends Actor {
    final IntroScreen screen;

    IntroImageActor(IntroScreen introScreen) {
        screen = introScreen;
    }

    @Override
    public final void draw(Batch spriteBatch, float parentAlpha) {
        spriteBatch.draw(screen.animatedTexture, getX(), getY(), getWidth(), getHeight());
    }
}
