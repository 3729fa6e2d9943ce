// Stand-in for the Play games sign-in helper: sign-in always succeeds, with no account screen.
package com.google.example.games.basegameutils;

import android.app.Activity;
import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	final GoogleApiClient client = new GoogleApiClient();
	GameHelperListener listener;
	boolean signedIn, signedOut;

	public GameHelper(Activity a, int clients) {
	}

	public void enableDebugLog(boolean on) {
	}

	public void setup(GameHelperListener l) {
		listener = l;
	}

	/**
	 * Calls onSignInSucceeded before returning, whereas the real helper reports only after
	 * connecting.
	 */
	public void beginUserInitiatedSignIn() {
		signedIn = true;
		signedOut = false;
		listener.onSignInSucceeded();
	}

	public void signOut() {
		signedIn = false;
		signedOut = true;
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	// Reconnects unless already signed in or the user signed out.
	public void onStart(Activity a) {
		if (!signedIn && !signedOut) beginUserInitiatedSignIn();
	}

	public void onStop() {
		signedIn = false;
	}

	public GoogleApiClient getApiClient() {
		return client;
	}
}
