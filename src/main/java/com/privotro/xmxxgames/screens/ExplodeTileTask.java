/*
 * Runs when a tile's turn comes in dropTiles: bursts stars, plays the remove sound and hides the
 * tile. When the last of them finishes it tells the score panel to slide out.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.GameGlobals;

final class ExplodeTileTask implements Runnable {
	final Board board;
	private final GemActor tile;
	
	ExplodeTileTask(Board b, GemActor t) {
		board = b;
		tile = t;
	}
	
	public final void run() {
		board.spawnEffect(tile);
		GameGlobals.audio.play(GameGlobals.assets.removeSound);
		tile.setVisible(false);
		board.pendingAnimations--;
		// Only the last tile's task sees the count reach zero.
		if (board.pendingAnimations == 0) ScreenManager.scorePanel.slideOut();
	}
}
