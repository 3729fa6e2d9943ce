package phone;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: plays the game for play.seconds, then lists the imported tracks. */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test public void play() {
		Phone.start().seconds(Float.parseFloat(System.getProperty("play.seconds", "20")));
		FileHandle dir = Gdx.files.external("Beat Dancer Music/");
		System.out.println("Music folder " + dir.file().getAbsolutePath() + ":");
		for (FileHandle f : dir.list()) System.out.println("  " + f.name());
	}
}
