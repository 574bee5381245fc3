package com.dalmevia.MyCarSalon;

import com.dreamcortex.dcgt.GameSetting;

/**
 * This game's settings. The title music plays at the same volume as on the Android menu.
 */
public class FruitGameSetting extends GameSetting {
	
	public static float getBGMVolume() {
		return 0.3f;
	}
}
