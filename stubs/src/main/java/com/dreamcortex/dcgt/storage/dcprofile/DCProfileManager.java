// Stand-in for the game framework's profile manager (a game engine, not rebuilt): the profiles
// live in memory. The system profile always exists and starts with the device's locale; there is
// no current profile until one is chosen.
package com.dreamcortex.dcgt.storage.dcprofile;

import com.dreamcortex.dcgt.Localization;

import java.util.ArrayList;
import java.util.Locale;

public class DCProfileManager {
	private static DCProfileManager sharedInstance;
	protected DCSystemProfile mSystemProfile = new DCSystemProfile();
	protected ArrayList<DCProfile> mProfiles = new ArrayList<DCProfile>();
	protected int mCurrentProfileIndex = -1;

	public static DCProfileManager sharedManager() {
		if (sharedInstance == null) {
			sharedInstance = new DCProfileManager();
		}
		return sharedInstance;
	}

	protected DCProfileManager() {
		mSystemProfile.dict().setObject(Locale.getDefault().toString(), Localization.CURRENT_LOCALE_KEY);
	}

	public DCSystemProfile getSystemProfile() {
		return mSystemProfile;
	}

	public DCProfile createProfile() {
		DCProfile tProfile = new DCProfile();
		tProfile.index = mProfiles.size();
		mProfiles.add(tProfile);
		return tProfile;
	}

	public DCProfile getCurrentProfile() {
		if (mCurrentProfileIndex < 0 || mCurrentProfileIndex >= mProfiles.size()) {
			return null;
		}
		return mProfiles.get(mCurrentProfileIndex);
	}

	public int getCurrentProfileIndex() {
		return mCurrentProfileIndex;
	}

	public void setCurrentProfileIndex(int index) {
		mCurrentProfileIndex = index;
	}

	/** The profiles live in memory, so there is nothing to write. */
	public void saveAllProfiles() {
	}

	/** No screen of the stand-in listens for a profile change. */
	public void sendCurrentProfileDidChangeNotification() {
	}
}
