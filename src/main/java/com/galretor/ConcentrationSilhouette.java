/*
 * Runs a silhouette-picking round. Ten dark images are shuffled onto ten buttons, one position is
 * drawn as the answer, and the player must tap that button before the chronometer passes 15
 * seconds. inicialize wires the buttons, shuffles imagenes, tags each button with its position and
 * builds the error text. Building that text through nameImage also records the answer's drawable
 * and shows its colour version in miImageView, so it has to happen before any click or tick.
 * onClick compares a tag with solucion and calls the inherited win or loose, while onResume
 * restarts the clock and animates the views.
 */
package com.galretor;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

public class ConcentrationSilhouette extends BaseActivity implements View.OnClickListener {

	// Log Information
	private final static String TAG1 = ConcentrationSilhouette.class
			.getSimpleName();

	// Solution image.
	private String[] miArrayString;
	/**
	 * Dark drawable id of the answer, set only as a side effect of nameImage and passed to loose.
	 */
	private int imageSolucion;
	private ImageView miImageView;
	/**
	 * Position 0-9 of the answer among the shuffled buttons, compared with button tags, not a
	 * drawable id.
	 */
	int solucion;

	Chronometer mChronometer;
	
	//Array with the Image Buttons
	private ImageButton[] misBotones = new ImageButton[10];
	/**
	 * Shuffled in place by inicialize: before that, entry k lines up with imagenesColor[k] and
	 * miArrayString[k]; after it, only nameImage's switch on the id links them again.
	 */
	int[] imagenes = new int[] { R.drawable.alarmclockdark,
			R.drawable.ambulancedark, R.drawable.cabbagedark,
			R.drawable.cowdark, R.drawable.dogdark, R.drawable.sheepdark,
			R.drawable.snakedark, R.drawable.thunderdark,
			R.drawable.traindark, R.drawable.wolfdark };
	// Array with colour images
	int[] imagenesColor = new int[] { R.drawable.alarmclock,
			R.drawable.ambulance, R.drawable.cabbage, R.drawable.cow,
			R.drawable.dog, R.drawable.sheep, R.drawable.snake,
			R.drawable.thunder, R.drawable.train, R.drawable.wolf };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(TAG, TAG1 + " OnCreate");

		setContentView(R.layout.concentrationsilhouette);

