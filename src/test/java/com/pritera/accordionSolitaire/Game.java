package com.pritera.accordionSolitaire;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.Random;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the game as a player and the render thread would: the launcher activity that the manifest
 * names, touches at screen coordinates, and ticks as run() does them.
 */
class Game {
	final ActivityController<? extends accordionSolitaire> controller;
	final accordionSolitaire activity;
	final accordionSolitaire.Panel panel;
	final Bitmap screen;

	Game() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup() takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(accordionSolitaire.class), launch).setup();
		activity = controller.get();
		panel = (accordionSolitaire.Panel) get(activity, "_panel");
		// Screen-sized, since touches are sent in screen coordinates.
		screen = Bitmap.createBitmap(panel.getResources().getDisplayMetrics().widthPixels,
				panel.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
	}

	/** One pass of run() with a valid surface. */
	void tick(int count) {
		for (int i = 0; i < count; i++) {
			panel.updatePhysics();
			panel.myDraw(new Canvas(screen));
		}
	}

	/** A touch at a point of the game's 800x480 space, sent at the screen point that maps to it. */
	void touch(int action, float x, float y) {
		// The +0.5 aims at the middle of game pixel x, so mapping back does not fall on its edge.
		// For example, 750 at scaleX 0.625 is sent as 1200.8.
		MotionEvent event = MotionEvent.obtain(0, 0, action, (x + 0.5f) / panel.scaleX, (y + 0.5f) / panel.scaleY, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** New deal from the control bar, in order (a Random that always answers 0), played past the deal animation. */
	void dealInOrder() {
		// Every draw answers 0; PlayTest sees faces 0 to 51 in order after this.
		panel.rand = new Random() {
			@Override
			public int nextInt(int bound) {
				return 0;
			}
		};
		// x 50 on the bar is New.
		tap(50, 440);
		// The deal shows one card every two ticks and play starts on tick 105 (52 × 2 + 1).
		tick(105);
	}

	/** Drags card from onto card to, lets go there and waits for the drop animation. */
	void move(int from, int to) {
		drag(slot(from).centerX(), slot(from).centerY(), slot(to).centerX(), slot(to).centerY());
		// At speed 3 the drop takes 30 ticks.
		tick(MyApp.speed * 10);
	}

	void drag(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	int state(String name) {
		return (Integer) get(panel, name);
	}

	Object card(int index) {
		return ((Object[]) get(panel, "cards"))[index];
	}

	Rect slot(int index) {
		return (Rect) get(card(index), "dstRect");
	}

	/** Rank and suit of a card, as rank + 13 * (suit - 1). */
	int face(int index) {
		// Suits run 1 to 4, so faces run 0 to 51; cardNum 1 of suit 2 gives 14.
		return (Integer) get(card(index), "cardNum") + 13 * ((Integer) get(card(index), "suit") - 1);
	}

	/**
	 * This is the inverse of face(): 14 gives cardNum 1 and suit 2.
	 */
	void setFace(int index, int face) {
		set(card(index), "cardNum", face % 13);
		set(card(index), "suit", face / 13 + 1);
	}

	/** Leaves only these cards in the row. */
	void arrange(int... faces) {
		set(panel, "cardsLeft", faces.length);
		// Cards past faces.length keep their faces but lie beyond cardsLeft.
		for (int i = 0; i < faces.length; i++) {
			setFace(i, faces[i]);
		}
	}

	static Object get(Object target, String name) {
		try {
			return field(target, name).get(target);
		} catch (ReflectiveOperationException e) {
			// A missing or inaccessible field fails the test as an assertion.
			throw new AssertionError(e);
		}
	}

	static void set(Object target, String name, Object value) {
		try {
			field(target, name).set(target, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Object target, String name) throws NoSuchFieldException {
		// Walks up the superclasses so inherited fields are found; the nearest declaration wins.
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
}
