// Stand-in for cocos2d for Android (a renderer, not rebuilt): a width and a height.
package org.cocos2d.types;

public class CGSize {
	public float width;
	public float height;

	public static CGSize make(float width, float height) {
		CGSize tSize = new CGSize();
		tSize.width = width;
		tSize.height = height;
		return tSize;
	}

	public static CGSize zero() {
		return make(0.0f, 0.0f);
	}
}
