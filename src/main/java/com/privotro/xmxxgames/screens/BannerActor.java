/*
 * Draws the burst texture tinted by the actor's own color, and plays a fixed entrance each time
 * the actor is added to a group: a quick fade in, four rapid blinks, then a 0.3-second shrink
 * toward the upper right. Because setParent drives the whole animation, re-adding the actor
 * restarts it from its full size and first position.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.Assets;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class BannerActor extends Actor {
	final ScorePanel owner;
	private Texture texture;
	private Color savedColor;

	public BannerActor(ScorePanel scorePanel) {
		super();
		this.owner = scorePanel;
		texture = Assets.burst;
	} 

	@Override
	public final void draw(Batch batch, float alpha) {
		// The batch color is saved and restored, so this actor's tint and alpha do not carry into
		// later draws in the batch.
		savedColor = batch.getColor();
		batch.setColor(getColor());
		batch.draw(texture, getX(), getY(), getWidth(), getHeight());
		batch.setColor(savedColor);
	}

	@Override
	protected final void setParent(Group parentGroup) {
		super.setParent(parentGroup);
		if (parentGroup == null) {
			return;
		}

		// Dropping any unfinished sequence from an earlier add keeps two animations from running
		// at once.
		clearActions();
		setSize(260.0F, 160.0F);
		setPosition(110.0F, 320.0F);
		addAction(Actions.sequence(
				Actions.fadeIn(0.1F),
				Actions.repeat(4, Actions.sequence(
						Actions.fadeOut(0.04F), 
						Actions.fadeIn(0.04F))), 
				Actions.parallel(
						Actions.moveTo(310.0F, 515.0F, 0.3F,
								Interpolation.pow2In),
						Actions.sizeTo(130.0F, 80.0F, 0.3F))
				)
				);
	} 
}
