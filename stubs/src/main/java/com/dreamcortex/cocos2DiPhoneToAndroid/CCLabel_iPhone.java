// Stand-in for the game framework's label (a game engine, not rebuilt): a cocos2d label made from
// a text format or from a font and a size. A null text makes an empty label.
package com.dreamcortex.cocos2DiPhoneToAndroid;

import com.dreamcortex.text.TextFormat;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGSize;

public class CCLabel_iPhone extends CCLabel {
	protected CCLabel_iPhone(String string, CGSize dimensions, TextAlignment alignment, String fontName, float fontSize) {
		super(string, dimensions, alignment, fontName, fontSize);
	}

	public static CCLabel_iPhone makeLabel(String string, TextFormat format) {
		return makeLabel(string, CGSize.zero(), TextAlignment.CENTER, format.font, format.size);
	}

	public static CCLabel_iPhone makeLabel(String string, CGSize dimensions, TextAlignment alignment, String fontName, float fontSize) {
		return new CCLabel_iPhone(string, dimensions, alignment, fontName, fontSize);
	}
}
