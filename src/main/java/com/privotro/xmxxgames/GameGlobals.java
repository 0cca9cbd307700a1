package com.privotro.xmxxgames;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Graphics;
import com.privotro.xmxxgames.core.Audio;

/**
 * The globals the screens read. MainGame extends this class, so MainGame.files and
 * GameGlobals.files are one field; MainGame.create() fills them.
 */
public abstract class GameGlobals extends Game {
	public static Files files;
	public static Graphics graphics;
	public static Audio audio;
	public static Assets assets, Assets;
	public static Settings settings, Settings;
}
