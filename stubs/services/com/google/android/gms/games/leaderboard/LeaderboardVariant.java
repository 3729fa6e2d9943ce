// Stand-in for Play games' leaderboard variant constants.
package com.google.android.gms.games.leaderboard;

public interface LeaderboardVariant {
	int COLLECTION_PUBLIC = 0, COLLECTION_SOCIAL = 1, TIME_SPAN_ALL_TIME = 2;
}
