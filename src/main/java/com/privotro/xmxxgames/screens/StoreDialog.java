/*
 * Full-screen rating dialog: draw paints fixed art and a wrapped message, then the group draws its
 * close and rate buttons over it. setParent ties a platform overlay to the dialog, showing it when
 * the dialog is added to a group and hiding it when the dialog is removed. The constructor also
 * shows a toast of the market label and id.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.AndroidLauncher;
import com.privotro.xmxxgames.MainGame;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class StoreDialog extends Group {
  /*---------
    Resources
  ----------*/

  private BitmapFont font;
  private Texture background;
  /**
   * Holds the large panel art drawn at 50,275 behind the message and buttons.
   */
  private Texture title;
  private Texture banner;
  private Texture iconImage;
  private Texture panelImage;
  private ClickListener clickListener;

  /**
   * Package-private so StoreDialogClickListener can identify them.
   */
  Button closeButton, rateButton;

  /*-------------
    Constructor
  --------------*/

  public StoreDialog() {
    setBounds(0, 0, 480, 800);

    /*---------
      Resources
    ----------*/

    font           = MainGame.assets.textFont;
    background     = MainGame.assets.dialogBackground;
    title          = MainGame.assets.ratePanel;
    banner         = MainGame.assets.dialogBanner;
    iconImage      = MainGame.assets.rateTitle;
    panelImage     = MainGame.assets.rateImage;
    clickListener = new StoreDialogClickListener(this);

    /*----------------
      Close Info Button
    -----------------*/

    TextureRegionDrawable closeImg = new TextureRegionDrawable(new TextureRegion(MainGame.assets.closeButton));
    closeButton = new Button(closeImg, closeImg);
    closeButton.setBounds(335, 630, 48, 48);
    closeButton.addListener(clickListener);
    addActor(closeButton);

    /*-------------
      Rate Button
    --------------*/

    TextureRegionDrawable rateImg = new TextureRegionDrawable(new TextureRegion(MainGame.assets.confirmButton));
    rateButton = new Button(rateImg, rateImg);
    rateButton.setBounds(110, 290, 260, 90);
    rateButton.addListener(clickListener);
    addActor(rateButton);

    // No parent exists yet, so remove() returns without calling setParent and the overlay is left
    // alone.
    remove();

    // Runs once per construction, which happens when MenuController builds its dialogs.
    String market = AndroidLauncher.overlay.getMarketId();
    AndroidLauncher.showToast(Labels.marketPrefix + market);

    remove();
  } // ctor

  /*---------
    Draw
  ----------*/

  @Override
  public final void draw(Batch batch, float parentAlpha) {
    // Art is drawn before super.draw so the child buttons appear on top.
    batch.draw(background,  0,   0, 480, 800);
    batch.draw(title  ,   50, 275, 380, 365);
    batch.draw(banner,  17, 570, 446, 130);
    batch.draw(iconImage,  140, 635, 200, 60);
    batch.draw(panelImage, 100, 410, 280, 52);

    font.setScale(0.8f);
    // Wraps to 290 pixels starting at x 100, so text ends by x 390.
    font.drawWrapped(batch, Labels.rateMessage, 100, 570, 290);

    super.draw(batch, parentAlpha);
  }

  @Override
  protected final void setParent(Group parent) {
    // super runs first so the parent is recorded before the overlay is shown or hidden.
    super.setParent(parent);
    // Group.removeActor passes null here, so remove() hides the overlay; addActor passes the group
    // and shows it.
    if (parent == null) {
      AndroidLauncher.hideOverlay();
    } else {
      AndroidLauncher.showOverlay();
    }
  }
}
