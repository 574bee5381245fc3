// Stand-in for cocos2d for Android (a renderer, not rebuilt): a node of the scene tree. It keeps
// its children in z order and its geometry; nothing is drawn and no action runs.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCNode {
	protected ArrayList<CCNode> children = new ArrayList<CCNode>();
	protected CCNode parent;
	protected int zOrder;
	protected int tag;
	protected CGPoint position = CGPoint.make(0.0f, 0.0f);
	protected CGPoint anchorPoint = CGPoint.make(0.0f, 0.0f);
	protected CGSize contentSize = CGSize.zero();
	protected float scaleX = 1.0f;
	protected float scaleY = 1.0f;
	protected boolean visible = true;
	protected int opacity = 255;
	protected ccColor3B color = ccColor3B.ccWHITE;

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	/** Children of equal z keep the order they were added in. */
	public void addChild(CCNode child, int z) {
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z) {
			i++;
		}
		child.zOrder = z;
		child.parent = this;
		children.add(i, child);
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
		}
		if (cleanup) {
			stopAllActions();
		}
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public int getZOrder() {
		return zOrder;
	}

	/**
	 * Empty in this stub, so removeFromParentAndCleanup(true) stops nothing; in cocos2d this stops
	 * every action the node is running.
	 */
	public void stopAllActions() {
	}

	public void update(float deltaTime) {
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setPosition(float x, float y) {
		position = CGPoint.make(x, y);
	}

	public void setPosition(CGPoint point) {
		setPosition(point.x, point.y);
	}

	public CGPoint getPosition() {
		return position;
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.make(x, y);
	}

	public void setAnchorPoint(CGPoint point) {
		setAnchorPoint(point.x, point.y);
	}

	public void setContentSize(CGSize size) {
		contentSize = size;
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public float getScale() {
		return scaleX;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}

	public ccColor3B getColor() {
		return color;
	}

	/** A point of this node's own space (its box runs from 0,0 to its content size) on the stage. */
	public CGPoint convertToWorldSpace(float x, float y) {
		// Only position, anchor and scale are applied here; cocos2d converts through the node's
		// full transform, which also includes its rotation.
		CGPoint tPoint = CGPoint.make(position.x + scaleX * (x - anchorPoint.x * getContentSize().width),
				position.y + scaleY * (y - anchorPoint.y * getContentSize().height));
		return parent == null ? tPoint : parent.convertToWorldSpace(tPoint.x, tPoint.y);
	}
}
