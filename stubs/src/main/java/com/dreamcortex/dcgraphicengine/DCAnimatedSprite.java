// Stand-in for the game framework's animated sprite (a game engine, not rebuilt): it keeps the
// names of its frame and animation files and of the animation it runs; nothing is drawn.
package com.dreamcortex.dcgraphicengine;

import org.cocos2d.nodes.CCNode;

public class DCAnimatedSprite extends CCNode {
	public String framesPlist;
	public String animationPlist;
	public String runningAnimation;

	public DCAnimatedSprite(String framesPlist, String animationPlist) {
		this.framesPlist = framesPlist;
		this.animationPlist = animationPlist;
	}

	public void playAnimation(String name, int startFrame, float framesPerSecond) {
		runningAnimation = name;
	}

	/** No delegate is ever registered with the stand-in, so there is none to remove. */
	public void removeAllDelegates() {
	}
}
