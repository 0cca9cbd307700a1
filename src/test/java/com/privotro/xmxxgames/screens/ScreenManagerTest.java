/*
 * Plays levels end to end through the harness: newGame starts a fresh game with a chosen coin
 * count and fills the board, paint overwrites star types by column and row, and the tests tap
 * stars and HUD buttons, render for set times, and check the board, the score from Settings,
 * coins, levels and which dialogs are attached. Helpers find stars by column and row and count
 * visible actors on the stage and the board.
 */
package com.privotro.xmxxgames.screens;

import static com.privotro.xmxxgames.GameHarness.audio;
import static com.privotro.xmxxgames.GameHarness.run;
import static com.privotro.xmxxgames.GameHarness.showing;
import static com.privotro.xmxxgames.GameHarness.start;
import static com.privotro.xmxxgames.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.privotro.xmxxgames.MainGame;
import com.privotro.xmxxgames.Settings;
import java.util.function.IntBinaryOperator;
import org.junit.Test;

/** A level played through the menu and ScreenManager.show, as the program joins them. */
public class ScreenManagerTest {
	/**
	 * The game of the latest newGame or start, kept for tests that pause or render it directly.
	 */
	private static MainGame game;

	/** Starts the game with these coins, presses the menu's play button and lets the board fill. */
	private static void newGame(long coins) {
		game = start(true);
		Settings.setCoins(coins);
		tap(MenuController.mainMenu.playButton);
		run(3);
	}

	/** No two neighbours alike: even columns hold 0,1,0,1..., odd ones 2,3,2,3... */
	private static int plain(int column, int row) {
		// Worked example: column 3, row 4 gives 1*2 + 0 = 2. Up and down neighbours differ in row
		// parity and left and right ones in column parity, so no group of two exists.
		return column % 2 * 2 + row % 2;
	}

	/** plain with one pair, at the top of column 9, so that the level goes on. */
	private static int onePair(int column, int row) {
		// Rows 8 and 9 of column 9 both become type 4, which no plain value uses.
		return column == 9 && row >= 8 ? 4 : plain(column, row);
	}

	/** Gives each star the type f(column, row); -1 hides it. */
	private static void paint(IntBinaryOperator f) {
		for (Actor a : ScreenManager.board.getChildren()) {
			if (a instanceof GemActor && a.isVisible()) {
				GemActor star = (GemActor) a;
				int type = f.applyAsInt(star.getColumn(), star.getRow());
				star.setGemType(type);
				// Type -1 is still set on the star before it is hidden; find and count skip hidden
				// stars.
				star.setVisible(type >= 0);
				star.resetBounds();
			}
		}
	}

	private static GemActor find(int column, int row) {
		for (Actor a : ScreenManager.board.getChildren())
			if (a instanceof GemActor && a.isVisible() && ((GemActor) a).getColumn() == column && ((GemActor) a).getRow() == row) return (GemActor) a;
		return null;
	}

	private static GemActor star(int column, int row) {
		GemActor star = find(column, row);
		if (star == null) fail("no star at " + column + "," + row);
		return star;
	}

	/** The board column by column, "-" where no star is. */
	private static String stars() {
		StringBuilder s = new StringBuilder();
		// Reads columns 0 to 9, rows 0 to 9 within each, giving 100 characters for comparing the
		// board before and after a change.
		for (int c = 0; c < 10; c++) for (int r = 0; r < 10; r++) s.append(find(c, r) == null ? "-" : find(c, r).getGemType());
		return s.toString();
	}

	private static int count(Class<?> type) {
		int n = 0;
		// Counts visible actors of the type both at the stage's top level and among the board's
		// children, so banners on either are found.
		for (Actor a : ScreenManager.board.getStage().getActors()) if (type.isInstance(a) && a.isVisible()) n++;
		for (Actor a : ScreenManager.board.getChildren()) if (type.isInstance(a) && a.isVisible()) n++;
		return n;
	}

	private static long score() {
		// The shown score is read by saving it and then reading the previous score from Settings.
		ScreenManager.scorePanel.saveScore();
		return Settings.getPreviousScore();
	}

	/** Plays to a level end that misses the target: 3 stars are left after a pair. */
	private static void loseLevel() {
		newGame(310);
		// Only column 0, rows 0 to 4 stay: rows 0 to 2 get 0, 1, 0 and rows 3 and 4 get 2, so the
		// one pair is rows 3 and 4 and three lone stars remain.
		paint((c, r) -> c > 0 || r > 4 ? -1 : r < 3 ? r % 2 : 2);
		ScreenManager.scorePanel.targetScore = 100000;
		tap(star(0, 4));
		run(3);
	}

