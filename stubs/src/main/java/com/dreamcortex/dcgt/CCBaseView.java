// Stand-in for the game framework's base of its cocos2d screens (a game engine, not rebuilt). On
// construction it calls the screen's hooks in order; showing and hiding only switch visibility,
// since nothing is animated or drawn.
package com.dreamcortex.dcgt;

import com.dreamcortex.dcgt.button.CCButton;
import com.dreamcortex.dcgt.gamesystem.GameUnit;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCBaseView extends CCLayer {
	public CGSize STAGESIZE;
	public CCBaseView buttonParent;

	public CCBaseView() {
		STAGESIZE = GameUnit.getStageSize();
		onConfigureImagePaths();
		onConfigureSoundPaths();
		setupButtons();
		setupInfoLabels();
		setupPositions();
	}

	protected void onConfigureImagePaths() {
	}

	protected void onConfigureSoundPaths() {
	}

	protected void setupButtons() {
	}

	protected void setupInfoLabels() {
	}

	public void setupPositions() {
	}

	/** A point of the 320x480 layout, y down, on the stage, y up. */
	public CGPoint posFromXIB(float x, float y) {
		CGSize tScale = GameUnit.getImageScale();
		return CGPoint.make(x * tScale.width, STAGESIZE.height - y * tScale.height);
	}

	/** The middle of a node's own box, where its label or icon goes. */
	protected CGPoint centerOf(CCNode node) {
		return CGPoint.make(node.getContentSize().width / 2.0f, node.getContentSize().height / 2.0f);
	}

	public CGPoint screenCenter() {
		return CGPoint.make(STAGESIZE.width / 2.0f, STAGESIZE.height / 2.0f);
	}

	public void willScaleToScreenSize(CCNode view, boolean willScale) {
		if (willScale) {
			view.setScaleX(STAGESIZE.width / view.getContentSize().width);
			view.setScaleY(STAGESIZE.height / view.getContentSize().height);
		}
	}

	/** A button of that image added at that z, or null where no image is given. */
	protected CCButton addButton(String path, int z) {
		if (path == null) {
			return null;
		}
		CCButton tButton = new CCButton(path);
		addChild(tButton, z);
		return tButton;
	}

	public void setButtonEnable(boolean enable) {
		for (CCNode tChild : getChildren()) {
			if (tChild instanceof CCButton) {
				((CCButton) tChild).enabled = enable;
			}
		}
	}

	public void showView() {
		CCAppear();
	}

	public void hideView() {
		CCDisappear();
	}

	public void CCAppear() {
		setVisible(true);
	}

	public void CCDisappear() {
		setVisible(false);
	}

	public void CCSlideAppear() {
		CCAppear();
	}

	public void CCSlideAppear(String side) {
		CCAppear();
	}

	public void CCSlideDisappear() {
		CCDisappear();
	}

	public void CCSlideDisappear(String side) {
		CCDisappear();
	}
}
