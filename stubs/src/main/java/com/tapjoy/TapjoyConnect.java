// Stand-in for the Tapjoy offer wall (an ad service, not rebuilt): it keeps the reported action ids.
package com.tapjoy;

import java.util.ArrayList;

public class TapjoyConnect {
	private static TapjoyConnect sharedInstance;
	public ArrayList<String> completedActions = new ArrayList<String>();

	public static TapjoyConnect getTapjoyConnectInstance() {
		if (sharedInstance == null) {
			sharedInstance = new TapjoyConnect();
		}
		return sharedInstance;
	}

	/**
	 * The Tapjoy SDK reports the action to Tapjoy's servers; this stub sends nothing.
	 */
	public void actionComplete(String actionId) {
		completedActions.add(actionId);
	}
}
