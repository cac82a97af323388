// Stand-in for the AndEngine game engine (not served by any registry): it does the host's part and draws nothing.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene {
	private final ArrayList<Sprite> mChildren = new ArrayList<Sprite>();
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private SpriteBackground mBackground;

	public void attachChild(Sprite child) {
		mChildren.add(child);
		child.setParent(this);
	}

	public void registerTouchArea(Sprite touchArea) {
		mTouchAreas.add(touchArea);
	}

	public void setBackground(SpriteBackground background) {
		mBackground = background;
	}

	/** Hands the touch to the touch areas that contain it, the last registered first, until one takes it. */
	public boolean onSceneTouchEvent(TouchEvent event) {
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			Sprite area = mTouchAreas.get(i);
			if (area.contains(event.getX(), event.getY())
					&& area.onAreaTouched(event, event.getX() - area.getX(), event.getY() - area.getY())) {
				return true;
			}
		}
		return false;
	}
}
