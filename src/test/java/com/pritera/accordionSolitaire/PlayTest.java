/*
 * Exercises play through touches at game coordinates and calls to Game.tick, reading panel fields
 * by reflection. The tests cover the deal animation, legal and illegal drops, winning and the best
 * time, losing by the periodic check and by hint, scrolling with coasting and its limits at both
 * ends, the control bar zones, autoplay and its redeal, and settings that persist across a
 * restart. In these tests gameState is 1 while dealing, 2 during play, 3 after a loss and 4 after
 * a win.
 */
package com.pritera.accordionSolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The play jobs, each through the activity's own input and tick. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
	@Test
	public void dealShowsACardEveryTwoTicksThenPlayStarts() throws Exception {
		Game game = new Game();
		// A game-space point 20 in from the first slot's left edge, divided by the panel scale to
		// give the matching screen pixel.
		int x = (int) ((game.slot(0).left + 20) / game.panel.scaleX), y = (int) (game.slot(0).centerY() / game.panel.scaleY);
		game.tick(1);
		// The first tick draws no card yet; the second draws the first one, as the test name
		// describes.
		assertEquals(Color.BLACK, game.screen.getPixel(x, y));
		game.tick(1);
		assertTrue(game.screen.getPixel(x, y) != Color.BLACK);
		// 104 ticks in, still dealing; the 105th tick starts play.
		game.tick(102);
		assertEquals(1, game.state("gameState"));
		game.tick(1);
		assertEquals(2, game.state("gameState"));
	}

	@Test
	public void aCardLandsOneOrThreeBackOnRankOrSuitElseGoesBack() throws Exception {
		Game game = new Game();
		game.dealInOrder();
		// row: A 2 3 4 5 ... of one suit; the 2 gets another suit, so it has nowhere to go
		game.setFace(1, 14);
		game.move(1, 0);
		assertEquals(52, game.state("cardsLeft"));
		assertEquals(14, game.face(1));
		// The rejected card goes back to its home slot at left 98.
		assertEquals(98, game.slot(1).left);

		// the 4 may go 1 back (3) or 3 back (A): it lands on the one nearer the release point
		game.move(3, 0);
		assertEquals(51, game.state("cardsLeft"));
		assertEquals(3, game.face(0));
		assertEquals(4, game.face(3));
		// After 60 ticks the row has closed up, with no gap over 20 between neighbours.
		game.tick(60);
		for (int i = 0; i < 50; i++) {
			assertTrue(game.slot(i + 1).left - game.slot(i).right <= 20);
		}
		// The row is now 3, 14, 2, 4, so face 4 goes one back onto face 2, which is the same suit.
		game.move(3, 2);
		assertEquals(50, game.state("cardsLeft"));
		assertEquals(4, game.face(2));
		assertEquals(3, game.face(0));
	}

	@Test
	public void theLastMoveWinsAndKeepsTheBestTime() throws Exception {
		Game game = new Game();
		game.dealInOrder();
		game.arrange(0, 1);
		game.tick(60);
		int time = game.state("winTime");
		assertTrue(time > 0);
		game.move(1, 0);
		assertEquals(4, game.state("gameState"));
		// best takes the winTime value read before the move.
		assertEquals(time, game.state("best"));
	}

	@Test
	public void noLegalMoveLosesByTheCheckAndByHint() throws Exception {
		Game game = new Game();
		game.dealInOrder();
		game.arrange(0, 14);
		// Counting the 105 ticks inside dealInOrder, the single tick below is the 200th since the
		// deal.
		game.tick(94);
		assertEquals(2, game.state("gameState"));
		game.tick(1); // the check every 100 ticks
		assertEquals(3, game.state("gameState"));
		game.dealInOrder();
		// After the loss and a new deal, best reads -2.
		assertEquals(-2, game.state("best"));

		// Face 28 (rank 2, suit 3) matches neither card before it, so the hint tap finds no move
		// and loses at once.
		game.arrange(0, 14, 28);
		game.tap(750, 440);
		assertEquals(3, game.state("gameState"));
		game.dealInOrder();
		assertEquals(-2, game.state("best"));
	}

	@Test
	public void aSwipeScrollsTheRowWhichCoastsAndStopsAtBothEnds() throws Exception {
		Game game = new Game();
		game.tick(105);
		game.touch(MotionEvent.ACTION_DOWN, 600, 330);
		game.tick(1);
		game.touch(MotionEvent.ACTION_MOVE, 500, 330);
		game.tick(1);
		// The row follows the finger: a 100-pixel drag moves slot 0 from 0 to -100.
		assertEquals(-100, game.slot(0).left);
		game.touch(MotionEvent.ACTION_UP, 500, 330);
		game.tick(1);
		// After release the row coasts: 98 more pixels on the first tick.
		assertEquals(-198, game.slot(0).left);
		game.tick(100);
		assertEquals(-2550, game.slot(0).left);

		swipe(game, -300);
		// Repeated swipes leave the last card's left edge inside the screen; a further swipe
		// leaves it where it is.
		assertTrue(game.slot(51).left < 700);
		int end = game.slot(51).left;
		swipe(game, -300);
		assertEquals(end, game.slot(51).left);

		for (int i = 0; i < 12; i++) {
			swipe(game, 300);
		}
		// The same holds at the start, where slot 0 stops to the right of x = 100.
		assertTrue(game.slot(0).left > 100);
		int start = game.slot(0).left;
		swipe(game, 300);
		assertEquals(start, game.slot(0).left);
	}

	/**
	 * Four drags of the given distance, each followed by 60 ticks so the coasting settles before
	 * the next drag.
	 */
	private static void swipe(Game game, int by) {
		for (int i = 0; i < 4; i++) {
			game.touch(MotionEvent.ACTION_DOWN, 400, 330);
			game.touch(MotionEvent.ACTION_MOVE, 400 + by, 330);
			game.tick(1);
			game.touch(MotionEvent.ACTION_UP, 400 + by, 330);
			game.tick(60);
		}
	}

	@Test
	public void theControlBar() throws Exception {
		Game game = new Game();
		game.dealInOrder();
		game.move(1, 0);
		// New while the next card is still dropping: that drop ends with the old deal
		game.drag(game.slot(1).centerX(), game.slot(1).centerY(), game.slot(0).centerX(), game.slot(0).centerY());
		game.tap(50, 440);
		assertEquals(1, game.state("gameState"));
		game.tick(30);
		assertEquals(52, game.state("cardsLeft"));
		for (int i = 0; i < 52; i++) {
			assertEquals(i, game.face(i));
		}

		// x positions of the five size zones on the bar, paired with the card width each one sets.
		int[] zones = {290, 375, 446, 506, 559};
		int[] widths = {132, 105, 88, 70, 52};
		for (int i = 0; i < 5; i++) {
			game.tap(zones[i], 440);
			assertEquals(widths[i], game.state("cardWidth"));
			// Slot 1's left edge equals width plus gap, so slot 0 stays at x = 0 after each change
			// of size.
			assertEquals(widths[i] + game.state("cardGap"), game.slot(1).left);
		}

		game.tick(105);
		int time = game.state("winTime");
		game.tap(750, 440);
		assertTrue((Boolean) Game.get(game.panel, "showHint"));
		// A hint sets showHint and adds 30 to winTime.
		assertEquals(time + 30, game.state("winTime"));

		game.tap(180, 440);
		assertEquals(settings.class.getName(), shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void autoplayMovesByItselfAndDealsAgainAfterALoss() throws Exception {
		Game game = new Game();
		MyApp.autoPlay = true;
		game.dealInOrder();
		// Ticks while completeMove is true; a count below 52 shows at least one card has landed
		// without any touch.
		while ((Boolean) Game.get(game.panel, "completeMove")) {
			game.tick(1);
		}
		assertTrue(game.state("cardsLeft") < 52);

		game.arrange(0, 14);
		game.tick(1);
		assertEquals(3, game.state("gameState"));
		// After a loss, autoplay waits 300 more ticks and redeals on the next one: state 1 with
		// all 52 cards.
		game.tick(300);
		assertEquals(3, game.state("gameState"));
		game.tick(1);
		assertEquals(1, game.state("gameState"));
		assertEquals(52, game.state("cardsLeft"));
		MyApp.autoPlay = false;
	}

	@Test
	public void settingsAndBestSurviveARestart() throws Exception {
		Game game = new Game();
		MyApp.speed = 3;
		MyApp.soundOn = false;
		MyApp.autoPlay = true;
		MyApp.showTime = false;
		MyApp.showCardsLeft = false;
		// Size zone at x = 290 (width 132), and then the zone at x = 600.
		game.tap(290, 440);
		game.tap(600, 440);
		game.set(game.panel, "best", 7);
		// Tearing down the activity must save the settings and best before the statics are
		// overwritten below.
		game.controller.pause().stop().destroy();

		MyApp.speed = 2;
		MyApp.soundOn = MyApp.autoPlay = MyApp.showTime = MyApp.showCardsLeft = true;
		game = new Game();
		assertEquals(3, MyApp.speed);
		assertFalse(MyApp.soundOn || MyApp.showTime || MyApp.showCardsLeft);
		assertTrue(MyApp.autoPlay);
		assertEquals(7, game.state("best"));
		assertEquals(132, game.state("cardWidth"));
		assertEquals(1, game.state("colorScheme"));
		MyApp.autoPlay = false;
	}
}
