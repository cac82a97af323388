// Stand-in for the AndEngine game engine (not served by any registry): it does the host's part and draws nothing.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.opengl.texture.TextureManager;

/** While started, calls each update handler once a step on the main thread. */
public class Engine {
	private final EngineOptions mEngineOptions;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final TextureManager mTextureManager = new TextureManager();
	private final SoundManager mSoundManager = new SoundManager();
	/**
	 * Updates run on the main looper through this Handler; AndEngine runs them on its own update
	 * thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final long mStepMilliseconds;
	private boolean mRunning;

	private final Runnable mStep = new Runnable() {
		@Override
		public void run() {
			for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
				if (!mRunning) {
					return;
				}
				handler.onUpdate(mStepMilliseconds / 1000f);
			}
			if (mRunning) {
				mHandler.postDelayed(this, mStepMilliseconds);
			}
		}
	};

	Engine(EngineOptions engineOptions, int stepsPerSecond) {
		mEngineOptions = engineOptions;
		mStepMilliseconds = 1000 / stepsPerSecond;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mHandler.postDelayed(mStep, mStepMilliseconds);
		}
	}

	public boolean isRunning() {
		return mRunning;
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mStep);
	}

	public void registerUpdateHandler(IUpdateHandler updateHandler) {
		mUpdateHandlers.add(updateHandler);
	}

	public ZoomCamera getCamera() {
		return mEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}
}
