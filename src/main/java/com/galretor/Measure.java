/*
 * Runs a two-question unit-conversion quiz on one screen: inicialize picks a random exercise type,
 * loads semicolon-separated question, option, error and answer lists from string resources and
 * shows the first question. Each click in onClick checks the clicked button against the current
 * answer text, then either counts a success or passes the current error to loose. After that,
 * generarProblemas rebuilds the buttons for the next step from the success count. Two successes
 * call win, while a chronometer tick listener starts a countdown animation and calls loose once
 * more than 21 whole seconds have passed.
 */
package com.galretor;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

/**
 * The question builder and the click handler share answer, error, tipoProblema and exitos, so
 * generarProblemas must set answer and error before the next click reads them.
 */
public class Measure extends BaseActivity implements View.OnClickListener {
	Button button1, button2, button3, button4;
	TextView textViewMeasure;
	TextView textViewMeasureExitos;
	/**
	 * Index into misImagenes, drawn once per screen in 0..15; it also selects the resource slots,
	 * two per type in questions, errors and answers and eight per type in options, so type 3 reads
	 * questions 6 and 7 and options 24 to 31.
	 */
	int tipoProblema;
	private String[] questions;
	private String[] errors;
	private String[] answers;
	private String[] options;
	/**
	 * Sixteen images, one per exercise type, with neighbouring types sharing an image; the array
	 * length sets the range of tipoProblema, so adding an entry needs matching entries in all four
	 * resource lists.
	 */
	int[] misImagenes = new int[] { R.drawable.atom, R.drawable.atom,
			R.drawable.atom, R.drawable.cash_icon, R.drawable.cash_icon,
			R.drawable.cash_icon, R.drawable.thermometer,
			R.drawable.thermometer, R.drawable.usb, R.drawable.usb,
			R.drawable.ruler, R.drawable.ruler, R.drawable.protractor,
			R.drawable.protractor, R.drawable.beer, R.drawable.beer };
	private static final String TAG1 = Measure.class.getSimpleName();
	private String answer;
	/**
	 * Correct answers so far: 0 shows the first resource question, any higher value shows the
	 * second question, and 2 ends the quiz in onClick.
	 */
	int exitos = 0;

	// CountDown
	ImageView imageViewMeasure;
	ImageView imageViewCountdownMeasure;
	AnimationDrawable frameAnimation;
	Chronometer mChronometer;

