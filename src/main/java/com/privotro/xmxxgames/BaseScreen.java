package com.privotro.xmxxgames;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * A Stage laid out for 480x800, shown by the game as the Screen it holds (the screens take the
 * name show() for their own static method). The back key (Escape on the desktop) calls onUpdate().
 */
public abstract class BaseScreen extends Stage {
	final Screen screen = new ScreenAdapter() {
		@Override
		public void show() {
			Gdx.input.setInputProcessor(BaseScreen.this);
		}

		@Override
		public void render(float delta) {
			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			act(delta);
			draw();
		}

		@Override
		public void resize(int width, int height) {
			getViewport().update(width, height, true);
		}

		@Override
		public void pause() {
			BaseScreen.this.pause();
		}
	};

	public BaseScreen() {
		super(new StretchViewport(480, 800));
	}

	public abstract void onUpdate();

	/** Called when the program or the screen is left; ScreenManager saves its level here. */
	public void pause() {
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Keys.BACK || keyCode == Keys.ESCAPE) {
			onUpdate();
			return true;
		}
		return super.keyDown(keyCode);
	}
}
