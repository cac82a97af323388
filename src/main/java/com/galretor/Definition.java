/*
 * Picks one definition and its word at random and shows the definition. The word's letters plus
 * distinct random filler letters go, shuffled, onto ten buttons. Each click is checked against the
 * letter at position indice: a match extends the shown prefix and advances indice, and the last
 * match calls win, while any mismatch calls loose with the message built in inicialize. onCreate
 * runs inicialize before any click, because onClick reads word, error and myTextView2.
 */
package com.galretor;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Definition extends BaseActivity implements View.OnClickListener {

	private static final String TAG1 = Definition.class.getSimpleName();
	/**
	 * Holds the ten letter buttons, filled by inicialize in the order of their layout ids.
	 */
	private Button myArrayButton[] = new Button[10];
	private String[] questions;
	private String[] answers;
	private String word;
	TextView myTextView2;
	/**
	 * Position in word of the next letter to press; it starts at 0 and rises by one per correct
	 * click.
	 */
	int indice = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, TAG1 + " OnCreate");

		setContentView(R.layout.definition);
		inicialize();

	}

	private void inicialize() {
		Log.d(TAG, TAG1 + " inicialize");
		AdView adView = (AdView) this.findViewById(R.id.ad);
		adView.loadAd(new AdRequest());

		Random rgen = new Random(); // Random number generator
		// Questions and answers are paired by position after splitting on ";", so entry i of one
		// belongs to entry i of the other; the index is drawn from questions.length, so answers
		// needs at least as many entries.
		questions = this.getResources().getString(R.string.questionsdefinitions)
				.split(";");
		answers = this.getResources().getString(R.string.answersdefinitions)
				.split(";");

		int naleatorio = rgen.nextInt(questions.length);

		// trim drops spaces around a split entry, so " CAT" becomes "CAT".
		word = answers[naleatorio].trim();
		Log.d(TAG, TAG1 + " The word is: " + word);

		error = getResources().getString(R.string.definitionerror) + " " + word + ".";

		TextView myTextView = (TextView) findViewById(R.id.textViewDefinition);
		myTextView2 = (TextView) findViewById(R.id.textViewWordDefinition);

		myTextView.setText(questions[naleatorio]);

		// fillLetters reads word, so word must be assigned before this call.
		String letters = fillLetters();
		String lettersShuffle = shuffleWord(letters);

		Log.d(TAG1, TAG + " " + lettersShuffle);

		myArrayButton[0] = (Button) findViewById(R.id.button0definition);
		myArrayButton[1] = (Button) findViewById(R.id.button1definition);
		myArrayButton[2] = (Button) findViewById(R.id.button2definition);
		myArrayButton[3] = (Button) findViewById(R.id.button3definition);
		myArrayButton[4] = (Button) findViewById(R.id.button4definition);
		myArrayButton[5] = (Button) findViewById(R.id.button5definition);
		myArrayButton[6] = (Button) findViewById(R.id.button6definition);
		myArrayButton[7] = (Button) findViewById(R.id.button7definition);
		myArrayButton[8] = (Button) findViewById(R.id.button8definition);
		myArrayButton[9] = (Button) findViewById(R.id.button9definition);
		// Button i shows character i of the shuffled string, so that string needs at least ten
		// characters.
		for (int i = 0; i < 10; i++) {
			myArrayButton[i].setText(lettersShuffle.substring(i, i + 1));
			myArrayButton[i].setOnClickListener(this);
		}
	}

	/**
	 * Fills letters.
	 * 
	 * @return the string
	 */
	private String fillLetters() {
		Log.d(TAG, "on fillLetters");
		String letters = word.toUpperCase();
		Random rgen = new Random(); // Random number generator
		int longitud = word.length();
		// A shorter word is padded to ten characters, e.g. "CAT" becomes "CAT" plus seven new
		// letters; a word of exactly ten is returned as it stands.
		if (longitud != 10) {

			for (int i = word.length(); i < 10; i++) {
				char c;
				do {
					// nextInt(26) gives 0 to 25, and adding 65 yields the codes for 'A' to 'Z'.
					c = (char) (rgen.nextInt(26) + 65);
				} while (containsChar(letters, c));
				letters += c;
			}
			Log.d(TAG, letters);
			return letters;
		} else {
			letters = word;
			return letters;
		}
	}

	/**
	 * Contains char.
	 * 
	 * @param s
	 *            the string
	 * @param search
	 *            the search
	 * @return true, if successful
	 */
	public boolean containsChar(String s, char search) {
		// Checks the first character, then recurses on the rest; the empty string ends the search
		// with false, e.g. ("AB", 'B') compares 'A', then finds 'B' in "B".
		if (s.length() == 0)
			return false;
		else
			return s.charAt(0) == search
					|| containsChar(s.substring(1), search);
	}

	/**
	 * Shuffle word.
	 * 
	 * @return the string
	 */
	private String shuffleWord(String myWord) {
		Log.d(TAG, "shuffleWord " + myWord);

		ArrayList<Character> chars = new ArrayList<Character>(myWord.length());
		chars.clear();
		char[] shuffled = new char[myWord.length()];
		for (char c : myWord.toCharArray()) {
			chars.add(c);
		}

		// Collections.shuffle reorders the characters at random; the loop below copies them back
		// in the new order.
		Collections.shuffle(chars);

		for (int i = 0; i < shuffled.length; i++) {
			shuffled[i] = chars.get(i);
		}
		Log.d(TAG, new String(shuffled));
		return new String(shuffled);
		
	}

	public void onClick(View v) {
		Log.d("TAG", "onClick Word: " + word + " Indice:" + indice);
		Button myButton = (Button) v;
		// Once the word is complete indice equals word.length(), so any later click falls to
		// loose.
		if (indice >= 0 && indice < word.length()) {
			// Both sides are upper-cased because the buttons may show upper-case letters while
			// word may not be.
			if (word.substring(indice, indice + 1).toUpperCase()
					.equals(myButton.getText().toString().toUpperCase())) {

				// Shows the prefix matched so far, e.g. "CA" for "CAT" at indice 1.
				myTextView2.setText(word.substring(0, indice + 1));
				Log.d(TAG, word.substring(0, indice + 1));
				indice++;
				if (indice == word.length()) {
					win(TAG, "Congratulations");
				}
			} else {
				Log.d(TAG, "Word: " + word + " Indice:" + indice + " Subcadena:"
						+ word.substring(indice, indice + 1) + " Boton:"
						+ myButton.getText().toString());
				Log.d(TAG, error);
				loose(error, -1, false, false);
			}
		} else {
			loose(error, -1, false, false);
		}

	}
}
