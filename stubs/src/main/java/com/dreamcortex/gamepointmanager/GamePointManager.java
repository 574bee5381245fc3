// Stand-in for the game framework's coin purse (a game engine, not rebuilt): the player's coins,
// kept in memory.
package com.dreamcortex.gamepointmanager;

public class GamePointManager {
	private static GamePointManager sharedInstance;
	protected int mGamePoint;

	public static GamePointManager sharedManager() {
		if (sharedInstance == null) {
			sharedInstance = new GamePointManager();
		}
		return sharedInstance;
	}

	public void addGamePoint(int point) {
		mGamePoint += point;
	}

	public int gamePoint() {
		return mGamePoint;
	}

	/** The coin's name for that many coins. */
	public String nameByPoint(int point) {
		return point == 1 ? "Pixel Coin" : "Pixel Coins";
	}
}
