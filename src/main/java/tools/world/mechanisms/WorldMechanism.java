/*
 * Base class with empty hooks that an entity's mechanisms override. The entity field links each
 * mechanism to its owner and, through it, to the world.
 */
package tools.world.mechanisms;

import tools.world.Entity;
import tools.world.WorldRenderer;

/** A part of an entity's behaviour; it runs while the entity is alive. */
public class WorldMechanism {
	public Entity entity;

	public WorldMechanism(Entity entity) {
		this.entity = entity;
	}

	/** On every revival. */
	public void init() {
	}

	public void update() {
	}

	public void render(WorldRenderer renderer) {
	}

	/** When the entity ends. */
	public void die() {
	}
}
