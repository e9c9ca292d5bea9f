package com.wincash.BingoGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start with Robolectric as its Android host (the README's start command; not one of
 * the tests): the activity starts, the logo's time passes, and the screen's content is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		BingoTest.launch();
		BingoTest.idle(2);
		System.out.println(BingoTest.layer().getClass().getSimpleName() + ": " + BingoTest.screen());
	}
}
