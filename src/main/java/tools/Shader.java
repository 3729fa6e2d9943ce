/*
 * Compiles a vertex shader and a fragment shader from internal files into one ShaderProgram. A
 * failed compile is logged with its log, and the program is still kept.
 */
package tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import tools.general.Tools;

public class Shader {
	/** A shader that draws the whole rendered screen. */
	public static final int SCREEN_SHADER = 1;
	ShaderProgram program;

	public Shader(String vertex, String fragment, int type) {
		program = new ShaderProgram(Gdx.files.internal(vertex), Gdx.files.internal(fragment));
		if (!program.isCompiled()) Tools.con(fragment + ": " + program.getLog());
	}

	public ShaderProgram getShader() {
		return program;
	}
}
