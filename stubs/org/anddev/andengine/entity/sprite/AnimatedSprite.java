// Stand-in for the AndEngine game engine (not served by any registry): it does the host's part and draws nothing.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** A sprite that runs through the tiles of its region. */
public class AnimatedSprite extends Sprite {
	private final TiledTextureRegion mTiledTextureRegion;
	private boolean mAnimationRunning;
	private int mFirstTileIndex;
	private int mLastTileIndex;
	private boolean mLoop;

	public AnimatedSprite(float x, float y, float width, float height, TiledTextureRegion tiledTextureRegion) {
		super(x, y, width, height, tiledTextureRegion);
		mTiledTextureRegion = tiledTextureRegion;
	}

	public void animate(long frameDurationEach) {
		animate(null, 0, mTiledTextureRegion.getTileCount() - 1, true);
	}

	public void animate(long[] frameDurations, int firstTileIndex, int lastTileIndex, boolean loop) {
		mFirstTileIndex = firstTileIndex;
		mLastTileIndex = lastTileIndex;
		mLoop = loop;
		mAnimationRunning = true;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}
}
