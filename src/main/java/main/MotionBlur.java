/*
 * A full-screen blur entity driven by its own timer mechanism. Each start resets it and turns the
 * screen shader on. Each tick raises scale toward 0.5; once CLOSE has arrived it lowers scale to 0
 * and then sends itself ACTION_DIE, whose die step turns the shader off. The shader reads scale as
 * its strength whenever it sets its parameters.
 */
package main;

import com.badlogic.gdx.Gdx;

import tools.Action;
import tools.Actions;
import tools.Shader;
import tools.general.Tools;
import tools.world.Entity;
import tools.world.gWorld;
import tools.world.mechanisms.ActionMechanism;
import tools.world.mechanisms.IntervalMechanism;
import tools.world.mechanisms.WorldShaderMechanism;

public class MotionBlur extends Entity {
	public static float x,y;
	/**
	 * Taken from the world's counters once, when the class loads, so every instance shares the
	 * same tag and action code.
	 */
	public static int TAG = gWorld.getNextTag();
	public static int CLOSE = gWorld.getNextAction();
	public float timeAlive = 0;
	public float scale;
	boolean died = false;
	public MotionBlur(gWorld world) {
		super(world);
		this.tag = TAG;
	}

	public void create() {
		super.create();
		
		initSpeed(.05f);
		initScale(1, 1);
		addMechanism(new WorldShaderMechanism(this, new Shader("shaders/default.ver", "shaders/blur.frag",
				Shader.SCREEN_SHADER)) {
			public void setShaderParameters(Shader shader) {
				// The shader input is clamped to 0..2, though tick keeps scale within 0..0.5.
				shader.getShader().setUniformf("effectScale", Tools.range(scale, 0, 2));
				shader.getShader().setUniformf("width", Gdx.graphics.getWidth());
				shader.getShader().setUniformf("height", Gdx.graphics.getHeight());
			}
		});
		addMechanism(new ActionMechanism(this) {
			public void onReceive(Action action) {
				super.onReceive(action);

				// CLOSE only marks the fade-out; the entity stays alive until tick has brought
				// scale back to 0.
				if (action.action == CLOSE) {
					died = true;
				}
			}

		});

		addMechanism(new IntervalMechanism(this, 0) {
			// Resets the fade so every start begins with no blur.
			public void init() {
				super.init();
				died = false;
				scale = 0;
				getSystem(WorldShaderMechanism.class).activate();
			}

			@Override
			public void die() {
				super.die();
				// Turns the blur off so it does not remain after this entity is removed.
				getSystem(WorldShaderMechanism.class).deactivate();
			}

			public void tick() {
				// Every tick ends any live FloatingScore children of the root.
				world.getRoot().killChilds(FloatingScore.TAG);
				// fade the blur in, or out once closed, then remove the entity
				if(died) {
					if(scale > 0) {
						scale -= Gdx.graphics.getDeltaTime();
					} else
						world.sendAction(id, Actions.ACTION_DIE);
				} else if(scale < 0.5f)
					scale += Gdx.graphics.getDeltaTime();
				
				// The last decrement can drop below zero. Clamping returns it to 0, and the next
				// tick sends the die action. At normal frame rates, fading between 0 and 0.5 takes
				// about half a second in either direction.
				scale = Tools.range(scale, 0, 0.5f);

			}
		});
	}
}
