/*
 * Runnable that plays the click sound; the panel passed to the constructor is not kept.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.Assets;
import com.privotro.xmxxgames.core.Audio;

final class PlaySoundRunnable implements Runnable {
	
	PlaySoundRunnable(ScorePanel scorePanel) {
	} 

	public final void run() {
		Audio.play(Assets.clickSound);
	}
}
