/*
 * Runs as each tile's fall from collapseColumns finishes, counting it down and retrying the column
 * slide.
 */
package com.privotro.xmxxgames.screens;

final class CollapseTask implements Runnable {
	final Board board;
	
	CollapseTask(Board b) {
		board = b;
	}
	
	public final void run() {
		board.pendingAnimations--;
		// shiftColumns returns until every fall has finished.
		board.shiftColumns();
	}
}
