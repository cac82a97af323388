/*
 * Drives the math screens under Robolectric and checks where each one goes after an answer: Room
 * on a win, or Fail with an "error" message on a loss, read through the Play helpers. MathActivity
 * needs a maze position first, so mathActivityInMode moves the application to a cell whose data is
 * the wanted mode before building the screen. Several tests call private generators through
 * ReflectionHelpers many times so that random choices are sampled. Others click wrong buttons,
 * type answers or wait past a chronometer limit. RomanNumeral and Complex are checked directly as
 * plain values.
 */
package com.galretor;

import static com.galretor.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;


@RunWith(RobolectricTestRunner.class)
public class MathTest {
	/**
	 * Game state that the screens read when they start; tests write the maze position here before
	 * building a screen.
	 */
	private final ImposibleApplication app = (ImposibleApplication) RuntimeEnvironment.getApplication();

	/** The maze cells that hold MathActivity with data "0".."6". */
	private static final int[][] MODE_CELLS = {{0, 0}, {1, 1}, {5, 0}, {5, 1}, {0, 2}, {4, 2}, {5, 3}};

	/**
	 * Looks up the cell for the mode, for example mode 3 → (5, 1), and asserts that the
	 * application then reports "3" as its data, so a wrong table entry fails here rather than
	 * inside the screen; setup() runs the screen through create, start and resume.
	 */
	private MathActivity mathActivityInMode(int mode) {
		// Cheat receives the maze level and the cell's two coordinates from the table row.
		app.Cheat(app.nivelMaze, MODE_CELLS[mode][0], MODE_CELLS[mode][1]);
		assertEquals(String.valueOf(mode), app.getData());
		return Robolectric.buildActivity(MathActivity.class).setup().get();
	}

	@Test
	public void mathActivityWinsInEachMode() {
		// Each mode gets a fresh screen, so one mode's state cannot leak into the next.
		for (int mode = 0; mode <= 6; mode++) {
			MathActivity m = mathActivityInMode(mode);
			// respuestaCorrecta is the index of the right button; for example 2 gives the view
			// name "button2Brainy2".
			view(m, "button" + m.respuestaCorrecta + "Brainy2").performClick();
			assertWon(m);
		}
	}

	@Test
	public void mathActivityLosesInEachMode() {
		for (int mode = 0; mode <= 6; mode++) {
			MathActivity m = mathActivityInMode(mode);
			// The right label is read before the wrong click, because the loss message must end
			// with " = " followed by that label.
			String answer = ((Button) view(m, "button" + m.respuestaCorrecta + "Brainy2")).getText().toString();
			// (index + 1) % 4 always names another of the four buttons, for example 3 → 0.
			view(m, "button" + (m.respuestaCorrecta + 1) % 4 + "Brainy2").performClick();
			assertTrue(mode + ": " + answer, lossMessage(m).endsWith(" = " + answer));
		}
	}

	@Test
	public void theAnswerCanLandOnEveryButtonAndPowersFitAnInt() {
		for (int mode = 0; mode <= 6; mode++) {
			MathActivity m = mathActivityInMode(mode);
			java.util.Set<Integer> buttons = new java.util.HashSet<>();
			// calculateExercises is rerun through reflection: 4000 rounds in mode 2 and 100 in
			// every other mode. Each round's answer index is collected.
			for (int i = 0; i < (mode == 2 ? 4000 : 100); i++) {
				ReflectionHelpers.callInstanceMethod(m, "calculateExercises");
				buttons.add(m.respuestaCorrecta);
				// The failure text shows the exercise on screen, and ejercicioEnteros must never
				// equal Integer.MAX_VALUE.
				assertTrue(mode + ": " + text(m, R.id.textViewBrainy2), m.ejercicioEnteros != Integer.MAX_VALUE);
			}
			// Every one of the four button positions must have held the answer at least once.
			assertEquals("mode " + mode, 4, buttons.size());
		}
	}

	@Test
	public void rotatingEquationNeverMultipliesByZero() {
		for (int i = 0; i < 200; i++) {
			MathRotatingEcuation r = Robolectric.buildActivity(MathRotatingEcuation.class).create().get();
			// Takes the text between the first character and the first ')' and splits it on '-':
			// "(9-4)…" gives "9" and "4", and equal terms are rejected.
			String[] terms = r.ecuacion.substring(1, r.ecuacion.indexOf(')')).split("-");
			assertTrue(r.ecuacion, !terms[0].equals(terms[1]));
		}
	}

