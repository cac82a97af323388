/*
 * Builds the preferences screen, checks that four preference keys exist, and confirms that
 * unchecking "presentation" changes the application's setting.
 */
package com.galretor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsActivityTest {

	@Test
	public void turningPresentationOffReachesTheApplication() {
		PrefsActivity prefs = Robolectric.buildActivity(PrefsActivity.class).setup().get();
		ImposibleApplication app = (ImposibleApplication) prefs.getApplication();
		for (String key : new String[]{"map", "language", "languagepref", "keeplevel"})
			assertNotNull(key, prefs.findPreference(key));
		// The setting starts on, and unchecking the box is enough to turn it off.
		assertTrue(app.getPresentation());

		((CheckBoxPreference) prefs.findPreference("presentation")).setChecked(false);
		assertFalse(app.getPresentation());
	}
}
