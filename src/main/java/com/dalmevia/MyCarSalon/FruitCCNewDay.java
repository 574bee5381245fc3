/*
 * Shows the new-day banner open.png centered on the stage and slides the view in or out, stopping
 * running actions first so a new slide does not overlap an unfinished one.
 */
package com.dalmevia.MyCarSalon;

import com.dreamcortex.dcgt.newday.CCNewDay;

public class FruitCCNewDay extends CCNewDay {
	
	@Override
	public void onConfigureImagePaths() {
		newDayPath = "open.png"; 
	}
	
	@Override
	public void setupPositions() {
		if (newDay != null)
		{
			newDay.setAnchorPoint(0.5f, 0.5f);
			newDay.setPosition(STAGESIZE.width/2.0f, STAGESIZE.height/2.0f);
		}
	}
	
	@Override
	public void showView() {
		if (this != null)
		{
			stopAllActions();
			this.CCSlideAppear();
		}
	}
	
	@Override
	public void hideView() {
		if (this != null)
		{
			stopAllActions();
			this.CCSlideDisappear();	
		}
	}	
}
