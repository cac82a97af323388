// Stand-in for the AndEngine game engine (not served by any registry): it does the host's part and draws nothing.
package org.anddev.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

/** Loads sounds from the assets into the sound manager's SoundPool. */
public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String assetBasePath) {
		sAssetBasePath = assetBasePath;
	}

	public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String assetPath) throws IOException {
		AssetFileDescriptor descriptor = context.getAssets().openFd(sAssetBasePath + assetPath);
		int soundID = soundManager.getSoundPool().load(descriptor, 1);
		return new Sound(soundManager.getSoundPool(), soundID);
	}
}
