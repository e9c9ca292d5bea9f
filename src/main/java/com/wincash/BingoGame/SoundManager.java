package com.wincash.BingoGame;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Background music through MediaPlayer and short effects through SoundPool; the mute flags are
 * kept, so a mute set before playBGM holds.
 */
public class SoundManager {
	private static SoundManager instance = null;
	final SoundPool pool = new SoundPool.Builder().build();
	private final SparseIntArray effects = new SparseIntArray();
	MediaPlayer player = null;
	private int music;
	private boolean musicMute, effectMute;

	private SoundManager() {
		// An effect's first call plays it once its sample has loaded.
		pool.setOnLoadCompleteListener((soundPool, id, status) -> soundPool.play(id, 1, 1, 1, 0, 1));
	}

	public static SoundManager sharedSoundManager() {
		if (instance == null) instance = new SoundManager();
		return instance;
	}

	/** The music already playing is left as it is; another one replaces it. */
	public void playBGM(int resId, boolean loop) {
		if (player == null || music != resId) {
			if (player != null) player.release();
			player = MediaPlayer.create(Bingo.getInstance(), resId);
			music = resId;
		}
		player.setLooping(loop);
		if (!musicMute) player.start();
	}

	public void setBackgroundMusicMute(boolean mute) {
		musicMute = mute;
		if (player == null) return;
		if (mute) player.pause();
		else player.start();
	}

	public void setEffectMute(boolean mute) { effectMute = mute; }

	public void playEffect(int resId) {
		if (effectMute) return;
		int id = effects.get(resId);
		if (id == 0) effects.put(resId, pool.load(Bingo.getInstance(), resId, 1));
		else pool.play(id, 1, 1, 1, 0, 1);
	}
}
