/*
 * Builds each cocos2d screen without assertions and prints its node tree: the menu, the coin shop
 * inside a stage, the language setting, the help page and the new-day banner. Its helpers turn a
 * node's middle into a synthetic touch, so taps hit real buttons, and CocosScreensTest reuses
 * them. The menu needs a launched activity as its root controller.
 */
package com.dalmevia.MyCarSalon;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.dreamcortex.dcgraphicengine.DCAnimatedSprite;
import com.dreamcortex.dcgraphicengine.DCGraphicEngine;
import com.dreamcortex.dcgraphicengine.DCSprite;
import com.dreamcortex.dcgt.CCBaseView;
import com.dreamcortex.dcgt.button.CCButton;
import com.dreamcortex.dcgt.gamesystem.GameUnit;
import com.dreamcortex.dcgt.storage.dcprofile.DCProfileManager;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the engine's part for the cocos2d screens: builds each on the engine layer, shows it, updates
 * and touches it, hides it, and prints what it holds. Run it with
 * mvn -B test -Dtest=CocosScreensExample
 */
@RunWith(RobolectricTestRunner.class)
public class CocosScreensExample extends AppTestCase {

	/** A touch at a stage point (y up), as the view's event (y down). */
	static MotionEvent touchAt(CGPoint point) {
		// The stage's y points up and the view's points down, so y is flipped against the stage
		// height. On a 480-high stage, (160, 100) becomes (160, 380). Both times are now, and meta
		// state is 0.
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
				point.x, GameUnit.getStageSize().height - point.y, 0);
	}

	/** The stage point in the middle of a node. */
	static CGPoint middleOf(CCNode node) {
		// The middle is taken in the node's own space and then converted, so the positions and
		// scales of its parents are included.
		return node.convertToWorldSpace(node.getContentSize().width / 2.0f, node.getContentSize().height / 2.0f);
	}

	/**
	 * Prints one line per node, indented two spaces per depth, with its most telling detail: a
	 * button's sprite file, a sprite's image, an animation's frames file or a label's text. Hidden
	 * nodes are marked but their children are still walked.
	 */
	static void print(String indent, CCNode node) {
		String tWhat = node.getClass().getSimpleName();
		if (node instanceof CCButton) {
			tWhat += " " + ((CCButton) node).childSprite.getFilename();
		} else if (node instanceof DCSprite) {
			tWhat += " " + ((DCSprite) node).getFilename();
		} else if (node instanceof DCAnimatedSprite) {
			tWhat += " " + ((DCAnimatedSprite) node).framesPlist;
		} else if (node instanceof CCLabel) {
			tWhat += " \"" + ((CCLabel) node).getString() + "\"";
		}
		System.out.println(indent + tWhat + " at " + Math.round(node.getPosition().x) + "," + Math.round(node.getPosition().y)
				+ (node.getVisible() ? "" : " (hidden)"));
		for (CCNode tChild : node.getChildren()) {
			print(indent + "  ", tChild);
		}
	}

	static void show(String title, CCBaseView view) {
		// The view is added to the root layer before it is shown, so the printed tree is of a view
		// that is both attached and visible.
		DCGraphicEngine.sharedManager().layer().addChild(view, 1);
		view.showView();
		System.out.println("== " + title);
		print("", view);
	}

	@Test
	public void run() {
		MyCarSalonActivity tActivity = launch();

		FruitCCMenuView tMenu = new FruitCCMenuView();
		tMenu.setRootViewController(tActivity, true);
		tMenu.showView();
		System.out.println("== Main menu (z " + tMenu.getZOrder() + ")");
		print("", tMenu);

		FruitCCInAppPurchase tShop = new FruitCCInAppPurchase();
		// A stage is attached so the shop's update has a coin label to refresh, which is printed
		// below.
		tShop.stage = new FruitPrettyStage();
		show("Coin shop in a game stage", tShop);
		tShop.update(0.016f);
		System.out.println("Stage coins after update: " + ((FruitPrettyStage) tShop.stage).mGamePtLabel.getString());
		tShop.hideView();

		FruitCCLanguageSettingView tLanguage = new FruitCCLanguageSettingView();
		// The language screen switches off this view's buttons while it is open; the tests expect
		// the menu's play button to be disabled.
		tLanguage.buttonParent = tMenu;
		show("Language setting", tLanguage);
		tLanguage.ccTouchesBegan(touchAt(middleOf(tLanguage.buttonList[1])));
		System.out.println("Locale after touching the second button: "
				+ DCProfileManager.sharedManager().getSystemProfile().dict().getData("currentLocaleKey"));
		// Touching the music tab is expected to hide the language screen.
		tLanguage.ccTouchesBegan(touchAt(middleOf(tLanguage.mMusicTabButton)));
		System.out.println("Visible after touching the music tab: " + tLanguage.getVisible());

		FruitCCHelpPage tHelp = new FruitCCHelpPage();
		show("Help page", tHelp);
		tHelp.hideView();
		System.out.println("Visible after hiding: " + tHelp.getVisible());

		FruitCCNewDay tNewDay = new FruitCCNewDay();
		show("New day", tNewDay);
		tNewDay.hideView();
		System.out.println("Visible after hiding: " + tNewDay.getVisible());
	}
}
