/*
 * Builds the game's title menu on top of CCMenuView. The constructor grants a one-time 20-point
 * bonus and records day-2, day-3 and day-4 return visits in a bonus dictionary kept in the system
 * profile. setupButtons adds the mall, car and animated-customer title images, then hands them to
 * updatePixelMallMenuImgs, which swaps them for versions matching the current level and locale.
 * setupPositions lays out the inherited buttons and replaces the play label. showView refreshes
 * the name and point labels, starts the title music and adds the menu to the graphics layer.
 */
package com.dalmevia.MyCarSalon;

import android.os.Handler;
import android.util.Log;

import com.dreamcortex.cocos2DiPhoneToAndroid.CCLabel_iPhone;
import com.dreamcortex.dcgraphicengine.DCAnimatedSprite;
import com.dreamcortex.dcgraphicengine.DCGraphicEngine;
import com.dreamcortex.dcgraphicengine.DCSprite;
import com.dreamcortex.dcgt.RootActivity;
import com.dreamcortex.dcgt.menu.CCMenuView;
import com.dreamcortex.dcgt.storage.dcprofile.DCProfile;
import com.dreamcortex.dcgt.storage.dcprofile.DCProfileManager;
import com.dreamcortex.dcgt.storage.dcprofile.DCSystemProfile;
import com.dreamcortex.gamepointmanager.GamePointManager;
import com.dreamcortex.iPhoneToAndroid.NSMutableDictionary;
import com.dreamcortex.iPhoneToAndroid.NSNumber;
import com.dreamcortex.prettytemplate.PrettyManager;
import com.dreamcortex.sound.SoundEngine;

