/*
 * Routes its world's rendering through a post-process shader, one mechanism at a time: activate()
 * replaces whichever was active.
 */
package tools.world.mechanisms;

import tools.Shader;
import tools.world.Entity;

/** While active, the whole world is drawn through the shader. */
public class WorldShaderMechanism extends WorldMechanism {
	public Shader shader;

	public WorldShaderMechanism(Entity entity, Shader shader) {
		super(entity);
		this.shader = shader;
	}

	/** Sets the uniforms; the shader is bound. */
	public void setShaderParameters(Shader shader) {
	}

	public void activate() {
		entity.world.screenShader = this;
	}

	public void deactivate() {
		// Clears the slot only if this mechanism still holds it, so deactivating one that was
		// replaced leaves the newer one in place.
		if (entity.world.screenShader == this) entity.world.screenShader = null;
	}
}
