/*
 * Runs a quiz in which six distinct numbers from 1 to 40 are shown in different notations and the
 * player taps the image for the largest one. generarNumeros draws the numbers first; initialize
 * then renders each notation into its TextView, builds an HTML explanation in the inherited error
 * field, and computes maxNumber. onClick maps the tapped image to one of the six numbers, appends
 * the correct maximum to error, and calls win or loose. The number fields are shared state between
 * these steps, so generarNumeros must run before anything reads them.
 */
package com.galretor;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class MathBases extends BaseActivity implements View.OnClickListener {
	private static final String TAG1 = MathBases.class.getSimpleName();
	Dialog dialog;
	/**
	 * Largest of the six values; because generarNumeros makes all six distinct, exactly one image
	 * can match it.
	 */
	private int maxNumber;
	TextView textViewOrdenador;
	private TextView textViewAmerican;
	private TextView textViewFrances;
	private TextView textViewEnglish;
	private TextView textViewRoman;
	private TextView textViewBabylonian;
	private ImageView imageView1Brainy4, imageView2Brainy4, imageView3Brainy4,
			imageView4Brainy4, imageView5Brainy4, imageView6Brainy4;
	/**
	 * numero1, numero2, numero5 and numero6 are used as drawn, numero3 and numero4 are the real
	 * values of the euro and pound amounts, and numero3Gen and numero4Gen are the multipliers
	 * actually displayed.
	 */
	int numero1, numero2, numero3,numero3Gen, numero4, numero5, numero6, numero4Gen;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, TAG1 + " OnCreate");
		setContentView(R.layout.mathbases);
		initialize();
	}

	private void initialize() {

		// Must come first, since every text below and maxNumber read the generated fields.
		generarNumeros();
		textViewOrdenador = ((TextView) this.findViewById(R.id.textViewOrdenador));
		// For example 13 becomes "1101", shown with a subscript 2.
		String operando1Binario = Integer.toBinaryString(numero1);
		String escapedTitle = "<p>" + operando1Binario + "<sub>" + 2 + "</sub>" + "</p>";
		textViewOrdenador.setText(Html.fromHtml(escapedTitle),TextView.BufferType.SPANNABLE);
		
		// error accumulates one HTML line per notation, and loose later shows it as the
		// explanation after a wrong pick.
		error = operando1Binario + "<sub>" + 2 + "</sub>" + " = " + numero1 + ".<br/>";
		
		textViewAmerican= ((TextView) this.findViewById(R.id.textViewAmerican));
		escapedTitle = "<p>" + Integer.toString(numero2)+"$" + "</p>";
		textViewAmerican.setText(Html.fromHtml(escapedTitle),TextView.BufferType.SPANNABLE);
		
		error += Integer.toString(numero2)+"$" + " = " + numero2 + ".<br/>";
		
		textViewFrances= ((TextView) this.findViewById(R.id.textViewFrances));
		// The euro label shows numero3Gen while its value is twice that, so "7 €" stands for 14.
		escapedTitle = "<p>" + Integer.toString(numero3Gen)+"&euro;" + "</p>";
		textViewFrances.setText(Html.fromHtml(escapedTitle),TextView.BufferType.SPANNABLE);
		
		error += Integer.toString(numero3Gen)+"&euro;" + " = " + numero3 + ".<br/>";

		textViewEnglish = ((TextView) this.findViewById(R.id.textViewEnglish));
		// The pound label shows numero4Gen while its value is four times that, so "5 £" stands for
		// 20.
		escapedTitle = "<p>" + Integer.toString(numero4Gen)+"&pound;" + "</p>";
		textViewEnglish.setText(Html.fromHtml(escapedTitle),TextView.BufferType.SPANNABLE);
			
		error += Integer.toString(numero4Gen)+"&pound;" + " = " + numero4 + ".<br/>";

		textViewRoman= ((TextView) this.findViewById(R.id.textViewRoman));
		textViewRoman.setText(new RomanNumeral(numero5).toString());		
		error += new RomanNumeral(numero5).toString()	+ " = " + numero5 + ".<br/>";

		escapedTitle = "<p>";
		
		// numero6 is drawn as one glyph per ten, a space, then one glyph per unit; 23 gives two
		// tens glyphs, a space and three unit glyphs, mirrored into the error text.
		for (int i = 0; i < numero6 / 10; i++) {
			escapedTitle += "&#9664;";
			error += "&#9664;";
		}
		escapedTitle+= " ";
		error+= " ";
		for (int i = 0; i < numero6 % 10; i++) {
			escapedTitle += "&#9660;";
			error += "&#9660;";
		}
		
		escapedTitle+="</p>";
		
		textViewBabylonian= ((TextView) this.findViewById(R.id.textViewBabylonian));
		textViewBabylonian.setText(Html.fromHtml(escapedTitle),TextView.BufferType.SPANNABLE);
		
		Log.d(TAG,escapedTitle);
		
		error += " = " + numero6 + ".<br/>";

		imageView1Brainy4 = ((ImageView) this
				.findViewById(R.id.imageView1Brainy4));
		imageView2Brainy4 = ((ImageView) this
				.findViewById(R.id.imageView2Brainy4));
		imageView3Brainy4 = ((ImageView) this
				.findViewById(R.id.imageView3Brainy4));
		imageView4Brainy4 = ((ImageView) this
				.findViewById(R.id.imageView4Brainy4));
		imageView5Brainy4 = ((ImageView) this
				.findViewById(R.id.imageView5Brainy4));
		imageView6Brainy4 = ((ImageView) this
				.findViewById(R.id.imageView6Brainy4));

		imageView1Brainy4.setOnClickListener(this);
		imageView2Brainy4.setOnClickListener(this);
		imageView3Brainy4.setOnClickListener(this);
		imageView4Brainy4.setOnClickListener(this);
		imageView5Brainy4.setOnClickListener(this);
		imageView6Brainy4.setOnClickListener(this);

		// Computed after all fields are set; the comparison in onClick depends on this exact
		// value.
		maxNumber = Math.max(numero1, Math.max(numero2, Math.max(numero3,
				Math.max(numero4, Math.max(numero5, numero6)))));

		Button myButton = (Button) this.findViewById(R.id.buttonHelpBrainy4);

		myButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// custom dialog
				dialog = new Dialog(MathBases.this);
				dialog.setContentView(R.layout.custom_dialog);
				dialog.setTitle(getResources().getString(R.string.mathbasedialog));

				TextView text = (TextView) dialog.findViewById(R.id.textCustomDialog);
				String escapedTitle = getResources().getString(R.string.mathbasesescapedstring);
				text.setText( Html.fromHtml( replaceNewlinesWithBreaks(escapedTitle)) ,TextView.BufferType.SPANNABLE);
					
				ImageView image = (ImageView) dialog.findViewById(R.id.imageCustomDialog);
				image.setImageResource(R.drawable.help);
				Button btnHelpDialog = (Button) dialog.findViewById(R.id.btnhelpdialog);
				btnHelpDialog.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
		Log.d(TAG, "Inicialize: "+numero5+":"+numero4+":"+numero2+":"+numero3+":"+numero6+":"+numero1);
		Log.d(TAG, "Inicialize: "+maxNumber);

	}

	private void generarNumeros() {
		Log.d(TAG, "generarNumeros");
		Random rgen = new Random();
		//Random numbers from 1 to 40
		ArrayList<Integer> numbers = new ArrayList<Integer>();

		for (int i = 0; i < 40; i++) {
			numbers.add(i + 1);
		}
		// Shuffling 1..40 and removing from the front yields four distinct values, and removal
		// keeps them from passing the later contains checks.
		Collections.shuffle(numbers);
		this.numero1 = numbers.remove(0);
		this.numero2 = numbers.remove(0);

		this.numero5 = numbers.remove(0);
		this.numero6 = numbers.remove(0);
		
		//Random for numbers multiples of 2 or 4
		do {
			this.numero3Gen = rgen.nextInt(20);
			this.numero3 = this.numero3Gen * 2;
		} while (!numbers.contains(this.numero3));

		// Multiples of 4 from 0 to 36; the contains check and the inequality with numero3 make all
		// six values distinct, and at least four candidates remain.
		do {
			this.numero4Gen = rgen.nextInt(10);
			this.numero4 = this.numero4Gen * 4;
		} while (!numbers.contains(this.numero4) ||(this.numero4 == this.numero3));

		Log.d(TAG, (numero1+":"+numero2+":"+numero3+":"+numero4+":"+numero5+":"+numero6));
	}

	@Override
	public void onClick(View v) {
		boolean acierto = false;
		// Image-to-value pairing: 1 Roman, 2 pound, 3 dollar, 4 euro, 5 glyphs, 6 binary; it must
		// match the layout's placement of the notations.
		switch (v.getId()) {
		case R.id.imageView1Brainy4:
			if (maxNumber == numero5)
				acierto = true;
			break;
		case R.id.imageView2Brainy4:
			if (maxNumber == numero4)
				acierto = true;
			break;
		case R.id.imageView6Brainy4:
			if (maxNumber == numero1)
				acierto = true;
			break;
		case R.id.imageView4Brainy4:
			if (maxNumber == numero3)
				acierto = true;
			break;

		case R.id.imageView5Brainy4:
			if (maxNumber == numero6)
				acierto = true;
			break;

		case R.id.imageView3Brainy4:
			if (maxNumber == numero2)
				acierto = true;
			break;
		}
		// The explanation ends with the correct maximum, so a wrong pick shows every conversion
		// plus the answer.
		error +=  getResources().getString(R.string.mathbaseerror) + " " + maxNumber;
		if (acierto) {
			win(TAG, "Brainy4 " + maxNumber);
		} else {
			loose(error, -1, false, true);
		}
	}
}
