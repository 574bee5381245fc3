/*
 * Holds one fixed value, a 0.3 music volume, read through a static getter rather than stored in
 * any profile.
 */
package com.dalmevia.MyCarSalon;

import com.dreamcortex.dcgt.GameSetting;

/**
 * This game's settings: the volume of the title music on both main menus.
 */
public class FruitGameSetting extends GameSetting {
	
	public static float getBGMVolume() {
		return 0.3f;
	}
}
