/*
 * Builds a help layer with no timers or state of its own; its one input, the Home button, has the
 * director swap in a fresh MainScene.
 */
package com.galbenix.MegaCasinoBingo.scene;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

/**
 * Help screen, scaled from the same 2048x1536 design space, with card choice's Home button.
 */
public class HelpScene extends CCLayer {

	public HelpScene()
	{
		CGSize winSize = CCDirector.sharedDirector().winSize();
		// Each axis scales on its own, so on a 1280x720 window x gets 0.625 and y 0.46875, and the
		// art stretches to fill the screen instead of keeping its shape.
		float scalex = winSize.width / 2048.0f;
		float scaley = winSize.height / 1536.0f;
		this.setScaleX(scalex);
		this.setScaleY(scaley);
		this.setAnchorPoint(0, 0);
		
		CCSprite spBackground = CCSprite.sprite("img/help_background.jpg");
		spBackground.setPosition(1024, 768);
		addChild(spBackground);
		
		CCMenuItemImage btnHome = CCMenuItemImage.item("img/cardselect_home_button.png",
				"img/cardselect_home_button.png", this, "onHome");
		btnHome.setPosition(200, 1358);
		
		CCMenu menu = CCMenu.menu(btnHome);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);
		
		// The label is added after the menu at the same z, so it is drawn above the button
		// wherever the two overlap.
		CCSprite spHomeLabel = CCSprite.sprite("img/cardselect_home_label.png");
		spHomeLabel.setPosition(342, 1358);
		addChild(spHomeLabel);
	}
	
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		scene.addChild(new HelpScene());
		return scene;
	}
	
	public void onHome(Object sender) {
		CCDirector.sharedDirector().replaceScene(MainScene.scene());
	}
}
