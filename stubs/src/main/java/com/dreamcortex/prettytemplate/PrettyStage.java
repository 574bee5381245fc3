// Stand-in for the game framework's game stage (a game engine, not rebuilt): a layer with the
// stage's coin label; the game played on it is the engine's.
package com.dreamcortex.prettytemplate;

import com.dreamcortex.cocos2DiPhoneToAndroid.CCLabel_iPhone;
import com.dreamcortex.text.TextFormatManager;

import org.cocos2d.layers.CCLayer;

public class PrettyStage extends CCLayer {
	public CCLabel_iPhone mGamePtLabel;

	public PrettyStage() {
		mGamePtLabel = CCLabel_iPhone.makeLabel(null, TextFormatManager.sharedManager().getTextFormat("mGamePtLabel"));
		addChild(mGamePtLabel, 10);
	}
}
