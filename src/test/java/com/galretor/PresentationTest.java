/*
 * Checks that the presentation animation starts only after a delay and that its checkbox turns the
 * application's presentation setting off.
 */
package com.galretor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PresentationTest {

	@Test
	public void animationRunsAfterTwoSecondsAndCheckboxWritesSetting() {
		Presentation p = Robolectric.buildActivity(Presentation.class).setup().get();
		AnimationDrawable anim = (AnimationDrawable) p.findViewById(R.id.imageViewPresentation).getBackground();
		assertFalse(anim.isRunning());
		// Three seconds of looper time covers the two-second delay before the animation starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(anim.isRunning());

		// One click on the checkbox is expected to switch the setting off.
		p.findViewById(R.id.checkBoxPresentation).performClick();
		assertFalse(p.myImposibleApplication.getPresentation());
	}
}
