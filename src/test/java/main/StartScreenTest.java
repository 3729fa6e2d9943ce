/*
 * Covers the start screen's track list and the helpers behind it. Tests check the list's order and
 * layout, swipe paging, importing a file through the chooser, best scores after sign in, the
 * leaderboards button, and MainGame's scores file, track listing and name shortening.
 * openChooser() and choose() build the chooser as a real activity from the intent the game
 * started, then hand its result back to the game's activity.
 */
package main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import android.widget.ListAdapter;
import br.com.ralrorix.android.filechooser.FileChooser;
import main.StartScreen.ButtonTrack;

public class StartScreenTest extends GameCase {
	@Test
	public void theListShowsTheBundledTracksThenTheImportedOnesThenAddNew() {
		List<String> names = new ArrayList<String>();
		for (ButtonTrack tile : tiles())
			names.add(tile.name);
		// Six bundled tracks, then the track imported by GameCase under its shortened name, then
		// Add new: eight tiles in all.
		assertEquals("[Jetstream, Up to the Sky, Big City Rain, Emergence, Summer Memories, A Forgotten Face,  Imported , Add new]", names.toString());
		// Add new, the eighth tile, targets the design position (145, 45), scaled through start.x
		// and start.y.
		assertEquals(start.x(145), tiles().get(7).posTarget.x, 0);
		assertEquals(start.y(45), tiles().get(7).posTarget.y, 0);
	}

	@Test
	public void aSwipePagesTheListNeverPastTheFirstColumnAndIsNoTap() {
		swipe(-200);
		// One swipe of -200 pixels moves the list one column, 50 design units, and two swipes back
		// stop at 0 rather than going past the first column.
		assertEquals(-start.x(50), start.listXTarget, 0);
		assertEquals(-start.x(50), start.listX, 1);
		// The swipe starts and ends over the list, yet it must not count as a tap that opens a
		// run.
		assertEquals("StartScreen", screen());
		swipe(200);
		swipe(200);
		assertEquals(0, start.listXTarget, 0);
		assertEquals("StartScreen", screen());
	}

	IntentForResult started;
	FileChooser chooser;

	/** Touches Add new: the file chooser opens. */
	void openChooser() {
		swipe(-200);
		tap(tiles().get(7));
		started = shadowOf(phone.activity).getNextStartedActivityForResult();
		chooser = Robolectric.buildActivity(FileChooser.class, started.intent).setup().get();
	}

