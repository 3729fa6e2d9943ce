/*
 * Builds and runs the scrolling game scene: it spawns the background, the plane, a pool of blocks,
 * floating scores and motion blur, then attaches three mechanisms that share its fields. The
 * action mechanism switches between menu, game start and restart, and each switch resets the beat
 * statistics (count, sum, max, average). One interval mechanism eases the camera toward the plane
 * during play, or toward the block at currentX-12 in the menu. The other advances currentX with
 * the plane's speed and lays one block per block-width slot. It answers beats stronger than the
 * running average by recoloring, popping blocks and steering the camera.
 */
package main;

import com.badlogic.gdx.Gdx;

import tools.Action;
import tools.Actions;
import tools.Director;
import tools.general.Tools;
import tools.world.Entity;
import tools.world.gWorld;
import tools.world.mechanisms.ActionMechanism;
import tools.world.mechanisms.IntervalMechanism;

public class Scene extends Entity{
	
	/**
	 * Vertical drift speed added to currentY each frame. It is static, so every Scene shares it,
	 * and every mode-change branch resets it to zero.
	 */
	static float cameraVelY = 0;
	
	GameScreen gameScreen;		
	
	public static String playingTrack, playingTrackName;
	
	public static int TAG = gWorld.getNextTag();
	public static byte RESTART = gWorld.getNextAction(), 
					   CREATE_MENU = gWorld.getNextAction(), 
					   CREATE_GAME = gWorld.getNextAction();	
	
	/**
	 * Seconds since the last game start or restart, advanced by the camera mechanism every frame
	 * and compared with fixed thresholds by the block spawner.
	 */
	public float timeAfterRestart = 0;
	
