/*
 * Applies two velocity changes to an entity on each world update. Horizontal velocity decays
 * towards zero, and vertical velocity gets a constant downward pull. Both are scaled by the
 * director's frame delta and by the entity's speed-to-realSpeed ratio.
 */
package main;

import tools.Director;
import tools.world.Entity;
import tools.world.mechanisms.WorldMechanism;

public class GravityMechanism extends WorldMechanism{

    public float gravity = 0.2f;
    public boolean bounceable = true;
    public float weight;
    public GravityMechanism(Entity entity, float weight) {
        super(entity);
        this.weight = weight;
    }

    public GravityMechanism(Entity entity, float weight, boolean bounceable) {
        super(entity);
        this.weight = weight;
        this.bounceable = bounceable;
    }

    @Override
    public void update() {
        super.update();

        // Each update removes 1/(20*weight) of the current horizontal velocity per delta unit, so
        // heavier entities keep their speed longer; weight must be non-zero.
        entity.vel.x += (0-entity.vel.x)/(20*weight)*Director.delta*(entity.speed/entity.realSpeed);
        // Downward pull is gravity squared times 5; at the default of 0.2 this is 0.2 per delta
        // unit.
        entity.vel.y -= (gravity*(gravity*5))* Director.delta*(entity.speed/entity.realSpeed);

    }
}