	/** Touches each name in the chooser in turn, then hands its answer to the game. */
	void choose(String... path) {
		for (String name : path) {
			ListAdapter items = chooser.getListAdapter();
			int i = 0;
			// Finds the row whose item equals the name; if none does, i ends at the count.
			while (i < items.getCount() && !items.getItem(i).equals(name))
				i++;
			chooser.getListView().performItemClick(null, i, i);
		}
		// Finishing fixes the chooser's result code and intent, which are then delivered to the
		// game's activity as the answer to the original request.
		chooser.finish();
		shadowOf(phone.activity).receiveResult(started.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
	}

	@Test
	public void anMp3ChosenInTheChooserIsImportedIntoTheList() {
		// The content is not audio, yet the file is still expected to be imported.
		Gdx.files.external("Download/Someone - New Song.mp3").writeString("not music", false);
		openChooser();
		choose("Download", "Someone - New Song.mp3");
		assertTrue(Gdx.files.external("Beat Dancer Music/Someone - New Song.mp3").exists());
		ButtonTrack imported = tiles().get(7);
		// The tile name keeps only what follows "Someone -", including its leading space, and the
		// file keeps the full name.
		assertEquals(" New Song", imported.name);
		assertEquals("Beat Dancer Music/Someone - New Song.mp3", imported.file);
		assertTrue(ShadowToast.showedToast("track Someone - New Song imported"));
		assertEquals("long touch to remove", ShadowToast.getTextOfLatestToast());
		// Nine tiles now, with Add new moved to the last slot and still having no file.
		assertEquals(9, tiles().size());
		assertNull(tiles().get(8).file);
	}

	@Test
	public void leavingTheChooserChangesNothingAndAMissingFileIsToldOf() {
		openChooser();
		// Choosing nothing returns no file: no tile is added and no toast is shown.
		choose();
		assertEquals(8, tiles().size());
		assertEquals(0, ShadowToast.shownToastCount());
		Gdx.files.external("gone.mp3").writeString("", false);
		openChooser();
		// Deleted after the chooser has listed it, so the choice names a file that no longer
		// exists.
		Gdx.files.external("gone.mp3").delete();
		choose("gone.mp3");
		assertEquals("no file selected", ShadowToast.getTextOfLatestToast());
		assertEquals(8, tiles().size());
	}

	@Test
	public void afterSignInTheTilesShowTheirBestAndGlobalScores() {
		// The post of 5 made while signed off is lost. The tile shows -1 until the second LogIn
		// reloads the scores, and then both bests show 321. Track 1 has no score, and the imported
		// track's local 77 shows on tile 6.
		MainGame.onlineServices.LogOff();
		MainGame.onlineServices.postScore(RunTest.JETSTREAM, 5);
		MainGame.onlineServices.LogIn();
		MainGame.onlineServices.postScore(RunTest.JETSTREAM, 321);
		MainGame.writeScore(IMPORTED, 77);
		assertEquals(-1, tiles().get(0).bestScore);
		MainGame.onlineServices.LogIn();
		assertEquals(321, tiles().get(0).bestScore);
		assertEquals(321, tiles().get(0).bestGlobal);
		assertEquals(-1, tiles().get(1).bestScore);
		assertEquals(77, tiles().get(6).bestScore);
	}

	@Test
	public void theLeaderboardsButtonOpensThemOnlyWhenSignedIn() {
		tap(start.btnLeaderboards);
		assertEquals("all leaderboards", shadowOf(phone.activity).getNextStartedActivityForResult().intent.getAction());
		MainGame.onlineServices.LogOff();
		tap(start.btnLeaderboards);
		assertNull(shadowOf(phone.activity).getNextStartedActivityForResult());
	}

	@Test
	public void scoresFileKeepsTheBestCopiesOtherLinesAndAddsNewOnes() {
		// Lines are name|score. A rewrite drops the blank line, a lower score keeps the stored 50,
		// a higher one replaces 7 with 9, and a new name is appended.
		FileHandle file = Gdx.files.external("Beat Dancer Music/scores.data");
		assertNull(MainGame.getScore("a"));
		file.writeString("a|50\n\nb|7", false);
		MainGame.writeScore("a", 30);
		assertEquals("a|50\nb|7\n", file.readString());
		MainGame.writeScore("b", 9);
		MainGame.writeScore("c", 1);
		assertEquals("a|50\nb|9\nc|1", file.readString());
		assertEquals("9", MainGame.getScore("b"));
		assertNull(MainGame.getScore("d"));
	}

	@Test
	public void onlyMp3TracksThatAreNotBundledAreCustom() {
		// The extension test is case sensitive, so song.MP3 is left out along with song.ogg, and
		// only the imported track remains.
		Gdx.files.external("Beat Dancer Music/song.MP3").writeString("", false);
		Gdx.files.external("Beat Dancer Music/song.ogg").writeString("", false);
		List<String> names = new ArrayList<String>();
		for (FileHandle track : MainGame.getCustumTracks())
			names.add(track.name());
		assertEquals("[Artist - Imported 1.mp3]", names.toString());
	}

	@Test
	public void fixNameKeepsTheTitleCutsItAndDropsDigits() {
		ButtonTrack tile = tiles().get(0);
		// fixName keeps what follows " -" or the last dot, drops digits and cuts to 16 characters.
		// "007 - 12" becomes a single space, and null gives null.
		assertEquals(" Song", tile.fixName("Artist - Song2"));
		assertEquals("b", tile.fixName("a.b"));
		assertEquals("Twenty Chars Nam", tile.fixName("Twenty Chars Name Here"));
		assertEquals(" ", tile.fixName("007 - 12"));
		assertNull(tile.fixName(null));
	}
}
