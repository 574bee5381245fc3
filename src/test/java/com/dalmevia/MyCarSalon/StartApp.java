/*
 * Launches the activity on a fresh install and prints the coin count, the profile label, each menu
 * button's text and visibility, and whether the update pop-up is open. It asserts nothing.
 */
package com.dalmevia.MyCarSalon;

import android.view.View;
import android.widget.TextView;

import com.animocacollective.google.shoppingtower.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app and prints what its main menu shows. Run it with
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestCase {

	@Test
	public void start() {
		MyCarSalonActivity tActivity = launch();
		System.out.println("Coins: " + ((TextView) tActivity.findViewById(R.id.ui_menu_pp_label)).getText());
		System.out.println("Profile: " + ((TextView) tActivity.findViewById(R.id.ui_menu_profile_btn)).getText());
		int[] tButtons = {R.id.ui_menu_start_btn, R.id.ui_menu_resume_btn, R.id.ui_menu_buypp_btn, R.id.ui_menu_profile_btn,
				R.id.ui_menu_setting_btn, R.id.ui_menu_help_btn, R.id.ui_menu_ach_btn, R.id.ui_menu_moreapps_btn};
		for (int tId : tButtons) {
			TextView tButton = (TextView) tActivity.findViewById(tId);
			// getResourceEntryName turns each id into its resource name, so lines read like
			// ui_menu_start_btn. Both GONE and INVISIBLE print as hidden.
			System.out.println(tActivity.getResources().getResourceEntryName(tId) + " \"" + tButton.getText() + "\": "
					+ (tButton.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
		}
		// The pop-up's close button is in the hierarchy only while the pop-up is shown, so a null
		// lookup means hidden.
		System.out.println("Update pop-up: " + (tActivity.findViewById(R.id.ui_menu_updatepopup_close_btn) != null ? "shown" : "hidden"));
	}
}
