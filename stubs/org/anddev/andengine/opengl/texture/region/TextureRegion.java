// Stand-in for the AndEngine game engine (not served by any registry): it does the host's part and draws nothing.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** A rectangle of an atlas. */
public class TextureRegion {
	private final BitmapTextureAtlas mTexture;
	private final int mWidth;
	private final int mHeight;

	public TextureRegion(BitmapTextureAtlas texture, int texturePositionX, int texturePositionY, int width, int height) {
		mTexture = texture;
		mWidth = width;
		mHeight = height;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
