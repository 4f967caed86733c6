/*
 * Holds the game's options as static fields, shared process-wide and read and written directly by
 * the settings screen.
 */
package com.pritera.accordionSolitaire;

import android.app.Application;

public class MyApp extends Application {
	static int speed = 2;
	static boolean showTime = true;
	static boolean autoPlay = true;
	static boolean showCardsLeft = true;
	static boolean soundOn = false;
	static boolean amazonVersion = false;
	static boolean pro=false;
}
