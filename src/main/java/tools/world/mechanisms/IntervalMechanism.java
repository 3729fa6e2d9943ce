/*
 * Adds up frame time in milliseconds and calls tick() at most once per update.
 */
package tools.world.mechanisms;

import com.badlogic.gdx.Gdx;

import tools.world.Entity;

/** Calls tick() every interval milliseconds, or every frame when it is 0. */
public class IntervalMechanism extends WorldMechanism {
	float interval, elapsed;

	public IntervalMechanism(Entity entity, float interval) {
		super(entity);
		this.interval = interval;
	}

	@Override
	public void init() {
		elapsed = 0;
	}

	@Override
	public void update() {
		elapsed += Gdx.graphics.getDeltaTime() * 1000;
		if (elapsed >= interval) {
			// Leftover time carries over: with interval 100 and elapsed 130, tick() runs and 30
			// remains. An interval of 0 resets to 0.
			elapsed = interval == 0 ? 0 : elapsed - interval;
			tick();
		}
	}

	public void tick() {
	}
}
