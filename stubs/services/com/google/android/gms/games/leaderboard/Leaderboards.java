// Stand-in for Play games' leaderboards: keeps the player's best score per leaderboard in memory.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import java.util.*;

public class Leaderboards {
	public static final Map<String, LeaderboardScore> best = new HashMap<>();

	public void submitScore(GoogleApiClient c, String id, long score) {
		LeaderboardScore s = best.get(id);
		// Always keeps the higher score, while Play games may rank lower scores first.
		if (s == null || s.getRawScore() < score) best.put(id, new LeaderboardScore(score));
	}

	/**
	 * Span, collection, max and reload are ignored, and the list holds at most this player's best.
	 */
	public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient c, String id, int span, int collection, int max, boolean reload) {
		LoadScoresResult r = new LoadScoresResult();
		if (best.containsKey(id)) r.scores.add(best.get(id));
		return new PendingResult<>(r);
	}

	public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient c, String id, int span, int collection, int max, boolean reload) {
		return loadTopScores(c, id, span, collection, max, reload);
	}

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient c, String id, int span, int collection) {
		LoadPlayerScoreResult r = new LoadPlayerScoreResult();
		r.score = best.get(id);
		return new PendingResult<>(r);
	}

	public Intent getLeaderboardIntent(GoogleApiClient c, String id) {
		return new Intent("leaderboard:" + id);
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient c) {
		return new Intent("all leaderboards");
	}

	public static class LoadScoresResult {
		final List<LeaderboardScore> scores = new ArrayList<>();

		public List<LeaderboardScore> getScores() {
			return scores;
		}
	}

	public static class LoadPlayerScoreResult {
		LeaderboardScore score;

		public LeaderboardScore getScore() {
			return score;
		}
	}
}
