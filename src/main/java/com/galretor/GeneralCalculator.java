/*
 * Runs a timed quiz that shows a random problem with its operation replaced by "?", and the player
 * must press the one of four buttons that names the hidden operation. generarProblemas picks one
 * of four families, labels the buttons for that family and calls the matching generator. That
 * generator stores the correct button index in operacion and the full worked problem in the
 * inherited error field. onClick compares the pressed button with operacion, counts successes
 * toward a win at three, and passes error to loose on a wrong press. A chronometer started once in
 * inicialize ends the game after 11 seconds.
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

import java.util.Arrays;
import java.util.Random;

public class GeneralCalculator extends BaseActivity implements View.OnClickListener {



	/**
	 * Index 0 to 3 of the button whose label names the hidden operation; each generator numbers
	 * its cases in the same order as the labels generarProblemas gives button1 to button4.
	 */
	int operacion;

	Button button1;
	Button button2;
	Button button3;
	Button button4;
	/**
	 * Correct answers so far in this session; onClick calls win when it reaches 3.
	 */
	int exitos=0;
	private static final String TAG1 = GeneralCalculator.class.getSimpleName();

	TextView textViewExitos;
	TextView textViewGeneralCalculator;
	Random rgen = new Random();

	Chronometer mChronometer;
	boolean iniciado=false;

	ImageView imageViewCountdownGeneralCalculator;
	AnimationDrawable frameAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, TAG1 + "OnCreate");
		setContentView(R.layout.generalcalculator);
		inicialize();
	}

	private void inicialize() {

		button1 = (Button)findViewById(R.id.button1GeneralCalculator);
		button2 = (Button)findViewById(R.id.button2GeneralCalculator);
		button3 = (Button)findViewById(R.id.button3GeneralCalculator);
		button4 = (Button)findViewById(R.id.button4GeneralCalculator);


		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);

		textViewGeneralCalculator = (TextView)findViewById(R.id.textViewGeneralCalculator);	
		imageViewCountdownGeneralCalculator = (ImageView)findViewById(R.id.imageViewCountdownGeneralCalculator);
		textViewExitos = (TextView)findViewById(R.id.textViewExitos);	

		// Sets operacion and error for the first problem before the chronometer is started further
		// down.
		generarProblemas();


		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView)this.findViewById(R.id.ad);
		adView.loadAd(new AdRequest());
		
		
		//Comienza la cuenta atrás
		imageViewCountdownGeneralCalculator.setBackgroundResource(R.anim.countdowngeneralcalculator);

		// The AnimationDrawable only exists once setBackgroundResource has run, so this cast must
		// come after it; the tick listener starts it later.
		frameAnimation = (AnimationDrawable) imageViewCountdownGeneralCalculator.getBackground();


		mChronometer = (Chronometer) findViewById(R.id.chronometergeneralcalculator);
		mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chronometer) {
				// Whole seconds elapsed since the chronometer started
				float tiempo=(SystemClock.elapsedRealtime() - chronometer.getBase())  / (1000L); 
				if (tiempo>11) {
					error=getString(R.string.timesup);
					loose(error,-1,false,false);
				}
				else if (tiempo>1){
					// Runs on every tick once tiempo reaches 2, so the countdown animation begins
					// about two seconds after the chronometer starts.
					frameAnimation.start();
				}

			}
		});
		// The base is set at start and never reset by generarProblemas, so the 11-second limit
		// covers all problems of the session rather than each one.
		mChronometer.start();

	}

	private void generarProblemas() {
		
		
		// Each family is equally likely; the labels set here fix which operacion index each
		// generator must store for the right button.
		switch (rgen.nextInt(4)){
		case 0:
			
			button1.setText("+");
			button2.setText("-");
			button3.setText("x");
			button4.setText(":");
			generarOperacionesAritmeticas();
			break;
			
		case 1:
			button1.setText("AND");
			button2.setText("OR");
			button3.setText("NOT");
			button4.setText("XOR");
			generarOperacionesLogicas();
			break;
			
		case 2:
			button1.setText("MAX");
			button2.setText("MIN");
			button3.setText("AVG");
			button4.setText("SORT");
			generarOperacionesEstadisticas();
			break;
			
		case 3:
			button1.setText("UPPER");
			button2.setText("LOWER");
			button3.setText("LENGTH");
			button4.setText("CONCT");
			generarOperacionesTexto();
			break;


		}
		
	}

	private void generarOperacionesTexto() {

		// Words can repeat because each draw below is independent, and the list itself holds
		// "very" twice.
		String [] mysCadenas={"Alice", "was", "beginning", "get", "very", "tired", "sitting", "sister", "bank", "having", "nothing", "once", "twice", "peeped", "book", "reading", "pictures", "conversations", "what", "use", "considering", "mind", "well", "could", "hot", "day", "made", "feel", "very", "sleepy", "stupid", "whether", "pleasure", "making", "chain", "trouble", "daisies", "when", "suddenly", "White", "Rabbit", "with", "pink", "eyes", "ran", "close"};
		String texto1=mysCadenas[rgen.nextInt(mysCadenas.length)];
		String texto2=mysCadenas[rgen.nextInt(mysCadenas.length)];
		String texto3=mysCadenas[rgen.nextInt(mysCadenas.length)];
		String texto4=mysCadenas[rgen.nextInt(mysCadenas.length)];
		String resultado;

		// UPPER, LOWER and LENGTH use only texto1; CONCAT joins all four without separators, e.g.
		// "pink", "eyes", "ran", "close" gives "pinkeyesranclose".
		switch (rgen.nextInt(4)){
		case 0:
			operacion=0;
			resultado=texto1.toUpperCase();
			this.error="UPPER("+texto1+")= "+resultado;
			textViewGeneralCalculator.setText("?("+texto1+")= "+resultado);

			break;
		case 1:
			operacion=1;
			resultado=texto1.toLowerCase();
			this.error="LOWER("+texto1+")= "+resultado;
			textViewGeneralCalculator.setText("?("+texto1+")= "+resultado);
			break;
		case 2:
			operacion=2;
			// The answer is the character count, e.g. "Rabbit" gives 6.
			this.error="LENGTH("+texto1+")= "+texto1.length();
			textViewGeneralCalculator.setText("?("+texto1+")= "+texto1.length());
			break;
		case 3:
			operacion=3;
			resultado=texto1+texto2+texto3+texto4;
			this.error="CONCAT("+texto1+", "+texto2+", "+texto3+", "+texto4+") = "+resultado;
			textViewGeneralCalculator.setText("?("+texto1+", "+texto2+", "+texto3+", "+texto4+") = "+resultado);
			break;

		}

		// Logs the solved form, which names the operation the player has to guess.
		Log.d(TAG1,error);


	}	

	private void generarOperacionesEstadisticas() {

		// Seven digits from 0 to 9, drawn independently, so duplicates are allowed.
		int numero1=rgen.nextInt(10);
		int numero2=rgen.nextInt(10);
		int numero3=rgen.nextInt(10);
		int numero4=rgen.nextInt(10);
		int numero5=rgen.nextInt(10);
		int numero6=rgen.nextInt(10);
		int numero7=rgen.nextInt(10);
		int resultadoEntero;
		double resultadoDouble;

		switch (rgen.nextInt(4)){
		case 0:

			operacion=0;
			// The nested calls fold the seven values pairwise, e.g. 3, 8, 1, 8, 0, 5, 2 gives 8;
			// MIN below gives 0 for the same values.
			resultadoEntero=Math.max(Math.max(Math.max(Math.max(Math.max(Math.max(numero1, numero2),numero3),numero4),numero5),numero6),numero7);
			this.error="MAX("+numero1+", "+numero2+", "+numero3+", "+numero4+", "+numero5+", "+numero6+", "+numero7+") = "+resultadoEntero;
			textViewGeneralCalculator.setText("?("+numero1+", "+numero2+", "+numero3+", "+numero4+", "+numero5+", "+numero6+", "+numero7+") = "+resultadoEntero);
			break;
		case 1:
			operacion=1;
			resultadoEntero=Math.min(Math.min(Math.min(Math.min(Math.min(Math.min(numero1, numero2),numero3),numero4),numero5),numero6),numero7);
			this.error="MIN("+numero1+", "+numero2+", "+numero3+", "+numero4+", "+numero5+", "+numero6+", "+numero7+") = "+resultadoEntero;
			textViewGeneralCalculator.setText("?("+numero1+", "+numero2+", "+numero3+", "+numero4+", "+numero5+", "+numero6+", "+numero7+") = "+resultadoEntero);
			break;
		case 2:
			operacion=2;
			// Casting before the first addition makes the sum and the division floating point,
			// e.g. 3+8+1+8+0+5+2 = 27 gives about 3.857 and not the integer 3.
			resultadoDouble=((double)numero1+numero2+numero3+numero4+numero5+numero6+numero7)/7;
			this.error="AVG("+numero1+", "+numero2+", "+numero3+", "+numero4+", "+numero5+", "+numero6+", "+numero7+") = "+resultadoDouble;
			textViewGeneralCalculator.setText("?("+numero1+", "+numero2+", "+numero3+", "+numero4+", "+numero5+", "+numero6+", "+numero7+") = "+resultadoDouble);
			break;
		case 3:
			operacion=3;
			String myArrayOrdenado;
			int[] myArray={numero1,numero2,numero3,numero4,numero5,numero6,numero7};
			// Only myArray is sorted, so the prompt shows the digits in drawn order and the result
			// in ascending order, e.g. 3, 8, 1 becomes 1, 3, 8.
			Arrays.sort(myArray);
			myArrayOrdenado=myArray[0]+", "+myArray[1]+", "+myArray[2]+", "+myArray[3]+", "+myArray[4]+", "+myArray[5]+", "+myArray[6];
			this.error="SORT("+numero1+", "+numero2+", "+numero3+", "+numero4+", "+numero5+", "+numero6+", "+numero7+") = "+myArrayOrdenado;
			textViewGeneralCalculator.setText("?("+numero1+", "+numero2+", "+numero3+", "+numero4+", "+numero5+", "+numero6+", "+numero7+") = "+myArrayOrdenado);
			break;
		}

		Log.d(TAG1,error);

	}	

	private void generarOperacionesLogicas() {

		

		// No values are drawn here; the prompt is a fixed truth table with each operator shown as
		// "?", and the NOT case has a single operand.
		switch (rgen.nextInt(4)){
		case 0:

			operacion=0;
			this.error="TRUE AND TRUE = TRUE, TRUE AND FALSE = FALSE, FALSE AND TRUE = FALSE, FALSE AND FALSE = FALSE";
			textViewGeneralCalculator.setText("TRUE ? TRUE = TRUE, TRUE ? FALSE = FALSE, FALSE ? TRUE = FALSE, FALSE ? FALSE = FALSE");
			break;
		case 1:
			operacion=1;
			this.error="TRUE OR TRUE = TRUE, TRUE OR FALSE = TRUE, FALSE OR TRUE = TRUE, FALSE OR FALSE = FALSE";
			textViewGeneralCalculator.setText("TRUE ? TRUE = TRUE, TRUE ? FALSE = TRUE, FALSE ? TRUE = TRUE, FALSE ? FALSE = FALSE");
			break;
		case 2:
			operacion=2;
			this.error="NOT TRUE = FALSE, NOT FALSE = TRUE";
			textViewGeneralCalculator.setText("? TRUE = FALSE, ? FALSE = TRUE");
			break;
		case 3:
			operacion=3;
			this.error="TRUE XOR TRUE = FALSE, TRUE XOR FALSE = TRUE, FALSE XOR TRUE = TRUE, FALSE XOR FALSE = FALSE";
			textViewGeneralCalculator.setText("TRUE ? TRUE = FALSE, TRUE ? FALSE = TRUE, FALSE ? TRUE = TRUE, FALSE ? FALSE = FALSE");
			break;

		}
		Log.d(TAG1,error);

	}

	private void generarOperacionesAritmeticas() {

		int numero1;
		int numero2;
		int resultado;

		
		// Both operands range from 2 to 10. The pairs 2, 2 and 4, 2 are drawn again: 2 ? 2 = 4 and
		// 4 ? 2 = 2 would each fit two operators.
		numero1=rgen.nextInt(9)+2;
		numero2=rgen.nextInt(9)+2;
		while (numero2==2 && (numero1==2 || numero1==4)) numero2=rgen.nextInt(9)+2;

		switch (rgen.nextInt(4)){
		case 0:
			
			operacion=0;
			// Both operands are 2 to 10, so sums range from 4 to 20.
			resultado=numero1+numero2;
			this.error=numero1+" + "+numero2+" = "+resultado;
			textViewGeneralCalculator.setText(numero1+" ? "+numero2+" = "+resultado);
			break;
		case 1:
			operacion=1;
			// The result can be zero or negative, e.g. 3 - 7 = -4.
			resultado=numero1-numero2;
			this.error=numero1+" - "+numero2+" = "+resultado;
			textViewGeneralCalculator.setText(numero1+" ? "+numero2+" = "+resultado);
			break;
		case 2:
			operacion=2;
			resultado=numero1*numero2;
			this.error=numero1+" x "+numero2+" = "+resultado;
			textViewGeneralCalculator.setText(numero1+" ? "+numero2+" = "+resultado);
			break;
		case 3:
			operacion=3;
			if (numero2==0) numero2=1;
			// Build an exact division: dividend = result * divisor
			resultado=numero1;
			// Drawing 3 and 5 shows 15 ? 5 = 3, so the quotient is always the first drawn value
			// and no remainder appears.
			numero1*=numero2;
			this.error=numero1+" : "+numero2+" = "+resultado;
			textViewGeneralCalculator.setText(numero1+" ? "+numero2+" = "+resultado);
			break;

		}
		Log.d(TAG1,error);

	}

	@Override
	public void onClick(View v) {

		// Each button maps to operacion by its position 0 to 3; a right press adds a success and
		// draws a new problem, while a wrong one hands the worked problem in error to loose.
		switch(v.getId()) {
		case R.id.button1GeneralCalculator:

			if(operacion==0) {
				exitos++;
				textViewExitos.setText(""+exitos);
				generarProblemas();
			}
			else {
				//Error
				loose(this.error,1,false,false);

			}
			break;

		case R.id.button2GeneralCalculator:

			if(operacion==1) {
				exitos++;
				textViewExitos.setText(""+exitos);
				generarProblemas();
			}
			else {
				//Error
				loose(this.error,1,false,false);

			}
			break;

		case R.id.button3GeneralCalculator:

			if(operacion==2) {
				exitos++;
				textViewExitos.setText(""+exitos);
				generarProblemas();
			}
			else {
				//Error
				loose(this.error,1,false,false);

			}
			break;

		case R.id.button4GeneralCalculator:

			if(operacion==3) {
				exitos++;
				textViewExitos.setText(""+exitos);
				generarProblemas();
			}
			else {
				//Error
				loose(this.error,1,false,false);

			}
			break;


		} 

		// Checked after every click, including a wrong one; only a correct press can raise exitos
		// to 3.
		if(exitos==3) {
			win(TAG1,"Congratulations");
		}

	}

}
