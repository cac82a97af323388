// Stand-in for the AndEngine game engine (not served by any registry): it does the host's part and draws nothing.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** Makes regions from pictures in the assets; a missing picture throws. */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String assetBasePath) {
		sAssetBasePath = assetBasePath;
	}

	/**
	 * Only the picture's size is read; unlike AndEngine, which also adds the picture to the atlas
	 * at this position, this stub leaves the atlas untouched.
	 */
	public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String assetPath, int texturePositionX, int texturePositionY) {
		BitmapFactory.Options bounds = readBounds(context, assetPath);
		return new TextureRegion(atlas, texturePositionX, texturePositionY, bounds.outWidth, bounds.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas atlas, Context context, String assetPath, int texturePositionX, int texturePositionY, int tileColumns, int tileRows) {
		BitmapFactory.Options bounds = readBounds(context, assetPath);
		return new TiledTextureRegion(atlas, texturePositionX, texturePositionY, bounds.outWidth, bounds.outHeight, tileColumns, tileRows);
	}

	private static BitmapFactory.Options readBounds(Context context, String assetPath) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(sAssetBasePath + assetPath)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + sAssetBasePath + assetPath, e);
		}
		return bounds;
	}
}
