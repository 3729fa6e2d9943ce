/*
 * Draws the in-game HUD and keeps the run's score in static fields that game code changes through
 * increaseScore and beat. A render listener draws a score plate that swells on a beat and eases
 * back, the best scores and, once gameOver is set, the final score with a restart button. The menu
 * button is an ordinary item drawn on top. Restarting resets the score and the blur through open,
 * then sends RESTART to the Scene.
 */
package main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import tools.Director;
import tools.Text2;
import tools.Text2.FontParrameters;
import tools.general.Vector;
import tools.ui.Button;
import tools.ui.Button.OnEventListener;
import tools.ui.UIRenderer;
import tools.world.gWorld;

/** The score while playing; after game over the final score and a button for a new run. */
public class HudLayer extends UIRenderer {
	public static boolean gameOver = false;
	public static float SCORE = 0;
	/** -1 when unknown, drawn as "-". */
	public static long BEST_GLOBAL = -1, USERS_BEST = -1;
	/**
	 * Size factor for the score plate and its text: 1 is the resting size, beat sets it and each
	 * frame eases it back toward 1.
	 */
	static float pulse = 1;

	final GameScreen screen;
	final Button btnMenu, btnRestart;
	final Texture scoreBkg = Director.assets.get("ui/scorebkg.png", Texture.class);
	final FontParrameters font;

	public HudLayer(final GameScreen screen) {
		this.screen = screen;
		// Text sizes multiply the font's registered pixel size, so on a 1080-pixel-wide screen
		// this is 0.27 and the score, at 1.5 times that, is about 40 pixels.
		font = new FontParrameters("default", screen.x(0.025f), 1, 1, 1);
		btnMenu = new Button(screen.x(92), screen.y(92), screen.x(12), screen.x(5), "Menu", font, "ui/exit.png", screen);
		btnMenu.setOnEventListener(new OnEventListener() {
			@Override
			public void onEventEnd(Input input, Object caller) {
				super.onEventEnd(input, caller);
				// Fades out and switches to StartScreen. At speed 0.05 the fade takes 20 frames
				// each way at 60 fps.
				screen.getDirector().effect.start(screen.getDirector(), StartScreen.class, 0.05f);
			}
		});
		// This button is not added as an item. The listener below draws it only after game over,
		// and Button ignores presses unless it was drawn the frame before, so it answers only
		// then.
		btnRestart = new Button(screen.x(50), screen.y(35), screen.x(30), screen.x(5), "Play again", font, "ui/button1.png", screen);
		btnRestart.setOnEventListener(new OnEventListener() {
			@Override
			public void onEventEnd(Input input, Object caller) {
				super.onEventEnd(input, caller);
				open();
				gWorld world = screen.world;
				world.sendAction(world.getRoot().id, Scene.RESTART);
			}
		});
		addItem(btnMenu);
		addOnRender(new OnRenderListener() {
			@Override
			public void OnRender(SpriteBatch sb) {
				// Closes a fixed share of the gap to 1 each frame: at 60 fps with pulse 1.5, 1.5 -
				// 0.5 × 5/60 gives about 1.458.
				pulse += (1 - pulse) * Gdx.graphics.getDeltaTime() * 5;
				float x = screen.x(50), y = screen.y(92), w = screen.x(24) * pulse, h = screen.x(6) * pulse;
				sb.setColor(1, 1, 1, 1);
				sb.draw(scoreBkg, x - w / 2, y - h / 2, w, h);
				Text2.drawText(sb, font, "" + (long) SCORE, Vector.vector.set(x, y), font.size * 1.5f * pulse, Text2.ALIGN_CENTER);
				Text2.drawText(sb, font, "best:" + (USERS_BEST == -1 ? "-" : USERS_BEST) + "  global:" + (BEST_GLOBAL == -1 ? "-" : BEST_GLOBAL),
						Vector.vector.set(x, y - h), font.size * 0.8f, Text2.ALIGN_CENTER);
				if (gameOver) {
					Text2.drawText(sb, font, "score: " + (long) SCORE, Vector.vector.set(x, screen.y(55)), font.size * 2, Text2.ALIGN_CENTER);
					btnRestart.Render(sb);
				}
			}
		});
	}

	public static void increaseScore(float points) {
		SCORE += points;
	}

	/** A pulse of the score on a loud beat. */
	public static void beat(float strength) {
		pulse = strength;
	}

	/** Readies a fresh run: no score, not over, the blur closed. */
	public void open() {
		SCORE = 0;
		gameOver = false;
		gWorld world = screen.world;
		world.sendAction(world.getEntityByTag(MotionBlur.TAG), MotionBlur.CLOSE);
	}
}
