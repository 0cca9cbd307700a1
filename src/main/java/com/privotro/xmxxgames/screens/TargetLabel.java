/*
 * Draws the owner panel's target score line, starting 15 pixels further left per digit, so 3000
 * starts at x + 90. It also overwrites the panel's shared numberText field.
 */
package com.privotro.xmxxgames.screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class TargetLabel extends Actor {
	final ScorePanel owner;

	TargetLabel(ScorePanel scorePanel) {
		super();
		this.owner = scorePanel; 
	} 

	public final void draw(Batch batchType, float parentAlpha) {
		owner.font.setScale(1.6F);
		owner.numberText = String.valueOf(owner.targetScore);
		owner.font.draw(batchType,
				Labels.targetScoreLabel + owner.targetScore,
				150.0F + getX() - (owner.numberText.length() * 15), 380.0F);
	}
}
