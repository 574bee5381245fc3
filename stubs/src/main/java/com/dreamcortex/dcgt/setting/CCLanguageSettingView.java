// Stand-in for the game framework's language setting screen (a game engine, not rebuilt): one
// button a locale on its background, and a close button. A touched locale button selects that
// locale; the close button hides the screen.
package com.dreamcortex.dcgt.setting;

import android.view.MotionEvent;

import com.dreamcortex.dcgraphicengine.DCSprite;
import com.dreamcortex.dcgt.CCBaseView;
import com.dreamcortex.dcgt.Localization;
import com.dreamcortex.dcgt.button.CCButton;
import com.dreamcortex.text.TextFormat;

import java.util.HashMap;

public class CCLanguageSettingView extends CCBaseView {
	protected String settingBgPath;
	protected String[] buttonListImagePath;
	protected String closeButtonPath;
	protected String buttonContainerImagePath;
	protected TextFormat buttonFont;
	public DCSprite settingBg;
	public CCButton closeButton;
	public CCButton[] buttonList;
	public HashMap<CCButton, String> buttonMap;

	@Override
	protected void setupButtons() {
		settingBg = new DCSprite(settingBgPath);
		addChild(settingBg, 1);
		closeButton = addButton(closeButtonPath, 2);
		String[] tLocales = Localization.shareManager().getAvailableLocale();
		buttonList = new CCButton[tLocales.length];
		buttonMap = new HashMap<CCButton, String>();
		for (int i = 0; i < tLocales.length; i++) {
			buttonList[i] = addButton(buttonContainerImagePath, 2);
			DCSprite tIcon = new DCSprite(buttonListImagePath[i]);
			tIcon.setPosition(centerOf(buttonList[i]));
			buttonList[i].addChild(tIcon);
			buttonMap.put(buttonList[i], tLocales[i]);
		}
	}

	@Override
	public void setupPositions() {
		setPosition();
	}

	public void setPosition() {
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		if (closeButton != null && closeButton.containsTouch(event)) {
			hideView();
			return true;
		}
		for (CCButton tButton : buttonList) {
			if (tButton.containsTouch(event)) {
				Localization.shareManager().setCurrentLocale(buttonMap.get(tButton));
				return true;
			}
		}
		return super.ccTouchesBegan(event);
	}
}
