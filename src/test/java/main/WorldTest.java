/*
 * Exercises world entities behind the start screen: the menu scene scrolls and reacts to the beat,
 * the FloatingScore pool hands out and takes back entities, and a block's collision check leaves a
 * gap around its centre.
 */
package main;

import static org.junit.Assert.*;

import org.junit.Test;

import tools.Actions;
import tools.world.Entity;

public class WorldTest extends GameCase {
	@Test
	public void menuWorldMovesBehindStartScreen() {
		Back back = (Back) world.getEntityByTag(Back.TAG);
		float x = scene().currentX, r = back.colorTarget.r, g = back.colorTarget.g;
		phone.seconds(3);
		assertTrue(scene().currentX > x + 5);
		assertNotNull("a block at the cursor", scene().getBlock(scene().currentX));
		assertFalse("a loud beat changed the colour", r == back.colorTarget.r && g == back.colorTarget.g);
		assertFalse(plane().alive);
	}

	@Test
	public void poolHandsOutRevivesAtPositionAndRefusesWhenEmpty() {
		Entity root = world.getRoot();
		Entity first = null;
		// The pool holds ten FloatingScores: each add revives one, an eleventh add returns -1 and
		// sets lastAdded to null, and once one dies its id is handed out again.
		for (int i = 0; i < 10; i++) {
			int id = root.add(FloatingScore.TAG);
			assertEquals(id, root.lastAdded.id);
			// Parameters 3, 4 and 25 become the position and the number shown.
			world.sendAction(id, Actions.ACTION_CREATE_POS, 3, 4, 25);
			assertTrue(root.lastAdded.alive);
			if (first == null) first = root.lastAdded;
		}
		assertEquals(3, first.pos.x, 0);
		assertEquals(4, first.pos.y, 0);
		assertEquals(25, ((FloatingScore) first).number);
		assertEquals(-1, root.add(FloatingScore.TAG));
		assertNull(root.lastAdded);
		world.sendAction(first, Actions.ACTION_DIE);
		assertFalse(first.alive);
		assertEquals(first.id, root.add(FloatingScore.TAG));
	}

	@Test
	public void blockGapLetsAPointThroughAndStopsOneOutside() {
		Block block = (Block) world.begin(Block.MY_GROUP);
		block.pos.set(0, 0);
		block.distance = 2;
		Entity probe = world.getEntityByTag(FloatingScore.TAG);
		tools.world.mechanisms.CollitionMechanism wall = block.getSystem(tools.world.mechanisms.CollitionMechanism.class);
		// With distance 2, y 1.4 lies in the gap while 1.6 and -1.6 are outside it, and x 1.5
		// clears the block even at y 5.
		probe.pos.set(0.5f, 1.4f);
		assertNull(wall.isCollide(probe));
		probe.pos.set(0.5f, 1.6f);
		assertSame(probe, wall.isCollide(probe).entity);
		probe.pos.set(0.5f, -1.6f);
		assertNotNull(wall.isCollide(probe));
		probe.pos.set(1.5f, 5);
		assertNull(wall.isCollide(probe));
	}
}
