// Stand-in for the AndEngine game engine (not served by any registry): it does the host's part and draws nothing.
package org.anddev.andengine.engine.camera;

/** The scene's visible rectangle, in camera units. */
public class ZoomCamera {
	private final float mWidth;
	private final float mHeight;

	public ZoomCamera(float x, float y, float width, float height) {
		mWidth = width;
		mHeight = height;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
