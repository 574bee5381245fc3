/*
 * Customizes the language settings panel. Each available locale gets a blank button image carrying
 * a black label that names the language in that language. The buttons are moved into the
 * background sprite and stacked from its top, and music and language tab buttons are added along
 * the left screen edge. Touching the visible music tab hides this panel, and the touch then still
 * goes to the base handler.
 */
package com.dalmevia.MyCarSalon;

import android.view.MotionEvent;

import com.dreamcortex.cocos2DiPhoneToAndroid.CCLabel_iPhone;
import com.dreamcortex.dcgt.Localization;
import com.dreamcortex.dcgt.button.CCButton;
import com.dreamcortex.dcgt.setting.CCLanguageSettingView;
import com.dreamcortex.text.TextFormatManager;

import java.util.HashMap;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class FruitCCLanguageSettingView extends CCLanguageSettingView {
	
	protected CCButton languageSettingButton;
	protected String languageSettingButtonPath;
	protected CCButton mMusicTabButton;
	protected String mMusicTabButtonPath;

	@Override
	protected void onConfigureImagePaths() {
		settingBgPath = "Option_bg_Language.png";
		// The array gets one entry per available locale so its indices match buttonList. Every
		// entry is the same blank image, because the text label alone identifies the language.
		buttonListImagePath = new String[Localization.shareManager().getAvailableLocale().length];
		for(int i = 0; i < buttonListImagePath.length; i++){
			buttonListImagePath[i] = "empty.png";
		}
		closeButtonPath = "pixel_closebtn.png";
		buttonContainerImagePath = "Btn_Language.png";
		mMusicTabButtonPath = "Btn_TapMusic_off.png";
		languageSettingButtonPath = "Btn_TapLanguage_on.png";
		
		buttonFont = TextFormatManager.sharedManager().getTextFormat("mLanguageButtonLabel");
	}
	
	@Override
	public void setPosition(){
		settingBg.setPosition(posFromXIB(160.0f, 258.0f));
		closeButton.setPosition(posFromXIB(302.0f, 18.0f));
		
		for(int i = 0; i < Localization.shareManager().getAvailableLocale().length; i++){
			buttonList[i].childSprite.setAnchorPoint(0.5f, 0.5f);
			// Passing false detaches the button without cleaning up its actions. Adding it to
			// settingBg makes the positions below relative to the background.
			buttonList[i].removeFromParentAndCleanup(false);
			settingBg.addChild(buttonList[i]);
			buttonList[i].setScale(settingBg.getScale() * 0.5f);
			// The gap spreads leftover height evenly. With background height 400, 4 buttons and
			// button height 60, gap = (400 − 240)/4 = 40, giving y = 385, 285, 185, 85.
			float gap = (settingBg.getContentSize().height - (buttonList.length * buttonList[i].getContentSize().height))/ buttonList.length;
			buttonList[i].setPosition(settingBg.getContentSize().width / 2.0f, - 15.0f + settingBg.getContentSize().height
					- (buttonList[i].getContentSize().height + gap)* i);
		}		
		// A left-middle anchor at XIB x 0 puts each tab's left edge on the screen edge.
		mMusicTabButton.setAnchorPoint(CGPoint.make(0.0f, 0.5f));
		languageSettingButton.setAnchorPoint(CGPoint.make(0.0f, 0.5f));
		
		mMusicTabButton.setPosition(posFromXIB(0.0f, 90.0f));
		languageSettingButton.setPosition(posFromXIB(0.0f, 150.0f));
	}
	
	@Override
	public void showView() {
		if(this != null){
			// The parent's buttons are disabled while this panel is shown.
			if(this.buttonParent != null){
				this.buttonParent.setButtonEnable(false);
			}
			stopAllActions();
			CCAppear();
			
		}		
	}

	@Override
	public void hideView() {
		if(this != null){
			stopAllActions();
			CCDisappear();
		}		
	}
	
	@Override
	public void setupButtons(){
		super.setupButtons();
		if(mMusicTabButtonPath != null){
			mMusicTabButton = new CCButton(mMusicTabButtonPath);
			mMusicTabButton.setAnchorPoint(0.5f, 0.5f);
			willScaleToScreenSize(mMusicTabButton, false);
			// Both tabs start at a provisional spot; setPosition later moves them to x 0 at
			// heights 90 and 150.
			mMusicTabButton.setPosition(posFromXIB(240.0f, screenCenter().y));
			addChild(mMusicTabButton, 2);
		}
		if(languageSettingButtonPath != null){
			languageSettingButton = new CCButton(languageSettingButtonPath);
			languageSettingButton.setAnchorPoint(0.5f, 0.5f);
			willScaleToScreenSize(languageSettingButton, false);
			languageSettingButton.setPosition(posFromXIB(240.0f, screenCenter().y));
			addChild(languageSettingButton, 2);
			
		}
		
	}
	
		
	public boolean ccTouchesBegan(MotionEvent event){
		// Only a visible music tab hides the panel. The base handler's result is returned either
		// way.
		if(mMusicTabButton != null && mMusicTabButton.containsTouch(event) && mMusicTabButton.getVisible()){
			hideView();
		}
		return super.ccTouchesBegan(event);
	}
	
	@Override
	public void setupInfoLabels(){
		super.setupInfoLabels();
		if(buttonFont != null){
			for(int i = 0; i < buttonList.length; i++){
				// Keys are locale codes as held in buttonMap for each button. A code absent from
				// this map yields null as the label text.
				HashMap<String,String> descMap = new HashMap<String, String>();	
				descMap.put("en", "English");
				descMap.put("ja", "日本語");
				descMap.put("fr", "Français");
				descMap.put("zh", "繁體中文");
				descMap.put("zh_CN", "简体中文");
				descMap.put("de", "Deutsch");
				descMap.put("ko", "한국어");
				descMap.put("pt", "Português");
				descMap.put("es", "Español");
				descMap.put("it", "Italiano");
				descMap.put("pt_BR", "Português(Brazil)");
				
				buttonList[i].setLabel(CCLabel_iPhone.makeLabel(descMap.get(buttonMap.get(buttonList[i])), buttonFont), CGPoint.make(buttonList[i].getContentSize().width / 2.0f, 0.0f));
				// Labels are forced to black regardless of the font's own colour.
				buttonList[i].childLabel.setColor(ccColor3B.ccBLACK);				
			}
		}
	}

}
