// Stand-in for cocos2d for Android (a renderer, not rebuilt): a point in stage coordinates.
package org.cocos2d.types;

public class CGPoint {
	public float x;
	public float y;

	public static CGPoint make(float x, float y) {
		CGPoint tPoint = new CGPoint();
		tPoint.x = x;
		tPoint.y = y;
		return tPoint;
	}
}
