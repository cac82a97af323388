/*
 * Runs a reaction puzzle built on a frame animation whose repeated sequence plays five or six
 * times, chosen at random. The player must press left for an odd count and right for an even one.
 * The chronometer tick starts the one-shot animation once, after more than one whole second. Each
 * button compares the count's parity to call win(), or loose() with an image of the scene.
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

import java.util.Random;

/**
 * To press left or right when the marshal was turned into or out of the bad
 * guy's sight.
 *
 */
public class ConcentrationCowboy extends BaseActivity implements View.OnClickListener, Chronometer.OnChronometerTickListener{
	private static final String TAG1=ConcentrationCowboy.class.getSimpleName();
    /**
     * Guards the tick handler so that the animation is started only on the first qualifying tick.
     */
    boolean firsttime=true;
    /**
     * Number of times the eight-frame sequence repeats. Its parity decides which button wins.
     */
    int countAnimations=0; 
    private AnimationDrawable miAnimation;
    private ImageView myImageView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, TAG1+"OnCreate");
		setContentView(R.layout.concentrationcowboy);
		inicialize();
	}

	private void inicialize() {
    	Random rand=new Random();
		Button b1=(Button)findViewById(R.id.buttonleft);
		b1.setOnClickListener(this);
		Button b2=(Button)findViewById(R.id.buttonright);
		b2.setOnClickListener(this);
		//Chronometer
		Chronometer mChronometer=(Chronometer) findViewById(R.id.chronometercowboy);
		mChronometer.setBase(SystemClock.elapsedRealtime());    
		mChronometer.start();    
		mChronometer.setOnChronometerTickListener(this);
    	
        // nextInt(2) returns only 0 or 1, so countAnimations is always 5 or 6.
        switch (rand.nextInt(2)) {
		case 0:
        	countAnimations=5;
			break;
		case 1:
        	countAnimations=6;
			break;        		
		default:
			break;
		}               
        
        myImageView=(ImageView) findViewById(R.id.imageViewCowboy);
    	myImageView.setBackgroundResource(R.anim.cowboy);
    	// The generated frames become the image drawn over the cowboy background. They depend on
    	// countAnimations, so the switch above must run first.
    	miAnimation=createAnimationDrawable();
        myImageView.setImageDrawable(miAnimation);         
	    
        Log.d(TAG, "Number of animations: "+countAnimations);
        
        // An even count (6) names the right button in the error text and an odd count (5) names
        // the left one, matching the winning side in onClick.
        if (countAnimations%2==0)//Par (ojo derecho)
        	error=getString(R.string.errorcowboy)+" "+getString(R.string.buttonright);
	      else	//Impar (ojo izquierdo)
	    	error=getString(R.string.errorcowboy)+" "+getString(R.string.buttonleft);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {			
		case R.id.buttonleft:
			if (countAnimations%2==0)//Par (ojo derecho)
				loose(error, R.drawable.mywestern, true, false);
			else	//Impar (ojo izquierdo)
				win(TAG1, "Congratulations");
			break;

		case R.id.buttonright:
			if (countAnimations%2==0)//Par (ojo derecho)
				win(TAG1, "Congratulations");
			else	//Impar (ojo izquierdo)
				loose(error, R.drawable.mywestern9, true, false);
			break;
			
		default:
			break;
		}		
	}
	
	@Override
	public void onChronometerTick(Chronometer chronometer) {
		// Whole seconds since the base set in inicialize. The first tick showing more than one
		// second starts the animation.
		float tiempo=(SystemClock.elapsedRealtime() - chronometer.getBase())/1000;
        if (tiempo>1&&firsttime){     		
        	firsttime=false;         	
            miAnimation.start(); 
        }		
	}
	
	private AnimationDrawable createAnimationDrawable(){
		AnimationDrawable newAnim = new AnimationDrawable();
		// One opening frame of 100 ms, followed by countAnimations repeats of eight 50 ms frames.
		// Five repeats give 41 frames over 2.1 s, and six give 49 frames over 2.5 s.
		newAnim.addFrame(getResources().getDrawable(R.drawable.mywestern), 100);
		
		for (int i = 0; i < countAnimations; i++){
			newAnim.addFrame(getResources().getDrawable(R.drawable.mywestern2a), 50);
		    newAnim.addFrame(getResources().getDrawable(R.drawable.mywestern2b), 50);
		    newAnim.addFrame(getResources().getDrawable(R.drawable.mywestern3), 50);
		    newAnim.addFrame(getResources().getDrawable(R.drawable.mywestern4), 50);
		    newAnim.addFrame(getResources().getDrawable(R.drawable.mywestern5), 50);
		    newAnim.addFrame(getResources().getDrawable(R.drawable.mywestern6), 50);
		    newAnim.addFrame(getResources().getDrawable(R.drawable.mywestern7), 50);
		    newAnim.addFrame(getResources().getDrawable(R.drawable.mywestern8), 50);
        }
	    // Because it plays once, the animation stops on its last frame instead of looping.
	    newAnim.setOneShot(true);
	    return newAnim;
	}	

}

// Local Variables:
// coding: utf-8
// End:
