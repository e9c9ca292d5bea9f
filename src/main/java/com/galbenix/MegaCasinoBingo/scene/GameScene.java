package com.galbenix.MegaCasinoBingo.scene;

import com.wincash.BingoGame.Bingo;
import com.wincash.BingoGame.R;
import com.wincash.BingoGame.SoundManager;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The bingo game, scaled from the same 2048x1536 design space. The 5x5 card's cells are menu
 * items tagged 0..24 (row * 5 + column); a ball is called every (4 - difficulty) seconds.
 */
public class GameScene extends CCLayer {
	/**
	 * Winning patterns per room 0..4 as masks of cells (bit = cell tag); a room is won when every
	 * cell of one of its masks is daubed.
	 */
	private static final int[][] PATTERNS = new int[][] {
		{ 0x1F, 0x1F << 5, 0x1F << 10, 0x1F << 15, 0x1F << 20, 0x108421, 0x108421 << 1,
			0x108421 << 2, 0x108421 << 3, 0x108421 << 4, mask(0, 6, 12, 18, 24), mask(4, 8, 12, 16, 20) },
		{ mask(0, 4, 20, 24) },
		{ mask(0, 6, 12, 18, 24, 4, 8, 16, 20) },
		{ (1 << 25) - 1 },
		{ mask(0, 1, 5, 6), mask(3, 4, 8, 9), mask(15, 16, 20, 21), mask(18, 19, 23, 24) },
	};

	private Bingo bingo = null;
	private int [] numbers = new int[25];
	private CCMenuItem [] cells = new CCMenuItem[25];
	private boolean [] called = new boolean[76];
	private List<Integer> balls = new ArrayList<Integer>();
	private int daubs = 0;
	private boolean won = false;
	private CCLabel lblBall = null;

	public GameScene()
	{
		CGSize winSize = CCDirector.sharedDirector().winSize();
		float scalex = winSize.width / 2048.0f;
		float scaley = winSize.height / 1536.0f;
		this.setScaleX(scalex);
		this.setScaleY(scaley);
		this.setAnchorPoint(0, 0);
		bingo = (Bingo)CCDirector.sharedDirector().getActivity();
		
		CCSprite spCard = CCSprite.sprite("img/game_card" + (bingo.getCard() + 1) + ".png");
		spCard.setPosition(1024, 700);
		addChild(spCard);
		
		CCMenuItemImage btnHome = CCMenuItemImage.item("img/cardselect_home_button.png",
				"img/cardselect_home_button.png", this, "onHome");
		btnHome.setPosition(200, 1358);
		CCMenu menu = CCMenu.menu(btnHome);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu, 1);
		
		CCSprite spHomeLabel = CCSprite.sprite("img/cardselect_home_label.png");
		spHomeLabel.setPosition(342, 1358);
		addChild(spHomeLabel);
		
		// Column c (B I N G O) takes 5 distinct numbers from 15c+1..15c+15; the centre is free.
		for(int c = 0; c < 5; c++)
		{
			List<Integer> column = new ArrayList<Integer>();
			for(int n = 1; n <= 15; n++) column.add(15 * c + n);
			Collections.shuffle(column);
			for(int r = 0; r < 5; r++)
			{
				int cell = r * 5 + c;
				numbers[cell] = cell == 12 ? 0 : column.get(r);
				cells[cell] = CCMenuItemLabel.item(CCLabel.makeLabel(cell == 12 ? "FREE" : numbers[cell] + "", "", 64),
						this, "onCell");
				cells[cell].setTag(cell);
				cells[cell].setPosition(624 + 200 * c, 1100 - 200 * r);
				menu.addChild(cells[cell]);
			}
		}
		mark(12);
		
		lblBall = CCLabel.makeLabel("", "", 96);
		lblBall.setPosition(1024, 1358);
		addChild(lblBall);
		
		for(int n = 1; n <= 75; n++) balls.add(n);
		Collections.shuffle(balls);
		// Beginner calls every 4 seconds, hard every second.
		schedule("onBall", 4 - bingo.getDifficulty());
	}
	
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		scene.addChild(new GameScene());
		return scene;
	}
	
	public void onBall(float dt) {
		int ball = balls.remove(balls.size() - 1);
		called[ball] = true;
		lblBall.setString(ball + "");
		if(balls.isEmpty()) unschedule("onBall");
		
		if(!bingo.getAdvanced())
			for(int cell = 0; cell < 25; cell++)
				if(numbers[cell] == ball) daub(cell);
	}
	
	// In advanced mode the player daubs, and only a number already called.
	public void onCell(Object sender) {
		int cell = ((CCNode)sender).getTag();
		if(bingo.getAdvanced() && called[numbers[cell]]) daub(cell);
	}
	
	public void onHome(Object sender) {
		CCDirector.sharedDirector().replaceScene(MainScene.scene());
	}
	
	private void daub(int cell) {
		if(won || (daubs & 1 << cell) != 0) return;
		mark(cell);
		SoundManager.sharedSoundManager().playEffect(R.raw.daub);
		
		for(int pattern : PATTERNS[bingo.getLevel()])
			if((daubs & pattern) == pattern) won = true;
		if(!won) return;
		
		// Winning the highest unlocked room opens the next one.
		unschedule("onBall");
		bingo.setScore(bingo.getScore() + 100);
		bingo.setCoin(bingo.getCoin() + 20);
		if(bingo.getLevel() == bingo.getLimitLevel() && bingo.getLevel() < 4)
			bingo.setLimitLevel(bingo.getLimitLevel() + 1);
		bingo.save();
		
		CCSprite spBingo = CCSprite.sprite("img/game_bingo.png");
		spBingo.setPosition(1024, 768);
		addChild(spBingo, 3);
	}
	
	private void mark(int cell) {
		daubs |= 1 << cell;
		CCSprite spDaub = CCSprite.sprite("img/game_daub.png");
		spDaub.setPosition(cells[cell].getPosition());
		addChild(spDaub, 2);
	}
	
	private static int mask(int... cells) {
		int mask = 0;
		for(int cell : cells) mask |= 1 << cell;
		return mask;
	}
}
