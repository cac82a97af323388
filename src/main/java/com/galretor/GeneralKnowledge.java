/*
 * Shows one randomly chosen general knowledge question with an image and four radio options, then
 * judges the checked option when the button is pressed. Questions, options, error texts and answer
 * indexes come from string resources split on ";", and the same random index naleatorio selects
 * from all of them, with four option slots per question. The answer index picks the radio that
 * must be checked. A match calls win, and anything else calls loose with that question's error
 * text and image.
 */
package com.galretor;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

public class GeneralKnowledge extends BaseActivity implements View.OnClickListener {

	private static final String TAG1 = GeneralKnowledge.class.getSimpleName();
	/**
	 * Parallel to the question list, so entry i is the image for question i and consecutive
	 * questions can share a drawable; its length must cover every question index.
	 */
	private int[] imagenes={R.drawable.vangogh, R.drawable.vangogh, R.drawable.vangogh, R.drawable.vangogh2, R.drawable.vangogh2, R.drawable.vangogh2, R.drawable.botticelli,R.drawable.botticelli,R.drawable.botticelli,R.drawable.monalisa, R.drawable.monalisa, R.drawable.monalisa,R.drawable.davinci,R.drawable.davinci,R.drawable.davinci,R.drawable.goya,R.drawable.goya,R.drawable.goya,R.drawable.michelangelo, R.drawable.michelangelo, R.drawable.michelangelo, R.drawable.monet,R.drawable.monet,R.drawable.monet,R.drawable.whistler, R.drawable.whistler,R.drawable.whistler,R.drawable.munch,R.drawable.munch,R.drawable.munch,R.drawable.velazquez,R.drawable.velazquez,R.drawable.velazquez,R.drawable.renoir,R.drawable.renoir,R.drawable.renoir,R.drawable.bigben,R.drawable.bigben,R.drawable.colosseum,R.drawable.colosseum,R.drawable.eiffeltower, R.drawable.eiffeltower,R.drawable.parthenon, R.drawable.parthenon, R.drawable.tajmahal, R.drawable.tajmahal,R.drawable.stonehenge,R.drawable.stonehenge,R.drawable.statueofliberty, R.drawable.statueofliberty, 
			R.drawable.jupiter,R.drawable.jupiter,R.drawable.jupiter,R.drawable.mars,R.drawable.mars,R.drawable.saturn,R.drawable.saturn,R.drawable.saturn
	};
	private RadioButton radio0;
	private RadioButton radio1;
	private RadioButton radio2;
	private RadioButton radio3;
	/**
	 * Index 0 to 3 of the correct radio button, parsed from the answer resource.
	 */
	private int answer;
	private String[] questions;
	private String[] options;
	/**
	 * Index of the chosen question, shared by every split resource list and by imagenes.
	 */
	private int naleatorio;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, TAG1 + "OnCreate");
		setContentView(R.layout.generalknowledge);
		inicialize();
	}

	private void inicialize() {

		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView)this.findViewById(R.id.ad);
		adView.loadAd(new AdRequest());
		Random rgen = new Random();

		questions = this.getResources().getString(R.string.generalknowledgequestions).split(";");
		options = this.getResources().getString(R.string.generalknowledgeoptions).split(";");
		// The question count sets the range, so the error and answer lists need at least as many
		// entries and the options list four times as many.
		naleatorio=rgen.nextInt(questions.length);
		TextView textViewGeneralKnowledge = (TextView)findViewById(R.id.textViewGeneralKnowledge);
		textViewGeneralKnowledge.setText(getString(R.string.generalknowledgetitle)+". "+questions[naleatorio]);	
		error = this.getResources().getString(R.string.generalknowlegeerror).split(";")[naleatorio];
		
		ImageView imageViewGeneralKnowledge = (ImageView)findViewById(R.id.imageViewGeneralKnowledge);
		imageViewGeneralKnowledge.setImageResource(imagenes[naleatorio]);

		Log.d(TAG,error);

		// Each question has four consecutive options
		radio0 = (RadioButton)findViewById(R.id.radio0GeneralKnowledge);
		// Options for question n sit at 4n to 4n+3, e.g. question 2 uses options 8 to 11.
		radio0.setText(options[naleatorio*4]);
		radio1 = (RadioButton)findViewById(R.id.radio1GeneralKnowledge);
		radio1.setText(options[naleatorio*4+1]);
		radio2 = (RadioButton)findViewById(R.id.radio2GeneralKnowledge);
		radio2.setText(options[naleatorio*4+2]);
		radio3 = (RadioButton)findViewById(R.id.radio3GeneralKnowledge);
		radio3.setText(options[naleatorio*4+3]);

		String answerString=this.getResources().getString(R.string.generalknowlegeanswer).split(";")[naleatorio];
		// If parsing fails, answer keeps its default of 0, so the first radio is treated as
		// correct.
		try {
			this.answer = Integer.parseInt(answerString);
		} catch (NumberFormatException e) {
			Log.d(TAG1,"Error parsing an integer in General Knowldedge answers");
			e.printStackTrace();
		}

		Button myButton = (Button)findViewById(R.id.buttonGeneralKnowledge);
		myButton.setOnClickListener(this);




	}

	@Override
	public void onClick(View v) {
		
		

		

		// Only the radio at the answer index is checked, so pressing with nothing selected loses;
		// an answer outside 0 to 3 matches no case and the press does nothing.
		switch (answer){
		case 0:
			if (radio0.isChecked()){
				win(TAG,"Congratulations");
			}
			else{
				this.loose(error, imagenes[naleatorio], true, false);
			}
			break;
		case 1:
			if (radio1.isChecked()){
				win(TAG,"Congratulations");
			}
			else{
				this.loose(error, imagenes[naleatorio], true, false);
			}
			break;
		case 2:
			if (radio2.isChecked()){
				win(TAG,"Congratulations");
			}
			else{
				this.loose(error, imagenes[naleatorio], true, false);
			}
			break;
		case 3:
			if (radio3.isChecked()){
				win(TAG,"Congratulations");
			}
			else{
				this.loose(error, imagenes[naleatorio], true, false);
			}
			break;
		}

	}



}
