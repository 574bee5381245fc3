// Stand-in for the game framework's game manager (a game engine, not rebuilt): the level the game
// has reached, and the game's data files read from assets.
package com.dreamcortex.prettytemplate;

import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;
import com.dreamcortex.dcgt.GameSetting;
import com.dreamcortex.iPhoneToAndroid.NSDictionary;
import com.dreamcortex.iPhoneToAndroid.NSMutableDictionary;
import com.dreamcortex.iPhoneToAndroid.NSNumber;

import java.io.InputStream;
import java.util.Map;

public class PrettyManager {
	private static PrettyManager sharedInstance;
	protected int mCurrentLevel;

	public static PrettyManager sharedManager() {
		if (sharedInstance == null) {
			sharedInstance = new PrettyManager();
		}
		return sharedInstance;
	}

	public int getCurrentLevel() {
		return mCurrentLevel;
	}

	public void setCurrentLevel(int level) {
		mCurrentLevel = level;
	}

	public NSDictionary getDNADict(String filename) {
		try (InputStream tStream = GameSetting.getContext().getAssets().open(filename)) {
			return (NSDictionary) convert(PropertyListParser.parse(tStream));
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot read " + filename, e);
		}
	}

	/** The plist's dictionaries, numbers and strings as the framework's own types. */
	protected Object convert(NSObject object) {
		if (object instanceof com.dd.plist.NSDictionary) {
			NSMutableDictionary tDict = new NSMutableDictionary();
			for (Map.Entry<String, NSObject> tEntry : ((com.dd.plist.NSDictionary) object).entrySet()) {
				tDict.setObject(convert(tEntry.getValue()), tEntry.getKey());
			}
			return tDict;
		}
		if (object instanceof com.dd.plist.NSNumber) {
			return new NSNumber(((com.dd.plist.NSNumber) object).doubleValue());
		}
		return object.toJavaObject();
	}
}
