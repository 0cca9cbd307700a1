/*
 * Slides out the score panel when dropTiles finds no tiles left to remove.
 */
package com.privotro.xmxxgames.screens;

final class NoMovesTask implements Runnable {
	final Board board;
	
	NoMovesTask(Board b) {
		board = b;
	}
	
	public final void run() {
		ScreenManager.scorePanel.slideOut();
	}
}
