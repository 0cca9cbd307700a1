/*
 * Counts down the drop animations started by fillBoard; the last one marks the board ready and
 * hides the score panel's hit actor.
 */
package com.privotro.xmxxgames.screens;

final class FillDoneTask implements Runnable {
	final Board board;
	
	FillDoneTask(Board b) {
		board = b;
	}
	
	public final void run() {
		board.pendingAnimations--;
		// Only the last finishing drop brings the count to zero.
		if (board.pendingAnimations == 0) {
			board.ready = true;
			ScreenManager.scorePanel.hideHitActor();
		}
	}
}
