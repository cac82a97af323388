/*
 * Runs an odd-one-out quiz. It picks a random question, shows its four options on radio buttons,
 * and on the button click checks the chosen option against a fixed answer table, then calls the
 * inherited win or loose. The questions resource splits on "-" into four options per question, and
 * the reasons resource splits on ";" into one explanation per question. Question k therefore uses
 * options 4k to 4k+3 and reason k.
 */
package com.galretor;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

public class LogicOddOneOut extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG1 = LogicOddOneOut.class.getSimpleName();
	private RadioButton radio0, radio1, radio2, radio3;
	private String[] questions;
    /**
     * answers[k] is the 0-based index of the odd option for question k. Slots not assigned below
     * stay 0, which means the first option. There are 56 slots, so the reasons list may hold at
     * most 56 entries.
     */
    private int[] answers = new int[56];
	private int naleatorio;
	private String[] reasons;
    {
    	answers[0] = 2;
    	answers[1] = 2;
    	answers[2] = 3;
    	answers[4] = 1;
    	answers[5] = 1;
    	answers[6] = 2;
    	answers[7] = 1;
    	answers[8] = 1;
    	answers[9] = 2;
    	answers[10] = 2;
    	answers[11] = 3;
    	answers[12] = 3;
    	answers[13] = 2;
    	answers[14] = 1;
    	answers[15] = 3;
    	answers[18] = 3;
    	answers[19] = 3;
    	answers[21] = 2;
    	answers[23] = 1;
    	answers[25] = 3;
    	answers[26] = 1;
    	answers[27] = 3;
    	answers[29] = 3;
    	answers[30] = 1;
    	answers[31] = 2;
    	answers[32] = 2;
    	answers[33] = 3;
    	answers[35] = 3;
    	answers[37] = 3;
    	answers[38] = 3;
    	answers[39] = 2;
    	answers[41] = 2;
    	answers[42] = 3;
    	answers[43] = 3;
    	answers[44] = 3;
    	answers[45] = 2;
    	answers[46] = 2;
    	answers[47] = 3;
    	answers[49] = 2;
    	answers[50] = 3;
    	answers[51] = 3;
    	answers[52] = 1;
    	answers[53] = 2;
    	answers[54] = 1;
    	answers[55] = 2;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, TAG1 + "OnCreate");
		setContentView(R.layout.logicoddoneout);
		inicialize();

	}

	private void inicialize() {
		AdView adView = (AdView) this.findViewById(R.id.ad);
	    // Loads an ad into the layout's AdView with a default request.
	    adView.loadAd(new AdRequest());
	    
		questions = getResources().getString(R.string.oddoneoutquestions)
				.split("-");
		reasons = getResources().getString(R.string.oddoneoutreasons).split(
				";");
		Random rgen = new Random();

		// The index is drawn from the reasons count, so the reasons list sets how many questions
		// are in play.
		naleatorio = rgen.nextInt(reasons.length);
		radio0 = (RadioButton) findViewById(R.id.radio0brainyc);
		radio0.setText(questions[4 * naleatorio]);
		radio1 = (RadioButton) findViewById(R.id.radio1brainyc);
		radio1.setText(questions[4 * naleatorio + 1]);
		radio2 = (RadioButton) findViewById(R.id.radio2brainyc);
		radio2.setText(questions[4 * naleatorio + 2]);
		radio3 = (RadioButton) findViewById(R.id.radio3brainyc);
		radio3.setText(questions[4 * naleatorio + 3]);
		Log.d(TAG, TAG1 + naleatorio + ", "
				+ questions[4 * naleatorio + answers[naleatorio]] + " "
				+ reasons[naleatorio]);
		Button myButton = (Button) findViewById(R.id.buttonBrainyC);
		myButton.setOnClickListener(this);

	}

	public void onClick(View v) {
		// error holds the correct option's text. Example: question 2 has answer 3, so the text is
		// questions[4*2+3] = questions[11].
		error = questions[4 * naleatorio + answers[naleatorio]];
		// Only the radio button at the answer index is tested. The loss message wraps the right
		// option in <b> tags and appends the reason.
		switch (answers[naleatorio]) {

		case 0:
			if (radio0.isChecked())
				win(TAG, "Congratulations");
			else
				loose(getResources().getString(R.string.oddoneoutloosemessage)+" <b>"+ error + "</b>. "+ reasons[naleatorio]+ ".", -1, false,true); 
			break;
		case 1:
			if (radio1.isChecked())
				win(TAG, "Congratulations");
			else
				loose(getResources().getString(R.string.oddoneoutloosemessage)+" <b>"+ error + "</b>. "+ reasons[naleatorio]+ ".", -1, false,true); 
					
			break;
		case 2:
			if (radio2.isChecked())
				win(TAG, "Congratulations");
			else
				loose(getResources().getString(R.string.oddoneoutloosemessage)+" <b>"+ error + "</b>. "+ reasons[naleatorio]+ ".", -1, false,true);
					
			break;
		case 3:
			if (radio3.isChecked())
				win(TAG, "Congratulations");
			else
				loose(getResources().getString(R.string.oddoneoutloosemessage)+" <b>"+ error + "</b>. "+ reasons[naleatorio]+ ".", -1, false,true); 
					
			break;
		}
	}
}
