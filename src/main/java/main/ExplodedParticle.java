/*
 * Defines a small white sprite particle that spins according to its horizontal speed, falls under
 * a per-frame downward pull and removes itself after a fixed lifetime. Its mechanisms each add one
 * piece of behaviour: action handling, the timed tick, velocity-based movement and sprite drawing.
 */
package main;

import com.badlogic.gdx.Gdx;

import tools.Action;
import tools.Actions;
import tools.world.Entity;
import tools.world.gWorld;
import tools.world.mechanisms.ActionMechanism;
import tools.world.mechanisms.IntervalMechanism;
import tools.world.mechanisms.MovementMechanism;
import tools.world.mechanisms.SpriteMechanism;

public class ExplodedParticle extends Entity {
    public static int TAG = gWorld.getNextTag();
    /**
     * Group id shared by all particles of this type, so the world can iterate over or address them
     * as a set.
     */
    public static int MY_GROUP = gWorld.getNextGroup();

    boolean closing;
    public
    ExplodedParticle(gWorld world) {
        super(world);
        setGroups(MY_GROUP);

        tag = TAG;
    }

    @Override
    public void create() {
        super.create();
        initSpeed(0.05f);
        initScale(0.4f, 0.4f);
        initColor(1, 1, 1, 1);
        addMechanism(new ActionMechanism(this) {
            @Override
            public void onReceive(Action action) {
                if (action.action == Actions.ACTION_CREATE_POS) {
                    super.onReceive(action);
                }else {
                    super.onReceive(action);
                }
            }
        });
        addMechanism(new IntervalMechanism(this,0) {
            @Override
            public void init() {
                super.init();
            }

            @Override
            public void tick() {
                // Spin rate is tied to horizontal velocity, so faster particles rotate faster and
                // the direction of spin follows the direction of travel.
                rotation.z+=vel.x*10;
                // Subtracting the real frame time in seconds makes vertical speed drop by about 1
                // per second, independent of frame rate.
                vel.y-= Gdx.graphics.getDeltaTime();

                // Once timeon passes 10000, the entity asks the world to kill it, which bounds how
                // long particles stay alive.
                if (timeon>10000){
                    world.sendAction(id,Actions.ACTION_DIE);
                }
            }
        });
        addMechanism(new MovementMechanism(this));
        addMechanism(new SpriteMechanism(this,"sprites/white.png"));
    }
}
