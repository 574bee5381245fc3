// Stand-in for the game framework's player profile (a game engine, not rebuilt): kept in memory.
package com.dreamcortex.dcgt.storage.dcprofile;

import com.dreamcortex.iPhoneToAndroid.NSMutableDictionary;

import java.util.Date;

public class DCProfile {
	public String name;
	public int index;
	public Date lastUpdatedDate;
	protected NSMutableDictionary mDict = new NSMutableDictionary();

	public NSMutableDictionary dict() {
		return mDict;
	}

	public void setLastUpdatedDateNow() {
		lastUpdatedDate = new Date();
	}
}
