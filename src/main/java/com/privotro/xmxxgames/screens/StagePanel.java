/*
 * Top strip of the screen, 480x320 at y 480, holding the tool, back, shop and free-coins buttons,
 * a coin counter and a hint message line. StagePanelListener handles every button press and writes
 * mode and messageLabel. The panel keeps a cached coin count, refreshes it from Settings in
 * grantReward, spendCoins and resetPanel, and draws it each frame.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.Assets;
import com.privotro.xmxxgames.Settings;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

final class StagePanel extends Group {
	/**
	 * 0 means no tool is selected. The listener sets 1 or 2, and resetMode and resetPanel clear it
	 * back to 0.
	 */
	int mode;
	/**
	 * Cached copy of the stored coins. It can lag Settings between refreshes, and the listener's
	 * 5-coin checks read this copy.
	 */
	long coins = 0;
	BitmapFont font;
	private Texture coinIconTexture;
	Button bombButton, brushButton, rotateButton, backButton, shopButton, freeCoinsButton;
	private ClickListener buttonListener;
	MessageActor messageLabel = new MessageActor(this);
	private String coinText;


	public StagePanel(){
		this.setBounds(0,480,480,320);

		coins = Settings.getCoins();
		font = Assets.font;
		coinIconTexture = Assets.coinIconTexture;
		buttonListener = new StagePanelListener(this);

		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Assets.modeOneTexture));
		bombButton = new Button(drawable,drawable);
		bombButton.addListener(buttonListener);
		bombButton.setBounds(291,110,48,48);
		addActor(bombButton);

		drawable = new TextureRegionDrawable(new TextureRegion(Assets.modeTwoTexture));
		brushButton = new Button(drawable,drawable);
		brushButton.addListener(buttonListener);
		brushButton.setBounds(354,110,48,48);
		addActor(brushButton);

		drawable = new TextureRegionDrawable(new TextureRegion(Assets.modeThreeTexture));
		rotateButton = new Button(drawable,drawable);
		rotateButton.addListener(buttonListener);
		rotateButton.setBounds(417,110,48,48);
		addActor(rotateButton);

		drawable = new TextureRegionDrawable(new TextureRegion(Assets.backTexture));
		backButton = new Button(drawable, drawable);
		backButton.addListener(buttonListener);
		backButton.setBounds(32,110,48,48);
		addActor(backButton);

		drawable = new TextureRegionDrawable(new TextureRegion(Assets.shopTexture));
		shopButton = new Button(drawable, drawable);
		shopButton.addListener(buttonListener);
		shopButton.setBounds(310,195,48,48);
		addActor(shopButton);



		drawable = new TextureRegionDrawable(new TextureRegion(Assets.freeCoinsTexture));
		freeCoinsButton = new Button(drawable, drawable);
		freeCoinsButton.addListener(buttonListener);
		freeCoinsButton.setBounds(430,195,48,48);
		addActor(freeCoinsButton);
	}

	public final int getMode(){
		return mode;
	}

	public final void resetMode(){
		mode=0;
	}

	public final void hideMessage(){
		messageLabel.remove();
	}

	/**
	 * The stored count is read first, so the 180 coins are added to the latest saved value rather
	 * than the cache.
	 */
	public final void grantReward(){
		coins = Settings.getCoins();
		coins = coins + 180;
		Settings.setCoins(coins);
	}

    @Override
	public final void draw(Batch batch, float parentAlpha){
		// The coin icon is drawn before the children so the buttons sit above it. The count is
		// drawn after them.
		batch.draw(coinIconTexture,315,675,155,48);
		super.draw(batch,parentAlpha);
		font.setScale(0.9f);
		coinText= String.valueOf(coins);
		// Text x moves 10 left per digit so longer numbers grow leftward: 180 is drawn at 370, and
		// 1000 at 360.
		font.draw(batch,""+coins,400 - coinText.length() * 10,720 -10);
	}

	/**
	 * Reads Settings instead of the cache. At exactly 5 coins it leaves 0 and returns true. Below
	 * 5 it changes nothing, opens the offer dialog and returns false.
	 */
	public final boolean spendCoins(){
		boolean result;
		coins = Settings.getCoins();
		if(coins >= 5){
			coins = coins - 5;
			Settings.setCoins(coins);
			result = true;
		}else{
			result = false;
			getParent().addActor(ScreenManager.offerDialog);
		}

		return result;
	}

	public final void resetPanel(){
		coins = Settings.getCoins();
		mode = 0;
		hideMessage();
	}




}
