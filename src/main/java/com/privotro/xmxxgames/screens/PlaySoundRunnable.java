package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.Assets;
import com.privotro.xmxxgames.resources.SoundPlayer;

final class PlaySoundRunnable implements Runnable {
	
	/**
	 * The panel argument is not kept; running this only plays the click sound.
	 */
	PlaySoundRunnable(ScorePanel scorePanel) {
	} 

	public final void run() {
		SoundPlayer.play(Assets.clickSound);
	}
}
