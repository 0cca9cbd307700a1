package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.BaseScreen;
import com.privotro.xmxxgames.MainGame;

public final class ScreenManager extends BaseScreen {
    private static ScreenManager instance;

    public static PauseMenu menu;
    public static ScorePanel sounds;

    public static DialogPanel settings;
    public static StagePanel hud;

    public static ResultDialog resultDialog;
    public static Board board;

    public static FireworksActor fireworks;
    public static BackgroundActor background;

    // Display mode
    public static int MODE_NONE = 0;
    public static int MODE_PLAY = 1;

    private ScreenManager() {
        // Initialize UI elements
        background = new BackgroundActor();
        fireworks = new FireworksActor();
        board = new Board();
        hud = new StagePanel();
        sounds = new ScorePanel();
        menu = new PauseMenu();
        resultDialog = new ResultDialog();
        settings = new DialogPanel();

        // Add main actors to stage
        addActor(background);
        addActor(fireworks);
        addActor(board);
        addActor(hud);
        addActor(sounds);
    }

    public static void show(int displayMode) {
        if (instance == null) {
            instance = new ScreenManager();
        }

        // Update main screen
        MainGame.Navigator.setScreen(instance);

        // Reset state
        instance.sounds.resetScore();
        instance.board.reset();
        instance.hud.resetPanel();

        // Populate board
        if (displayMode == MODE_NONE) {
            MainGame.Settings.setLevel(0);
            instance.sounds.finishRound();
        } else if (displayMode == MODE_PLAY) {
            if (MainGame.Settings.getLevel() == 0) {
                instance.sounds.finishRound();
            } else if (MainGame.Settings.hasPendingBoard()) {
                instance.board.loadLevel();
                instance.sounds.loadProgress();
            } else {
                instance.sounds.loadProgress();
                instance.sounds.finishRound();
            }
        }
    }

    public static void resetInstance() {
        instance = null;
    }

    @Override
    public final void onUpdate() {
        if (menu.getParent() == null) {
            addActor(menu);
        } else {
            menu.remove();
        }
    }

    @Override
    public final void pause() {
        sounds.saveScore();
        board.saveLevel();
    }
}
