/*
 * Base for the Robolectric tests. Before each test it nulls each framework manager's cached
 * instance by reflection and points the settings at the test application. Within one test the
 * managers carry over between launches, because only this reset clears them. Helpers launch the
 * activity through its full lifecycle and reach the daily coin bonus record in the system profile.
 */
package com.dalmevia.MyCarSalon;

import com.dreamcortex.dcgraphicengine.DCGraphicEngine;
import com.dreamcortex.dcgt.GameSetting;
import com.dreamcortex.dcgt.inapp.InAppPurchaseManager;
import com.dreamcortex.dcgt.storage.dcprofile.DCProfileManager;
import com.dreamcortex.gamepointmanager.GamePointManager;
import com.dreamcortex.iPhoneToAndroid.NSMutableDictionary;
import com.dreamcortex.prettytemplate.PrettyManager;
import com.dreamcortex.sound.SoundEngine;
import com.tapjoy.TapjoyConnect;

import java.lang.reflect.Field;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test starts as a fresh install: the framework's managers are made anew.
 */
public abstract class AppTestCase {

	@Before
	public void resetManagers() throws Exception {
		for (Class<?> tClass : new Class<?>[] {DCProfileManager.class, GamePointManager.class, PrettyManager.class,
				SoundEngine.class, TapjoyConnect.class, InAppPurchaseManager.class, DCGraphicEngine.class}) {
			// Each class must declare a static field named exactly this. Otherwise
			// getDeclaredField throws, and every test fails in setup.
			Field tField = tClass.getDeclaredField("sharedInstance");
			tField.setAccessible(true);
			tField.set(null, null);
		}
		GameSetting.setContext(RuntimeEnvironment.getApplication());
	}

	protected MyCarSalonActivity launch() {
		// setup() runs create, start and resume, so onCreate's menu, grants and pop-up check have
		// all run on return.
		return Robolectric.buildActivity(MyCarSalonActivity.class).setup().get();
	}

	protected NSMutableDictionary bonusDict() {
		return (NSMutableDictionary) DCProfileManager.sharedManager().getSystemProfile().dict().getData("CoinBonusData");
	}

	/** After a first launch, moves the first-login day that many days back. */
	protected void firstLoginDaysAgo(long days) {
		// The date is stored as a decimal string in days, so subtracting works directly, e.g. 100
		// - 1 = 99. The next launch then counts one more day since first login. This needs a
		// launch first, because before that the record or key is missing.
		long tFirstLogin = Long.parseLong((String) bonusDict().getData("firstLoginDateKey"));
		bonusDict().setObject(Long.toString(tFirstLogin - days), "firstLoginDateKey");
	}
}