	@Test
	public void fractionOptionsSurroundTheAnswer() {
		MathActivity m = mathActivityInMode(4);
		for (int i = 0; i < 50; i++) {
			// Calls generarFracciones with 3/4 and 0 fifty times; no option may end with the
			// denominator "/3".
			String option = ReflectionHelpers.callInstanceMethod(m, "generarFracciones",
					ReflectionHelpers.ClassParameter.from(Fraction.class, new Fraction(3, 4)),
					ReflectionHelpers.ClassParameter.from(int.class, 0));
			assertTrue(option, !option.endsWith("/3"));
		}
	}

	/**
	 * Maps picture position to value: index i is shown by "imageView" + (i + 1) + "Brainy4", so
	 * imageView1 shows numero5 and imageView6 shows numero1.
	 */
	private static int[] basesPictureOrder(MathBases b) {
		return new int[]{b.numero5, b.numero4, b.numero2, b.numero3, b.numero6, b.numero1};
	}

	@Test
	public void mathBasesWin() {
		MathBases b = Robolectric.buildActivity(MathBases.class).setup().get();
		int[] values = basesPictureOrder(b);
		int largest = 0;
		// Ties keep the earlier picture, because only a strictly larger value moves the index.
		for (int i = 1; i < 6; i++)
			if (values[i] > values[largest])
				largest = i;
		view(b, "imageView" + (largest + 1) + "Brainy4").performClick();
		assertWon(b);
	}

	@Test
	public void mathBasesLoss() {
		MathBases b = Robolectric.buildActivity(MathBases.class).setup().get();
		int[] values = basesPictureOrder(b);
		int smallest = 0;
		for (int i = 1; i < 6; i++)
			if (values[i] < values[smallest])
				smallest = i;
		view(b, "imageView" + (smallest + 1) + "Brainy4").performClick();
		// The loss message must give numero5 (the first picture) as a Roman numeral and as a
		// number.
		assertTrue(lossMessage(b).contains(new RomanNumeral(b.numero5) + " = " + b.numero5));
	}

	@Test
	public void romanNumerals() {
		// Covers the subtractive forms 4, 9, 14, 19 and 40 as well as plain 1.
		String[] expected = {"I", "IV", "IX", "XIV", "XIX", "XL"};
		int[] values = {1, 4, 9, 14, 19, 40};
		for (int i = 0; i < values.length; i++)
			assertEquals(expected[i], new RomanNumeral(values[i]).toString());
	}

	@Test
	public void complexArithmetic() {
		Complex a = new Complex(3, 2), b = new Complex(1, 4);
		assertEquals("4 + 6i", a.add(b).toString());
		assertEquals("2 - 2i", a.sub(b).toString());
		// (3 + 2i)(1 + 4i) = 3 + 12i + 2i + 8i² = -5 + 14i.
		assertEquals("-5 + 14i", a.mul(b).toString());
		assertEquals("3 - 2i", a.getConjugate().toString());
		assertTrue(a.equals(new Complex(3, 2)));
	}

	/**
	 * The button has no id here, so it is reached by position: the second child of the first child
	 * of the content's root view. Changing the layout order breaks this.
	 */
	private static Button rotatingEquationButton(MathRotatingEcuation r) {
		ViewGroup root = (ViewGroup) ((ViewGroup) r.findViewById(android.R.id.content)).getChildAt(0);
		return (Button) ((ViewGroup) root.getChildAt(0)).getChildAt(1);
	}

	@Test
	public void rotatingEquationWinAndLoss() {
		MathRotatingEcuation r = Robolectric.buildActivity(MathRotatingEcuation.class).create().get();
		// The leading space checks that padding around the typed number is still accepted as
		// right.
		r.myEditText.setText(" " + r.respuesta);
		rotatingEquationButton(r).performClick();
		assertWon(r);

		r = Robolectric.buildActivity(MathRotatingEcuation.class).create().get();
		// Appending a digit makes a different number, for example 7 → "71".
		r.myEditText.setText(r.respuesta + "1");
		rotatingEquationButton(r).performClick();
		assertTrue(lossMessage(r).endsWith("the missing number was " + r.respuesta + "."));
	}

