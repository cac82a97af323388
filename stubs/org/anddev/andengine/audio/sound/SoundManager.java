// Stand-in for the AndEngine game engine (not served by any registry): it does the host's part and draws nothing.
package org.anddev.andengine.audio.sound;

import android.media.SoundPool;

/** Holds the SoundPool that the engine's sounds play through. */
public class SoundManager {
	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(5).build();

	public SoundPool getSoundPool() {
		return mSoundPool;
	}
}
