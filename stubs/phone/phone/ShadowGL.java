package phone;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowGLES20;

/** GLES20 answers that libGDX needs beyond Robolectric's. */
@Implements(GLES20.class)
public class ShadowGL extends ShadowGLES20 {
	@Implementation protected static String glGetString(int name) { return name == GLES20.GL_EXTENSIONS ? "" : "OpenGL ES 2.0"; }

	/**
	 * Reports every shader compiled and every program linked, unlike real GLES.
	 */
	@Implementation protected static void glGetShaderiv(int s, int p, IntBuffer b) { b.put(b.position(), p == GLES20.GL_COMPILE_STATUS ? 1 : 0); }

	@Implementation protected static void glGetProgramiv(int s, int p, IntBuffer b) { b.put(b.position(), p == GLES20.GL_LINK_STATUS ? 1 : 0); }
}
