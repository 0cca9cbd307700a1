package com.privotro.xmxxgames.core;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * The game's one sound and music player (MainGame.audio, GameGlobals.audio). While
 * sound is turned off nothing plays.
 */
public final class Audio {
	private static boolean enabled = true;
	/** The music last played, which pauseMusic and resumeMusic act on. */
	private static Music music;

	public static void setEnabled(boolean on) {
		enabled = on;
	}

	public static void play(Sound sound) {
		if (enabled) sound.play();
	}

	/** Plays the music in a loop from where it stands. */
	public static void play(Music newMusic) {
		music = newMusic;
		if (enabled) {
			music.setLooping(true);
			music.play();
		}
	}

	public static void stopAll() {
		if (music != null) music.stop();
	}

	public static void pauseMusic() {
		if (music != null) music.pause();
	}

	public static void resumeMusic() {
		if (music != null) play(music);
	}
}
