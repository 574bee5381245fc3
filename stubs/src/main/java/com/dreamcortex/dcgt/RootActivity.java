// Stand-in for the game framework's root activity (a game engine, not rebuilt). The ad banner,
// the featured apps and customer service are services that can't be had here: it keeps what is
// shown and asked for. The game a program state loads is the engine's: it keeps the next state.
package com.dreamcortex.dcgt;

import android.app.Activity;
import android.os.Bundle;

import com.tapjoy.TapjoyConnect;

public class RootActivity extends Activity {
	public boolean bFeaturedAppsShown;
	public boolean bAdBannerShown;
	public boolean bCustomerServiceReportShown;
	public PROGRAM_STATE nextProgramState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameSetting.setContext(this);
	}

	public static void actionComplete(String actionId) {
		TapjoyConnect.getTapjoyConnectInstance().actionComplete(actionId);
	}

	public void showFeaturedApps() {
		bFeaturedAppsShown = true;
	}

	public void showAdBanner() {
		bAdBannerShown = true;
	}

	public void hideAdBanner() {
		bAdBannerShown = false;
	}

	public void showCustomerServiceReport() {
		bCustomerServiceReportShown = true;
	}

	public void setNextProgramState(PROGRAM_STATE state) {
		nextProgramState = state;
	}
}