	public Scene(GameScreen gameScreen, gWorld world){
		super(world);
		this.gameScreen = gameScreen;				
	}
	public void create(){
		super.create();
		tag = TAG;
		create(new Back(world));
		Entity plane = create(new Plane(world));		
		
		for(int i=0;i<100;i++)
			create(new Block(world, plane));
		for(int i=0;i<10;i++)
			create(new FloatingScore(world));
		
		create(new MotionBlur(world));
		
		// Kept final so the anonymous mechanisms below can read its currentAverage and currentMax
		// and play the selected track.
		final BeatMechanism beat = (BeatMechanism) addMechanism(new BeatMechanism(this));
		
		addMechanism(new ActionMechanism(this){ public void onReceive(Action action){
			if(action.action == Actions.ACTION_CREATE){
				super.onReceive(action);
				cameraVelY = 0;
				if(playingTrack != null)
				beat.Play(playingTrack);
				
				world.sendAction(add(Back.TAG), Actions.ACTION_CREATE);
			}else
			if(action.action == CREATE_GAME){
				if(playingTrack != null)
				beat.Play(playingTrack);
				// Without a block there (a long frame skips slots), the plane starts at its last
				// height, around which the blocks are laid.
				Entity b = getBlock(currentX-12);
				world.sendAction(add(Plane.TAG), Actions.ACTION_CREATE_POS, currentX-12, b != null ? b.pos.y : Plane.y);
				// Blocks already on screen get distance 6 when play begins.
				for(Entity e = world.begin(Block.MY_GROUP); e != null; e = world.next())
					((Block)e).distanceMust = 6;
				gameScreen.hudLayer.open();
				Tools.con("create game");
				inMenu = false;
				timeAfterRestart = 0;
				cameraVelY = 0;
				count = 0;
				sum = 0;
				max = 0;
				average = 0;
			}else if(action.action == RESTART){
				// Every block is told to close first; the plane is re-sent only if a block still
				// sits at currentX-12.
				for(Entity e = world.begin(Block.MY_GROUP); e != null; e = world.next()){
					world.sendAction(e.id, Block.CLOSE);
				}
				
				Entity b = getBlock(currentX-12);
				
				if(b != null)
					world.sendAction(add(Plane.TAG), Actions.ACTION_CREATE_POS, currentX-12, b.pos.y);
				Tools.con("restart");
				timeAfterRestart = 0;
				cameraVelY = 0;
				count = 0;
				sum = 0;
				max = 0;
				average = 0;
			}else 
			// создаём меню из разгрома игры								
			if(action.action == CREATE_MENU){
				// Killing the plane and setting inMenu makes the camera mechanism track blocks
				// instead of the plane.
				world.sendAction(world.getEntityByTag(Plane.TAG), Actions.ACTION_DIE);
				world.sendAction(world.getRoot().add(MotionBlur.TAG), Actions.ACTION_CREATE);
				cameraVelY = 0;
				inMenu = true;
				count = 0;
				sum = 0;
				max = 0;
				average = 0;
			}else super.onReceive(action);
		}});

		addMechanism(new IntervalMechanism(Scene.this, 0){ public void tick(){
			world.getEntityByTag(Plane.TAG);
			Entity b = getBlock(currentX-12);
			if(!inMenu){
				// Each frame closes a fraction of the gap to the target. At 60 fps the factor
				// 20/60 covers a third of the distance per frame, while the menu branch below uses
				// factor 1 and drifts slowly. Nothing moves when no block is found.
				if(b != null) world.cameraPos.y += (-Plane.y-world.cameraPos.y)* Gdx.graphics.getDeltaTime() * 20;
			}else{
				if(b != null) world.cameraPos.y += (-b.pos.y-world.cameraPos.y)* Gdx.graphics.getDeltaTime();
			}
			
			
			world.cameraPos.z = -10;
			// During play x aims at -Plane.x-5. In the menu or after game over it aims at
			// -currentX+8, at a fifth of the rate.
			if(!HudLayer.gameOver && !inMenu) world.cameraPos.x += (-Plane.x-5-world.cameraPos.x) * Gdx.graphics.getDeltaTime() * 5;
			else world.cameraPos.x += (-currentX+8-world.cameraPos.x) * Gdx.graphics.getDeltaTime();
			world.cameraRot.set(0,0,0);
			timeAfterRestart += Gdx.graphics.getDeltaTime();
		}});
		
		addMechanism(new IntervalMechanism(Scene.this, 0){ 
			int upOrDown = 1;
			float timeInGame = 0;
			public void init(){
				super.init();
				// lay out the initial row of blocks
				currentX = -10;
				while(currentX<15){					
					world.sendAction(add(Block.TAG), Actions.ACTION_CREATE_POS, currentX, 0, 4, cameraVelY, beat.currentMax, 0);
					currentX += Block.BLOCK_WIDTH;
				}
				timeInGame = 0;	
				count = 0;
				sum = 0;
				average = 0;
			}
			float currentRound = 0;
			float lastY = 0;
			public void tick(){	
				timeInGame += Gdx.graphics.getDeltaTime();
				Back back = (Back) world.getEntityByTag(Back.TAG);
				// Running mean of beat.currentAverage over every tick since the last reset. max
				// keeps the highest value, and the max == 0 test lets the first sample seed it.
				count ++;
				sum += beat.currentAverage; 
				average = sum/count;
				if(beat.currentAverage > max || max == 0) max = beat.currentAverage;								
				
				// A block is laid only when currentX crosses into a new BLOCK_WIDTH-rounded slot.
				currentX += Plane.sx * .05f * Director.delta;
				if(currentRound != Tools.round(currentX, Block.BLOCK_WIDTH)){				
					currentRound = Tools.round(currentX, Block.BLOCK_WIDTH);
					float dis = Math.min(5, 2 + beat.currentAverage / 10);
					dis = 5 - dis + 1.5f;					
					float y = currentY + dis/5 * Tools.randf(-1, 1);
					
					if(timeAfterRestart < 5) y = Plane.y;
					
					float y2 = Plane.y;
					float c = Math.abs(beat.currentAverage - average)  * (Tools.randi(0,1)==0?1:-1);
					y2 += c;					
					
					if(timeAfterRestart < 3000) y2 = Plane.y;
					float colorCoef = Math.abs(1-Math.min(beat.currentMax / max, 1));
					dis = 3.5f;
					// Beats more than 5 above the average get block distance 2 instead of 3.5.
					if(beat.currentAverage > average + 5) dis = 2;
					world.sendAction(add(Block.TAG), Actions.ACTION_CREATE_POS, currentRound, Tools.randf(-1, 1) + y2, dis);					
					if(lastAdded instanceof Block){
						// The block color scales the background color by currentMax/50, so a max
						// of 25 gives half its brightness.
						float f = beat.currentMax/50;
						lastAdded.color.set(back.color.r*f, back.color.g*f, back.color.b*f);
						((Block)lastAdded).nowColor.set(lastAdded.color);
						lastY=y;
					}					
					// Strong beats raise plane speed by .05 per new slot during play. In the menu
					// or after game over the speed is pinned to 1.
					if(beat.currentAverage > average + 10){
						if(inMenu || HudLayer.gameOver) Plane.sx = 1;
						else
							Plane.sx += .05f;
					}
				}
				if(beat.currentAverage > average + 10){
					back.changeColor(Tools.randf(0, 1),Tools.randf(0, 1),Tools.randf(0, 1));
					HudLayer.beat(1.25f);
				}
				// Any tick whose currentMax exceeds average+10 pops every block.
				if(beat.currentMax > average+10) for(Entity e = world.begin(Block.MY_GROUP); e!=null; e=world.next())
					((Block)e).popped = true;
				
				currentY += cameraVelY * Gdx.graphics.getDeltaTime();
				// After two seconds in game, strong beats set the drift to upOrDown (±1) and
				// sometimes flip the direction for the next time.
				if(beat.currentMax > average+10 && timeInGame > 2){
					cameraVelY = upOrDown;
					if(Tools.randi(0,10)>8){
						if(upOrDown == 1) upOrDown = -1;
						else upOrDown = 1;
					}
				}
			}});		
	}
	/**
	 * Returns the first block whose x lies within half a block width of x, or null when that slot
	 * is empty.
	 */
	public Entity getBlock(float x){
		for(Entity e = world.begin(Block.MY_GROUP); e!=null; e=world.next())
			if(Math.abs(e.pos.x - x) < Block.BLOCK_WIDTH/2) return e;
		return null;
	}
	boolean inMenu;
	float count, sum, max;
	/**
	 * Public and static, unlike count, sum and max, so it can be read without a Scene reference.
	 */
	public static float average = 0;
	float currentX = 0;
	float currentY = 0;
}
