// Stand-in for the Google Maps v1 library (a map service, not served by any registry): a plain map with a linear projection and no tiles.
package com.google.android.maps;

/** Moves the map's centre and sets its zoom. */
public class MapController {
	private final MapView mMapView;

	MapController(MapView mapView) {
		mMapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		mMapView.setCenter(point);
	}

	public int setZoom(int zoomLevel) {
		return mMapView.setZoom(zoomLevel);
	}
}
