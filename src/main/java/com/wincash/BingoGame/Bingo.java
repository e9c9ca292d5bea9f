/*
 * Holds one static instance, which the sound manager uses as its Context, and profile fields
 * mirrored from SharedPreferences. load switches to another file and rereads every field; the
 * setters change memory only, and nothing is stored until save writes all nine values back. Scenes
 * reach these fields by casting the director's activity, so onCreate loads the profile before the
 * first scene is built.
 */
package com.wincash.BingoGame;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.chartboost.sdk.Chartboost;
import com.galbenix.MegaCasinoBingo.scene.LogoScene;
import com.galbenix.MegaCasinoBingo.scene.SelectScene;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCGLSurfaceView;

/**
 * The game's activity: it starts the engine on the logo and keeps the player's profile, which the
 * scenes read and change and save() stores. sound and effect are mute flags (true = muted).
 */
public class Bingo extends Activity {
	/**
	 * Set in onCreate; until then SoundManager has no Context to create players or load samples
	 * with.
	 */
	private static Bingo instance = null;
	private SharedPreferences profile;
	private int level, limitLevel, coin, score, difficulty, card;
	private boolean sound, effect, advanced;

	public static Bingo getInstance() { return instance; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// Runs before the view and logo are created, so every field holds a profile value before
		// any scene reads it.
		load("");

		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		CCDirector.sharedDirector().attachInView(view);
		CCDirector.sharedDirector().runWithScene(LogoScene.scene());
	}

	// Card choice goes back to the main menu; elsewhere the key keeps its default.
	@Override
	public void onBackPressed() {
		// Each scene() shown adds exactly one layer as the scene's only child, so child 0 is the
		// layer that scene is built around.
		CCNode layer = CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
		if (layer instanceof SelectScene)
			((SelectScene) layer).onBackPressed();
		else
			super.onBackPressed();
	}

	/** Makes name the current profile and reads it; a new profile starts at 0 and false. */
	public void load(String name) {
		// Each name has its own preferences file, so profiles keep separate values; since every
		// field is overwritten here, changes not yet saved for the previous profile are lost.
		profile = getSharedPreferences("profile" + name, MODE_PRIVATE);
		level = profile.getInt("level", 0);
		limitLevel = profile.getInt("limitLevel", 0);
		coin = profile.getInt("coin", 0);
		score = profile.getInt("score", 0);
		difficulty = profile.getInt("difficulty", 0);
		card = profile.getInt("card", 0);
		sound = profile.getBoolean("sound", false);
		effect = profile.getBoolean("effect", false);
		advanced = profile.getBoolean("advanced", false);
	}

	public void save() {
		// All values go in a single edit, and commit writes it synchronously.
		profile.edit().putInt("level", level).putInt("limitLevel", limitLevel).putInt("coin", coin)
				.putInt("score", score).putInt("difficulty", difficulty).putInt("card", card)
				.putBoolean("sound", sound).putBoolean("effect", effect)
				.putBoolean("advanced", advanced).commit();
	}

	public void showAd() { Chartboost.sharedChartboost().showInterstitial(); }
	public void loadAd() { Chartboost.sharedChartboost().cacheInterstitial(); }

	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public int getLimitLevel() { return limitLevel; }
	public void setLimitLevel(int limitLevel) { this.limitLevel = limitLevel; }
	public int getCoin() { return coin; }
	public void setCoin(int coin) { this.coin = coin; }
	public int getScore() { return score; }
	public void setScore(int score) { this.score = score; }
	public int getDifficulty() { return difficulty; }
	public void setDifficulty(int difficulty) { this.difficulty = difficulty; }
	public int getCard() { return card; }
	public void setCard(int card) { this.card = card; }
	public boolean getSound() { return sound; }
	public void setSound(boolean sound) { this.sound = sound; }
	public boolean getEffect() { return effect; }
	public void setEffect(boolean effect) { this.effect = effect; }
	public boolean getAdvanced() { return advanced; }
	public void setAdvanced(boolean advanced) { this.advanced = advanced; }
}
