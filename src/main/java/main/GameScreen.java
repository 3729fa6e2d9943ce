/*
 * The playing screen: a world whose root is the Scene, with the HUD drawn over it. Each frame
 * draws the world, steps it, then draws the HUD. Every time the screen becomes current it tells
 * the Scene to create a game, and touches reach the world after the screen's own handlers.
 */
package main;

import com.badlogic.gdx.Gdx;

import tools.general.Vector;
import tools.ui.Screen;
import tools.world.gWorld;

public class GameScreen extends Screen {
	public gWorld world = new gWorld();
	public HudLayer hudLayer;

	public GameScreen() {
		setCamera2D(new Vector(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
		hudLayer = new HudLayer(this);
		setUirenderer(hudLayer);
		world.setRoot(new Scene(this, world));
	}

	@Override
	public void Render() {
		world.render();
		world.update();
		super.Render();
	}

	@Override
	public void gotFocus() {
		super.gotFocus();
		world.sendAction(world.getRoot().id, Scene.CREATE_GAME);
	}

	@Override
	public void touchDown(int x, int y, int pointer) {
		super.touchDown(x, y, pointer);
		world.touch(true, x, y, pointer);
	}

	@Override
	public void touchUp(int x, int y, int pointer) {
		super.touchUp(x, y, pointer);
		world.touch(false, x, y, pointer);
	}
}
