/*
 * Shows a failure screen built from intent extras: a message, shown as HTML or plain, optional
 * coded text in a custom font, an optional image, an ad, and a frame animation that a chronometer
 * starts once more than one second has passed. On creation it randomly either chains through
 * sounds, with a completion listener advancing actualSound, or plays one random sound from
 * otherSounds. The shared player mp is stopped and released in onStop. The button resolves the
 * class from myImposibleApplication.actividadActual(), starts it with clear-top flags and finishes
 * this screen.
 */
package com.galretor;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

public class Fail extends BaseActivity implements View.OnClickListener {

	private String text;
	private String codedText;
	private static final String TAG1 = Fail.class.getSimpleName();
	boolean showAsHtml;
	boolean showImageResource;
	int imageResource;
	private MediaPlayer mp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "OnCreate");
		setContentView(R.layout.fail);
		Bundle extras = getIntent().getExtras();
		// Without extras no view is set up and no sound plays.
		if (extras != null) {
			text = extras.getString("error");
			codedText = extras.getString("codedText");
			imageResource = extras.getInt("imageResource");
			showImageResource = extras.getBoolean("showImageResource");
			showAsHtml = extras.getBoolean("showAsHtml");
			inicialize();
			// Let's start the sound
			if (rgen.nextInt(2) == 1) {
				playIt();
			} else {
				justOne();
			}
		}
	}
	
	/**
	 * Index into sounds of the track playIt plays next.
	 */
	int actualSound = 0;

	int[] sounds = { R.raw.train, R.raw.scaryscream };
	int[] otherSounds = { R.raw.sadtrombone, R.raw.alarm2, R.raw.gotcha,
			R.raw.boo };
	Random rgen = new Random();
	
	protected void justOne() {
		if (mp != null)
			mp.reset();
		try {
			// MediaPlayer.create returns null when it cannot build a player, hence the null check
			// before start.
			mp = MediaPlayer.create(this,
					otherSounds[rgen.nextInt(otherSounds.length)]);
			if (mp != null) {
				mp.start();
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Play some cool sounds
	 */
	protected void playIt() {
		// Releases the previous player before a new one is created for sounds[actualSound].
		if (mp != null)
			mp.release();
		try {
			mp = MediaPlayer.create(this, sounds[actualSound]);
			if (mp != null) {
				mp.start();
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		if (mp != null) {
			// With two entries in sounds, train plays, then scaryscream, and the chain stops once
			// actualSound reaches 2.
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				public void onCompletion(MediaPlayer mp) {
					nextAudio();
				}

			});
		}
	}

	protected void onStop() {
		super.onStop();
		// mp stands for MediaPlayer
		if (mp != null) {
			if (mp.isPlaying()) {
				mp.stop();
			}
			mp.release();
			mp = null;
		}
	}

	/**
	 * Plays the next sound, if any
	 */
	protected void nextAudio() {
		actualSound++;
		if (actualSound < sounds.length) {
			playIt();
		}
	}

	/**
	 * Loose.
	 */
	public void loose2() {
		try {
			// The class name is the package plus the simple name returned by actividadActual; on
			// ClassNotFoundException the trace is printed and this screen stays open.
			Class<?> c = Class.forName("com.galretor."
					+ myImposibleApplication.actividadActual());
			Intent intent = new Intent(this, c);

			// CLEAR_TOP with SINGLE_TOP brings an existing instance forward and removes the
			// activities above it instead of stacking a new copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

	}

	private void inicialize() {

		TextView myTextView = (TextView) findViewById(R.id.textViewFail);
		TextView myTextViewOptional = (TextView) findViewById(R.id.textViewFailOptional);

		if (showAsHtml) {
			myTextView.setText(Html.fromHtml(text));
		} else {
			myTextView.setText(text);
		}

		// The marker "none" hides the optional text view; equals is called on codedText, so that
		// extra must be present.
		if (codedText.equals("none")) {
			myTextViewOptional.setVisibility(View.GONE);
		} else {
			Typeface fontFace = Typeface.createFromAsset(getAssets(),
					"EVILZ.ttf");
			myTextViewOptional.setTypeface(fontFace);
			myTextViewOptional.setText(codedText);
		}

		Button myButton = (Button) findViewById(R.id.buttonfail);
		myButton.setOnClickListener(this);

		if (showImageResource) {
			ImageView myImageView = (ImageView) findViewById(R.id.imageViewFail);
			myImageView.setImageResource(imageResource);
		}

		AdView adView = (AdView) this.findViewById(R.id.ad);
		adView.loadAd(new AdRequest());

		ImageView myImageView = (ImageView) findViewById(R.id.imageViewAnimation);
		// Sets the failure animation as background
		myImageView.setBackgroundResource(R.anim.failure);
		final AnimationDrawable failAnimation = (AnimationDrawable) myImageView
				.getBackground();
		final Chronometer mChronometer = (Chronometer) findViewById(R.id.chronometerfail);
		mChronometer.setBase(SystemClock.elapsedRealtime());
		mChronometer.start();
		mChronometer
				.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
					public void onChronometerTick(Chronometer arg0) {
						// The division is on long values, so elapsed time is truncated to whole
						// seconds: 1999 ms gives 1, which is not above 1.0, and 2000 ms gives 2,
						// which starts the animation.
						float fTime = (SystemClock.elapsedRealtime() - arg0
								.getBase()) / 1000;
						if (fTime > 1.0f) {
							failAnimation.start(); // Start animation
						}

					}
				});

	}

	public void onClick(View v) {
		loose2();

	}
}
