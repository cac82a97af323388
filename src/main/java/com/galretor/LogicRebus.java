/*
 * Runs a rebus puzzle: it shows a random picture and compares the typed answer with that picture's
 * phrase. Before comparing, both are reduced to upper-case letters and digits. solutions and
 * images are parallel lists of 56 entries each. Because the index is drawn from images.length,
 * both lists must keep the same order and length.
 */
package com.galretor;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

public class LogicRebus extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG1 = LogicRebus.class.getSimpleName();
	private EditText myEditText;
	private String solution;
	private String[] solutions = {"DO NOT CRY","SUNSET","MISSING YOU","RED WINE","FORSAKE",
	"SPAIN IS DIFFERENT","Rise and shine","History repeats itself","Believe in better","Better safe than sorry",
	"Believe","Too little too late","Pretty close","I love you","The good, the bad and the ugly",
	"Singing in the rain","Beer for all","Double agent","Day in, day out","Bad influence",
	"Rubik's cube","Right now","Love is blind","Two wrongs don't make a right","Walls have ears",
	"Third world","Balanced diet","No pain, no gain","Too big to fail","Friendly fire",
	"Selfish","All right","Back to school","Time flies","Time is money",
	"Money talks","Lies have short legs","Shrinking economy","Sold out","Understand",
	"Money doesn't grow on trees","Space invasion","Backward","Coward","Backpack",
	"White chicks","Arctic Ocean","Black hole","Tuna fish","Unfinished business",
	"Vanishing cream","Breakbeat","Revival","Train station","Flipchart",
	"Tenant"};
	/**
	 * Index of the chosen puzzle into both solutions and images.
	 */
	int semillaInicial;
	private int[] images = {R.drawable.rebus1, R.drawable.rebus2, R.drawable.rebus3,
			R.drawable.rebus4, R.drawable.rebus5, R.drawable.rebus6,R.drawable.rebus7,
			R.drawable.rebus8,R.drawable.rebus9, R.drawable.rebusa, R.drawable.rebusb,
			R.drawable.rebusc,R.drawable.rebusd,R.drawable.rebuse,
			R.drawable.rebusf,R.drawable.rebusg,R.drawable.rebush,
			R.drawable.rebusi,R.drawable.rebusj,R.drawable.rebusk,
			R.drawable.rebusl,R.drawable.rebusm,R.drawable.rebusn,
			R.drawable.rebuso,R.drawable.rebusp,R.drawable.rebusq,
			R.drawable.rebusr,R.drawable.rebuss,R.drawable.rebust,
			R.drawable.rebusu,R.drawable.rebusv,R.drawable.rebusw,
			R.drawable.rebusx,R.drawable.rebusy,R.drawable.rebusz,
			R.drawable.rebusa1,R.drawable.rebusa2,R.drawable.rebusa3,
			R.drawable.rebusa4,R.drawable.rebusa5,R.drawable.rebusa6,
			R.drawable.rebusa7,R.drawable.rebusa8,R.drawable.rebusa9,
			R.drawable.rebusb1,R.drawable.rebusb2,R.drawable.rebusb3,
			R.drawable.rebusb4,R.drawable.rebusb5,R.drawable.rebusb6,
			R.drawable.rebusb7,R.drawable.rebusb8,R.drawable.rebusb9,
			R.drawable.rebusc1,R.drawable.rebusc2,R.drawable.rebusc3};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG1, TAG+" OnCreate");
		setContentView(R.layout.logicrebus);
		inicialize();

	}
	
	 public boolean onlyEnglish(){
	    	return true;
	    }
	 
	 	/**
	 	 * Drops apostrophes and every other character that is not a letter or digit, such as
	 	 * spaces and commas, then upper-cases. Example: "Day in, day out" becomes DAYINDAYOUT and
	 	 * "Rubik's cube" becomes RUBIKSCUBE, so spacing and punctuation in an answer never matter.
	 	 */
	 	private String removeEverythingNotNeeted(String cadena){
	 		cadena = cadena.replaceAll("\\'","");//eliminar los '
	 		cadena = cadena.replaceAll("[^A-Za-z0-9]","");//eliminar el resto de los caracteres
	 		return cadena.toUpperCase().trim();
		}

	private void inicialize() {
		AdView adView = (AdView) this.findViewById(R.id.ad);
	    // Loads an ad into the layout's AdView with a default request.
	    adView.loadAd(new AdRequest());
	    Button myButton = (Button) findViewById(R.id.buttonBrainyE);
		myButton.setOnClickListener(this);
		myEditText = (EditText) findViewById(R.id.editTextBrainyE);
		final ImageView myImageView = (ImageView)findViewById(R.id.imageViewBrainyE);
		Random rgen = new Random();
		semillaInicial = rgen.nextInt(images.length);
		myImageView.setImageResource(images[semillaInicial]);
		// solution keeps the reduced form for comparison, while solutions[semillaInicial] keeps
		// the readable phrase for messages.
		solution = removeEverythingNotNeeted(solutions[semillaInicial]);
		Log.d(TAG,"Solucion rebus: "+solution);
		

	}

	/**
	 * Reduces the typed text the same way before comparing. On a mismatch, the loss message shows
	 * the readable phrase and passes along the puzzle's drawable id.
	 */
	public void onClick(View v) {
		String respuesta = removeEverythingNotNeeted(myEditText.getText().toString());
		if (respuesta.equals(solution))
			win(TAG,"onClic. Solution: "+solutions[semillaInicial]);
		else
			loose(getResources().getString(R.string.oddoneoutloosemessage)+" "+ solutions[semillaInicial], images[semillaInicial], true,false);
	}

}
