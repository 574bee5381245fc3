// Stand-in for the game framework's settings (a game engine, not rebuilt): the app's context, and
// its resources and assets found by name.
package com.dreamcortex.dcgt;

import android.content.Context;

public class GameSetting {
	private static Context sContext;

	public static void setContext(Context context) {
		sContext = context;
	}

	public static Context getContext() {
		return sContext;
	}

	public static int getIdentifier(String name, String type) {
		return sContext.getResources().getIdentifier(name, type, sContext.getPackageName());
	}

	public static int getDrawableByName(String name) {
		return getIdentifier(name, "drawable");
	}

	public static int AutoLayout(String name) {
		return getIdentifier(name, "layout");
	}

	public static String getAssetPath(String folder, String name) {
		return folder + "/" + name;
	}
}
