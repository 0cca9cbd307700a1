/*
 * Runs as each column slide finishes, counting it down and retrying the game-over check.
 */
package com.privotro.xmxxgames.screens;

final class ShiftTask implements Runnable {
	final Board board;
	
	ShiftTask(Board b) {
		board = b;
	}
	
	public final void run() {
		board.pendingAnimations--;
		// checkGameOver returns until every slide has finished.
		board.checkGameOver();
	}
}
