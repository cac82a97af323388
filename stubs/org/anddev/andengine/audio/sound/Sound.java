// Stand-in for the AndEngine game engine (not served by any registry): it does the host's part and draws nothing.
package org.anddev.andengine.audio.sound;

import android.media.SoundPool;

public class Sound {
	private final SoundPool mSoundPool;
	private final int mSoundID;

	Sound(SoundPool soundPool, int soundID) {
		mSoundPool = soundPool;
		mSoundID = soundID;
	}

	public void play() {
		mSoundPool.play(mSoundID, 1, 1, 1, 0, 1);
	}
}
