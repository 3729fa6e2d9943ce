/*
 * A loading screen that draws "loading..." in white at the middle of the display.
 */
package main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import tools.Text2;
import tools.Text2.FontParrameters;
import tools.general.Vector;
import tools.ui.Screen;
import tools.ui.UIRenderer;
import tools.ui.UIRenderer.OnRenderListener;

/** Shown while the assets load. */
public class LogoScreen extends Screen {
	public LogoScreen() {
		setUirenderer(new UIRenderer());
		setCamera2D(new Vector(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
		// x() reads the camera's viewport, so the camera must be set before the font is sized.
		// 0.04 percent of the width becomes the text scale.
		final FontParrameters font = new FontParrameters("default", x(0.04f), 1, 1, 1);
		getUirenderer().addOnRender(new OnRenderListener() {
			@Override
			public void OnRender(SpriteBatch sb) {
				Text2.drawText(sb, font, "loading...", Vector.vector.set(x(50), y(50)), font.size, Text2.ALIGN_CENTER);
			}
		});
	}
}