		inicialize();
	}

	/**
	 * Must run after setContentView, because every view here is looked up by id; it attaches the
	 * chronometer listener but leaves starting the clock to onResume.
	 */
	private void inicialize() {
		// Inicializamos componentes

		miImageView = (ImageView) findViewById(R.id.imageButtonColor);
		// Anuncios
		AdView adView = (AdView) findViewById(R.id.ad);
		adView.loadAd(new AdRequest());

		// Array con los textos
		miArrayString = getResources().getString(R.string.silhouettestring)
				.split(";");
		// Creamos las imagenes.
		misBotones[0] = (ImageButton) findViewById(R.id.imageButtonh1);
		// All ten buttons share this activity as listener, so onClick tells them apart only by
		// tag.
		misBotones[0].setOnClickListener(this);
		misBotones[1] = (ImageButton) findViewById(R.id.imageButtonh2);
		misBotones[1].setOnClickListener(this);
		misBotones[2] = (ImageButton) findViewById(R.id.imageButtonh3);
		misBotones[2].setOnClickListener(this);
		misBotones[3] = (ImageButton) findViewById(R.id.imageButtonh4);
		misBotones[3].setOnClickListener(this);
		misBotones[4] = (ImageButton) findViewById(R.id.imageButtonh5);
		misBotones[4].setOnClickListener(this);
		misBotones[5] = (ImageButton) findViewById(R.id.imageButtonh6);
		misBotones[5].setOnClickListener(this);
		misBotones[6] = (ImageButton) findViewById(R.id.imageButtonh7);
		misBotones[6].setOnClickListener(this);
		misBotones[7] = (ImageButton) findViewById(R.id.imageButtonh8);
		misBotones[7].setOnClickListener(this);
		misBotones[8] = (ImageButton) findViewById(R.id.imageButtonh9);
		misBotones[8].setOnClickListener(this);
		misBotones[9] = (ImageButton) findViewById(R.id.imageButtonh10);
		misBotones[9].setOnClickListener(this);

		// Numero random.
		Random rgen = new Random();

		// Movemos las imagenes
		for (int i = 0; i < imagenes.length; i++) {
			// Swaps slot i with a slot drawn from the whole array, so the ten ids stay the same
			// set in a new order; e.g. i=0 with randomPosition=4 exchanges the alarm clock and dog
			// ids.
			int randomPosition = rgen.nextInt(imagenes.length);
			int temp = imagenes[i];
			imagenes[i] = imagenes[randomPosition];
			imagenes[randomPosition] = temp;
		}

		// Cargamos los botones.
		misBotones[0].setImageResource(imagenes[0]);
		// A tag holds the button's position, not its image, so a tag equals solucion exactly on
		// the button showing imagenes[solucion].
		misBotones[0].setTag(0);
		misBotones[1].setImageResource(imagenes[1]);
		misBotones[1].setTag(1);
		misBotones[2].setImageResource(imagenes[2]);
		misBotones[2].setTag(2);
		misBotones[3].setImageResource(imagenes[3]);
		misBotones[3].setTag(3);
		misBotones[4].setImageResource(imagenes[4]);
		misBotones[4].setTag(4);
		misBotones[5].setImageResource(imagenes[5]);
		misBotones[5].setTag(5);
		misBotones[6].setImageResource(imagenes[6]);
		misBotones[6].setTag(6);
		misBotones[7].setImageResource(imagenes[7]);
		misBotones[7].setTag(7);
		misBotones[8].setImageResource(imagenes[8]);
		misBotones[8].setTag(8);
		misBotones[9].setImageResource(imagenes[9]);
		misBotones[9].setTag(9);

		// Solucion
		solucion = rgen.nextInt(imagenes.length);

		// solucion was just drawn from 0-9; calling nameImage here also sets imageSolucion and the
		// colour preview that the click and tick handlers rely on. The text is the silhouetteerror
		// string, a space, then the answer's name in quotes and a full stop.
		error = this.getResources().getString(R.string.silhouetteerror) + " "
				+ "\"" + nameImage(imagenes[solucion]) + "\".";

		// TimeWatcher
		mChronometer = (Chronometer) findViewById(R.id.chronometerh);

		// Listener for chronometer
		mChronometer
				.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
					@Override
					public void onChronometerTick(Chronometer chronometer) {
						// Integer division drops the fraction, so the loss fires from the first
						// tick at 16 whole seconds or more; e.g. 15.9 s gives 15 and does not
						// trigger, 16.2 s gives 16 and does.
						if ((SystemClock.elapsedRealtime() - chronometer
								.getBase()) / 1000 > 15) {
							loose(error, imageSolucion, true, false);
						}
					}
				});

		Log.d(TAG, TAG1 + " " + error);
	}

	/**
	 * Maps a dark drawable id to its name in miArrayString and, as side effects, stores the id in
	 * imageSolucion and shows the matching colour drawable. An id outside the ten cases returns an
	 * empty string and changes nothing; miArrayString needs at least ten entries or a case throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String nameImage(int myImage) {
		String nameImagen = "";
		switch (myImage) {
		case R.drawable.alarmclockdark:
			nameImagen = miArrayString[0];
			imageSolucion = R.drawable.alarmclockdark;
			miImageView.setImageResource(imagenesColor[0]);
			break;
		case R.drawable.ambulancedark:
			nameImagen = miArrayString[1];
			imageSolucion = R.drawable.ambulancedark;
			miImageView.setImageResource(imagenesColor[1]);
			break;
		case R.drawable.cabbagedark:
			nameImagen = miArrayString[2];
			imageSolucion = R.drawable.cabbagedark;
			miImageView.setImageResource(imagenesColor[2]);
			break;
		case R.drawable.cowdark:
			nameImagen = miArrayString[3];
			imageSolucion = R.drawable.cowdark;
			miImageView.setImageResource(imagenesColor[3]);
			break;
		case R.drawable.dogdark:
			nameImagen = miArrayString[4];
			imageSolucion = R.drawable.dogdark;
			miImageView.setImageResource(imagenesColor[4]);
			break;
		case R.drawable.sheepdark:
			nameImagen = miArrayString[5];
			imageSolucion = R.drawable.sheepdark;
			miImageView.setImageResource(imagenesColor[5]);
			break;
		case R.drawable.snakedark:
			nameImagen = miArrayString[6];
			imageSolucion = R.drawable.snakedark;
			miImageView.setImageResource(imagenesColor[6]);
			break;
		case R.drawable.thunderdark:
			nameImagen = miArrayString[7];
			imageSolucion = R.drawable.thunderdark;
			miImageView.setImageResource(imagenesColor[7]);
			break;
		case R.drawable.traindark:
			nameImagen = miArrayString[8];
			imageSolucion = R.drawable.traindark;
			miImageView.setImageResource(imagenesColor[8]);
			break;
		case R.drawable.wolfdark:
			nameImagen = miArrayString[9];
			imageSolucion = R.drawable.wolfdark;
			miImageView.setImageResource(imagenesColor[9]);
			break;
		}

		return nameImagen;
	}

	@Override
	public void onClick(View v) {
		// See tag of imageView
		ImageView myv = (ImageView) v;
		// Every button got an int tag in inicialize, so this cast unboxes an Integer.
		int myTag = (Integer) myv.getTag();
		// Check if correct
		if (myTag == solucion) {
			// Congratulations
			win(TAG, "onClic. Tag: " + v.getTag());
		} else {
			// Loose
			loose(error, imageSolucion, true, false);
		}
	}

	@Override
	protected void onPause() {
		// Stopping the clock keeps ticks, and with them the timeout, from firing while the
		// activity is paused.
		mChronometer.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Setting the base to now restarts the 15-second window from zero on every resume.
		mChronometer.setBase(SystemClock.elapsedRealtime());
		mChronometer.start();

		// Animation of fade out
		Animation myAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadeout);
		// Each button plays the fade-out and is then set INVISIBLE, so it stays hidden after the
		// animation.
		for (int i = 0; i < 10; i++) {
			misBotones[i].startAnimation(myAnimation);
			misBotones[i].setVisibility(View.INVISIBLE);
		}
		// Animation of scale
		myAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);
		// The colour answer image is scaled and likewise left INVISIBLE afterwards.
		miImageView.startAnimation(myAnimation);
		miImageView.setVisibility(View.INVISIBLE);

		super.onResume();
	}

}
