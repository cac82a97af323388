/*
 * Runs an analogy quiz. Two string resources are split on ';' into parallel question and solution
 * arrays, and one random question is shown followed by an ellipsis. The typed answer is checked
 * against the matching solution with the base class's comparison, which ignores case, accents and
 * whitespace. A match calls win(). Otherwise loose() opens the failure screen showing the question
 * together with its answer.
 */
package com.galretor;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

/**
 * To know how to solve analogies, which could be present in some kid tests
 */
public class Analogies  extends BaseActivity implements View.OnClickListener{
	private String[] questions;
	private String[] solutions;
	private Button myButton;
	private EditText myEditText;
	private TextView myTextView;
	int naleatorio;
	private static final String TAG1=Analogies.class.getSimpleName();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, TAG1+"OnCreate");
		setContentView(R.layout.analogies);
		inicialize();
	}

	private void inicialize() {		
		//Ads-Stuff
	    AdView adView = (AdView)this.findViewById(R.id.ad);
	    AdRequest request=new AdRequest();
	    adView.loadAd(request);

        questions=getResources().getString(R.string.analogies).split(";");
        solutions=getResources().getString(R.string.analogiessolutions).split(";");

        //Now, I select one randomly
        Random rgen = new Random();
        // The index is drawn from the solutions length and then also used on questions. The
        // questions resource therefore needs at least as many ';'-separated entries as the
        // solutions one.
        naleatorio=rgen.nextInt(solutions.length);

        myEditText = (EditText)findViewById(R.id.editTextAnalogies);
        myTextView=(TextView)findViewById(R.id.textViewAnalogies);
    	myTextView.setText(questions[naleatorio]+" ...");
    	// error is inherited and holds the question plus its answer. It is the text loose() hands
    	// to the failure screen.
    	error=questions[naleatorio]+" "+solutions[naleatorio];
    	Log.d(TAG, error);
    	
    	myButton=(Button)findViewById(R.id.buttonAnalogies);
    	myButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
	     if(v.getId() == myButton.getId()){			
	    	 if(compararCadenas(myEditText.getText().toString(),solutions[naleatorio])){
				win(TAG1, "Congratulations");
			}else{
				// -1 with false means no image, and the second false shows the text as plain
				// rather than HTML.
				loose(error, -1, false, false);
	            }
	        }
	}
	   
}

// Local Variables:
// coding: utf-8
// End:
