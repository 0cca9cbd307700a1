package com.privotro.xmxxgames.screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class LevelLabel extends Actor {
	final ScorePanel owner;

	LevelLabel(ScorePanel scorePanel) {
		this.owner = scorePanel; 
	} 

	public final void draw(Batch batchType, float parentAlpha) {
		owner.font.setScale(1.8F);
		// numberText is a shared scratch field, reused here only to count digits.
		owner.numberText = String.valueOf(owner.level);
		// Shifts left 15 px per digit, so level 12 starts at 185 + getX() - 30.
		owner.font.draw(batchType,
				Labels.levelWord + owner.level,
						185.0F + getX() - (owner.numberText.length() * 15),
						460.0F);
	}
}
