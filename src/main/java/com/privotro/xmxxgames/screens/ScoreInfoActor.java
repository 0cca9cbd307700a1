package com.privotro.xmxxgames.screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ScoreInfoActor extends Actor {
	final ScorePanel owner;

	ScoreInfoActor(ScorePanel scorePanel) {
		super();
		this.owner = scorePanel; 
	} 

	/**
	 * Draw
	 */
	public final void draw(Batch batch, float parentAlpha) {
		owner.font.setScale(1.8F);

		// Bonus display
		owner.numberText = new StringBuilder(String.valueOf(owner.bonus)).toString();
		owner.font.draw(
				batch,
				new StringBuilder(String.valueOf(Labels.rewardLabel)).append(owner.bonus)
						.append(Labels.pointsSuffix).toString(),
				getX() + 155.0F - (owner.numberText.length() * 15), 460.0F);

		// Remaining stars
		owner.numberText = new StringBuilder(String.valueOf(owner.starsLeft)).toString();
		owner.font.draw(
				batch,
				new StringBuilder(String.valueOf(Labels.remainingLabel)).append(owner.starsLeft)
						.append(Labels.starsSuffix).toString(),
				getX() + 100.0F - (owner.numberText.length() * 15), 380.0F);
	}
}
