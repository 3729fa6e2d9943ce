/*
 * Drives the player entity: it moves right at the shared speed sx, has no vertical motion for its
 * first three seconds, then falls under gravity and rises while the screen is held. A collision
 * with a block after a short grace period restarts the scene and sets died, which the next tick
 * turns into game over, score posting and block closing. Position is copied into static x and y
 * every tick so other code can read it.
 */
package main;

import com.badlogic.gdx.Gdx;

import tools.Actions;
import tools.world.Entity;
import tools.world.gWorld;
import tools.world.mechanisms.ActionMechanism;
import tools.world.mechanisms.CollisionEvent;
import tools.world.mechanisms.CollitionMechanism;
import tools.world.mechanisms.IntervalMechanism;
import tools.world.mechanisms.MotionTailAnimation;
import tools.world.mechanisms.MovementMechanism;
import tools.world.mechanisms.SpriteMechanism;
import tools.world.mechanisms.TouchMechanism;

public class Plane extends Entity {
	public static float x,y;
	/**
	 * Tag taken from the world at class load and assigned in the constructor, giving every Plane
	 * the same tag.
	 */
	public static int TAG = gWorld.getNextTag();
	
	public float timeAlive = 0;
	boolean died = false;
	boolean touchingTheScreen = false;
	public static float sx = 1;
	public Plane(gWorld world) {
		super(world);
		this.tag = TAG;
	}

	public void create() {
		super.create();
		
		initSpeed(.05f);
		initScale(1, 1);
		initColor(1, 1, 1, 1);
		addMechanism(new MotionTailAnimation(this, 20, 0.2f, 0.05f));
		addMechanism(new ActionMechanism(this));
		addMechanism(new IntervalMechanism(this, 0) {
			// Restores all per-run state, including the static sx, so a restarted run begins at
			// rest.
			public void init() {
				super.init();
				vel.set(0, 0);
				died = false;
				timeAlive = 0;
				scale.set(1, 1);
				sx = 1;
				touchingTheScreen = false;
			}

			public void tick() {
				vel.x = sx;
				timeAlive += Gdx.graphics.getDeltaTime();

				// gravity only starts after the first three seconds
				if(timeAlive > 3)
					vel.y -= Gdx.graphics.getDeltaTime() * 1;
				else vel.y = 0;
				
				y = pos.y;
				x = pos.x;
				// Death is handled here rather than in onCollide: local best is stored through
				// writeScore, and the online score only when a leaderboard is selected.
				if(died)	 {
					world.sendAction(id, Actions.ACTION_DIE);
					world.sendAction(world.getRoot().add(MotionBlur.TAG), Actions.ACTION_CREATE);
					HudLayer.gameOver = true;
					if(StartScreen.currentLeaderBoard != null)
						MainGame.onlineServices.postScore(StartScreen.currentLeaderBoard, (long)HudLayer.SCORE);
					
					MainGame.writeScore(Scene.playingTrack, (long)HudLayer.SCORE);
					for(Entity e = world.begin(Block.MY_GROUP);e != null; e = world.next()) {
						world.sendAction(e.id, Block.CLOSE);
					}
				} 
				Entity back = world.getEntityByTag(Back.TAG);
				// Uses the inverse of the background colour, so a back of (0.2, 0.6, 1) gives
				// (0.8, 0.4, 0).
				color.set(1-back.color.r, 1-back.color.g, 1-back.color.b);
			}
		});
		addMechanism(new CollitionMechanism(this, Block.MY_GROUP) {
			public void onCollide(CollisionEvent event) {
				super.onCollide(event);

				// collisions are ignored during the first moments after spawning
				if(timeAlive < 1.5f) return; 
					else {
				world.sendAction(world.getRoot().id, Scene.RESTART);
				for(Entity e = world.begin(Block.MY_GROUP);e != null; e = world.next()) {
					world.sendAction(e.id, Block.CLOSE);
				}
				died = true;
				}

			}
		});
		addMechanism(new TouchMechanism(this){
			
			public void touchDown(int x, int y, int pointer) {
				super.touchDown(x, y, pointer);
				
				touchingTheScreen = true;
			};
			
			public void touchUp(int x, int y, int pointer) {
				super.touchUp(x, y, pointer);
				
				touchingTheScreen = false;
			};
			
			public void update() {
				super.update();
				// Holding adds 3 units per second against gravity's 1, a net rise of 2 per second
				// after the third second.
				if(touchingTheScreen)
					vel.y += (3* Gdx.graphics.getDeltaTime());
			}
			
		});
		addMechanism(new MovementMechanism(this));
		addMechanism(new SpriteMechanism(this, "sprites/white.png"));
	}
}
