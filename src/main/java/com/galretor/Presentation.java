/*
 * Intro screen that plays a frame animation about two seconds after opening. Normally the
 * animation is picked at random from six skill animations. When the application data is "6End",
 * the ending animation is shown and the fireworks clip plays twice through a completion-callback
 * chain. The start button opens ImposibleActivity only at the final maze level, with width index 6
 * and height index 4 and the key found; otherwise it opens Room, with a warning toast when the key
 * is missing at that final point. A checkbox stores the presentation preference in the application
 * object.
 */
package com.galretor;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

public class Presentation extends BaseActivity implements View.OnClickListener, Chronometer.OnChronometerTickListener {

	private AnimationDrawable miAnimation;
	private ImageView myImageView;
	ImposibleApplication ia;
	int[] sounds;
	int actualSound = 0;
	private MediaPlayer mp;
	boolean playSound = false, firsttime = true, secondtime = false;
	int anim;
	
	@Override
	public void onClick(View v) {
			
		if( v.getId() == R.id.buttonstartplaying )
		{
			Class clase;
			try  
	        {    
				// The first two branches test the same level and maze-size conditions and differ
				// only in findKey.
				if( myImposibleApplication.nivelActual == myImposibleApplication.nivelMaze
         				&& myImposibleApplication.indiceWidthMaze   == 6 
         				&& myImposibleApplication.indiceHeightMaze  == 4 
         				&& myImposibleApplication.findKey)
         		{
         			clase = Class.forName("com.galretor.ImposibleActivity");
         		}
				else if( myImposibleApplication.nivelActual == myImposibleApplication.nivelMaze
         				&& myImposibleApplication.indiceWidthMaze   == 6 
         				&& myImposibleApplication.indiceHeightMaze  == 4 
         				&& myImposibleApplication.findKey == false) //No se ha completado 
				{
					clase = Class.forName("com.galretor.Room");
					Toast.makeText(this, getString(R.string.errorfinal), Toast.LENGTH_LONG).show();
				}
				else
				{
					clase = Class.forName("com.galretor.Room");
				}
				
				Intent intent = new Intent(this, clase);
	    		intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | 
	    				Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    		finish();
	    		startActivity(intent);	    		
	    	} 
	        catch (ClassNotFoundException e) 
	    	{
	        	e.printStackTrace();
	        }
		}
		else if( v.getId() == R.id.buttonrepeatagain)
 		{
 			myImageView.setVisibility(View.INVISIBLE);
 			myImageView.setVisibility(View.VISIBLE);
 			miAnimation.start();
 		}
			
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "OnCreate");
		
		setContentView(R.layout.presentation);
		inicialize();
		
		playIt();
	}
	
	private void inicialize() 
	{
		AdView adView = (AdView) this.findViewById(R.id.ad);
	    adView.loadAd(new AdRequest());
		
 		myImageView = (ImageView) findViewById( R.id.imageViewPresentation );
 		
 		// Only this branch assigns sounds and sets playSound, so any other data leaves sounds null
 		// and playIt does nothing.
 		if( myImposibleApplication.getData().equals("6End"))
 		{
 			//Se trata de la animación final del juego
 			anim = 6;
 			playSound = true;
 			sounds=new int[]{R.raw.fireworksfinale, R.raw.fireworksfinale};
 			Log.d(TAG, "End game animation");
 		}
 		else
 		{
 			//Animación para cada habilidad
	 		Random rgen = new Random();
	 		// nextInt(6) picks cases 0 to 5; case 6 is reachable only through the end-game branch.
	 		anim = rgen.nextInt( 6 );
 		}
 		
 		switch(anim)
 		{
	 		case 0:
	 			myImageView.setBackgroundResource(R.anim.introanim);
	 			break;
	 		case 1:
	 			myImageView.setBackgroundResource(R.anim.memory);
	 			break;
	 		case 2:
	 			myImageView.setBackgroundResource(R.anim.mathanim);
	 			break;
	 		case 3:
	 			myImageView.setBackgroundResource(R.anim.wordanim);
	 			break;
	 		case 4:
	 			myImageView.setBackgroundResource(R.anim.logicanim);
	 			break;
	 		case 5:
	 			myImageView.setBackgroundResource(R.anim.spatialanim);
				break;
	 		case 6:
	 			myImageView.setBackgroundResource(R.anim.endanim);
				break;
 		} 		
 		
		// The cast relies on every background set above being an AnimationDrawable resource.
		miAnimation = (AnimationDrawable) myImageView.getBackground();
		
		Button myButtonStartPlaying = (Button) findViewById(R.id.buttonstartplaying);
 		myButtonStartPlaying.setOnClickListener(this);
 		
 		Button myButtonRepeatAgain = (Button) findViewById(R.id.buttonrepeatagain);
 		myButtonRepeatAgain.setOnClickListener(this);
 		
 		ia = (ImposibleApplication)getApplication();
 		
 		CheckBox myCheckBox = (CheckBox) findViewById(R.id.checkBoxPresentation);
 		// The checkbox starts from the stored value and writes each change straight back to the
 		// application object.
 		myCheckBox.setChecked(ia.getPresentation());
 		myCheckBox.setOnClickListener(new View.OnClickListener() {						
 			public void onClick(View v) {						
 				if(((CheckBox) v).isChecked())
 				{
 					ia.setPresentation(true);
 				}
 				else
 					ia.setPresentation(false);						
 			}
 		});
 		
 		Chronometer mChronometer=(Chronometer)findViewById(R.id.chronometerpresentation);
 		mChronometer.setBase(SystemClock.elapsedRealtime());
 		mChronometer.start();
 		mChronometer.setOnChronometerTickListener(this);
 		
	}	

	protected void playIt() {   	
		// playSound guards every access to sounds, which is null unless the end-game branch ran.
		if( playSound)
		{
			if (mp != null)
			{
	   			mp.release();
			}
	   		
	   		mp = MediaPlayer.create(this, this.sounds[actualSound]);
	   		mp.start();
	   		
	   		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	   			public void onCompletion(MediaPlayer player) {
	   				nextAudio();
	   			}
	        });	    		
		}    
	}

	@Override
	protected void onDestroy() {
		if (mp != null)
			mp.release();
		super.onDestroy();
	}

	protected void nextAudio() {	
		actualSound++;
		// With the two-entry array, the clip plays twice and the chain stops after the second
		// completion.
		if( actualSound < sounds.length)
		{
			playIt();
		}
	}
	
	public void onChronometerTick(Chronometer chronometer) 
	{
 		long freeTime = SystemClock.elapsedRealtime() - chronometer.getBase();
 		
 		// Integer division means the condition first holds at 2000 ms (2000/1000 = 2 > 1), not at
 		// 1000 ms. The firsttime flag makes the start happen only once even though the chronometer
 		// keeps ticking.
 		if( freeTime / 1000 > 1 && firsttime )
 		{
 			miAnimation.start();
 			firsttime= false;
 		}
				
	}

}
