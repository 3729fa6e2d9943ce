// Stand-in for Play games' achievements: keeps steps and unlocked ids in memory.
package com.google.android.gms.games.achievement;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.*;

public class Achievements {
	public static final Map<String, Integer> steps = new HashMap<>();
	public static final Set<String> unlocked = new HashSet<>();

	/**
	 * Counts without a cap and never unlocks at the step total, unlike Play games.
	 */
	public void increment(GoogleApiClient c, String id, int n) {
		Integer s = steps.get(id);
		steps.put(id, s == null ? n : s + n);
	}

	public void setSteps(GoogleApiClient c, String id, int n) {
		steps.put(id, n);
	}

	public void unlock(GoogleApiClient c, String id) {
		unlocked.add(id);
	}

	public Intent getAchievementsIntent(GoogleApiClient c) {
		return new Intent("achievements");
	}
}
