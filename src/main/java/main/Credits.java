/*
 * Shows a credits screen over a live game world: the world is updated and rendered each frame,
 * then the screen's UI draws a list of credit lines and a Back button. A render listener added in
 * the constructor eases a shared vertical offset, scoreY, towards zero each frame. The same offset
 * slides the text down into place and the button in from the left. Each time the screen gains
 * focus, gotFocus resets that offset so the slide-in replays. All UI alpha follows the director's
 * transition effect scale, so the screen fades together with screen changes.
 */
package main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import tools.Director;
import tools.Text2;
import tools.general.Tools;
import tools.general.Vector;
import tools.ui.Button;
import tools.ui.Screen;
import tools.ui.UIRenderer;
import tools.world.gWorld;

public class Credits extends Screen {

    public static String currentLeaderBoard;
    static Text2.FontParrameters font;

    float listX = 0;
    float listXTarget = 0;
    float nextX = 25;
    float nextY = 70;

    /**
     * Offset shared by every credit line (added to y) and by the Back button (subtracted from x);
     * set to y(100) in gotFocus and eased back to 0 while rendering.
     */
    float scoreY;
    float scoreYvel;
    float scoreYvel2;
    final Button btnBack;
    gWorld world;

    static boolean hasScrolled = false;


    public Credits(gWorld world) {
        setUirenderer(new UIRenderer());
        setCamera2D(new Vector(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));

        this.world = world;
        font = new Text2.FontParrameters("default", x(0.025f), 1, 1, 1);
        btnBack = new Button(x(20), y(10), x(30), x(5), "Back", font, "ui/button1.png", this);
        btnBack.setOnEventListener(new Button.OnEventListener() {
            @Override
            public void onEventEnd(Input input, Object caller) {
                super.onEventEnd(input, caller);
                // Leaving goes through the director's transition effect rather than switching
                // directly, so the fade driven by effect.scale plays out.
                getDirector().effect.start(getDirector(), StartScreen.class, 0.05f);
            }
        });
        getUirenderer().addItem(btnBack);

        getUirenderer().addOnRender(new UIRenderer.OnRenderListener() {
            @Override
            public void OnRender(SpriteBatch sb) {
                // Runs every frame, not just on focus, so button alpha tracks effect.scale as the
                // transition fades in or out; checkRange keeps the value in its valid range.
                for (int c = 0; c < getUirenderer().items.size(); c++) {
                    getUirenderer().items.get(c).color.a = getDirector().effect.scale;
                    getUirenderer().items.get(c).color.checkRange();
                }

                // ease the credits list towards its resting position
                scoreYvel = (0 - scoreY) / 10f;
                // Two-stage easing: scoreYvel is a target speed equal to a tenth of the remaining
                // distance, and scoreYvel2 closes a tenth of its gap to that target per delta
                // unit, giving a smooth start instead of a jump; e.g. with scoreY at 500, the
                // target is -50 and scoreYvel2 starts moving towards it from 0.
                scoreYvel2 += ((scoreYvel - scoreYvel2) / 10) * Director.delta;
                scoreY += scoreYvel2 * Director.delta;
                // At scoreY 0 the button rests at x(20); while the offset is positive it sits
                // further left and slides in.
                btnBack.pos.x = x(20) - scoreY;
                // Text alpha is clamped to 0..1 so an effect scale outside that range cannot
                // overflow the colour.
                font.getColor().set(1, 1, 1, Tools.range(getDirector().effect.scale, 0, 1));
                Text2.drawText(sb, font, "Up to the Sky - DjNorthwind ", Vector.vector.set(x(50), y(90) + scoreY), x(0.025f), Text2.ALIGN_CENTER);
                Text2.drawText(sb, font, "Summer Memories - Alex Sample ", Vector.vector.set(x(50), y(80) + scoreY), x(0.025f), Text2.ALIGN_CENTER);
                Text2.drawText(sb, font, "Emergence - iQuietHeron  ", Vector.vector.set(x(50), y(70) + scoreY), x(0.025f), Text2.ALIGN_CENTER);
                Text2.drawText(sb, font, "Big City Rain  - iQuietHeron ", Vector.vector.set(x(50), y(60) + scoreY), x(0.025f), Text2.ALIGN_CENTER);
                Text2.drawText(sb, font, "Jetstream  - Blue Tides", Vector.vector.set(x(50), y(50) + scoreY), x(0.025f), Text2.ALIGN_CENTER);
                Text2.drawText(sb, font, "Forever Gone - RoadBeats", Vector.vector.set(x(50), y(40) + scoreY), x(0.025f), Text2.ALIGN_CENTER);

                Text2.drawText(sb, font, "Programming -  Jordan Doe", Vector.vector.set(x(50), y(30) + scoreY), x(0.025f), Text2.ALIGN_CENTER);


            }
        });
    }

    @Override
    public void gotFocus() {
        super.gotFocus();
        // Reset on every focus so the slide-in animation restarts whenever the screen is shown
        // again.
        scoreY = y(100);
        btnBack.pos.x = x(20) - scoreY;
        for (int c = 0; c < getUirenderer().items.size(); c++) {
            getUirenderer().items.get(c).color.a = getDirector().effect.scale;
            getUirenderer().items.get(c).color.checkRange();
        }

    }

    @Override
    public void Render() {
        // The world is advanced and drawn first, so the credits UI drawn by super.Render appears
        // on top of it.
        world.render();
        world.update();

        super.Render();
    }
}
