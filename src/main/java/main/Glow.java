/*
 * Sweeps a marker leftwards through the blocks and recolours each block it touches to the
 * background entity's colour. The marker starts 14 units ahead of the plane's static x and moves
 * left at 10 units per second of real time. The entity kills itself once the marker is more than
 * 10 units behind the plane. The block lookup is a linear scan of the block group on every tick.
 */
package main;

import com.badlogic.gdx.Gdx;

import tools.Actions;
import tools.Text2;
import tools.world.Entity;
import tools.world.WorldRenderer;
import tools.world.gWorld;
import tools.world.mechanisms.IntervalMechanism;
import tools.world.mechanisms.MovementMechanism;
import tools.world.mechanisms.SpriteMechanism;

public class Glow extends Entity {
    public static int TAG = gWorld.getNextTag();

    float distance;
    float distanceMust;
    int number;

    boolean haveGivenTheScore;

    float x = 0;
    public Glow(gWorld world) {
        super(world);
        tag = TAG;
    }

    @Override
    public void create() {
        super.create();
        initSpeed(0.05f);
        initScale(1, 1);
        initColor(1, 1, 1, 1);
        Text2.FontParrameters font = new Text2.FontParrameters("default", 1, 1, 1, 1);
        addMechanism(new IntervalMechanism(this, 0) {
            @Override
            public void init() {
                super.init();
                // The start is read from the static Plane.x once, when the mechanism initialises;
                // later plane movement only affects the exit check.
                x = Plane.x+14;
            }

            @Override
            public void tick() {
                // The exit check runs before the move, so the entity still recolours the block
                // under the marker on the tick in which it asks to die.
                if (x<Plane.x-10){
                    world.sendAction(id, Actions.ACTION_DIE);
                }
                x-= Gdx.graphics.getDeltaTime()*10;


                Entity b = getBlock(x);
                if (b!=null){
                    Entity back = world.getEntityByTag(Back.TAG);
                    // Copies the colour from the background entity, so a recoloured block matches
                    // the background.
                    b.color.set(back.color);
                }
            }
            public Entity getBlock(float x){
                Entity e;
                // Returns the first block whose centre lies within half a block width of x; for
                // example, with a width of 2, a block at 5.0 matches any x from 4.0 to 6.0,
                // exclusive at both ends.
                for (e = world.begin(Block.MY_GROUP);e!=null;e=world.next()){
                    if (Math.abs(e.pos.x-x)<Block.BLOCK_WIDTH/2){
                        return e ;
                    }
                }
                return null;
            }
        });
        addMechanism(new SpriteMechanism(this, "sprites/white.png") {
            @Override
            public void render(WorldRenderer renderer) {
                Text2.setColor(color.r, color.g, color.b, color.a);
                Text2.drawNumberWithZ(number, renderer.getSpritebatch(), font, pos.x, pos.y, 0, 0.01f, '.', Text2.ALIGN_CENTER);

            }
        });
        addMechanism(new MovementMechanism(this));
    }
}
