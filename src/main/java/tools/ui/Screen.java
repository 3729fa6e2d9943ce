/*
 * Base screen holding a 2D camera, a UI renderer and the buttons made on it. The Director draws it
 * through Render and passes it touches. touchDown and touchUp are hooks for subclasses, while
 * pressButtons and releaseButtons hand the touch to every button. setCamera2D must run before x,
 * y, Render or pressButtons, all of which read the camera.
 */
package tools.ui;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

import tools.Director;
import tools.general.Vector;

public class Screen {
	/** Set when the screen is handed to the director. */
	public Director director;
	UIRenderer uirenderer;
	OrthographicCamera camera;
	/** Every button made on this screen; each answers only while it is drawn. */
	List<Button> buttons = new ArrayList<Button>();
	Vector3 touch = new Vector3();

	public void setUirenderer(UIRenderer uirenderer) {
		this.uirenderer = uirenderer;
	}

	public UIRenderer getUirenderer() {
		return uirenderer;
	}

	/** A 2D camera of that size with its origin at the bottom left. */
	public void setCamera2D(Vector size) {
		camera = new OrthographicCamera(size.x, size.y);
		camera.position.set(size.x / 2, size.y / 2, 0);
		camera.update();
	}

	/** percent of the width */
	public float x(float percent) {
		// On a 1080-wide viewport, x(50) is 540.
		return camera.viewportWidth * percent / 100;
	}

	/** percent of the height */
	public float y(float percent) {
		return camera.viewportHeight * percent / 100;
	}

	public Director getDirector() {
		return director;
	}

	public void gotFocus() {
	}

	public void Render() {
		uirenderer.render(camera);
	}

	public void touchDown(int x, int y, int pointer) {
	}

	public void touchUp(int x, int y, int pointer) {
	}

	public void pressButtons(int x, int y, int pointer) {
		// Turns window pixels, whose y grows downward, into camera units with y up, which is how
		// buttons keep their positions.
		camera.unproject(touch.set(x, y, 0));
		for (int i = 0; i < buttons.size(); i++)
			buttons.get(i).press(touch.x, touch.y, pointer);
	}

	public void releaseButtons(int pointer) {
		for (int i = 0; i < buttons.size(); i++)
			buttons.get(i).release(pointer);
	}
}
