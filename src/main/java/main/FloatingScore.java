/*
 * Shows a number that waits, fades in, then floats upward while fading out and finally removes
 * itself. The number arrives through the create-at-position action, and the colour is copied from
 * the plane entity at that moment. An interval mechanism drives the alpha and vertical velocity
 * over time from timeon. A sprite mechanism whose render is overridden draws the digits with the
 * score font instead of an image.
 */
package main;

import com.badlogic.gdx.Gdx;

import tools.Action;
import tools.Actions;
import tools.Text2;
import tools.world.Entity;
import tools.world.WorldRenderer;
import tools.world.gWorld;
import tools.world.mechanisms.ActionMechanism;
import tools.world.mechanisms.IntervalMechanism;
import tools.world.mechanisms.MovementMechanism;
import tools.world.mechanisms.SpriteMechanism;

public class FloatingScore extends Entity {
    public static int TAG = gWorld.getNextTag();

    float distance;
    float distanceMust;
    int number;

    boolean haveGivenTheScore;

    public FloatingScore(gWorld world) {
        super(world);
        tag = TAG;
    }

    @Override
    public void create() {
        super.create();
        initSpeed(0.05f);
        initScale(1, 1);
        initColor(1, 1, 1, 1);
        Text2.FontParrameters font = new Text2.FontParrameters("score", 1, 1, 1, 1);
        addMechanism(new ActionMechanism(this) {
            @Override
            public void onReceive(Action action) {
                if (action.action == Actions.ACTION_CREATE_POS) {
                    // par3 of the creation action carries the value to display; it is truncated to
                    // int.
                    number = (int) action.par3;
                    Entity plane = world.getEntityByTag(Plane.TAG);
                    color.set(plane.color);
                    super.onReceive(action);
                } else {
                    super.onReceive(action);
                }
            }
        });
        addMechanism(new IntervalMechanism(this, 0) {
            @Override
            public void init() {
                super.init();
                // Alpha starts at 0 so the number is invisible before the first tick runs.
                color.a = 0;
            }

            @Override
            public void tick() {
                // Timeline by timeon: below 500 it is hidden and held still; from 500 to 1000
                // alpha rises at 2 per second, reaching 1 in about half a second; after 1000 it
                // rises at vel.y 1 and alpha falls at the same rate, and once alpha is no longer
                // above 0 the entity sends itself ACTION_DIE.
                if (timeon < 500) {
                    color.a = 0;
                    vel.y = 0;
                } else if (timeon < 1000) {
                    if (color.a < 1) {
                        color.a += Gdx.graphics.getDeltaTime() * 2;
                    }
                } else {
                    if (color.a > 0) {
                        color.a -= Gdx.graphics.getDeltaTime() * 2;
                    } else {
                        world.sendAction(id, Actions.ACTION_DIE);
                    }
                    vel.y = 1;
                }
                // Clamps alpha back into range after the per-frame additions and subtractions
                // overshoot 0 or 1.
                color.checkRange();
            }

        });
        addMechanism(new SpriteMechanism(this, "sprites/white.png") {
            @Override
            public void render(WorldRenderer renderer) {
                Text2.setColor(color.r, color.g, color.b, color.a);
                // Digits are drawn at the entity position with the font created in create, using
                // the current colour including the faded alpha.
                Text2.drawNumberWithZ(number, renderer.getSpritebatch(), font, pos.x, pos.y, 0, 0.01f, '.', Text2.ALIGN_CENTER);

            }
        });
        addMechanism(new MovementMechanism(this));
    }
}
