/*
 * Asserts the layout, text and behaviour of the cocos2d screens. Positions are written in the
 * 320x480 layout with y down, converted through posFromXIB and compared within 0.01. Several
 * expected values, such as 20 coins or the locale, come from the first launch or from an earlier
 * touch in the same test.
 */
package com.dalmevia.MyCarSalon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dreamcortex.dcgraphicengine.DCGraphicEngine;
import com.dreamcortex.dcgt.Localization;
import com.dreamcortex.dcgt.inapp.InAppPurchaseManager;
import com.dreamcortex.gamepointmanager.GamePointManager;
import com.dreamcortex.prettytemplate.PrettyManager;
import com.dreamcortex.sound.SoundEngine;
import com.tapjoy.TapjoyConnect;

import java.util.Arrays;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CocosScreensTest extends AppTestCase {

	private static void assertAt(CGPoint expected, CCNode node) {
		assertEquals(expected.x, node.getPosition().x, 0.01f);
		assertEquals(expected.y, node.getPosition().y, 0.01f);
	}

	@Test
	public void coinShopShowsPackagesStatusAndStageCoins() {
		launch().showInAppPurchaseView();
		// The shop is the first child only because the reset engine starts each test with an empty
		// layer.
		FruitCCInAppPurchase tShop = (FruitCCInAppPurchase) DCGraphicEngine.sharedManager().layer().getChildren().get(0);
		assertTrue(tShop.getVisible());
		assertEquals(5, tShop.packageButtons.size());
		// Packages are expected 62 layout points apart starting at y 84, so four steps down is 84
		// + 4 × 62 = 332.
		assertAt(tShop.posFromXIB(160.0f, 84.0f + 4 * 62.0f), tShop.packageButtons.get(5));
		assertSame(tShop.mInAppTitleBg, tShop.mInAppTitleLabel.getParent());
		assertEquals("Get Pixel Coins", tShop.mInAppTitleLabel.getString());
		// 20 is the start-up grant paid on the first launch.
		assertEquals("20", tShop._ppLabel.getString());
		assertEquals("dragCancel.ogg", tShop._buttonBack.clickSoundEffect);
		// The back label is expected to be left off the screen entirely, not just hidden.
		assertNull(tShop._backLabel.getParent());
		assertTrue(tShop._buttonEarnPP.getVisible());
		assertAt(tShop.posFromXIB(79.0f, 405.0f), tShop._ppStatus);
		assertAt(tShop.posFromXIB(241.0f, 405.0f), tShop._buttonEarnPP);

		tShop.stage = new FruitPrettyStage();
		// 20 start coins plus 5 gives 25. One update must refresh both the shop's label and the
		// attached stage's label.
		GamePointManager.sharedManager().addGamePoint(5);
		tShop.update(0.016f);
		assertEquals("25", tShop._ppLabel.getString());
		assertEquals("25", tShop.stage.mGamePtLabel.getString());
	}

	@Test
	public void amazonHidesTheEarnButtonAndCentresTheStatus() {
		// The flag is set before construction because the shop is expected to choose the earn
		// button's visibility and the status position while it is being built.
		InAppPurchaseManager.sharedManager().setAmazonEnabled(true);
		FruitCCInAppPurchase tShop = new FruitCCInAppPurchase();
		assertFalse(tShop._buttonEarnPP.getVisible());
		assertAt(tShop.posFromXIB(160.0f, 405.0f), tShop._ppStatus);
	}

	@Test
	public void titleLabelIsScaledDownOnlyWhenTooWide() {
		assertEquals(1.0f, new FruitCCInAppPurchase().mInAppTitleLabel.getScale(), 0.0f);
		// Construction calls the image-path hook, so the subclass swaps the title background
		// inside it, after the default paths are set. With that background the label is expected
		// to be scaled to 0.8 divided by its width; with the default one it keeps scale 1.
		FruitCCInAppPurchase tShop = new FruitCCInAppPurchase() {
			@Override
			public void onConfigureImagePaths() {
				super.onConfigureImagePaths();
				mInAppTitleBgPath = "empty.png";
			}
		};
		assertEquals(0.8f / tShop.mInAppTitleLabel.getContentSize().width, tShop.mInAppTitleLabel.getScale(), 0.0001f);
	}

	@Test
	public void cocosMenuGrantsCoinsReportsDaysAndShowsItself() {
		// Two menus on a fresh profile still give only the single 20-coin start-up grant.
		new FruitCCMenuView();
		new FruitCCMenuView();
		assertEquals(20, GamePointManager.sharedManager().gamePoint());
		// Each menu build on a new day reports every return day reached so far, not just the new
		// one. Day 2 gives [2], day 3 gives [2, 3] and day 4 gives [2, 3, 4], six actions in all.
		for (int tDay = 2; tDay <= 4; tDay++) {
			firstLoginDaysAgo(1);
			new FruitCCMenuView();
		}
		assertEquals(Arrays.asList("ppa_reach_day2", "ppa_reach_day2", "ppa_reach_day3", "ppa_reach_day2", "ppa_reach_day3",
				"ppa_reach_day4"), TapjoyConnect.getTapjoyConnectInstance().completedActions);
		// A fifth day is expected to set after4day to 1.
		firstLoginDaysAgo(1);
		new FruitCCMenuView();
		assertEquals(1, bonusDict().getNSNumber("after4day").intValue());

		MyCarSalonActivity tActivity = launch();
		FruitCCMenuView tMenu = new FruitCCMenuView();
		// The flag is cleared first, so the next assertion proves that setRootViewController with
		// true sets it again.
		tActivity.bFeaturedAppsShown = false;
		tMenu.setRootViewController(tActivity, true);
		assertTrue(tActivity.bFeaturedAppsShown);
		tMenu.showView();
		assertEquals("Create", tMenu.mProfileBtnLabel.getString());
		assertEquals("20", tMenu.mGamePointsLabel.getString());
		assertEquals("8BitMall_Title_v1.mp3", SoundEngine.sharedManager().musicTrack);
		assertEquals(FruitGameSetting.getBGMVolume(), SoundEngine.sharedManager().musicVolume, 0.0f);
		assertSame(DCGraphicEngine.sharedManager().layer(), tMenu.getParent());
		assertEquals(1024, tMenu.getZOrder());
	}

	@Test
	public void titleArtFollowsLevelAndLocale() {
		FruitCCMenuView tMenu = new FruitCCMenuView();
		// Locales without their own title art, here pt and en_US, map to the plain file. pt_PT,
		// which has its own art, keeps its full suffix.
		String[][] tLocaleSuffixes = {{"ja_JP", "_ja"}, {"ko", "_ko"}, {"it", "_it"}, {"pt_PT", "_pt_PT"}, {"zh_TW", "_zh_TW"},
				{"zh_CN", "_zh_CN"}, {"pt", ""}, {"en_US", ""}};
		for (String[] tCase : tLocaleSuffixes) {
			Localization.shareManager().setCurrentLocale(tCase[0]);
			tMenu.updatePixelMallMenuImgs();
			assertEquals("pixel_menumall_lv0" + tCase[1] + ".png", tMenu.iTitleMallImg.getFilename());
		}
		// Levels share customer animations in bands: 0-2 give 1, 3-4 give 2, 5 gives 3, 8 gives 4,
		// 9 gives 5 and 10 gives 6. The count of children at z 102 checks that repeated refreshes
		// leave exactly one such child.
		int[][] tLevelToCustomers = {{0, 1}, {2, 1}, {3, 2}, {4, 2}, {5, 3}, {8, 4}, {9, 5}, {10, 6}};
		for (int[] tCase : tLevelToCustomers) {
			PrettyManager.sharedManager().setCurrentLevel(tCase[0]);
			tMenu.updatePixelMallMenuImgs();
			assertEquals("customerslv" + tCase[1] + ".plist", tMenu.iTitleCusImg.framesPlist);
			assertEquals(1, tMenu.getChildren().stream().filter(n -> n.getZOrder() == 102).count());
		}
		PrettyManager.sharedManager().setCurrentLevel(3);
		tMenu.updatePixelMallMenuImgs();
		assertEquals("pixel_menucar_lv2.png", tMenu.iTitleCarImg.getFilename());
	}

	@Test
	public void languageButtonsSelectTheirLocale() {
		FruitCCMenuView tMenu = new FruitCCMenuView();
		FruitCCLanguageSettingView tLanguage = new FruitCCLanguageSettingView();
		assertEquals(11, tLanguage.buttonList.length);
		assertEquals("English", tLanguage.buttonList[0].childLabel.getString());
		assertSame(ccColor3B.ccBLACK, tLanguage.buttonList[0].childLabel.getColor());
		tLanguage.buttonParent = tMenu;
		tLanguage.showView();
		// Showing disables the buttons of buttonParent, here the menu's play button.
		assertFalse(tMenu.mPlayBtn.enabled);

		tLanguage.ccTouchesBegan(CocosScreensExample.touchAt(CocosScreensExample.middleOf(tLanguage.buttonList[1])));
		// A new menu reads the locale set by touching the second button and picks the _ja title.
		assertEquals("pixel_menumall_lv0_ja.png", new FruitCCMenuView().iTitleMallImg.getFilename());
		tLanguage.ccTouchesBegan(CocosScreensExample.touchAt(CocosScreensExample.middleOf(tLanguage.mMusicTabButton)));
		assertFalse(tLanguage.getVisible());
	}

	@Test
	public void helpPagePlacesItsButtonsAndSlides() {
		FruitCCHelpPage tHelp = new FruitCCHelpPage();
		assertAt(tHelp.posFromXIB(30.0f, 70.0f), tHelp.leftButton);
		assertAt(tHelp.posFromXIB(290.0f, 70.0f), tHelp.rightButton);
		// The close button is expected at the stage's top-right corner.
		assertAt(CGPoint.make(tHelp.STAGESIZE.width, tHelp.STAGESIZE.height), tHelp.closeButton);
		assertEquals("dragCancel.ogg", tHelp.closeButton.clickSoundEffect);
		tHelp.hideView();
		assertFalse(tHelp.getVisible());
		tHelp.showView();
		assertTrue(tHelp.getVisible());
	}

	@Test
	public void newDayBannerIsCentred() {
		FruitCCNewDay tNewDay = new FruitCCNewDay();
		assertEquals("open.png", tNewDay.newDay.getFilename());
		assertAt(tNewDay.screenCenter(), tNewDay.newDay);
		tNewDay.hideView();
		assertFalse(tNewDay.getVisible());
		tNewDay.showView();
		assertTrue(tNewDay.getVisible());
	}
}
