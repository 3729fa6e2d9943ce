/*
 * A mutable RGBA colour whose setters return this so calls chain.
 */
package tools.general;

public class gColor {
	public float r, g, b, a;

	public gColor(float r, float g, float b, float a) {
		set(r, g, b, a);
	}

	/**
	 * Alpha is kept, so changing RGB does not undo a fade.
	 */
	public gColor set(float r, float g, float b) {
		this.r = r;
		this.g = g;
		this.b = b;
		return this;
	}

	public gColor set(float r, float g, float b, float a) {
		this.a = a;
		return set(r, g, b);
	}

	public gColor set(gColor c) {
		return set(c.r, c.g, c.b, c.a);
	}

	public void setA(float a) {
		this.a = a;
	}

	/** Clamps every channel to 0..1. */
	public void checkRange() {
		set(Tools.range(r, 0, 1), Tools.range(g, 0, 1), Tools.range(b, 0, 1), Tools.range(a, 0, 1));
	}
}