import java.util.Calendar;
import java.util.Date;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class FruitCCMenuView extends CCMenuView {
	
	
	DCSprite iTitleMallImg;
	DCSprite iTitleCarImg;
	DCAnimatedSprite iTitleCusImg;
	
	DCSprite mPrivacyBtn;
	
	String mPrivacyBtnPath;
	
	String largeFontPath;
	String smallFontPath;
	
	/**
	 * Keys inside the CoinBonusData dictionary. The flags stored under them hold NSNumber 1.0 once
	 * set, and nothing in this class clears them, so each bonus or milestone is recorded once per
	 * system profile.
	 */
	private final String beginningFreeCoins = "beginningFreeCoins20";
	private final String firstLoginDateKey = "firstLoginDateKey";
	private final String day2FreeCoins = "Day2FreeCoins10";
	private final String day3FreeCoins = "Day3FreeCoins10";
	private final String day4FreeCoins = "Day4FreeCoins10";
	private final String coinBonusDataKey = "CoinBonusData";
	private final String day2PPAKey = "Day2PPAKey";
	private final String day3PPAKey = "Day3PPAKey";
	private final String day4PPAKey = "Day4PPAKey";
	
	private Handler mUIThreadHandler = new Handler();
	
	protected CCLabel_iPhone mPlayBtnLabel2;
	protected String mPlayBtnLabel2Path;	
	/**
	 * Reads the bonus dictionary from the system profile, or creates an empty one when none is
	 * stored. The new dictionary is written back only when one of the branches below sets a flag.
	 */
	public FruitCCMenuView() {
		super();
		
		DCSystemProfile SysProfile = DCProfileManager.sharedManager().getSystemProfile();
		NSMutableDictionary bonusDict = null;
		if(SysProfile!=null){
			bonusDict =(NSMutableDictionary) SysProfile.dict().getData(coinBonusDataKey);
			if(bonusDict==null){
				bonusDict = new NSMutableDictionary();
			}
		}
		
		// First run: store today's day number if no date is stored yet, credit 20 points and set
		// the flag so later constructions skip this block. Saving straight away persists the flag
		// together with the date.
		if(bonusDict.getData(beginningFreeCoins)==null){
			if(bonusDict.getData(firstLoginDateKey)==null){
				Calendar c = Calendar.getInstance();
				c.setTime(new Date());
				c.set(Calendar.HOUR_OF_DAY, 0);
				c.set(Calendar.MINUTE, 0);
				c.set(Calendar.SECOND, 0);
				c.set(Calendar.MILLISECOND, 0);
				// stored as a day count since the epoch
				bonusDict.setObject(Long.toString(c.getTimeInMillis()/86400000),firstLoginDateKey);
			}
			GamePointManager.sharedManager().addGamePoint(20);
			bonusDict.setObject(new NSNumber(1.0), beginningFreeCoins);
			SysProfile.dict().setObject(bonusDict, coinBonusDataKey);
			DCProfileManager.sharedManager().saveAllProfiles();
		}
		
		// current is today's day number, computed the same way as the stored first-login date, so
		// the difference counts calendar days. For example, a first login stored as 19000 and
		// today at 19002 gives 2. If no date is stored, firstLogin stays 0 and only the
		// more-than-three-days branch can match.
		long firstLogin=0;
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		long current = c.getTimeInMillis()/86400000;
		if(bonusDict.getData(firstLoginDateKey)!=null){
			firstLogin = Long.parseLong((String)bonusDict.getData(firstLoginDateKey));
		}
		System.out.println("firstLogin = "+Long.toString(firstLogin)+" current = "+Long.toString(current));
		// Each milestone flag is written only on the exact day it is reached. Returning one day
		// after first login sets day2PPAKey, but a player who first comes back three days later
		// gets only day4PPAKey.
		if(bonusDict.getData(day2PPAKey)==null){
			if((current-firstLogin)==1){
				bonusDict.setObject(new NSNumber(1.0), day2PPAKey);
				SysProfile.dict().setObject(bonusDict, coinBonusDataKey);
				DCProfileManager.sharedManager().saveAllProfiles();
			}
		}
		if(bonusDict.getData(day3PPAKey)==null){
			if((current-firstLogin)==2){
				bonusDict.setObject(new NSNumber(1.0), day3PPAKey);
				SysProfile.dict().setObject(bonusDict, coinBonusDataKey);
				DCProfileManager.sharedManager().saveAllProfiles();
			}
		}
		if(bonusDict.getData(day4PPAKey)==null){
			if((current-firstLogin)==3){
				bonusDict.setObject(new NSNumber(1.0), day4PPAKey);
				SysProfile.dict().setObject(bonusDict, coinBonusDataKey);
				DCProfileManager.sharedManager().saveAllProfiles();
			}
		}
		
		// Reported on every construction while the flag holds 1, not only on the day it was set.
		if(bonusDict.getData(day2PPAKey)!=null&&bonusDict.getNSNumber(day2PPAKey).intValue()==1){
			RootActivity.actionComplete("ppa_reach_day2");
		}
		
		if(bonusDict.getData(day3PPAKey)!=null&&bonusDict.getNSNumber(day3PPAKey).intValue()==1){
			RootActivity.actionComplete("ppa_reach_day3");
		}
		if(bonusDict.getData(day4PPAKey)!=null&&bonusDict.getNSNumber(day4PPAKey).intValue()==1){
			RootActivity.actionComplete("ppa_reach_day4");
		}
		
		// From the fourth day after first login on, after4day is rewritten and all profiles are
		// saved on each construction.
		if((current-firstLogin)>3){
			bonusDict.setObject(new NSNumber(1.0), "after4day");
			SysProfile.dict().setObject(bonusDict, coinBonusDataKey);
			DCProfileManager.sharedManager().saveAllProfiles();
		}
		
	}	

	
	/**
	 * Sets the file names the inherited menu uses, with empty.png for the title screen and the
	 * start button. setupButtons tests mPrivacyBtnPath before building the privacy sprite, and
	 * setupPositions tests mPlayBtnLabel2Path before building the second play label.
	 */
	@Override
	protected void onConfigureImagePaths() {
		super.onConfigureImagePaths();
		
		mTitleScreenPath = "empty.png";
		mTitleStartBtnPath = "empty.png";
		mMenuBackgroundPath = "ui_titlescreen_bg.png";
		mPlayBtnPath = "pixel_startgamebtn.png";
		mInAppPurchaseBtnPath = "pixel_buycoinsbtn.png";
		mGamePointsPath = "pixel_coinslabel.png";
		mProfileBtnPath = "pixel_profilebtn.png";
		mSettingBtnPath = "pixel_settingsbtn.png";
		mHelpViewBtnPath = "pixel_helpbtn.png";
		mMoreAppsBtnPath = "pixel_moreapps.png";
		smallFontPath = "arial16.fnt";
		largeFontPath = "arial16.fnt";
		mPlayBtnLabel2Path = "futuraWhite24.fnt";
		mPrivacyBtnPath = "pixel_moreapps.png";
		
		willPopChildrenOnAppear = false;
		
		
	}
	
	/**
	 * Calls super first, then shows featured apps through rootViewController each time a root
	 * controller is attached.
	 */
	@Override
	public void setRootViewController(RootActivity rootView, boolean withTitle) {
		super.setRootViewController(rootView, withTitle);
		rootViewController.showFeaturedApps();
	}
	
	
	
	/**
	 * Runs super first so the inherited buttons and labels exist before they are relabeled and
	 * tagged. Tags 6, 7 and 8 go to the more-apps button, the help button and the privacy sprite.
	 */
	@Override
	public void setupButtons() {
		super.setupButtons();

		if (mProfileBtnLabel != null){
			mProfileBtnLabel.setString("Create");
		}
		
		if (mPlayBtn != null){
			mPlayBtn.setClickSoundEffect("confirm.ogg");
		}
		
		mMoreAppsBtn.setTag(6);
		mHelpViewBtn.setTag(7);
		
		// Title images stack by z order: the mall at 100, the car at 101 and the customers at 102
		// on top. updatePixelMallMenuImgs replaces these first textures at the end of this method.
		iTitleMallImg = new DCSprite("pixel_menumall_lv0.png");
		iTitleMallImg.setAnchorPoint(0.5f, 0.5f);
		iTitleMallImg.setPosition(posFromXIB(160.0f, 240.0f));
		this.addChild(iTitleMallImg,100);
		
		iTitleCarImg = new DCSprite("pixel_menucar_lv1.png");
		iTitleCarImg.setAnchorPoint(0.5f,0.5f);
		iTitleCarImg.setPosition(posFromXIB(230.0f, 298.0f));
		this.addChild(iTitleCarImg,101);
		
		iTitleCusImg = new DCAnimatedSprite("customerslv1.plist", "customerslv1_anim.plist");
		iTitleCusImg.setAnchorPoint(0.5f, 0.5f);
		this.willScaleToScreenSize(iTitleCusImg, false);
		iTitleCusImg.setPosition(posFromXIB(160.0f, 240.0f));
		this.addChild(iTitleCusImg,102);
		iTitleCusImg.playAnimation("EFFECT DOWN",0, 8.0f);
		
		if (mPrivacyBtnPath != ""){
			mPrivacyBtn = new DCSprite(mPrivacyBtnPath);
			mPrivacyBtn.setTag(8);
			mPrivacyBtn.setAnchorPoint(0.5f,0.5f);    
			mPrivacyBtn.setPosition(posFromXIB(160.0f, 240.0f));
			addChild(mPrivacyBtn);
		}
		
		if (mProfileBtn != null && mProfileBtnLabel != null){
			// Fixes the profile label width at 112 and its height at the button's height.
			mProfileBtnLabel.dimensions = CGSize.make(112, mProfileBtn.getContentSize().height);
		}
		
		this.updatePixelMallMenuImgs();
	}



	/**
	 * Chooses title art from the current level and the stored locale string. Locale checks run in
	 * order and the first hit wins: any value containing ja, ko or it gets a suffix, while pt_PT,
	 * zh_TW and zh_CN must match exactly. Other locales are logged and use unsuffixed files. For
	 * level 5 in Japanese, the mall becomes pixel_menumall_lv5_ja.png and the car
	 * pixel_menucar_lv3.png, since (5+1)/2 is 3.
	 */
	protected void updatePixelMallMenuImgs(){
		int curLevel = PrettyManager.sharedManager().getCurrentLevel();
		String localeString = "";
		DCSystemProfile SysProfile = DCProfileManager.sharedManager().getSystemProfile();
		if (((String)SysProfile.dict().getData("currentLocaleKey")).contains("ja"))
			localeString = "_ja";
		else if (((String)SysProfile.dict().getData("currentLocaleKey")).contains("ko"))
			localeString = "_ko";
		else if (((String)SysProfile.dict().getData("currentLocaleKey")).contains("it"))
			localeString = "_it";
		else if (((String)SysProfile.dict().getData("currentLocaleKey")).equals("pt_PT"))
			localeString = "_pt_PT";
		else if (((String)SysProfile.dict().getData("currentLocaleKey")).equals("zh_TW"))
			localeString = "_zh_TW";	
		else if (((String)SysProfile.dict().getData("currentLocaleKey")).equals("zh_CN"))
			localeString = "_zh_CN";		
		else
			Log.i("title", ((String)SysProfile.dict().getData("currentLocaleKey")));		
		
		if(iTitleMallImg != null)
		{
			iTitleMallImg.setTextureWithFilename(String.format("pixel_menumall_lv%d%s.png", curLevel, localeString));
			Log.i("title", String.format("pixel_menumall_lv%d%s.png", curLevel, localeString));
		}
		if(iTitleCarImg != null)
			iTitleCarImg.setTextureWithFilename(String.format("pixel_menucar_lv%d.png", (curLevel+1)/2));
		if (iTitleCusImg != null)
		{
			// Unlike the two static sprites, the customer sprite is rebuilt. Its delegates and
			// actions are cleared and it is removed from this node before the replacement is
			// created.
			iTitleCusImg.removeAllDelegates();
			iTitleCusImg.stopAllActions();
			iTitleCusImg.removeFromParentAndCleanup(true);
			// Levels 0 to 2 use customer set 1, 3 to 4 set 2, 5 to 6 set 3, 7 to 8 set 4, 9 set 5,
			// and 10 or any other value set 6.
			switch(curLevel)
			{
			case 0:
				iTitleCusImg = new DCAnimatedSprite("customerslv1.plist", "customerslv1_anim.plist");
				break;
			case 1:
				iTitleCusImg = new DCAnimatedSprite("customerslv1.plist", "customerslv1_anim.plist");
				break;
			case 2:
				iTitleCusImg = new DCAnimatedSprite("customerslv1.plist", "customerslv1_anim.plist");
				break;
			case 3:
				iTitleCusImg = new DCAnimatedSprite("customerslv2.plist", "customerslv2_anim.plist");
				break;
			case 4:
				iTitleCusImg = new DCAnimatedSprite("customerslv2.plist", "customerslv2_anim.plist");
				break;
			case 5:
				iTitleCusImg = new DCAnimatedSprite("customerslv3.plist", "customerslv3_anim.plist");
				break;
			case 6:
				iTitleCusImg = new DCAnimatedSprite("customerslv3.plist", "customerslv3_anim.plist");
				break;
			case 7:
				iTitleCusImg = new DCAnimatedSprite("customerslv4.plist", "customerslv4_anim.plist");
				break;
			case 8:
				iTitleCusImg = new DCAnimatedSprite("customerslv4.plist", "customerslv4_anim.plist");
				break;
			case 9:
				iTitleCusImg = new DCAnimatedSprite("customerslv5.plist", "customerslv5_anim.plist");
				break;
			case 10:
				iTitleCusImg = new DCAnimatedSprite("customerslv6.plist", "customerslv6_anim.plist");
				break;
			default:
				iTitleCusImg = new DCAnimatedSprite("customerslv6.plist", "customerslv6_anim.plist");
				break;
			}
			// The replacement gets the same anchor, position, z order 102 and animation as the
			// sprite built in setupButtons.
			iTitleCusImg.setAnchorPoint(0.5f, 0.5f);
			this.willScaleToScreenSize(iTitleCusImg, false);
			iTitleCusImg.setPosition(posFromXIB(160.0f, 240.0f));
			this.addChild(iTitleCusImg,102);
			iTitleCusImg.playAnimation("EFFECT DOWN",0, 8.0f);
		}
	}
	
	
	/**
	 * Expects the buttons built by setupButtons. The profile label's x is half the width
	 * difference between the profile and purchase buttons; with widths 120 and 80 it sits at 20.
	 */
	@Override
	public void setupPositions(){
		mPlayBtn.setPosition(posFromXIB(252.0f, 354.0f));
		mInAppPurchaseBtn.setPosition(posFromXIB(144.0f,368.0f));
		mGamePoints.setPosition(posFromXIB(55.0f,368.0f));
		mProfileBtn.setPosition(posFromXIB(89.0f, 405.0f));
		mSettingBtn.setPosition(posFromXIB(207.0f, 405.0f));
		mMoreAppsBtn.setPosition(posFromXIB(253.0f, 405.0f));
		mHelpViewBtn.setPosition(posFromXIB(299.0f,405.0f));
		mProfileBtnLabel.setPosition((mProfileBtn.getContentSize().width-mInAppPurchaseBtn.getContentSize().width)/2.0f, mProfileBtn.getContentSize().height/2.0f);
		// Removes the inherited purchase and play labels; the play text is redrawn below as a
		// separate label.
		mInAppPurchaseBtnLabel.removeFromParentAndCleanup(true);
		mPlayBtnLabel.removeFromParentAndCleanup(true);
		mGamePointsLabel.setAnchorPoint(0.3f, 0.5f);
		if (mPlayBtnLabel2Path != null){
			mPlayBtnLabel2 = CCLabel_iPhone.makeLabel("Play",CGSize.zero(),CCLabel.TextAlignment.CENTER,"Futura Medium.ttf",24);
			mPlayBtnLabel2.setAnchorPoint(0.5f, 0.5f);
			// Centers the label horizontally and 7 points above the button's vertical middle,
			// since (height + 14) / 2 equals height / 2 + 7.
			mPlayBtnLabel2.setPosition(mPlayBtn.getContentSize().width/2.0f, (mPlayBtn.getContentSize().height+14.0f)/2.0f);
			mPlayBtn.addChild(mPlayBtnLabel2,1);
			
		}
		if (mPrivacyBtn != null){
		}

	}	
	
	
	/**
	 * Loops the title track at the volume from FruitGameSetting.
	 */
	@Override
	protected void playMusic(){
		SoundEngine.sharedManager().playMusicTrack("8BitMall_Title_v1.mp3");
		SoundEngine.sharedManager().setVolumeMusicTrack(FruitGameSetting.getBGMVolume());
		SoundEngine.sharedManager().setMusicTrackLoop(true);
		
	}
	
	/**
	 * Shows the current profile name, or Create when there is none, and the game point total as
	 * text. Labels that are null are skipped.
	 */
	@Override
	public void updateProfileName(){
		DCProfile profile = DCProfileManager.sharedManager().getCurrentProfile();
		if (profile != null){
			curProfile = profile.name;
		} else {
			curProfile = "Create";
		}
		if (mProfileBtnLabel != null){
			mProfileBtnLabel.setString(curProfile);
		}
		
		curPoints = "" + GamePointManager.sharedManager().gamePoint();
		
		if (mGamePointsLabel != null){
			mGamePointsLabel.setString(curPoints);
		}
	}

	/**
	 * Refreshes the labels and starts the music before adding this menu to the shared graphics
	 * layer at z order 1024.
	 */
	@Override
	public void showView() {
		this.onAppear();
		this.updateProfileName();
		this.playMusic();
		DCGraphicEngine.sharedManager().layer().addChild(this, 1024);
	}
	
	/**
	 * Scales only when willScale is true, stretching each axis separately so the node's content
	 * fills STAGESIZE. For example, content 240 wide on a 480-wide stage gets scaleX 2. Callers
	 * here pass false, so the customer sprite keeps its size.
	 */
	public void willScaleToScreenSize(CCNode view, boolean willScale)
	{
		if (willScale)
		{
			view.setScaleX(STAGESIZE.width/view.getContentSize().width);
			view.setScaleY(STAGESIZE.height/view.getContentSize().height);
		}		
	}
	
}
