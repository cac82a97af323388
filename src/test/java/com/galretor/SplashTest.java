/*
 * Finds the app's one launcher activity through the package manager, starts it with the launcher
 * intent, waits for the activity it starts next, and checks that this is Presentation and that the
 * splash is finishing.
 */
package com.galretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app in its host: starts the launcher activity that the manifest names. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void launcherOpensPresentation() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.galretor");
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// Exactly one launcher must match; with none or several the test cannot pick which
		// activity to start.
		assertEquals(1, launchers.size());
		Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);

		Activity splash = Robolectric.buildActivity(launcher, main).setup().get();
		Intent next = null;
		// Polls up to 50 times, 50 ms apart, about 2.5 s in all; if nothing starts, next stays
		// null and reading its component throws.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(50);
			next = shadowOf(splash).getNextStartedActivity();
		}
		System.out.println("Splash opened " + next.getComponent().getClassName());
		assertEquals(Presentation.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
