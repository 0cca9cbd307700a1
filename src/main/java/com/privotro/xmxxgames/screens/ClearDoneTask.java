/*
 * Counts down the drop animations started by loadLevel and marks the board ready when the last one
 * lands.
 */
package com.privotro.xmxxgames.screens;

final class ClearDoneTask implements Runnable {
	final Board board;
	
	ClearDoneTask(Board b) {
		board = b;
	}
	
	public final void run() {
		// Only the last finishing drop brings the count to zero.
		board.pendingAnimations--;
		if (board.pendingAnimations == 0) board.ready = true;
	}
}
