/*
 * Runnable that makes the shared board drop its tiles.
 */
package com.privotro.xmxxgames.screens;

final class ResumeRunnable implements Runnable {

	ResumeRunnable(ScorePanel scorePanel) {
	}

	public final void run() {
		ScreenManager.board.dropTiles();
	}

}
