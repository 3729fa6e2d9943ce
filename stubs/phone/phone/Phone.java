/*
 * Drives AndroidGraphics by hand, not from a GLSurfaceView render thread: each frame idles the
 * main looper 16 ms, then calls onDrawFrame with a GL10 proxy that draws nothing.
 */
package phone;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.os.SystemClock;
import android.view.MotionEvent;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.nortazo.beatdancer.AndroidLauncher;
import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Starts the launcher under Robolectric and drives its frames and touches. */
public class Phone {
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (p, m, a) -> {
		Class<?> r = m.getReturnType();
		if (m.getName().equals("glGetString") && (int) a[0] == GL10.GL_VERSION) return "OpenGL ES 2.0 stand-in";
		return r == int.class ? 0 : r == boolean.class ? false : null;
	});
	public final AndroidLauncher activity;
	public final ActivityController<AndroidLauncher> controller;
	final AndroidGraphics graphics;

	Phone() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(20000, 0));
		ShadowLog.stream = System.out;
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, 800, 480);
	}

	public static Phone start() { return new Phone(); }

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			ShadowLooper.idleMainLooper(16, MILLISECONDS);
			graphics.onDrawFrame(GL);
		}
	}

	public void seconds(float s) { frames(Math.round(s * 1000 / 16)); }

	public void down(float x, float y) { touch(MotionEvent.ACTION_DOWN, x, y); }

	public void up(float x, float y) { touch(MotionEvent.ACTION_UP, x, y); }

	public void tap(float x, float y) { down(x, y); up(x, y); }

	void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(e);
		e.recycle();
		frames(1);
	}
}