	@Test
	public void seriesWinAndLoss() {
		MathSeries s = Robolectric.buildActivity(MathSeries.class).setup().get();
		((EditText) s.findViewById(R.id.editTextBrainyB)).setText(s.resultado);
		// The exact resultado string is typed, so the win does not depend on number formatting.
		click(s, R.id.buttonBrainyB);
		assertWon(s);

		s = Robolectric.buildActivity(MathSeries.class).setup().get();
		((EditText) s.findViewById(R.id.editTextBrainyB)).setText("0");
		click(s, R.id.buttonBrainyB);
		// The loss message shows the right answer in bold markup.
		assertTrue(lossMessage(s).contains("<b>" + s.resultado + "</b>"));
	}

	@Test
	public void calculatorWinsThreeInARow() {
		GeneralCalculator c = start(GeneralCalculator.class);
		// Three rounds in a row; before each click nothing may have been started yet. Buttons are
		// numbered from 1, hence operacion + 1.
		for (int i = 0; i < 3; i++) {
			assertNull(next(c));
			view(c, "button" + (c.operacion + 1) + "GeneralCalculator").performClick();
		}
		// The success counter must read 3 before Room opens.
		assertEquals("3", text(c, R.id.textViewExitos));
		assertWon(c);
	}

	@Test
	public void calculatorLoss() {
		GeneralCalculator c = start(GeneralCalculator.class);
		// ((operacion + 1) % 4) + 1 picks another button, for example operacion 3 → button 1
		// instead of button 4.
		view(c, "button" + ((c.operacion + 1) % 4 + 1) + "GeneralCalculator").performClick();
		assertTrue(lossMessage(c).contains("="));
	}

	@Test
	public void calculatorTimeout() {
		GeneralCalculator c = start(GeneralCalculator.class);
		// The screen must still wait at 11.9 s and must have opened Fail by 13.0 s.
		assertEquals("Time is up!", lossAfterTimeout(c, R.id.chronometergeneralcalculator, 12));
	}

	/**
	 * Only the first character of answer is used, as a digit, and one is added to it: "2…" →
	 * button3Measure.
	 */
	private static void answerMeasure(Measure m) {
		String answer = ReflectionHelpers.getField(m, "answer");
		view(m, "button" + (Integer.parseInt(answer.substring(0, 1)) + 1) + "Measure").performClick();
	}

	@Test
	public void measureWinsBothRoundsOfEveryType() {
		// Each of the 16 problem types is written into tipoProblema before the first answer. Two
		// right answers in a row must then lead to Room.
		for (int type = 0; type < 16; type++) {
			Measure m = start(Measure.class);
			m.tipoProblema = type;
			answerMeasure(m);
			assertNull(next(m));
			// After the first round the question text must contain no '%' character.
			assertTrue(type + ": " + text(m, R.id.textViewMeasure), !text(m, R.id.textViewMeasure).contains("%"));
			answerMeasure(m);
			assertWon(m);
		}
	}

	@Test
	public void measureLengthsCarryTheirUnits() {
		Measure m = start(Measure.class);
		m.tipoProblema = 11;
		answerMeasure(m);
		String right = ((Button) m.findViewById(R.id.button4Measure)).getText().toString();
		String[] values = right.split(",");
		// For type 11 the right button reads "<n>Inch,<m>cm", and the centimetre figure must
		// exceed the inch figure.
		assertTrue(right, values[0].endsWith("Inch") && values[1].endsWith("cm"));
		assertTrue(right, Float.parseFloat(values[1].replace("cm", "")) > Float.parseFloat(values[0].replace("Inch", "")));
	}

	@Test
	public void measureLoss() {
		Measure m = start(Measure.class);
		String answer = ReflectionHelpers.getField(m, "answer");
		view(m, "button" + ((Integer.parseInt(answer) + 1) % 4 + 1) + "Measure").performClick();
		// The expected message is entry 2 × tipoProblema of the ';'-split measureerror string, so
		// type 3 uses entry 6.
		assertEquals(m.getString(R.string.measureerror).split(";")[2 * m.tipoProblema], lossMessage(m));
	}

	@Test
	public void measureTimeout() {
		Measure m = start(Measure.class);
		// Same timeout check with a 22-second limit.
		assertEquals("Time is up!", lossAfterTimeout(m, R.id.chronometermeasure, 22));
	}
}
