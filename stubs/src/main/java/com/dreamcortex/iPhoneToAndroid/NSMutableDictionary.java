// Stand-in for the game framework's iPhone-style mutable dictionary (a game engine, not rebuilt).
package com.dreamcortex.iPhoneToAndroid;

public class NSMutableDictionary extends NSDictionary {
	public void setObjectForKey(Object value, String key) {
		mMap.put(key, value);
	}

	public void setObject(Object value, String key) {
		setObjectForKey(value, key);
	}
}
