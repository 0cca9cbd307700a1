/*
 * Game screen singleton: the first show call builds it, creating every panel, publishing each
 * through a static field and adding background, fireworks, board, hud and score panel to the
 * stage. show then switches to it, resets score, board and hud, and starts a new game or restores
 * saved progress. pause saves score and board; onUpdate toggles the pause menu.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.BaseScreen;
import com.privotro.xmxxgames.MainGame;

public final class ScreenManager extends BaseScreen {
    /**
     * Cleared by resetInstance, so the next show builds fresh panels and replaces every static
     * field.
     */
    private static ScreenManager instance;

    public static PauseMenu pauseMenu;
    public static ScorePanel scorePanel;

    public static DialogPanel offerDialog;
    public static StagePanel hud;

    public static ResultDialog resultDialog;
    public static Board board;

    public static FireworksActor fireworks;
    public static BackgroundActor background;

    // How show() begins: a new game, or the saved level continued
    public static int MODE_NEW = 0;
    public static int MODE_CONTINUE = 1;

    private ScreenManager() {
        // Initialize UI elements
        background = new BackgroundActor();
        fireworks = new FireworksActor();
        board = new Board();
        hud = new StagePanel();
        scorePanel = new ScorePanel();
        pauseMenu = new PauseMenu();
        resultDialog = new ResultDialog();
        offerDialog = new DialogPanel();

        // Add main actors to stage
        addActor(background);
        addActor(fireworks);
        addActor(board);
        addActor(hud);
        addActor(scorePanel);
    }

    /**
     * Static fields stay null until the first call, so this has to run before other code reads
     * them.
     */
    public static void show(int displayMode) {
        if (instance == null) {
            instance = new ScreenManager();
        }

        // Update main screen
        MainGame.screens.setScreen(instance);

        // Reset state
        scorePanel.resetScore();
        board.reset();
        hud.resetPanel();

        // Populate board
        if (displayMode == MODE_NEW) {
            MainGame.Settings.setLevel(0);
            scorePanel.finishRound();
        } else if (displayMode == MODE_CONTINUE) {
            // A saved level of 0 counts as no progress, so continuing plays like a new game.
            if (MainGame.Settings.getLevel() == 0) {
                scorePanel.finishRound();
            } else if (MainGame.Settings.hasPendingBoard()) {
                board.loadLevel();
                scorePanel.loadProgress();
            } else {
                scorePanel.loadProgress();
                scorePanel.finishRound();
            }
        }
    }

    public static void resetInstance() {
        instance = null;
    }

    @Override
    public final void onUpdate() {
        if (pauseMenu.getParent() == null) {
            addActor(pauseMenu);
        } else {
            pauseMenu.remove();
        }
    }

    @Override
    public final void pause() {
        scorePanel.saveScore();
        board.saveLevel();
    }
}
