/*
 * The libGDX application listener and touch handler. While the AssetManager is still loading,
 * render draws only the loading screen. It then calls onAssetsLoaded once, and from then on each
 * frame syncs the music, steps the screen-change fade and draws the current screen. Screens are
 * kept by class after addScreen, and setScreen switches by class and calls gotFocus. Touches go to
 * the current screen first, then to its buttons.
 */
package tools;

import java.util.HashMap;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;

import tools.general.Tools;
import tools.ui.Screen;

/** Loads the assets behind a loading screen, then draws the current screen and passes it the touches. */
public class Director extends InputAdapter implements ApplicationListener {
	/** Frame time in 60ths of a second: 1 per frame at 60 fps. */
	public static float delta = 1;
	public static boolean MUSIC = false;
	public static float SOUNDFX = 1;
	/** Everything loadAsset queued, loaded once and shared. */
	public static AssetManager assets;
	public Effect effect = new Effect();
	HashMap<Class<?>, Screen> screens = new HashMap<Class<?>, Screen>();
	Screen screen, loadingScreen;
	boolean loaded;

	/** Fades the screens out, switches to the target and fades back in: scale goes from 1 to 0 and back to 1. */
	public static class Effect {
		public float scale = 1;
		Director director;
		Class<? extends Screen> target;
		float speed;

		public void start(Director director, Class<? extends Screen> target, float speed) {
			this.director = director;
			this.target = target;
			// Stored negative so that update fades out first; speed is the change in scale per
			// 60th of a second.
			this.speed = -speed;
		}

		void update() {
			// With speed 0.05 at 60 fps, scale drops 0.05 a frame and reaches 0 after 20 frames.
			// The screen then switches, and scale climbs back to 1 in 20 more frames. There speed
			// becomes 0 and the effect rests until the next start.
			scale = Tools.range(scale + speed * delta, 0, 1);
			if (scale == 0 && speed < 0) {
				speed = -speed;
				director.setScreen(target);
			} else if (scale == 1 && speed > 0) speed = 0;
		}
	}

	public void create() {
		assets = new AssetManager();
		Text2.registerFont("default", "fonts/default.ttf", 100);
		Gdx.input.setInputProcessor(this);
	}

	public void loadAsset(Class<?> type, String... files) {
		for (String file : files)
			assets.load(file, type);
	}

	public void setLoadingScreen(Screen screen) {
		screen.director = this;
		loadingScreen = screen;
		Tools.con("loading " + assets.getQueuedAssets() + " assets behind " + screen.getClass().getSimpleName());
	}

	public void onAssetsLoaded() {
	}

	public void addScreen(Screen... add) {
		for (Screen s : add) {
			s.director = this;
			screens.put(s.getClass(), s);
		}
	}

	public void setScreen(Class<? extends Screen> type) {
		screen = screens.get(type);
		Tools.con("screen " + type.getSimpleName());
		screen.gotFocus();
	}

	public <T extends Screen> T getScreen(Class<T> type) {
		return type.cast(screens.get(type));
	}

	public void render() {
		// At 30 fps getDeltaTime is about 0.033, so delta is 2 and frame-based speeds move twice
		// as far.
		delta = Gdx.graphics.getDeltaTime() * 60;
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (!loaded) {
			// update loads a slice of the queue and returns true once everything is in. Until then
			// nothing below runs, so the screens, the music and the fade all wait.
			if (!assets.update()) {
				if (loadingScreen != null) loadingScreen.Render();
				return;
			}
			loaded = true;
			onAssetsLoaded();
		}
		MusicPlayer.update();
		effect.update();
		if (screen != null) screen.Render();
	}

	public void resize(int width, int height) {
	}

	public void pause() {
		MusicPlayer.pause();
	}

	public void resume() {
	}

	public void dispose() {
		MusicPlayer.stop();
		assets.dispose();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (screen == null) return false;
		screen.touchDown(x, y, pointer);
		screen.pressButtons(x, y, pointer);
		return true;
	}

	/** The screen's touchUp runs before the buttons hear the release. */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (screen == null) return false;
		screen.touchUp(x, y, pointer);
		screen.releaseButtons(pointer);
		return true;
	}
}
