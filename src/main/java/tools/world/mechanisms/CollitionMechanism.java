/*
 * Checks overlap from the other side: each group member's isCollide is asked about this entity.
 * The returned event is one shared object that the next check overwrites, so onCollide should read
 * it at once.
 */
package tools.world.mechanisms;

import tools.world.Entity;

/**
 * With a group, asks each living member's CollitionMechanism whether it collides with this
 * entity and passes a hit to onCollide. Without one, it only answers isCollide.
 */
public class CollitionMechanism extends WorldMechanism {
	public CollisionEvent colEvent = new CollisionEvent();
	/**
	 * -1 means no group, and update() then does nothing.
	 */
	int group = -1;

	public CollitionMechanism(Entity entity) {
		super(entity);
	}

	public CollitionMechanism(Entity entity, int group) {
		super(entity);
		this.group = group;
	}

	/** By default the two entities' boxes (pos, scale) overlap. */
	public CollisionEvent isCollide(Entity en) {
		float dx = Math.abs(en.pos.x - entity.pos.x), dy = Math.abs(en.pos.y - entity.pos.y);
		// Touching edges are no hit: boxes of width 1 whose centres are 1 apart give dx 1 >= 1.
		if (dx >= (en.scale.x + entity.scale.x) / 2 || dy >= (en.scale.y + entity.scale.y) / 2) return null;
		colEvent.setEntity(en);
		colEvent.setCollideX(true);
		colEvent.setCollideY(true);
		return colEvent;
	}

	public void onCollide(CollisionEvent event) {
	}

	@Override
	public void update() {
		if (group < 0) return;
		for (Entity e : entity.world.members(group)) {
			CollitionMechanism other = e.getSystem(CollitionMechanism.class);
			CollisionEvent event = other == null || e == entity ? null : other.isCollide(entity);
			if (event != null && entity.alive) onCollide(event);
		}
	}
}
