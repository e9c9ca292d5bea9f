/*
 * Builds the main lobby layer where the player browses five rooms, picks one of four difficulties,
 * toggles options and starts a game. All state lives on the Bingo activity fetched from the
 * director. init reads the level, limit level, coins, difficulty and option flags from it to set
 * up the screen, and the menu callbacks write changes back to it. onNext and onPrev share the room
 * sprites, the frame arrays and the three navigation buttons. Both must keep the play, next and
 * prev states in line with the rules init applies. Leaving the lobby is done by replacing the
 * director's scene.
 */
package com.galbenix.MegaCasinoBingo.scene;

import com.chartboost.sdk.Chartboost;
import com.wincash.BingoGame.Bingo;
import com.wincash.BingoGame.R;
import com.wincash.BingoGame.SoundManager;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class MainScene extends CCLayer {
	private CCMenuItemSprite btnPlay;
	private CCMenuItemSprite btnNext;
	private CCMenuItemSprite btnPrev;
	/**
	 * Display frames for each room, indexed by level 0 to 4. They are filled once in init and
	 * swapped into spRoom and spRoomTitle by onNext and onPrev, so a stored level outside 0..4
	 * throws on lookup.
	 */
	private CCSpriteFrame [] frameRoom = new CCSpriteFrame[5];
	private CCSpriteFrame [] frameRoomTitle = new CCSpriteFrame[5];
	private Bingo bingo = null;
	private CCSprite spRoom = null;
	private CCSprite spRoomTitle = null;
	private CCSprite spSelectLevel = null;
	
	/**
	 * Positions of the selection marker for difficulties 0 to 3, in the 2048x1536 design space.
	 * They are indexed by the difficulty value, so the array's length bounds the allowed
	 * difficulties.
	 */
	private CGPoint [] posDifficulty = new CGPoint[] {
		CGPoint.ccp(50.0f, 1136.0f),
		CGPoint.ccp(50.0f, 956.0f),
		CGPoint.ccp(50.0f, 776.0f),
		CGPoint.ccp(50.0f, 596.0f),
	};

	/**
	 * Label positions matching the markers, 110 units further right on the same rows, so each
	 * label sits beside its marker.
	 */
	private CGPoint [] posDifficultyLabel = new CGPoint[] {
			CGPoint.ccp(160.0f, 1136.0f),
			CGPoint.ccp(160.0f, 956.0f),
			CGPoint.ccp(160.0f, 776.0f),
			CGPoint.ccp(160.0f, 596.0f),
		};

	/**
	 * Shows a Chartboost interstitial every time the lobby scene is built, including each return
	 * from the other scenes, then wraps a new layer in a scene.
	 */
	public static CCScene scene()
	{
		Chartboost cb = Chartboost.sharedChartboost();
		cb.showInterstitial();
		CCScene scene = CCScene.node();
		MainScene layer = new MainScene();
		scene.addChild(layer);

		return scene;
	}

	/**
	 * The activity is read before init because init queries it for every piece of state it shows.
	 * The sound manager calls come afterwards, so background music starts with the stored mute
	 * flags.
	 */
	public MainScene() {
		CGSize winSize = CCDirector.sharedDirector().winSize();
		// Scales the 2048x1536 design canvas to the window. On a 1024x768 window both factors are
		// 0.5, so the design point (1024, 768) lands at the window centre.
		float scalex = winSize.width / 2048.0f;
		float scaley = winSize.height / 1536.0f;
		this.setScaleX(scalex);
		this.setScaleY(scaley);
		this.setAnchorPoint(0, 1);
 
		bingo = (Bingo)CCDirector.sharedDirector().getActivity();
		
		init();
		
		SoundManager.sharedSoundManager().setBackgroundMusicMute(bingo.getSound());
		SoundManager.sharedSoundManager().setEffectMute(bingo.getEffect());
		SoundManager.sharedSoundManager().playBGM( R.raw.music, true );	
	}
	
	private void init()
	{
		CGSize winSize = CCDirector.sharedDirector().winSize();
		float scalex = winSize.width / 2048.0f;
		float scaley = winSize.height / 1536.0f;
		this.setScaleX(scalex);
		this.setScaleY(scaley);
		// Repeats the constructor's scaling and replaces its anchor point with (0, 0), which is
		// the value the layer keeps.
		this.setAnchorPoint(CGPoint.zero());
		
		CCSprite spBG = (CCSprite) CCSprite.sprite("img/main_background.jpg");
		spBG.setPosition(CGPoint.ccp(1024, 768));
		addChild(spBG);
		
		CCSprite spRoomBG = (CCSprite) CCSprite.sprite("img/main_room_background.png");
		spRoomBG.setPosition(CGPoint.ccp(1024, 768));
		addChild(spRoomBG);
		
		btnPlay = CCMenuItemSprite.item(
				(CCSprite)CCSprite.sprite("img/main_play_button.png"), 
				(CCSprite)CCSprite.sprite("img/main_play_button.png"), 
				(CCSprite)CCSprite.sprite("img/main_locked_button.png"), 
				this, "onPlay");
		btnPlay.setPosition(CGPoint.ccp(1024, 484));
		
		// Rooms above the unlocked limit are locked, as in onNext and onPrev. Rooms above 0 cost 10
		// coins to play (see onPlay); requiring more than 10 leaves at least 1 coin after the charge.
		// The third sprite is the locked image shown while disabled.
		if(bingo.getLevel() > bingo.getLimitLevel() || bingo.getLevel() > 0 && bingo.getCoin() <= 10)
			btnPlay.setIsEnabled(false);
		
		btnNext = CCMenuItemSprite.item(
				(CCSprite)CCSprite.sprite("img/main_nextroom_button_normal.png"), 
				(CCSprite)CCSprite.sprite("img/main_nextroom_button_hover.png"), 
				this, "onNext");
		btnNext.setPosition(CGPoint.ccp(1450, 511));
		// level indexes frameRoom and frameRoomTitle below, so the stored level must be 0..4. At 4
		// next is dimmed and disabled, and at 0 prev is, matching the two ends of the room list.
		int level = bingo.getLevel();
		if(level == 4)
		{
			btnNext.setIsEnabled(false);
			btnNext.setOpacity(150);
		}
		
		btnPrev = CCMenuItemSprite.item(
				(CCSprite)CCSprite.sprite("img/main_prevroom_button_normal.png"), 
				(CCSprite)CCSprite.sprite("img/main_prevroom_button_hover.png"), 
				this, "onPrev");
		btnPrev.setPosition(CGPoint.ccp(624, 511));
		if(level == 0)
		{
			btnPrev.setIsEnabled(false);
			btnPrev.setOpacity(150);
		}
		
		// The difficulty labels carry tags 1001 to 1004 and share one callback, so onDifficulty
		// recovers index 0 to 3 by subtracting 1001.
		CCMenuItemSprite btnBeginner = CCMenuItemSprite.item(
				(CCSprite)CCSprite.sprite("img/main_beginner_label.png"),
				(CCSprite)CCSprite.sprite("img/main_beginner_label.png"),
				this, "onDifficulty");
		btnBeginner.setTag(1001);
		btnBeginner.setAnchorPoint(0, 0.5f);
		btnBeginner.setPosition(posDifficultyLabel[0]);
		
		CCMenuItemSprite btnEasy = CCMenuItemSprite.item(
				(CCSprite)CCSprite.sprite("img/main_easy_label.png"),
				(CCSprite)CCSprite.sprite("img/main_easy_label.png"), 
				this, "onDifficulty");
		btnEasy.setTag(1002);
		btnEasy.setAnchorPoint(0, 0.5f);
		btnEasy.setPosition(posDifficultyLabel[1]);
		
		CCMenuItemSprite btnMedium = CCMenuItemSprite.item(
				(CCSprite)CCSprite.sprite("img/main_medium_label.png"),
				(CCSprite)CCSprite.sprite("img/main_medium_label.png"), 
				this, "onDifficulty");
		btnMedium.setTag(1003);
		btnMedium.setAnchorPoint(0, 0.5f);
		btnMedium.setPosition(posDifficultyLabel[2]);
		
		CCMenuItemSprite btnHard = CCMenuItemSprite.item(
				(CCSprite)CCSprite.sprite("img/main_hard_label.png"),
				(CCSprite)CCSprite.sprite("img/main_hard_label.png"),
				this, "onDifficulty");
		btnHard.setTag(1004);
		btnHard.setAnchorPoint(0, 0.5f);
		btnHard.setPosition(posDifficultyLabel[3]);

		CCMenuItemSprite btnLogOut = CCMenuItemSprite.item(
				(CCSprite)CCSprite.sprite("img/main_logout_button.png"), 
				(CCSprite)CCSprite.sprite("img/main_logout_button.png"), 
				this, "onLogOut");
		btnLogOut.setPosition(CGPoint.ccp(128, 116));
		
		CCMenuItemSprite btnExit = CCMenuItemSprite.item(
				(CCSprite)CCSprite.sprite("img/main_exit_button.png"), 
				(CCSprite)CCSprite.sprite("img/main_exit_button.png"), 
				this, "onExit");
		btnExit.setPosition(CGPoint.ccp(1958, 116));
		
		CCMenuItemSprite btnProfile = CCMenuItemSprite.item(
				(CCSprite)CCSprite.sprite("img/main_profile_button.png"), 
				(CCSprite)CCSprite.sprite("img/main_profile_button.png"), 
				this, "onProfile");
		btnProfile.setPosition(CGPoint.ccp(576, 1451));
		
		CCMenuItemImage btnCoin = CCMenuItemImage.item(
				"img/main_coinplus_button.png", "img/main_coinplus_button.png", 
				this, "onCoin");
		btnCoin.setPosition(CGPoint.ccp(1951, 1451));
		
		CCMenuItemSprite btnHelp = CCMenuItemSprite.item(
				(CCSprite)CCSprite.sprite("img/main_help_button.png"), 
				(CCSprite)CCSprite.sprite("img/main_help_button_hover.png"), 
				this, "onHelp");
		btnHelp.setPosition(CGPoint.ccp(1950, 1003));
		
		// For each toggle, the first item given is the one shown at start, so the order is chosen
		// from the stored flag. Tapping switches to the other item and calls the handler, which
		// inverts the flag to match.
		CCMenuItemSprite advancedCheck = CCMenuItemImage.item(
				"img/main_advanced_check.png", "img/main_advanced_check.png");
		CCMenuItemSprite advancedUncheck = CCMenuItemImage.item(
				"img/main_advanced_uncheck.png", "img/main_advanced_uncheck.png");
		
		CCMenuItemToggle btnAdvanced;
		if(bingo.getAdvanced()) 
			btnAdvanced = CCMenuItemToggle.item(
					this, "onAdvance", advancedCheck, advancedUncheck);
		else 
			btnAdvanced = CCMenuItemToggle.item(
					this, "onAdvance", advancedUncheck, advancedCheck);
		btnAdvanced.setPosition(CGPoint.ccp(330, 376));
		
		CCMenuItemSprite soundOn = CCMenuItemSprite.item(
				(CCSprite)CCSprite.sprite("img/main_option_music_normal.png"),
				(CCSprite)CCSprite.sprite("img/main_option_music_disable.png"));
		CCMenuItemSprite soundOff = CCMenuItemSprite.item(
				(CCSprite)CCSprite.sprite("img/main_option_music_disable.png"),
				(CCSprite)CCSprite.sprite("img/main_option_music_normal.png"));
		CCMenuItemToggle btnSound;
		if(bingo.getEffect()) 
			btnSound = CCMenuItemToggle.item(
					this, "onEffect", soundOn, soundOff);
		else 
			btnSound = CCMenuItemToggle.item(
					this, "onEffect", soundOff, soundOn);
		btnSound.setPosition(CGPoint.ccp(1950, 1224));

		CCMenuItemSprite musicOn = CCMenuItemSprite.item(
				(CCSprite)CCSprite.sprite("img/main_option_sound_normal.png"),
				(CCSprite)CCSprite.sprite("img/main_option_sound_disable.png"));
		CCMenuItemSprite musicOff = CCMenuItemSprite.item(
				(CCSprite)CCSprite.sprite("img/main_option_sound_disable.png"),
				(CCSprite)CCSprite.sprite("img/main_option_sound_normal.png"));

		CCMenuItemToggle btnMusic;
		if(bingo.getSound()) 
			btnMusic = CCMenuItemToggle.item(
					this, "onSound", musicOn, musicOff);
		else 
			btnMusic = CCMenuItemToggle.item(
					this, "onSound", musicOff, musicOn);
		btnMusic.setPosition(CGPoint.ccp(1950, 1118));

		
		// All interactive items go in one menu placed at the origin, so their positions are layer
		// coordinates. Z order 1 keeps them above the sprites added afterwards at the default
		// order.
		CCMenu menu = CCMenu.menu(btnPlay, btnNext, btnPrev, 
				btnBeginner, btnEasy, btnMedium, btnHard, 
				btnLogOut, btnExit, btnProfile, btnCoin, btnHelp, btnSound, btnMusic, btnAdvanced);
		menu.setAnchorPoint(CGPoint.zero());
		menu.setPosition(CGPoint.zero());
		
		addChild(menu, 1);
		
		CCSprite spLogOut = (CCSprite) CCSprite.sprite("img/main_logout_label.png");
		spLogOut.setPosition(CGPoint.ccp(310, 116));
		addChild(spLogOut);
		
		CCSprite spExit = (CCSprite) CCSprite.sprite("img/main_exit_lavel.png");
		spExit.setPosition(CGPoint.ccp(1830, 116));
		addChild(spExit);

		// The frames are taken from throwaway sprites so that a room change can swap frames on two
		// persistent sprites without creating new ones.
		frameRoom[0] = CCSprite.sprite("img/main_room_standard_image.png").displayedFrame();
		frameRoom[1] = CCSprite.sprite("img/main_room_fourcorner_image.png").displayedFrame();
		frameRoom[2] = CCSprite.sprite("img/main_room_daigonal_image.png").displayedFrame();
		frameRoom[3] = CCSprite.sprite("img/main_room_blackout_image.png").displayedFrame();
		frameRoom[4] = CCSprite.sprite("img/main_room_post_image.png").displayedFrame();

		frameRoomTitle[0] = CCSprite.sprite("img/main_room_standard_label.png").displayedFrame();
		frameRoomTitle[1] = CCSprite.sprite("img/main_room_fourcorner_label.png").displayedFrame();
		frameRoomTitle[2] = CCSprite.sprite("img/main_room_diagnal_label.png").displayedFrame();
		frameRoomTitle[3] = CCSprite.sprite("img/main_room_blackout_label.png").displayedFrame();
		frameRoomTitle[4] = CCSprite.sprite("img/main_room_post_label.png").displayedFrame();

		spRoom = CCSprite.sprite(frameRoom[level]);
		spRoom.setPosition(CGPoint.ccp(1024, 768));
		addChild(spRoom);
		
		spRoomTitle = CCSprite.sprite(frameRoomTitle[level]);
		spRoomTitle.setPosition(CGPoint.ccp(1024, 1214));
		addChild(spRoomTitle);
		
		CCSprite spProfile = (CCSprite) CCSprite.sprite("img/main_profile_background.png");
		spProfile.setPosition(CGPoint.ccp(327, 1451));
		addChild(spProfile);
		CCSprite spProfileStar = (CCSprite) CCSprite.sprite("img/main_profile_start.png");
		spProfileStar.setPosition(CGPoint.ccp(80, 1451));
		addChild(spProfileStar);
		
		CCSprite spCoin = (CCSprite) CCSprite.sprite("img/main_coin_background.png");
		spCoin.setPosition(CGPoint.ccp(1721, 1451));
		addChild(spCoin);
		CCSprite spCoinStar = (CCSprite) CCSprite.sprite("img/main_coin_label.png");
		spCoinStar.setPosition(CGPoint.ccp(1468, 1451));
		addChild(spCoinStar);
		
		CCSprite spBeginner = (CCSprite) CCSprite.sprite("img/main_level_button_normal.png");
		spBeginner.setPosition(posDifficulty[0]);
		spBeginner.setAnchorPoint(0, 0.5f);
		addChild(spBeginner);

		CCSprite spEasy = (CCSprite) CCSprite.sprite("img/main_level_button_normal.png");
		spEasy.setPosition(posDifficulty[1]);
		spEasy.setAnchorPoint(0, 0.5f);
		addChild(spEasy);

		CCSprite spMedium = (CCSprite) CCSprite.sprite("img/main_level_button_normal.png");
		spMedium.setPosition(posDifficulty[2]);
		spMedium.setAnchorPoint(0, 0.5f);
		addChild(spMedium);
		
		CCSprite spHard = (CCSprite) CCSprite.sprite("img/main_level_button_normal.png");
		spHard.setPosition(posDifficulty[3]);
		spHard.setAnchorPoint(0, 0.5f);
		addChild(spHard);
		
		spSelectLevel = (CCSprite) CCSprite.sprite("img/main_level_button_selected.png");
		spSelectLevel.setAnchorPoint(0, 0.5f);
		// getDifficulty must return 0..3 to index posDifficulty.
		spSelectLevel.setPosition(posDifficulty[bingo.getDifficulty()]);
		addChild(spSelectLevel);

		// The score and coin labels are drawn once here and no handler in this layer updates them,
		// so coin changes appear the next time the scene is built.
		CCLabel lblScore = CCLabel.makeLabel(bingo.getScore() + "", "", 64);
		lblScore.setColor(ccColor3B.ccYELLOW);
		lblScore.setPosition(CGPoint.ccp(327, 1451));
		addChild(lblScore);
		
		CCLabel lblCoin = CCLabel.makeLabel(bingo.getCoin() + "", "", 64);
		lblCoin.setColor(ccColor3B.ccYELLOW);
		lblCoin.setPosition(CGPoint.ccp(1715, 1451));
		addChild(lblCoin);
	}

	/**
	 * Room 0 is free. Any other room deducts 10 coins from the stored total before the card
	 * selection scene replaces this one.
	 */
	public void onPlay(Object sender)
	{
		int coin = bingo.getCoin();
		if(bingo.getLevel() > 0)
			bingo.setCoin(coin - 10);
		
		CCDirector.sharedDirector().replaceScene(SelectScene.scene());
	}
	
	/**
	 * Saves the current player before calling load with an empty string, then returns to the logo
	 * scene.
	 */
	public void onLogOut(Object sender)
	{
		bingo.save();
		bingo.load("");

		CCDirector.sharedDirector().replaceScene(LogoScene.scene());
	}
	
	/**
	 * Shows the current ad, requests the next one and saves. It then posts finish and
	 * System.exit(1) to the Android UI thread. The process ends there, so the save has to come
	 * first.
	 */
	public void onExit(Object sender)
	{
		Bingo.getInstance().showAd();
		Bingo.getInstance().loadAd();
		bingo.save();

		bingo.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				bingo.finish();
				System.exit(1);
			}
			
		});
	}
	
	/**
	 * Subtracting 1001 turns the tag into the difficulty index. For example, tag 1003 gives 2,
	 * which moves the marker to posDifficulty[2] and stores 2.
	 */
	public void onDifficulty(Object sender)
	{
		CCNode node = (CCNode)sender;
		spSelectLevel.setPosition(posDifficulty[node.getTag() - 1001]);
		bingo.setDifficulty(node.getTag() - 1001);
	}
	
	/**
	 * Advances the room, wrapping 4 back to 0, then updates both room sprites from the shared
	 * frames. Play follows init's rule. With limit level 2, moving to 3 disables it. Moving to 2
	 * with 10 coins also disables it, while 11 coins keeps it enabled. Next is dimmed at room 4,
	 * and prev is restored to full opacity and enabled.
	 */
	public void onNext(Object sender)
	{
		int level = bingo.getLevel() + 1;
		if(level > 4) level = 0;
	 
		bingo.setLevel(level);
		spRoom.setDisplayFrame(frameRoom[level]);
		spRoomTitle.setDisplayFrame(frameRoomTitle[level]);
		
		if(level <= bingo.getLimitLevel())
		{
			btnPlay.setIsEnabled(true);
			
			if(bingo.getLevel() > 0 && bingo.getCoin() <= 10)
				btnPlay.setIsEnabled(false);
		}
		else
		{
			btnPlay.setIsEnabled(false);
		}
		
		if(level == 4)
		{
			btnNext.setIsEnabled(false);
			btnNext.setOpacity(150);
		}

		btnPrev.setIsEnabled(true);
		btnPrev.setOpacity(255);
	}

	/**
	 * Mirrors onNext. It steps back, wrapping 0 to 4, and applies the same play rule. Next is
	 * re-enabled, and prev is dimmed at room 0.
	 */
	public void onPrev(Object sender)
	{
		int level = bingo.getLevel() - 1;
		if(level < 0) level = 4;
		
		bingo.setLevel(level);
		spRoom.setDisplayFrame(frameRoom[level]);
		spRoomTitle.setDisplayFrame(frameRoomTitle[level]);

		if(level <= bingo.getLimitLevel())
		{
			btnPlay.setIsEnabled(true);

			if(bingo.getLevel() > 0 && bingo.getCoin() <= 10)
				btnPlay.setIsEnabled(false);
		}
		else
			btnPlay.setIsEnabled(false);
		
		btnNext.setIsEnabled(true);
		btnNext.setOpacity(255);

		if(level == 0)
		{
			btnPrev.setIsEnabled(false);
			btnPrev.setOpacity(150);
		}
	}
	
	public void onHelp(Object sender)
	{
		CCDirector.sharedDirector().replaceScene(HelpScene.scene());
	}
	
	public void onCoin(Object sender)
	{
		
	}

	public void onProfile(Object sender)
	{
		
	}
	
	/**
	 * Flips the stored flag and passes the new value to the background-music mute setting. The
	 * toggle's shown item has already switched on tap.
	 */
	public void onSound(Object sender)
	{
		bingo.setSound(!bingo.getSound());
		SoundManager.sharedSoundManager().setBackgroundMusicMute(bingo.getSound());
	}

	/**
	 * Only flips the stored flag; nothing else on this screen reads it.
	 */
	public void onAdvance(Object sender)
	{
		bingo.setAdvanced(!bingo.getAdvanced());
	}

	/**
	 * Flips the stored flag and passes the new value to the effect mute setting.
	 */
	public void onEffect(Object sender)
	{
		bingo.setEffect(!bingo.getEffect());
		SoundManager.sharedSoundManager().setEffectMute(bingo.getEffect());
	}
}
