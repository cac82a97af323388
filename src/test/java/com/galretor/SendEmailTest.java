/*
 * Fills in the three email fields, presses send, and checks the started chooser, the wrapped send
 * intent's type and extras, and that the screen finishes.
 */
package com.galretor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendEmailTest {

	@Test
	public void sendHandsOnWhatWasTyped() {
		SendEmail screen = Robolectric.buildActivity(SendEmail.class).setup().get();
		((EditText) screen.findViewById(R.id.editTxtTo)).setText("a@example.org");
		((EditText) screen.findViewById(R.id.editTxtSubject)).setText("Hi");
		((EditText) screen.findViewById(R.id.editTxtBody)).setText("Body");
		screen.findViewById(R.id.btnEmailSend).performClick();

		// The chooser wraps the real send intent in EXTRA_INTENT, so the fields are read from the
		// inner intent.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		// The recipient goes out as a one-element array, as EXTRA_EMAIL requires.
		assertArrayEquals(new String[]{"a@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Body", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(screen.isFinishing());
	}
}
