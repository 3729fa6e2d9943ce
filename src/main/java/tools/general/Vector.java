/*
 * A mutable point whose set returns this so calls chain. The shared scratch vector holds its value
 * only until the next set, so a callee must read it before anything else sets it.
 */
package tools.general;

public class Vector {
	/** Scratch vector for passing positions without allocating. */
	public static Vector vector = new Vector();
	public float x, y, z;

	public Vector() {
	}

	public Vector(float x, float y) {
		set(x, y);
	}

	public Vector set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector set(float x, float y, float z) {
		this.z = z;
		return set(x, y);
	}
}
