/*
 * Checks the first screen after a fresh install. With no current profile, the menu offers to
 * create one and to start a new game rather than resume.
 */
package com.dalmevia.MyCarSalon;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.animocacollective.google.shoppingtower.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCarSalonActivityTest extends AppTestCase {

	@Test
	public void startShowsTheMainMenu() {
		MyCarSalonActivity tActivity = launch();
		assertEquals("Create Profile", ((TextView) tActivity.findViewById(R.id.ui_menu_profile_btn)).getText().toString());
		assertEquals(View.VISIBLE, tActivity.findViewById(R.id.ui_menu_start_btn).getVisibility());
		// Resume is expected only once the current profile holds a stored stage.
		assertEquals(View.GONE, tActivity.findViewById(R.id.ui_menu_resume_btn).getVisibility());
	}
}
