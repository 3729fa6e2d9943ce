#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float effectScale;
uniform float width;
uniform float height;
void main() {
	vec2 d = effectScale * 8.0 / vec2(width, height);
	vec4 c = texture2D(u_texture, v_texCoords) * 0.4;
	c += texture2D(u_texture, v_texCoords + d) * 0.15;
	c += texture2D(u_texture, v_texCoords - d) * 0.15;
	c += texture2D(u_texture, v_texCoords + vec2(d.x, -d.y)) * 0.15;
	c += texture2D(u_texture, v_texCoords - vec2(d.x, -d.y)) * 0.15;
	gl_FragColor = v_color * c;
}
