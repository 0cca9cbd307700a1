package com.privotro.xmxxgames.screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws the menu's promoIcon at its own bounds, so it follows the pulse actions on the badge.
 */
final class MainMenuBadge extends Actor {
  final MainMenu menu;

  MainMenuBadge(MainMenu mainMenu) {
    this.menu = mainMenu;
  }

  @Override
  public final void draw(Batch batch, float alpha) {
    batch.draw(menu.promoIcon, getX(), getY(), getWidth(), getHeight());
  }
}
