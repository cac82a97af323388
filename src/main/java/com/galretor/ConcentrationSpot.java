/*
 * Runs a spot-the-difference round on a 30-button grid: every button shows one picture except a
 * single button that shows that picture's partner, and the player must tap it within 30 seconds.
 * onCreate draws the odd position solucion before calling inicialize. inicialize picks a picture
 * index miImage, fills the grid, overrides the odd button and builds the error text from both
 * values. Buttons carry tag 0 for the common picture and 1 for the odd one, and onClick wins only
 * on tag 1. The chronometer restarts from zero in onResume and stops in onPause.
 */
package com.galretor;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

public class ConcentrationSpot extends BaseActivity implements View.OnClickListener {

	// TAG Information.
	private static final String TAG1 = ConcentrationSpot.class.getSimpleName();

	// Array de imagenes
	int[] imagenes = new int[] { R.drawable.signalleft, R.drawable.signalright,
			R.drawable.chinese1, R.drawable.chinese2, R.drawable.chinesea,
			R.drawable.chineseb, R.drawable.abstracto, R.drawable.abstracto2,
			R.drawable.circle, R.drawable.circle2, R.drawable.domino,R.drawable.domino2,
			R.drawable.smallambulance,R.drawable.smallambulance2, R.drawable.smallcow,R.drawable.smallcow2,R.drawable.smallsnake,R.drawable.smallsnake2,R.drawable.smallalarmclock,R.drawable.smallalarmclock2,
			R.drawable.smallsheep,R.drawable.smallsheep2,R.drawable.smallboat,R.drawable.smallboat2,
			R.drawable.trompet,R.drawable.trompet2};
	
	// Array de imagenes Odd
	int[] imagenesOdd = new int[] { R.drawable.signalright, R.drawable.signalleft,
				R.drawable.chinese2, R.drawable.chinese1, R.drawable.chineseb,
				R.drawable.chinesea, R.drawable.abstracto2, R.drawable.abstracto,
				R.drawable.circle2, R.drawable.circle,R.drawable.domino2, R.drawable.domino,
				R.drawable.smallambulance2,R.drawable.smallambulance, R.drawable.smallcow2,R.drawable.smallcow,R.drawable.smallsnake2,R.drawable.smallsnake,R.drawable.smallalarmclock2,R.drawable.smallalarmclock,
				R.drawable.smallsheep2,R.drawable.smallsheep,R.drawable.smallboat2,R.drawable.smallboat,
				R.drawable.trompet2,R.drawable.trompet};

	// Array con la imagenes.
	private ImageButton[] misBotones = new ImageButton[30];
	/**
	 * Index into both imagenes and imagenesOdd; imagenesOdd lists imagenes with each neighbouring
	 * pair swapped, so its entry k is the partner of imagenes[k]. For example, index 0 puts
	 * signalleft everywhere and signalright at the odd spot.
	 */
	private int miImage;

	// Texto de error.
	String errorAux;
	/**
	 * Pieces of the textoerrorconcentrationspot string split on ';', indexed by miImage; there
	 * must be at least 26 pieces, as many as imagenes has entries, or building the error throws
	 * ArrayIndexOutOfBoundsException.
	 */
	String[] textoError;
	
	//Solucion
	private int solucion;
	
	// Valores para las operaciones.
	private static final int correcto = 1;
	private static final int incorrecto = 0;

	// Chronometer
	Chronometer mChronometer;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(TAG, TAG1 + " OnCreate");

		setContentView(R.layout.concentrationspot);

