/*
 * Plays full runs on the first tile: starting, scoring through gaps, lifting by holding, crashing
 * into a block, restarting, going back to the menu and pausing. crash() waits in 0.2 second steps,
 * up to 20 seconds, for game over without any touch. Results are read from static game state and
 * from the world's entities.
 */
package main;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import tools.OnlineServices.Score;
import tools.OnlineServices.ScoresReceivedCallBack;
import tools.world.Entity;

public class RunTest extends GameCase {
	/**
	 * Leaderboard id of the first track, also used by StartScreenTest.
	 */
	static final String JETSTREAM = "CgkIq7jirq8UEAIQCQ";

	/** Starts a run on the first tile, Jetstream. */
	void run() {
		tap(tiles().get(0));
		assertEquals("GameScreen", screen());
	}

	/** Plays without touching until the plane falls onto a block. */
	void crash() {
		run();
		for (int i = 0; i < 100 && !HudLayer.gameOver; i++)
			phone.seconds(0.2f);
		assertTrue(HudLayer.gameOver);
	}

	@Test
	public void aTileStartsARunThatScoresInTheGaps() {
		run();
		assertEquals(JETSTREAM, StartScreen.currentLeaderBoard);
		assertTrue(Scene.playingTrack.endsWith("Jetstream.mp3"));
		phone.seconds(2);
		float score = HudLayer.SCORE;
		// Up to 60 frames for the score to change after two seconds of play.
		for (int i = 0; i < 60 && HudLayer.SCORE == score; i++)
			phone.frames(1);
		assertTrue(HudLayer.SCORE > score);
		Entity shown = world.getRoot().lastAdded;
		assertTrue(shown instanceof FloatingScore && shown.alive);
		// The floating number shows the points for this gap, within 1 of the score's rise.
		assertEquals(HudLayer.SCORE - score, ((FloatingScore) shown).number, 1);
		assertTrue(plane().alive);
		assertFalse(HudLayer.gameOver);
	}

	@Test
	public void aTileStartsARunWhenAHitchLeftNoBlockBehindTheCursor() {
		// a frame of a second: the cursor skips slots that get no block
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		phone.frames(1);
		// Steps up to 600 frames until the slot 12 units behind the cursor, where a run places the
		// plane, has no block.
		for (int i = 0; i < 600 && scene().getBlock(scene().currentX - 12) != null; i++)
			phone.frames(1);
		assertNull(scene().getBlock(scene().currentX - 12));
		run();
		assertTrue(plane().alive);
	}

	@Test
	public void holdingLiftsThePlaneAndLettingGoLetsItFall() {
		run();
		phone.seconds(3.5f);
		float vel = plane().vel.y;
		phone.down(400, 240);
		phone.seconds(0.5f);
		// Half a second held raises vel.y by about 1, and half a second released brings it down by
		// 0.5: a net rise of 2 per second and a fall of 1 per second.
		assertEquals(vel + 1, plane().vel.y, 0.1f);
		phone.up(400, 240);
		phone.seconds(0.5f);
		assertEquals(vel + 0.5f, plane().vel.y, 0.1f);
	}

	@Test
	public void hittingABlockEndsTheRunAndStoresTheScore() {
		crash();
		long score = (long) HudLayer.SCORE;
		assertTrue(score > 0);
		assertFalse(plane().alive);
		assertNotNull("the blur is on", world.screenShader);
		// The best is stored locally under the track's path and posted to the track's leaderboard.
		assertEquals("" + score, MainGame.getScore(Scene.playingTrack));
		final List<Score> posted = new ArrayList<Score>();
		MainGame.onlineServices.getScores(JETSTREAM, 1, new ScoresReceivedCallBack() {
			public void received(List<Score> scores) {
				posted.addAll(scores);
			}
		});
		assertEquals(score, posted.get(0).getScoreLong());
	}

	@Test
	public void playAgainStartsANewRunWithThePlaneOverABlock() {
		crash();
		tap(game.getScreen(GameScreen.class).hudLayer.btnRestart);
		assertFalse(HudLayer.gameOver);
		assertTrue(plane().alive);
		// The new run places the plane 12 units behind the cursor, within half a unit.
		assertEquals(scene().currentX - 12, plane().pos.x, 0.5f);
		// The score is reset: under 20 just after the restart.
		assertTrue(HudLayer.SCORE < 20);
		phone.seconds(1);
		assertNull("the blur is gone", world.screenShader);
		assertTrue(plane().alive);
	}

	@Test
	public void theMenuButtonGoesBackWhereTheTileShowsTheNewBest() {
		crash();
		tap(game.getScreen(GameScreen.class).hudLayer.btnMenu);
		phone.seconds(1);
		assertEquals("StartScreen", screen());
		assertFalse(plane().alive);
		// Both the tile's local best and its global best now equal the run's score.
		assertEquals((long) HudLayer.SCORE, tiles().get(0).bestScore);
		assertEquals((long) HudLayer.SCORE, tiles().get(0).bestGlobal);
	}

	@Test
	public void pauseFreezesTheWorldAndResumeFreesIt() {
		run();
		phone.controller.pause();
		assertFalse(world.running);
		float x = plane().pos.x;
		// Called directly, update() returns at once while running is false, so the plane stays
		// put.
		world.update();
		assertEquals(x, plane().pos.x, 0);
		phone.controller.resume();
		phone.seconds(0.5f);
		assertTrue(world.running);
		assertTrue(plane().pos.x > x);
	}

	@Test
	public void theBeatIsLoudOnAClickAndLowBetween() {
		BeatMechanism beat = world.getRoot().getSystem(BeatMechanism.class);
		float loud = 0, low = 100;
		// Over 120 frames the average must peak above 20 and dip below 1, and the max must stay at
		// most 100.
		for (int i = 0; i < 120; i++) {
			phone.frames(1);
			loud = Math.max(loud, beat.currentAverage);
			low = Math.min(low, beat.currentAverage);
		}
		assertTrue(loud > 20);
		assertTrue(beat.currentMax <= 100);
		assertTrue(low < 1);
		// A missing file sets both readings to zero and leaves a "can't play" line as the latest
		// game log entry.
		beat.Play("Beat Dancer Music/missing.mp3");
		phone.frames(10);
		assertEquals(0, beat.currentAverage + beat.currentMax, 0);
		assertTrue(ShadowLog.getLogsForTag("game").get(ShadowLog.getLogsForTag("game").size() - 1).msg.startsWith("can't play"));
	}
}
