package com.privotro.xmxxgames;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Runs MainGame in a 480x800 window: the phone's part, on the desktop (AndroidLauncher's helpers
 * do nothing here).
 */
public final class DesktopLauncher {
	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "xmxxgames";
		config.width = 480;
		config.height = 800;
		new LwjglApplication(new MainGame(), config);
	}
}
