/*
 * Drives the game's main menu screen: inflateView binds the menu buttons, applies the saved music
 * and sound preferences, picks title artwork for the current level, and grants first-run and daily
 * login coin bonuses recorded in the system profile. The settings, help and update popups are
 * inflated into this layout on demand and later removed by runnables posted to mUIThreadHandler,
 * which null their view fields so the next show inflates fresh. The name prompt is an AlertDialog
 * that creates a profile before the game starts. Starting or resuming a game asks the root
 * activity for the loading program state, and profile changes are saved through DCProfileManager
 * right after they are made.
 */
package com.dalmevia.MyCarSalon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dreamcortex.dcgt.GameSetting;
import com.dreamcortex.dcgt.Localization;
import com.dreamcortex.dcgt.PROGRAM_STATE;
import com.dreamcortex.dcgt.R;
import com.dreamcortex.dcgt.RootActivity;
import com.dreamcortex.dcgt.gamesystem.GameUnit;
import com.dreamcortex.dcgt.menu.MenuViewController;
import com.dreamcortex.dcgt.storage.DataManager;
import com.dreamcortex.dcgt.storage.dcprofile.DCProfile;
import com.dreamcortex.dcgt.storage.dcprofile.DCProfileManager;
import com.dreamcortex.dcgt.storage.dcprofile.DCSystemProfile;
import com.dreamcortex.gamepointmanager.GamePointManager;
import com.dreamcortex.iPhoneToAndroid.NSDictionary;
import com.dreamcortex.iPhoneToAndroid.NSMutableDictionary;
import com.dreamcortex.iPhoneToAndroid.NSNumber;
import com.dreamcortex.prettytemplate.PrettyManager;
import com.dreamcortex.sound.SoundEngine;
import com.tapjoy.TapjoyConnect;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

public class FruitMenuViewController extends MenuViewController {
	public static final boolean DEBUG_SKIP = false;
	/**
	 * DataManager key for the music preference; it is read in inflateView with a default of true
	 * and written whenever a settings toggle is pressed.
	 */
	public static final String BGM_ENABLE_KEY = "BGM_ENABLE_KEY";
	/**
	 * DataManager key for the sound-effect preference, handled the same way as BGM_ENABLE_KEY.
	 */
	public static final String SFX_ENABLE_KEY = "SFX_ENABLE_KEY";
	protected Button iSettingButton;
	protected Button iMoreAppsButton;
	protected Button iResumeButton;
	protected Button iNewGameButton;
	protected Button iProfileButton;
	protected Button iGetPetPointButton;
	protected Button iHelpButton;
	protected Button iAchievementsButton;
	private TextView iDebugAlert;
	private TextView iEnterNameTextField;
	
	/**
	 * Content view of the enter-name dialog; set by showEnterNameView and cleared by
	 * releaseEnterNameView.
	 */
	private ViewGroup iPopupView;
	/**
	 * Created in inflateView with no Looper argument, so it is bound to the thread that ran
	 * inflateView, and every deferred popup removal and dialog display in this class runs there.
	 */
	private Handler mUIThreadHandler;

	// Setting
	ViewGroup iSettingView;
	// Setting Popup
	private Button iSettingCloseButton;
	private Button iSettingMusicOnButton;
	private Button iSettingMusicOffButton;
	private Button iSettingSoundOnButton;
	private Button iSettingSoundOffButton;
	private Button iSettingCSButton;
	
	/**
	 * Current music and sound switches; they start from the saved preferences and are flipped by
	 * settingButtonOnClick, and updateSettingButton mirrors them onto the on/off buttons.
	 */
	protected boolean bBgmEnable;
	protected boolean bSfxEnable;
	
	// Help 
	ViewGroup iHelpView;
	private ImageView iHelpPage;
	private TextView iHelpDesc1;
	private TextView iHelpDesc2;
	private Button iHelpCloseButton;
	private Button iHelpLeftButton;
	private Button iHelpRightButton;
	/**
	 * Help page shown, kept between 1 and 9 by the arrow handlers and reset to 1 each time the
	 * help view opens.
	 */
	int curHelpPage;
	/**
	 * Set to true when the help view opens; it starts false in inflateView.
	 */
	protected boolean showingHelp;
	
	//Main Menu Title Image
	private ImageView iTitleMallImg;
	private ImageView iTitleCarImg;
	private ImageView iTitleCusImg;
	//level
	int curLevel;
	int curStage;
	
	// Popup update
	private ViewGroup iUpdatePopUpView;
	private Button iUpdatePopUpCloseBtn;
	/**
	 * Marker stored inside the "updatePopUpDict" entry of the system profile once the update popup
	 * has been shown.
	 */
	private final String updatePopUpKey = "v1.1.0_updatePopUpShown";
	
	//customer animation
	private AnimationDrawable titleCusAnimation;
	/**
	 * Starts titleCusAnimation from a posted runnable so it runs after the drawable has been set
	 * as the view background.
	 */
	class CustomerStarter implements Runnable {
		public void run() {
			titleCusAnimation.start();
		}
	}
	
	// Coin Bonus
	private final String beginningFreeCoins = "beginningFreeCoins20";
	private final String firstLoginDateKey = "firstLoginDateKey";
	private final String day2FreeCoins = "Day2FreeCoins10";
	private final String day3FreeCoins = "Day3FreeCoins10";
	private final String day4FreeCoins = "Day4FreeCoins10";
	private final String coinBonusDataKey = "CoinBonusData";
	private final String day2PPAKey = "Day2PPAKey";
	private final String day3PPAKey = "Day3PPAKey";
	private final String day4PPAKey = "Day4PPAKey";

