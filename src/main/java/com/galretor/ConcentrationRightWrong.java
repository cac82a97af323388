/*
 * Runs a timed true-or-false round: one of twenty images is picked at random, and the player
 * answers with the Right or Wrong button. The picked index selects both the image and its expected
 * answer from two parallel arrays, and builds the error text passed to win or loose. A
 * chronometer, reset and started in onResume and stopped in onPause, drives a countdown animation
 * and ends the round as lost when no answer comes in time.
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

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

public class ConcentrationRightWrong extends BaseActivity implements View.OnClickListener {
	private static final String TAG1 = ConcentrationRightWrong.class.getSimpleName();
	AnimationDrawable frameAnimation;
	int[] imagenes = new  int[]{
		R.drawable.right, 
		R.drawable.left,
		R.drawable.leftcorrect,
		R.drawable.rightcorrect,
		R.drawable.wrongsuma,
		R.drawable.wrongsuma2,
		R.drawable.wrongsuma3,
		R.drawable.wrongsuma4,
		R.drawable.wrongbig,
		R.drawable.wrongbig2,
		R.drawable.wrongred,
		R.drawable.wrongred2,
		R.drawable.wrongsmall,
		R.drawable.wrongsmall2,
		R.drawable.wrongyellow,
		R.drawable.wrongyellow2,
		R.drawable.wronghorizontal,
		R.drawable.wronghorizontal2,
		R.drawable.wrongvertical,
		R.drawable.wrongvertical2};
	Chronometer mChronometer;
	/**
	 * Expected answer for each image, matched by index to imagenes, so both arrays must keep the
	 * same length and order; true means Right is the correct button.
	 */
	boolean[] imagenesValues = new boolean []
	{
		false, 
		false,
		true,
		true,
		true, 
		false, 
		false,
		true, 
		false,
		true, 
		false,
		true,
		false,
		true,
		true,
		false,
		true,
		false,
		true,
		false};
	
	int solution;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Log.d(TAG, TAG1+" OnCreate");
			setContentView(R.layout.concentrationrightwrong);
			inicialize();
		}
		private String solucion(boolean mySolucion) {
			if (mySolucion) 
				{return(getResources().getString(R.string.stringtrue));}
			else 
				{return(getResources().getString(R.string.stringfalse));}
		}

	private void inicialize() {
		ImageView miImageView;
		miImageView = (ImageView)findViewById(R.id.imageViewi);
		Random rgen = new Random();
		// A single index into both parallel arrays; nextInt(imagenes.length) yields 0 to 19.
		solution = rgen.nextInt(imagenes.length);
		miImageView.setImageResource(imagenes[solution]);
		Button right = (Button)findViewById(R.id.buttonRight);
		right.setOnClickListener(this);
		Button wrong = (Button)findViewById(R.id.buttonWrong);
		wrong.setOnClickListener(this);
		error = getResources().getString(R.string.rightwrongerror)+" "
							+ solucion(imagenesValues[solution]) + ".";

		Log.d(TAG, TAG1+" "+ error);
		ImageView img = (ImageView) findViewById(R.id.imageViewCountdown);
		img.setBackgroundResource(R.anim.countdown);
		frameAnimation = (AnimationDrawable) img.getBackground();
		AdView adView = (AdView)findViewById(R.id.ad);
		adView.loadAd(new AdRequest());
		mChronometer = (Chronometer)findViewById(R.id.chronometeri);
		mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() 
		{

			public void onChronometerTick(Chronometer chronometer) {
				// Elapsed milliseconds are divided as longs before widening, so tiempo holds whole
				// seconds: 5999 ms gives 5 and keeps the round going, 6000 ms gives 6 and loses
				// it, and the countdown animation starts from 2000 ms.
				float tiempo = (SystemClock.elapsedRealtime() - chronometer.getBase())/1000;
				// after five seconds without an answer the round is lost
				if (tiempo > 5) {
					loose(error, imagenes[solution], true, false);
				}
				else if (tiempo > 1){frameAnimation.start();}
			}
		});
	}
	@Override
	public void onClick(View v) {
		Button miButton = (Button)v;
		// Right counts only for a true image and Wrong only for a false one; any other pairing
		// goes to loose. Stopping the chronometer after a win halts its ticks, so the timeout
		// check no longer runs.
		if ((miButton.getId() == R.id.buttonRight) && imagenesValues[solution]) 
			{
			win(TAG, error);
			mChronometer.stop();
			}
		else if ((miButton.getId() == R.id.buttonWrong) && !imagenesValues[solution])
			{
			win(TAG, error);
			mChronometer.stop();
			}
		else
			{
			loose(error, imagenes[solution], true, false);
			}
		}
	@Override
	protected void onPause() {
		mChronometer.stop();
		frameAnimation.stop();
		super.onPause();
	}
	@Override
	protected void onResume() {
		// The base is reset on each resume, so the time limit restarts from zero whenever the
		// activity comes back.
		mChronometer.setBase(SystemClock.elapsedRealtime());
		mChronometer.start();
		frameAnimation.start();
		super.onResume();
	}
}
