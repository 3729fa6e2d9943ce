/*
 * Base of drawable UI elements: a centre position, a full width and height, and a colour whose
 * alpha Button also applies to its label.
 */
package tools.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import tools.general.Vector;
import tools.general.gColor;

public class UIitem {
	public Screen screen;
	/** The centre. */
	public Vector pos = new Vector();
	public Vector size = new Vector();
	public gColor color = new gColor(1, 1, 1, 1);

	public UIitem(Screen screen) {
		this.screen = screen;
	}

	public void Render(SpriteBatch sb) {
	}
}
