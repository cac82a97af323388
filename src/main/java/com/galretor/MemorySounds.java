/*
 * An auditory memory game screen. Application data sets the sequence length: "0" gives 7 and "1"
 * gives 10. A random sequence of the six items fills parallel image, sound and expected-button
 * arrays. The sounds play one after another, each MediaPlayer's completion callback starting the
 * next. Only after the last sound are the six answer buttons wired. Each tap is then checked
 * against solutions[actualResponse], and a wrong tap calls loose with the item names collected
 * while the sequence was built.
 */
package com.galretor;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

/**
 * Memoria auditiva
 * 
 */

public class MemorySounds extends BaseActivity implements View.OnClickListener{

	boolean loaded = false;
	/**
	 * Raw sound resource for each step; index i here matches images[i] and solutions[i].
	 */
	int[] sounds;
	int[] images;
	/**
	 * Expected ImageButton id for each step, compared in order against tapped views.
	 */
	int[] solutions;
	int soundIDAlarm;
	int soundIDLion;
	int soundIDTrain;
	int soundIDAmbulance;
	int soundIDThunder;
	int soundIDCow;
	/**
	 * Index of the sound now playing; it reaches longitud once the whole sequence has played.
	 */
	int actualSound = 0;
	/**
	 * Index of the next answer the player must tap; the "play it again" button does not reset it.
	 */
	int actualResponse = 0;
	/**
	 * Stays 0 if the application data is neither "0" nor "1", which leaves all three arrays empty,
	 * so nothing plays and the buttons never get listeners.
	 */
	int longitud;
	int dificultad;
	/**
	 * Item names split on ';'; positions 0 to 5 must follow the order of the switch cases in
	 * generarSecuencia.
	 */
	String[] myStringArray;
	ImageView image;
	ImageButton alarm, ambulance, cow, lion, thunder, train;
	private static final String TAG1 = MemorySounds.class.getSimpleName();
	StringBuilder stringResponse = new StringBuilder();
	/**
	 * Plays the short tone on every answer tap, at full volume.
	 */
	final ToneGenerator tg = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
	ImageView imageViewStopGoOn;
	
	private MediaPlayer mp;
	
/** Called when the activity is first created. */
@Override
protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    Log.d(TAG, TAG1 +" OnCreate");
	    setContentView(R.layout.memorysounds);
	    inicialize();
	    generarSecuencia();
} 

	/**
	* Se genera la secuencia aleatoria de números
	*
	*/	
private void generarSecuencia()
{
	// Each pass draws an item 0 to 5 and writes the matching image, sound, expected button id and
	// display name at position i.
	Random rgen = new Random();
	imageViewStopGoOn = (ImageView) this.findViewById(R.id.imageViewStopGoOn);
	
	int numero_anterior = 0;
	
	for (int i = 0; i < longitud; i++)
	{
		int numero = rgen.nextInt(6);
		
		// Only the previous item is excluded, so repeats are still allowed further apart. For
		// example, a previous 3 followed by a drawn 3 is redrawn until it differs, while 3, 1, 3
		// is valid. The i > 0 check means the first item is unconstrained.
		while (i > 0 && numero == numero_anterior)
		{
			numero = rgen.nextInt(6);
		}
		
		numero_anterior = numero;
		
		switch(numero)
		{
			case 0:
				this.images[i] = R.drawable.alarmclock;
				this.sounds[i] = R.raw.alarm;
				this.solutions[i] = R.id.imageButtonAlarmClock;
				stringResponse.append(" "+myStringArray[0]);
				break;
				
			case 1:
				this.images[i] = R.drawable.ambulance;
				this.sounds[i] = R.raw.ambulance;
				this.solutions[i] = R.id.imageButtonAmbulance;
				stringResponse.append(" "+myStringArray[1]);
				break;
				
			case 2:
				this.images[i] = R.drawable.cow;
				this.sounds[i] = R.raw.cow;
				this.solutions[i] = R.id.imageButtonCow;
				stringResponse.append(" "+myStringArray[2]);
				break;
			
			case 3:
				this.images[i] = R.drawable.lion;
				this.sounds[i] = R.raw.lion;
				this.solutions[i] = R.id.imageButtonLion;
				stringResponse.append(" "+myStringArray[3]);
				break;
				
			case 4:
				this.images[i] = R.drawable.thunder;
				this.sounds[i] = R.raw.thunder;
				this.solutions[i] = R.id.imageButtonThunder;
				stringResponse.append(" "+myStringArray[4]);
				break;	
				
			case 5:
				this.images[i] = R.drawable.train;
				this.sounds[i] = R.raw.train;
				this.solutions[i] = R.id.imageButtonTrain;
				stringResponse.append(" "+myStringArray[5]);
				break;
		}
	}

	// The space-separated names of the whole sequence, for example " cow lion train", kept to show
	// the correct answer when loose is called.
	error = stringResponse.toString();	
	Log.d(TAG,TAG1 +" "+ error);
}

