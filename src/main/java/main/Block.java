/*
 * Implements an obstacle made of two white bars drawn above and below a gap whose half-height is
 * distance, centred on the block's position. An ACTION_CREATE_POS action sets the target gap and
 * the camera speed and picks a random colour. Once timeon passes 1000, the gap eases toward that
 * target. After a CLOSE action, the gap only grows, at a fixed rate, while it is under 5. Each
 * tick awards the score once when the plane passes the block and removes the block when it is more
 * than 30 units from the camera. A collision is reported when an entity within one block width
 * reaches either bar.
 */
package main;

import com.badlogic.gdx.Gdx;

import tools.Action;
import tools.Actions;
import tools.general.Tools;
import tools.general.Vector;
import tools.general.gColor;
import tools.world.Entity;
import tools.world.WorldRenderer;
import tools.world.gWorld;
import tools.world.mechanisms.ActionMechanism;
import tools.world.mechanisms.CollisionEvent;
import tools.world.mechanisms.CollitionMechanism;
import tools.world.mechanisms.IntervalMechanism;
import tools.world.mechanisms.SpriteMechanism;

public class Block extends Entity {
	public static int TAG = gWorld.getNextTag();
	public static int MY_GROUP = gWorld.getNextGroup();

	public static byte CLOSE = gWorld.getNextAction();

	public static float BLOCK_WIDTH=1;
	boolean closing;
	float distance;
	float distanceMust;
	boolean haveGivenTheScore;

	float cameraVelY=0;
	
	gColor nowColor = new gColor(1,1,1,1);
	
	boolean popped=false;
	
	Entity plane;
	public Block(gWorld world,Entity plane) {
		super(world);
		setGroups(MY_GROUP);
		tag = TAG;
		
		this.plane = plane;
	}

	@Override
	public void create() {
		super.create();
		initSpeed(0.05f);
		initScale(1, 1);
		initColor(1, 1, 1,1);

		addMechanism(new ActionMechanism(this) {
			@Override
			public void onReceive(Action action) {
				if (action.action == Actions.ACTION_CREATE_POS) {
					// The gap starts at 20 and later eases toward par3, the target half-gap.
					distance = 20;
					distanceMust =action.par3;
					
					super.onReceive(action);
					
					cameraVelY = action.par4;
					
					initColor(Tools.randf(0, 1), Tools.randf(0, 1),
							Tools.randf(0, 1), 1);
				} else if (action.action == CLOSE) {
					closing = true;
				} else {
					super.onReceive(action);
				}
			}
		});
		addMechanism(new IntervalMechanism(this, 0) {
			@Override
			public void init() {
				super.init();
				haveGivenTheScore = false;
				closing = false;
				popped = false;
			}

			@Override
			public void tick() {

				// score once when the plane passes through the gap
				if (plane.alive) {
					if (haveGivenTheScore == false
							&& Math.abs(plane.pos.x - (pos.x)) < BLOCK_WIDTH / 2) {
						// Narrower gaps score more. For example, distanceMust 2 and camera speed
						// 0.5 give (10-2)*1.5 = 12, and this is multiplied by Plane.sx for the
						// HUD.
						float score = 10-distanceMust;
						score*=(Math.abs(Scene.cameraVelY)+1);
						if(HudLayer.gameOver==false){
						HudLayer.increaseScore(Plane.sx* score);
						}
						
						// The floating score label appears only when the score is above 1.
						if(score >1)
						world.sendAction(
								world.getRoot().add(FloatingScore.TAG),
								Actions.ACTION_CREATE_POS, pos.x, Plane.y, Plane.sx*score);
						haveGivenTheScore = true;
					}
				}
				
				if (timeon>1000) {
					popped = true;
				}
				
				
				if (closing == false) {
				
					if (popped == true) {
						// Each frame, distance moves toward distanceMust by the remaining gap
						// times 5 times the frame time. For example, going from 20 toward 2 with a
						// frame time of 0.016, it moves by -1.44.
						distance += (distanceMust - distance)
								* (Gdx.graphics.getDeltaTime()) * (5);
					}
					
				} else {

					// While closing, distance grows by 10 per second until it reaches 5, and then
					// stays there.
					if (distance < 5) {
						distance += (Gdx.graphics.getDeltaTime()) * (10);
					}
				}

				// remove blocks that are far from the camera
				if (Math.abs(pos.x - -world.cameraPos.x) > 30) {
					world.sendAction(id, Actions.ACTION_DIE);
				}
			}
		});

		addMechanism(new GravityMechanism(this, 1.00f));
		
		addMechanism(new SpriteMechanism(this, "sprites/white.png") {
			@Override
			public void render(WorldRenderer renderer) {
				
				// Each frame the colour is blended toward nowColor, which is white, so the random
				// colour drifts toward white over time.
				color.r+=(nowColor.r-color.r)*Gdx.graphics.getDeltaTime();
				color.g+=(nowColor.g-color.g)*Gdx.graphics.getDeltaTime();
				color.b+=(nowColor.b-color.b)*Gdx.graphics.getDeltaTime();
				
				
				// upper and lower halves, separated by the gap
				scale.set(BLOCK_WIDTH,20);
				// Each bar is 20 tall, so its centre sits half a height past the edge of the gap.
				// For example, pos.y 0 and distance 3 place the upper bar's centre at 13.
				Vector.vector.set(pos.x, pos.y + (distance) + (scale.y / 2));
				renderer.DrawCenter(sprite, Vector.vector, scale, color, 0);
				scale.set(BLOCK_WIDTH,20);
				Vector.vector.set(pos.x, pos.y - (distance) - (scale.y / 2));
				renderer.DrawCenter(sprite, Vector.vector, scale, color, 0);
			}
		});
		
		addMechanism(new CollitionMechanism(this) {
			@Override
			public CollisionEvent isCollide(Entity en) {
				if (Math.abs(en.pos.x - pos.x) < (BLOCK_WIDTH)) {

					// The entity is treated as one unit tall. A hit is reported when its lower
					// edge is below the bottom of the gap or its upper edge is above the top, and
					// the block is then coloured red.
					if (en.pos.y - 0.5f < pos.y - distance
							|| en.pos.y + 0.5f > pos.y + distance) {
						
						colEvent.setEntity(en);
						colEvent.setCollideX(true);
						colEvent.setCollideY(true);
						color.set(1, 0, 0);
						return colEvent;
					}
				}
				return null;
			}
		});
		
	}
}
