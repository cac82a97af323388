/*
 * Shows one randomly chosen trick question with three radio-button answers and judges the choice
 * when the button is pressed. inicialize reads semicolon-separated question, option and
 * explanation strings from resources and picks an index. It then fills the views, stores the
 * expected radio id in answer and stores the explanation in the inherited error field. onClick
 * compares the checked radio against answer and calls win or loose.
 */
package com.galretor;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

public class LogicTrickyQuestions extends BaseActivity implements View.OnClickListener {
	private static final String TAG1 = LogicTrickyQuestions.class.getSimpleName();
	/**
	 * Holds the resource id of the correct RadioButton, not an option index, so onClick can switch
	 * on it directly.
	 */
	int answer; // the answer to the question
	RadioButton radio0,radio1,radio2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, TAG1+" OnCreate");
		setContentView(R.layout.logictrickyquestions);
		inicialize();
	}
	private void inicialize() {
		AdView adView = (AdView) findViewById(R.id.ad);
		adView.loadAd(new AdRequest());
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Screen height in pixels; below 400 the question text is shrunk to size 24.
		int ht = metrics.heightPixels; 

		// Get the Question and the Answers
		String[] questions = getResources().getString(R.string.trickyquestionsquestions).split(";");
		String[] options = getResources().getString(R.string.trickyquestionsoptions).split(";");
		String[] errors = getResources().getString(R.string.trickyquestionserror).split(";");
		// Entry i is the id of the correct radio for question i, so it must stay aligned with the
		// order of questions in the string resource.
		int[] respuestas = new int[] {
				R.id.option1,R.id.option2,R.id.option1,
				R.id.option2,R.id.option2,R.id.option0,
				R.id.option2,R.id.option0,R.id.option1,
				R.id.option2,R.id.option1,R.id.option0,
				R.id.option1,R.id.option2,R.id.option1,
				R.id.option0,R.id.option1,R.id.option2,
				R.id.option0,R.id.option1,R.id.option0,
				R.id.option2,R.id.option1,R.id.option1,
				R.id.option0,R.id.option1,R.id.option2,
				R.id.option1,R.id.option0,R.id.option2,
				R.id.option0,R.id.option2,R.id.option1,
				R.id.option0,R.id.option2,R.id.option2,
				R.id.option1,R.id.option0,R.id.option1,
				R.id.option2,R.id.option1,R.id.option2,
				R.id.option1,R.id.option0,R.id.option0,
				R.id.option0,R.id.option1,R.id.option2,
				R.id.option2,R.id.option1,R.id.option0,
				R.id.option1};

		TextView question = (TextView)findViewById(R.id.textViewQuestion);
		if(ht < 400){
            question.setTextSize(24);
        }
		radio0 = (RadioButton)findViewById(R.id.option0);
		radio1 = (RadioButton)findViewById(R.id.option1);
		radio2 = (RadioButton)findViewById(R.id.option2);

		Button myButton = (Button)findViewById(R.id.buttonBrainy9);
		myButton.setOnClickListener(this);
		Random gen = new Random();		
		// Picks 0 to 26, so each of the three resource arrays must have enough entries for the
		// chosen index.
		int numero = gen.nextInt(27);

		question.setText(questions[numero]);
		// Options are stored three per question, so question 4 reads options 12, 13 and 14.
		radio0.setText(options[numero*3]+".");
		radio1.setText(options[numero*3+1]+".");
		radio2.setText(options[numero*3+2]+".");

		answer = respuestas[numero] ;
		error = errors[numero]+".";
		Log.d(TAG, error);
	}
	@Override
	public void onClick(View v) {
		// If no radio is checked, or a wrong one is, the matching branch calls loose with the
		// stored explanation.
		switch (answer) {
		case R.id.option0:{
			if (radio0.isChecked()){
				win(TAG, "Congratulations");
			}else
				loose(error, -1, false, false);
			break;}
		case R.id.option1:{
			if (radio1.isChecked()){
				win(TAG, "Congratulations");
			}else
				loose(error, -1, false, false);
			break;}
		case R.id.option2:{
			if (radio2.isChecked()){
				win(TAG, "Congratulations");
			}else
				loose(error, -1, false, false);
			break;}
		default:
			break;
		}
	}
}
