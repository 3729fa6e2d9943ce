/*
 * Checks UI behaviour end to end: a drawn button fades to another screen and back, a button that
 * is never drawn ignores touches, and an imported tile opens a run on a tap and is removed on a
 * long touch.
 */
package main;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.Gdx;

import main.StartScreen.ButtonTrack;

public class UiTest extends GameCase {
	@Test
	public void tapOnADrawnButtonFadesToCreditsAndBackFadesBack() {
		tap(start.btnCredits);
		phone.frames(5);
		assertEquals("StartScreen", screen());
		// Five frames in, the fade has started but the screen has not switched; a second later the
		// switch is done and the scale is back at 1.
		assertTrue(game.effect.scale < 1);
		phone.seconds(1);
		assertEquals("Credits", screen());
		assertEquals(1, game.effect.scale, 0);
		phone.seconds(3);
		tap(game.getScreen(Credits.class).btnBack);
		phone.seconds(1);
		assertEquals("StartScreen", screen());
		assertEquals(1, game.effect.scale, 0);
	}

	@Test
	public void aButtonThatIsNotDrawnStaysDeaf() {
		// only the exit button, which is never added, covers this point
		phone.tap(start.x(6), 480 - start.y(10));
		phone.seconds(1);
		assertFalse(phone.activity.isFinishing());
		assertEquals("StartScreen", screen());
	}

	@Test
	public void aTapOpensAnImportedTileALongTouchRemovesIt() {
		swipe(-200);
		ButtonTrack imported = tiles().get(6);
		tap(imported);
		assertEquals("GameScreen", screen());
		assertEquals(IMPORTED, Scene.playingTrack);
		game.setScreen(StartScreen.class);
		phone.seconds(1);
		phone.down(imported.pos.x, 480 - imported.pos.y);
		// Held 1.2 seconds, long enough to count as a long touch. Add new then takes the removed
		// tile's slot and target position.
		phone.seconds(1.2f);
		phone.up(imported.pos.x, 480 - imported.pos.y);
		phone.seconds(1);
		assertEquals("StartScreen", screen());
		assertFalse(Gdx.files.external(IMPORTED).exists());
		assertFalse(tiles().contains(imported));
		ButtonTrack addNew = tiles().get(6);
		assertNull(addNew.file);
		assertEquals(imported.posTarget.x, addNew.posTarget.x, 0);
		assertEquals(imported.posTarget.y, addNew.posTarget.y, 0);
	}
}
