/*
 * Implements the game's online-services interface on Google Play Games through a GameHelper, which
 * the constructor creates and sets up with this object as its sign-in listener. Sign-in and
 * sign-out are posted to the UI thread. A successful sign-in calls connect and then notifies the
 * waiting finish listeners. Each leaderboard and achievement call first checks isSignedIn: if
 * signed in, it uses the Games API; if not, it calls connect, and where a boolean is returned it
 * returns false. Score queries deliver their results later through the callbacks they are given.
 */
package com.nortazo.beatdancer;

import android.app.Activity;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.example.games.basegameutils.GameHelper;

import java.util.ArrayList;
import java.util.List;

import tools.OnlineServices;
import tools.general.Tools;

public class OnlineServicesAndroid implements OnlineServices, GameHelper.GameHelperListener {
	Activity activity;
	
	public GameHelper aHelper;

	public OnlineServicesAndroid(Activity act) {
		activity = act;
		
		aHelper  = new GameHelper(activity, 1);
		aHelper.enableDebugLog(true);
		// setup passes this object as the listener, so sign-in results come back in
		// onSignInSucceeded and onSignInFailed.
		aHelper.setup(this);
	}

	@Override
	public boolean LogIn() {
		try {
			// The sign-in is posted with runOnUiThread, so callers need not be on the UI thread.
			// The method always returns false because the outcome arrives later through the
			// listener methods.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					aHelper.beginUserInitiatedSignIn();
				}
			});
		} catch (Exception ex) {

		}

		return false;
	}

	@Override
	public boolean LogOff() {
		try {
			// Follows the same pattern as LogIn: sign-out runs on the UI thread and the method
			// returns false regardless of the outcome.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					aHelper.signOut();
				}
			});

		} catch (Exception ex) {

		}
		return false;
	}

	@Override
	public void onSignInFailed() {
		System.out.println("sign in failed");
	}

	@Override
	public void onSignInSucceeded() {
		System.out.println("sign in succeeded");
		// connect calls the helper's onStart with the activity before any finish listener is
		// notified.
		this.connect();
		// notify every listener waiting for the sign-in to finish
		for(Tools.OnFinishEvent ofl = lm.begin(Tools.OnFinishEvent.class); ofl!=null; ofl = (Tools.OnFinishEvent) lm.next())
		{
			ofl.onDone();
			Tools.con("ofl listener");
		}
	}

	public boolean getSignedIn() {
		return aHelper.isSignedIn();
	}

	public void connect()
	{
		aHelper.onStart(activity);
	}
	
	public void disconect()
	{
		aHelper.onStop();
	}

	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(activity.getApplicationContext());

		
			return true;
	}

	@Override
	public boolean postScore(String leaderBoard, long score) {
		System.out.println("leaderboar:"+leaderBoard+"   score:"+score);
		// When the player is not signed in, the score is not submitted or kept. The method only
		// calls connect and returns false.
		if (aHelper.isSignedIn()) {
			Games.Leaderboards.submitScore(aHelper.getApiClient(),
					leaderBoard, score);
			return true;
		} else {
			this.connect();

			return false;
		}

	}

	@Override
	public void getScores(final String leaderBoard, int count,
			final ScoresReceivedCallBack callback) {
		

		if (aHelper.isSignedIn()) {
			// Loads the top count scores of all time from the social collection, with the last
			// argument set to true to force a reload.
			PendingResult<Leaderboards.LoadScoresResult> lsr  =Games.Leaderboards.loadTopScores(aHelper.getApiClient(), leaderBoard, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_SOCIAL, count,  true);
		
			lsr.setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {

				@Override
				public void onResult(Leaderboards.LoadScoresResult result) {
					List<Score> l = new ArrayList<Score>();
					// Each entry becomes a Score holding the display name, the raw score, the
					// leaderboard id and the rank as text; for example, rank 3 becomes "3".
					for(LeaderboardScore score: result.getScores())
					{
						l.add(new Score(score.getScoreHolder().getDisplayName(), score.getRawScore(), leaderBoard, score.getRank()+""));						
					}
					callback.received(l);					
				}
			});

		}
		else
		{
			this.connect();
		}
		
	}

	@Override
	public void getScore(final String leaderBoard, final ScoreReceivedCallBack callback) {
		if (aHelper.isSignedIn()) {
			// Unlike the list queries, this one reads the public collection. When the player is
			// not signed in it does nothing at all, not even connect.
			Games.Leaderboards.loadCurrentPlayerLeaderboardScore(aHelper.getApiClient(), leaderBoard, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
				
				@Override
				public void onResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
					// A player with no score on the leaderboard gets no callback.
					if (loadPlayerScoreResult.getScore() != null)
					callback.received(new Score(loadPlayerScoreResult.getScore().getScoreHolderDisplayName(), loadPlayerScoreResult.getScore().getRawScore(), leaderBoard, loadPlayerScoreResult.getScore().getDisplayRank()));
				}
			});
		}
		
	}

	@Override
	public boolean openLeaderBoard(String leaderBoard) {
		if (aHelper.isSignedIn()) {
			// Opens the leaderboard screen with request code 0.
			activity.startActivityForResult(Games.Leaderboards
					.getLeaderboardIntent(aHelper.getApiClient(), leaderBoard),
					0);
			return true;
		} else {
			this.connect();

			return false;
		}

	}

	@Override
	public boolean openAllLederBoards() {
		if (aHelper.isSignedIn()) {
			// Opens the list of all leaderboards with request code 105.
			activity.startActivityForResult(Games.Leaderboards
					.getAllLeaderboardsIntent(aHelper.getApiClient()), 105);
			return true;
		} else {
			this.connect();
		}
		return false;
	}

	@Override
	public void incrementAchievement(String ach, int step) {
		if (aHelper.isSignedIn()) {
			
			Tools.con("unlocking");
			// increment adds step to the achievement's progress, while setPercent below passes per
			// to setSteps as the step count.
			Games.Achievements.increment(aHelper.getApiClient(), ach,
					step);
		} else {
			this.connect();
		}
		
	}

	@Override
	public void setPercent(String ach, int per) {
		if (aHelper.isSignedIn()) {
			
			Tools.con("unlocking");
			Games.Achievements.setSteps(aHelper.getApiClient(), ach,
					per);
		} else {
			this.connect();
		}
	}
	@Override
	public void getPercent(String achievement, AchievementPercentCallBack callback) {
		
	}
	
	@Override
	public boolean unlockAchivement(String achievement) {
		if (aHelper.isSignedIn()) {
			
			Tools.con("unlocking");
			Games.Achievements.unlock(aHelper.getApiClient(), achievement);
			return true;
		} else {
			this.connect();
		}

		return false;
	}

	@Override
	public void isAchivementUnlocked(String achivement, IsAchievementUnlockedCallBack callback) {
		
	}

	
	@Override
	public boolean openAllAchivements() {
		if (aHelper.isSignedIn()) {
			// Opens the achievements screen with request code 1.
			activity.startActivityForResult(Games.Achievements.getAchievementsIntent(aHelper.getApiClient()), 1);
			return true;
		} else {
			this.connect();
		}

		return false;
	}

	

	@Override
	public void getUserScores(final String leaderBoard, int count,
			final ScoresReceivedCallBack callback) {
		

		if (aHelper.isSignedIn()) {
			// Works like getScores, but the count scores are centred on the current player instead
			// of taken from the top.
			PendingResult<Leaderboards.LoadScoresResult> lsr  =Games.Leaderboards.loadPlayerCenteredScores(aHelper.getApiClient(), leaderBoard, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_SOCIAL, count,  true);
		
			lsr.setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {

				@Override
				public void onResult(Leaderboards.LoadScoresResult result) {
					List<Score> l = new ArrayList<Score>();
					for(LeaderboardScore score: result.getScores())
					{
						l.add(new Score(score.getScoreHolder().getDisplayName(), score.getRawScore(), leaderBoard, score.getRank()+""));						
					}
					callback.received(l);					
				}
			});

		}
		else
		{
			this.connect();
		}
		
	}
	
	@Override
	public void getAllAchievements(AchievementListCallBack callback) {
		
	}
	@Override
	public void getData(String domain, DataReceivedCallBack drcb) {
		
	}
	@Override
	public void saveData(String domain, String data) {
		
	}

}
