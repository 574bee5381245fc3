// Stand-in for the game framework's graphic engine (a game engine, not rebuilt): it holds the
// root layer the screens are put on; nothing is drawn.
package com.dreamcortex.dcgraphicengine;

import org.cocos2d.layers.CCLayer;

public class DCGraphicEngine {
	private static DCGraphicEngine sharedInstance;
	protected CCLayer mLayer = new CCLayer();

	public static DCGraphicEngine sharedManager() {
		if (sharedInstance == null) {
			sharedInstance = new DCGraphicEngine();
		}
		return sharedInstance;
	}

	public CCLayer layer() {
		return mLayer;
	}
}
