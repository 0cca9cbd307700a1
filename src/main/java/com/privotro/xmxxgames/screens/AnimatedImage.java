/*
 * Draws the owning DialogPanel's pulseImage stretched over this actor's current bounds, so size
 * and move actions on the actor animate the picture.
 */
package com.privotro.xmxxgames.screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class AnimatedImage extends Actor {
  final DialogPanel owner;

  AnimatedImage(DialogPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void draw(Batch batch, float alpha) {
    batch.draw(owner.pulseImage, getX(), getY(), getWidth(), getHeight());
  }
}
