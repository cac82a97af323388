// Stand-in for the AndEngine game engine (not served by any registry): it does the host's part and draws nothing.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** A rectangle of the scene showing a texture region. */
public class Sprite {
	private float mX;
	private float mY;
	private final float mWidth;
	private final float mHeight;
	private final TextureRegion mTextureRegion;
	private boolean mVisible = true;
	private Scene mParent;

	public Sprite(float x, float y, TextureRegion textureRegion) {
		this(x, y, textureRegion.getWidth(), textureRegion.getHeight(), textureRegion);
	}

	public Sprite(float x, float y, float width, float height, TextureRegion textureRegion) {
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
		mTextureRegion = textureRegion;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float x, float y) {
		mX = x;
		mY = y;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean visible) {
		mVisible = visible;
	}

	public boolean hasParent() {
		return mParent != null;
	}

	public void setParent(Scene parent) {
		mParent = parent;
	}

	public boolean contains(float x, float y) {
		return x >= mX && x < mX + mWidth && y >= mY && y < mY + mHeight;
	}

	/** True when the two rectangles overlap. */
	public boolean collidesWith(Sprite other) {
		return mX < other.mX + other.mWidth && other.mX < mX + mWidth
				&& mY < other.mY + other.mHeight && other.mY < mY + mHeight;
	}

	public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY) {
		return false;
	}
}
