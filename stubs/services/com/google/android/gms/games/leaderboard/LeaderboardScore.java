// Stand-in for Play games' leaderboard entry: the one player's score, so always rank 1.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public class LeaderboardScore {
	final long raw;

	public LeaderboardScore(long raw) {
		this.raw = raw;
	}

	public Player getScoreHolder() {
		return new Player();
	}

	public String getScoreHolderDisplayName() {
		return getScoreHolder().getDisplayName();
	}

	public long getRawScore() {
		return raw;
	}

	public long getRank() {
		return 1;
	}

	public String getDisplayRank() {
		return "" + getRank();
	}
}
