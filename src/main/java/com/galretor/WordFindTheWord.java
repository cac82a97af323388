/*
 * Runs a guess-the-word round. onResume picks a random line from the raw words list, hands it to
 * the WordPlay surface that scatters its letters, and keeps it as the answer. Each wrong
 * submission fills the edit box with one more leading letter of the answer, and the third reveal
 * counts as a loss, while a match calls win. onPause stops and joins the surface's drawing thread
 * before finishing, so the view is not drawn after the activity leaves.
 */
package com.galretor;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

public class WordFindTheWord extends BaseActivity
	implements View.OnClickListener {
	private final static String TAG1=WordFindTheWord.class.getSimpleName();
	
	WordPlay myImageView;
	Button myButton;
	EditText myEditText;
	TextView myTextView;
	String myWord;
	/**
	 * Upper bound for the random line number, so readWord is asked for a line from 0 to 139.
	 */
	int tamanno_words=140;	
	int tries=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG,TAG1+" OnCreate");
		setContentView(R.layout.wordfindtheword);
		initialize();	
	}
	
	private void initialize(){
		myTextView=(TextView)findViewById(R.id.textViewBrainy3);
		myEditText=(EditText)findViewById(R.id.editTextBrainy3);
		myButton=(Button)findViewById(R.id.buttonBrainy3);
		myButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both sides are trimmed before comparing; a click from any other view also falls into the
		// else branch.
		if (v.getId() ==  R.id.buttonBrainy3 && myEditText.getText().toString().trim().equals(myWord.trim())){
			this.win(TAG, "Loose en Brainy3");
		}
		else{ // Wrong guess: reveal one more letter
			// Cycles 1..length and then back to 0; for "CAT" the box shows "C", "CA", then "CAT",
			// and tries 3 triggers the loss, while a two-letter word cycles 1, 2, 0 and never
			// reaches it.
			tries=(tries+1)%(myWord.length()+1);
			//We set the text
			myEditText.setText(myWord.substring(0, tries));
			// translate the word + "The words is ...
			if (tries > 2 ){
				this.loose(getResources().getString(R.string.errorguessword) +" <b>"+myWord+"</b>.", -1, false, true);
			}
		}
	}	
	
	//We need to read some random word to for this play
	String readWord(int numLine){
		Log.i(TAG,"readWord");		
		String line="";
		InputStream instream = getResources().openRawResource(R.raw.words);
		if (instream != null) {
			InputStreamReader inputreader = new InputStreamReader(instream);
	        BufferedReader buffreader = new BufferedReader(inputreader);
	        int contador=0;
	        try {
	        	// we get one in random
	            do {
	            	line=buffreader.readLine();	            
	            	// The do-while reads at least once, so numLine 0 and 1 both return the first
	            	// line, and numLine 5 returns the fifth.
	            	contador++;
	            } while (!(contador>= numLine) && line!=null);
	           
	            // Also pushes the word into the surface view, so myImageView must already be
	            // assigned, as onResume does before calling this.
	            myImageView.setWord(line);
	           
            	Log.d(TAG,line);
	            instream.close();	         
	      
	        } catch (IOException e) {e.printStackTrace();}
	        
		}
		return line;
	}
	
	@Override
	protected void onResume() {
		Log.i(TAG,"onResume");
		super.onResume();
		//We need to set the activity for words
		myImageView=(WordPlay)findViewById(R.id.imageViewBrainy3);
		Random rgen = new Random();  // Random number generator
		myWord=readWord(rgen.nextInt(tamanno_words));
		Log.d(TAG,TAG1+" . The word is: "+myWord);
	}

	@Override
	protected void onPause() {
		Log.i(TAG,"onPause");
		super.onPause();
		// we need to be sure that WordPlayThread don't have a thread with the same view modifiyng the surface
		boolean retry = true;
		// The join is retried until it completes despite interrupts, so the thread has fully
		// stopped before the view reference is dropped.
		myImageView.gameLoopThread.setRunning(false);
        while (retry) {
                try {
                        myImageView.gameLoopThread.join();
                        retry = false;
                } catch (InterruptedException e) {}
        }
        myImageView=null;		
		finish();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i(TAG,TAG1+ " onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
		// Replaces the layout and rebinds the widgets; myImageView keeps referring to the old
		// surface until the next onResume.
		myImageView.invalidate();
		setContentView(R.layout.wordfindtheword);
		initialize();
	}
}
