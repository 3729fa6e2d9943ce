/*
 * Passes every action delivered to its entity on to the entity's onAction; subclasses override
 * onReceive to change that.
 */
package tools.world.mechanisms;

import tools.Action;
import tools.world.Entity;

/** Receives the actions sent to its entity; the base revives and ends it. */
public class ActionMechanism extends WorldMechanism {
	public ActionMechanism(Entity entity) {
		super(entity);
	}

	public void onReceive(Action action) {
		entity.onAction(action);
	}
}
