/*
 * Runs the real scenes under Robolectric, where activate() stands in for a tap and idle() advances
 * the main looper so scheduled timers fire. screen(), find() and item() walk the running scene's
 * node tree to read what would be shown. start() creates a fresh activity for each test, and most
 * tests first idle 2 seconds so the logo gives way to the main menu.
 */
package com.wincash.BingoGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.galbenix.MegaCasinoBingo.scene.GameScene;
import com.galbenix.MegaCasinoBingo.scene.HelpScene;
import com.galbenix.MegaCasinoBingo.scene.LogoScene;
import com.galbenix.MegaCasinoBingo.scene.MainScene;
import com.galbenix.MegaCasinoBingo.scene.SelectScene;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class BingoTest {
	private Bingo bingo;

	@Before
	public void start() {
		bingo = launch();
	}

	/** Starts the game, its music a 100 s loop. */
	static Bingo launch() {
		// MediaInfo is the duration in ms and the preparation delay, so the shadow player can
		// start music without waiting.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100000, 0));
		return Robolectric.setupActivity(Bingo.class);
	}

	static void idle(int seconds) {
		// Runs every main-looper task due within that span; a 4-second ball timer fires once for
		// each 4 seconds idled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/**
	 * Depth-first with the parent before its children, so a menu item comes before its own label
	 * or sprite.
	 */
	static List<CCNode> nodes(CCNode node, List<CCNode> all) {
		for (CCNode child : node.getChildren()) {
			all.add(child);
			nodes(child, all);
		}
		return all;
	}

	static String text(CCNode node) {
		if (node instanceof CCSprite) return ((CCSprite) node).displayedFrame().path;
		return node instanceof CCLabel ? ((CCLabel) node).getString() : null;
	}

	/** The image paths and label strings of the running scene, in drawing order. */
	static List<String> screen() {
		return nodes(layer(), new ArrayList<>()).stream().map(BingoTest::text).filter(Objects::nonNull)
				.collect(Collectors.toList());
	}

	static CCNode find(String text) {
		return nodes(layer(), new ArrayList<>()).stream().filter(n -> text.equals(text(n))).findFirst().get();
	}

	static CCMenuItem item(String selector, int tag) {
		// Items never tagged keep the default -1, which the one-argument form matches.
		return (CCMenuItem) nodes(layer(), new ArrayList<>()).stream().filter(n -> n instanceof CCMenuItem
				&& selector.equals(((CCMenuItem) n).getSelector()) && n.getTag() == tag).findFirst().get();
	}

	static CCMenuItem item(String selector) {
		return item(selector, -1);
	}

	@Test
	public void startShowsLogoThenMenuWithMusic() {
		assertTrue(layer() instanceof LogoScene);
		idle(2);
		assertTrue(layer() instanceof MainScene);
		MediaPlayer player = SoundManager.sharedSoundManager().player;
		assertTrue(player.isPlaying());
		item("onHelp").activate();
		item("onHome").activate();
		assertSame(player, SoundManager.sharedSoundManager().player);
	}

	@Test
	public void browsingRoomsSwapsRoomAndGatesPlay() {
		idle(2);
		bingo.setLimitLevel(1);
		bingo.setCoin(11);
		CCMenuItem play = item("onPlay"), next = item("onNext"), prev = item("onPrev");
		assertFalse(prev.isEnabled());
		assertEquals(150, prev.getOpacity());
		next.activate();
		assertTrue(screen().contains("img/main_room_fourcorner_image.png"));
		assertTrue(play.isEnabled());
		assertTrue(prev.isEnabled());
		assertEquals(255, prev.getOpacity());
		next.activate();
		assertFalse(play.isEnabled());
		next.activate();
		next.activate();
		assertFalse(next.isEnabled());
		assertEquals(150, next.getOpacity());
		bingo.setCoin(10);
		prev.activate();
		prev.activate();
		prev.activate();
		assertEquals(1, bingo.getLevel());
		assertTrue(next.isEnabled());
		assertFalse(play.isEnabled());
	}

	@Test
	public void difficultyFollowsTappedLabel() {
		idle(2);
		item("onDifficulty", 1004).activate();
		assertEquals(3, bingo.getDifficulty());
		assertEquals(596, find("img/main_level_button_selected.png").getPosition().y, 0);
	}

	@Test
	public void playChargesCoinsAndCardOpensGame() {
		idle(2);
		bingo.setLimitLevel(1);
		bingo.setCoin(20);
		item("onNext").activate();
		item("onPlay").activate();
		assertEquals(10, bingo.getCoin());
		assertTrue(layer() instanceof SelectScene);
		item("onCard", 3).activate();
		assertEquals(2, bingo.getCard());
		assertTrue(screen().contains("img/game_card3.png"));
	}

	@Test
	public void progressSurvivesRestart() {
		idle(2);
		item("onDifficulty", 1003).activate();
		item("onAdvance").activate();
		bingo.save();
		Bingo restarted = launch();
		assertEquals(2, restarted.getDifficulty());
		assertTrue(restarted.getAdvanced());
	}

	@Test
	public void logOutSavesAndReturnsToDefaultProfile() {
		idle(2);
		bingo.load("guest");
		bingo.setCoin(30);
		item("onLogOut").activate();
		assertEquals(0, bingo.getCoin());
		assertTrue(layer() instanceof LogoScene);
		idle(2);
		assertTrue(layer() instanceof MainScene);
		bingo.load("guest");
		assertEquals(30, bingo.getCoin());
	}

	@Test
	public void soundTogglesMuteAndUnmute() {
		idle(2);
		SoundManager sound = SoundManager.sharedSoundManager();
		item("onSound").activate();
		assertTrue(bingo.getSound());
		assertFalse(sound.player.isPlaying());
		item("onSound").activate();
		assertTrue(sound.player.isPlaying());

		shadowOf(sound.pool).clearPlayed();
		item("onEffect").activate();
		assertTrue(bingo.getEffect());
		sound.playEffect(R.raw.daub);
		assertFalse(shadowOf(sound.pool).wasResourcePlayed(R.raw.daub));
		item("onEffect").activate();
		sound.playEffect(R.raw.daub);
		shadowOf(sound.pool).notifyResourceLoaded(R.raw.daub, true);
		assertTrue(shadowOf(sound.pool).wasResourcePlayed(R.raw.daub));
	}

	@Test
	public void backKeyOnCardChoiceReturnsToMenu() {
		idle(2);
		item("onPlay").activate();
		bingo.onBackPressed();
		assertTrue(layer() instanceof MainScene);
	}

	@Test
	public void helpOpensAndHomeReturns() {
		idle(2);
		item("onHelp").activate();
		assertTrue(layer() instanceof HelpScene);
		item("onHome").activate();
		assertTrue(layer() instanceof MainScene);
	}

	@Test
	public void lockedRoomStaysOffAfterMenuRebuilt() {
		idle(2);
		bingo.setCoin(20);
		item("onNext").activate();
		item("onHelp").activate();
		item("onHome").activate();
		assertFalse(item("onPlay").isEnabled());
	}

	/** The last ball called, the one label outside the game's menu. */
	static String ball() {
		// The card numbers sit inside menu items, so the ball label is the only label among the
		// layer's direct children.
		return ((CCLabel) layer().getChildren().stream().filter(n -> n instanceof CCLabel).findFirst().get()).getString();
	}

	@Test
	public void gameReachesBingoByItselfAndSaves() {
		idle(2);
		item("onPlay").activate();
		item("onCard", 1).activate();
		idle(3);
		assertEquals("", ball());
		idle(1);
		assertFalse(ball().isEmpty());
		idle(75 * 4);
		assertTrue(screen().contains("img/game_bingo.png"));
		bingo.load("");
		assertEquals(100, bingo.getScore());
		assertEquals(20, bingo.getCoin());
		assertEquals(1, bingo.getLimitLevel());
	}

	@Test
	public void advancedDaubsOnlyCalledNumbers() {
		bingo.setAdvanced(true);
		bingo.setDifficulty(3);
		idle(2);
		item("onPlay").activate();
		item("onCard", 1).activate();
		item("onCell", 0).activate();
		assertEquals(1, Collections.frequency(screen(), "img/game_daub.png"));
		idle(1);
		assertFalse(ball().isEmpty());
		idle(74);
		item("onCell", 0).activate();
		assertEquals(2, Collections.frequency(screen(), "img/game_daub.png"));
	}

	@Test
	public void eachRoomWinsOnItsPatternOnly() {
		int[][] patterns = { { 2, 7, 17, 22 }, { 0, 4, 20, 24 }, { 0, 6, 18, 24, 4, 8, 16, 20 },
				IntStream.range(0, 25).filter(cell -> cell != 12).toArray(), { 18, 19, 23, 24 } };
		bingo.setAdvanced(true);
		bingo.setDifficulty(3);
		idle(2);
		for (int room = 0; room < 5; room++) {
			bingo.setLevel(room);
			CCDirector.sharedDirector().replaceScene(GameScene.scene());
			idle(75);
			int[] cells = patterns[room];
			for (int i = 0; i < cells.length - 1; i++) item("onCell", cells[i]).activate();
			assertFalse(screen().contains("img/game_bingo.png"));
			item("onCell", cells[cells.length - 1]).activate();
			assertTrue(screen().contains("img/game_bingo.png"));
		}
	}
}
