/*
 * Draws text with fonts made once by registerFont and looked up by name. Every draw sets the
 * shared font's scale and colour and lays the text out in one shared GlyphLayout. Calls must
 * therefore come one at a time from the render thread, and each draw sets the font fully before
 * use. drawText uses the colour held in its parameters, and drawNumberWithZ uses the static
 * colour.
 */
package tools;

import java.util.HashMap;
import java.util.Locale;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.utils.Align;

import tools.general.Vector;
import tools.general.gColor;

/** FreeType fonts registered by name; sizes multiply the registered pixel size. */
public class Text2 {
	public static final int ALIGN_CENTER = Align.center;
	static HashMap<String, BitmapFont> fonts = new HashMap<String, BitmapFont>();
	static gColor color = new gColor(1, 1, 1, 1);
	static GlyphLayout layout = new GlyphLayout();

	public static class FontParrameters {
		public String name;
		public float size;
		gColor color;

		public FontParrameters(String name, float size, float r, float g, float b) {
			this.name = name;
			this.size = size;
			color = new gColor(r, g, b, 1);
		}

		public gColor getColor() {
			return color;
		}
	}

	public static void registerFont(String name, String internalPath, int pixelSize) {
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(internalPath));
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.size = pixelSize;
		BitmapFont font = generator.generateFont(parameter);
		// glyphs also land between pixels, as in the world, where a unit is a block
		font.setUseIntegerPositions(false);
		fonts.put(name, font);
		// The generated font keeps its own textures, so the generator can be disposed straight
		// after.
		generator.dispose();
	}

	/** The colour drawNumberWithZ draws with. */
	public static void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	/** Draws text in the font's colour, its middle at pos when centred. */
	public static void drawText(SpriteBatch sb, FontParrameters font, String text, Vector pos, float size, int align) {
		draw(sb, font, text, pos.x, pos.y, size, align, font.color);
	}

	/** Draws the number with its thousands parted by separator, in the colour of setColor; z is unused by the flat batch. */
	public static void drawNumberWithZ(int number, SpriteBatch sb, FontParrameters font, float x, float y, float z, float scale, char separator, int align) {
		// With separator ' ', 1234567 becomes "1 234 567". The root locale makes the grouping mark
		// a comma first, whatever the device's locale.
		String text = String.format(Locale.ROOT, "%,d", number).replace(',', separator);
		draw(sb, font, text, x, y, scale, align, color);
	}

	static void draw(SpriteBatch sb, FontParrameters font, String text, float x, float y, float size, int align, gColor c) {
		BitmapFont bf = fonts.get(font.name);
		bf.getData().setScale(size);
		bf.setColor(c.r, c.g, c.b, c.a);
		// A target width of 0 with centre alignment puts the line's middle on x.
		layout.setText(bf, text, bf.getColor(), 0, align, false);
		// The font draws downward from y, so lifting it by half the text height puts the text's
		// middle on y.
		bf.draw(sb, layout, x, y + layout.height / 2);
	}
}
