/*
 * The action codes that Entity.onAction handles itself: revive, revive at a position, and end.
 */
package tools;

public class Actions {
	public static final int ACTION_CREATE = 1, ACTION_CREATE_POS = 2, ACTION_DIE = 3;
}
