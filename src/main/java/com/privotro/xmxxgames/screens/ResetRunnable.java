package com.privotro.xmxxgames.screens;

final class ResetRunnable implements Runnable {
	final ScorePanel owner;

	ResetRunnable(ScorePanel scorePanel) {
		this.owner = scorePanel;
	}

	/**
	 * Resets the shared board and fills it with new stars, then detaches the level and banner actors.
	 */
	public final void run() {
		ScreenManager.board.reset();
		ScreenManager.board.fillBoard();
		owner.levelActor.remove();
		owner.targetLabel.remove();
	} 
}
