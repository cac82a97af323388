package com.galretor;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen, opened from the options menu. It shows R.xml.preference; the
 * application's listener picks up every change.
 */
public class PrefsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference);
	}
}
