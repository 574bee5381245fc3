/*
 * Rewrites the inherited coin label from the shared point manager's total on every call, so the
 * label never holds a stale count.
 */
package com.dalmevia.MyCarSalon;

import com.dreamcortex.gamepointmanager.GamePointManager;
import com.dreamcortex.prettytemplate.PrettyStage;

/**
 * This game's stage. Its coin label shows the player's current coins.
 */
public class FruitPrettyStage extends PrettyStage {
	
	public void setGamePt() {
		mGamePtLabel.setString("" + GamePointManager.sharedManager().gamePoint());
	}
}
