// Stand-in for the AndEngine game engine (not served by any registry): it does the host's part and draws nothing.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** A region cut into columns by rows of equal tiles. */
public class TiledTextureRegion extends TextureRegion {
	public TiledTextureRegion(BitmapTextureAtlas texture, int texturePositionX, int texturePositionY, int width, int height, int tileColumns, int tileRows) {
		super(texture, texturePositionX, texturePositionY, width, height);
	}
}
