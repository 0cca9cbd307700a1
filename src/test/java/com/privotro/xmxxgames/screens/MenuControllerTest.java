/*
 * Drives the menu through GameHarness: each test starts MainGame afresh, taps the menu's actors
 * and presses keys, then checks which actors are attached, what the audio proxy recorded, and what
 * Settings and the saved preferences hold, including across a pause and restart.
 */
package com.privotro.xmxxgames.screens;

import static com.privotro.xmxxgames.GameHarness.audio;
import static com.privotro.xmxxgames.GameHarness.run;
import static com.privotro.xmxxgames.GameHarness.start;
import static com.privotro.xmxxgames.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.privotro.xmxxgames.Assets;
import com.privotro.xmxxgames.GameHarness;
import com.privotro.xmxxgames.MainGame;
import com.privotro.xmxxgames.Settings;
import org.junit.Test;

/** The menu, through MainGame and the real MenuController. */
public class MenuControllerTest {
	@Test
	public void startShowsTheMenuWithItsButtonsBadgeFireworksAndMusic() {
		start(true);
		MenuController menu = MenuController.instance;
		assertSame(menu.getRoot(), MenuController.mainMenu.getParent());
		assertSame(menu.getRoot(), MenuController.header.getParent());
		MainMenu main = MenuController.mainMenu;
		for (Actor a : new Actor[] {main.playButton, main.continueButton, main.shopButton, main.helpButton, main.soundToggle, main.promoBadge})
			assertSame(main, a.getParent());
		assertTrue(main.soundToggle.isChecked());
		// The menu music is the first audio call a fresh start records, since start clears the
		// list before creating the game.
		assertEquals("play menuMusic.wav", audio.get(0));

		// About sixty frames of rendering, within which a fireworks sound is expected.
		run(2);
		assertTrue(audio.toString(), audio.stream().anyMatch(s -> s.startsWith("play fireworkSound")));
	}

	@Test
	public void theFontHasAGlyphForEveryCharacterOfTheLabels() throws Exception {
		start(true);
		// Reads each public field of Labels statically, so every such field must be a static
		// String; a missing glyph fails with the field name and character.
		for (java.lang.reflect.Field field : Labels.class.getFields())
			for (char c : ((String) field.get(null)).toCharArray())
				assertTrue(field.getName() + " '" + c + "'", Assets.font.containsCharacter(c));
	}

	@Test
	public void helpOpensAndItsCloseButtonClosesIt() {
		start(true);
		tap(MenuController.mainMenu.helpButton);
		assertNotNull(MenuController.helpDialog.getParent());
		run(0.1f);

		tap(MenuController.helpDialog.closeButton);
		assertNull(MenuController.helpDialog.getParent());
	}

	@Test
	public void infoOpensTheRateDialogWhichStaysUntilItsCloseOrRateButton() {
		start(true);
		MainMenu main = MenuController.mainMenu;
		StoreDialog rate = MenuController.rateDialog;
		tap(main.infoButton);
		run(0.1f);
		assertNotNull(rate.getParent());
		tap(rate.closeButton);
		assertNull(rate.getParent());

		tap(main.infoButton);
		run(0.1f);
		tap(rate.rateButton);
		assertNull(rate.getParent());
	}

	@Test
	public void soundButtonTurnsSoundOffAndOnAndTheChoiceOutlivesARestart() {
		MainGame game = start(true);
		tap(MenuController.mainMenu.soundToggle);
		assertFalse(Settings.isSoundOn());
		assertTrue(audio.contains("stop menuMusic.wav"));
		audio.clear();
		run(2);
		assertTrue(audio.toString(), audio.isEmpty());

		// pause makes the game write its settings, which the next line reads back from the
		// preferences file.
		game.pause();
		// The default of true means a false here can only come from the saved value.
		assertFalse(new HeadlessPreferences("xmxxgames", ".prefs/").getBoolean("soundOn", true));
		// start(false) keeps the saved preferences, so the restart begins with sound off and no
		// music recorded.
		start(false);
		assertFalse(MenuController.mainMenu.soundToggle.isChecked());
		run(2);
		assertTrue(audio.toString(), audio.isEmpty());

		tap(MenuController.mainMenu.soundToggle);
		assertTrue(Settings.isSoundOn());
		assertTrue(audio.contains("play menuMusic.wav"));
	}

	@Test
	public void backKeyClosesTheOpenDialogElseEndsTheProgram() {
		start(true);
		tap(MenuController.mainMenu.helpButton);
		MenuController.instance.keyDown(Keys.BACK);
		assertNull(MenuController.helpDialog.getParent());
		// The promo badge opens the gift dialog, which the next back press closes.
		tap(MenuController.mainMenu.promoBadge);
		MenuController.instance.keyDown(Keys.BACK);
		assertNull(MenuController.giftDialog.getParent());
		assertFalse(GameHarness.exited);

		// With no dialog open, back calls exit, which the harness records in exited instead of
		// stopping.
		MenuController.instance.keyDown(Keys.BACK);
		assertTrue(GameHarness.exited);
	}

	@Test
	public void coinsTheMenuAddsAreKeptInSettings() {
		MainGame game = start(true);
		assertEquals(310, Settings.getCoins());
		game.pause();
		start(false);
		// The expected totals imply 310 coins added on each start: 310 after a cleared start, 620
		// after a restart on saved settings.
		assertEquals(620, Settings.getCoins());
	}
}
