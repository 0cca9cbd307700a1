package com.privotro.xmxxgames;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The saved state over libGDX Preferences (MainGame.settings, MainGame.Settings,
 * GameGlobals.settings). Setters keep a value in memory; save() writes them all.
 */
public final class Settings {
	private static Preferences prefs;

	public static void load() {
		prefs = Gdx.app.getPreferences("xmxxgames");
	}

	public static void save() {
		prefs.flush();
	}

	public static long getCoins() {
		return prefs.getLong("coins", 0);
	}

	public static void setCoins(long coins) {
		prefs.putLong("coins", coins);
	}

	/** The level reached; 0 means no game to continue. */
	public static int getLevel() {
		return prefs.getInteger("level", 0);
	}

	public static void setLevel(int level) {
		prefs.putInteger("level", level);
	}

	public static long getScore() {
		return prefs.getLong("score", 0);
	}

	public static void setScore(long score) {
		prefs.putLong("score", score);
	}

	public static long getPreviousScore() {
		return prefs.getLong("previousScore", 0);
	}

	public static void setPreviousScore(long score) {
		prefs.putLong("previousScore", score);
	}

	public static long getBestScore() {
		return prefs.getLong("bestScore", 0);
	}

	public static void setBestScore(long score) {
		prefs.putLong("bestScore", score);
	}

	/** The saved board, one character per cell, as Board.saveLevel writes it. */
	public static String getLevelData() {
		return prefs.getString("levelData", "");
	}

	public static void setLevelData(String data) {
		prefs.putString("levelData", data);
	}

	/** Whether the saved board is to be played on. */
	public static boolean hasPendingBoard() {
		return prefs.getBoolean("saveEnabled", false);
	}

	public static void setSaveEnabled(boolean enabled) {
		prefs.putBoolean("saveEnabled", enabled);
	}

	public static boolean isSoundOn() {
		return prefs.getBoolean("soundOn", true);
	}

	public static void setSoundOn(boolean on) {
		prefs.putBoolean("soundOn", on);
	}

	public static boolean isBadgeVisible() {
		return prefs.getBoolean("badgeVisible", true);
	}
}
