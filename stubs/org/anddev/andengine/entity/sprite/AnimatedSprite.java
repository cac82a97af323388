// Stand-in for the AndEngine game engine (not served by any registry): it does the host's part and draws nothing.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** A sprite that would run through the tiles of its region; nothing is drawn, so it keeps none. */
public class AnimatedSprite extends Sprite {

	public AnimatedSprite(float x, float y, float width, float height, TiledTextureRegion tiledTextureRegion) {
		super(x, y, width, height, tiledTextureRegion);
	}

	public void animate(long frameDurationEach) {
	}

	public void animate(long[] frameDurations, int firstTileIndex, int lastTileIndex, boolean loop) {
	}

	public void stopAnimation() {
	}
}
