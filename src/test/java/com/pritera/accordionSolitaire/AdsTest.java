/*
 * Checks that, outside the pro edition, the banner sits in the activity's layout and the
 * interstitial is shown 90 ticks after a game ends, by a loss or by a win, with a fresh load after
 * each showing. With MyApp.pro set, neither ad object is created and a loss still settles at
 * gameState 3. The game's interstitial is replaced by a counting subclass that keeps the game's
 * listener, so counts come through the game's own path.
 */
package com.pritera.accordionSolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Outside the pro edition: a banner, and an interstitial 90 ticks after a loss or a win. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {
	/** Counts what the game asks of its interstitial; the game's own listener stays on it. */
	static class CountingAd extends InterstitialAd {
		/**
		 * Number of show() calls, made by the game once its post-game delay runs out.
		 */
		int shown;
		/**
		 * Number of loadAd calls, including the test's own first load.
		 */
		int loads;

		CountingAd(accordionSolitaire activity, InterstitialAd replaced) {
			super(activity);
			// Taking the listener from the replaced interstitial means onAdLoaded and onAdClosed
			// still reach the game's code.
			setAdListener((AdListener) Game.get(replaced, "adListener"));
		}

		@Override
		public void loadAd(AdRequest request) {
			loads++;
			super.loadAd(request);
		}

		@Override
		public void show() {
			shown++;
			super.show();
		}
	}

	@Test
	public void theInterstitialShowsAfterALossAndAWinAndLoadsAgain() throws Exception {
		Game game = new Game();
		assertSame(Game.get(game.activity, "rl"), ((View) Game.get(game.activity, "ad")).getParent());
		CountingAd ad = new CountingAd(game.activity, (InterstitialAd) Game.get(game.activity, "interstitial"));
		// Loaded before it is installed, as the game's own interstitial would be, so isLoaded() is
		// true when the game asks; this is load 1.
		ad.loadAd(new AdRequest.Builder().build());
		Game.set(game.activity, "interstitial", ad);

		game.dealInOrder();
		// Face 0 (rank 0, suit 1) and face 14 (rank 1, suit 2) share neither rank nor suit, so the
		// hint tap at x=750 ends the game as a loss.
		game.arrange(0, 14);
		game.tap(750, 440);
		game.tick(89);
		assertEquals(0, ad.shown);
		game.tick(1);
		assertEquals(1, ad.shown);
		// One load from the test and one made by the game after the show closed the ad, so 1 + 1 =
		// 2.
		assertEquals(2, ad.loads);
		assertTrue(ad.isLoaded());

		game.dealInOrder();
		// Two cards of the same suit: moving the second onto the first is the last move, and
		// gameState 4 marks the win.
		game.arrange(0, 1);
		game.move(1, 0);
		assertEquals(4, game.state("gameState"));
		game.tick(89);
		assertEquals(1, ad.shown);
		game.tick(1);
		assertEquals(2, ad.shown);
		assertEquals(3, ad.loads);
	}

	@Test
	public void theProEditionCreatesNoAds() throws Exception {
		// MyApp.pro is static and outlives this test, so the finally block puts it back.
		MyApp.pro = true;
		try {
			Game game = new Game();
			assertNull(Game.get(game.activity, "ad"));
			assertNull(Game.get(game.activity, "interstitial"));
			game.dealInOrder();
			game.arrange(0, 14);
		game.tap(750, 440);
			// One tick past the 90 at which an ad would show: with no interstitial the game must
			// stay in the lost state.
			game.tick(91);
			assertEquals(3, game.state("gameState"));
		} finally {
			MyApp.pro = false;
		}
	}
}
