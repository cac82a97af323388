package com.galretor;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Random;

/**
 * Speaks a random word through TextToSpeech. The user types it, and each wrong guess fills in a
 * longer prefix.
 */
public class WordSpellingBee extends BaseActivity implements View.OnClickListener,TextToSpeech.OnInitListener{	
	private static final String TAG1=WordSpellingBee.class.getSimpleName();
	EditText myEditText;
	String myWord;
	int tamanno_words=140;	
	int tries=0;
	/**
	 * Used only to match the TTS data check result in onActivityResult.
	 */
	private static final int MY_DATA_CHECK_CODE = 7;
	private TextToSpeech mTts;
	private Button mAgainButton;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG1,TAG+" OnCreate");
		setContentView(R.layout.wordspellingbee);
		initialize();	
	}
	
	private void initialize(){
		AdView adView = (AdView)findViewById(R.id.ad);
		AdRequest request = new AdRequest();
		adView.loadAd(request);
		
		Button myButton;
	    myButton=(Button)findViewById(R.id.idButtonBrainy6);
		
	    //Just Hearing Again.
	    mAgainButton=(Button)findViewById(R.id.idButton2Brainy6);
	    mAgainButton.setOnClickListener(
				new View.OnClickListener(){
					@Override
					public void onClick(View v){						
						sayHello();											
					}
		}
		);
	    
	    
		myEditText=(EditText)findViewById(R.id.idEditTextBrainy6);
		myButton.setOnClickListener(this);
		Random rgen = new Random();  // Random number generator
		myWord=readWord(rgen.nextInt(tamanno_words));
		// The message is built once with the word and reused on every loss.
		error=getResources().getString(R.string.wordspellingbeeerror)+" <b>"+myWord+"</b>.";
		Log.d(TAG,TAG1+" "+error);
		// Nothing is spoken here. This only launches the TTS data check, and the word is spoken
		// from onInit once the engine is ready.
		readWordAloud(myWord);
	}	
	
	private void readWordAloud(String myWord2){
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);		
	}

	//We get the information from the Intent for reading aloud
	@Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        // Only a passed check creates the engine, which then calls onInit. Otherwise the installer
        // opens and mTts stays null for this activity.
        if (requestCode == MY_DATA_CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
            	//the user has the necessary data - create the TTS
            	mTts = new TextToSpeech(this, this);	    
            }
            else {
            	//no data - install it now
                Intent installIntent = new Intent();
                installIntent.setAction(
                    TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }
        }
    }

	@Override
	public void onClick(View v) {
		if (myEditText.getText().toString().trim().equals(myWord.trim())) {
			this.win("TAG", "Brainy6 win");
		}
		else{
			// tries cycles 0..length-1. For "cat" it goes 1, 2, 0.
			tries=(tries+1)%myWord.length();
			//We set the text
			myEditText.setText(myWord.substring(0, tries));
			// translate the word + "The words is ...
			if (tries==3 ){
				// With "house", the loss comes on the third wrong guess. Words of three letters or
				// fewer never reach 3.
				loose(error, -1, false, true);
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
	            	contador++;
	            } while (!(contador>= numLine) && line!=null);                   	           
            	Log.d(TAG,line);
	            instream.close();	         
	  
	        } catch (IOException e) {e.printStackTrace();}	        
		}
		return line;
	}

	@Override
	public void onInit(int status) {
		// status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.
		if (status == TextToSpeech.SUCCESS) {
			String lang=((ImposibleApplication)getApplication()).language();
			// An empty language setting falls back to the device locale's language.
			if ("".equals(lang)){
				// we get the current phone from localization
				Locale myPhoneLocale = Locale.getDefault();
				lang=myPhoneLocale.getLanguage();
			}
            // Note that a language may not be available, and the result will indicate this.
			int result;
			// Only "en" and "es" are chosen directly; every other language uses English.
			if (lang.equals("en")){
				result = mTts.setLanguage(new Locale("en"));
			}
			else if (lang.equals("es")){
				result = mTts.setLanguage(new Locale("es"));
			}
			else{
				result = mTts.setLanguage(new Locale("en")); 
			}
			// If the language is unavailable, the error is only logged. The button is not enabled
			// and nothing is spoken.
			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
				// language data is missing or the language is not supported.
				Log.e(TAG, "Language is not available.");
           	} else {
           		// check for successful instantiation
           		mAgainButton.setEnabled(true);
           		// The word is spoken as soon as the language is set.
           		sayHello();
           	}
		} else {
			// initialization failed.
       		Log.e(TAG, "Could not initialize TextToSpeech.");
       	}
	}

	private void sayHello() {		
		mTts.speak(
				myWord,
				TextToSpeech.QUEUE_FLUSH, //Drop all pending entries in the playback Queue
				null //No extra parameters
			);
	}	
	
	@Override
	protected void onDestroy(){
		// Don't forget to shutdown!
        if (mTts != null) {
            // The engine exists only if the data check passed, hence the null check. stop() ends
            // any speech before shutdown() releases the engine.
            mTts.stop();
            mTts.shutdown();
        }

        super.onDestroy();
	}
	
}
