package com.galbenix.MegaCasinoBingo.scene;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

/**
 * Logo splash, scaled from the same 2048x1536 design space; after 2 seconds the main menu
 * replaces it.
 */
public class LogoScene extends CCLayer {

	public LogoScene()
	{
		CGSize winSize = CCDirector.sharedDirector().winSize();
		float scalex = winSize.width / 2048.0f;
		float scaley = winSize.height / 1536.0f;
		this.setScaleX(scalex);
		this.setScaleY(scaley);
		this.setAnchorPoint(0, 0);
		
		CCSprite spLogo = CCSprite.sprite("img/logo_background.jpg");
		spLogo.setPosition(1024, 768);
		addChild(spLogo);
		
		schedule("onTimer", 2.0f);
	}
	
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		scene.addChild(new LogoScene());
		return scene;
	}
	
	// Replacing the scene stops its timer, so this runs once.
	public void onTimer(float dt) {
		CCDirector.sharedDirector().replaceScene(MainScene.scene());
	}
}
