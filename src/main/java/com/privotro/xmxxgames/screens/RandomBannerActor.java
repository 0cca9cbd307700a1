/*
 * Each time it is attached to a group, picks one of three banners at random, sizes it to the full
 * 480 width and plays that banner's sound. It then fades in, blinks four times and shrinks to
 * height 186 at y 307. Finally it fades out over 0.5 seconds and detaches itself through
 * RemoveBannerRunnable. Drawing tints with the actor color and restores the batch color afterward.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.Assets;
import com.privotro.xmxxgames.core.Audio;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

final class RandomBannerActor extends Actor {
	final ScorePanel owner;
	/**
	 * Set only in setParent, so the banner must be attached before it can draw anything.
	 */
	private Texture texture;
	private Color savedColor;

	RandomBannerActor(ScorePanel scorePanel) {
		super();
		this.owner = scorePanel;
	} 

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		savedColor = batch.getColor();
		batch.setColor(getColor());
		batch.draw(texture, getX(), getY(), getWidth(), getHeight());
		batch.setColor(savedColor);
	}

	@Override
	protected final void setParent(Group parentGroup) {
		super.setParent(parentGroup);
		// Removal calls setParent with null. Returning early stops detaching from restarting the
		// animation or sound.
		if (parentGroup == null) {
			return;
		}

		clearActions();
		RunnableAction removeAction = Actions.run(new RemoveBannerRunnable(this));

		// Both bounds are inclusive, so each case can occur. Every rectangle is centered at x 240
		// and y 400: case 1 starts at 282 + 236/2 = 400 and ends at 51 + 378/2 = 240, 307 + 186/2
		// = 400.
		switch (MathUtils.random(1, 3)) {
		case 1:
			setSize(480.0F, 236.0F);
			setPosition(0.0F, 282.0F);
			texture = Assets.banner1;
			addAction(Actions.sequence(
					Actions.fadeIn(0.1F),
					Actions.repeat(4, Actions.sequence(
							Actions.fadeOut(0.04F),
							Actions.fadeIn(0.04F))),
							Actions.parallel(
									Actions.moveTo(51.0F, 307.0F, 0.3F),
									Actions.sizeTo(378.0F, 186.0F, 0.3F)),
									Actions.fadeOut(0.5F), removeAction));
			Audio.play(Assets.sound1);
			break;
		case 2:
			setSize(480.0F, 300.0F);
			setPosition(0.0F, 250.0F);
			texture = Assets.banner2;
			addAction(Actions.sequence(
					Actions.fadeIn(0.1F),
					Actions.repeat(4, Actions.sequence(
							Actions.fadeOut(0.04F),
							Actions.fadeIn(0.04F))),
							Actions.parallel(Actions.moveTo(94.0F, 307.0F, 0.3F),
									Actions.sizeTo(292.0F, 186.0F, 0.3F)),
									Actions.fadeOut(0.5F), removeAction));
			Audio.play(Assets.sound2); 
			break;
		case 3:
			texture = Assets.banner3;
			setSize(480.0F, 356.0F);
			setPosition(0.0F, 222.0F);
			addAction(Actions.sequence(
					Actions.fadeIn(0.1F),
					Actions.repeat(4, Actions.sequence(
							Actions.fadeOut(0.04F),
							Actions.fadeIn(0.04F))),
							Actions.parallel(
									Actions.moveTo(114.0F, 307.0F, 0.3F),
									Actions.sizeTo(252.0F, 186.0F, 0.3F)),
									Actions.fadeOut(0.5F), removeAction));
			Audio.play(Assets.sound3);
			break;
		}
	} 
}
