// Stand-in for the Google Maps v1 library (a map service, not served by any registry): a plain map with a linear projection and no tiles.
package com.google.android.maps;

import android.graphics.Point;

/** Turns places into screen pixels and back. */
public interface Projection {
	Point toPixels(GeoPoint in, Point out);

	GeoPoint fromPixels(int x, int y);
}
