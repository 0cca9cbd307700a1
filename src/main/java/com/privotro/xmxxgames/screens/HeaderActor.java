/*
 * Full-screen backdrop actor that paints the menu background, the title image and a header line of
 * text in the title font; it has no children and no input handling.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.MainGame;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class HeaderActor extends Actor {
  private BitmapFont font;
  private Texture    background;
  private Texture    titleImage;

  // ctor
  public HeaderActor() {
    setBounds(0, 0, 480, 800);

    font = MainGame.assets.titleFont;

    background = MainGame.assets.menuBackground;
    titleImage = MainGame.assets.menuTitle;
    }

  @Override
  public final void draw(Batch batch, float alpha) {
    batch.draw(background, 0, 0, 480, 800);
    batch.draw(titleImage, 105, 530, 270, 60);

    // The title font is shared from assets, so its scale is set here before drawing.
    font.setScale(0.6f);
    font.draw(batch, Labels.headerText, 10, 780);
  }
}
