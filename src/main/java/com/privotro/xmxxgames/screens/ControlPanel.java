/*
 * Draws a popup above a selected tile: a 460 by 100 panel texture, a highlight on the cell above
 * the tile and six 48-pixel buttons laid out in a row. positionFor must be called before drawing,
 * since it sets the selected tile and every coordinate draw uses. All six buttons share one
 * PopupTouchListener, which receives this panel. The group is 480 by 800, the full screen height,
 * so the popup can sit at any row.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.GameGlobals;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

final class ControlPanel extends Group {
	final Board board;
	private Texture panelTexture, selectionTexture;
	private InputListener buttonListener;
	private float offsetX, panelX, panelY, selectionX, selectionY;
	/**
	 * The tile last passed to positionFor.
	 */
	GemActor selectedTile;
	Button button1, button2, button3, button4, button5, button6;

	public ControlPanel(Board b) {
		board = b;
		setBounds(0, 0, 480, 800);

		panelTexture = GameGlobals.assets.panelTexture;
		selectionTexture = GameGlobals.assets.selectionTexture;
		buttonListener = new PopupTouchListener(this);

		TextureRegionDrawable button = new TextureRegionDrawable(new TextureRegion(GameGlobals.assets.button1Texture));
		button1 = new Button(button, button);
		button1.addListener(buttonListener);
		this.addActor(button1);

		button = new TextureRegionDrawable(new TextureRegion(GameGlobals.assets.button2Texture));
		button2 = new Button(button, button);
		button2.addListener(buttonListener);
		this.addActor(button2);

		button = new TextureRegionDrawable(new TextureRegion(GameGlobals.assets.button3Texture));		
		button3 = new Button(button, button);
		button3.addListener(buttonListener);
		this.addActor(button3);

		button = new TextureRegionDrawable(new TextureRegion(GameGlobals.assets.button4Texture));
		button4 = new Button(button, button);
		button4.addListener(buttonListener);
		this.addActor(button4);

		button = new TextureRegionDrawable(new TextureRegion(GameGlobals.assets.button5Texture));
		button5 = new Button(button, button);
		button5.addListener(buttonListener);
		this.addActor(button5);

		button = new TextureRegionDrawable(new TextureRegion(GameGlobals.assets.button6Texture));
		button6 = new Button(button, button);
		button6.addListener(buttonListener);
		this.addActor(button6);
	}

	/**
	 * Lays out the panel, highlight and buttons relative to the tile's cell, shifting the whole
	 * popup sideways at the edge columns.
	 */
	public final void positionFor(GemActor tile) {
		selectedTile = tile;

		// Column 0 moves the popup 20 pixels left and column 9 moves it 20 right; the other
		// columns leave it unshifted.
		if (tile.getColumn() == 0) {
			offsetX = -20;
		} else if (tile.getColumn() == 9) {
			offsetX = 20;
		} else {
			offsetX = 0;
		}

		selectionX = tile.getColumn() * 48;
		// The highlight sits one cell above the tile, since row 2 gives y 144.
		selectionY = tile.getRow() * 48 + 48;

		panelX = offsetX + 10;
		// For row 2 the panel spans y 182 to 282, above the highlight's top at 144.
		panelY = tile.getRow() * 48 + 86;

		// Buttons start 34 pixels in and are 72 apart, so with offsetX 0 they sit at x 34, 106 up
		// to 394, and at y row * 48 + 116, 30 pixels above the panel's bottom edge.
		button1.setBounds(offsetX + 34, tile.getRow() * 48 + 116, 48, 48);
		button2.setBounds(offsetX + 106, tile.getRow() * 48 + 116, 48, 48);
		button3.setBounds(offsetX + 178, tile.getRow() * 48 + 116, 48, 48);
		button4.setBounds(offsetX + 250, tile.getRow() * 48 + 116, 48, 48);
		button5.setBounds(offsetX + 322, tile.getRow() * 48 + 116, 48, 48);
		button6.setBounds(offsetX + 394, tile.getRow() * 48 + 116, 48, 48);
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// Panel and highlight are drawn before the children so the buttons appear on top of them.
		batch.draw(panelTexture, panelX, panelY, 460, 100);
		batch.draw(selectionTexture, selectionX, selectionY, 48, 48);
		super.draw(batch, parentAlpha);
	}
}
