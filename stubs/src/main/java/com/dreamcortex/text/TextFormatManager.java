// Stand-in for the game framework's text format table (a game engine, not rebuilt): each name
// gets the default font and size the first time it is asked for, and keeps it.
package com.dreamcortex.text;

import java.util.HashMap;

public class TextFormatManager {
	public static final String DEFAULT_FONT = "Arial";
	public static final float DEFAULT_SIZE = 16.0f;

	private static TextFormatManager sharedInstance;
	protected HashMap<String, TextFormat> mFormats = new HashMap<String, TextFormat>();

	public static TextFormatManager sharedManager() {
		if (sharedInstance == null) {
			sharedInstance = new TextFormatManager();
		}
		return sharedInstance;
	}

	public TextFormat getTextFormat(String name) {
		if (!mFormats.containsKey(name)) {
			mFormats.put(name, new TextFormat(DEFAULT_FONT, DEFAULT_SIZE));
		}
		return mFormats.get(name);
	}
}
