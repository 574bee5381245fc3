// Stand-in for the game framework's coin shop screen (a game engine, not rebuilt): its background,
// back button, coin status, earn-coins button and one button a coin package, with their labels.
// Nothing is sold: see InAppPurchaseManager.
package com.dreamcortex.dcgt.inapp;

import com.dreamcortex.cocos2DiPhoneToAndroid.CCLabel_iPhone;
import com.dreamcortex.dcgraphicengine.DCSprite;
import com.dreamcortex.dcgt.CCBaseView;
import com.dreamcortex.dcgt.button.CCButton;
import com.dreamcortex.gamepointmanager.GamePointManager;
import com.dreamcortex.prettytemplate.PrettyStage;
import com.dreamcortex.text.TextFormat;

import java.util.HashMap;

public class CCInAppPurchase extends CCBaseView {
	/** The coins in each package, from the first to the fifth. */
	protected static final int[] PACKAGE_COINS = {100, 250, 600, 1500, 4000};

	/** The game stage this screen is shown in, or null when it is shown from the menu. */
	public PrettyStage stage;

	protected int packageCount;
	protected String bgPath;
	protected String buttonBackPath;
	protected String ppStatusPath;
	protected String earnPPPath;
	protected String earnPPIconPath;
	protected HashMap<Integer, String> packageButtonsPath;
	protected TextFormat _buttonLabelFont;
	protected TextFormat _earnPPLabelFont;
	protected TextFormat _ppLabelFont;
	protected String cancelSoundPath;
	protected String clickSoundPath;

	public DCSprite _bg;
	public CCButton _buttonBack;
	public DCSprite _ppStatus;
	public CCButton _buttonEarnPP;
	public HashMap<Integer, CCButton> packageButtons;
	public CCLabel_iPhone _titleLabel;
	public CCLabel_iPhone _earnPPLabel;
	public CCLabel_iPhone _backLabel;
	public CCLabel_iPhone _ppLabel;

	@Override
	protected void onConfigureImagePaths() {
		packageButtonsPath = new HashMap<Integer, String>();
	}

	@Override
	protected void setupButtons() {
		_bg = new DCSprite(bgPath);
		addChild(_bg, 0);
		_buttonBack = addButton(buttonBackPath, 3);
		_buttonBack.setClickSoundEffect(cancelSoundPath);
		_ppStatus = new DCSprite(ppStatusPath);
		addChild(_ppStatus, 3);
		_buttonEarnPP = addButton(earnPPPath, 3);
		packageButtons = new HashMap<Integer, CCButton>();
		for (Integer tKey : packageButtonsPath.keySet()) {
			CCButton tButton = addButton(packageButtonsPath.get(tKey), 3);
			tButton.setClickSoundEffect(clickSoundPath);
			tButton.setLabel(CCLabel_iPhone.makeLabel("" + PACKAGE_COINS[tKey - 1], _buttonLabelFont), centerOf(tButton));
			packageButtons.put(tKey, tButton);
		}
	}

	@Override
	protected void setupInfoLabels() {
		_titleLabel = CCLabel_iPhone.makeLabel("Coins", _buttonLabelFont);
		addChild(_titleLabel, 4);
		_earnPPLabel = CCLabel_iPhone.makeLabel("Earn", _earnPPLabelFont);
		_buttonEarnPP.setLabel(_earnPPLabel, centerOf(_buttonEarnPP));
		_backLabel = CCLabel_iPhone.makeLabel("Back", _buttonLabelFont);
		_buttonBack.setLabel(_backLabel, centerOf(_buttonBack));
		_ppLabel = CCLabel_iPhone.makeLabel("" + GamePointManager.sharedManager().gamePoint(), _ppLabelFont);
		_ppLabel.setPosition(centerOf(_ppStatus));
		_ppStatus.addChild(_ppLabel, 1);
	}

	@Override
	public void update(float deltaTime) {
		_ppLabel.setString("" + GamePointManager.sharedManager().gamePoint());
	}
}
