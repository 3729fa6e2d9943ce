/*
 * Samples the entity's position into a fixed array of Vectors every interval seconds and draws
 * each sample with the texture of the entity's SpriteMechanism. init() empties the trail on each
 * revival.
 */
package tools.world.mechanisms;

import com.badlogic.gdx.Gdx;

import tools.general.Vector;
import tools.general.gColor;
import tools.world.Entity;
import tools.world.WorldRenderer;

/** A trail of the entity's last positions, drawn with its sprite, thinner and fainter towards the end. */
public class MotionTailAnimation extends WorldMechanism {
	Vector[] points;
	int count;
	float width, interval, elapsed;
	Vector size = new Vector();
	gColor tint = new gColor(1, 1, 1, 1);

	/** length points, width at the head, a point every interval seconds. */
	public MotionTailAnimation(Entity entity, int length, float width, float interval) {
		super(entity);
		points = new Vector[length];
		for (int i = 0; i < length; i++)
			points[i] = new Vector();
		this.width = width;
		this.interval = interval;
	}

	@Override
	public void init() {
		count = 0;
		elapsed = 0;
	}

	@Override
	public void update() {
		elapsed += Gdx.graphics.getDeltaTime();
		if (elapsed < interval) return;
		elapsed = 0;
		Vector last = points[points.length - 1];
		// Shifting right by one and reusing the oldest Vector as the new head avoids allocation,
		// and points[0] is always the newest sample.
		System.arraycopy(points, 0, points, 1, points.length - 1);
		points[0] = last.set(entity.pos.x, entity.pos.y);
		// count grows up to the array length, so right after init() only the points filled so far
		// are drawn.
		count = Math.min(count + 1, points.length);
	}

	@Override
	public void render(WorldRenderer renderer) {
		SpriteMechanism sprite = entity.getSystem(SpriteMechanism.class);
		for (int i = 0; i < count; i++) {
			// The fade is divided by the array length, not by count: with length 4, points 0 to 3
			// get 1, 0.75, 0.5 and 0.25 of the width and the alpha.
			float f = 1 - (float) i / points.length;
			size.set(width * f, width * f);
			tint.set(entity.color.r, entity.color.g, entity.color.b, entity.color.a * f);
			renderer.DrawCenter(sprite.sprite, points[i], size, tint, 0);
		}
	}
}
