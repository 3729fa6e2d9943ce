/*
 * A textured, optionally labelled button that registers itself with its screen for touches.
 * Screen.pressButtons calls press with camera coordinates. A hit inside the button's rectangle
 * while it is being drawn records the pointer and calls onEventBegin. Render counts the hold time
 * for the long event, and a release by the same pointer calls onEventEnd.
 */
package tools.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import tools.Director;
import tools.Text2;
import tools.Text2.FontParrameters;
import tools.general.Vector;

public class Button extends UIitem {
	/** The position it was made at. */
	public Vector realPos = new Vector();
	String text;
	FontParrameters font;
	Texture texture;
	OnEventListener listener = new OnEventListener();
	/**
	 * Frame id of the last Render; -10 makes a button that was never drawn ignore presses.
	 */
	long drawnFrame = -10;
	int pointer = -1;
	float held;

	public static class OnEventListener {
		public void onEventBegin(Input input, Object caller) {
		}

		public void onEventEnd(Input input, Object caller) {
		}

		public void onLongEvent(Object caller) {
		}
	}

	public Button(float x, float y, float w, float h, String text, FontParrameters font, String texture, Screen screen) {
		super(screen);
		pos.set(x, y);
		realPos.set(x, y);
		size.set(w, h);
		this.text = text;
		this.font = font;
		this.texture = Director.assets.get(texture, Texture.class);
		screen.buttons.add(this);
	}

	public Button(float x, float y, float w, float h, String texture, Screen screen) {
		this(x, y, w, h, null, null, texture, screen);
	}

	public void setOnEventListener(OnEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void Render(SpriteBatch sb) {
		drawnFrame = Gdx.graphics.getFrameId();
		// a touch held about a second is a long touch, told once before the release
		if (pointer >= 0 && held < 1 && (held += Gdx.graphics.getDeltaTime()) >= 1)
			listener.onLongEvent(this);
		sb.setColor(color.r, color.g, color.b, color.a);
		sb.draw(texture, pos.x - size.x / 2, pos.y - size.y / 2, size.x, size.y);
		if (text != null) {
			font.getColor().setA(color.a);
			Text2.drawText(sb, font, text, pos, font.size, Text2.ALIGN_CENTER);
		}
	}

	void press(float x, float y, int pointer) {
		// Ignored unless the button was drawn this frame or the one before. The hit box is the
		// drawn rectangle, so pos (100, 50) with size (40, 20) takes x 80..120 and y 40..60.
		if (Gdx.graphics.getFrameId() - drawnFrame > 1 || Math.abs(x - pos.x) > size.x / 2 || Math.abs(y - pos.y) > size.y / 2)
			return;
		this.pointer = pointer;
		held = 0;
		listener.onEventBegin(Gdx.input, this);
	}

	void release(int pointer) {
		if (this.pointer != pointer) return;
		this.pointer = -1;
		// Fires wherever the finger lifts; only the pointer that pressed counts.
		listener.onEventEnd(Gdx.input, this);
	}
}
