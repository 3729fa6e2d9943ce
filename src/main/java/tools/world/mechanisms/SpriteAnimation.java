/*
 * Holds a single global flag, off by default.
 */
package tools.world.mechanisms;

public class SpriteAnimation {
	/** Whether sprite animations keep their frames' aspect ratio. */
	public static boolean USING_RATIO = false;
}
