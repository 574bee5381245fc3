/*
 * Sets the help page's arrow and close images and description font, gives the close button its own
 * click sound, pins the arrows at XIB coordinates, and slides the page in and out from the right.
 */
package com.dalmevia.MyCarSalon;

import com.dreamcortex.dcgt.help.CCHelpPage;
import com.dreamcortex.text.TextFormatManager;

public class FruitCCHelpPage extends CCHelpPage {

	@Override
	protected void onConfigureImagePaths(){
		leftButtonPath = "pixel_helpleftbtn.png";
		rightButtonPath = "pixel_helprightbtn.png";
		closeButtonPath = "pixel_closebtn.png";
		descFont = TextFormatManager.sharedManager().getTextFormat("mHelpPageDesc");		
	}
	
	@Override
	protected void setupButtons() {
		super.setupButtons();
		if(closeButton != null){
			closeButton.setClickSoundEffect("dragCancel.ogg");
		}
	}
	
	@Override
	public void setupPositions() {
		leftButton.setPosition(posFromXIB(30.0f, 70.0f));
		rightButton.setPosition(posFromXIB(290.0f, 70.0f));		
		// Anchor (1, 1) placed at the stage size puts the button's top-right corner on the
		// screen's top-right corner at any stage dimensions.
		closeButton.setAnchorPoint(1.0f, 1.0f);
		closeButton.setPosition(STAGESIZE.width, STAGESIZE.height);

	}

	@Override
	public void showView() {
		if(this != null){
			// Stopping running actions first keeps a half-finished slide from running against the
			// new one.
			stopAllActions();
			CCSlideAppear("right");
		}		
	}

	@Override
	public void hideView() {
		if(this != null){
			stopAllActions();
			CCSlideDisappear("right");
		}		
	}
}