	/**
	 * The three standard view constructors pass straight to MenuViewController; all setup happens
	 * in inflateView.
	 */
	public FruitMenuViewController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FruitMenuViewController(Context context) {
		super(context);
	}

	public FruitMenuViewController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);	
	}

	/**
	 * Runs the superclass inflation first so the shared labels exist, then wires this menu's
	 * buttons, starts the title music, sets up the title art and handles the login bonuses; the
	 * dialogs and animation start are posted to the handler and run after this method returns.
	 */
	@Override
	protected void inflateView() 
	{
		super.inflateView();
		mUIThreadHandler = new Handler();
		mGamePointLabel = (TextView) findViewById(R.id.ui_menu_pp_label);
		
		iSettingButton = (Button) findViewById( com.animocacollective.google.shoppingtower.R.id.ui_menu_setting_btn );
		// Each button forwards its click to a handler method defined below, which plays the click
		// or confirm sound itself.
		iSettingButton.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				settingOnClick();
			}
		});
		
		iHelpButton = (Button) findViewById( com.animocacollective.google.shoppingtower.R.id.ui_menu_help_btn );
		iHelpButton.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				HelpButtonOnClick();
			}
		});
		
		// Achievements button: hidden
		iAchievementsButton = (Button) findViewById(R.id.ui_menu_ach_btn);
		// Both the achievements and more-apps buttons get empty listeners and are hidden with
		// GONE, so they take no space in the layout.
		iAchievementsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		iAchievementsButton.setVisibility(View.GONE);
		
		// More games: hidden
		iMoreAppsButton = (Button) findViewById(R.id.ui_menu_moreapps_btn);
		iMoreAppsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		iMoreAppsButton.setVisibility(View.GONE);
		
		// Profiles button
		iProfileButton = (Button) findViewById(R.id.ui_menu_profile_btn);
		
		// Resume button
		iResumeButton = (Button) findViewById( R.id.ui_menu_resume_btn);
		iResumeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				resumeOnClick();
			}
		});
		
		// GetPetPoint button
		iGetPetPointButton = (Button) findViewById( R.id.ui_menu_buypp_btn);
		iGetPetPointButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buyPointOnClick();
			}
		});
		
		//read from saved settings
		bBgmEnable = DataManager.getBoolForKey( BGM_ENABLE_KEY, true );
		bSfxEnable = DataManager.getBoolForKey( SFX_ENABLE_KEY, true );
		SoundEngine.sharedManager().enableMusicTrack(bBgmEnable);
		SoundEngine.sharedManager().enableSound( bSfxEnable );

		// Corresponding Music
		SoundEngine.sharedManager().playMusicTrack("8BitMall_Title_v1.mp3");
		SoundEngine.sharedManager().setVolumeMusicTrack(FruitGameSetting.getBGMVolume());
		// The title track is set to loop and uses the volume from FruitGameSetting.
		SoundEngine.sharedManager().setMusicTrackLoop(true);
		showingHelp = false;

		DCSystemProfile SysProfile = DCProfileManager.sharedManager().getSystemProfile();
		// The bonus dictionary is copied out of the system profile, or started empty; every change
		// below writes it back under coinBonusDataKey and saves all profiles.
		NSMutableDictionary bonusDict = null; 
		if(SysProfile != null) {
			bonusDict = (NSMutableDictionary) SysProfile.dict().getData(coinBonusDataKey);
			if(bonusDict == null)
				bonusDict = new NSMutableDictionary();
		}
		// Level setting in main menu
		
		curLevel = PrettyManager.sharedManager().getCurrentLevel(); 
		iTitleMallImg = (ImageView) findViewById(com.animocacollective.google.shoppingtower.R.id.ui_menumall_img);
		// Drawable names are built from the level, so a mall image must exist for each level; for
		// example level 3 loads pixel_menumall_lv3.
		iTitleMallImg.setBackgroundDrawable(getContext().getResources().getDrawable(
				GameSetting.getDrawableByName(String.format("pixel_menumall_lv%d",curLevel))));
		
		iTitleCarImg = (ImageView) findViewById(com.animocacollective.google.shoppingtower.R.id.ui_menucar_img);
		// Car art changes every two levels: (curLevel+1)/2 gives 0 for level 0, 1 for levels 1 and
		// 2, and 2 for level 3.
		iTitleCarImg.setBackgroundDrawable(getContext().getResources().getDrawable(
				GameSetting.getDrawableByName(String.format("pixel_menucar_lv%d",(curLevel+1)/2))));
		
		iTitleCusImg = (ImageView) findViewById(com.animocacollective.google.shoppingtower.R.id.ui_menucustomers_img);
		// dummy animation
		if(iTitleCusImg.getBackground() == null) {
			switch(curLevel) {
				case 0:
					iTitleCusImg.setBackgroundResource(com.animocacollective.google.shoppingtower.R.drawable.lv1_animation);	
					break;
				case 1:
					iTitleCusImg.setBackgroundResource(com.animocacollective.google.shoppingtower.R.drawable.lv1_animation);	
					break;
				case 2:
					iTitleCusImg.setBackgroundResource(com.animocacollective.google.shoppingtower.R.drawable.lv1_animation);	
					break;
				case 3:
					iTitleCusImg.setBackgroundResource(com.animocacollective.google.shoppingtower.R.drawable.lv2_animation);	
					break;
				case 4:
					iTitleCusImg.setBackgroundResource(com.animocacollective.google.shoppingtower.R.drawable.lv2_animation);
					break;
				case 5:
					iTitleCusImg.setBackgroundResource(com.animocacollective.google.shoppingtower.R.drawable.lv3_animation);
					break;
				case 6:
					iTitleCusImg.setBackgroundResource(com.animocacollective.google.shoppingtower.R.drawable.lv3_animation);
					break;
				case 7:
					iTitleCusImg.setBackgroundResource(com.animocacollective.google.shoppingtower.R.drawable.lv4_animation);
					break;
				case 8:
					iTitleCusImg.setBackgroundResource(com.animocacollective.google.shoppingtower.R.drawable.lv4_animation);
					break;
				case 9:
					iTitleCusImg.setBackgroundResource(com.animocacollective.google.shoppingtower.R.drawable.lv5_animation);
					break;
				case 10:
					iTitleCusImg.setBackgroundResource(com.animocacollective.google.shoppingtower.R.drawable.lv6_animation);
					break;
				default:
					iTitleCusImg.setBackgroundResource(com.animocacollective.google.shoppingtower.R.drawable.lv6_animation);
					break;
			}
		}
		// The cast requires the background to be an AnimationDrawable, whether it came from the
		// layout or from the switch above.
		titleCusAnimation = (AnimationDrawable)iTitleCusImg.getBackground();
		// End Dummy Animation
		
		iDebugAlert = (TextView)findViewById(com.animocacollective.google.shoppingtower.R.id.ui_menu_debug_label);
		iDebugAlert.setVisibility(View.INVISIBLE);

		// First-run grant: without the beginningFreeCoins flag the player receives 20 points once,
		// and the first login day is recorded if it is missing.
		if(bonusDict.getData(beginningFreeCoins) == null)
		{
			if(bonusDict.getData(firstLoginDateKey) == null)
			{
				Calendar firstLogin = Calendar.getInstance();
				firstLogin.setTime(new Date());
				// Clearing the time fields moves the timestamp to local midnight, so dividing by
				// the 86,400,000 milliseconds in a day gives a whole day number that stays the
				// same all day.
				firstLogin.set( Calendar.HOUR_OF_DAY, 0 );
				firstLogin.set( Calendar.MINUTE, 0 );
				firstLogin.set( Calendar.SECOND, 0 );
				firstLogin.set( Calendar.MILLISECOND, 0 );
				// The day number is stored as a String, and the daily bonus code reads it back
				// with Long.parseLong, so both sides must keep this type.
				bonusDict.setObject(Long.toString(firstLogin.getTimeInMillis()/ (1000*60*60*24)), firstLoginDateKey);
			}
			GamePointManager.sharedManager().addGamePoint(20);
			bonusDict.setObject( new NSNumber(1.0), beginningFreeCoins );
			SysProfile.dict().setObject(bonusDict, coinBonusDataKey);
			DCProfileManager.sharedManager().saveAllProfiles();
		}
		
		//////////// Daily Login Bonus ////////////
		
		long firstLogin = 0, current;
		
		// Today's day number is computed the same way as the stored first login day, so their
		// difference counts calendar days since the first launch.
		Calendar today = Calendar.getInstance();
		today.setTime(new Date());
		today.set( Calendar.HOUR_OF_DAY, 0 );
		today.set( Calendar.MINUTE, 0 );
		today.set( Calendar.SECOND, 0 );
		today.set( Calendar.MILLISECOND, 0 );
		current = today.getTimeInMillis()/ (1000*60*60*24);
		
		// If no first login day was stored, firstLogin stays 0 and the difference is the full day
		// number, so only the over-three-days branch below applies.
		if(bonusDict.getData(firstLoginDateKey) != null)
			firstLogin =  Long.parseLong((String)bonusDict.getData(firstLoginDateKey));			
			
		// Debug output of both day numbers on standard output.
		System.out.println("firstLogin = " + Long.toString(firstLogin) + " current = " + Long.toString(current));
		
		// The day bonuses need an exact day difference: with a first login day of 100, a launch on
		// day 101 grants the day-2 bonus, and a launch on day 102 grants the day-3 bonus. A day
		// with no launch loses its bonus, and each flag stops it from repeating on the same day.
		if(bonusDict.getData(day2FreeCoins) == null && current-firstLogin == 1) 
		{
			GamePointManager.sharedManager().addGamePoint(10);
			bonusDict.setObject( new NSNumber(1.0), day2FreeCoins );
			SysProfile.dict().setObject(bonusDict, coinBonusDataKey);
			DCProfileManager.sharedManager().saveAllProfiles();
			
			// The notice is posted rather than shown here, so the dialog is built after
			// inflateView returns, with rootViewController as its context; the points are already
			// added and saved before it appears.
			mUIThreadHandler.post(new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(rootViewController);
					builder.setTitle(getContext().getString(com.animocacollective.google.shoppingtower.R.string.ui_dailybonus_title))
					.setMessage(String.format(getContext().getString(com.animocacollective.google.shoppingtower.R.string.ui_dailybonus_content), 10, GamePointManager.sharedManager().nameByPoint(10)))
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						// OK only closes the dialog; nothing else runs.
						public void onClick(DialogInterface dialog, int which) {
				
					}});
					AlertDialog d = builder.create();
					d.show();		    
				}
			});
		}
		
		if(bonusDict.getData(day3FreeCoins) == null && current-firstLogin == 2) 
		{
			GamePointManager.sharedManager().addGamePoint(10);
			bonusDict.setObject( new NSNumber(1.0), day3FreeCoins );
			SysProfile.dict().setObject(bonusDict, coinBonusDataKey);
			DCProfileManager.sharedManager().saveAllProfiles();
			
			mUIThreadHandler.post(new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(rootViewController);
					builder.setTitle(getContext().getString(com.animocacollective.google.shoppingtower.R.string.ui_dailybonus_title))
					.setMessage(String.format(getContext().getString(com.animocacollective.google.shoppingtower.R.string.ui_dailybonus_content), 10, GamePointManager.sharedManager().nameByPoint(10)))
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
				
					}});
					AlertDialog d = builder.create();
					d.show();		    
				}
			});
		}
		
		if(bonusDict.getData(day4FreeCoins) == null && current-firstLogin == 3) 
		{
			GamePointManager.sharedManager().addGamePoint(10);
			bonusDict.setObject( new NSNumber(1.0), day4FreeCoins );
			// The final day bonus also sets the after4day flag.
			bonusDict.setObject( new NSNumber(1.0), "after4day");  
			SysProfile.dict().setObject(bonusDict, coinBonusDataKey);
			DCProfileManager.sharedManager().saveAllProfiles();
			
			mUIThreadHandler.post(new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(rootViewController);
					builder.setTitle(getContext().getString(com.animocacollective.google.shoppingtower.R.string.ui_dailybonus_title))
					.setMessage(String.format(getContext().getString(com.animocacollective.google.shoppingtower.R.string.ui_dailybonus_content), 10, GamePointManager.sharedManager().nameByPoint(10)))
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
				
					}});
					AlertDialog d = builder.create();
					d.show();		    
				}
			});
		}
		
		//////////// Daily Login Bonus ////////////
		updateGamePointLabel();
		
		//////////// Persistent PPA ////////////
		
		if(bonusDict.getData(day2PPAKey) == null && current-firstLogin == 1) 
		{			
			bonusDict.setObject( new NSNumber(1.0), day2PPAKey );
			SysProfile.dict().setObject(bonusDict, coinBonusDataKey);
			DCProfileManager.sharedManager().saveAllProfiles();
		}
		
		if(bonusDict.getData(day3PPAKey) == null && current-firstLogin == 2) 
		{
			bonusDict.setObject( new NSNumber(1.0), day3PPAKey );
			SysProfile.dict().setObject(bonusDict, coinBonusDataKey);
			DCProfileManager.sharedManager().saveAllProfiles();
		}
		
		if(bonusDict.getData(day4PPAKey) == null && current-firstLogin == 3) 
		{
			bonusDict.setObject( new NSNumber(1.0), day4PPAKey );
			SysProfile.dict().setObject(bonusDict, coinBonusDataKey);
			DCProfileManager.sharedManager().saveAllProfiles();
		}
		
		// Once a day flag is stored, every later launch reports the matching action through the
		// Tapjoy connect instance, because the flag is never cleared here.
		if(bonusDict.getData(day2PPAKey) != null && bonusDict.getNSNumber(day2PPAKey).intValue() == 1)
		{
			TapjoyConnect.getTapjoyConnectInstance().actionComplete("YOUR_TAPJOY_DAY2_ACTION_ID");
		}
		
		if(bonusDict.getData(day3PPAKey) != null && bonusDict.getNSNumber(day3PPAKey).intValue() == 1)
		{
			TapjoyConnect.getTapjoyConnectInstance().actionComplete("YOUR_TAPJOY_DAY3_ACTION_ID");
		}
		
		if(bonusDict.getData(day4PPAKey) != null && bonusDict.getNSNumber(day4PPAKey).intValue() == 1)
		{
			TapjoyConnect.getTapjoyConnectInstance().actionComplete("YOUR_TAPJOY_DAY4_ACTION_ID");
		}
		
		// Any launch more than three days after the first login marks after4day and saves, even if
		// some day bonuses were missed.
		if(current-firstLogin > 3)
		{
			bonusDict.setObject( new NSNumber(1.0), "after4day");  
			SysProfile.dict().setObject(bonusDict, coinBonusDataKey);
			DCProfileManager.sharedManager().saveAllProfiles();
		}
		
		//////////// Persistent PPA ////////////

		mUIThreadHandler.post(new Runnable() {
			public void run() {
				animationStart();
			}
		});		
	} // end method
	
	/**
	 * Stops the title customer animation and then calls run on it to step it again;
	 * titleCusAnimation must be set, which inflateView does.
	 */
	public void animationStart() {
		titleCusAnimation.stop();
		titleCusAnimation.run();
	}
	
	/**
	 * Builds a looping four-frame animation at 100 ms per frame. Levels 1 to 9 use group
	 * (level+1)/2, so level 5 loads pixel_titlecus_lv3_01 to _04; level 10 uses lv6; any other
	 * level leaves the animation with no frames.
	 */
	private void showTitleCustomersAnimAtLevel(int level){
		titleCusAnimation = new AnimationDrawable();
		if(level>0 && level < 10){
			for(int i =1; i<=4; i++){
				titleCusAnimation.addFrame(
						getResources().getDrawable(GameSetting.getDrawableByName(
								String.format("pixel_titlecus_lv%d_0%d",  (level+1)/2, i))), 100);
			}
		}
		else if(level ==10){
			for(int i =1; i<=4; i++){
				titleCusAnimation.addFrame(
						getResources().getDrawable(GameSetting.getDrawableByName(
								String.format("pixel_titlecus_lv6_0%d",  i))), 100);
			}
		}
		titleCusAnimation.setOneShot(false);
		iTitleCusImg.setBackgroundDrawable(titleCusAnimation);
		// Start is posted to the image view so it runs after the new background is in place.
		iTitleCusImg.post(new CustomerStarter());
	}

	/**
	 * Besides storing the root activity in the superclass, shows the featured apps and the ad
	 * banner as soon as the menu is attached.
	 */
	public void setRootViewController(RootActivity rvc) {
		super.setRootViewController(rvc);
		rootViewController.showFeaturedApps();
		rootViewController.showAdBanner();

		DCProfileManager.sharedManager().getSystemProfile();
	}
	
	/**
	 * Opens the in-app purchase screen; the cast requires the root activity to be a
	 * MyCarSalonActivity.
	 */
	public void buyPointOnClick() {
		SoundEngine.sharedManager().playSoundEffect("confirm.ogg");
		((MyCarSalonActivity) rootViewController).showInAppPurchaseView();
	}
	
	public void updateGamePointLabel() {
		super.updateGamePointLabel();
	}
	
	/**
	 * Shows Resume or New Game, never both: Resume appears only when the current profile holds
	 * currentStageDNAID, which startGame stores. With no profile the label shows the
	 * create-profile text and only New Game is offered.
	 */
	public void updateCurrentProfileLabel() {
		DCProfile profile = DCProfileManager.sharedManager().getCurrentProfile();
		iNewGameButton = (Button) findViewById( R.id.ui_menu_start_btn );
		iResumeButton = (Button) findViewById( R.id.ui_menu_resume_btn );
		if ( profile != null ) {
			mCurProfile.setText(profile.name);
			// Resume button
			if(profile.dict().objectForKey("currentStageDNAID") != null){
				iResumeButton.setEnabled(true);
				iNewGameButton.setEnabled(false);
				iResumeButton.setVisibility(View.VISIBLE);
				iNewGameButton.setVisibility(View.GONE);
			} else {
				iResumeButton.setEnabled(false);
				iNewGameButton.setEnabled(true);
				iResumeButton.setVisibility(View.GONE);
				iNewGameButton.setVisibility(View.VISIBLE);
			}
		} else {
			mCurProfile.setText(getContext().getString(R.string.ui_profile_createprofile));
			iResumeButton.setEnabled(false);
			iNewGameButton.setEnabled(true);
			iResumeButton.setVisibility(View.GONE);
			iNewGameButton.setVisibility(View.VISIBLE);
		}
	}
	
	private void settingOnClick() {
		playClickSound();
		showSettingView();
	}

	/**
	 * Starts play at once when a profile exists; otherwise asks for a name first, and that dialog
	 * starts the game after it creates the profile.
	 */
	protected void newGameOnClick() {
		rootViewController.hideAdBanner();
		SoundEngine.sharedManager().playSoundEffect("confirm.ogg");
		if(DCProfileManager.sharedManager().getCurrentProfile() != null) {
			startGame();
		} else {
			showEnterNameView();
		}
	}
	
	/**
	 * Goes straight to the loading state without touching profile data, so the saved game in the
	 * current profile is what gets loaded.
	 */
	protected void resumeOnClick() {
		rootViewController.hideAdBanner();
		SoundEngine.sharedManager().playSoundEffect("confirm.ogg");
		if ( rootViewController != null) {
			rootViewController.setNextProgramState(PROGRAM_STATE.PROGRAM_LOADING_STATE);
		}
	
	}
	
	/**
	 * Builds the name prompt as an AlertDialog around the inflated profile layout; names are
	 * capped at 14 characters, and the placeholder text is preselected so typing replaces it.
	 */
	private void showEnterNameView() {

		LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService
		      (Context.LAYOUT_INFLATER_SERVICE);
		iPopupView = (ViewGroup)inflater.inflate(GameSetting.AutoLayout("profile_dialog"), null);
		
		iEnterNameTextField = (EditText) iPopupView.findViewById(R.id.ui_profile_edit_text);
		InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(14);
        iEnterNameTextField.setFilters(FilterArray);
		iEnterNameTextField.setText(GameSetting.getContext().getString(com.animocacollective.google.shoppingtower.R.string.ui_entername_newprofile));
		iEnterNameTextField.setSelectAllOnFocus(true);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMessage( Localization.localizingLabel("ui_entername_enternewname"));
		
		// Not cancelable, so OK is the only way to close it; a rejected name just dismisses the
		// dialog after a toast.
		builder.setCancelable(false);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				String userName = iEnterNameTextField.getText().toString();
				// The placeholder text is rejected first, then an empty name, and both end without
				// creating a profile.
				if(userName.matches(getContext().getString(com.animocacollective.google.shoppingtower.R.string.ui_entername_newprofile))) {
					Toast inputWarning = Toast.makeText(getContext(), getContext().getString(R.string.ui_entername_customname), Toast.LENGTH_SHORT);
					inputWarning.show();
					dialog.dismiss();
				}
				else if(userName.length() == 0) {
					Toast lengthWarning = Toast.makeText(getContext(), getContext().getString(R.string.ui_entername_emptyname), Toast.LENGTH_SHORT);
					lengthWarning.show();
					dialog.dismiss();
				}
				else {
					// A valid name creates and saves the profile, makes it current, sends the
					// change notification so listeners refresh, and then starts the game.
					DCProfile profile = DCProfileManager.sharedManager().createProfile();
					profile.name = userName;
					profile.setLastUpdatedDateNow();
					DCProfileManager.sharedManager().saveAllProfiles();
					DCProfileManager.sharedManager().setCurrentProfileIndex(profile.index);
					if ( profile != null && profile.index == DCProfileManager.sharedManager().getCurrentProfileIndex() ) {
						DCProfileManager.sharedManager().sendCurrentProfileDidChangeNotification();
					}				
					dialog.dismiss();
					startGame();
				}
			}
		});
		builder.setView(iPopupView);
		builder.show();
	}
	
	/**
	 * Grows the enter-name view to 1.2 times its size over 100 ms, then shrinks it to zero over
	 * 200 ms, and only after that removes it through releaseEnterNameView.
	 */
	private void hideEnterNameView() {
		if(iPopupView != null) {
			Animation growAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f);
			growAnimation.setDuration(100);
			growAnimation.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}
				public void onAnimationRepeat(Animation animation) {
				}
				public void onAnimationEnd(Animation animation) {
					Animation shrinkAnimation = new ScaleAnimation(1.2f, 0, 1.2f, 0);
					shrinkAnimation.setDuration(200);
					shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {
						public void onAnimationStart(Animation animation) {
						}
						public void onAnimationRepeat(Animation animation) {
						}
						public void onAnimationEnd(Animation animation) {
							releaseEnterNameView();
						}							
					});
					iPopupView.startAnimation(shrinkAnimation);					
				}							
			});
			iPopupView.startAnimation(growAnimation);
		}
	}

	/**
	 * Removal is posted to the handler, and the null check lets repeated calls do nothing once the
	 * view is gone.
	 */
	private void releaseEnterNameView() {
		mUIThreadHandler.post(new Runnable() {
			public void run() {
				if(iPopupView != null) {
					removeView(iPopupView);
					iPopupView = null;
					iEnterNameTextField = null;
				}
			}
		});
	}
	
	private void enterNameCancelOnClick() {
		playClickSound();
		hideEnterNameView();
	}
	
	/**
	 * Creates a profile from the text field and starts the game; iEnterNameTextField must still be
	 * set, so this has to run before releaseEnterNameView clears it.
	 */
	private void enterNameDidFinish() {
		DCProfile profile = DCProfileManager.sharedManager().createProfile();
		profile.name = iEnterNameTextField.getText().toString();
		DCProfileManager.sharedManager().saveAllProfiles();
		DCProfileManager.sharedManager().setCurrentProfileIndex(profile.index);
		
		startGame();
	}
	
	/**
	 * Marks the current profile with currentStageDNAID set to 1 and saves it before switching to
	 * the loading state, which is what makes updateCurrentProfileLabel offer Resume afterwards.
	 */
	private void startGame() {
		DCProfile profile = DCProfileManager.sharedManager().getCurrentProfile();
		if ( profile != null ) {
			profile.dict().setObjectForKey(new NSNumber(1.0), "currentStageDNAID");
			
			DCProfileManager.sharedManager().saveAllProfiles();
		}
		if ( rootViewController != null) {
			rootViewController.setNextProgramState(PROGRAM_STATE.PROGRAM_LOADING_STATE);
		}

	}

	/**
	 * Inflates the settings panel only when none exists, centres it in this layout and wires its
	 * buttons; on every call it then syncs the on/off buttons with the current switches.
	 */
	private void showSettingView() {
		if(iSettingView == null) {
			
		LayoutInflater inflater = (LayoutInflater) rootViewController.getSystemService
					     (Context.LAYOUT_INFLATER_SERVICE);
		
		iSettingView = (ViewGroup) inflater.inflate(com.animocacollective.google.shoppingtower.R.layout.fruitsettingview, this,false);
		
		iSettingCloseButton = (Button) iSettingView.findViewById(com.animocacollective.google.shoppingtower.R.id.ui_setting_close_btn);
		iSettingCloseButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				settingCloseOnClick();				
			}
		});
		iSettingMusicOnButton = (Button) iSettingView.findViewById(com.animocacollective.google.shoppingtower.R.id.ui_setting_music_on);
		iSettingMusicOnButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				settingButtonOnClick(v);				
			}
		});
		iSettingMusicOffButton = (Button) iSettingView.findViewById(com.animocacollective.google.shoppingtower.R.id.ui_setting_music_off);
		iSettingMusicOffButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				settingButtonOnClick(v);				
			}
		});

		iSettingSoundOnButton = (Button) iSettingView.findViewById(com.animocacollective.google.shoppingtower.R.id.ui_setting_sfx_on);
		iSettingSoundOnButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				settingButtonOnClick(v);				
			}
		});
		iSettingSoundOffButton = (Button) iSettingView.findViewById(com.animocacollective.google.shoppingtower.R.id.ui_setting_sfx_off);
		iSettingSoundOffButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				settingButtonOnClick(v);				
			}
		});
		
			// CS
		iSettingCSButton = (Button) iSettingView.findViewById( com.animocacollective.google.shoppingtower.R.id.ui_setting_CS_btn );
		iSettingCSButton.setOnClickListener( new View.OnClickListener() {
			public void onClick( View v ) {
				rootViewController.showCustomerServiceReport();
			}
		});
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(iSettingView, params);
		}
		updateSettingButton();
	}

	private void hideSettingView() {
		
		releaseSettingView();
	}

	/**
	 * Posts the panel's removal and clears its fields, so the next showSettingView inflates a new
	 * panel; the null check makes extra calls harmless.
	 */
	final void releaseSettingView() {
		mUIThreadHandler.post(new Runnable() {
			public void run() {
				if(iSettingView != null) {
					removeView(iSettingView);
					iSettingView = null;
					iSettingCloseButton = null;
					iSettingMusicOnButton = null;
					iSettingMusicOffButton = null;
					iSettingSoundOnButton = null;
					iSettingSoundOffButton = null;
					iSettingCSButton = null;
				}
			}
		});
	}

	/**
	 * Exactly one button of each on/off pair is visible; the buttons must exist, so this is only
	 * called after showSettingView has inflated the panel.
	 */
	private void updateSettingButton() {
		if(bBgmEnable == true) {
			iSettingMusicOnButton.setVisibility(View.VISIBLE);
			iSettingMusicOffButton.setVisibility(View.GONE);
		}
		else {
			iSettingMusicOnButton.setVisibility(View.GONE);
			iSettingMusicOffButton.setVisibility(View.VISIBLE);
		}
		
		if(bSfxEnable == true) {
			iSettingSoundOnButton.setVisibility(View.VISIBLE);
			iSettingSoundOffButton.setVisibility(View.GONE);
		}
		else {
			iSettingSoundOnButton.setVisibility(View.GONE);
			iSettingSoundOffButton.setVisibility(View.VISIBLE);
		}
	}

	private void settingCloseOnClick() {
		playClickSound();
		hideSettingView();
	}
	
	/**
	 * The visible button shows the current state, so tapping the On button turns the feature off
	 * and tapping Off turns it on. Both preferences are then saved and applied to SoundEngine
	 * whichever button was pressed.
	 */
	private void settingButtonOnClick(View sender) {
		if(sender == iSettingMusicOnButton) {
			playClickSound();		
			bBgmEnable = false;
		}
		else if(sender == iSettingMusicOffButton) {
			playClickSound();
			bBgmEnable = true;
		}
		else if(sender == iSettingSoundOnButton) {
			playClickSound();
			bSfxEnable = false;
		}
		else if(sender == iSettingSoundOffButton) {
			playClickSound();
			bSfxEnable = true;
		}
		
		updateSettingButton();
		
		DataManager.setBoolForKey( BGM_ENABLE_KEY, bBgmEnable );
		SoundEngine.sharedManager().enableMusicTrack( bBgmEnable );
		DataManager.setBoolForKey( SFX_ENABLE_KEY, bSfxEnable );
		SoundEngine.sharedManager().enableSound(bSfxEnable);
	}

	/**
	 * Inflates the help panel once and reuses it; each call goes back to page 1 and hides the ad
	 * banner while help is shown. Text size is 12 times the image scale width, so at scale 1.5 it
	 * is 18.
	 */
	private void showHelpView() {
		if ( iHelpView == null ) {
			LayoutInflater inflater = (LayoutInflater) rootViewController.getSystemService
				     (Context.LAYOUT_INFLATER_SERVICE);
			iHelpView = (ViewGroup) inflater.inflate(com.animocacollective.google.shoppingtower.R.layout.fruithelpview, this,false);
			iHelpPage = (ImageView) iHelpView.findViewById(com.animocacollective.google.shoppingtower.R.id.ui_help_page);
			
			iHelpCloseButton = (Button) iHelpView.findViewById(com.animocacollective.google.shoppingtower.R.id.ui_help_close_button);
			iHelpCloseButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					HelpCloseOnClick();				
				}
			});
			
			iHelpLeftButton = (Button) iHelpView.findViewById(com.animocacollective.google.shoppingtower.R.id.ui_help_left_button);
			iHelpLeftButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					HelpLeftOnClick();				
				}
			});
			
			iHelpRightButton = (Button) iHelpView.findViewById(com.animocacollective.google.shoppingtower.R.id.ui_help_right_button);
			iHelpRightButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					HelpRightOnClick();				
				}
			});
			
			iHelpDesc1 = (TextView) iHelpView.findViewById(com.animocacollective.google.shoppingtower.R.id.ui_help_text_up);
			iHelpDesc2 = (TextView) iHelpView.findViewById(com.animocacollective.google.shoppingtower.R.id.ui_help_text_bottom);
			
			// Make text significant larger
			iHelpDesc1.setTextSize( GameUnit.getImageScale().width * 12 );
			iHelpDesc2.setTextSize( GameUnit.getImageScale().width * 12 );
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			addView(iHelpView, params);
		}
		curHelpPage = 1;
		updateHelpPage();
		showingHelp = true;
		rootViewController.hideAdBanner();
	}
		
	private void hideHelpView() {
		releaseHelpView();
	}
	
	/**
	 * Posts the help panel's removal, shows the ad banner again and clears every help field, so
	 * the next showHelpView inflates fresh.
	 */
	final void releaseHelpView() {
		mUIThreadHandler.post(new Runnable() {
			public void run() {
				if(iHelpView != null) {
					rootViewController.showAdBanner();
					removeView(iHelpView);
					iHelpView = null;
					iHelpCloseButton = null;
					iHelpLeftButton = null;
					iHelpRightButton = null;
					iHelpDesc1 = null;
					iHelpDesc2 = null;
					iHelpPage = null;
				}
			}
		});
	}
	
	/**
	 * Renders curHelpPage: the arrows are disabled at pages 1 and 9, and up to two captions come
	 * from the DialogueDNA.plist entry DNADict/HelpPage/<page>, each with desc, x and y values.
	 */
	private void updateHelpPage() {
		// Update Button status 
		if(curHelpPage == 1)
			iHelpLeftButton.setEnabled(false);
		else
			iHelpLeftButton.setEnabled(true);
		
		if(curHelpPage == 9)
			iHelpRightButton.setEnabled(false);
		else
			iHelpRightButton.setEnabled(true);
		// Update Text
		iHelpDesc1.setVisibility(View.INVISIBLE);
		iHelpDesc2.setVisibility(View.INVISIBLE);
		// The page entry must exist in the plist; its count decides whether zero, one or two
		// captions are shown, and captions not used stay invisible.
		NSDictionary iDict = (NSDictionary) PrettyManager.sharedManager().getDNADict("DialogueDNA.plist").getData(String.format("DNADict/HelpPage/%d",curHelpPage));
		if(iDict.count()>= 1) {
			iHelpDesc1.setText(String.format("%s",iDict.getData("1/desc")));
			iHelpDesc1.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) iHelpDesc1.getLayoutParams();
			// The x value is used for both side margins, while y is multiplied by the rounded
			// image scale, so y of 40 at scale 1.5 rounds to 2 and gives a top margin of 80.
			par.leftMargin = iDict.getNSNumber("1/x").intValue();
			par.rightMargin = iDict.getNSNumber("1/x").intValue();
			par.topMargin = iDict.getNSNumber("1/y").intValue() * Math.round(GameUnit.getImageScale().width);
			iHelpDesc1.setLayoutParams(par);
		}
		if(iDict.count()>= 2) {
			iHelpDesc2.setText(String.format("%s",iDict.getData("2/desc")));
			iHelpDesc2.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) iHelpDesc2.getLayoutParams();
			par.leftMargin = iDict.getNSNumber("2/x").intValue();
			par.rightMargin = iDict.getNSNumber("2/x").intValue();
			par.topMargin = iDict.getNSNumber("2/y").intValue() * Math.round(GameUnit.getImageScale().width);
			iHelpDesc2.setLayoutParams(par);
		}
		
		// Update Help Image
		String imageName = String.format("help_step%d.png", curHelpPage);
		try {
			InputStream imgStream = getContext().getAssets().open(GameSetting.getAssetPath("image", imageName));
			BitmapDrawable imgDrawable = new BitmapDrawable(getResources(), imgStream);
			imgStream.close();
			imgDrawable.setGravity(Gravity.FILL);
			iHelpPage.setImageDrawable(imgDrawable);
			iHelpPage.setScaleType(ImageView.ScaleType.FIT_XY);
			iHelpPage.invalidate();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The arrow handlers step the page only inside 1 to 9 but always re-render, so a click at the
	 * limit just refreshes the same page.
	 */
	private void HelpLeftOnClick() {
		if(curHelpPage > 1) {
			playClickSound();
			curHelpPage--;
		}
		updateHelpPage();
	}
	
	private void HelpRightOnClick() {
		if(curHelpPage < 9) {
			playClickSound();
			curHelpPage++;
		}
		updateHelpPage();
	}
	
	private void HelpCloseOnClick() {
		playClickSound();
		hideHelpView();
	}
	
	private void HelpButtonOnClick() {
		playClickSound();
		showHelpView();
	}
	
	/**
	 * Inflates a new update popup on each call and records the shown marker in the system profile
	 * right away, before the player closes it, then hides the ad banner while it is up.
	 */
	public void showUpdatePopUpView() {
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		DCSystemProfile SysProfile = DCProfileManager.sharedManager().getSystemProfile();
			
		LayoutInflater inflater = (LayoutInflater) rootViewController.getSystemService
					     (Context.LAYOUT_INFLATER_SERVICE);
		
		iUpdatePopUpView = (ViewGroup) inflater.inflate(com.animocacollective.google.shoppingtower.R.layout.fruitupdatepopupview, this,false);
		
		// The popup flags live in their own dictionary in the system profile, created empty on
		// first use and written back after the marker is set.
		NSMutableDictionary updatePopUpDict = (NSMutableDictionary) SysProfile.dict().getData("updatePopUpDict");
		if(updatePopUpDict == null)
			updatePopUpDict = new NSMutableDictionary();
		
		iUpdatePopUpCloseBtn = (Button) iUpdatePopUpView.findViewById(com.animocacollective.google.shoppingtower.R.id.ui_menu_updatepopup_close_btn);
		iUpdatePopUpCloseBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideUpdatePopUpView();
			}
		});
		updatePopUpDict.setObject( new NSNumber(1.0), updatePopUpKey );
		SysProfile.dict().setObject(updatePopUpDict,"updatePopUpDict");
		DCProfileManager.sharedManager().saveAllProfiles();
		
		addView(iUpdatePopUpView,params);
		rootViewController.hideAdBanner();

	}
	
	/**
	 * Hides the popup at once, then posts its removal, which restores the ad banner and clears the
	 * field.
	 */
	public void hideUpdatePopUpView() {
		iUpdatePopUpView.setVisibility( View.GONE );
		
		mUIThreadHandler.post(new Runnable() {
			public void run() {
				if(iUpdatePopUpView != null) {
					rootViewController.showAdBanner();
					removeView(iUpdatePopUpView);
					iUpdatePopUpView = null;
				}
			}
		});
	}

}