	@Test
	public void newGameStartsLevelOneAndFillsTheBoard() {
		game = start(true);
		tap(MenuController.mainMenu.playButton);
		assertEquals(1, ScreenManager.scorePanel.level);
		assertEquals(1000, ScreenManager.scorePanel.targetScore);
		run(3);
		assertTrue(ScreenManager.board.isReady());
		assertEquals(100, count(GemActor.class));
	}

	@Test
	public void tappedGroupsVanishScoreFallCloseColumnsAndShowBanners() {
		newGame(310);
		paint((c, r) -> c == 0 ? 4 : onePair(c, r));
		ScreenManager.scorePanel.targetScore = 100;
		// A lone star forms no group, so this tap removes nothing and scores nothing.
		tap(star(5, 5));
		run(0.5f);
		assertEquals(100, count(GemActor.class));
		assertEquals(0, score());

		tap(star(0, 3));
		run(1);
		assertEquals(1, count(RandomBannerActor.class));
		run(1.5f);
		assertTrue(audio.toString(), audio.stream().anyMatch(s -> s.startsWith("play fireworkSound")));
		assertEquals(90, count(GemActor.class));
		// Column 0's ten stars score 500 and the pair later scores 20, which fits 5 times the
		// square of the group size.
		assertEquals(500, score());
		// Emptying column 0 moves the remaining columns left by one, so the pair of column 9 is
		// now in column 8.
		assertEquals(plain(1, 0), star(0, 0).getGemType());
		assertEquals(4, star(8, 9).getGemType());
		assertEquals(1, count(BannerActor.class));

		tap(star(8, 9));
		run(0.5f);
		assertEquals(520, score());
		assertEquals(1, count(BannerActor.class));
		// The pass sound plays once, when the score first crosses the target of 100, not again on
		// the later pair.
		assertEquals(1, audio.stream().filter(s -> s.equals("play passSound.wav")).count());
	}

	@Test
	public void afterEightIdleSecondsTheLargestGroupPulses() {
		newGame(310);
		paint((c, r) -> c == 0 && r < 3 ? 4 : onePair(c, r));
		tap(star(5, 5));
		run(1.8f);
		assertEquals(0, star(0, 0).getActions().size);
		run(0.6f);
		// After the tap on a lone star, the three 4s in column 0, the largest group, start
		// pulsing; the pair in column 9 does not.
		assertEquals(1, star(0, 2).getActions().size);
		assertEquals(0, star(9, 9).getActions().size);
		run(0.4f);
		assertTrue(star(0, 0).getWidth() < 48);
	}

	@Test
	public void levelEndAddsTheBonusExplodesTheRestAndGoesOnOrShowsTheResult() {
		newGame(310);
		paint((c, r) -> c > 0 || r > 4 ? -1 : r < 3 ? r % 2 : 2);
		tap(star(0, 4));
		run(1);
		assertEquals(0, count(GemActor.class));
		// The pair scores 20; the end adds 2000 less 20 times the square of the 3 stars left, 180,
		// giving 1840, which also becomes the best score below.
		assertEquals(20 + 2000 - 20 * 3 * 3, score());
		run(5);
		assertEquals(2, ScreenManager.scorePanel.level);
		assertEquals(2500, ScreenManager.scorePanel.targetScore);
		assertEquals(100, count(GemActor.class));
		assertTrue(ScreenManager.board.isReady());

		loseLevel();
		assertNotNull(ScreenManager.resultDialog.getParent());
		assertEquals(1840, Settings.getBestScore());
		// The saved level is 0 after a lost game.
		assertEquals(0, Settings.getLevel());
	}

	@Test
	public void resultDialogUndoesTheLevelOnOkAndOnCountdownOnlyWithCoins() {
		loseLevel();
		tap(ScreenManager.resultDialog.okButton);
		assertNull(ScreenManager.resultDialog.getParent());
		assertEquals(1, ScreenManager.scorePanel.level);
		run(3);
		assertEquals(100, count(GemActor.class));

		loseLevel();
		run(10.5f);
		assertNull(ScreenManager.resultDialog.getParent());
		// The countdown undoes the loss by taking 5 coins, 310 to 305.
		assertEquals(305, Settings.getCoins());
		assertEquals(1, ScreenManager.scorePanel.level);

		loseLevel();
		Settings.setCoins(3);
		run(10.5f);
		assertNotNull(ScreenManager.resultDialog.getParent());
		assertNotNull(ScreenManager.offerDialog.getParent());
		// With only 3 coins the countdown leaves the result dialog up, adds the coin offer and
		// takes nothing.
		assertEquals(3, Settings.getCoins());

		// Past level 1, OK starts the lost level again with the score it began with.
		newGame(310);
		paint((c, r) -> c > 0 || r > 4 ? -1 : r < 3 ? r % 2 : 2);
		tap(star(0, 4));
		run(6);
		paint(ScreenManagerTest::onePair);
		tap(star(9, 9));
		run(10);
		tap(ScreenManager.resultDialog.okButton);
		assertNull(ScreenManager.resultDialog.getParent());
		assertEquals(2, ScreenManager.scorePanel.level);
		assertEquals(2500, ScreenManager.scorePanel.targetScore);
		run(3);
		assertEquals(100, count(GemActor.class));
		// Level 2 begins again with 1840, the score level 1 ended on.
		assertEquals(1840, score());
	}