		//Get the solution.
		Random myRandom = new Random();
		// Drawn before inicialize because that method reads it to place the odd image; the bound
		// 30 matches misBotones, giving positions 0-29.
		solucion = myRandom.nextInt(30);
		inicialize();
	}

	private void inicialize() {
		// Anuncios
		AdView adView = (AdView) findViewById(R.id.ad);
		adView.loadAd(new AdRequest());

		// Get the text
		errorAux = getResources().getString(R.string.textoerrorconcentrationspot);
		Log.d(TAG, errorAux);

		textoError = errorAux.split(";");

		Log.d(TAG, "Size textoError: " + textoError.length);
		Log.d(TAG, "Size imagenes: " + imagenes.length);

		for (String s : textoError) {
			Log.d(TAG, s);
		}

		Log.d(TAG, textoError.toString());

		// Cargamos las imagenes.
		misBotones[0] = (ImageButton) findViewById(R.id.imageButton1);
		// All 30 buttons share this activity as listener, and onClick distinguishes them only by
		// tag.
		misBotones[0].setOnClickListener(this);
		misBotones[1] = (ImageButton) findViewById(R.id.imageButton2);
		misBotones[1].setOnClickListener(this);
		misBotones[2] = (ImageButton) findViewById(R.id.imageButton3);
		misBotones[2].setOnClickListener(this);
		misBotones[3] = (ImageButton) findViewById(R.id.imageButton4);
		misBotones[3].setOnClickListener(this);
		misBotones[4] = (ImageButton) findViewById(R.id.imageButton5);
		misBotones[4].setOnClickListener(this);
		misBotones[5] = (ImageButton) findViewById(R.id.imageButton6);
		misBotones[5].setOnClickListener(this);
		misBotones[6] = (ImageButton) findViewById(R.id.imageButton7);
		misBotones[6].setOnClickListener(this);
		misBotones[7] = (ImageButton) findViewById(R.id.imageButton8);
		misBotones[7].setOnClickListener(this);
		misBotones[8] = (ImageButton) findViewById(R.id.imageButton9);
		misBotones[8].setOnClickListener(this);
		misBotones[9] = (ImageButton) findViewById(R.id.imageButton10);
		misBotones[9].setOnClickListener(this);
		misBotones[10] = (ImageButton) findViewById(R.id.imageButton11);
		misBotones[10].setOnClickListener(this);
		misBotones[11] = (ImageButton) findViewById(R.id.imageButton12);
		misBotones[11].setOnClickListener(this);
		misBotones[12] = (ImageButton) findViewById(R.id.imageButton13);
		misBotones[12].setOnClickListener(this);
		misBotones[13] = (ImageButton) findViewById(R.id.imageButton14);
		misBotones[13].setOnClickListener(this);
		misBotones[14] = (ImageButton) findViewById(R.id.imageButton15);
		misBotones[14].setOnClickListener(this);
		misBotones[15] = (ImageButton) findViewById(R.id.imageButton16);
		misBotones[15].setOnClickListener(this);
		misBotones[16] = (ImageButton) findViewById(R.id.imageButton17);
		misBotones[16].setOnClickListener(this);
		misBotones[17] = (ImageButton) findViewById(R.id.imageButton18);
		misBotones[17].setOnClickListener(this);
		misBotones[18] = (ImageButton) findViewById(R.id.imageButton19);
		misBotones[18].setOnClickListener(this);
		misBotones[19] = (ImageButton) findViewById(R.id.imageButton20);
		misBotones[19].setOnClickListener(this);
		misBotones[20] = (ImageButton) findViewById(R.id.imageButton21);
		misBotones[20].setOnClickListener(this);
		misBotones[21] = (ImageButton) findViewById(R.id.imageButton22);
		misBotones[21].setOnClickListener(this);
		misBotones[22] = (ImageButton) findViewById(R.id.imageButton23);
		misBotones[22].setOnClickListener(this);
		misBotones[23] = (ImageButton) findViewById(R.id.imageButton24);
		misBotones[23].setOnClickListener(this);
		misBotones[24] = (ImageButton) findViewById(R.id.imageButton25);
		misBotones[24].setOnClickListener(this);
		misBotones[25] = (ImageButton) findViewById(R.id.imageButton26);
		misBotones[25].setOnClickListener(this);
		misBotones[26] = (ImageButton) findViewById(R.id.imageButton27);
		misBotones[26].setOnClickListener(this);
		misBotones[27] = (ImageButton) findViewById(R.id.imageButton28);
		misBotones[27].setOnClickListener(this);
		misBotones[28] = (ImageButton) findViewById(R.id.imageButton29);
		misBotones[28].setOnClickListener(this);
		misBotones[29] = (ImageButton) findViewById(R.id.imageButton30);
		misBotones[29].setOnClickListener(this);

		// Random generator.
		Random rgen = new Random();

		// Get a value for the image.
		miImage = rgen.nextInt(imagenes.length);

		// FIll the image
		for (int i = 0; i < 30; i++) {
			// Filling every button with the common picture and tag 0 must come before the odd
			// override below, or this loop would overwrite it.
			misBotones[i].setImageResource(imagenes[miImage]);
			misBotones[i].setTag(0);
		}
		
		//Get the Odd image
		misBotones[solucion].setImageResource(imagenesOdd[miImage]);
		// Tag 1 equals correcto, the only value onClick treats as a win.
		misBotones[solucion].setTag(1);

		// Get the Error.
		error = textoError[miImage] + ". "
				+ getResources().getString(R.string.concetrationspoterror) + " "
				+ (solucion + 1) + ".";
		// The error states the odd position 1-based: solucion 7 ends the text with " 8.".
		Log.d(TAG, error);
		
		//TimeWatcher
		mChronometer = (Chronometer) findViewById(R.id.chronometerg);

		//Listener for chronometer
		mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chronometer) {
				// Whole seconds only, so the loss fires from the first tick at 31 seconds or more;
				// e.g. 30.9 s gives 30 and does not trigger.
				if((SystemClock.elapsedRealtime() - chronometer.getBase())/1000 > 30) {
					loose(error, imagenesOdd[miImage], true, false);
				}
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		// See the tag
		ImageButton miV = (ImageButton) v;
		// Every button got an int tag in inicialize, so the cast unboxes Integer 0 or 1.
		int miVTag = (Integer) miV.getTag();

		// Check if its ok.
		if (miVTag == correcto) {
			// Congratulation
			win(TAG, "Congratulaions");
		} else {
			// Loose
			loose(error, imagenesOdd[miImage], true, false);
		}
	}

	@Override
	protected void onPause() {
		// Stopping the clock keeps the timeout from firing while the activity is paused.
		mChronometer.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Resetting the base restarts the 30-second limit from zero on every resume.
		mChronometer.setBase(SystemClock.elapsedRealtime());
		mChronometer.start();
		super.onResume();
	}
	

}
