/*
 * Mutable collision result that a CollitionMechanism fills in and returns, reusing the same
 * instance on every hit.
 */
package tools.world.mechanisms;

import tools.world.Entity;

public class CollisionEvent {
	public Entity entity;
	public boolean collideX, collideY;

	public void setEntity(Entity entity) {
		this.entity = entity;
	}

	public void setCollideX(boolean collideX) {
		this.collideX = collideX;
	}

	public void setCollideY(boolean collideY) {
		this.collideY = collideY;
	}
}
