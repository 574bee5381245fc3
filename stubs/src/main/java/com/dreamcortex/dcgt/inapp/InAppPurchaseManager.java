// Stand-in for the game framework's billing (a billing service, not rebuilt): nothing is ever
// paid, and Amazon's store is off unless a test's own call turns it on.
package com.dreamcortex.dcgt.inapp;

public class InAppPurchaseManager {
	private static InAppPurchaseManager sharedInstance;
	protected boolean bAmazonEnabled;

	public static InAppPurchaseManager sharedManager() {
		if (sharedInstance == null) {
			sharedInstance = new InAppPurchaseManager();
		}
		return sharedInstance;
	}

	public boolean isAmazonEnabled() {
		return bAmazonEnabled;
	}

	public void setAmazonEnabled(boolean enabled) {
		bAmazonEnabled = enabled;
	}
}
