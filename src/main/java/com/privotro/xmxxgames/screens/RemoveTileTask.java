/*
 * Runs as each tile of a removed group vanishes: shows stars, hides the tile, plays the sound and
 * pops its score. The last one shows the combo.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.GameGlobals;

final class RemoveTileTask implements Runnable {
	final Board board;
	private final GemActor tile;
	private final int index;
	
	RemoveTileTask(Board b, GemActor t, int i) {
		board = b;
		tile = t;
		index = i;
	}
	
	public final void run() {
		board.spawnEffect(tile);
		tile.setVisible(false);
		GameGlobals.audio.play(GameGlobals.assets.removeSound);
		// index is the 1-based position in the removal order.
		tile.showScorePopup(index);
		board.pendingAnimations--;

		if (board.pendingAnimations == 0) ScreenManager.scorePanel.showCombo();

		// Called for every tile, but collapseColumns only proceeds when the count has reached
		// zero.
		board.collapseColumns();
	}
}
