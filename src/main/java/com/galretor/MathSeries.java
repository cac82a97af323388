/*
 * Shows the first six terms of a randomly built integer series and asks for the seventh.
 * inicialize finds the views and then calls obtenerSecuencia, which picks one of six patterns,
 * fills the terms, shows them, and prepares an HTML explanation in the inherited error field. The
 * expected seventh term is kept as text in resultado, and onClick compares the typed answer with
 * it before calling win or loose.
 */
package com.galretor;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Random;

public class MathSeries extends BaseActivity implements View.OnClickListener {
	/**
	 * Seventh term (index 6) of the shown series, as text.
	 */
	String resultado;
	private EditText myEditText;
	private TextView myTextView;

	private static final String TAG1 = MathSeries.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, TAG1 + " OnCreate");
		setContentView(R.layout.mathseries);
		inicialize();

	}

	private void inicialize() {
		Button myButton = (Button) findViewById(R.id.buttonBrainyB);
		myButton.setOnClickListener(this);
		myEditText = (EditText) findViewById(R.id.editTextBrainyB);
		myTextView = (TextView) findViewById(R.id.textViewBrainyB);
	
		// Must follow the findViewById calls, because obtenerSecuencia writes into myTextView.
		resultado = obtenerSecuencia();

	}

	private String obtenerSecuencia() {
		Random rgen = new Random();
		// Both seed and step lie in 1..9; some patterns shift them before use.
		int semillaInicial = rgen.nextInt(9) + 1;
		int distancia = rgen.nextInt(9) + 1;
		int[] secuencia = new int[6];
		int i, aleatorio = rgen.nextInt(6);
		String explanation = "";
		// Pattern 0 is ascending arithmetic: seed 3, step 4 gives 3, 7, 11, 15, 19, 23 and answer
		// 27.
		switch (aleatorio) {
		case 0:
			resultado = Integer.toString(semillaInicial + distancia * 6);
			for (i = 0; i < 6; i++) {
				secuencia[i] = semillaInicial + i * distancia;
			}

			explanation = "<br/> 1.- " + secuencia[0] + "=" + semillaInicial
					+ " + 0 * " + distancia + ", <br/> 2.- " + secuencia[1]
					+ "=" + semillaInicial + " + 1 * " + distancia
					+ ", <br/> 3.- " + secuencia[2] + "=" + semillaInicial
					+ " + 2 * " + distancia + "...";
			break;

		case 1:
			// Descending from 71..79 keeps every term, including the answer, positive: 73 and step
			// 4 end at 53, answer 49.
			semillaInicial = semillaInicial + 70;
			resultado = Integer.toString(semillaInicial - distancia * 6);
			for (i = 0; i < 6; i++) {
				secuencia[i] = semillaInicial - i * distancia;
			}

			explanation = "<br/> 1.- " + secuencia[0] + "=" + semillaInicial
					+ " - 0 * " + distancia + ", <br/> 2.- " + secuencia[1]
					+ "=" + semillaInicial + " - 1 * " + distancia
					+ ", <br/> 3.- " + secuencia[2] + "=" + semillaInicial
					+ " - 2 * " + distancia + "...";
			break;
		case 2:
			
			// Ratio 2..10, so terms are seed*ratio^i; the largest answer, 9*10^6, still fits in an
			// int. Seed 3 and ratio 2 give 3 … 96 and answer 192.
			distancia++;
			resultado = Integer.toString((int) Math.pow(distancia, 6)
					* semillaInicial);
			for (i = 0; i < 6; i++) {
				secuencia[i] = (int) Math.pow(distancia, i) * semillaInicial;
			}
			explanation = "<br/> 1.- " + secuencia[0] + "=" + semillaInicial
					+ " * " + distancia + "<sup>0</sup>" + ", <br/> 2.- "
					+ secuencia[1] + "=" + semillaInicial + " * " + distancia
					+ "<sup>1</sup>" + ", <br/> 3.- " + secuencia[2] + "="
					+ semillaInicial + " * " + distancia + "<sup>2</sup>" + "...";
			break;
		case 3:
			// Seed plus i squared: seed 5 gives 5, 6, 9, 14, 21, 30 and answer 41.
			resultado = Integer.toString((int) Math.pow(6, 2) + semillaInicial);
			for (i = 0; i < 6; i++) {
				secuencia[i] = (int) Math.pow(i, 2) + semillaInicial;
			}

			explanation = "<br/> 1.- " + secuencia[0] + "=" + semillaInicial
					+ " + 0<sup>2</sup>, <br/> 2.- " + secuencia[1] + "="
					+ semillaInicial + " + 1<sup>2</sup>, <br/> 3.- "
					+secuencia[2] + "="
					+semillaInicial + " + 2<sup>2</sup>" +  "...";
			break;
		case 4:
			// La primera positiva, la segunda negativa
			semillaInicial = semillaInicial + 70;
			distancia++;
			resultado = Integer.toString(semillaInicial + distancia * 6);
			// Even positions add i*step and odd positions subtract it; seed 72 and step 4 give 72,
			// 68, 80, 60, 88, 52, and the answer (index 6, even) is 96.
			for (i = 0; i < 6; i += 2) {
				secuencia[i] = semillaInicial + i * distancia;
			}
			for (i = 1; i < 6; i += 2) {
				secuencia[i] = semillaInicial - i * distancia;
			}

			explanation = "<br/> 1.- " + secuencia[0] + "=" + semillaInicial
					+ " + 0 * " + distancia + "." + "<br/> 2.- " + secuencia[1]
					+ "=" + semillaInicial + " - 1 * " + distancia + "."
					+ "<br/> 3.- " + secuencia[2] + "=" + semillaInicial
					+ " + 2 * " + distancia + "...";
			break;
		default:
			resultado = Integer.toString(semillaInicial + distancia * 6);
			// Even positions add i*step and odd positions add i squared; seed 2 and step 3 give 2,
			// 3, 8, 11, 14, 27 and answer 20.
			for (i = 0; i < 6; i += 2) {
				secuencia[i] = semillaInicial + i * distancia;
			}
			for (i = 1; i < 6; i += 2) {
				secuencia[i] = (int) Math.pow(i, 2) + semillaInicial;
			}

			explanation = "<br/> 1.- " + secuencia[0] + "=" + semillaInicial
					+ " + 0 * " + distancia + "." + "<br/> 2.- " + secuencia[1]
					+ "=" + semillaInicial + " + 1<sup>2</sup>." + "<br/> 3.- "
					+ secuencia[2] + "=" + semillaInicial + " + 2 * "
					+ distancia + "...";
			break;

		}

		// The first builder becomes the explanation with the answer in bold, the second holds only
		// the visible terms.
		StringBuilder myStringBuilder = new StringBuilder();
		StringBuilder myStringBuilder2 = new StringBuilder();
		myStringBuilder.append(getResources().getString(R.string.errormathseries)+" ");
		for (i = 0; i < 5; i++) {
			myStringBuilder.append(secuencia[i] + ", ");
			myStringBuilder2.append(secuencia[i] + ", ");
		}

		myStringBuilder.append(secuencia[5]);
		myStringBuilder2.append(secuencia[5]);

		myTextView.setText(myStringBuilder2.toString());
		
		myStringBuilder.append(", <b>" + resultado + "</b>.");
		myStringBuilder.append(".\n " + explanation);
		error = myStringBuilder.toString();
		Log.d(TAG, error);
		return resultado;

	}

	@Override
	public void onClick(View v) {
		// Exact text match against the trimmed input, so only the plain decimal form of the answer
		// counts.
		if (resultado.equals(myEditText.getText().toString().trim()))
			win(TAG, "Congratulations Series");
		else
			loose(error, -1,false,true);

	}

}
