package com.privotro.xmxxgames;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.privotro.xmxxgames.screens.MenuController;
import com.privotro.xmxxgames.screens.ScreenManager;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Assume;

/**
 * The game's test harness: one headless libGDX application with GL20Stub, a 480x800 screen at 30
 * frames a second, sounds and music that note their calls in {@link #audio}, and MainGame started
 * in it as a launcher starts it.
 */
public final class GameHarness {
	/** "play name.wav", "stop name.wav", "pause name.wav" in call order. */
	public static final List<String> audio = new ArrayList<>();
	public static boolean exited;
	private static HeadlessApplication app;

	/** Starts MainGame, on cleared settings or, for a restart, on those the last run saved. */
	public static MainGame start(boolean clearSettings) {
		String arch = System.getProperty("os.arch");
		Assume.assumeTrue("gdx 1.5.5 ships desktop natives for x86 only", arch.equals("amd64") || arch.equals("x86_64"));
		if (app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.renderInterval = 1;
			app = new HeadlessApplication(new ApplicationAdapter() {}, config) {
				@Override
				public void exit() {
					exited = true;
				}
			};
			Gdx.gl = Gdx.gl20 = new GL20Stub();
			Gdx.graphics = new MockGraphics() {
				public int getWidth() { return 480; }
				public int getHeight() { return 800; }
				public float getDeltaTime() { return 1 / 30f; }
			};
			Gdx.audio = (com.badlogic.gdx.Audio) proxy(com.badlogic.gdx.Audio.class, null);
		}
		if (clearSettings) Gdx.app.getPreferences("xmxxgames").clear();
		exited = false;
		audio.clear();
		MenuController.release();
		ScreenManager.resetInstance();
		MainGame game = new MainGame();
		game.create();
		return game;
	}

	private static Object proxy(Class<?> type, String name) {
		return Proxy.newProxyInstance(GameHarness.class.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
			String call = method.getName();
			if (call.startsWith("new")) return proxy(call.equals("newSound") ? Sound.class : Music.class, ((FileHandle) args[0]).name());
			if (call.equals("play") || call.equals("stop") || call.equals("pause")) audio.add(call + " " + name);
			Class<?> r = method.getReturnType();
			return r == long.class ? 0L : r == float.class ? 0f : r == int.class ? 0 : r == boolean.class ? args != null && self == args[0] : null;
		});
	}

	/** Renders the shown screen for the given seconds in steps of 1/30 s. */
	public static void run(float seconds) {
		for (float t = 0; t < seconds; t += 1 / 30f) MainGame.screens.getScreen().render(1 / 30f);
	}

	public static boolean showing(BaseScreen screen) {
		return MainGame.screens.getScreen() == screen.screen;
	}

	/** Touches the centre of the actor on its stage and lets go, as a finger does. */
	public static void tap(Actor actor) {
		Stage stage = actor.getStage();
		Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		stage.touchDown((int) at.x, (int) (800 - at.y), 0, 0);
		stage.touchUp((int) at.x, (int) (800 - at.y), 0, 0);
	}
}
