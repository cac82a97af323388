// Stand-in for the Google Maps v1 library (a map service, not served by any registry): a plain map with a linear projection and no tiles.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();
}
