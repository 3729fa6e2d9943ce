/*
 * Base for the Robolectric game tests. Before each test it resets score state, puts one imported
 * track in the app's external music folder, boots the game on a simulated phone and steps frames
 * until the start screen exists. Helpers then tap UI items, swipe, read the current screen from
 * the game log and reach world entities.
 */
package main;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.google.android.gms.games.leaderboard.Leaderboards;

import main.StartScreen.ButtonTrack;
import phone.Phone;
import tools.ui.UIitem;
import tools.world.Entity;
import tools.world.gWorld;

/** Launches the game and waits on its start screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {
	static final String BUNDLED = "[internal][House] Carl Rogers - Summer Memories.mp3", IMPORTED = "Beat Dancer Music/Artist - Imported 1.mp3";
	Phone phone;
	MainGame game;
	StartScreen start;
	gWorld world;

	@Before
	public void launch() throws Exception {
		Leaderboards.best.clear();
		// Static fields outlive a test, so they are reset before the game starts.
		StartScreen.lastRemove = 0;
		// an imported track, there before the game starts
		File music = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Beat Dancer Music");
		music.mkdirs();
		Files.copy(Paths.get("src/main/assets/music", BUNDLED), new File(music, "Artist - Imported 1.mp3").toPath());
		phone = Phone.start();
		game = (MainGame) phone.activity.getApplicationListener();
		// the assets load on a thread of their own, in real time
		for (int i = 0; i < 2000 && game.getScreen(StartScreen.class) == null; i++) {
			// Each try sleeps 2 ms of real time and steps one frame, with at most 2000 tries.
			Thread.sleep(2);
			phone.frames(1);
		}
		// Three more seconds let the start screen settle before its state is read.
		phone.seconds(3);
		start = game.getScreen(StartScreen.class);
		world = game.getScreen(GameScreen.class).world;
	}

	/** Touches the middle of a UI item; the UI's y grows upwards, the screen's downwards. */
	void tap(UIitem item) {
		// Flips y against a height of 480: an item at UI y 100 is tapped at screen y 380.
		phone.tap(item.pos.x, 480 - item.pos.y);
	}

	List<ButtonTrack> tiles() {
		List<ButtonTrack> tiles = new ArrayList<ButtonTrack>();
		for (UIitem item : start.getUirenderer().items)
			if (item instanceof ButtonTrack) tiles.add((ButtonTrack) item);
		return tiles;
	}

	/** A swipe across the middle of the screen, by dx pixels. */
	void swipe(float dx) {
		phone.down(400, 240);
		phone.up(400 + dx, 240);
		phone.seconds(1);
	}

	/** The screen the director last switched to. */
	String screen() {
		String last = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game"))
			if (item.msg.startsWith("screen ")) last = item.msg.substring(7);
		return last;
	}

	Entity plane() {
		return world.getEntityByTag(Plane.TAG);
	}

	Scene scene() {
		return (Scene) world.getRoot();
	}
}
