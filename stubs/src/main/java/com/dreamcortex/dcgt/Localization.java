// Stand-in for the game framework's localisation (a game engine, not rebuilt): the available
// locales are the app's string-array, and the current one lives in the system profile.
package com.dreamcortex.dcgt;

import com.dreamcortex.dcgt.storage.dcprofile.DCProfileManager;

public class Localization {
	public static final String CURRENT_LOCALE_KEY = "currentLocaleKey";

	private static Localization sharedInstance;

	public static Localization shareManager() {
		if (sharedInstance == null) {
			sharedInstance = new Localization();
		}
		return sharedInstance;
	}

	public String[] getAvailableLocale() {
		return GameSetting.getContext().getResources().getStringArray(GameSetting.getIdentifier("available_locales", "array"));
	}

	public void setCurrentLocale(String locale) {
		DCProfileManager.sharedManager().getSystemProfile().dict().setObject(locale, CURRENT_LOCALE_KEY);
		DCProfileManager.sharedManager().saveAllProfiles();
	}

	public static String localizingLabel(String key) {
		return GameSetting.getContext().getString(GameSetting.getIdentifier(key, "string"));
	}
}
