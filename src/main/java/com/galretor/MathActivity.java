/*
 * Runs a multiple-choice math quiz screen: it reads a level from 0 to 6 through
 * myImposibleApplication.getData(), builds one random exercise for that level and puts four answer
 * labels on four buttons. calculateExercises picks the exercise, stores the correct value in the
 * field for its type and calls the matching generarOpcionesDisponibles overload. That overload
 * puts the correct text at a random index respuestaCorrecta and fills the other slots with
 * near-miss distractors. onClick compares the pressed button's index with respuestaCorrecta,
 * appends any mistake to a running log and reports the result through the inherited win and loose
 * calls.
 */
package com.galretor;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * We need to use BaseActivity in order to win and loose the activity.
 */
public class MathActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Constants
	 */
	private static final String TAG1 = MathActivity.class.getSimpleName();



	/**
	 * Index order matters: the random operation index 0 to 3 chooses both the symbol shown here
	 * and the matching branch of each arithmetic switch, so 0 is addition, 1 subtraction, 2
	 * multiplication and 3 division.
	 */
	private static String[] operaciones = {
		"+",
			"-",
			"*",
		"/"};

	/**
	 * Variables
	 */
	Button myButton0;
	Button myButton1;
	Button myButton2;
	Button myButton3;

	TextView myTextViewPregunta;
	TextView myTextViewHint;
	TextView myTextViewCorreccion;

	/*
	 * Opciones para los botones
	 */
	String[] opcionesDisponibles = new String[4];

	/**
	 * Index 0 to 3 of the button that carries the correct answer; it is chosen again each time
	 * options are generated and is read by onClick.
	 */
	int respuestaCorrecta;
	/**
	 * Collects one entry for every wrong answer given while this activity lives; onClick copies
	 * its whole text into error each time.
	 */
	StringBuilder myStringBuilder = new StringBuilder();
	List<Integer> ejercicio;

	/**
	 * Variables para los ejercicios
	 */

	int ejercicioEnteros;
	/**
	 * Each answer type has its own field, and onClick reads the one that belongs to the current
	 * dificultad when it logs a mistake.
	 */
	double ejercicioDoubles;
	Complex ejercicioComplejos;
	Fraction ejercicioFracciones;

	/**
	 * Selects both the exercise branch in calculateExercises and the logging and loose branch in
	 * onClick.
	 */
	int dificultad;

	/**
	 * Question text with HTML tags, used in the mistake log for the levels whose log entries are
	 * HTML (2, 4 and 5).
	 */
	String scapedString;
	/**
	 * Hint text that is passed through Html.fromHtml before it is shown in myTextViewHint.
	 */
	String scapedHint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(TAG1, TAG + " OnCreate");

		// The layout must be set before initialize, because initialize looks up every view by id
		// and would get no views without it.
		setContentView(R.layout.mathactivity);
		initialize();

	}

	/**
	 * Metodo para inicializar las pantallas y las llamadas al los ejercicios..
	 */
	private void initialize() {
		Log.d(TAG, TAG1 + " initialize");

		myTextViewPregunta = (TextView) findViewById(R.id.textViewBrainy2);
		myTextViewHint = (TextView) findViewById(R.id.textViewHint);

		myButton0 = (Button) findViewById(R.id.button0Brainy2);
		myButton0.setOnClickListener(this);
		myButton1 = (Button) findViewById(R.id.button1Brainy2);
		myButton1.setOnClickListener(this);
		myButton2 = (Button) findViewById(R.id.button2Brainy2);
		myButton2.setOnClickListener(this);
		myButton3 = (Button) findViewById(R.id.button3Brainy2);
		myButton3.setOnClickListener(this);

		// Maps the strings "0" to "6" to levels; any other value leaves dificultad at the int
		// default of 0, the plain integer level.
		if (myImposibleApplication.getData().equals("0")) {
			dificultad = 0;
		} else if (myImposibleApplication.getData().equals("1")) {
			dificultad = 1;
		} else if (myImposibleApplication.getData().equals("2")) {
			dificultad = 2;
		} else if (myImposibleApplication.getData().equals("3")) {
			dificultad = 3;
		} else if (myImposibleApplication.getData().equals("4")) {
			dificultad = 4;
		} else if (myImposibleApplication.getData().equals("5")) {
			dificultad = 5;
		} else if (myImposibleApplication.getData().equals("6")) {
			dificultad = 6;
		}

		// Must run after the views are found, since it writes the question into them, and before
		// the button texts are set, since it is what fills opcionesDisponibles.
		calculateExercises();

		myButton0.setText(opcionesDisponibles[0]);
		myButton1.setText(opcionesDisponibles[1]);
		myButton2.setText(opcionesDisponibles[2]);
		myButton3.setText(opcionesDisponibles[3]);

		AdView adView = (AdView) this.findViewById(R.id.ad);
		adView.loadAd(new AdRequest());

	}

	/**
	 * Metodo para general y seleccionar el ejerico deseado.
	 */
	private void calculateExercises() {

		Log.d(TAG, TAG1 + " calculateExercises");

		String pregunta = "";
		Random rgen = new Random();

		switch (dificultad) {
		// Casos de operaciones con enteros
		case 0: {

			// The first operand is 0 to 9 and the second is 1 to 10, so the second is never zero
			// and division by it is always defined.
			int operando1 = rgen.nextInt(10);
			int operando2 = rgen.nextInt(10) + 1;
			int operacion = rgen.nextInt(4);

			// Only for subtraction, swaps so the larger operand comes first and the answer is
			// never negative; for example 3 - 8 becomes 8 - 3 = 5.
			if (operacion == 1 && operando2 > operando1) { // para asi no comer
															// negativos.
				int temp = operando1;
				operando1 = operando2;
				operando2 = temp;

			}

			else if (operacion == 3) { // Para divisiones sin decimales
				// Making the dividend a multiple of the divisor gives a whole quotient: operands 7
				// and 3 become 21 / 3, with answer 7.
				operando1 = operando1 * operando2;

			}
			pregunta = " " + operando1 + " " + operaciones[operacion] + " "
					+ operando2;
			switch (operacion) {
			case 0:
				ejercicioEnteros = operando1 + operando2;
				break;
			case 1:
				ejercicioEnteros = operando1 - operando2;
				break;
			case 2:
				ejercicioEnteros = operando1 * operando2;
				break;
			case 3:
				ejercicioEnteros = operando1 / operando2;
				break;
			}
			/**
			 * Mostrar la pregunta
			 */
			myTextViewPregunta.setText(pregunta);
			/**
			 * Establecer botones
			 */
			generarOpcionesDisponibles(ejercicioEnteros);

			Log.d(TAG, "La respuesta es " + ejercicioEnteros);

			break;
		}

		// Casos de operaciones con enteros negativos
		case 1: {

			// nextInt(19) gives 0 to 18, so both operands fall in -9 to 9.
			int operando1 = rgen.nextInt(19) - 9;
			int operando2 = rgen.nextInt(19) - 9;

			// A zero second operand becomes 1, so level 1 division never divides by zero.
			if (operando2 == 0) {
				operando2++;

			}

			int operacion = rgen.nextInt(4);

			// The same multiple trick as level 0 keeps the quotient whole with signs: -4 and 3
			// become -12 / 3, with answer -4.
			if (operacion == 3) { // Para divisiones sin decimales
				operando1 = operando1 * operando2;

			}

			pregunta = " " + operando1 + " " + operaciones[operacion] + " "
					+ operando2;
			switch (operacion) {
			case 0:
				ejercicioEnteros = operando1 + operando2;
				break;
			case 1:
				ejercicioEnteros = operando1 - operando2;
				break;
			case 2:
				ejercicioEnteros = operando1 * operando2;
				break;
			case 3:
				ejercicioEnteros = operando1 / operando2;
				break;
			}

			/**
			 * Mostrar la pregunta
			 */
			myTextViewPregunta.setText(pregunta);
			/**
			 * Establecer botones
			 */
			generarOpcionesDisponibles(ejercicioEnteros);

			Log.d(TAG, "La respuesta es " + ejercicioEnteros);

			break;
		}
		// Casos de potencias, raiz cuadrada, valor absoluto y modulo
		case 2: {

			// Both operands are 1 to 10, and after the swap operando1 >= operando2, which the
			// modulo branch below uses as dividend and divisor.
			int operando1 = rgen.nextInt(10) + 1;
			int operando2 = rgen.nextInt(10) + 1;

			if (operando2 > operando1) { // para asi no comer
											// negativos.
				int swapOperando = operando1;
				operando1 = operando2;
				operando2 = swapOperando;

			}

			int operacion = rgen.nextInt(4);

			switch (operacion) {
			case 0:

				// 10 to the 10th would not fit in an int, so the exponent stays at 9 or below.
				operando2 = Math.min(operando2, 9);
				// With base and exponent at most 10 and 9, the largest case 10^9 = 1000000000 fits
				// under the int maximum of 2147483647, so the cast from the double result is
				// exact.
				ejercicioEnteros = (int) Math.pow(operando1, operando2);
				scapedString = "<p>"+Integer.toString(operando1)
						+ "<sup>"+Integer.toString(operando2)+"</sup></p>";
				scapedHint = "5<sup>3</sup>=5 * 5 * 5 = 125.";
				myTextViewPregunta.setText(Html.fromHtml(scapedString),
						TextView.BufferType.SPANNABLE);
				
				break;
			case 1:

				// The root is shifted to 11 to 20 and its square is shown, so the answer is a
				// whole number: 13 is shown as the root of 169.
				operando1 = operando1 + 10;
				ejercicioEnteros = operando1;
				operando2 = (int) Math.pow(operando1, 2);
				


				scapedString = "<span style=\"white-space: nowrap; font-size:larger\">&radic;<span style=\"text-decoration:overline;\">&nbsp;"
								+ Integer.toString(operando2)+"&nbsp;</span></span>";

				
				myTextViewPregunta.setText(Html.fromHtml(scapedString),
						TextView.BufferType.SPANNABLE);
				scapedHint = "5<sup>2</sup>=5 * 5 = 25."; 

				break;
			case 2:
				// nextInt(10) - 9 gives -9 to 0, so the absolute value asked for is 0 to 9.
				operando2 = rgen.nextInt(10) - 9;
				ejercicioEnteros = Math.abs(operando2);

				myTextViewPregunta.setText("| " + operando2 + " |");
				scapedString= "| " + operando2 + " |";
				scapedHint="| -5 | = 5, | 5 | = 5"; //O escribir un ejemplo... o una explicacion matematica
				

				break;
			case 3:
				// Dividend and divisor are 1 to 10 with dividend >= divisor after the swap, so the
				// remainder is below the divisor: 7 % 3 = 1.
				ejercicioEnteros = operando1 % operando2;

				myTextViewPregunta.setText(getResources().getString(
						R.string.modulestring)
						+ " " + operando1 + " / " + operando2 + "?");
				
				scapedString = " " + operando1 + " % " + operando2;
				scapedHint = "D=d*c+r -> 19=5*3+4 -> r=4;";
				
				break;
			}

			// The hint is set once after the switch because every branch of this level assigns
			// scapedHint.
			generarOpcionesDisponibles(ejercicioEnteros);
			myTextViewHint.setText(Html.fromHtml(scapedHint),
					TextView.BufferType.SPANNABLE);

			Log.d(TAG, "La respuesta es " + ejercicioEnteros);

			break;

		}

		// Casos para operacion con decimales
		case 3: {

			// Each operand is a random value rounded to two decimals, in the range 0.00 to 1.00.
			double oper1 = Math.round(Math.random() * 100) / 100.0;
			double oper2 = Math.round(Math.random() * 100) / 100.0;

			// A zero second operand becomes 1.0 so the division branch never divides by zero.
			if (oper2 == 0) {
				oper2++;

			}

			int operacion = rgen.nextInt(4);

			if (operacion == 3) {
				oper1 = oper1 * oper2;
				oper1 = Math.round(Math.random() * 100) / 100.0;

			}
			pregunta = " " + oper1 + " " + operaciones[operacion] + " " + oper2;
			switch (operacion) {
			case 0:
				ejercicioDoubles = oper1 + oper2;
				break;
			case 1:
				ejercicioDoubles = oper1 - oper2;
				break;
			case 2:
				ejercicioDoubles = oper1 * oper2;
				break;
			case 3:
				ejercicioDoubles = oper1 / oper2;
				break;
			}

			/**
			 * Mostrar la pregunta
			 */
			myTextViewPregunta.setText(pregunta);

			/**
			 * Mostrar la pista
			 */
			myTextViewHint.setText(getResources().getString(
					R.string.mathactivityhint));

			/**
			 * Mostrar las opciones
			 */
			ejercicioDoubles = Math.round(ejercicioDoubles * 100) / 100.0;
			// The answer was rounded to two decimals just above, so option texts compare at the
			// same precision; for example 0.25 * 0.5 = 0.125 becomes 12.5 after scaling, which
			// Math.round turns into 13, giving 0.13.
			generarOpcionesDisponibles(ejercicioDoubles);

			Log.d(TAG, "La respuesta es " + ejercicioDoubles);
			break;

		}

		// Casos de operaciones con fracciones
		case 4: {

			// Numerators and denominators are all 1 to 10, so neither starting fraction has a zero
			// denominator.
			int operando1 = rgen.nextInt(10) + 1;
			int operando2 = rgen.nextInt(10) + 1;
			int operando3 = rgen.nextInt(10) + 1;
			int operando4 = rgen.nextInt(10) + 1;

			Fraction f1 = new Fraction(operando1, operando2);
			Fraction f2 = new Fraction(operando3, operando4);

			int operacion = rgen.nextInt(4);

			// Each fraction is drawn with a superscript numerator, the fraction slash entity and a
			// subscript denominator; the same markup is kept in scapedString for the mistake log.
			String escapedTitle = "<sup>" + operando1 + "</sup>"
					+ "&frasl;<sub>" + operando2 + "</sub>"+" " + operaciones[operacion]+ " "+"<sup>" + operando3
					+ "</sup>" + "&frasl;<sub>" + operando4 + "</sub>";
			scapedHint = "IDEA: <sup>a</sup>&frasl;<sub>b</sub>";
			switch (operacion) {
			case 0:
				ejercicioFracciones = f1.add(f2);
				scapedHint += "+<sup>c</sup>&frasl;<sub>d</sub>=<sup>ad+bc</sup>&frasl;<sub>bd</sub>";
				break;
			case 1:
				ejercicioFracciones = f1.sub(f2);
				scapedHint += "-<sup>c</sup>&frasl;<sub>d</sub>=<sup>ad-bc</sup>&frasl;<sub>bd</sub>";
				break;
			case 2:
				ejercicioFracciones = f1.mult(f2);
				scapedHint += "*<sup>c</sup>&frasl;<sub>d</sub>=<sup>ac</sup>&frasl;<sub>bd</sub>";
				break;
			case 3:
				scapedHint += "/<sup>c</sup>&frasl;<sub>d</sub>=<sup>ad</sup>&frasl;<sub>bc</sub>";
				ejercicioFracciones = f1.div(f2);
				break;
			}

			myTextViewPregunta.setText(Html.fromHtml(escapedTitle),
					TextView.BufferType.SPANNABLE);
			myTextViewHint.setText(Html.fromHtml(scapedHint),
					TextView.BufferType.SPANNABLE);
			scapedString = escapedTitle;

			Log.d(TAG, "La respuesta es " + ejercicioFracciones.toString());

			// Options are made from the Fraction result, and their text comes from
			// Fraction.toString, so distractors are compared as strings in the same form.
			generarOpcionesDisponibles(ejercicioFracciones);

			break;
		}

		case 5: {

			// GCD and LCM take operands 1 to 100; the base conversion branches below replace
			// operando1 with a value from 0 to 39.
			int operando1 = rgen.nextInt(100) + 1;
			int operando2 = rgen.nextInt(100) + 1;
			int operacion = rgen.nextInt(5);
			/**
			 * OPERACIONES OPERACION 0: GCD DE DOS NUMEROS OPERACION 1: LCM DE
			 * DOS NUMEROS OPERACION 2: Pasar de base 2 a base 10. OPERACION 3:
			 * Pasar de base 8 a base 10. OPERACION 4: Pasar de base 16 a base
			 * 10.
			 */
			switch (operacion) {
			case 0:

				ejercicioEnteros = gcd(operando1, operando2);
				pregunta = " GCD(" + operando1 + " , " + operando2 + " )";
				myTextViewPregunta.setText(pregunta);
				scapedHint = getResources().getString(R.string.gcd);
				scapedString = pregunta;

				break;
			case 1:
				ejercicioEnteros = lcm(operando1, operando2);
				pregunta = " LCM(" + operando1 + " , " + operando2 + " )";

				scapedHint = getResources().getString(R.string.lcm);

				myTextViewPregunta.setText(pregunta);
				scapedString = pregunta;

				break;
			case 2:
				// The answer is the decimal value and the question is its binary form: 26 is shown
				// as 11010 with a subscript 2.
				operando1 = rgen.nextInt(40);
				ejercicioEnteros = operando1;
				String operando1Binario = Integer.toBinaryString(operando1);
				pregunta = " Binary->decimal: " + operando1Binario;
				
				String escapedTitle = "<p>" + operando1Binario + "<sub>"
						+ "2" + "</sub></p>";
				
				scapedString =operando1Binario + "<sub>"
						+ "2" + "</sub>";

				scapedHint = getResources().getString(R.string.hintbin)
						+ " 0<sub>2</sub>=0, 1<sub>2</sub>=1, 10<sub>2</sub>=2, ";
				scapedHint += "11<sub>2</sub>=3, 100<sub>2</sub>=4, 101<sub>2</sub>=5...";

				myTextViewPregunta.setText(Html.fromHtml(escapedTitle),
						TextView.BufferType.SPANNABLE);
				
				break;
			case 3:
				operando1 = rgen.nextInt(40);
				ejercicioEnteros = operando1;

				// Integer.toOctalString of 26 gives 32, shown with a subscript oct; the expected
				// answer is still 26.
				String operando1Octal = Integer.toOctalString(operando1);
				pregunta = " Octal->decimal: " + operando1Octal;
				
				escapedTitle = "<p>" + operando1Octal + "<sub>"
						+ "oct" + "</sub></p>";
				
				scapedString = operando1Octal + "<sub>"
						+ "oct" + "</sub>";
				
				scapedHint = getResources().getString(R.string.hintoct)
						+ " 0<sub>8</sub>=0, 1<sub>8</sub>=1, 7<sub>8</sub>=7, ";
				scapedHint += "10<sub>8</sub>=8, 11<sub>8</sub>=9, 12<sub>8</sub>=10,...";

				myTextViewPregunta.setText(Html.fromHtml(escapedTitle),
						TextView.BufferType.SPANNABLE);
				
				break;
			case 4:
				operando1 = rgen.nextInt(40);
				ejercicioEnteros = operando1;
				// Integer.toHexString gives lowercase digits, so 26 is shown as 1a with a
				// subscript hex.
				String operando1Hex = Integer.toHexString(operando1);
				pregunta = " Hexa->decimal: " + operando1Hex;
				
				escapedTitle = "<p>" + operando1Hex + "<sub>"
						+ "hex" + "</sub></p>";
				scapedString = operando1Hex + "<sub>"
						+ "hex" + "</sub>";

				myTextViewPregunta.setText(Html.fromHtml(escapedTitle),
						TextView.BufferType.SPANNABLE);
				scapedHint = getResources().getString(R.string.hinthex);
				scapedHint += " 0<sub>hex</sub>=0, A<sub>hex</sub>=10, F<sub>hex</sub>=15, ";
				scapedHint += "10<sub>hex</sub>=16, 1A<sub>hex</sub>=26, 1F<sub>hex</sub>=31,...";

				break;
			}
			myTextViewHint.setText(Html.fromHtml(scapedHint),
					TextView.BufferType.SPANNABLE);
			generarOpcionesDisponibles(ejercicioEnteros);
			
			Log.d(TAG, "La respuesta es " + ejercicioEnteros);
			
			break;
		}
		
		// Operaciones con complejos.
		case 6: {
			// Real and imaginary parts of both numbers are 1 to 10.
			int operando1 = rgen.nextInt(10) + 1;
			int operando2 = rgen.nextInt(10) + 1;
			int operando3 = rgen.nextInt(10) + 1;
			int operando4 = rgen.nextInt(10) + 1;
			Complex c1 = new Complex(operando1, operando2);
			Complex c2 = new Complex(operando3, operando4);

			int operacion = rgen.nextInt(4);

			switch (operacion) {
			case 0:
				ejercicioComplejos = c1.add(c2);
				pregunta = " " + c1.toString() + " " + operaciones[operacion] + " "
						+ c2.toString();
				scapedHint = "(a + bi) + (c + di) = (a+c) + (b+d)i";
				break; 
			case 1:
				ejercicioComplejos = c1.sub(c2);
				pregunta = " (" + c1.toString() + ") " + operaciones[operacion] + " ("
						+ c2.toString() + ")";
				scapedHint = "(a + bi) - (c + di) = (a-c) + (b-d)i";
				break;
			case 2:
				ejercicioComplejos = c1.mul(c2);
				pregunta = " (" + c1.toString() + ") " + operaciones[operacion] + " ("
						+ c2.toString() + ")";
				scapedHint = "(a + bi) * (c + di) = (ac -bd) + (ad +bc)i";
				break;
			case 3:
				// Operation 3 asks only for the conjugate of c1, so c2 is built but not used in
				// that case.
				ejercicioComplejos = c1.getConjugate();
				pregunta = getResources()
						.getString(R.string.mathactivityconjugate) + " ("
						+ c1.toString() + ")";
				scapedHint = "Conjugate(a+bi) = a - bi";
				break;
			}
			myTextViewPregunta.setText(pregunta);

			generarOpcionesDisponibles(ejercicioComplejos);
			myTextViewHint.setText(Html.fromHtml(scapedHint),
					TextView.BufferType.SPANNABLE);

			Log.d(TAG, "La respuesta es " + ejercicioComplejos.toString());
			break;
		}
		}
	}

	/**
	 * Puts the correct complex text at a random slot, then fills the remaining slots in index
	 * order 0 to 3, so every distractor is checked only against slots below its own index.
	 */
	private void generarOpcionesDisponibles(Complex myComplejo) {

		Random rgen = new Random();
		respuestaCorrecta = rgen.nextInt(4);

		opcionesDisponibles[respuestaCorrecta] = myComplejo.toString();
		if (respuestaCorrecta != 0) {
			opcionesDisponibles[0] = generarComplejo(myComplejo, 0).toString();

		}
		if (respuestaCorrecta != 1) {
			opcionesDisponibles[1] = generarComplejo(myComplejo, 1).toString();

		}
		if (respuestaCorrecta != 2) {
			opcionesDisponibles[2] = generarComplejo(myComplejo, 2).toString();
		}
		if (respuestaCorrecta != 3) {
			opcionesDisponibles[3] = generarComplejo(myComplejo, 3).toString();
		}

	}

	/**
	 * Draws from ten neighbours of the answer, each moved by 1 or 2 on the real or imaginary part
	 * or both, until one differs from the answer and from the texts in slots below index i.
	 */
	private String generarComplejo(Complex myComplejo, int i) {
		// TODO Apto para modificar opciones, peligro de loop infinito cuidado.

		Random rgen = new Random();
		boolean encontrado = false;
		int real = myComplejo.getRe();
		int imaginario = myComplejo.getIm();
		Complex numero = new Complex(1, 0);

		Complex[] alternativas = {

		new Complex(real + 1, imaginario), new Complex(real + 2, imaginario),
				new Complex(real - 1, imaginario),
				new Complex(real - 2, imaginario),
				new Complex(real, imaginario + 1),
				new Complex(real, imaginario + 2),
				new Complex(real, imaginario - 1),
				new Complex(real, imaginario - 2),
				new Complex(real + 1, imaginario + 1),
				new Complex(real + 2, imaginario + 2) };

		// Keeps drawing until a candidate passes the checks for its slot; with ten neighbours and
		// at most three earlier slots to avoid, an acceptable candidate is always among them.
		while (!encontrado) {
			numero = alternativas[rgen.nextInt(10)];

			// Rejecting the answer itself comes first, then the switch compares the candidate's
			// text with every lower slot, the number of checks growing with i.
			if (!numero.equals(myComplejo)) { // mejorar
				switch (i) {
				case 0:
					encontrado = true;
					break;
				case 1:
					if (!(numero.toString().equals(opcionesDisponibles[0]))) {
						encontrado = true;

					}
					break;
				case 2:
					if (!(numero.toString().equals(opcionesDisponibles[0])
							|| numero.toString().equals(
									opcionesDisponibles[1]))) {
						encontrado = true;

					}
					break;
				case 3:
					if (!(numero.toString().equals(opcionesDisponibles[0])
							|| numero.toString().equals(opcionesDisponibles[1]) || numero
							.toString().equals(opcionesDisponibles[2]))) {
						encontrado = true;
					}
					break;
				}

			}
		}
		return numero.toString();
	}

	/**
	 * Same slot filling as the complex overload: the correct text goes to the random slot, and the
	 * other slots are filled from 0 to 3 by generarFracciones.
	 */
	private void generarOpcionesDisponibles(Fraction myFraction) {

		Random rgen = new Random();
		respuestaCorrecta = rgen.nextInt(4);

		opcionesDisponibles[respuestaCorrecta] = myFraction.toString();
		if (respuestaCorrecta != 0) {
			opcionesDisponibles[0] = generarFracciones(myFraction, 0)
					.toString();

		}
		if (respuestaCorrecta != 1) {
			opcionesDisponibles[1] = generarFracciones(myFraction, 1)
					.toString();

		}
		if (respuestaCorrecta != 2) {
			opcionesDisponibles[2] = generarFracciones(myFraction, 2)
					.toString();
		}
		if (respuestaCorrecta != 3) {
			opcionesDisponibles[3] = generarFracciones(myFraction, 3)
					.toString();
		}

	}

	/**
	 * Builds ten candidate fractions from the answer's numerator and denominator and returns the
	 * first random one that differs from the answer and from the texts already in lower slots.
	 */
	private String generarFracciones(Fraction myFraction, int i) {

		Random rgen = new Random();
		boolean encontrado = false;
		int numerador = myFraction.getNumerator();
		int denominador = myFraction.getDenominator();
		Fraction numero = new Fraction(1, 0);

		Fraction[] alternativas = new Fraction[10];
		// The first four candidates move only the numerator, so their denominator is the answer's
		// own and is never zero.
		alternativas[0] = new Fraction(numerador + 1, denominador);
		alternativas[1] = new Fraction(numerador + 2, denominador);
		alternativas[2] = new Fraction(numerador - 1, denominador);
		alternativas[3] = new Fraction(numerador - 2, denominador);

		/**
		 * Para no perder informacion, evitamos dividir por 0
		 */
		if (denominador + 1 != 0) {
			alternativas[4] = new Fraction(numerador, denominador + 1);
		} else {
			alternativas[4] = new Fraction(numerador + 3, denominador);
		}

		if (denominador + 2 != 0) {
			alternativas[5] = new Fraction(numerador, denominador + 2);
		} else {
			alternativas[5] = new Fraction(numerador, denominador + 3);
		}

		// Every candidate with a shifted denominator checks that the shift does not give zero and
		// uses a shift of 3 instead; a denominator of 1 gives 1 - 1 = 0 here, so slot 6 uses 1 - 3
		// = -2.
		if (denominador - 1 != 0) {
			alternativas[6] = new Fraction(numerador, denominador - 1);
		} else {
			alternativas[6] = new Fraction(numerador, denominador - 3);
		}

		if (denominador - 2 != 0) {
			alternativas[7] = new Fraction(numerador, denominador - 2);
		} else {
			alternativas[7] = new Fraction(numerador, denominador - 3);
		}

		if (denominador + 1 != 0) {
			alternativas[8] = new Fraction(numerador + 1, denominador + 1);
		} else {
			alternativas[8] = new Fraction(numerador + 1, denominador + 3);
		}

		if (denominador + 2 != 0) {
			alternativas[9] = new Fraction(numerador + 2, denominador + 2);
		} else {
			alternativas[9] = new Fraction(numerador + 2, denominador + 3);
		}
		// The loop ends when a candidate passes the checks for slot i; Fraction.equals decides
		// whether it matches the answer, while the slot checks compare text.
		while (!encontrado) {
			numero = alternativas[rgen.nextInt(10)];

			if (!numero.equals(myFraction)) { // mejorar
				switch (i) {
				case 0:
					encontrado = true;
					break;
				case 1:
					if (!(numero.toString().equals(opcionesDisponibles[0]))) {
						encontrado = true;

					}
					break;
				case 2:
					if (!(numero.toString().equals(opcionesDisponibles[0])
							|| numero.toString().equals(
									opcionesDisponibles[1]))) {
						encontrado = true;

					}
					break;
				case 3:
					if (!(numero.toString().equals(opcionesDisponibles[0])
							|| numero.toString().equals(opcionesDisponibles[1]) || numero
							.toString().equals(opcionesDisponibles[2]))) {
						encontrado = true;
					}
					break;
				}

			}
		}
		return numero.toString();
	}

	/**
	 * The correct value goes in as Double.toString text, the same form generarDouble returns, so
	 * string comparisons between slots match like for like.
	 */
	private void generarOpcionesDisponibles(double mydouble) {
		Random rgen = new Random();
		respuestaCorrecta = rgen.nextInt(4);

		opcionesDisponibles[respuestaCorrecta] = Double.toString(mydouble);

		if (respuestaCorrecta != 0) {
			opcionesDisponibles[0] = generarDouble(mydouble, 0);

		}
		if (respuestaCorrecta != 1) {
			opcionesDisponibles[1] = generarDouble(mydouble, 1);

		}
		if (respuestaCorrecta != 2) {
			opcionesDisponibles[2] = generarDouble(mydouble, 2);
		}
		if (respuestaCorrecta != 3) {
			opcionesDisponibles[3] = generarDouble(mydouble, 3);
		}

	}

	/**
	 * Distractors are the answer moved by 0.01 to 0.05 up or down, which gives ten distinct
	 * candidates around every answer.
	 */
	private String generarDouble(double mydouble, int i) {

		Random rgen = new Random();
		boolean encontrado = false;
		double numero = 0.0;

		double alternativas[] = { -0.05, -0.04, -0.03, -0.02, -0.01, 0.05,
				0.04, 0.03, 0.02, 0.01 };

		// Retries until the shifted value differs from the answer and from the texts in the slots
		// below index i.
		while (!encontrado) {
			numero = mydouble + alternativas[rgen.nextInt(10)];
			// Rounding again to two decimals removes floating error from the sum, so 0.3 + 0.04
			// prints as 0.34 and matches other texts that hold the same value.
			numero = Math.round(100.0 * numero) / 100.0;

			if (numero != mydouble) {
				switch (i) {
				case 0:
					encontrado = true;
					break;
				case 1:
					if (!(Double.toString(numero)
							.equals(opcionesDisponibles[0]))) {
						encontrado = true;

					}
					break;
				case 2:
					if (!(Double.toString(numero)
							.equals(opcionesDisponibles[0]) || Double.toString(numero)
							.equals(opcionesDisponibles[1]))) {
						encontrado = true;

					}
					break;
				case 3:
					if (!(Double.toString(numero).equals(
							opcionesDisponibles[0])
							|| Double.toString(numero).equals(
									opcionesDisponibles[1]) || Double.toString(numero)
							.equals(opcionesDisponibles[2]))) {
						encontrado = true;
					}
					break;
				}
			}
		}

		return Double.toString(numero);

	}

	/**
	 * The correct integer text goes to a random slot; the other slots are filled in index order,
	 * each by generarEntero.
	 */
	private void generarOpcionesDisponibles(int entero) {
		Random rgen = new Random();
		respuestaCorrecta = rgen.nextInt(4);

		opcionesDisponibles[respuestaCorrecta] = Integer.toString(entero);
		if (respuestaCorrecta != 0) {
			opcionesDisponibles[0] = generarEntero(entero, 0);

		}
		if (respuestaCorrecta != 1) {
			opcionesDisponibles[1] = generarEntero(entero, 1);

		}
		if (respuestaCorrecta != 2) {
			opcionesDisponibles[2] = generarEntero(entero, 2);
		}
		if (respuestaCorrecta != 3) {
			opcionesDisponibles[3] = generarEntero(entero, 3);
		}
	}

	/**
	 * Picks random integers near the answer until one differs from it and from the texts in the
	 * slots below index i.
	 */
	private String generarEntero(int entero, int i) {
		// TODO Apto para modificar opciones, peligro de loop infinito cuidado.

		Random rgen = new Random();
		boolean encontrado = false;
		int numero = 0;

		while (!encontrado) {
			// nextInt(9) gives 0 to 8, so candidates span entero - 4 to entero + 4; an answer of 7
			// draws from 3 to 11, leaving eight values besides the answer.
			numero = rgen.nextInt(9) + entero - 4;

			// Equality with the answer is checked as a number, while the slot checks below compare
			// text.
			if (numero != entero) { // mejorar
				switch (i) {
				case 0:
					encontrado = true;
					break;
				case 1:
					if (!(Integer.toString(numero)
							.equals(opcionesDisponibles[0]))) {
						encontrado = true;

					}
					break;
				case 2:
					if (!(Integer.toString(numero)
							.equals(opcionesDisponibles[0]) || Integer.toString(numero)
							.equals(opcionesDisponibles[1]))) {
						encontrado = true;

					}
					break;
				case 3:
					if (!(Integer.toString(numero).equals(
							opcionesDisponibles[0])
							|| Integer.toString(numero).equals(
									opcionesDisponibles[1]) || Integer.toString(numero)
							.equals(opcionesDisponibles[2]))) {
						encontrado = true;
					}
					break;
				}

			}
		}
		return Integer.toString(numero);
	}

	/**
	 * Handles all four answer buttons; the button index decides the result and the current level
	 * decides how a mistake is logged.
	 */
	@Override
	public void onClick(View v) {

		// Starts at 0, so a view id that matches no case counts as button 0.
		int boton = 0;
		switch (v.getId()) {
		case R.id.button0Brainy2:
			boton = 0;
			break;
		case R.id.button1Brainy2:
			boton = 1;
			break;
		case R.id.button2Brainy2:
			boton = 2;

			break;
		case R.id.button3Brainy2:
			boton = 3;

			break;
		}
		// Correct exactly when the pressed index equals the slot where the generator put the
		// answer.
		boolean correct = boton == respuestaCorrecta ? true : false;

		// The mistake log is written in the format of the answer type: decimals, fractions and
		// complex numbers use their own fields, and every other level uses the integer answer.
		switch (dificultad) {

		case 3:
			if (!correct) {
				myStringBuilder
						.append("\n"+myTextViewPregunta.getText().toString()+" = "+Double.toString(ejercicioDoubles));
			}
			break;
		
		case 4:
			if (!correct) {
				myStringBuilder.append("<br/>" + scapedString + " = "
						+ ejercicioFracciones.toString());
			}
			break;
		case 6:
			if (!correct) {
				myStringBuilder.append("\n"+myTextViewPregunta.getText().toString()+" = "+ ejercicioComplejos.toString());
			}
			break;
			
		default:
			if (!correct) {
				// Levels 2 and 5 log the HTML question from scapedString with a <br/> break, like
				// level 4, because their questions can be markup; the others log the shown text
				// with a newline.
				if(dificultad == 2 || dificultad == 5){
					myStringBuilder.append("<br/>" + scapedString + " = "
							+ Integer.toString(ejercicioEnteros));
				} else {
					myStringBuilder.append("\n"+myTextViewPregunta.getText().toString()+" = "
							+ Integer.toString(ejercicioEnteros)); 
				}

			}
			break;
		}

		// error is inherited and receives the whole log, so every past mistake is passed on each
		// time, not only the newest.
		error = myStringBuilder.toString();
		Log.d(TAG, error);
		// A correct answer calls win; a wrong one calls loose with the log, passing true as the
		// last argument only for levels 2, 4 and 5, whose log entries use HTML markup.
		if (correct) {
			win(TAG, "Brainy2");
		} else if (dificultad == 2 || dificultad == 4 || dificultad == 5) {
			loose(error, -1, false, true);
		} else
			loose(error, -1, false, false);

	}
	

	// EUCLIDESSSS

	public int gcd(int a, int b) {
		// Euclid's method by recursion: gcd(12, 18) calls gcd(18, 12), then gcd(12, 6), then
		// gcd(6, 0), and returns 6.
		return b != 0 ? gcd(b, a % b) : a;
	}

	public int lcm(int a, int b) {
		// Dividing before multiplying keeps the intermediate value small: lcm(12, 18) = 12 / 6 *
		// 18 = 36.
		return a / gcd(a, b) * b;
	}

	/**
	 * Returns the prime factors of the input in ascending order, repeated by multiplicity; 60
	 * gives [2, 2, 3, 5].
	 */
	public static List<Integer> primeFactors(int numbers) {
		int n = numbers;
		List<Integer> factors = new ArrayList<Integer>();
		// The test i <= n / i stops trial division once i * i passes n without computing i * i;
		// any n above 1 left after that is itself prime and is added last, as in 60: after
		// removing 2, 2 and 3, n is 5 and 4 > 5 / 4 ends the loop.
		for (int i = 2; i <= n / i; i++) {
			while (n % i == 0) {
				factors.add(i);
				n /= i;
			}
		}
		if (n > 1) {
			factors.add(n);
		}
		return factors;
	}

}
