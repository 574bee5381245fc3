// Stand-in for the game framework's screen units (a game engine, not rebuilt): the stage is the
// display, and the art is made for a 320x480 screen.
package com.dreamcortex.dcgt.gamesystem;

import android.util.DisplayMetrics;

import com.dreamcortex.dcgt.GameSetting;

import org.cocos2d.types.CGSize;

public class GameUnit {
	public static CGSize getStageSize() {
		DisplayMetrics tMetrics = GameSetting.getContext().getResources().getDisplayMetrics();
		return CGSize.make(tMetrics.widthPixels, tMetrics.heightPixels);
	}

	public static CGSize getImageScale() {
		CGSize tStage = getStageSize();
		return CGSize.make(tStage.width / 320.0f, tStage.height / 480.0f);
	}
}
