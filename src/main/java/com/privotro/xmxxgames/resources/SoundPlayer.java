package com.privotro.xmxxgames.resources;

import com.badlogic.gdx.audio.Sound;
import com.privotro.xmxxgames.core.Audio;

/**
 * Another name of the game's player, core.Audio.
 */
public final class SoundPlayer {
	public static void play(Sound sound) {
		Audio.play(sound);
	}
}
