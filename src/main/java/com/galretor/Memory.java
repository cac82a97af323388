/*
 * Runs a picture memory round: ten pictures are shuffled, nine are shown in nine image slots, and
 * the tenth is held back. About eleven seconds later a chronometer tick blanks every slot. After a
 * one-second background wait, one random slot gets the held-back picture, and the player must tap
 * the slot that changed. initialize sets up each round on resume, and its tick listener calls
 * swapStart. swapStart starts DelayShowProgressDialog, whose onPostExecute calls swapEnd, and
 * onClick judges taps from the myFarm order, newImage and the view tags that swapEnd leaves
 * behind.
 */
package com.galretor;

import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

/**
 * Acts as the single click listener for all nine slots, so onClick tells them apart only by each
 * view's tag.
 */
public class Memory extends BaseActivity implements View.OnClickListener{
	
	/* 
	 * In the first time I randomize images and save one of this 'deleted' image.
	 * Then, I wait 10 seconds to make the second question. 
	 * The second time a select an image at random and changed to the 'deleted' image.
	 */
	private final static String TAG1 = Memory.class.getSimpleName();
	
	// Attributes
	ImageView myImageView1, myImageView2,myImageView3, myImageView4,myImageView5,myImageView6,myImageView7, myImageView8, myImageView9;
	/*
	 * myFarm:  index number in my Array
	 	0 ambulance
		1 alarmclock
		2 bell
		3 cow
		4 dog
		5 lion
		6 snake
		7 thunder
		8 train
		9 vacuumcleaner
	 */
	
	String pageWeb;
	TextView myTextViewBrainy;
	
	String [] myStringArray;
	
	/**
	 * Indexes 0 to 8 feed slots 1 to 9 and index 9 holds the picture not on screen; the array is
	 * shuffled in place by each initialize, so one round's order is the starting point for the
	 * next shuffle.
	 */
	int [] myFarm={R.drawable.ambulance,R.drawable.alarmclock,R.drawable.bell,R.drawable.cow,R.drawable.dog,R.drawable.lion,R.drawable.snake,R.drawable.thunder,R.drawable.train,R.drawable.vacuumcleaner};

