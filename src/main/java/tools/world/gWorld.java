/*
 * Keeps the world's entities in one list and drives them each frame: update() and then render()
 * visit only the living ones, in list order. Groups are walked either with the shared cursor of
 * begin() and next() or with a fresh list from members(). Nested loops need members(), because a
 * second begin() resets the cursor. Actions are delivered at once by id, and touches go to
 * TouchMechanisms. When screenShader is set, render() draws into an offscreen frame buffer and
 * then passes that frame through the shader to the screen.
 */
package tools.world;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

import tools.Action;
import tools.general.Vector;
import tools.world.mechanisms.TouchMechanism;
import tools.world.mechanisms.WorldMechanism;
import tools.world.mechanisms.WorldShaderMechanism;

/** Holds every entity made in it; an entity's id is its index here. */
public class gWorld {
	/**
	 * Static counters shared by all worlds, so the first tag and the first group handed out are
	 * both 1.
	 */
	static int tags, groups;
	/**
	 * Starts at 10, so the first getNextAction() returns 11.
	 */
	static byte actions = 10;
	/** The camera's position, negated. */
	public Vector cameraPos = new Vector(), cameraRot = new Vector();
	/** False freezes update(). */
	public boolean running = true;
	/** Set by an active WorldShaderMechanism: the world is then drawn through its shader. */
	public WorldShaderMechanism screenShader;
	List<Entity> entities = new ArrayList<Entity>();
	Entity root;
	WorldRenderer renderer = new WorldRenderer();
	FrameBuffer frame;
	int group, cursor;

	public static int getNextTag() {
		return ++tags;
	}

	public static int getNextGroup() {
		return ++groups;
	}

	public static byte getNextAction() {
		return ++actions;
	}

	/**
	 * Entities are only ever appended, so an id stays equal to its index for the life of the
	 * world.
	 */
	int register(Entity e) {
		entities.add(e);
		return entities.size() - 1;
	}

	/** Makes e the root and creates it. */
	public void setRoot(Entity e) {
		root = e;
		e.create();
	}

	public Entity getRoot() {
		return root;
	}

	public Entity getEntityByTag(int tag) {
		for (Entity e : entities)
			if (e.tag == tag) return e;
		return null;
	}

	/** The first living entity of the group; next() gives the following ones. */
	public Entity begin(int group) {
		this.group = group;
		cursor = 0;
		return next();
	}

	/**
	 * Resumes from the cursor left by begin() or by the previous next(), and returns null once the
	 * list is used up.
	 */
	public Entity next() {
		while (cursor < entities.size()) {
			Entity e = entities.get(cursor++);
			if (e.alive && e.inGroup(group)) return e;
		}
		return null;
	}

	/** The living members of the group, for the engine's own loops. */
	public List<Entity> members(int group) {
		List<Entity> list = new ArrayList<Entity>();
		for (Entity e : entities)
			if (e.alive && e.inGroup(group)) list.add(e);
		return list;
	}

	/** Delivered at once; an id that names no entity is ignored. */
	public void sendAction(int id, int action, float... par) {
		// At most six parameters are copied, missing ones are 0 and extra ones are dropped:
		// sendAction(id, a, 3, 4) sets par1 to 3, par2 to 4 and par3 to par6 to 0.
		if (id < 0 || id >= entities.size()) return;
		Action a = new Action();
		a.action = action;
		float[] p = new float[6];
		System.arraycopy(par, 0, p, 0, Math.min(6, par.length));
		a.par1 = p[0];
		a.par2 = p[1];
		a.par3 = p[2];
		a.par4 = p[3];
		a.par5 = p[4];
		a.par6 = p[5];
		entities.get(id).receive(a);
	}

	public void sendAction(Entity e, int action) {
		if (e != null) sendAction(e.id, action);
	}

	public void update() {
		if (!running) return;
		// The indexed loop re-reads size() on every pass, so an entity added during an update is
		// updated in the same pass, with no concurrent modification error.
		for (int i = 0; i < entities.size(); i++)
			if (entities.get(i).alive) entities.get(i).update();
	}

	/** Passes a touch to the living entities' TouchMechanisms. */
	public void touch(boolean down, int x, int y, int pointer) {
		for (int i = 0; i < entities.size(); i++) {
			Entity e = entities.get(i);
			// The alive test sits in the loop condition, so an entity killed by one mechanism's
			// touch stops passing the touch to its other mechanisms.
			for (int m = 0; e.alive && m < e.mechanisms.size(); m++) {
				WorldMechanism wm = e.mechanisms.get(m);
				if (wm instanceof TouchMechanism) {
					if (down) ((TouchMechanism) wm).touchDown(x, y, pointer);
					else ((TouchMechanism) wm).touchUp(x, y, pointer);
				}
			}
		}
	}

	public void render() {
		// Read once, so the frame buffer begun here is also ended even if an entity clears
		// screenShader while rendering.
		WorldShaderMechanism shader = screenShader;
		if (shader != null) {
			// Created on first use at the current screen size and then kept.
			if (frame == null) frame = new FrameBuffer(Format.RGBA8888, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
			frame.begin();
		}
		renderer.begin(cameraPos);
		for (int i = 0; i < entities.size(); i++)
			if (entities.get(i).alive) entities.get(i).render(renderer);
		renderer.end();
		// frame.end() must come first, so the buffer's texture holds the finished frame and
		// drawing goes back to the screen.
		if (shader != null) {
			frame.end();
			renderer.drawScreen(frame.getColorBufferTexture(), shader);
		}
	}
}
