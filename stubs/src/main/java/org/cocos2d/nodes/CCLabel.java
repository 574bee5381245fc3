// Stand-in for cocos2d for Android (a renderer, not rebuilt): a text label. Its size is measured
// with the platform's text measuring; nothing is drawn.
package org.cocos2d.nodes;

import android.graphics.Paint;

import org.cocos2d.types.CGSize;

public class CCLabel extends CCNode {
	public enum TextAlignment {
		LEFT, CENTER, RIGHT
	}

	public CGSize dimensions;
	protected String string;
	protected String fontName;
	protected float fontSize;
	protected TextAlignment alignment;

	protected CCLabel(String string, CGSize dimensions, TextAlignment alignment, String fontName, float fontSize) {
		this.dimensions = dimensions;
		this.alignment = alignment;
		this.fontName = fontName;
		this.fontSize = fontSize;
		setString(string);
	}

	public void setString(String string) {
		this.string = string == null ? "" : string;
	}

	public String getString() {
		return string;
	}

	/** The given dimensions, or the text's own size when none are given. */
	@Override
	public CGSize getContentSize() {
		if (dimensions != null && dimensions.width > 0 && dimensions.height > 0) {
			return dimensions;
		}
		Paint tPaint = new Paint();
		tPaint.setTextSize(fontSize);
		return CGSize.make(tPaint.measureText(string), fontSize);
	}
}
