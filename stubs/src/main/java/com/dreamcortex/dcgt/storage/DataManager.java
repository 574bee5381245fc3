// Stand-in for the game framework's key-value storage (a game engine, not rebuilt): the app's
// SharedPreferences.
package com.dreamcortex.dcgt.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.dreamcortex.dcgt.GameSetting;

public class DataManager {
	protected static SharedPreferences getPreferences() {
		return GameSetting.getContext().getSharedPreferences("DataManager", Context.MODE_PRIVATE);
	}

	public static boolean getBoolForKey(String key, boolean defaultValue) {
		return getPreferences().getBoolean(key, defaultValue);
	}

	public static void setBoolForKey(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).commit();
	}
}
