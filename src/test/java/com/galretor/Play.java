package com.galretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

/** What the room tests share: reading where a screen went, and letting time pass. */
final class Play {
	private Play() {
	}

	static <T extends Activity> T start(Class<T> screen) {
		return org.robolectric.Robolectric.buildActivity(screen).setup().get();
	}

	static String next(Activity screen) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	static void assertWon(Activity screen) {
		assertEquals(Room.class.getName(), next(screen));
	}

	/** Asserts that the screen opened Fail and returns the message it handed on. */
	static String lossMessage(Activity screen) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertNotNull("nothing was started", next);
		assertEquals(Fail.class.getName(), next.getComponent().getClassName());
		return next.getStringExtra("error");
	}

	static void seconds(double s) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (s * 1000)));
	}

	/** Lets time pass until the screen's chronometer reads s seconds; it ticks once a second from then on. */
	static void untilChronometer(Activity screen, int chronometerId, double s) {
		long base = ((android.widget.Chronometer) screen.findViewById(chronometerId)).getBase();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(base + (long) (s * 1000) - android.os.SystemClock.elapsedRealtime()));
	}

	/**
	 * Asserts that the screen still waits just before its chronometer reaches limit seconds, and
	 * that it has opened Fail one tick later; returns the message handed on.
	 */
	static String lossAfterTimeout(Activity screen, int chronometerId, int limit) {
		untilChronometer(screen, chronometerId, limit - 0.1);
		assertNull(next(screen));
		seconds(1.1);
		return lossMessage(screen);
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static int id(String name) {
		return org.robolectric.RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.galretor");
	}

	static View view(Activity screen, String idName) {
		return screen.findViewById(id(idName));
	}
}
