// Stand-in for the Google Maps v1 library (a map service, not served by any registry): a plain map with a linear projection and no tiles.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

import java.util.ArrayList;
import java.util.List;

/**
 * A map view that draws its overlays and hands them its touches; a drag pans it, and its built-in
 * zoom controls zoom it a level at a time. The projection is linear around the centre: at zoom z
 * one degree spans 256 * 2^z / 360 pixels.
 */
public class MapView extends FrameLayout {
	private final List<Overlay> mOverlays = new ArrayList<Overlay>();
	private final MapController mController = new MapController(this);
	private GeoPoint mCenter = new GeoPoint(0, 0);
	private int mZoom = 1;
	private boolean mSatellite;
	private final ZoomControls mZoomControls;
	private int mLastX, mLastY;

	private final Projection mProjection = new Projection() {
		@Override
		public Point toPixels(GeoPoint in, Point out) {
			out.x = (int) Math.round(getWidth() / 2.0 + (in.getLongitudeE6() - mCenter.getLongitudeE6()) / 1E6 * pixelsPerDegree());
			out.y = (int) Math.round(getHeight() / 2.0 - (in.getLatitudeE6() - mCenter.getLatitudeE6()) / 1E6 * pixelsPerDegree());
			return out;
		}

		@Override
		public GeoPoint fromPixels(int x, int y) {
			return new GeoPoint((int) Math.round(mCenter.getLatitudeE6() - (y - getHeight() / 2.0) / pixelsPerDegree() * 1E6),
					(int) Math.round(mCenter.getLongitudeE6() + (x - getWidth() / 2.0) / pixelsPerDegree() * 1E6));
		}
	};

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		mZoomControls = new ZoomControls(context);
		mZoomControls.setOnZoomInClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setZoom(mZoom + 1);
			}
		});
		mZoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setZoom(mZoom - 1);
			}
		});
		mZoomControls.setVisibility(GONE);
		addView(mZoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	private double pixelsPerDegree() {
		return 256.0 * (1 << mZoom) / 360.0;
	}

	void setCenter(GeoPoint center) {
		mCenter = center;
		invalidate();
	}

	int setZoom(int zoomLevel) {
		mZoom = Math.max(1, Math.min(21, zoomLevel));
		invalidate();
		return mZoom;
	}

	public void setBuiltInZoomControls(boolean on) {
		mZoomControls.setVisibility(on ? VISIBLE : GONE);
	}

	public void setSatellite(boolean on) {
		mSatellite = on;
	}

	public MapController getController() {
		return mController;
	}

	public List<Overlay> getOverlays() {
		return mOverlays;
	}

	public Projection getProjection() {
		return mProjection;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Overlay overlay : mOverlays) {
			overlay.draw(canvas, this, false, getDrawingTime());
		}
	}

	/** The overlays have the touch first; else a drag moves the centre by the distance dragged. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		for (Overlay overlay : mOverlays) {
			if (overlay.onTouchEvent(event, this)) {
				return true;
			}
		}
		int x = (int) event.getX(), y = (int) event.getY();
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			GeoPoint from = mProjection.fromPixels(mLastX, mLastY), to = mProjection.fromPixels(x, y);
			setCenter(new GeoPoint(mCenter.getLatitudeE6() + from.getLatitudeE6() - to.getLatitudeE6(),
					mCenter.getLongitudeE6() + from.getLongitudeE6() - to.getLongitudeE6()));
		}
		mLastX = x;
		mLastY = y;
		return true;
	}
}
