// Stand-in for Play games' player: the one local player.
package com.google.android.gms.games;

public class Player {
	public String getDisplayName() {
		// A fixed name, not the signed-in account's.
		return "Player";
	}
}
