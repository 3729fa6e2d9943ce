/*
 * Sets up a perspective camera and a SpriteBatch for each world frame, draws textures centred on
 * entity positions, and can then draw a finished frame to the screen through a shader. begin()
 * clears the screen and opens the world batch, which stays open for DrawCenter calls until end().
 * drawScreen() uses a second batch with an identity projection, so it must run after end().
 */
package tools.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import tools.general.Vector;
import tools.general.gColor;
import tools.world.mechanisms.WorldShaderMechanism;

/** Draws the z = 0 plane in world units, seen in perspective from the negated camera position. */
public class WorldRenderer {
	/**
	 * Blend factors read by every begin(), so a change applies from the next world frame on.
	 */
	public static int BLEND_FUN1 = GL20.GL_SRC_ALPHA, BLEND_FUN2 = GL20.GL_ONE_MINUS_SRC_ALPHA;
	public static gColor CLEAR_COLOR = new gColor(0, 0, 0, 1);
	SpriteBatch batch = new SpriteBatch(), screenBatch = new SpriteBatch();
	PerspectiveCamera camera = new PerspectiveCamera();

	void begin(Vector cameraPos) {
		Gdx.gl.glClearColor(CLEAR_COLOR.r, CLEAR_COLOR.g, CLEAR_COLOR.b, CLEAR_COLOR.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.fieldOfView = 67;
		camera.viewportWidth = Gdx.graphics.getWidth();
		camera.viewportHeight = Gdx.graphics.getHeight();
		camera.near = 0.1f;
		camera.far = 100;
		// Negated, so a cameraPos of (1, 2, -10) puts the camera at (-1, -2, 10).
		camera.position.set(-cameraPos.x, -cameraPos.y, -cameraPos.z);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.setBlendFunction(BLEND_FUN1, BLEND_FUN2);
		batch.begin();
	}

	void end() {
		batch.end();
	}

	/** Draws the rendered world to the screen through the mechanism's shader. */
	void drawScreen(Texture frame, WorldShaderMechanism effect) {
		// An identity projection makes the 2 by 2 quad drawn from (-1, -1) cover clip space
		// exactly, which is the whole screen.
		screenBatch.getProjectionMatrix().idt();
		screenBatch.setShader(effect.shader.getShader());
		screenBatch.begin();
		effect.setShaderParameters(effect.shader);
		screenBatch.draw(frame, -1, -1, 2, 2, 0, 0, 1, 1);
		screenBatch.end();
	}

	public SpriteBatch getSpritebatch() {
		return batch;
	}

	/** Draws the texture centred on pos, sized by scale and tinted. */
	public void DrawCenter(Texture texture, Vector pos, Vector scale, gColor color, float rotation) {
		batch.setColor(color.r, color.g, color.b, color.a);
		// An origin of half the scale makes rotation turn about the centre, and the source region
		// is always the whole texture.
		batch.draw(texture, pos.x - scale.x / 2, pos.y - scale.y / 2, scale.x / 2, scale.y / 2, scale.x, scale.y, 1, 1, rotation, 0, 0,
				texture.getWidth(), texture.getHeight(), false, false);
	}
}
