/*
 * Contract for a player-account service: sign-in and sign-out, leaderboard scores, achievements
 * and stored data, with answers that arrive later through the callback interfaces. Score is the
 * value type those callbacks deliver. lm is a single Listeners list shared by every
 * implementation, since fields in an interface are static.
 */
package tools;

import java.util.ArrayList;
import java.util.List;

public interface OnlineServices {
	/** Listeners told when the player has signed in. */
	Listeners lm = new Listeners();

	boolean LogIn();

	boolean LogOff();

	boolean postScore(String leaderBoard, long score);

	void getScores(String leaderBoard, int count, ScoresReceivedCallBack callback);

	void getUserScores(String leaderBoard, int count, ScoresReceivedCallBack callback);

	void getScore(String leaderBoard, ScoreReceivedCallBack callback);

	boolean openLeaderBoard(String leaderBoard);

	boolean openAllLederBoards();

	void incrementAchievement(String ach, int step);

	void setPercent(String ach, int per);

	void getPercent(String achievement, AchievementPercentCallBack callback);

	boolean unlockAchivement(String achievement);

	void isAchivementUnlocked(String achivement, IsAchievementUnlockedCallBack callback);

	boolean openAllAchivements();

	void getAllAchievements(AchievementListCallBack callback);

	void getData(String domain, DataReceivedCallBack drcb);

	void saveData(String domain, String data);

	public class Score {
		String name, leaderboard, rank;
		long score;

		public Score(String name, long score, String leaderboard, String rank) {
			this.name = name;
			this.score = score;
			this.leaderboard = leaderboard;
			this.rank = rank;
		}

		public long getScoreLong() {
			return score;
		}
	}

	public interface ScoresReceivedCallBack {
		void received(List<Score> scores);
	}

	public interface ScoreReceivedCallBack {
		void received(Score score);
	}

	public interface AchievementPercentCallBack {
	}

	public interface IsAchievementUnlockedCallBack {
	}

	public interface AchievementListCallBack {
	}

	public interface DataReceivedCallBack {
	}

	/** A list walked by type: begin(type) gives the first listener of that type, next() the following one. */
	public class Listeners {
		/**
		 * begin and next share type and cursor, so only one walk can run at a time, and a begin in
		 * the middle of a walk restarts it.
		 */
		List<Object> list = new ArrayList<Object>();
		Class<?> type;
		int cursor;

		public void add(Object listener) {
			list.add(listener);
		}

		/**
		 * Returns null when no listener of that type was added; the walk follows the order of add.
		 */
		public <T> T begin(Class<T> type) {
			this.type = type;
			cursor = 0;
			return type.cast(next());
		}

		public Object next() {
			while (cursor < list.size()) {
				// The cursor moves past each item it examines, so the next call carries on after
				// the one just returned.
				Object o = list.get(cursor++);
				if (type.isInstance(o)) return o;
			}
			return null;
		}
	}
}
