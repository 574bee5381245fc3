// Stand-in for the game framework's iPhone-style dictionary (a game engine, not rebuilt): a map
// whose paths of "/"-separated keys reach into nested dictionaries.
package com.dreamcortex.iPhoneToAndroid;

import java.util.HashMap;

public class NSDictionary {
	protected HashMap<String, Object> mMap = new HashMap<String, Object>();

	public Object objectForKey(String key) {
		return mMap.get(key);
	}

	/** The value at the path, or null where a key is missing or leads to no dictionary. */
	public Object getData(String path) {
		Object tObject = this;
		for (String tKey : path.split("/")) {
			if (!(tObject instanceof NSDictionary)) {
				return null;
			}
			tObject = ((NSDictionary) tObject).objectForKey(tKey);
		}
		return tObject;
	}

	public NSNumber getNSNumber(String path) {
		return (NSNumber) getData(path);
	}

	public int count() {
		return mMap.size();
	}
}
