/*
 * An entity owns a list of mechanisms and a list of children. Actions from the world arrive
 * through receive. They go to the entity's ActionMechanisms when it has any, and otherwise
 * straight to onAction. onAction either revives the entity, resetting its state and calling init
 * on each mechanism, or ends it, calling die on each. While alive, update steps the mechanisms in
 * order, and a parent hands out free children by tag through add.
 */
package tools.world;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;

import tools.Action;
import tools.Actions;
import tools.general.Vector;
import tools.general.gColor;
import tools.world.mechanisms.ActionMechanism;
import tools.world.mechanisms.WorldMechanism;

/**
 * A thing in the world, made once and then revived (ACTION_CREATE, ACTION_CREATE_POS) and ended
 * (ACTION_DIE) as often as needed; a parent keeps its children as a pool.
 */
public class Entity {
	public gWorld world;
	public int id, tag;
	public boolean alive;
	public Vector pos = new Vector(), vel = new Vector(), scale = new Vector(1, 1), rotation = new Vector();
	public gColor color = new gColor(1, 1, 1, 1);
	public float speed = 1, realSpeed = 1;
	/** Milliseconds since it was last created. */
	public float timeon;
	/** The child the last add() handed out, or null. */
	public Entity lastAdded;
	List<WorldMechanism> mechanisms = new ArrayList<WorldMechanism>();
	List<Entity> childs = new ArrayList<Entity>();
	int[] groups = {};
	Vector initScale = new Vector(1, 1);

	public Entity(gWorld world) {
		this.world = world;
		// The world hands out the id under which actions reach this entity.
		id = world.register(this);
	}

	/** Adds the mechanisms; called once. */
	public void create() {
	}

	/** Adds and creates a child, not yet alive. */
	public Entity create(Entity child) {
		childs.add(child);
		child.create();
		return child;
	}

	/** The id of a child of that tag that is not alive, or -1 when none is free. */
	public int add(int tag) {
		lastAdded = null;
		// Picks the first dead child of that tag in list order. add does not revive it: alive
		// stays false until a create action reaches that id.
		for (Entity c : childs)
			if (c.tag == tag && !c.alive) {
				lastAdded = c;
				return c.id;
			}
		return -1;
	}

	public void killChilds(int tag) {
		// Only live children are sent ACTION_DIE.
		for (Entity c : childs)
			if (c.tag == tag && c.alive) world.sendAction(c.id, Actions.ACTION_DIE);
	}

	public WorldMechanism addMechanism(WorldMechanism m) {
		mechanisms.add(m);
		return m;
	}

	public <T> T getSystem(Class<T> type) {
		// Returns the first mechanism of that type in the order added, or null.
		for (WorldMechanism m : mechanisms)
			if (type.isInstance(m)) return type.cast(m);
		return null;
	}

	public void setGroups(int... groups) {
		this.groups = groups;
	}

	boolean inGroup(int group) {
		for (int g : groups)
			if (g == group) return true;
		return false;
	}

	public void initSpeed(float speed) {
		this.speed = realSpeed = speed;
	}

	public void initScale(float x, float y) {
		initScale.set(x, y);
		scale.set(x, y);
	}

	/** Revival keeps the colour, so a handler can tint an entity before it revives it. */
	public void initColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	void receive(Action action) {
		boolean handled = false;
		for (int i = 0; i < mechanisms.size(); i++)
			if (mechanisms.get(i) instanceof ActionMechanism) {
				((ActionMechanism) mechanisms.get(i)).onReceive(action);
				handled = true;
			}
		// With no ActionMechanism, onAction runs here. With one or more, each of them gets the
		// action and onAction is not called from this method.
		if (!handled) onAction(action);
	}

	/** What an action does to any entity: ActionMechanism's own handling. */
	public void onAction(Action action) {
		if (action.action == Actions.ACTION_CREATE || action.action == Actions.ACTION_CREATE_POS) {
			if (action.action == Actions.ACTION_CREATE_POS) pos.set(action.par1, action.par2);
			alive = true;
			timeon = 0;
			speed = realSpeed;
			// Revival restores speed and scale from the init values, so changes made while alive
			// do not carry over.
			scale.set(initScale.x, initScale.y);
			vel.set(0, 0);
			rotation.set(0, 0, 0);
			for (int i = 0; i < mechanisms.size(); i++)
				mechanisms.get(i).init();
		} else if (action.action == Actions.ACTION_DIE) {
			// This runs die on every mechanism even when the entity is already dead.
			alive = false;
			for (int i = 0; i < mechanisms.size(); i++)
				mechanisms.get(i).die();
		}
	}

	/** Stops at a mechanism that ends the entity. */
	void update() {
		// Adds about 16.7 per frame at 60 fps.
		timeon += Gdx.graphics.getDeltaTime() * 1000;
		// Checking alive before each step stops the loop right after a mechanism ends the entity.
		for (int i = 0; i < mechanisms.size() && alive; i++)
			mechanisms.get(i).update();
	}

	void render(WorldRenderer renderer) {
		// Hands the renderer to every mechanism in order, without checking alive.
		for (int i = 0; i < mechanisms.size(); i++)
			mechanisms.get(i).render(renderer);
	}
}
