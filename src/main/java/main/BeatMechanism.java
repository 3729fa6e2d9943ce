/*
 * Keeps a loudness reading in step with the playing track. Play starts the music through
 * MusicPlayer and opens a JLayer decoder on the same file. Each update decodes MP3 frames until
 * the decoded time reaches the music's position, then turns those samples into an average and a
 * peak. A backward jump of over a second reopens the decoder at the start, and a decoding error
 * closes the stream, so updates do nothing until the next Play.
 */
package main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;
import tools.MusicPlayer;
import tools.general.Tools;
import tools.world.Entity;
import tools.world.mechanisms.WorldMechanism;

/**
 * Plays a track and decodes the same file in step with the music, so currentAverage and
 * currentMax tell how loud it is where it plays now, in percent of full scale.
 */
public class BeatMechanism extends WorldMechanism {
	public float currentAverage, currentMax;
	FileHandle file;
	Bitstream bitstream;
	Decoder decoder;
	float decodedMs;

	public BeatMechanism(Entity entity) {
		super(entity);
	}

	/** track: a path under external storage. */
	public void Play(String track) {
		// Zeroed so that a track which fails to open reads as silence rather than as the previous
		// track's level.
		currentAverage = currentMax = 0;
		close();
		try {
			file = Gdx.files.external(track);
			MusicPlayer.play(file);
			open();
		} catch (Exception e) {
			Tools.con("can't play " + track + ": " + e.getMessage());
		}
	}

	void open() {
		close();
		bitstream = new Bitstream(file.read(8192));
		decoder = new Decoder();
		decodedMs = 0;
	}

	void close() {
		try {
			if (bitstream != null) bitstream.close();
		} catch (Exception e) {
		}
		bitstream = null;
	}

	@Override
	public void update() {
		if (bitstream == null) return;
		float now = MusicPlayer.getPosition() * 1000;
		// the music has looped
		if (now < decodedMs - 1000) open();
		float sum = 0, max = 0;
		int n = 0;
		try {
			Header header;
			// Decodes whole frames until the decoded time passes the music time: with now at 1000
			// ms and decodedMs at 980, one more frame is read and the loop ends. If the position
			// has not moved, no frame is decoded.
			while (decodedMs < now && (header = bitstream.readFrame()) != null) {
				SampleBuffer samples = (SampleBuffer) decoder.decodeFrame(header, bitstream);
				short[] buffer = samples.getBuffer();
				for (int i = 0; i < samples.getBufferLength(); i++) {
					int v = Math.abs(buffer[i]);
					sum += v;
					max = Math.max(max, v);
				}
				n += samples.getBufferLength();
				bitstream.closeFrame();
				decodedMs += header.ms_per_frame();
			}
		} catch (Exception e) {
			Tools.con("can't decode " + file.path() + ": " + e.getMessage());
			close();
		}
		if (n > 0) {
			// The levels change only when a frame was decoded in this update. A 16-bit magnitude
			// tops out at 32768 and 327.68 is a hundredth of that, so a sample of 16384 reads as
			// 50.
			currentAverage = sum / n / 327.68f;
			currentMax = max / 327.68f;
		}
	}
}
