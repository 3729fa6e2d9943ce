/*
 * Draws a screen's UI in one SpriteBatch pass under the given camera's projection. Listeners suit
 * free drawing; items are the added UIitems.
 */
package tools.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class UIRenderer {
	/**
	 * These are static, so changing them changes blending for every renderer from its next render.
	 */
	public static int BLEND_FUN1 = GL20.GL_SRC_ALPHA, BLEND_FUN2 = GL20.GL_ONE_MINUS_SRC_ALPHA;
	public List<UIitem> items = new ArrayList<UIitem>();
	List<OnRenderListener> listeners = new ArrayList<OnRenderListener>();
	/**
	 * Each renderer owns its own batch, created together with the renderer.
	 */
	SpriteBatch batch = new SpriteBatch();

	public interface OnRenderListener {
		public void OnRender(SpriteBatch sb);
	}

	public void addItem(UIitem... add) {
		Collections.addAll(items, add);
	}

	public void addOnRender(OnRenderListener listener) {
		listeners.add(listener);
	}

	/** The listeners run first, then the items draw over what they drew. */
	public void render(Camera camera) {
		batch.setProjectionMatrix(camera.combined);
		batch.setBlendFunction(BLEND_FUN1, BLEND_FUN2);
		batch.begin();
		for (int i = 0; i < listeners.size(); i++)
			listeners.get(i).OnRender(batch);
		for (int i = 0; i < items.size(); i++)
			items.get(i).Render(batch);
		batch.end();
	}
}