	Random rgen = new Random(); // Random number generator

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, TAG1 + "OnCreate");
		setContentView(R.layout.measure);
		
		inicialize();
	}

	private void inicialize() {
		// Buttons
		button1 = (Button) findViewById(R.id.button1Measure);
		button2 = (Button) findViewById(R.id.button2Measure);
		button3 = (Button) findViewById(R.id.button3Measure);
		button4 = (Button) findViewById(R.id.button4Measure);

		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);

		textViewMeasure = (TextView) findViewById(R.id.textViewMeasure);
		// Images
		imageViewCountdownMeasure = (ImageView) findViewById(R.id.imageViewCountdownMeasure);
		imageViewMeasure = (ImageView) findViewById(R.id.imageViewMeasure);
		textViewMeasureExitos = (TextView) findViewById(R.id.textViewMeasureExitos);

		// Get the random exercise and set the image
		tipoProblema = rgen.nextInt(misImagenes.length);
		imageViewMeasure.setImageResource(misImagenes[tipoProblema]);

		// Each resource is one string cut at semicolons; a missing entry shifts every later index
		// and breaks the fixed tipoProblema * 2 and * 8 offsets.
		questions = getResources().getString(R.string.measurequestions).split(
				";");
		options = getResources().getString(R.string.measureoptions).split(";");
		errors = getResources().getString(R.string.measureerror).split(";");
		answers = getResources().getString(R.string.measureanswer).split(";");

		// Needs the buttons, textViewMeasure, tipoProblema and all four lists above already in
		// place, since it writes to those views and indexes those arrays.
		generarProblemas();
		// AdView
		AdView adView = (AdView) this.findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);

		imageViewCountdownMeasure
				.setBackgroundResource(R.anim.countdowngeneralcalculator);
		// getBackground returns the drawable built from the resource just set, so the cast relies
		// on that resource being a frame animation.
		frameAnimation = (AnimationDrawable) imageViewCountdownMeasure
				.getBackground();

		mChronometer = (Chronometer) findViewById(R.id.chronometermeasure);
		mChronometer
				.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
					@Override
					public void onChronometerTick(Chronometer chrono) {
						// Whole seconds elapsed
						float tiempo = (SystemClock.elapsedRealtime() - chrono
								.getBase()) / 1000;
						// The subtraction and division are done on longs before the float
						// conversion, so tiempo holds whole seconds: 21999 ms gives 21 and passes,
						// while 22000 ms gives 22 and hands timesup to loose with -1 in place of
						// an image, on every tick from then on. From 2 through 21 seconds each
						// tick calls start on the countdown animation.
						if (tiempo > 21) {
							error = getString(R.string.timesup);
							loose(error, -1, false, false);
						} else if (tiempo > 1)
							frameAnimation.start();
					}
				});
		// Starting here means the time limit begins as soon as the screen is built.
		mChronometer.start();

	}

	/**
	 * Chooses content by exitos: at 0 it copies the first slot's question, error, answer and four
	 * options from resources. Otherwise it uses the second slot, and for types 0, 1, 2, 3, 4, 5,
	 * 7, 9, 11, 13 and 15 it fills the text by String.format with random numbers and builds the
	 * options in code. Those generated cases still take answer from resources, and the button
	 * holding the exact value differs per type, so moving a setText line means changing the digit
	 * in that answer.
	 */
	private void generarProblemas() {
		int numero1, numero2;

		switch (exitos) {
		case 0:
			// The first question uses the first four of the type's eight option entries.
			button1.setText(options[tipoProblema * 8 + 0]);
			button2.setText(options[tipoProblema * 8 + 1]);
			button3.setText(options[tipoProblema * 8 + 2]);
			button4.setText(options[tipoProblema * 8 + 3]);
			textViewMeasure.setText(questions[tipoProblema * 2]);
			error = errors[tipoProblema * 2];
			answer = answers[tipoProblema * 2];
			break;
		default:

			// Both operands fall in 1..9, so no formatted value is zero.
			numero1 = rgen.nextInt(9) + 1;
			numero2 = rgen.nextInt(9) + 1;
			answer = answers[tipoProblema * 2 + 1];

			// Example: numero1 = 4 gives the buttons 4*10^-10 m, 4*10^-9 m, 4*10^-11 m and
			// 4*10^-12 m, and the error text is formatted with 4 and 4*10^-10.
			if (tipoProblema == 0) {
				textViewMeasure.setText(String.format(
						questions[tipoProblema * 2 + 1], numero1));
				error = String.format(errors[tipoProblema * 2 + 1], numero1,
						numero1 + "*10^-10");
				button1.setText(numero1 + "*10^-10 m");
				button2.setText(numero1 + "*10^-9 m");
				button3.setText(numero1 + "*10^-11 m");
				button4.setText(numero1 + "*10^-12 m");
			} else if (tipoProblema == 1) {
				textViewMeasure.setText(String.format(
						questions[tipoProblema * 2 + 1], numero1));
				error = String.format(errors[tipoProblema * 2 + 1], numero1,
						numero1 + "*(10^10)");
				button1.setText(numero1 + "*(10^9) angstroms");
				button2.setText(numero1 + "*(10^10) angstroms");
				button3.setText(numero1 + "*(10^11) angstroms");
				button4.setText(numero1 + "*(10^12) angstroms");
			} else if (tipoProblema == 2) {
				textViewMeasure.setText(String.format(
						questions[tipoProblema * 2 + 1], numero1));
				// With numero1 = 4 the buttons read 40pm, 4000pm, 400pm and 4pm, and the error
				// shows 400, the value on button3.
				error = String.format(errors[tipoProblema * 2 + 1], numero1,
						numero1 * 100);
				button1.setText(numero1 * 10 + "pm");
				button2.setText(numero1 * 1000 + "pm");
				button3.setText(numero1 * 100 + "pm");
				button4.setText(numero1 + "pm");
				// CashExercise
			} else if (tipoProblema == 3) {
				float resultado;
				textViewMeasure.setText(String.format(
						questions[tipoProblema * 2 + 1], numero1, numero2));
				// Weighted sum of both amounts kept as a float; the wrong options are one below,
				// one above and ten times this value, so none of them equals it.
				resultado = (float) ((float) (0.0104819475 * (float) numero1) + 0.822436056 * (float) numero2);
				error = String.format(errors[tipoProblema * 2 + 1], numero1,
						numero2, resultado);
				button1.setText(resultado * 10 + "Euros");
				button2.setText(resultado - 1 + "Euros");
				button3.setText((resultado + 1) + "Euros");
				button4.setText(resultado + "Euros");
				// CashExercise
			} else if (tipoProblema == 4) {
				float resultado;
				textViewMeasure.setText(String.format(
						questions[tipoProblema * 2 + 1], numero1));
				resultado = (float) (4.25 * (float) numero1);
				error = String.format(errors[tipoProblema * 2 + 1], resultado);
				button1.setText((resultado + 1) + "Euros");
				button2.setText(resultado - 1 + "Euros");
				button3.setText(resultado + "Euros");
				button4.setText(resultado * 10 + "Euros");
				// CashExercise
			} else if (tipoProblema == 5) {
				float resultado;
				textViewMeasure.setText(String.format(
						questions[tipoProblema * 2 + 1], numero1, numero2));
				resultado = (float) ((float) (1.2159 * (float) numero1) + 1.5617 * (float) numero2);
				error = String.format(errors[tipoProblema * 2 + 1], numero1,
						numero2, resultado);
				button1.setText(resultado - 1 + "$");
				button2.setText(resultado + "$");
				button3.setText((resultado + 1) + "$");
				button4.setText(resultado * 10 + "$");
				// TemperatureExcercise
			} else if (tipoProblema == 7) {
				float resultado, resultado2;
				textViewMeasure.setText(String.format(
						questions[tipoProblema * 2 + 1], numero1, numero2));
				// With numero1 = 5 and numero2 = 50 this gives 41.0F and 10.0F; each wrong button
				// shifts one of the two values by one.
				resultado = 1.8F * numero1 + 32.0F;
				resultado2 = (numero2 - 32.0F) * 5.0F / 9.0F;
				error = String.format(errors[tipoProblema * 2 + 1], numero1,
						resultado, numero2, resultado2);
				button1.setText((resultado + 1) + "F," + (resultado2 + 1) + "C");
				button2.setText(resultado + "F," + (resultado2 - 1) + "C");
				button3.setText(resultado + "F," + resultado2 + "C");
				button4.setText((resultado - 1) + "F," + resultado2 + "C");
				// MemoryExcercise
			} else if (tipoProblema == 9) {
				float resultado, resultado2;
				// Scaling by 1024 keeps the second value a whole number of gigabytes: numero2 = 3
				// becomes 3072, and resultado2 is 3.0.
				numero2 = numero2 * 1024;// Hacemos que nos salga por
											// encima de los 1024MB
				textViewMeasure.setText(String.format(
						questions[tipoProblema * 2 + 1], numero1, numero2));
				resultado = numero1 * 1024;// Resultado son megabytes
				resultado2 = numero2 / 1024.0F;// Resultado2 son gigabytes
				error = String.format(errors[tipoProblema * 2 + 1], numero1,
						resultado, numero2, resultado2);
				button1.setText((resultado - 1) + "MB," + resultado2 + "GB");
				button2.setText((resultado + 1) + "MB," + (resultado2 - 2)
						+ "GB");
				button3.setText(resultado + "MB," + (resultado2 + 2) + "GB");
				button4.setText(resultado + "MB," + resultado2 + "GB");
				// LengthExercise
			} else if (tipoProblema == 11) {
				float resultado, resultado2;
				textViewMeasure.setText(String.format(
						questions[tipoProblema * 2 + 1], numero1, numero2));
				// Centimetres to inches and inches to centimetres: numero1 = 5 gives about 1.97
				// inches and numero2 = 5 gives 12.7 cm.
				resultado = (float) (numero1 * 0.393701);
				resultado2 = (float) (numero2 * 2.54);
				error = String.format(errors[tipoProblema * 2 + 1], numero1,
						resultado, numero2, resultado2);
				button1.setText(resultado - 1 + "Inch," + resultado2 + "cm");
				button2.setText((resultado + 1) + "Inch," + (resultado2 - 2)
						+ "cm");
				button3.setText(resultado + "Inch," + (resultado2 + 2) + "cm");
				button4.setText(resultado + "Inch," + resultado2 + "cm");
				// AngleExercise
			} else if (tipoProblema == 13) {
				String degrees[] = new String[] { "0", "30", "45", "60", "90",
						"120", "135", "150", "180", "210", "225", "240", "270",
						"300", "315", "330" };
				String radians[] = new String[] { "0", "PI/6", "PI/4", "PI/3",
						"PI/2", "2/3PI", "3/4PI", "5/6PI", "PI", "7/6PI",
						"5/4PI", "4/3PI", "3/2PI", "5/3PI", "7/4PI", "11/6PI" };
				// Both indexes are redrawn over the 16 angles, replacing the 1..9 values; the two
				// arrays share positions, so degrees[i] and radians[i] name the same angle.
				numero1 = rgen.nextInt(degrees.length);
				numero2 = rgen.nextInt(radians.length);
				textViewMeasure.setText(String.format(
						questions[tipoProblema * 2 + 1], degrees[numero1],
						radians[numero2]));
				error = String.format(errors[tipoProblema * 2 + 1],
						degrees[numero1], radians[numero1], radians[numero2],
						degrees[numero2]);
				// Wrong options shift an index by one modulo 16, so index 15 wraps to 0; button4
				// pairs radians[numero1] with degrees[numero2] unshifted.
				button1.setText(radians[(numero1 + 1) % radians.length]
						+ "radians, " + degrees[numero2] + "degrees");
				button2.setText(radians[(numero1 + 1) % radians.length]
						+ "radians, " + degrees[(numero2 + 1) % degrees.length]
						+ "degrees");
				button3.setText(radians[numero1] + "radians, "
						+ degrees[(numero2 + 1) % degrees.length] + "degrees");
				button4.setText(radians[numero1] + "radians, "
						+ degrees[numero2] + "degrees");
				// BeerExcercise
			} else if (tipoProblema == 15) {
				float resultado;
				textViewMeasure.setText(String.format(
						questions[tipoProblema * 2 + 1], numero1));
				resultado = (float) (2.113 * numero1);
				error = String.format(errors[tipoProblema * 2 + 1], numero1,
						resultado);
				button1.setText((resultado + 1) + "Pints");
				button2.setText(resultado - 1 + "Pints");
				button3.setText(resultado + "Pints");
				button4.setText(resultado * 10 + "Pints");
			} else {
				// Fixed second question taken from the resources
				button1.setText(options[tipoProblema * 8 + 4]);
				button2.setText(options[tipoProblema * 8 + 5]);
				button3.setText(options[tipoProblema * 8 + 6]);
				button4.setText(options[tipoProblema * 8 + 7]);
				textViewMeasure.setText(questions[tipoProblema * 2 + 1]);
				error = errors[tipoProblema * 2 + 1];
				answer = answers[tipoProblema * 2 + 1];
			}
			break;
		}
		Log.d(TAG, answer + ":" + error);
	}

	/**
	 * Button n counts as correct when answer contains the digit n - 1, so an answer holding
	 * several digits accepts several buttons. generarProblemas runs after every click, right or
	 * wrong, so the second question appears after the first success, and after the second success
	 * it is rebuilt once more before win is called.
	 */
	@Override
	public void onClick(View v) {
		Log.d(TAG, answer);
		switch (v.getId()) {
		case R.id.button1Measure:
			if (answer.contains("0"))
				exitos++;
			else
				loose(error, misImagenes[tipoProblema], true, false);

			break;
		case R.id.button2Measure:
			if (answer.contains("1"))
				exitos++;
			else
				loose(error, misImagenes[tipoProblema], true, false);
			break;
		case R.id.button3Measure:
			if (answer.contains("2"))
				exitos++;
			else
				loose(error, misImagenes[tipoProblema], true, false);
			break;
		case R.id.button4Measure:
			if (answer.contains("3"))
				exitos++;
			else
				loose(error, misImagenes[tipoProblema], true, false);
			break;
		default:
			break;
		}
		generarProblemas();
		// Only an exact count of 2 calls win; exitos grows by one per correct click.
		if (exitos == 2) {
			win(TAG, "Congratulations!");
		}
	}

}
