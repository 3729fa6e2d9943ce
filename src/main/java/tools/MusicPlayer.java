/*
 * Update runs every frame from the Director. After an app pause has paused the track, it therefore
 * starts again on the next frame if MUSIC is on.
 */
package tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;

/** One looping track at a time; it plays only while Director.MUSIC is on. */
public class MusicPlayer {
	static Music music;
	/**
	 * Kept so that a new track starts at the last volume set.
	 */
	static float volume = 1;

	public static void setVolume(float v) {
		volume = v;
		if (music != null) music.setVolume(v);
	}

	public static void play(FileHandle file) {
		stop();
		music = Gdx.audio.newMusic(file);
		music.setLooping(true);
		music.setVolume(volume);
		update();
	}

	public static void stop() {
		if (music != null) music.dispose();
		music = null;
	}

	/** Seconds into the track. */
	public static float getPosition() {
		return music == null ? 0 : music.getPosition();
	}

	static void update() {
		if (music != null && music.isPlaying() != Director.MUSIC) {
			if (Director.MUSIC) music.play();
			else music.pause();
		}
	}

	static void pause() {
		if (music != null) music.pause();
	}
}
