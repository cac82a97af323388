/*
 * An animation that repeats forever and ignores interpolatedTime. Each frame resets the matrix to
 * a random rotation from -5 up to, but not including, +5 degrees, which makes the view jitter.
 */
package com.galretor;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ShakeAnimation extends Animation {
	public ShakeAnimation() {
		setRepeatMode(Animation.RESTART);
		setRepeatCount(Animation.INFINITE);
	}

	@Override
	public void applyTransformation(float interpolatedTime, Transformation t) {
		t.getMatrix().reset();
		t.getMatrix().postRotate((float) Math.random() * 10.0f - 5.0f);
	}
}