private void activarBotones()
{
	// The go image and the listeners are set only here, so taps during playback are ignored.
	imageViewStopGoOn.setImageResource(R.drawable.go);
	alarm.setOnClickListener(this);
	ambulance.setOnClickListener(this);
	cow.setOnClickListener(this);
	lion.setOnClickListener(this);
	thunder.setOnClickListener(this);
	train.setOnClickListener(this);
}
	/**
	* Inicialización de variables
	*
	*/	
private void inicialize()
{
	AdView adView = (AdView)this.findViewById(R.id.ad);
    adView.loadAd(new AdRequest());
    
    myStringArray = getResources().getString(R.string.memorysounds).split(";");
    alarm = (ImageButton)findViewById(R.id.imageButtonAlarmClock);
    ambulance = (ImageButton)findViewById(R.id.imageButtonAmbulance);
    cow = (ImageButton)findViewById(R.id.imageButtonCow);
    lion = (ImageButton)findViewById(R.id.imageButtonLion);
    thunder = (ImageButton)findViewById(R.id.imageButtonThunder);
    train = (ImageButton)findViewById(R.id.imageButtonTrain);
    image = (ImageView) findViewById(R.id.imageView);
    
    
    Button playitagain = (Button) findViewById(R.id.buttonplayitagain);
    playitagain.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {				
			// Rewinding only the playback index replays the full sequence; when it ends,
			// activarBotones runs again.
			actualSound = 0;
			playIt();
		}
	});
    
    // A length of 7 or 10 must be chosen before the arrays below are sized from it.
    if( myImposibleApplication.getData().equals("0"))
    {
    	dificultad = 0;
    	longitud = 7;
    }
	else if( myImposibleApplication.getData().equals("1"))
	{
		dificultad = 1;
		longitud = 10;
	}
	
    this.images = new int[longitud];
	this.sounds = new int[longitud];
	this.solutions = new int[longitud];
	
	setVolumeControlStream(AudioManager.STREAM_MUSIC); 
}

protected void playIt() {   	
	 if( actualSound < longitud)
	 {	 
		 image.setImageResource(this.images[actualSound]);
		 
		 // The old player is released before a new one is created for the next sound.
		 if (mp != null)
		 {
			 mp.release();
		 }
   		
   		
   		 // Playback does not start in onCreate; Android calls onResume right after onCreate, and
   		 // that call reaches this method for index 0.
   		 mp = MediaPlayer.create(this, this.sounds[actualSound]);
   		 mp.start();
   		
   		 // The completion listener forms the chain: each finished sound calls nextAudio, which
   		 // advances the index and plays the next sound or enables the buttons.
   		 mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
   			public void onCompletion(MediaPlayer player) {
   				nextAudio();
   			}
        });
   		    		
   	 }  
}

@Override
protected void onPause() {
	// Playback is only paused here; onResume calls playIt, which releases this player and creates
	// a new one, so the current sound restarts from its beginning.
	if (mp != null) 
	{
		if(mp.isPlaying())
			mp.pause();
	}
	super.onPause();
} 

@Override
protected void onDestroy() {
	if (mp != null)
		mp.release();
	tg.release();
	super.onDestroy();
}

/** Called when returning to the activity */
@Override
protected void onResume() {
	// Once the sequence has finished, actualSound equals longitud, so this call does nothing.
	playIt();
	super.onResume();
}


protected void nextAudio() {	
	actualSound++;
	if( actualSound < longitud)
	{
		playIt();
	}
	else
	{
		activarBotones();
	}
}



public void onClick(View v) {
	AlphaAnimation animation; 
	animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
	animation.setDuration(500); // duration - half a second
	animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
	animation.setRepeatCount(0); // Do not repeat the animation
	
	v.startAnimation(animation);
	//TODO Diferentes sonidos para cada posición
	tg.startTone(ToneGenerator.TONE_PROP_BEEP);
	
	// With longitud 7, correct taps move actualResponse from 0 to 6, and a correct tap at index 6
	// calls win. Any mismatch at any point ends the round through loose.
	if( v.getId() == this.solutions[actualResponse] )
	{
		if( actualResponse == longitud - 1 ) win(TAG,"Congratulations BrainyA");
		else	
			actualResponse++;
	}
	else
	{
		loose(error, -1, false, false);
	}
	
}

}
