/*
 * Runs a timed rock-paper-scissors-lizard-Spock puzzle screen. onCreate sets the layout and calls
 * inicialize, which shows one of five hands at random, stores the two winning hand codes with the
 * solution image and message, and starts a chronometer. Each hand button goes to onClick, which
 * calls win if that hand's code matches either stored answer and loose otherwise. A chronometer
 * tick calls loose once the time limit passes, and ayuda stops the clock while help is shown, then
 * restarts it from zero.
 */
package com.galretor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

public class LogicRockPaperScissor extends BaseActivity implements OnClickListener{

	private static final String TAG1 = LogicRockPaperScissor.class.getSimpleName();
	Chronometer mChronometer;
	/**
	 * Base time of the chronometer, set when the puzzle starts and again when the help dialog
	 * closes.
	 */
	long momentoActual;
	Dialog dialog;
	/**
	 * answer1 and answer2 hold hand codes 0 to 4 in the order printed by the log legend; pressing
	 * the hand with either code wins.
	 */
	int answer1;
	int answer2;
	/**
	 * Drawable id passed to loose, both on a wrong pick and on timeout.
	 */
	int imageSolution;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		Log.d(TAG, TAG1 + " OnCreate");		
		setContentView(R.layout.logicrockpaperscissor);
		this.inicialize();
	}

	private void inicialize() {
		AdView adView = (AdView) this.findViewById(R.id.ad);
		adView.loadAd(new AdRequest());
		
		ImageButton rockButton= (ImageButton) findViewById(R.id.rockButton);
		ImageButton scissorButton= (ImageButton) findViewById(R.id.scissorButton);
		ImageButton paperButton= (ImageButton) findViewById(R.id.paperButton);
		ImageButton lizardButton= (ImageButton) findViewById(R.id.lizardButton);
		ImageButton spockButton= (ImageButton) findViewById(R.id.spockButton);
		ImageButton helpButton= (ImageButton) findViewById(R.id.helpButton);
		ImageView iv = (ImageView) findViewById(R.id.myImageViewRockPaperScissors);
		helpButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ayuda();
			}		
		});

		rockButton.setOnClickListener(this);	
		scissorButton.setOnClickListener(this);
		paperButton.setOnClickListener(this);
		lizardButton.setOnClickListener(this);	
		spockButton.setOnClickListener(this);

		// nextInt(5) yields 0 to 4 and each value has a case, so both answers, the image and the
		// message are always set. For example, a=2 shows the lizard, and codes 3 and 0 mean the
		// scissor or rock button wins.
		int a = new Random().nextInt(5);
		switch(a){
		//Rock, Paper
		case 0:
			iv.setImageResource(R.drawable.rock);
			answer1=1;
			answer2=4;
			imageSolution=R.drawable.paper;
			error=getResources().getString(R.string.rockpaperscissorsol0);
			break;
			//Paper, Lizard
		case 1:
			iv.setImageResource(R.drawable.paper);
			answer1=2;
			answer2=3;
			imageSolution=R.drawable.lizard;
			error=getResources().getString(R.string.rockpaperscissorsol1);
			break;  
			//Lizard, Scissor
		case 2:
			iv.setImageResource(R.drawable.lizard);
			answer1=3;
			answer2=0;
			imageSolution=R.drawable.scissor;
			error=getResources().getString(R.string.rockpaperscissorsol2);
			break;
			//Scissor, Rock
		case 3:
			iv.setImageResource(R.drawable.scissor);
			answer1=4;
			answer2=0;
			imageSolution=R.drawable.rock;
			error=getResources().getString(R.string.rockpaperscissorsol3);
			break;
			//Spock, Paper
		case 4:
			iv.setImageResource(R.drawable.spock);
			answer1=2;
			answer2=1;
			imageSolution=R.drawable.paper;
			error=getResources().getString(R.string.rockpaperscissorsol4);
			break;  
		}	

		Log.d(TAG,"Solution, "+answer1+" or "+answer2);
		Log.d(TAG,"0:Rock; 1:Paper; 2:Lizard; 3: Scissor; 4:Spock.");

		// The base is set to the current time, so the displayed clock and the timeout both count
		// from zero.
		mChronometer = (Chronometer) findViewById(R.id.chronometer8);	
		momentoActual= SystemClock.elapsedRealtime();
		mChronometer.setBase(momentoActual);
		mChronometer.start();

		final long elapsed = SystemClock.elapsedRealtime() - mChronometer.getBase();
		mChronometer.setOnChronometerTickListener(new OnChronometerTickListener() {
			public void onChronometerTick(Chronometer chronometer) {
				// Lose once more than 30 seconds have passed
				final long elapsed2 = SystemClock.elapsedRealtime() - chronometer.getBase();   
				// Integer division truncates, so 30999 ms gives 30 and does not exceed the limit.
				// The loss first fires at 31000 ms, which is 31 seconds.
				long intervalMS2 = (elapsed2) / 1000;
				if(intervalMS2>30){
					loose(error, imageSolution,true,false);		
				}							
			}
		});
	}

	public void onClick(View v) {
		// Buttons map to codes as rock 0, paper 1, scissor 3, lizard 2 and spock 4, matching the
		// logged legend. For example, with Spock shown (codes 2 and 1), lizard or paper wins and
		// any other button loses.
		switch(v.getId()){
		case R.id.rockButton:		
			if (answer1==0 || answer2==0){
				win( TAG, "Brainy8 win");
			} else {  			    		
				loose(error, imageSolution, true, false);
			}
			break;
		case R.id.paperButton:		
			if (answer1==1 || answer2==1){
				win( TAG, "Brainy8 win");
			} else {  			    		
				loose(error, imageSolution, true, false);
			}    
			break;
		case R.id.scissorButton:		
			if (answer1==3 || answer2==3){
				win( TAG, "Brainy8 win");
			} else {  			    		
				loose(error, imageSolution, true, false);
			}    
			break;
		case R.id.lizardButton:		
			if (answer1==2 || answer2==2){
				win( TAG, "Brainy8 win");
			} else {  			    		
				loose(error, imageSolution, true, false);
			}    
			break;
		case R.id.spockButton:		
			if (answer1==4 || answer2==4){
				win( TAG, "Brainy8 win");
			} else {  			    		
				loose(error, imageSolution, true, false);
			}    
			break;

		}
	}	

	private void ayuda() {
		// Stopping the chronometer halts its ticks, so the timeout cannot fire while the help
		// dialog is open.
		mChronometer.stop();
		dialog = new Dialog(this);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setTitle(getResources().getString(R.string.rockpaperscissorrhelpdialog));		
		dialog.setCancelable(true);

		Button myButton = (Button) dialog.findViewById(R.id.btnhelpdialog);
		myButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The base is reset instead of resumed, so the player gets the full time limit
				// again after reading the help.
				momentoActual= SystemClock.elapsedRealtime();
				mChronometer.setBase(momentoActual);
				mChronometer.start();
				dialog.dismiss();
			}
		});
		// Closing the help with Back or a tap outside restarts the clock as the button does.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				myButton.performClick();
			}
		});

		TextView text = (TextView) dialog.findViewById(R.id.textCustomDialog);		
		String myCadena = getResources().getString(R.string.rockpaperscissorayuda);
		text.setText(myCadena);
		dialog.show();
	}
}
