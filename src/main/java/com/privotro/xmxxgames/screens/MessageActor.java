/*
 * Draws one line of text with the owner panel's shared font at scale 1.4, at this actor's x and a
 * fixed baseline of 65.
 */
package com.privotro.xmxxgames.screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

 final class MessageActor extends Actor {
	private String text = "";
	final StagePanel owner;

	MessageActor(StagePanel owner){this.owner = owner;}


	public final void setText(String text){
		this.text = text;
	}

    @Override
	public final void draw(Batch batch, float parentAlpha){
		owner.font.setScale(1.4f);
        owner.font.draw(batch,text, this.getX(),65);
	}
}
