/*
 * Main menu group. The constructor builds six buttons and a pulsing promo badge from shared
 * assets, places them at fixed coordinates, attaches one MainMenuClickListener to all of them and
 * adds them as children. The sound toggle starts in the state the saved setting gives, and the
 * badge is added only if the settings show it. draw lets the group draw its children and then
 * paints a small badge image over them.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.MainGame;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class MainMenu extends Group {
  /*---------
    Resources
  ----------*/

  Texture         promoIcon;
  /**
   * Painted in draw at a fixed spot over the top-right corner of the shop button, rather than
   * added as a child.
   */
  private Texture badge;

  /*--------
    Buttons
  ---------*/

  Button playButton, continueButton, shopButton, helpButton,
         infoButton, soundToggle;
  /**
   * Package-private so the listener can compare it with the clicked actor.
   */
  Actor promoBadge;
  private ClickListener clickListener;

  /*-------------
    Constructor
  --------------*/

  public MainMenu() {
    setBounds(0, 0, 480, 800);

    /*---------
      Resources
    ----------*/

    badge         = MainGame.assets.menuBadge;
    promoIcon     = MainGame.assets.promoIcon;
    // One listener serves every button; it tells them apart by comparing the listener actor with
    // these fields.
    clickListener = new MainMenuClickListener(this);

    /*-----------
      Play Button
    ------------*/

    TextureRegionDrawable playImg = new TextureRegionDrawable(new TextureRegion(MainGame.assets.playButton));
    playButton = new Button(playImg, playImg);

    /*------------
      Continue Button
    -------------*/

    TextureRegionDrawable continueImg = new TextureRegionDrawable(new TextureRegion(MainGame.assets.levelButton));
    continueButton = new Button(continueImg, continueImg);

    /*-----------
      Shop Button
    ------------*/

    TextureRegionDrawable shopImg = new TextureRegionDrawable(new TextureRegion(MainGame.assets.shopButton));
    shopButton = new Button(shopImg, shopImg);

    /*-----------
      Help Button
    ------------*/

    TextureRegionDrawable helpImg = new TextureRegionDrawable(new TextureRegion(MainGame.assets.helpButton));
    helpButton    = new Button(helpImg, helpImg);

    /*-----------
      Info Button
    ------------*/

    TextureRegionDrawable infoImg = new TextureRegionDrawable(new TextureRegion(MainGame.assets.infoButton));
    infoButton    = new Button(infoImg, infoImg);

    /*-------------
      Sound button
    --------------*/

    TextureRegionDrawable soundImg = new TextureRegionDrawable(new TextureRegion(MainGame.assets.soundOffButton));
    // The third drawable is the checked image, so checked shows the sound-on art and unchecked
    // shows the sound-off art.
    soundToggle = new Button(soundImg, soundImg, new TextureRegionDrawable(new TextureRegion(MainGame.assets.soundOnButton)));

    // Setting the checked state here does not go through the click listener, so this line does not
    // start or stop audio.
    if (MainGame.settings.isSoundOn()) {
      soundToggle.setChecked(true);
    }

    /*--------------
      Pulsing Badge
    ---------------*/

    promoBadge = new MainMenuBadge(this);

    // popOut shrinks the badge from 104x94 to 83x75 while moving it from 370,440 to 380.5,449.5.
    // The shifts of 10.5 and 9.5 are half the size changes, so the centre stays at 422,487.
    ParallelAction    // Shrink around the center.
    popOut = Actions.parallel(
             Actions.sizeTo(83, 75,  1),
             Actions.moveTo (380.5f, 449.5f, 1));

    // popIn returns to the size and position set by setBounds below, so each cycle starts where
    // the last one ended.
    ParallelAction
    popIn  = Actions.parallel(
             Actions.sizeTo(104, 94, 1),
             Actions.moveTo(370, 440 , 1));

    RepeatAction
    pulse  = Actions.forever(
             Actions.sequence(
             popOut,
             popIn));

    promoBadge.addAction(pulse);

    /*-----------------
      Set Dimensions.
      Add Listener.
      Add to Screen.
    ------------------*/

    playButton.setBounds(  106, 400, 268,  71 );
    continueButton.setBounds( 106, 300, 268,  71 );
    shopButton.setBounds(  106, 200, 268,  71 );
    helpButton.setBounds(   30,  30,  64,  64 );
    soundToggle.setBounds(  30, 100,  64,  64 );
    infoButton.setBounds(  380,  30,  77,  67 );

    // These bounds must equal popIn's end values, or the badge would jump at the start of each
    // cycle.
    promoBadge.setBounds(   370,  440, 104,  94 );

    playButton.addListener(  clickListener );
    continueButton.addListener( clickListener );
    shopButton.addListener(  clickListener );
    helpButton.addListener(  clickListener );
    soundToggle.addListener( clickListener );
    infoButton.addListener(  clickListener );

    promoBadge.addListener(      clickListener );

    addActor(playButton);
    addActor(continueButton);
    addActor(shopButton);
    addActor(helpButton);
    addActor(soundToggle);
    addActor(infoButton);

    // The badge is shown only when the saved setting allows it. removePromoBadge takes it away later.
    if (MainGame.settings.isBadgeVisible()) {
      addActor(promoBadge);
    }
  } // ctor

  public final void removePromoBadge() {
    // Actor.remove does nothing when the badge has no parent, so calling this when the badge was
    // never added has no effect.
    promoBadge.remove();
  }

  /**
   * Applies the saved settings again after a dialog changed them: the badge goes once they hide it.
   */
  public final void refresh() {
    // refresh only removes the badge; it never adds it back.
    if (!MainGame.settings.isBadgeVisible()) {
      removePromoBadge();
    }
  }

  /*------
    Draw
  -------*/

  @Override
  public final void draw(Batch batch, float alpha) {
    // Children are drawn first, so the badge image lies over the buttons.
    super.draw(batch, alpha);

    batch.draw(badge, 320, 250, 54, 25);
  }
}
