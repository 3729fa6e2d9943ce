/*
 * Android entry activity that builds the file chooser and starts the libGDX application with
 * MainGame, an Android online-services object and that chooser. Activity results come back through
 * onActivityResult and are passed to the same chooser, so fileChooser has to be set in onCreate
 * before any result can arrive.
 */
package com.nortazo.beatdancer;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import main.MainGame;

public class AndroidLauncher extends AndroidApplication {
	FileChooserAndroid fileChooser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fileChooser = new FileChooserAndroid(this, this);
		initialize(new MainGame(new OnlineServicesAndroid(this), fileChooser), new AndroidApplicationConfiguration());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		fileChooser.onActivityResult(requestCode, resultCode, data);
	}
}
