/*
 * Loads every texture, font and sound once at start-up into public static fields that the screens
 * read directly. load() builds each texture and sound from a file named after its field. It then
 * generates one bitmap font whose glyph set is gathered from Labels by reflection, so the font
 * covers every string the screens show. The fields stay null until load() has run, and load()
 * needs the libGDX backend to be up because files, graphics and audio all come from Gdx.
 */
package com.privotro.xmxxgames;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.privotro.xmxxgames.screens.Labels;

import java.lang.reflect.Field;

/**
 * Every texture, font and sound the screens name (MainGame.assets, MainGame.Assets,
 * GameGlobals.assets). Each texture is image/<field name>.png, each sound sound/<field name>.wav.
 */
public final class Assets {
	// Menu (MenuController, MainMenu, HeaderActor)
	public static Texture menuBackground, menuTitle, menuBadge, promoIcon, playButton, levelButton, shopButton, helpButton, infoButton, soundOnButton, soundOffButton;
	// Dialogs of the menu (HelpDialog, StoreDialog, ShopDialog, IntroScreen)
	public static Texture backgroundTexture, panelTexture, titleTexture, headingTexture, card1Texture, card2Texture, icon1Texture, icon2Texture, icon3Texture, squareButton, wideButton, cloudTexture, buttonTexture, animatedTexture, footerTexture, storeButtonTexture, itemTexture, bottomTexture, dialogBackground, dialogBanner, ratePanel, rateTitle, rateImage, closeButton, confirmButton;
	// Offer and result dialogs (DialogPanel, ResultDialog)
	public static Texture offerPanel, offerTitle, offerIcon, rewardIcon, iconTexture, retryTexture;
	// Game screen (BackgroundActor, StagePanel, PauseMenu)
	public static Texture backdropTexture, coinIconTexture, modeOneTexture, modeTwoTexture, modeThreeTexture, backTexture, shopTexture, freeCoinsTexture, closeTexture, playTexture, infoTexture, optionsTexture, logoTexture;
	// Board, its colour panel and banners (GemActor, ControlPanel, BannerActor, RandomBannerActor)
	public static Texture gem0, gem1, gem2, gem3, gem4, gemHit0, gemHit1, gemHit2, gemHit3, gemHit4, selectionTexture, button1Texture, button2Texture, button3Texture, button4Texture, button5Texture, button6Texture, burst, banner1, banner2, banner3;

	/**
	 * No font file is named and the game's text is Chinese: the four fonts are one, made at 22 px from
	 * font/wqy-microhei.ttc (a copy of Debian's fonts-wqy-microhei) with libGDX's ASCII set and every
	 * character of Labels' strings; each draw scales it.
	 */
	public static BitmapFont font, smallFont, textFont, titleFont;
	/**
	 * Short effects, each held fully in memory by libGDX, so several can overlap; the menu tune is
	 * a Music instead, which libGDX streams from its file.
	 */
	public static Sound clickSound, passSound, removeSound, blastSound, shuffleSound, changeSound, fireworkSound1, fireworkSound2, fireworkSound3, sound1, sound2, sound3;
	public static Music menuMusic;

