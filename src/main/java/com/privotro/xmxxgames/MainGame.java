package com.privotro.xmxxgames;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.privotro.xmxxgames.core.Audio;
import com.privotro.xmxxgames.screens.MenuController;

/**
 * The libGDX Game that AndroidLauncher and DesktopLauncher run. create() loads the settings and
 * assets and shows the menu; screens is this game (its setScreen).
 */
public class MainGame extends GameGlobals {
	public static Application app;
	public static MainGame screens;
	private static boolean disposeScheduled;

	@Override
	public void create() {
		files = Gdx.files;
		graphics = Gdx.graphics;
		app = Gdx.app;
		screens = this;
		Gdx.input.setCatchBackKey(true);

		settings = Settings = new Settings();
		Settings.load();
		assets = Assets = new Assets();
		Assets.load();
		audio = new Audio();
		Audio.setEnabled(Settings.isSoundOn());

		MenuController.show();
	}

	public void setScreen(BaseScreen screen) {
		setScreen(screen.screen);
	}

	/**
	 * Called from a click handler: at the next frame the game screen is saved (its pause()) and
	 * left for the menu.
	 */
	public static void scheduleScreenDispose() {
		disposeScheduled = true;
	}

	@Override
	public void render() {
		if (disposeScheduled) {
			disposeScheduled = false;
			getScreen().pause();
			MenuController.show();
		}
		super.render();
	}

	/** The backends call pause() before the program ends, so the settings are written here. */
	@Override
	public void pause() {
		super.pause();
		Settings.save();
	}
}
