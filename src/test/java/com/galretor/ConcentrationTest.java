/*
 * Robolectric tests that each Concentration room ends in a win or in a loss with the expected
 * message, using the start, view, click, text, assertWon, lossMessage and lossAfterTimeout helpers
 * from Play. After start, each test reads the room's own randomly chosen answer fields, so it can
 * pick the right or a wrong control whatever was drawn. Timeout tests give lossAfterTimeout a
 * chronometer id and a number of seconds and check the loss text it returns.
 */
package com.galretor;

import static com.galretor.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConcentrationTest {


	/**
	 * Returns the first of the four answer buttons whose text equals the room's mistake when
	 * mistake is true, or differs from it when false; the test fails if none matches.
	 */
	private static Button anagramButton(ConcentrationAnagrams a, boolean mistake) {
		for (int i = 1; i <= 4; i++) {
			Button b = (Button) view(a, "buttonj" + i);
			if (b.getText().toString().equals(a.mistake) == mistake)
				return b;
		}
		throw new AssertionError();
	}

	@Test
	public void anagramsWin() {
		ConcentrationAnagrams a = start(ConcentrationAnagrams.class);
		assertEquals(a.myWord, text(a, R.id.textViewj));
		anagramButton(a, true).performClick();
		assertWon(a);
	}

	@Test
	public void anagramsLoss() {
		ConcentrationAnagrams a = start(ConcentrationAnagrams.class);
		anagramButton(a, false).performClick();
		assertEquals(a.mistake.toUpperCase() + " is not an anagram of " + a.myWord + ".", lossMessage(a));
	}

	@Test
	public void anagramsTimeout() {
		ConcentrationAnagrams a = start(ConcentrationAnagrams.class);
		assertTrue(lossAfterTimeout(a, R.id.chronometerj, 8).endsWith(a.myWord + "."));
	}

	@Test
	public void cowboyWin() {
		ConcentrationCowboy c = start(ConcentrationCowboy.class);
		// The win presses right when countAnimations is 6 and left otherwise; the loss test
		// presses the opposite side.
		click(c, c.countAnimations == 6 ? R.id.buttonright : R.id.buttonleft);
		assertWon(c);
	}

	@Test
	public void cowboyLoss() {
		ConcentrationCowboy c = start(ConcentrationCowboy.class);
		click(c, c.countAnimations == 6 ? R.id.buttonleft : R.id.buttonright);
		assertEquals("Wrong. The answer was " + (c.countAnimations == 6 ? "Right" : "Left"), lossMessage(c));
	}

	@Test
	public void rightWrongWin() {
		ConcentrationRightWrong r = start(ConcentrationRightWrong.class);
		click(r, r.imagenesValues[r.solution] ? R.id.buttonRight : R.id.buttonWrong);
		assertWon(r);
	}

	@Test
	public void rightWrongLoss() {
		ConcentrationRightWrong r = start(ConcentrationRightWrong.class);
		click(r, r.imagenesValues[r.solution] ? R.id.buttonWrong : R.id.buttonRight);
		assertEquals("The picture was " + (r.imagenesValues[r.solution] ? "right" : "wrong") + ".", lossMessage(r));
	}

	@Test
	public void rightWrongTimeout() {
		ConcentrationRightWrong r = start(ConcentrationRightWrong.class);
		assertTrue(lossAfterTimeout(r, R.id.chronometeri, 6).startsWith("The picture was"));
	}

	@Test
	public void serieWin() {
		ConcentrationSerie s = start(ConcentrationSerie.class);
		// Taps the five digits in the order shown; before each tap next must still be null, so the
		// room may only move on after the whole sequence.
		for (int d : new int[]{s.numero1, s.numero2, s.numero3, s.numero4, s.numero5}) {
			assertNull(next(s));
			view(s, "imageButtonConcentrationSerieNumber" + d).performClick();
		}
		assertWon(s);
	}

	@Test
	public void serieLoss() {
		ConcentrationSerie s = start(ConcentrationSerie.class);
		// (numero1 + 1) % 10 is always another digit, such as 0 for 9, so the very first tap is
		// wrong.
		view(s, "imageButtonConcentrationSerieNumber" + (s.numero1 + 1) % 10).performClick();
		assertEquals("The numbers were " + s.numero1 + ", " + s.numero2 + ", " + s.numero3 + ", " + s.numero4 + ", " + s.numero5,
				lossMessage(s));
	}

	@Test
	public void silhouetteWin() {
		ConcentrationSilhouette s = start(ConcentrationSilhouette.class);
		// Buttons are numbered from 1 while solucion counts from 0.
		view(s, "imageButtonh" + (s.solucion + 1)).performClick();
		assertWon(s);
	}

	@Test
	public void silhouetteLoss() {
		ConcentrationSilhouette s = start(ConcentrationSilhouette.class);
		// For solucion 0 to 9 this gives a different button in 1 to 10: solucion 9 gives button 1
		// instead of 10, solucion 0 gives 2 instead of 1.
		view(s, "imageButtonh" + ((s.solucion + 1) % 10 + 1)).performClick();
		assertTrue(lossMessage(s).startsWith("The silhouette was the \""));
	}

	@Test
	public void silhouetteTimeout() {
		ConcentrationSilhouette s = start(ConcentrationSilhouette.class);
		assertTrue(lossAfterTimeout(s, R.id.chronometerh, 16).startsWith("The silhouette was the \""));
	}

	/**
	 * Scans the 30 picture buttons for the one tagged with tag; the tests use tag 1 for the
	 * picture to find and 0 for a wrong one.
	 */
	private static android.view.View spot(ConcentrationSpot s, int tag) {
		for (int i = 1; i <= 30; i++)
			if (view(s, "imageButton" + i).getTag().equals(tag))
				return view(s, "imageButton" + i);
		throw new AssertionError();
	}

	@Test
	public void spotWin() {
		ConcentrationSpot s = start(ConcentrationSpot.class);
		spot(s, 1).performClick();
		assertWon(s);
	}

	@Test
	public void spotLoss() {
		ConcentrationSpot s = start(ConcentrationSpot.class);
		spot(s, 0).performClick();
		assertTrue(lossMessage(s).contains(". It was the picture at position "));
	}

	@Test
	public void spotTimeout() {
		ConcentrationSpot s = start(ConcentrationSpot.class);
		assertTrue(lossAfterTimeout(s, R.id.chronometerg, 31).contains(". It was the picture at position "));
	}
}
