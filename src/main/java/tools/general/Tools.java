/*
 * Small shared helpers: logging under the tag "game", random numbers, clamping and rounding.
 */
package tools.general;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

public class Tools {
	public interface OnFinishEvent {
		public void onDone();
	}

	public static void con(String text) {
		Gdx.app.log("game", text);
	}

	public static float randf(float min, float max) {
		return MathUtils.random(min, max);
	}

	/** Both ends are included. */
	public static int randi(int min, int max) {
		return MathUtils.random(min, max);
	}

	/**
	 * Clamps v into min..max; when min exceeds max the result is min.
	 */
	public static float range(float v, float min, float max) {
		return Math.max(min, Math.min(max, v));
	}

	/** Rounds v to the nearest multiple of step. */
	public static float round(float v, float step) {
		// round(7.3, 0.5) is 7.5, since 7.3 / 0.5 = 14.6 rounds to 15.
		return Math.round(v / step) * step;
	}
}
