/*
 * Full-screen offer dialog: draw paints the fixed background art, two reward icons and their
 * labels, then the wrapped message, and finally lets the group draw its children over that art.
 * The children are the play button and a pulsing AnimatedImage. Both buttons share one
 * InfoPanelClickListener, which removes the panel and, for play, first grants the reward through
 * the HUD.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.MainGame;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class DialogPanel extends Group {
  /*---------
    Resources
  ----------*/

  private BitmapFont font;
  private Texture background;
  private Texture panelImage;
  private Texture titleBanner;
  private Texture titleText;
  /**
   * Package-private because AnimatedImage reads it on every draw.
   */
  Texture pulseImage;
  private Texture iconImage;
  private ClickListener buttonListener;

  /**
   * Package-private so the click listener can tell the two buttons apart by identity.
   */
  Button closeButton, playButton;

  private String message = Labels.offerMessage;

  /*-------------
    Constructor
  --------------*/

  public DialogPanel() {
    setBounds(0, 0, 480, 800);

    /*---------
      Resources
    ----------*/

    font             = MainGame.assets.textFont;
    background       = MainGame.assets.dialogBackground;
    panelImage       = MainGame.assets.offerPanel;
    titleBanner      = MainGame.assets.dialogBanner;
    titleText        = MainGame.assets.offerTitle;
    pulseImage       = MainGame.assets.offerIcon;
    iconImage        = MainGame.assets.rewardIcon;
    buttonListener   = new InfoPanelClickListener(this);

    /*----------------
      Close Info Button
    -----------------*/

    TextureRegionDrawable closeImg = new TextureRegionDrawable(new TextureRegion(MainGame.assets.closeButton));
    closeButton = new Button(closeImg, closeImg);
    closeButton.setBounds(330, 570, 48, 48);
    closeButton.addListener(buttonListener);
    addActor(closeButton);
    removeActor(closeButton);

    /*-------------
      Play Button
    --------------*/

    TextureRegionDrawable playImg = new TextureRegionDrawable(new TextureRegion(MainGame.assets.confirmButton));
    playButton = new Button(playImg, playImg);
    playButton.setBounds(110, 210, 260, 90);
    playButton.addListener(buttonListener);
    addActor(playButton);

    /*----------------
      Animated Widget
    -----------------*/

    Actor widget = new AnimatedImage(this);
    widget.setBounds(100, 350, 146, 146);
    // Each half-cycle lasts one second. Shrinking 146 to 100 while moving from 100,350 to 123,373
    // shifts by (146-100)/2 = 23, so the centre stays at 173,423 and the image pulses in place.
    widget.addAction(Actions.forever(Actions.sequence(
      Actions.parallel(Actions.sizeTo(100, 100, 1), Actions.moveTo(123, 373, 1)),
      Actions.parallel(Actions.sizeTo(146, 146, 1), Actions.moveTo(100, 350, 1)))));
    addActor(widget);
  } // ctor

  /*---------
    Draw
  ----------*/

  @Override
  public final void draw(Batch batch, float parentAlpha) {
    batch.draw(background,  0,   0, 480, 800);
    batch.draw(panelImage,  50, 200, 380, 400);
    batch.draw(titleBanner, 17, 510, 446, 130);
    batch.draw(titleText,   153, 575, 174,  54);
    batch.draw(iconImage,   250, 430,  48,  48);
    batch.draw(iconImage,   274, 380,  48,  48);

    // The font comes from shared assets, so its scale is set before each use rather than assumed
    // from an earlier draw.
    font.setScale(1);
    font.draw(batch, Labels.offerHeading,   250, 520);
    font.draw(batch, Labels.hundredStars,   300, 480);
    font.draw(batch, Labels.eightyStars,   324, 430);

    font.setScale(0.4f);
    // Wraps the message to 240 pixels starting at x 130, so lines end by x 370.
    font.drawWrapped(batch, message, 130, 335, 240);

    // Children are drawn last so the button and pulsing image sit on top of the painted art.
    super.draw(batch, parentAlpha);
  }
}
