/*
 * Configures the coin purchase screen: five package buttons, background, fonts, sounds, and a
 * title banner sprite that replaces the base title label. The banner is built in setupButtons and
 * then read without null checks in setupInfoLabels and setupPositions, so it has to exist before
 * either runs. setupPositions stacks the packages in a column, shrinks labels that overflow, and
 * hides the earn button when the Amazon store is enabled. Every frame, update asks the stage to
 * refresh its point display.
 */
package com.dalmevia.MyCarSalon;

import android.util.Log;

import com.dreamcortex.cocos2DiPhoneToAndroid.CCLabel_iPhone;
import com.dreamcortex.dcgraphicengine.DCSprite;
import com.dreamcortex.dcgt.button.CCButton;
import com.dreamcortex.dcgt.inapp.CCInAppPurchase;
import com.dreamcortex.dcgt.inapp.InAppPurchaseManager;
import com.dreamcortex.text.TextFormat;
import com.dreamcortex.text.TextFormatManager;

public class FruitCCInAppPurchase extends CCInAppPurchase {
	
	protected String mInAppTitleBgPath;
	protected TextFormat mInAppTitleLabelFont;	
	protected CCLabel_iPhone mInAppTitleLabel;
	protected DCSprite mInAppTitleBg;

	@Override
	public void onConfigureImagePaths() {
		super.onConfigureImagePaths();
		
		packageCount = 5;
		bgPath = "pixel_bggeneral.png";
		buttonBackPath = "pixel_closebtn.png";
		ppStatusPath = "pixel_coinslabel2.png";

		// Keys run from 1 to packageCount. For example, key 3 maps to "pointbag_03.png", so the
		// two-digit form only holds while the count stays below 10.
		for(int i = 1; i <= packageCount; i++){
			packageButtonsPath.put(new Integer(i), "pointbag_0" + i + ".png");
		}
		
		earnPPPath = "free_tapjoy_pixel.png";
		earnPPIconPath = null;
		mInAppTitleBgPath = "title_pixel.png";
		
		_buttonLabelFont = TextFormatManager.sharedManager().getTextFormat("_buttonLabelFont");
		_earnPPLabelFont = TextFormatManager.sharedManager().getTextFormat("_earnPPLabelFont");
		_ppLabelFont = TextFormatManager.sharedManager().getTextFormat("_ppLabelFont");				
		mInAppTitleLabelFont = TextFormatManager.sharedManager().getTextFormat("mInAppTitleLabelFont");
	}

	@Override
	public void onConfigureSoundPaths() {
		cancelSoundPath = "cancel.ogg";
		clickSoundPath = "confirm.ogg";
	}

	@Override
	protected void setupButtons(){
		super.setupButtons();
		// The banner is created only when a path is set. Later steps dereference mInAppTitleBg, so
		// clearing this path makes them fail.
		if(mInAppTitleBgPath != null){
			mInAppTitleBg = new DCSprite(mInAppTitleBgPath);
			mInAppTitleBg.setAnchorPoint(0.5f, 0.5f);
			willScaleToScreenSize(mInAppTitleBg, false);
			// This position is provisional; setupPositions moves the banner to XIB (160, 23).
			mInAppTitleBg.setPosition(posFromXIB(screenCenter().x, screenCenter().y));	
			addChild(mInAppTitleBg, 2);			
		}
		
		if(_buttonBack != null){
			_buttonBack.setClickSoundEffect("dragCancel.ogg");
		}
	}
	
	@Override
	protected void setupInfoLabels(){
		super.setupInfoLabels();
		mInAppTitleLabel = CCLabel_iPhone.makeLabel("Get Pixel Coins", mInAppTitleLabelFont);
		mInAppTitleLabel.setAnchorPoint(0.5f, 0.5f);
		// The label becomes a child of the banner, so half the banner's size centres it in the
		// banner's local coordinates.
		mInAppTitleLabel.setPosition(mInAppTitleBg.getContentSize().width / 2, mInAppTitleBg.getContentSize().height / 2);
		// The label shrinks only when it is wider than 90% of the banner, and then to 80%. With a
		// 200-wide banner, a 190-wide label exceeds 180 and is scaled by 160/190 ≈ 0.84.
		if(mInAppTitleLabel.getContentSize().width > mInAppTitleBg.getContentSize().width * 0.9){
			mInAppTitleLabel.setScale((float)(mInAppTitleBg.getContentSize().width * 0.8) / mInAppTitleLabel.getContentSize().width);
		}
		mInAppTitleBg.addChild(mInAppTitleLabel, 1);
		// The base title stays built but hidden, because the banner label takes its place.
		_titleLabel.setVisible(false);		
		Log.i("title", "titleBG: " + mInAppTitleBg.getContentSize().width + ", title lbl :" + mInAppTitleLabel.getContentSize().width);
		_earnPPLabel.setString("EARN_COINS");
		// The back label is removed, leaving only the close image on the back button.
		_backLabel.removeFromParentAndCleanup(true);
		
	}
	
	@Override
	public void setupPositions() {
		_bg.setOpacity(200);
		_bg.setPosition(screenCenter());
		mInAppTitleBg.setPosition(posFromXIB(160.0f, 23.0f));
		_buttonBack.setPosition(posFromXIB(302.0f, 18.0f));
						
		for(int i = 1; i <= packageCount; i++){
			CCButton tPackageButton = packageButtons.get(new Integer(i));
			if(tPackageButton != null){
				// Rows are 62 XIB units apart, so package 1 sits at y 84 and package 5 at 84 +
				// 4×62 = 332.
				tPackageButton.setPosition(posFromXIB(160.0f, 84.0f + (i - 1)*62.0f));
			}
		}
		
		_ppLabel.setAnchorPoint(0.3f, 0.5f);
		
		// With Amazon enabled, the coin status is centred and the earn button hidden; otherwise
		// status and earn button share the row at x 79 and 241.
		if(InAppPurchaseManager.sharedManager().isAmazonEnabled()){
			_ppStatus.setPosition(posFromXIB(160.0f, 405.0f));
			_buttonEarnPP.setVisible(false);
		}
		else{
			_ppStatus.setPosition(posFromXIB(79.0f, 405.0f));
			_buttonEarnPP.setPosition(posFromXIB(241.0f, 405.0f));
			_earnPPLabel.setAnchorPoint(0.3f, 0.5f);
		}
		for(int i = 1; i <= packageCount; i++){
			CCButton tPackageButton = packageButtons.get(new Integer(i));
			// The first child of each package button is taken to be its label. A label wider than
			// 90% of the button is scaled to exactly 90%; with a 250-wide button, a 240-wide label
			// gets 225/240 = 0.9375.
			if(tPackageButton != null && tPackageButton.getChildren().get(0) != null){
				CCLabel_iPhone tLabel = (CCLabel_iPhone) tPackageButton.getChildren().get(0);
				if(tLabel != null){
					if(tLabel.getContentSize().width > tPackageButton.getContentSize().width * 0.9){
						tLabel.setScale((float)(tPackageButton.getContentSize().width * 0.9) / tLabel.getContentSize().width);
					}
				}
			}
		}
	}
	
	public void update(float deltaTime){
		super.update(deltaTime);
		// The cast assumes the screen is hosted by a FruitPrettyStage.
		if(stage != null){
			((FruitPrettyStage)stage).setGamePt();			
		}
	}

}