	/**
	 * newImage is the zero-based slot picked by swapStart, from 0 to 8; firstRoundEliminated is
	 * the drawable id left out of the grid by initialize.
	 */
	int newImage, firstRoundEliminated;
	/**
	 * While true, taps only fade and beep. initialize sets it and the tick listener clears it.
	 */
	boolean firstRound=true; // first time is true
	private int DELAY=60000;
	/**
	 * One tone generator serves every tap for the activity's life, so a beep does not create a new
	 * one.
	 */
	final ToneGenerator tg = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);

	@Override
	protected void onDestroy() {
		// Frees the tone generator before the superclass teardown.
		tg.release();
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, TAG1+" OnCreate");
		setContentView(R.layout.memory);
	}
	
	@Override
  	protected void onResume() {
		Log.d(TAG, TAG1+" OnResume");
		super.onResume();
		
		// Setup runs on every resume rather than once in onCreate, so coming back restarts the
		// round with a fresh shuffle, a new chronometer base and a new error text.
		initialize();
	}
	
	/**
	 * Maps a drawable id to its display name through a fixed switch into myStringArray, whose
	 * order differs from myFarm's; an id outside the ten cases yields the empty string, and
	 * myStringArray must already be filled by initialize.
	 */
	private String imagen(int myImage){
		// Return the name of the selected image.
		String nameImagen = "";
		
		switch(myImage){
		case R.drawable.alarmclock: nameImagen= myStringArray[5]; break;
		case R.drawable.ambulance: nameImagen= myStringArray[0]; break;
		case R.drawable.bell: nameImagen= myStringArray[3]; break;
		case R.drawable.cow: nameImagen= myStringArray[7]; break;
		case R.drawable.dog: nameImagen= myStringArray[2]; break;
		case R.drawable.lion: nameImagen= myStringArray[4]; break;
		case R.drawable.snake: nameImagen= myStringArray[9]; break;
		case R.drawable.thunder: nameImagen= myStringArray[1]; break;
		case R.drawable.train: nameImagen= myStringArray[8]; break;
		case R.drawable.vacuumcleaner: nameImagen= myStringArray[6]; break;
		}
		
		return nameImagen;
	}
	
	private void initialize(){
		Log.d(TAG, TAG1+" initialize");

		// The names come from one semicolon-separated resource, which needs at least ten entries
		// for imagen's indexes 0 to 9.
		myStringArray = getResources().getString(R.string.memorygame).split(";");
		// Each resume starts a new round, with a new shuffle and a new swap.
		firstRound=true;
		
		// Image Views
		myImageView1=(ImageView)findViewById(R.id.imageBrainy1);
		myImageView2=(ImageView)findViewById(R.id.imageBrainy2);
		myImageView3=(ImageView)findViewById(R.id.imageBrainy3);
		myImageView4=(ImageView)findViewById(R.id.imageBrainy4);		
		myImageView5=(ImageView)findViewById(R.id.imageBrainy5);
		myImageView6=(ImageView)findViewById(R.id.imageBrainy6);
		myImageView7=(ImageView)findViewById(R.id.imageBrainy7);
		myImageView8=(ImageView)findViewById(R.id.imageBrainy8);
		myImageView9=(ImageView)findViewById(R.id.imageBrainy9);
		
		// Add the listenters to the imageViews
		myImageView1.setOnClickListener(this);
		myImageView2.setOnClickListener(this);
		myImageView3.setOnClickListener(this);
		myImageView4.setOnClickListener(this);
		myImageView5.setOnClickListener(this);
		myImageView6.setOnClickListener(this);
		myImageView7.setOnClickListener(this);
		myImageView8.setOnClickListener(this);
		myImageView9.setOnClickListener(this);
		
		// Randomize the images
		int randomPosition, temp;
		Random rgen = new Random();  // Random number generator	
		
		 // Each position is swapped with a random position anywhere in the array, so all ten ids
		 // stay present exactly once and only their order changes.
		 for (int i=0; i<myFarm.length; i++) {
		        randomPosition = rgen.nextInt(myFarm.length);
		        temp = myFarm[i];
		        myFarm[i] = myFarm[randomPosition];
		        myFarm[randomPosition] = temp;
		    }
		// Set the images in the imageViews
		myImageView1.setImageResource(myFarm[0]);
		myImageView2.setImageResource(myFarm[1]);
		myImageView3.setImageResource(myFarm[2]);
		myImageView4.setImageResource(myFarm[3]);		
		myImageView5.setImageResource(myFarm[4]);
		myImageView6.setImageResource(myFarm[5]);
		myImageView7.setImageResource(myFarm[6]);
		myImageView8.setImageResource(myFarm[7]);
		myImageView9.setImageResource(myFarm[8]);
		
		// Select a value for delete
		firstRoundEliminated=myFarm[9];
		Log.d(TAG, "Eliminado: "+firstRoundEliminated);
		
		// Add new text to the error string
		error=getResources().getString(R.string.memoryerror)+" \""+imagen(firstRoundEliminated)+"\"";
		
		getCustomToast(WARNING, getResources().getString(R.string.memorypayattention));
		
		Chronometer mChronometer = (Chronometer) findViewById(R.id.chronometer1);
		// Resetting the base to now makes elapsed time count from this round's start.
		mChronometer.setBase(SystemClock.elapsedRealtime());
		mChronometer.start();
		mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener(){
		    @Override
			public void onChronometerTick(Chronometer chronometer) {
		        // Integer division floors the time, so 10999 ms gives 10 and does nothing, while
		        // 11000 ms gives 11 and starts the swap.
		        long myElapsedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();
		        int seconds = (int)(myElapsedMillis/1000);
		        if ((seconds>10)&&(firstRound)){
		        	// Cleared before swapStart so later ticks cannot schedule a second swap, and
		        	// from here on onClick judges taps.
		        	firstRound=false;
		        	getCustomToast(QUESTION,getResources().getString(R.string.textBrainy2));
		        	swapStart();		        	
		        }	        
		    }
		});
	}	

	@Override
	public void onClick(View v) {
				
		// Fades the tapped slot from opaque to invisible over 500 ms at a constant rate; with no
		// fill-after set, the view returns to full opacity when the animation ends.
		Animation fadeAnimation = new AlphaAnimation(1, 0);
		fadeAnimation.setDuration(500);
		LinearInterpolator lin = new LinearInterpolator();
		fadeAnimation.setInterpolator(lin);
		fadeAnimation.setRepeatCount(0);
		v.startAnimation(fadeAnimation);
		
		// Beep sound, only effect
		tg.startTone(ToneGenerator.TONE_PROP_BEEP);
		
		if(!firstRound){
			ImageView myImageClic = (ImageView)v;
			// After swapEnd's exchange, myFarm[newImage] is the picture that was hidden, so only
			// the changed slot's tag matches it.
			if((Integer)myImageClic.getTag()==myFarm[newImage]) {
				// Win
				win(TAG, "onClic. Tag: "+myImageClic.getTag());				
			}
			else{
				// Loose
				loose(error,myFarm[newImage], true, false);
			}
		}
	}
	
	private void swapEnd(){
		// Out the new image
		myImageView1.setImageResource(myFarm[0]);
		myImageView2.setImageResource(myFarm[1]);
		myImageView3.setImageResource(myFarm[2]);
		myImageView4.setImageResource(myFarm[3]);		
		myImageView5.setImageResource(myFarm[4]);
		myImageView6.setImageResource(myFarm[5]);
		myImageView7.setImageResource(myFarm[6]);
		myImageView8.setImageResource(myFarm[7]);
		myImageView9.setImageResource(myFarm[8]);
		
		// Exchanges the hidden picture with the one in slot newImage, so myFarm[9] now holds the
		// picture that left the grid; for example, newImage 3 puts the old myFarm[9] into the
		// fourth slot.
		int temp=myFarm[9];
		myFarm[9]=myFarm[newImage];
		myFarm[newImage]=temp;
		
		// Out the new image
		myImageView1.setImageResource(myFarm[0]);
		// Each slot's tag becomes its own drawable id, the value onClick compares against
		// myFarm[newImage].
		myImageView1.setTag(myFarm[0]);
		myImageView2.setImageResource(myFarm[1]);
		myImageView2.setTag(myFarm[1]);
		myImageView3.setImageResource(myFarm[2]);
		myImageView3.setTag(myFarm[2]);
		myImageView4.setImageResource(myFarm[3]);
		myImageView4.setTag(myFarm[3]);
		myImageView5.setImageResource(myFarm[4]);
		myImageView5.setTag(myFarm[4]);
		myImageView6.setImageResource(myFarm[5]);
		myImageView6.setTag(myFarm[5]);
		myImageView7.setImageResource(myFarm[6]);		
		myImageView7.setTag(myFarm[6]);
		myImageView8.setImageResource(myFarm[7]);
		myImageView8.setTag(myFarm[7]);
		myImageView9.setImageResource(myFarm[8]);
		myImageView9.setTag(myFarm[8]);
	}
	
	private void swapStart(){
		
		// Select a image at random
		Random rgen = new Random();  // Random number generator	
		// nextInt(9) gives 0 to 8, so the replaced slot is one of the nine shown and never the
		// hidden index 9.
		newImage = rgen.nextInt(myFarm.length-1);	
		// The slot number is shown one-based: newImage 3 appends 4.
		error=error+" "+getResources().getString(R.string.memoryerror2)+" "+(newImage+1)+".";
		Log.d(TAG, error);
		
		// Every slot goes blank so the change cannot be watched as it happens; swapEnd refills all
		// nine.
		myImageView1.setImageDrawable(null);
		myImageView2.setImageDrawable(null);
		myImageView3.setImageDrawable(null);
		myImageView4.setImageDrawable(null);
		myImageView5.setImageDrawable(null);
		myImageView6.setImageDrawable(null);
		myImageView7.setImageDrawable(null);
		myImageView8.setImageDrawable(null);
		myImageView9.setImageDrawable(null);
		// The swap itself happens only after the task's one-second wait, in onPostExecute.
		new DelayShowProgressDialog().execute("prueba");
		
	}
	
	/**
	 * Shows a progress dialog for about one second and then performs the swap; onPreExecute and
	 * onPostExecute run on the UI thread, and only the sleep runs in the background.
	 */
	private class DelayShowProgressDialog extends AsyncTask<String, Void,Void>{

        /**
         * Built with the activity as context when the task is constructed, so each task owns its
         * own dialog.
         */
        private final ProgressDialog dialog = new ProgressDialog(Memory.this);

		@Override
        protected void onPreExecute() {
            this.dialog.setMessage(getResources().getString(R.string.memorymessage));
            this.dialog.show();
        }
		
		@Override
		protected Void doInBackground(String... params) {
			try {
		        // Blocks only the background thread; if interrupted, the stack trace is printed
		        // and the task still completes, so swapEnd still runs.
		        Thread.sleep(1000);
		    } catch (InterruptedException e) {
		        e.printStackTrace();
		    }
			return null;
		}
	
		@Override
        protected void onPostExecute(Void result) {
            // The swap is made even if the dialog was closed early, so no slot stays blank.
            if (this.dialog.isShowing()) {
                // Dismisses only a dialog still on screen.
                this.dialog.dismiss();
           }
            swapEnd();
        }
	}
	
}
