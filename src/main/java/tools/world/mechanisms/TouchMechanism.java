/*
 * Base for touch handling: gWorld.touch calls touchDown or touchUp with the raw coordinates and
 * the pointer, and both do nothing here.
 */
package tools.world.mechanisms;

import tools.world.Entity;

/** Hears the touches the world is given while its entity is alive. */
public class TouchMechanism extends WorldMechanism {
	public TouchMechanism(Entity entity) {
		super(entity);
	}

	public void touchDown(int x, int y, int pointer) {
	}

	public void touchUp(int x, int y, int pointer) {
	}
}
