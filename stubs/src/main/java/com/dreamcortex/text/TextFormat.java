// Stand-in for the game framework's text formats (a game engine, not rebuilt): a font and a size.
package com.dreamcortex.text;

public class TextFormat {
	public String font;
	public float size;

	public TextFormat(String font, float size) {
		this.font = font;
		this.size = size;
	}
}
