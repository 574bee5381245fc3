// Stand-in for the game framework's image button (a game engine, not rebuilt): its image sprite
// gives its size, its label is its child, and a touch is tested against its box on the stage.
package com.dreamcortex.dcgt.button;

import android.view.MotionEvent;

import com.dreamcortex.cocos2DiPhoneToAndroid.CCLabel_iPhone;
import com.dreamcortex.dcgraphicengine.DCSprite;
import com.dreamcortex.dcgt.gamesystem.GameUnit;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCButton extends CCNode {
	public DCSprite childSprite;
	public CCLabel_iPhone childLabel;
	public String clickSoundEffect;
	public boolean enabled = true;

	public CCButton(String filename) {
		childSprite = new DCSprite(filename);
		setAnchorPoint(0.5f, 0.5f);
	}

	@Override
	public CGSize getContentSize() {
		return childSprite.getContentSize();
	}

	public void setClickSoundEffect(String soundEffect) {
		clickSoundEffect = soundEffect;
	}

	public void setLabel(CCLabel_iPhone label, CGPoint point) {
		if (childLabel != null) {
			childLabel.removeFromParentAndCleanup(true);
		}
		childLabel = label;
		label.setPosition(point);
		addChild(label, 1);
	}

	/** The touch, in view coordinates (y down), turned to stage coordinates (y up). */
	public boolean containsTouch(MotionEvent event) {
		float tX = event.getX();
		float tY = GameUnit.getStageSize().height - event.getY();
		CGPoint tFrom = convertToWorldSpace(0.0f, 0.0f);
		CGPoint tTo = convertToWorldSpace(getContentSize().width, getContentSize().height);
		return tX >= Math.min(tFrom.x, tTo.x) && tX <= Math.max(tFrom.x, tTo.x)
				&& tY >= Math.min(tFrom.y, tTo.y) && tY <= Math.max(tFrom.y, tTo.y);
	}
}
