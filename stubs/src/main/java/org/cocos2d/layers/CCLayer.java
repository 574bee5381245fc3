// Stand-in for cocos2d for Android (a renderer, not rebuilt): a layer that can take touches.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}
}
