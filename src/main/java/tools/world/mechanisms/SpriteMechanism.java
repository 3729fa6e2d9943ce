/*
 * Looks its texture up once, when built, and draws it each frame with the entity's transform,
 * using rotation.z as the angle.
 */
package tools.world.mechanisms;

import com.badlogic.gdx.graphics.Texture;

import tools.Director;
import tools.world.Entity;
import tools.world.WorldRenderer;

/** Draws a loaded texture at the entity's position, scale, colour and rotation. */
public class SpriteMechanism extends WorldMechanism {
	public Texture sprite;

	public SpriteMechanism(Entity entity, String texture) {
		super(entity);
		// The lookup happens here, once, so the asset named by texture must be available when the
		// mechanism is constructed.
		sprite = Director.assets.get(texture, Texture.class);
	}

	@Override
	public void render(WorldRenderer renderer) {
		renderer.DrawCenter(sprite, entity.pos, entity.scale, entity.color, entity.rotation.z);
	}
}
