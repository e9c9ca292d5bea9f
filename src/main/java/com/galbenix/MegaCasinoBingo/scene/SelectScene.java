/*
 * Builds the card selection screen reached from the lobby's play button, with four card images
 * tagged 1 to 4 and a home button in one menu. Picking a card stores its index on the activity and
 * starts the game scene. Home or back rebuilds the lobby scene, which also shows an interstitial.
 */
package com.galbenix.MegaCasinoBingo.scene;

import com.wincash.BingoGame.Bingo;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class SelectScene extends CCLayer {

	public SelectScene()
	{
		init();
	}
	
	private void init()
	{
		CGSize winSize = CCDirector.sharedDirector().winSize();
		// Uses the same 2048x1536 design canvas as the lobby, scaled per axis to the window, so
		// the positions below are design coordinates.
		float scalex = winSize.width / 2048.0f;
		float scaley = winSize.height / 1536.0f;
		this.setScaleX(scalex);
		this.setScaleY(scaley);
		this.setAnchorPoint(0, 0);
		
		CCSprite spBackground = CCSprite.sprite("img/cardselect_background.jpg");
		spBackground.setPosition(1024, 768);
		addChild(spBackground);
		
		// The cards sit on a two by two grid, tagged left to right and then top to bottom.
		CCMenuItemImage btnCard1 = CCMenuItemImage.item("img/cardselect_card1.png",
				"img/cardselect_card1.png", this, "onCard");
		btnCard1.setTag(1);
		btnCard1.setPosition(710, 926);
		
		CCMenuItemImage btnCard2 = CCMenuItemImage.item("img/cardselect_card2.png",
				"img/cardselect_card2.png", this, "onCard");
		btnCard2.setTag(2);
		btnCard2.setPosition(1338, 926);
		
		CCMenuItemImage btnCard3 = CCMenuItemImage.item("img/cardselect_card3.png",
				"img/cardselect_card3.png", this, "onCard");
		btnCard3.setTag(3);
		btnCard3.setPosition(710, 336);
		
		CCMenuItemImage btnCard4 = CCMenuItemImage.item("img/cardselect_card4.png",
				"img/cardselect_card4.png", this, "onCard");
		btnCard4.setTag(4);
		btnCard4.setPosition(1338, 336);
		
		CCMenuItemImage btnHome = CCMenuItemImage.item("img/cardselect_home_button.png",
				"img/cardselect_home_button.png", this, "onHome");
		btnHome.setPosition(200, 1358);
		
		CCMenu menu = CCMenu.menu(btnCard1, btnCard2, btnCard3, btnCard4, btnHome);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);
		
		CCSprite spHomeLabel = CCSprite.sprite("img/cardselect_home_label.png");
		spHomeLabel.setPosition(342, 1358);
		addChild(spHomeLabel);
	}
	
	public static CCScene scene() {
		CCScene scene = CCScene.node();

		SelectScene layer = new SelectScene();
		scene.addChild(layer);
		
		return scene;
	}
	
	/**
	 * Goes back to the lobby through MainScene.scene, so a fresh lobby is built from the stored
	 * state and replaces this scene.
	 */
	public void onBackPressed() {
		CCDirector.sharedDirector().replaceScene(MainScene.scene());
	}
	
	// Card tags start at 1; the selected card index is zero-based
	public void onCard(Object sender) {
		CCNode node = (CCNode)sender;
		((Bingo)CCDirector.sharedDirector().getActivity()).setCard(node.getTag() - 1);
		CCDirector.sharedDirector().replaceScene(GameScene.scene());
	}
	
	/**
	 * Goes to the same destination as the back action.
	 */
	public void onHome(Object sender) {
		CCDirector.sharedDirector().replaceScene(MainScene.scene());
	}
}
