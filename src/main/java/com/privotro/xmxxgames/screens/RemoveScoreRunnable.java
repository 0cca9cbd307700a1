/*
 * Detaches the gem's score popup label once its flight ends.
 */
package com.privotro.xmxxgames.screens;

final class RemoveScoreRunnable implements Runnable {
	final GemActor owner;

	RemoveScoreRunnable(GemActor gemActor) {
		super();
		this.owner = gemActor; 
	} 

	public final void run() {
		owner.label.remove();
	} 
}
