package phone;

import static org.robolectric.util.ReflectionHelpers.*;

import android.view.Display;
import com.badlogic.gdx.backends.android.AndroidApplicationBase;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.*;
import com.badlogic.gdx.graphics.glutils.*;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.annotation.*;

/** AndroidGraphics without EGL and without waiting for a GL thread. */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@RealObject AndroidGraphics g;

	@Implementation protected boolean checkGL20() { return true; }

	@Implementation protected void logConfig(EGLConfig c) {}

	@Implementation public void onSurfaceCreated(GL10 gl, EGLConfig c) {
		callInstanceMethod(g, "setupGL", ClassParameter.from(GL10.class, gl));
		callInstanceMethod(g, "updatePpi");
		callInstanceMethod(g, "updateSafeAreaInsets");
		AndroidApplicationBase app = getField(g, "app");
		Mesh.invalidateAllMeshes(app);
		Texture.invalidateAllTextures(app);
		Cubemap.invalidateAllCubemaps(app);
		TextureArray.invalidateAllTextureArrays(app);
		ShaderProgram.invalidateAllShaderPrograms(app);
		FrameBuffer.invalidateAllFrameBuffers(app);
		callInstanceMethod(g, "logManagedCachesStatus");
		Display d = app.getWindowManager().getDefaultDisplay();
		setField(g, "width", d.getWidth());
		setField(g, "height", d.getHeight());
		setField(g, "lastFrameTime", System.nanoTime());
		gl.glViewport(0, 0, d.getWidth(), d.getHeight());
	}

	/**
	 * Like destroy below, this sets the flag but does not wait on synch for a GL thread, as
	 * AndroidGraphics does; onDrawFrame runs here instead to act on it.
	 */
	@Implementation protected void pause() {
		synchronized (getField(g, "synch")) {
			if (!(boolean) getField(g, "running")) return;
			setField(g, "running", false);
			setField(g, "pause", true);
		}
		g.onDrawFrame(null);
	}

	@Implementation protected void destroy() {
		synchronized (getField(g, "synch")) {
			setField(g, "running", false);
			setField(g, "destroy", true);
		}
		g.onDrawFrame(null);
	}
}