	@Test
	public void bombClearsTheThreeByThreeForFiveCoinsOrOffersCoins() {
		newGame(310);
		tap(ScreenManager.hud.bombButton);
		assertSame(ScreenManager.hud, ScreenManager.hud.messageLabel.getParent());
		tap(star(4, 4));
		// The bomb removes the 3x3 around (4,4): 100 less 9 is 91.
		assertEquals(91, count(GemActor.class));
		assertEquals(305, Settings.getCoins());
		assertEquals(0, ScreenManager.hud.getMode());
		assertNull(ScreenManager.hud.messageLabel.getParent());

		newGame(3);
		tap(ScreenManager.hud.bombButton);
		assertEquals(0, ScreenManager.hud.getMode());
		tap(ScreenManager.offerDialog.playButton);
		assertNull(ScreenManager.offerDialog.getParent());
		// The offer's play button brings the 3 coins up to 183.
		assertEquals(183, Settings.getCoins());
	}

	@Test
	public void brushRecoloursTheStarForFiveCoinsAndItsCloseButtonOnlyCloses() {
		newGame(310);
		paint(ScreenManagerTest::onePair);
		tap(ScreenManager.hud.brushButton);
		tap(star(3, 3));
		ControlPanel panel = ScreenManager.board.controlPanel;
		assertNotNull(panel.getParent());
		tap(panel.button5);
		// button5 sets type 4 and costs 5 coins; button6 below closes the panel without a change
		// or a charge.
		assertEquals(4, star(3, 3).getGemType());
		assertEquals(305, Settings.getCoins());
		assertNull(panel.getParent());
		assertEquals(0, ScreenManager.hud.getMode());

		tap(ScreenManager.hud.brushButton);
		tap(star(5, 5));
		tap(panel.button6);
		assertEquals(plain(5, 5), star(5, 5).getGemType());
		assertEquals(305, Settings.getCoins());
		assertNull(panel.getParent());
		assertEquals(0, ScreenManager.hud.getMode());
	}

	@Test
	public void shuffleRecoloursEveryStarForFiveCoins() {
		newGame(310);
		paint((c, r) -> 7);
		tap(ScreenManager.hud.rotateButton);
		// Type 7 is outside the range a shuffle gives, so every character being 0 to 4 shows each
		// star was recoloured.
		assertTrue(stars().chars().allMatch(t -> t >= '0' && t <= '4'));
		assertEquals(305, Settings.getCoins());
		assertEquals(0, ScreenManager.hud.getMode());
		assertNull(ScreenManager.hud.messageLabel.getParent());
	}

	@Test
	public void continueBringsBackTheLevelLeftByTheBackButton() {
		newGame(310);
		paint((c, r) -> c == 0 && r < 2 ? 4 : onePair(c, r));
		tap(star(0, 0));
		run(1);
		String left = stars();
		tap(ScreenManager.hud.backButton);
		// One frame of the game after the back tap, before checking that the menu shows.
		game.render();
		assertTrue(showing(MenuController.instance));

		tap(MenuController.mainMenu.continueButton);
		run(1);
		assertTrue(ScreenManager.board.isReady());
		assertEquals(1, ScreenManager.scorePanel.level);
		assertEquals(left, stars());
		// The score is saved before a hit's points are added: the pair's 20 points were not saved.
		assertEquals(0, score());
	}

	@Test
	public void backKeyShowsThePauseMenuWhoseButtonsCloseItOrGoToTheMenu() {
		newGame(310);
		PauseMenu menu = ScreenManager.pauseMenu;
		// Each of these three buttons only closes the pause menu; play, after the loop, returns to
		// the menu screen.
		for (Actor button : new Actor[] {menu.closeButton, menu.infoButton, menu.optionsButton}) {
			ScreenManager.board.getStage().keyDown(Keys.BACK);
			assertNotNull(menu.getParent());
			tap(button);
			assertNull(menu.getParent());
		}
		ScreenManager.board.getStage().keyDown(Keys.BACK);
		tap(menu.playButton);
		assertTrue(showing(MenuController.instance));
		assertFalse(menu.hasParent());
	}
}
