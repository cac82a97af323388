/*
 * Runs a timed odd-one-out puzzle. A random word from the raw words file is shown with four
 * buttons. Three hold different shuffles of the word, and one holds a shuffle in which one letter
 * was swapped for a letter the word lacks. Picking that altered word wins, while any other button,
 * or letting the chronometer pass seven seconds, calls loose(). onResume restarts the chronometer
 * from zero and onPause stops it. Its tick listener also starts a countdown animation after three
 * seconds.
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
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Guess one of the anagrams and remove it
 *
 */
public class ConcentrationAnagrams extends BaseActivity implements View.OnClickListener{
	private static final String TAG1=ConcentrationAnagrams.class.getSimpleName();
	Chronometer mChronometer;
    AnimationDrawable frameAnimation;
    /**
     * Upper bound for the random line index, so readWord receives a value from 0 to 139.
     */
    int tamanno_words=140;
	String myWord;
	String mistake;
	String anagram0;
	String anagram1;
	String anagram2; 
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, TAG1+"OnCreate");
		setContentView(R.layout.concentrationanagrams);
		inicialize();
	}

	private void inicialize() {
		//Read a random word
    	Random rgen = new Random();
    	// trim() strips surrounding whitespace so that shuffles and button texts contain only the
    	// word's characters.
    	myWord=readWord(rgen.nextInt(tamanno_words)).trim(); 
    	TextView myTextView;
    	myTextView=(TextView)findViewById(R.id.textViewj);
    	myTextView.setText(myWord);

    	Button myButton1=(Button)findViewById(R.id.buttonj1);
    	Button myButton2=(Button)findViewById(R.id.buttonj2);
    	Button myButton3=(Button)findViewById(R.id.buttonj3);
    	Button myButton4=(Button)findViewById(R.id.buttonj4);
    	myButton1.setOnClickListener(this);
    	myButton2.setOnClickListener(this);
    	myButton3.setOnClickListener(this);
    	myButton4.setOnClickListener(this);

    	// The calls must run in the order 0, 1, 2. anagram1 is reshuffled until it differs from
    	// anagram0, and anagram2 until it differs from both. error is built from mistake, so
    	// createBadWord must run before it.
    	createAnagramas(0);
    	createAnagramas(1);
    	createAnagramas(2);
    	createBadWord();
    	// error holds the altered word in capitals, then the anagram1 string resource, then the
    	// original word and a full stop.
    	error=mistake.toUpperCase()+" "+getResources().getString(R.string.anagram1)+" "+myWord+".";
        Log.d(TAG, TAG1+error);
    	
    	// Cases 0 to 3 put the altered word on button 4, 1, 2 or 3 respectively, and the three
    	// anagrams fill the remaining buttons in rotation.
    	switch (rgen.nextInt(4)) {
			case 0:
		    	myButton1.setText(anagram0);
		    	myButton2.setText(anagram1);
		    	myButton3.setText(anagram2);
		    	myButton4.setText(mistake);
				break;
			case 1:
		    	myButton2.setText(anagram0);
		    	myButton3.setText(anagram1);
		    	myButton4.setText(anagram2);
		    	myButton1.setText(mistake);				
				break;
			case 2:
		    	myButton3.setText(anagram0);
		    	myButton4.setText(anagram1);
		    	myButton1.setText(anagram2);
		    	myButton2.setText(mistake);			
				break;
			case 3:
		    	myButton4.setText(anagram0);
		    	myButton1.setText(anagram1);
		    	myButton2.setText(anagram2);
		    	myButton3.setText(mistake);
				break;
			default:
				break;
		}
    	
	    //Ads-Stuff
	    AdView adView = (AdView)this.findViewById(R.id.ad);
	    AdRequest request=new AdRequest();
	    adView.loadAd(request);	    
		
		//We prepare the animations
    	ImageView img = (ImageView)findViewById(R.id.imageViewCountdownj); 
    	img.setBackgroundResource(R.anim.countdown);
    	frameAnimation = (AnimationDrawable) img.getBackground();  

    	mChronometer = (Chronometer)findViewById(R.id.chronometerj);
    	mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
    		@Override
			public void onChronometerTick(Chronometer chronometer) {
				// The integer division happens before the float conversion, so tiempo counts whole
				// seconds.
				float tiempo=(SystemClock.elapsedRealtime() - chronometer.getBase())/1000;
		        // After more than seven whole seconds the player loses. From four to seven seconds
		        // the countdown frames play.
		        if (tiempo>7){
		        	 loose(error, -1, false,false);
		        }else if (tiempo>3){
		        	frameAnimation.start(); 
		        }
	    	 }
    	 });
	}	
	
    /**
     * Recursive check that walks the string one character at a time and returns false for an empty
     * string. It is case-sensitive, so only lowercase occurrences stop createBadWord's loop.
     */
    public boolean containsChar(String s, char search) {
        return s.length() == 0 ? false : s.charAt(0) == search || containsChar(s.substring(1), search);
    }	
	
	private void createBadWord(){
    	Random rgen=new Random();   
    	char c;
    	
    	do{
    		// Adding 97, the code of 'a', gives a random lowercase letter from a to z. The loop
    		// repeats until that letter does not occur in the word.
    		c=(char)(rgen.nextInt(26)+97);
    	}while(containsChar(myWord,c));
    	
    	ArrayList < Character > chars = new ArrayList < Character > (myWord.length());
        chars.clear();
        for (char mychar: myWord.toCharArray()) {
            chars.add(mychar);
        }

        //First, I substitued one random character with a ramdom letter
        int position=rgen.nextInt(myWord.length()); 
        chars.remove(position);
		chars.add(c);
		Collections.shuffle(chars);
		
		//And, I create the final word
		char[] shuffled = new char[myWord.length()];
	    for(int i = 0; i < shuffled.length; i++) {
	        shuffled[i] = chars.get(i);
	    }
	    // The added letter never occurs in the word, so mistake can never equal any anagram.
	    // onClick relies on this to tell the winning button apart.
	    mistake=new String(shuffled).trim(); 
    }  	
	
	/**
	 * Given the initial word, we create an anagram
	 */
	private void createAnagramas(int number){
        ArrayList < Character > chars = new ArrayList < Character > (myWord.length());
        chars.clear();

        //I give aleatory values to the word
		String anagram="";
		char[] shuffled = new char[myWord.length()];
        for (char c: myWord.toCharArray()) {
            chars.add(c);
        }
        //Now, I create the word
        
        do{
			Collections.shuffle(chars);
		    for(int i = 0; i < shuffled.length; i++) {
		        shuffled[i] = chars.get(i);
		    }
		    anagram=new String(shuffled);
		    //I repeat the last step while the anagram was previously generated
        }while((number>0)?((number==1&&anagram.equals(anagram0))||(number==2&&(anagram.equals(anagram0)||anagram.equals(anagram1)))):false);

	    if (number==0)
	    	this.anagram0=anagram;
	    else if (number==1)
	    	this.anagram1=anagram;
	    else if (number==2)
	    	this.anagram2=anagram;		
    }    
	
	@Override
	public void onClick(View v) {
		// Only the altered word's button text can equal mistake, so every other button leads to
		// loose().
		if(((Button)v).getText().toString().equals(mistake)){
			win(TAG, "Congratulations. You guess "+myWord);
			mChronometer.stop();
			Log.d(TAG, TAG1+((Button)v).getText().toString());
		}else{
			loose(error, -1, false,true);
			mChronometer.stop();
		}
	}
	
	/**
	 * Read a line
	 * @param numLine
	 * @return
	 */
	String readWord(int numLine) {
	    // The stream is reopened and read from the start on every call. Lines are read until
	    // contador reaches numLine or the file ends. Any numLine n of 1 or more returns line n
	    // counted from 1, 0 also returns the first line, and an index past the end yields null.
	    String line = "";
	    InputStream instream = getResources().openRawResource(R.raw.words);

	    //if file the available for reading
	    if (instream != null) {
	        //prepare the file for reading
	        InputStreamReader inputreader = new InputStreamReader(instream);
	        BufferedReader buffreader = new BufferedReader(inputreader);

	        int contador=0;
	        
            try {
            	do{
            		line = buffreader.readLine();
	                contador++;
	                Log.i(TAG,"readQuote: " + line +" : "+contador);            		
            	}while((contador<numLine)&&(line!=null));
            	Log.d(TAG, line);
                instream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return line;
	 }	
	
	@Override
	protected void onPause() {
		// Stopping here keeps the loss timer from firing while the screen is hidden. onResume
		// resets the base to the current time, so time spent away does not count and the
		// seven-second limit starts over.
		mChronometer.stop(); 
		frameAnimation.stop();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		mChronometer.setBase(SystemClock.elapsedRealtime());        
		mChronometer.start();    
		super.onResume();
	}
}

// Local Variables:
// coding: utf-8
// End:
