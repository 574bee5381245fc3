/*
 * On creation, builds the menu controller, makes it the content view and checks the system profile
 * to decide whether the update pop-up is due. The controller is kept in a field so later calls
 * reach the same instance. The coin shop is built fresh on each request and placed on the engine's
 * root layer.
 */
package com.dalmevia.MyCarSalon;

import android.os.Bundle;

import com.dreamcortex.dcgraphicengine.DCGraphicEngine;
import com.dreamcortex.dcgt.RootActivity;
import com.dreamcortex.dcgt.storage.dcprofile.DCProfileManager;
import com.dreamcortex.iPhoneToAndroid.NSDictionary;

/**
 * The app's start: the main menu is its content view, and the update pop-up is shown once per
 * system profile.
 */
public class MyCarSalonActivity extends RootActivity {
	protected FruitMenuViewController mMenuViewController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMenuViewController = new FruitMenuViewController(this);
		mMenuViewController.setRootViewController(this);
		setContentView(mMenuViewController);
		
		// The flag sits in a nested dictionary. A missing dictionary and a missing key both count
		// as not yet shown, so a fresh install always sees the pop-up.
		NSDictionary updatePopUpDict = (NSDictionary) DCProfileManager.sharedManager().getSystemProfile().dict().getData("updatePopUpDict");
		if(updatePopUpDict == null || updatePopUpDict.getData("v1.1.0_updatePopUpShown") == null){
			mMenuViewController.showUpdatePopUpView();
		}
	}
	
	public void showInAppPurchaseView() {
		FruitCCInAppPurchase tInAppPurchase = new FruitCCInAppPurchase();
		// The shop is added to the layer before showView, so it is already a child when it
		// appears.
		DCGraphicEngine.sharedManager().layer().addChild(tInAppPurchase, 1025);
		tInAppPurchase.showView();
	}
}
