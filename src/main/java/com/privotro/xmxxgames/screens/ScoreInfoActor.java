/*
 * Draws the owner panel's bonus and remaining-star lines, reading its fields on every frame.
 */
package com.privotro.xmxxgames.screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ScoreInfoActor extends Actor {
	final ScorePanel owner;

	ScoreInfoActor(ScorePanel scorePanel) {
		super();
		this.owner = scorePanel; 
	} 

	public final void draw(Batch batch, float parentAlpha) {
		owner.font.setScale(1.8F);

		// Bonus display
		owner.numberText = String.valueOf(owner.bonus);
		owner.font.draw(
				batch,
				Labels.rewardLabel + owner.bonus + Labels.pointsSuffix,
				getX() + 155.0F - (owner.numberText.length() * 15), 460.0F);

		// Remaining stars
		owner.numberText = String.valueOf(owner.starsLeft);
		owner.font.draw(
				batch,
				Labels.remainingLabel + owner.starsLeft + Labels.starsSuffix,
				getX() + 100.0F - (owner.numberText.length() * 15), 380.0F);
	}
}
