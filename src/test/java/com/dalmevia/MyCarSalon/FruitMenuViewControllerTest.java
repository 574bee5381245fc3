/*
 * Exercises the Android main menu that the activity shows: level art, music and sound switches,
 * the daily coin bonus, return-day reports, help pages, the update pop-up and starting a game.
 * Each test launches the activity, finds views by resource id and idles the main looper after
 * clicks, so posted work and dialogs have run. Anything set before a launch, such as level,
 * profile or pop-up flag, is read while the menu is being built. Later changes need another launch
 * to show.
 */
package com.dalmevia.MyCarSalon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.animocacollective.google.shoppingtower.R;
import com.dreamcortex.dcgraphicengine.DCGraphicEngine;
import com.dreamcortex.dcgt.PROGRAM_STATE;
import com.dreamcortex.dcgt.storage.DataManager;
import com.dreamcortex.dcgt.storage.dcprofile.DCProfile;
import com.dreamcortex.dcgt.storage.dcprofile.DCProfileManager;
import com.dreamcortex.gamepointmanager.GamePointManager;
import com.dreamcortex.iPhoneToAndroid.NSMutableDictionary;
import com.dreamcortex.iPhoneToAndroid.NSNumber;
import com.dreamcortex.prettytemplate.PrettyManager;
import com.dreamcortex.sound.SoundEngine;
import com.tapjoy.TapjoyConnect;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FruitMenuViewControllerTest extends AppTestCase {

	private MyCarSalonActivity mActivity;

	private View view(int id) {
		return mActivity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private void click(int id) {
		view(id).performClick();
		// Idling runs what the click posted to the main thread, so the assertions see its result.
		ShadowLooper.idleMainLooper();
	}

	/** The name dialog, after the name is typed in, when its OK button is clicked. */
	private void enterName(String name) {
		click(R.id.ui_menu_start_btn);
		AlertDialog tDialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText tName = (EditText) shadowOf(tDialog).getView().findViewById(R.id.ui_profile_edit_text);
		if (name != null) {
			tName.setText(name);
		}
		tDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Writes the flag in the nested form the activity checks, so the next launch skips the pop-up
	 * and leaves the banner logic alone.
	 */
	private void updatePopUpAlreadyShown() {
		NSMutableDictionary tDict = new NSMutableDictionary();
		tDict.setObject(new NSNumber(1.0), "v1.1.0_updatePopUpShown");
		DCProfileManager.sharedManager().getSystemProfile().dict().setObject(tDict, "updatePopUpDict");
	}

	/**
	 * Creates a profile and makes it current, so the menu shows its name and starting a game skips
	 * the name dialog.
	 */
	private DCProfile currentProfile(String name) {
		DCProfile tProfile = DCProfileManager.sharedManager().createProfile();
		tProfile.name = name;
		DCProfileManager.sharedManager().setCurrentProfileIndex(tProfile.index);
		return tProfile;
	}

	@Test
	public void startShowsLevelArtMusicAndMenuButtons() {
		PrettyManager.sharedManager().setCurrentLevel(3);
		// The saved music switch is off while sound keeps its default, so music is expected off
		// and sound on.
		DataManager.setBoolForKey(FruitMenuViewController.BGM_ENABLE_KEY, false);
		updatePopUpAlreadyShown();
		mActivity = launch();

		assertEquals("Create Profile", text(R.id.ui_menu_profile_btn));
		// Level 3 is expected to use lv3 mall art but lv2 car art and a four-frame lv2 customer
		// animation.
		assertEquals(R.drawable.pixel_menumall_lv3, shadowOf(view(R.id.ui_menumall_img).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.pixel_menucar_lv2, shadowOf(view(R.id.ui_menucar_img).getBackground()).getCreatedFromResId());
		AnimationDrawable tCustomers = (AnimationDrawable) view(R.id.ui_menucustomers_img).getBackground();
		assertEquals(4, tCustomers.getNumberOfFrames());
		assertEquals(R.drawable.pixel_titlecus_lv2_01, shadowOf(tCustomers.getFrame(0)).getCreatedFromResId());
		assertEquals("8BitMall_Title_v1.mp3", SoundEngine.sharedManager().musicTrack);
		assertEquals(0.3f, SoundEngine.sharedManager().musicVolume, 0.0f);
		assertFalse(SoundEngine.sharedManager().bMusicEnabled);
		assertTrue(SoundEngine.sharedManager().bSoundEnabled);
		assertEquals(View.GONE, view(R.id.ui_menu_ach_btn).getVisibility());
		assertEquals(View.GONE, view(R.id.ui_menu_moreapps_btn).getVisibility());
		assertTrue(mActivity.bFeaturedAppsShown);
		assertTrue(mActivity.bAdBannerShown);
	}

	@Test
	public void customerAnimationFollowsTheLevel() {
		// Levels share animations in bands: 0 and 2 give lv1, 5 gives lv3, 8 gives lv4, 9 gives
		// lv5 and 10 gives lv6.
		int[][] tLevelToFrame = {{0, R.drawable.pixel_titlecus_lv1_01}, {2, R.drawable.pixel_titlecus_lv1_01},
				{5, R.drawable.pixel_titlecus_lv3_01}, {8, R.drawable.pixel_titlecus_lv4_01},
				{9, R.drawable.pixel_titlecus_lv5_01}, {10, R.drawable.pixel_titlecus_lv6_01}};
		for (int[] tCase : tLevelToFrame) {
			PrettyManager.sharedManager().setCurrentLevel(tCase[0]);
			// A fresh launch is made per level, since the art is chosen when the menu is built.
			AnimationDrawable tCustomers = (AnimationDrawable) launch().findViewById(R.id.ui_menucustomers_img).getBackground();
			assertEquals("level " + tCase[0], tCase[1], shadowOf(tCustomers.getFrame(0)).getCreatedFromResId());
		}
	}

	@Test
	public void firstLaunchGivesStartUpCoinsOnce() {
		mActivity = launch();
		assertEquals(20, GamePointManager.sharedManager().gamePoint());
		assertNotNull(bonusDict().getData("firstLoginDateKey"));
		// The second launch must not pay again, because the first-login date is already stored.
		launch();
		assertEquals(20, GamePointManager.sharedManager().gamePoint());
	}

	@Test
	public void coinLabelShowsTheTotalAfterTheGrants() {
		mActivity = launch();
		assertEquals("20", text(R.id.ui_menu_pp_label));
		// Moving the first login one day back makes the next launch a day-2 login: 20 start coins
		// + 10 bonus = 30.
		firstLoginDaysAgo(1);
		mActivity = launch();
		assertEquals("30", text(R.id.ui_menu_pp_label));
	}

	@Test
	public void dailyBonusIsPaidOnceOnDaysTwoToFour() throws Exception {
		for (int tDays = 1; tDays <= 3; tDays++) {
			// The managers are reset inside the loop, so each pass is a fresh install. Offsets 1-3
			// test days 2-4.
			resetManagers();
			launch();
			firstLoginDaysAgo(tDays);
			launch();
			AlertDialog tDialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Daily Bonus", shadowOf(tDialog).getTitle().toString());
			assertEquals("Welcome back! You get 10 Pixel Coins.", shadowOf(tDialog).getMessage().toString());
			// A third launch on the same day must not pay again, so the total stays 20 + 10 = 30.
			launch();
			assertEquals("day " + (tDays + 1), 30, GamePointManager.sharedManager().gamePoint());
		}
	}

	@Test
	public void aMissedDayIsNeverPaid() {
		launch();
		// Four days back makes this day 5, outside days 2-4, so no bonus and no dialog are
		// expected.
		firstLoginDaysAgo(4);
		launch();
		assertEquals(20, GamePointManager.sharedManager().gamePoint());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void returnDayFlagsAreStoredAndReportedOnEachLaunch() {
		launch();
		firstLoginDaysAgo(1);
		launch();
		assertEquals(1, bonusDict().getNSNumber("Day2PPAKey").intValue());
		firstLoginDaysAgo(1);
		launch();
		firstLoginDaysAgo(1);
		launch();
		// Launches on days 2, 3 and 4 report 1, 2 and 3 actions, because each launch repeats every
		// day reached so far.
		assertEquals(Arrays.asList("YOUR_TAPJOY_DAY2_ACTION_ID", "YOUR_TAPJOY_DAY2_ACTION_ID", "YOUR_TAPJOY_DAY3_ACTION_ID",
				"YOUR_TAPJOY_DAY2_ACTION_ID", "YOUR_TAPJOY_DAY3_ACTION_ID", "YOUR_TAPJOY_DAY4_ACTION_ID"),
				TapjoyConnect.getTapjoyConnectInstance().completedActions);
		assertEquals(1, bonusDict().getNSNumber("after4day").intValue());
	}

	@Test
	public void laterDaysStoreAfter4DayWithoutFlags() {
		launch();
		// Jumping six days skips days 2-4, so only after4day is stored and no day flag or action
		// is recorded.
		firstLoginDaysAgo(6);
		launch();
		assertEquals(1, bonusDict().getNSNumber("after4day").intValue());
		assertNull(bonusDict().getData("Day4PPAKey"));
		assertTrue(TapjoyConnect.getTapjoyConnectInstance().completedActions.isEmpty());
	}

	@Test
	public void settingsSwitchSaveAndApplyMusicAndSound() {
		mActivity = launch();
		click(R.id.ui_menu_setting_btn);
		// Each switch shows only the button for its current state. Clicking "on" turns the setting
		// off and swaps in the "off" button.
		assertEquals(View.GONE, view(R.id.ui_setting_music_off).getVisibility());
		click(R.id.ui_setting_music_on);
		click(R.id.ui_setting_sfx_on);
		assertEquals(View.VISIBLE, view(R.id.ui_setting_music_off).getVisibility());
		assertEquals(View.GONE, view(R.id.ui_setting_sfx_on).getVisibility());
		assertFalse(SoundEngine.sharedManager().bMusicEnabled);
		// The sound choice is also saved under its DataManager key, which the next launch reads.
		assertFalse(DataManager.getBoolForKey(FruitMenuViewController.SFX_ENABLE_KEY, true));
		click(R.id.ui_setting_sfx_off);
		assertTrue(SoundEngine.sharedManager().bSoundEnabled);
		click(R.id.ui_setting_CS_btn);
		assertTrue(mActivity.bCustomerServiceReportShown);
		click(R.id.ui_setting_close_btn);
		// Closing removes the panel's views from the hierarchy instead of only hiding them.
		assertNull(view(R.id.ui_setting_close_btn));

		// Music is forced on in the engine, yet the new launch reapplies the saved off setting.
		SoundEngine.sharedManager().enableMusicTrack(true);
		mActivity = launch();
		assertFalse(SoundEngine.sharedManager().bMusicEnabled);
		click(R.id.ui_menu_setting_btn);
		assertEquals(View.VISIBLE, view(R.id.ui_setting_music_off).getVisibility());
	}

	@Test
	public void helpPagesTurnWithinOneToNine() {
		updatePopUpAlreadyShown();
		mActivity = launch();
		click(R.id.ui_menu_help_btn);
		// Help hides the banner while open, and closing it shows the banner again.
		assertFalse(mActivity.bAdBannerShown);
		assertFalse(view(R.id.ui_help_left_button).isEnabled());
		assertEquals("Welcome! Tap New Game and enter a name to start.", text(R.id.ui_help_text_up));
		assertEquals(View.VISIBLE, view(R.id.ui_help_text_bottom).getVisibility());
		RelativeLayout.LayoutParams tParams = (RelativeLayout.LayoutParams) view(R.id.ui_help_text_bottom).getLayoutParams();
		assertEquals(20, tParams.leftMargin);
		assertEquals(280, tParams.topMargin);
		assertNotNull(((android.widget.ImageView) view(R.id.ui_help_page)).getDrawable());

		// Left on page 1 does nothing, so one right click reaches page 2, where the lower text is
		// invisible.
		click(R.id.ui_help_left_button);
		click(R.id.ui_help_right_button);
		assertEquals("Earn coins by serving the customers in your salon.", text(R.id.ui_help_text_up));
		assertEquals(View.INVISIBLE, view(R.id.ui_help_text_bottom).getVisibility());
		// From page 2, seven clicks reach page 9 and the last two are ignored, so the right button
		// ends disabled on the last page.
		for (int i = 0; i < 9; i++) {
			click(R.id.ui_help_right_button);
		}
		assertFalse(view(R.id.ui_help_right_button).isEnabled());
		assertEquals("Have fun running your salon!", text(R.id.ui_help_text_up));

		click(R.id.ui_help_close_button);
		assertNull(view(R.id.ui_help_page));
		assertTrue(mActivity.bAdBannerShown);
	}

	@Test
	public void updatePopUpShowsOncePerSystemProfile() {
		mActivity = launch();
		assertNotNull(view(R.id.ui_menu_updatepopup_close_btn));
		// The banner stays hidden while the pop-up is open.
		assertFalse(mActivity.bAdBannerShown);
		click(R.id.ui_menu_updatepopup_close_btn);
		assertNull(view(R.id.ui_menu_updatepopup_close_btn));
		assertTrue(mActivity.bAdBannerShown);
		mActivity = launch();
		assertNull(view(R.id.ui_menu_updatepopup_close_btn));
	}

	@Test
	public void newGameAsksForANameThenStartsLoading() {
		mActivity = launch();
		// Both refused names leave no current profile and no next program state.
		enterName(null);
		assertEquals("Please enter a name of your own", ShadowToast.getTextOfLatestToast());
		enterName("");
		assertEquals("The name cannot be empty", ShadowToast.getTextOfLatestToast());
		assertNull(DCProfileManager.sharedManager().getCurrentProfile());
		assertNull(mActivity.nextProgramState);

		// Names are cut to 14 characters: the 19-character AVeryLongPlayerName becomes
		// AVeryLongPlaye.
		enterName("AVeryLongPlayerName");
		DCProfile tProfile = DCProfileManager.sharedManager().getCurrentProfile();
		assertEquals("AVeryLongPlaye", tProfile.name);
		assertNotNull(tProfile.dict().objectForKey("currentStageDNAID"));
		assertEquals(PROGRAM_STATE.PROGRAM_LOADING_STATE, mActivity.nextProgramState);
	}

	@Test
	public void newGameWithACurrentProfileStartsAtOnce() {
		DCProfile tProfile = currentProfile("Ann");
		mActivity = launch();
		assertEquals("Ann", text(R.id.ui_menu_profile_btn));
		click(R.id.ui_menu_start_btn);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNotNull(tProfile.dict().objectForKey("currentStageDNAID"));
		assertEquals(PROGRAM_STATE.PROGRAM_LOADING_STATE, mActivity.nextProgramState);
	}

	@Test
	public void resumeHidesTheBannerAndStartsLoading() {
		// A stored stage id makes the menu offer resume instead of new game.
		currentProfile("Ann").dict().setObjectForKey(new NSNumber(1.0), "currentStageDNAID");
		updatePopUpAlreadyShown();
		mActivity = launch();
		assertEquals(View.GONE, view(R.id.ui_menu_start_btn).getVisibility());
		click(R.id.ui_menu_resume_btn);
		assertFalse(mActivity.bAdBannerShown);
		assertEquals(PROGRAM_STATE.PROGRAM_LOADING_STATE, mActivity.nextProgramState);
	}

	@Test
	public void buyCoinsOpensTheCoinShop() {
		mActivity = launch();
		click(R.id.ui_menu_buypp_btn);
		assertEquals("confirm.ogg", SoundEngine.sharedManager().lastSoundEffect);
		FruitCCInAppPurchase tShop = (FruitCCInAppPurchase) DCGraphicEngine.sharedManager().layer().getChildren().get(0);
		assertTrue(tShop.getVisible());
	}
}