	/**
	 * Must run on the render thread after the backend starts, since textures need a GL context; a
	 * missing file stops loading with a GdxRuntimeException and leaves every later field null.
	 */
	public static void load() {
		menuBackground = image("menuBackground");
		menuTitle = image("menuTitle");
		menuBadge = image("menuBadge");
		promoIcon = image("promoIcon");
		playButton = image("playButton");
		levelButton = image("levelButton");
		shopButton = image("shopButton");
		helpButton = image("helpButton");
		infoButton = image("infoButton");
		soundOnButton = image("soundOnButton");
		soundOffButton = image("soundOffButton");
		backgroundTexture = image("backgroundTexture");
		panelTexture = image("panelTexture");
		titleTexture = image("titleTexture");
		headingTexture = image("headingTexture");
		card1Texture = image("card1Texture");
		card2Texture = image("card2Texture");
		icon1Texture = image("icon1Texture");
		icon2Texture = image("icon2Texture");
		icon3Texture = image("icon3Texture");
		squareButton = image("squareButton");
		wideButton = image("wideButton");
		cloudTexture = image("cloudTexture");
		buttonTexture = image("buttonTexture");
		animatedTexture = image("animatedTexture");
		footerTexture = image("footerTexture");
		storeButtonTexture = image("storeButtonTexture");
		itemTexture = image("itemTexture");
		bottomTexture = image("bottomTexture");
		dialogBackground = image("dialogBackground");
		dialogBanner = image("dialogBanner");
		ratePanel = image("ratePanel");
		rateTitle = image("rateTitle");
		rateImage = image("rateImage");
		closeButton = image("closeButton");
		confirmButton = image("confirmButton");
		offerPanel = image("offerPanel");
		offerTitle = image("offerTitle");
		offerIcon = image("offerIcon");
		rewardIcon = image("rewardIcon");
		iconTexture = image("iconTexture");
		retryTexture = image("retryTexture");
		backdropTexture = image("backdropTexture");
		coinIconTexture = image("coinIconTexture");
		modeOneTexture = image("modeOneTexture");
		modeTwoTexture = image("modeTwoTexture");
		modeThreeTexture = image("modeThreeTexture");
		backTexture = image("backTexture");
		shopTexture = image("shopTexture");
		freeCoinsTexture = image("freeCoinsTexture");
		closeTexture = image("closeTexture");
		playTexture = image("playTexture");
		infoTexture = image("infoTexture");
		optionsTexture = image("optionsTexture");
		logoTexture = image("logoTexture");
		gem0 = image("gem0");
		gem1 = image("gem1");
		gem2 = image("gem2");
		gem3 = image("gem3");
		gem4 = image("gem4");
		gemHit0 = image("gemHit0");
		gemHit1 = image("gemHit1");
		gemHit2 = image("gemHit2");
		gemHit3 = image("gemHit3");
		gemHit4 = image("gemHit4");
		selectionTexture = image("selectionTexture");
		button1Texture = image("button1Texture");
		button2Texture = image("button2Texture");
		button3Texture = image("button3Texture");
		button4Texture = image("button4Texture");
		button5Texture = image("button5Texture");
		button6Texture = image("button6Texture");
		burst = image("burst");
		banner1 = image("banner1");
		banner2 = image("banner2");
		banner3 = image("banner3");

		// The generator is needed only while glyphs are rendered into the font's pages, so it is
		// disposed right after and the generated font keeps working.
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/wqy-microhei.ttc"));
		// The chained assignment makes all four fields point at one BitmapFont object, so a scale
		// set through any of them is seen through the others.
		font = smallFont = textFont = titleFont = generator.generateFont(22, fontCharacters(), false);
		generator.dispose();

		clickSound = sound("clickSound");
		passSound = sound("passSound");
		removeSound = sound("removeSound");
		blastSound = sound("blastSound");
		shuffleSound = sound("shuffleSound");
		changeSound = sound("changeSound");
		fireworkSound1 = sound("fireworkSound1");
		fireworkSound2 = sound("fireworkSound2");
		fireworkSound3 = sound("fireworkSound3");
		sound1 = sound("sound1");
		sound2 = sound("sound2");
		sound3 = sound("sound3");
		// Only created here; Audio sets it looping when it is played.
		menuMusic = Gdx.audio.newMusic(Gdx.files.internal("sound/menuMusic.wav"));
	}

	/** Each character once: the generator refuses one given twice. */
	private static String fontCharacters() {
		// Starts from libGDX's default set, so ASCII text keeps its glyphs even if no label uses
		// it.
		StringBuilder characters = new StringBuilder(FreeTypeFontGenerator.DEFAULT_CHARS);
		try {
			// Every public field of Labels, inherited ones included, must be a static String:
			// get(null) on an instance field throws NullPointerException and a non-String field
			// throws ClassCastException.
			for (Field field : Labels.class.getFields()) {
				for (char c : ((String) field.get(null)).toCharArray()) {
					// A character is appended only if not already present; for example 'A' is in
					// the default set, so a label containing it adds nothing, and a character used
					// by ten labels is added once.
					if (characters.indexOf(String.valueOf(c)) < 0) {
						characters.append(c);
					}
				}
			}
		} catch (IllegalAccessException e) {
			// getFields yields only public fields, so this wraps a checked exception into libGDX's
			// unchecked one for load()'s callers.
			throw new GdxRuntimeException(e);
		}
		return characters.toString();
	}

	/**
	 * Resolved as an internal file, packaged with the app; for example image("gem0") reads
	 * image/gem0.png.
	 */
	private static Texture image(String name) {
		return new Texture(Gdx.files.internal("image/" + name + ".png"));
	}

	/**
	 * Same pattern for sounds: sound("clickSound") loads sound/clickSound.wav.
	 */
	private static Sound sound(String name) {
		return Gdx.audio.newSound(Gdx.files.internal("sound/" + name + ".wav"));
	}
}
