// Stand-in for the AndEngine game engine (not served by any registry): it does the host's part and draws nothing.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	private Scene mScene;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEngine = onLoadEngine();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mScene == null) {
			onLoadResources();
			mScene = onLoadScene();
			onLoadComplete();
		}
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	/** A touch goes to the scene in camera units, while the engine runs: a stopped engine takes none. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View view = getWindow().getDecorView();
		float x = event.getX() * mEngine.getCamera().getWidth() / view.getWidth();
		float y = event.getY() * mEngine.getCamera().getHeight() / view.getHeight();
		return mScene != null && mEngine.isRunning() && mScene.onSceneTouchEvent(new TouchEvent(event.getAction(), x, y));
	}
}
