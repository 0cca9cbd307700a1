/*
 * Draws the owner panel's combo line: the count, the combo label, then a bonus of count squared
 * times five, so a combo of 4 shows 80 points.
 */
package com.privotro.xmxxgames.screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ComboLabel extends Actor {
	final ScorePanel owner;

	ComboLabel(ScorePanel scorePanel) {
		this.owner = scorePanel;
	} 

	public final void draw(Batch batch, float parentAlpha) {
		owner.font.setScale(1.4F);
		owner.font.draw(batch,
				owner.comboCount + Labels.comboLabel + (owner.comboCount * owner.comboCount) * 5
				+ Labels.pointsSuffix, 135.0F, 545.0F);
	}

}
