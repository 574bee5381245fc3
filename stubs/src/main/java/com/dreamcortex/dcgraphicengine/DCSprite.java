// Stand-in for the game framework's sprite (a game engine, not rebuilt): it keeps its image's name
// and takes its content size from the image in assets; nothing is drawn.
package com.dreamcortex.dcgraphicengine;

import android.graphics.BitmapFactory;

import com.dreamcortex.dcgt.GameSetting;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class DCSprite extends CCNode {
	protected String mFilename;

	public DCSprite(String filename) {
		setAnchorPoint(0.5f, 0.5f);
		setTextureWithFilename(filename);
	}

	public void setTextureWithFilename(String filename) {
		BitmapFactory.Options tOptions = new BitmapFactory.Options();
		tOptions.inJustDecodeBounds = true;
		try (InputStream tStream = GameSetting.getContext().getAssets().open(GameSetting.getAssetPath("image", filename))) {
			BitmapFactory.decodeStream(tStream, null, tOptions);
		} catch (IOException e) {
			throw new IllegalArgumentException("No image " + filename, e);
		}
		mFilename = filename;
		setContentSize(CGSize.make(tOptions.outWidth, tOptions.outHeight));
	}

	public String getFilename() {
		return mFilename;
	}
}
