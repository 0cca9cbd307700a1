/*
 * Runnable that ends the owner panel's round and then detaches its slide actor.
 */
package com.privotro.xmxxgames.screens;

final class ClearRunnable implements Runnable {
	final ScorePanel owner;

	ClearRunnable(ScorePanel scorePanel) {
		this.owner = scorePanel;
	}

	public final void run() {
		owner.finishRound();
		owner.slideActor.remove();
	} 
}
