/*
 * A 48-pixel board cell that stays invisible until placeAt gives it a random type from 0 to 4 and
 * a position taken from its grid cell. markMatched switches drawing to the hit texture set.
 * showScorePopup sends this gem's reusable text label to a fixed point and then removes it through
 * a runnable.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.Assets;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

public final class GemActor extends Actor {
	/**
	 * Selects the gem texture; values outside 0–4 fall back to type 0 in draw.
	 */
	private int gemType;
	private boolean isHit;
	private int column;
	private int row;
	
	TextLabel label;

	public GemActor() {
		label = new TextLabel(this);
		gemType = 0;
		isHit = false;
		column = 0;
		row = 0;
		setSize(48.0F, 48.0F);
		setVisible(false);
	}

	public final int getGemType() {
		return gemType;
	}

	public final void setGemType(int type) {
		gemType = type;
	}

	public final void placeAt(int column, int row) {
		clearActions();
		// Both bounds are inclusive, so all five types can appear.
		gemType = MathUtils.random(0, 4);
		this.column = column;
		this.row = row;
		// Grid to pixels at 48 per cell: column 3, row 2 lands at (144, 96).
		setPosition(column * 48, row * 48);
		setSize(48.0F, 48.0F);
		isHit = false;
		setVisible(true);
	}

	public final int getColumn() {
		return column;
	}

	public final void setColumn(int column) {
		this.column = column;
	}

	public final int getRow() {
		return row;
	}

	public final void setRow(int row) {
		this.row = row;
	}

	public final void markMatched() {
		isHit = true;
	}

	/**
	 * The value shown is combo times 10 minus 5, so combo 3 shows 25. The label starts at the gem
	 * and moves to (120, 607) in 0.5 seconds before RemoveScoreRunnable detaches it. The gem must
	 * already have a parent. Because the label is reused, clearing its actions cancels any earlier
	 * flight.
	 */
	public final void showScorePopup(int combo) {
		label.clearActions();
		label.setPosition(getX(), getY());
		label.setText(String.valueOf((combo * 10) - 5));
		MoveToAction mover = Actions.moveTo(120.0F, 607.0F, 0.5F);
		RunnableAction removeLabel = Actions.run(new RemoveScoreRunnable(this));
		label.addAction(Actions.sequence(mover, removeLabel));
		getParent().addActor(label);
	}

	public final void draw(Batch batch, float parentAlpha) {
		if (isHit) {
			switch (gemType) {
			case 0:
				batch.draw(Assets.gemHit0, getX(), getY(), getWidth(), getHeight());
				break;
			case 1:
				batch.draw(Assets.gemHit1, getX(), getY(), getWidth(), getHeight());
				break;
			case 2:
				batch.draw(Assets.gemHit2, getX(), getY(), getWidth(), getHeight());
				break;
			case 3:
				batch.draw(Assets.gemHit3, getX(), getY(), getWidth(), getHeight());
				break;
			case 4:
				batch.draw(Assets.gemHit4, getX(), getY(), getWidth(), getHeight());
				break;
			default:
				batch.draw(Assets.gemHit0, getX(), getY(), getWidth(), getHeight());
			}
		} else {
			switch (gemType) {
			case 0:
				batch.draw(Assets.gem0, getX(), getY(), getWidth(), getHeight());
				break;
			case 1:
				batch.draw(Assets.gem1, getX(), getY(), getWidth(), getHeight());
				break;
			case 2:
				batch.draw(Assets.gem2, getX(), getY(), getWidth(), getHeight());
				break;
			case 3:
				batch.draw(Assets.gem3, getX(), getY(), getWidth(), getHeight());
				break;
			case 4:
				batch.draw(Assets.gem4, getX(), getY(), getWidth(), getHeight());
				break;
			default:
				batch.draw(Assets.gem0, getX(), getY(), getWidth(), getHeight());
			}
		}
	}

	/**
	 * Cancels running moves and snaps back to the grid cell at standard size; setColumn and setRow
	 * do not move the actor, so this syncs it after them.
	 */
	public final void resetBounds() {
		clearActions();
		setBounds(column * 48, row * 48, 48.0F, 48.0F);
	}
}
