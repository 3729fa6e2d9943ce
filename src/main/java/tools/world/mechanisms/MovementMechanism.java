/*
 * Moves the entity each update by its velocity times its speed times the frame delta held by
 * Director.
 */
package tools.world.mechanisms;

import tools.Director;
import tools.world.Entity;

/** pos += vel x speed x delta */
public class MovementMechanism extends WorldMechanism {
	public MovementMechanism(Entity entity) {
		super(entity);
	}

	@Override
	public void update() {
		entity.pos.x += entity.vel.x * entity.speed * Director.delta;
		entity.pos.y += entity.vel.y * entity.speed * Director.delta;
	}
}
