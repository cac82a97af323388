// Stand-in for the AndEngine game engine (not served by any registry): it does the host's part and draws nothing.
package org.anddev.andengine.engine.options.resolutionpolicy;

/** Keeps the surface at the given width to height ratio. */
public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(float width, float height) {
		mRatio = width / height;
	}
}
