/*
 * Checks the launch sequence through the game log, then the online services wrapper signed in and
 * signed out. Both callbacks append each score they receive to one shared list, so the expected
 * list reflects how many reads delivered a score.
 */
package main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.games.achievement.Achievements;
import com.nortazo.beatdancer.OnlineServicesAndroid;

import tools.OnlineServices.Score;
import tools.OnlineServices.ScoreReceivedCallBack;
import tools.OnlineServices.ScoresReceivedCallBack;

public class LauncherTest extends GameCase {
	List<Object> received = new ArrayList<Object>();
	ScoresReceivedCallBack scores = new ScoresReceivedCallBack() {
		public void received(List<Score> list) {
			for (Score s : list)
				received.add(s.getScoreLong());
		}
	};
	ScoreReceivedCallBack score = new ScoreReceivedCallBack() {
		public void received(Score s) {
			received.add(s.getScoreLong());
		}
	};

	@Test
	public void theLauncherLoadsBehindTheLogoCopiesTheTracksShowsTheMenuAndSignsIn() {
		List<String> log = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game"))
			log.add(item.msg);
		assertEquals("loading 4 assets behind LogoScreen", log.get(0));
		assertTrue(log.indexOf("screen StartScreen") > 0);
		assertTrue(log.contains("reload scores"));
		// Seven .mp3 files are expected after launch: the tracks copied out by the game plus the
		// one imported by GameCase.
		assertEquals(7, Gdx.files.external("Beat Dancer Music/").list(".mp3").length);
		assertTrue(((OnlineServicesAndroid) MainGame.onlineServices).getSignedIn());
	}

	@Test
	public void signedInTheServicesPostLoadAndOpen() {
		OnlineServicesAndroid online = (OnlineServicesAndroid) MainGame.onlineServices;
		Achievements.steps.clear();
		online.getScore("lb", score);
		// Four reads give three scores, so one read delivers nothing, and each score delivered is
		// the best, 50, not the later 30.
		assertTrue(online.postScore("lb", 50));
		assertTrue(online.postScore("lb", 30));
		online.getScores("lb", 1, scores);
		online.getUserScores("lb", 1, scores);
		online.getScore("lb", score);
		assertEquals("[50, 50, 50]", received.toString());
		assertTrue(online.openLeaderBoard("lb"));
		assertEquals("leaderboard:lb", shadowOf(phone.activity).getNextStartedActivityForResult().intent.getAction());
		online.incrementAchievement("a", 2);
		online.incrementAchievement("a", 2);
		online.setPercent("b", 40);
		online.setPercent("b", 30);
		// Increments add up (2 + 2 = 4), while setPercent keeps the last value, 30, even though it
		// is lower.
		assertEquals("{a=4, b=30}", Achievements.steps.toString());
		assertTrue(online.unlockAchivement("c"));
		assertTrue(Achievements.unlocked.contains("c"));
		assertTrue(online.openAllAchivements());
		assertEquals("achievements", shadowOf(phone.activity).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void signedOutTheServicesDoNothingUntilLogIn() {
		OnlineServicesAndroid online = (OnlineServicesAndroid) MainGame.onlineServices;
		Achievements.steps.clear();
		Achievements.unlocked.clear();
		// Signed off, every call returns false or does nothing: no score is delivered, no step or
		// unlock is recorded and no activity is started.
		online.LogOff();
		assertFalse(online.postScore("lb", 50));
		online.getScores("lb", 1, scores);
		online.getUserScores("lb", 1, scores);
		online.getScore("lb", score);
		assertFalse(online.openLeaderBoard("lb"));
		online.incrementAchievement("a", 2);
		online.setPercent("b", 40);
		assertFalse(online.unlockAchivement("c"));
		assertFalse(online.openAllAchivements());
		assertTrue(received.isEmpty());
		assertTrue(Achievements.steps.isEmpty() && Achievements.unlocked.isEmpty());
		assertNull(shadowOf(phone.activity).getNextStartedActivityForResult());
		assertFalse(online.getSignedIn());
		// The log is cleared so that the first entry after LogIn is the one it writes.
		ShadowLog.clear();
		online.LogIn();
		assertTrue(online.getSignedIn());
		assertEquals("reload scores", ShadowLog.getLogsForTag("game").get(0).msg);
	}
}
