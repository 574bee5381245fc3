// Stand-in for the game framework's cocos2d main menu (a game engine, not rebuilt): its buttons
// and their labels, made from the image paths the screen gives.
package com.dreamcortex.dcgt.menu;

import com.dreamcortex.cocos2DiPhoneToAndroid.CCLabel_iPhone;
import com.dreamcortex.dcgt.CCBaseView;
import com.dreamcortex.dcgt.RootActivity;
import com.dreamcortex.dcgt.button.CCButton;
import com.dreamcortex.text.TextFormatManager;

public class CCMenuView extends CCBaseView {
	protected String mTitleScreenPath;
	protected String mTitleStartBtnPath;
	protected String mMenuBackgroundPath;
	protected String mPlayBtnPath;
	protected String mInAppPurchaseBtnPath;
	protected String mGamePointsPath;
	protected String mProfileBtnPath;
	protected String mSettingBtnPath;
	protected String mHelpViewBtnPath;
	protected String mMoreAppsBtnPath;
	protected boolean willPopChildrenOnAppear;

	public CCButton mPlayBtn;
	public CCButton mInAppPurchaseBtn;
	public CCButton mGamePoints;
	public CCButton mProfileBtn;
	public CCButton mSettingBtn;
	public CCButton mMoreAppsBtn;
	public CCButton mHelpViewBtn;
	public CCLabel_iPhone mPlayBtnLabel;
	public CCLabel_iPhone mInAppPurchaseBtnLabel;
	public CCLabel_iPhone mGamePointsLabel;
	public CCLabel_iPhone mProfileBtnLabel;

	public String curProfile;
	public String curPoints;
	public RootActivity rootViewController;

	@Override
	protected void setupButtons() {
		mPlayBtn = addButton(mPlayBtnPath, 10);
		mPlayBtnLabel = addLabel(mPlayBtn, "Play");
		mInAppPurchaseBtn = addButton(mInAppPurchaseBtnPath, 10);
		mInAppPurchaseBtnLabel = addLabel(mInAppPurchaseBtn, "Coins");
		mGamePoints = addButton(mGamePointsPath, 10);
		mGamePointsLabel = addLabel(mGamePoints, null);
		mProfileBtn = addButton(mProfileBtnPath, 10);
		mProfileBtnLabel = addLabel(mProfileBtn, null);
		mSettingBtn = addButton(mSettingBtnPath, 10);
		mMoreAppsBtn = addButton(mMoreAppsBtnPath, 10);
		mHelpViewBtn = addButton(mHelpViewBtnPath, 10);
	}

	protected CCLabel_iPhone addLabel(CCButton button, String text) {
		CCLabel_iPhone tLabel = CCLabel_iPhone.makeLabel(text, TextFormatManager.sharedManager().getTextFormat("mMenuButtonLabel"));
		button.setLabel(tLabel, centerOf(button));
		return tLabel;
	}

	public void setRootViewController(RootActivity rootView, boolean withTitle) {
		rootViewController = rootView;
	}

	public void onAppear() {
		CCAppear();
	}

	protected void playMusic() {
	}

	public void updateProfileName() {
	}
}
