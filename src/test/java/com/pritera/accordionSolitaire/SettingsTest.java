/*
 * Opens the settings activity from the Intent the game starts when its Settings zone is tapped,
 * then checks that its radio buttons reflect the MyApp values and that each click writes its value
 * back. Speed 3 is then played in the resumed game. It also checks the outgoing view, share and
 * chooser intents, the No Network dialog when nothing can handle a link, the Pro button hidden in
 * the pro edition, and Back finishing the screen.
 */
package com.pritera.accordionSolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings screen, opened as the control bar's Settings zone opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
	private Game game;

	/**
	 * Pausing the game before building the settings activity follows the order Android uses when
	 * one activity covers another.
	 */
	private settings open() throws Exception {
		if (game == null) {
			game = new Game();
		}
		game.tap(180, 440);
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		game.controller.pause();
		return Robolectric.buildActivity(settings.class, intent).setup().get();
	}

	private static View button(settings screen, String text) {
		ArrayList<View> found = new ArrayList<>();
		screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// get(0) throws if no view has that text, which fails the test.
		return found.get(0);
	}

	@After
	public void reset() {
		// linksShareAndNoNetwork sets the static pro flag; resetting it after each test keeps
		// later tests out of the pro edition.
		MyApp.pro = false;
	}

	@Test
	public void showsTheValuesAndWritesEachChoiceForTheGame() throws Exception {
		game = new Game();
		MyApp.speed = 2;
		MyApp.showTime = false;
		settings screen = open();
		// Sound on, card count on and autoplay off are read from the MyApp statics as they stand
		// when the screen opens.
		assertTrue(screen.speed2Rad.isChecked() && !screen.speed1Rad.isChecked() && !screen.speed3Rad.isChecked());
		assertTrue(screen.soundOnRad.isChecked() && !screen.soundOffRad.isChecked());
		assertTrue(screen.showTimeOffRad.isChecked() && !screen.showTimeOnRad.isChecked());
		assertTrue(screen.cardCountOnRad.isChecked() && !screen.cardCountOffRad.isChecked());
		assertTrue(screen.autoPlayOffRad.isChecked() && !screen.autoPlayOnRad.isChecked());

		// Clicking the first button of each pair must check it and uncheck its partner. The speed
		// pairs go 1 and then 3, so speed ends at 3.
		RadioButton[][] pairs = {{screen.soundOffRad, screen.soundOnRad}, {screen.showTimeOnRad, screen.showTimeOffRad},
				{screen.cardCountOffRad, screen.cardCountOnRad}, {screen.autoPlayOnRad, screen.autoPlayOffRad},
				{screen.speed1Rad, screen.speed3Rad}, {screen.speed3Rad, screen.speed2Rad}};
		for (RadioButton[] pair : pairs) {
			pair[0].performClick();
			assertTrue(pair[0].isChecked() && !pair[1].isChecked());
		}
		assertTrue(!MyApp.soundOn && MyApp.showTime && !MyApp.showCardsLeft && MyApp.autoPlay);
		assertEquals(3, MyApp.speed);
		// Speed is a three-way group, so choosing 3 clears both other buttons.
		assertTrue(!screen.speed1Rad.isChecked() && !screen.speed2Rad.isChecked());

		// back in the game, speed 3 makes the drop animation 30 ticks long
		MyApp.autoPlay = false;
		game.controller.resume();
		game.dealInOrder();
		// A drag at y = 160 from card 1 onto card 0, the ace and the two of one suit, which is a
		// legal move.
		game.drag(game.slot(1).centerX(), 160, game.slot(0).centerX(), 160);
		game.tick(29);
		assertEquals(52, game.state("cardsLeft"));
		game.tick(1);
		assertEquals(51, game.state("cardsLeft"));
	}

	@Test
	public void linksShareAndNoNetwork() throws Exception {
		settings screen = open();
		String[][] links = {{"Pro", "https://play.google.com/store/apps/details?id=com.pritera.accordionSolitairePro"},
				{"More", "https://play.google.com/store/apps/developer?id=pritera"}, {"Web", "http://www.nebulagames.example/"}};
		for (String[] link : links) {
			button(screen, link[0]).performClick();
			Intent started = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(link[1], started.getDataString());
		}
		button(screen, "Share").performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent is carried inside the chooser as its EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.pritera.accordionSolitaire"));

		// From here a started intent that no activity can resolve fails, and the Web button
		// answers that with a No Network dialog.
		shadowOf(screen.getApplication()).checkActivities(true);
		button(screen, "Web").performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("No Network", shadowOf(dialog).getTitle());

		MyApp.pro = true;
		// Built without the game's intent; in the pro edition the Pro button is gone.
		screen = Robolectric.buildActivity(settings.class).setup().get();
		assertEquals(View.GONE, screen.proButton.getVisibility());
	}

	@Test
	public void backClosesTheScreen() throws Exception {
		settings screen = open();
		// Back must finish the settings activity.
		button(screen, "Back").performClick();
		assertTrue(screen.isFinishing());
	}
}
