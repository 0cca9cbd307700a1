/*
 * Floating score text for a gem, sized zero. It draws its string at 1.4 scale, offset 24 pixels on
 * each axis, so it sits at the center of a 48-pixel gem. showScorePopup sets the text before
 * attaching the label. The scale is set on every draw because it is state held by the font object.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.Assets;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class TextLabel extends Actor {
	private BitmapFont font;
	private String text;
	final GemActor owner;

	public TextLabel(GemActor gemActor) {
		super();
		this.owner = gemActor;    
		font = Assets.font;
		setSize(0.0F, 0.0F);    
	}

	public final void setText(String str) {
		text = str;
	}

	public final void draw(Batch batch, float parentAlpha) {
		font.setScale(1.4F);
		font.draw(
				batch,
				text,
				getX() + 24.0F,
				getY() + 24.0F);
	} 
}
