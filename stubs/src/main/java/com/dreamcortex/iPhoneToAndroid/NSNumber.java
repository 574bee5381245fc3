// Stand-in for the game framework's iPhone-style number (a game engine, not rebuilt).
package com.dreamcortex.iPhoneToAndroid;

public class NSNumber {
	protected double mValue;

	public NSNumber(double value) {
		mValue = value;
	}

	public int intValue() {
		return (int) mValue;
	}
}
