/*
 * Renders frames through Game.tick and compares pixels with the decoded drawables: the control bar
 * must fill the bottom 80 rows of the 800x480 frame, and each visible card must carry the colour
 * of its cell in the card sheet. It also plays a win and a loss with sound on and then off,
 * reading ShadowSoundPool's record of played resources to check that every game sound follows
 * MyApp.soundOn.
 */
package com.pritera.accordionSolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

/** The frame shows the control bar and each card from its cell of the sheet; sounds follow the sound setting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArtAndSoundTest {
	/**
	 * Red, green and blue may each differ by up to 8, so small colour shifts between the decoded
	 * resource and the drawn frame still pass; alpha is not compared.
	 */
	private static void assertSameColour(int expected, int actual) {
		assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) <= 8
				&& Math.abs(Color.green(expected) - Color.green(actual)) <= 8
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) <= 8);
	}

	@Test
	public void aFrameShowsTheBarAndTheCardsFromTheSheet() throws Exception {
		Game game = new Game();
		// 105 ticks is the length of the deal animation, so every card is in its slot.
		game.tick(105);
		Bitmap frame = (Bitmap) Game.get(game.panel, "frame1");
		Bitmap controls = BitmapFactory.decodeResource(game.activity.getResources(), R.drawable.controls);
		// Every 7th pixel of the 800x80 controls image must match frame row 400 + y.
		for (int x = 0; x < 800; x += 7) {
			for (int y = 0; y < 80; y += 7) {
				assertSameColour(controls.getPixel(x, y), frame.getPixel(x, 400 + y));
			}
		}

		Bitmap sheet = BitmapFactory.decodeResource(game.activity.getResources(), R.drawable.cards);
		// The sheet is a grid of 13 ranks across by 4 suits down.
		int cellWidth = sheet.getWidth() / 13, cellHeight = sheet.getHeight() / 4;
		// Indexed by suit - 1. For example, face 27 is rank 1 in column 1, and 27 / 13 = 2 selects
		// sheet row 1.
		int[] rowOfSuit = {2, 0, 1, 3};
		// Stops at the first card whose slot runs past the 800-pixel frame width.
		for (int i = 0; game.slot(i).right <= 800; i++) {
			int face = game.face(i);
			Rect slot = game.slot(i);
			// The sheet cell and the slot are both sampled a fifth of the way in from their
			// top-left corner, the same relative point on each.
			int sheetColour = sheet.getPixel(face % 13 * cellWidth + cellWidth / 5, rowOfSuit[face / 13] * cellHeight + cellHeight / 5);
			assertSameColour(sheetColour, frame.getPixel(slot.left + slot.width() / 5, slot.top + slot.height() / 5));
		}
	}

	@Test
	public void soundsPlayOnlyWhileSoundIsOn() throws Exception {
		// A new Game for each setting, because the played record belongs to that game's pool.
		for (boolean on : new boolean[] {true, false}) {
			Game game = new Game();
			MyApp.soundOn = on;
			ShadowSoundPool pool = shadowOf(game.panel.soundPool);
			// Sounds played during setup are dropped, so only the sequence below is checked.
			pool.clearPlayed();
			// A deal and a winning move, then a deal and a loss by hint, together use all four
			// sounds.
			game.dealInOrder();
			game.arrange(0, 1);
			game.move(1, 0);
			game.dealInOrder();
			game.arrange(0, 14);
			game.tap(750, 440);
			assertEquals(3, game.state("gameState"));
			for (int sound : new int[] {R.raw.deal, R.raw.card, R.raw.win, R.raw.lose}) {
				assertEquals(on, pool.wasResourcePlayed(sound));
			}
		}
	}
}
