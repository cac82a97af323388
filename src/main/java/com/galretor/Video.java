/*
 * Plays one randomly chosen frame animation under an ad and restarts it on chronometer ticks once
 * about two seconds have passed. The user can replay the animation or move on. The start button
 * builds a class name in the com.galretor package from the application's nextApplication value and
 * opens that screen, and the repeat button restarts the animation.
 */
package com.galretor;

import android.content.Intent;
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

public class Video extends BaseActivity  implements View.OnClickListener {
	int anim;
	private ImageView myImageView;
	private AnimationDrawable miAnimation;
	/**
	 * Nine animation-list resources; inicialize picks one index uniformly, for example nextInt(9)
	 * returning 4 selects videoe.
	 */
	private int[] animaciones={
		 R.anim.videoa
		  , R.anim.videob
		  , R.anim.videoc
		  , R.anim.videod
		  , R.anim.videoe
		  , R.anim.videof
		  , R.anim.videog
		  , R.anim.videoh
		  , R.anim.videoi
	};

	@Override
	public void onClick(View v) {

		if (v.getId() ==  R.id.buttonstartplayingvideo) {
			Class<?> myClass;
			try {
				// nextApplication must return a simple class name in this package, otherwise
				// ClassNotFoundException is caught and this screen stays.
				myClass=Class.forName("com.galretor."+myImposibleApplication.nextApplication());
				Intent intent = new Intent(Video.this, myClass);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);		
				// finish is called before startActivity, so this screen is not left behind the
				// next one.
				finish();
				startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} else if (v.getId() == R.id.buttonrepeatagainvideo) {			
			// Hide and show the image again, then replay the animation
			myImageView.setVisibility(View.INVISIBLE);
			myImageView.setVisibility(View.VISIBLE); 
			miAnimation.start();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG,"OnCreate");		
		setContentView(R.layout.video);
		inicialize();
		
	}

	private void inicialize() {		
		AdView adView = (AdView)findViewById(R.id.ad);
		AdRequest request = new AdRequest();
		adView.loadAd(request);
		
		Random rgen = new Random();  // Random number generator
		
		myImageView=(ImageView)findViewById(R.id.imageViewVideo);
		myImageView.setBackgroundResource(animaciones[rgen.nextInt(animaciones.length)]);
		// The cast holds only because the chosen background resources are frame animations; the
		// drawable is kept so the click and tick handlers can start it.
		miAnimation=(AnimationDrawable) myImageView.getBackground();
	
		Button myButtonStartPlaying;
		myButtonStartPlaying=(Button)findViewById(R.id.buttonstartplayingvideo);
		myButtonStartPlaying.setOnClickListener(this);
		
		Button myButtonRepeatAgain;
		myButtonRepeatAgain=(Button)findViewById(R.id.buttonrepeatagainvideo);
		myButtonRepeatAgain.setOnClickListener(this);
	
		Chronometer mChronometer;
		mChronometer=(Chronometer)findViewById(R.id.chronometerpresentationvideo);
		// Base is set to now, so elapsed time counts from when the screen was set up.
		mChronometer.setBase(SystemClock.elapsedRealtime());
		mChronometer.start();
		mChronometer.setOnChronometerTickListener(
				new Chronometer.OnChronometerTickListener(){
					@Override
					public void onChronometerTick(Chronometer chronometer){
						long elapsedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();
						// Integer division: 1999 ms gives 1 and does not start, while 2000 ms
						// gives 2, so the animation is started on each tick from about the second
						// one on.
						if ((elapsedMillis / 1000L) > 1) {
							// Start the animation once more than a second has passed
							miAnimation.start();
						}						
					}					
				}
		);
	
	}

	@Override
	public boolean onlyEnglish(){
		// Answers the BaseActivity query with true for this screen.
		return true;
	}
}
