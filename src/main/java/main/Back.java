/*
 * Draws a screen-filling coloured quad that follows the camera and eases its colour toward a
 * target set by changeColor. A sprite mechanism moves and rescales the white sprite each frame
 * before drawing it.
 */
package main;

import com.badlogic.gdx.Gdx;

import tools.general.gColor;
import tools.world.Entity;
import tools.world.WorldRenderer;
import tools.world.gWorld;
import tools.world.mechanisms.SpriteMechanism;

public class Back extends Entity {
	public static int TAG = gWorld.getNextTag();

	int number;

	float distance;
	float distanceMust;
	boolean haveGivenTheScore;

	gColor colorTarget= new gColor(0,0.5f,0.7f,1);
	
	public Back(gWorld world) {
		super(world);
		tag = TAG;
	}

	@Override
	public void create() {
		super.create();
		initSpeed(0.05f);
		initScale(1, 1);
		initColor(0, 0.5f, 0.7f,1);

		addMechanism(new SpriteMechanism(this, "sprites/white.png") {
			@Override
			public void render(WorldRenderer renderer) {

				pos.set(-world.cameraPos.x, -world.cameraPos.y);
				
				scale.set(30,40);
				
				// fade the background towards the target colour
				color.r+=(colorTarget.r-color.r)*Gdx.graphics.getDeltaTime();
				color.g+=(colorTarget.g-color.g)*Gdx.graphics.getDeltaTime();
				color.b+=(colorTarget.b-color.b)*Gdx.graphics.getDeltaTime();
				
				super.render(renderer);
			}
		});

	
	}

	public void changeColor(float r,float g,float b)
	{
		// Only r, g and b are changed. Each frame, render closes the gap by a fraction equal to
		// the frame time; at 60 fps, red moving from 0 toward 1 gains about 0.017 per frame.
		colorTarget.set(r,g,b);
	}
}
