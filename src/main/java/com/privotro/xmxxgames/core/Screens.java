package com.privotro.xmxxgames.core;

import com.privotro.xmxxgames.MainGame;

/**
 * Calls of the in-game pause menu, PauseMenu.
 */
public final class Screens {
	/** Whether the pause menu is open: set as it is added and removed. */
	private static boolean menuActive;

	public static void setMenuActive(boolean active) {
		menuActive = active;
	}

	/** The pause menu's play button leaves the level for the menu: the level is saved first. */
	public static void saveLevel() {
		MainGame.screens.getScreen().pause();
	}
}
