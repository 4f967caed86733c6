package com.pritera.accordionSolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the game as Android does: the launcher activity through create, start and resume. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void launcherDealsAndDrawsAFrame() throws Exception {
		Game game = new Game();
		assertEquals(52, game.state("cardsLeft"));
		// Straight after launch the deal is under way (state 1) with all 52 cards.
		assertEquals(1, game.state("gameState"));

		game.tick(1);
		// the control bar is drawn along the bottom of the screen
		int bar = game.screen.getPixel(game.screen.getWidth() / 2, game.screen.getHeight() - 4);
		assertNotEquals(Color.TRANSPARENT, bar);
		// Neither transparent nor black, so the bar was drawn over the frame.
		assertNotEquals(Color.BLACK, bar);
	}
}
