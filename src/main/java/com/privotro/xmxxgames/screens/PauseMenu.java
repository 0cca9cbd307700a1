/*
 * Full-screen 480x800 pause overlay that draws background, panel, title and logo art, with four
 * image buttons on top. Attaching the menu to a group resumes music and marks the menu active.
 * Detaching it pauses music and clears that flag. Callers show and hide it with addActor and
 * remove, and the audio and flag follow without further calls.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.Assets;
import com.privotro.xmxxgames.core.Audio;
import com.privotro.xmxxgames.core.Screens;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final  class PauseMenu extends Group {
	Button closeButton, playButton, infoButton, optionsButton;
	private ClickListener buttonListener;
	private Texture backgroundTexture, panelTexture, logoTexture, titleTexture;

	public PauseMenu(){
		setBounds(0, 0, 480, 800);

		backgroundTexture = Assets.backgroundTexture;
		panelTexture = Assets.panelTexture;
		titleTexture = Assets.titleTexture;
		logoTexture = Assets.logoTexture;


		// One listener serves all four buttons. It tells them apart by comparing the event's
		// listener actor with the button fields, so those fields must keep pointing at the added
		// buttons.
		buttonListener = new PauseMenuListener(this);


		// The same drawable is used for the up and down states, so a pressed button looks
		// unchanged.
		TextureRegionDrawable   drawable = new TextureRegionDrawable(new TextureRegion(Assets.closeTexture));
		closeButton = new Button(drawable,drawable);
		closeButton.setBounds(320,490,48,48);
		closeButton.addListener(buttonListener);
		addActor(closeButton);

		drawable = new TextureRegionDrawable(new TextureRegion(Assets.playTexture));
		playButton = new Button(drawable,drawable);
		playButton.setBounds(65,215,164,64);
		playButton.addListener(buttonListener);
		addActor(playButton);

		drawable = new TextureRegionDrawable(new TextureRegion(Assets.infoTexture));
		infoButton = new Button(drawable,drawable);
		infoButton.setBounds(170,300,140,140);
		infoButton.addListener(buttonListener);
		addActor(infoButton);

		drawable = new TextureRegionDrawable(new TextureRegion(Assets.optionsTexture));
		optionsButton = new Button(drawable,drawable);
		optionsButton.setBounds(251,215,164,64);
		optionsButton.addListener(buttonListener);
		addActor(optionsButton);

	}




  @Override
	public final void draw(Batch batch, float parentAlpha){
        batch.draw(backgroundTexture,0,0,480,800);
        batch.draw(panelTexture,50,200,380,300);
        batch.draw(titleTexture,17,430,446,130);
        batch.draw(logoTexture,185,495,110,54);
        // The artwork is drawn before the children, so the buttons render above the panel and
        // title.
        super.draw(batch,parentAlpha);
	}



	@Override
	protected final void setParent(Group parent) {
		super.setParent(parent);

		// A null parent means the menu was just removed.
		if (parent == null) {
			Audio.pauseMusic();
			Screens.setMenuActive(false);
		} else {
			Audio.resumeMusic();
			Screens.setMenuActive(true);
		}
	}









}
