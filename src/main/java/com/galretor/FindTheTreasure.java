/*
 * Runs a treasure-hunt puzzle on a grid of 30 image buttons laid out as five rows of six, where
 * the player must tap one hidden correct cell in each row, from row 0 to row 4. inicialize picks a
 * random column for each row into solucion, draws the grid, tags the winning cells and shows the
 * first hint. onClick then compares each tap with the target cell for the current level nivel. A
 * correct tap advances nivel, shows the next hint through showHint and draws footprints through
 * changeImage, and the fifth correct tap calls win. Any wrong tap builds a level-specific message
 * in updateError and ends the game through loose.
 */
package com.galretor;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

public class FindTheTreasure extends BaseActivity implements View.OnClickListener {

	private static final String TAG1 = FindTheTreasure.class.getSimpleName();
	/**
	 * Tag values stored on each button: only the five solution cells carry correcto, and every
	 * other cell carries incorrecto.
	 */
	private static final int correcto = 1;
	private static final int incorrecto = 0;
	private TextView myHint;
	private ImageView myImageHint;
	/**
	 * Buttons are stored row by row, so the cell at row r and column c sits at index r*6+c; for
	 * example, row 3, column 2 is index 20.
	 */
	private ImageButton[] misBotones = new ImageButton[30];
	/**
	 * One target column (0 to 5) for each of the five rows.
	 */
	private int[] solucion = new int[5];
	/**
	 * Current level, which is also the row the player must tap next; it runs from 0 to 5, and
	 * reaching 5 means the game is won.
	 */
	int nivel = 0;
	/**
	 * Shared index into aleatorioHint3String, aleatorio3Images and the cases of showHint3, which
	 * all list seven entries in the same order.
	 */
	int aleatorioHint3;
	/**
	 * Shared index into aleatorio4Images, aleatorioHint4Images and aleatorioHint4String, which all
	 * list six entries in the same order.
	 */
	int aleatorioHint4;

	String[] aleatorioHint3String = { "spider", "cocodrile", "fire", "river",
			"hole", "music", "cow" };
	int[] aleatorio3Images = { R.drawable.spider, R.drawable.cocrodile,
			R.drawable.fire, R.drawable.river, R.drawable.hole,
			R.drawable.music, R.drawable.smallcow };
	int[] aleatorio4Images = { R.drawable.wolf, R.drawable.smalltrain,
			R.drawable.knight, R.drawable.crazy, R.drawable.night,
			R.drawable.missionaries };
	int[] aleatorioHint4Images = { R.drawable.rebusgolf,
			R.drawable.rebustrain, R.drawable.rebusknight, R.drawable.rebusmad,
			R.drawable.rebusnight, R.drawable.rebusmissionary };
	String[] aleatorioHint4String = { "wolf", "train", "knight", "mad",
			"night", "missionaries" };
	/**
	 * Filler pool for rows 3 and 4; it contains crazy, which is also one of the row 4 answers,
	 * hence the retry loop in inicialize.
	 */
	private int[] misImagesAvailable = { R.drawable.canibal, R.drawable.cave,
			R.drawable.palmtree, R.drawable.sea, R.drawable.crazy,
			R.drawable.tesoro, R.drawable.desert, R.drawable.pileofrock,
			R.drawable.pirate };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, TAG1 + " OnCreate");
		setContentView(R.layout.findthetreasure);

		inicialize();

	}

	@Override
	public boolean onlyEnglish() {
		return true;
	}

	/**
	 * Order matters here: every tag is reset to incorrecto before the five winning tags are set,
	 * and filler images are drawn before the answer images overwrite their cells. showHint runs
	 * last because the row 3 and row 4 hints read aleatorioHint3 and aleatorioHint4.
	 */
	private void inicialize() {
		Log.d(TAG, TAG1 + " inicialize");
		AdView adView = (AdView) findViewById(R.id.ad);
		adView.loadAd(new AdRequest());
		myHint = (TextView) findViewById(R.id.textViewHint);
		myImageHint = (ImageView) findViewById(R.id.imageViewHint);
		misBotones[0] = (ImageButton) findViewById(R.id.imagetreasureButton1);
		misBotones[0].setOnClickListener(this);
		misBotones[1] = (ImageButton) findViewById(R.id.imagetreasureButton2);
		misBotones[1].setOnClickListener(this);
		misBotones[2] = (ImageButton) findViewById(R.id.imagetreasureButton3);
		misBotones[2].setOnClickListener(this);
		misBotones[3] = (ImageButton) findViewById(R.id.imagetreasureButton4);
		misBotones[3].setOnClickListener(this);
		misBotones[4] = (ImageButton) findViewById(R.id.imagetreasureButton5);
		misBotones[4].setOnClickListener(this);
		misBotones[5] = (ImageButton) findViewById(R.id.imagetreasureButton6);
		misBotones[5].setOnClickListener(this);
		misBotones[6] = (ImageButton) findViewById(R.id.imagetreasureButton7);
		misBotones[6].setOnClickListener(this);
		misBotones[7] = (ImageButton) findViewById(R.id.imagetreasureButton8);
		misBotones[7].setOnClickListener(this);
		misBotones[8] = (ImageButton) findViewById(R.id.imagetreasureButton9);
		misBotones[8].setOnClickListener(this);
		misBotones[9] = (ImageButton) findViewById(R.id.imagetreasureButton10);
		misBotones[9].setOnClickListener(this);
		misBotones[10] = (ImageButton) findViewById(R.id.imagetreasureButton11);
		misBotones[10].setOnClickListener(this);
		misBotones[11] = (ImageButton) findViewById(R.id.imagetreasureButton12);
		misBotones[11].setOnClickListener(this);
		misBotones[12] = (ImageButton) findViewById(R.id.imagetreasureButton13);
		misBotones[12].setOnClickListener(this);
		misBotones[13] = (ImageButton) findViewById(R.id.imagetreasureButton14);
		misBotones[13].setOnClickListener(this);
		misBotones[14] = (ImageButton) findViewById(R.id.imagetreasureButton15);
		misBotones[14].setOnClickListener(this);
		misBotones[15] = (ImageButton) findViewById(R.id.imagetreasureButton16);
		misBotones[15].setOnClickListener(this);
		misBotones[16] = (ImageButton) findViewById(R.id.imagetreasureButton17);
		misBotones[16].setOnClickListener(this);
		misBotones[17] = (ImageButton) findViewById(R.id.imagetreasureButton18);
		misBotones[17].setOnClickListener(this);
		misBotones[18] = (ImageButton) findViewById(R.id.imagetreasureButton19);
		misBotones[18].setOnClickListener(this);
		misBotones[19] = (ImageButton) findViewById(R.id.imagetreasureButton20);
		misBotones[19].setOnClickListener(this);
		misBotones[20] = (ImageButton) findViewById(R.id.imagetreasureButton21);
		misBotones[20].setOnClickListener(this);
		misBotones[21] = (ImageButton) findViewById(R.id.imagetreasureButton22);
		misBotones[21].setOnClickListener(this);
		misBotones[22] = (ImageButton) findViewById(R.id.imagetreasureButton23);
		misBotones[22].setOnClickListener(this);
		misBotones[23] = (ImageButton) findViewById(R.id.imagetreasureButton24);
		misBotones[23].setOnClickListener(this);
		misBotones[24] = (ImageButton) findViewById(R.id.imagetreasureButton25);
		misBotones[24].setOnClickListener(this);
		misBotones[25] = (ImageButton) findViewById(R.id.imagetreasureButton26);
		misBotones[25].setOnClickListener(this);
		misBotones[26] = (ImageButton) findViewById(R.id.imagetreasureButton27);
		misBotones[26].setOnClickListener(this);
		misBotones[27] = (ImageButton) findViewById(R.id.imagetreasureButton28);
		misBotones[27].setOnClickListener(this);
		misBotones[28] = (ImageButton) findViewById(R.id.imagetreasureButton29);
		misBotones[28].setOnClickListener(this);
		misBotones[29] = (ImageButton) findViewById(R.id.imagetreasureButton30);
		misBotones[29].setOnClickListener(this);

		Random rgen = new Random();
		Log.d(TAG, "Solution:");
		for (int i = 0; i < 5; i++) {
			// nextInt(6) yields 0 to 5, one value for each column in a row.
			solucion[i] = rgen.nextInt(6);
			Log.d(TAG, "In the row: " + i + " : " + solucion[i]);
		}

		for (int i = 0; i < 30; i++) {
			misBotones[i].setTag(incorrecto);
		}

		aleatorioHint3 = rgen.nextInt(aleatorio3Images.length);
		aleatorioHint4 = rgen.nextInt(aleatorio4Images.length);
		for (int i = 0; i < 6; i++) {
			misBotones[0 + i].setImageResource(R.drawable.sea);
			misBotones[0 + 6 + i].setImageResource(R.drawable.desert);
			misBotones[0 + 12 + i].setImageResource(R.drawable.palmtree);
			// Rows 3 and 4 get random filler, which may repeat an image from the pool; row 4's
			// filler is never the rebus answer, which only the winning cell shows.
			misBotones[0 + 18 + i]
					.setImageResource(misImagesAvailable[rgen
							.nextInt(misImagesAvailable.length)]);
			// Redraws until the image differs from the chosen row 4 answer, so exactly one cell in
			// that row shows the answer image.
			int filler;
			do {
				filler = misImagesAvailable[rgen.nextInt(misImagesAvailable.length)];
			} while (filler == aleatorio4Images[aleatorioHint4]);
			misBotones[0 + 24 + i].setImageResource(filler);
		}

		// Only rows 0, 3 and 4 get a visible answer image; the target cells in rows 1 and 2 look
		// like their neighbours and can only be found from the path hints.
		misBotones[solucion[0]].setImageResource(R.drawable.seabottle);
		misBotones[solucion[3] + 18].setImageResource(aleatorio3Images[aleatorioHint3]);
		misBotones[solucion[4] + 24].setImageResource(aleatorio4Images[aleatorioHint4]);
		misBotones[solucion[0]].setTag(correcto);
		misBotones[solucion[1] + 6].setTag(correcto);
		misBotones[solucion[2] + 12].setTag(correcto);
		misBotones[solucion[3] + 18].setTag(correcto);
		misBotones[solucion[4] + 24].setTag(correcto);
		showHint();
	}

	/**
	 * Fills the inherited error field with a message for the level that was failed; the case 2
	 * message gives the bare distance that showPath2 only described in words.
	 */
	private void updateError() {
		switch (nivel) {
		case 0:
			error = "The pirate knows that the sea is dangerous and the storm terrible";
			break;
		case 1:
			error = "You shoud have followed my advice. " + showPath();
			break;
		case 2:
			error = "The number was "
					+ Math.abs(solucion[1] - solucion[2]);
			break;
		case 3:
			error = "The image was "+ aleatorioHint3String[aleatorioHint3];
			break;
		case 4:
			error = "The image was "+ aleatorioHint4String[aleatorioHint4];
			break;
		}
	}

	/**
	 * Describes the move from row 0's column to row 1's column. "right" is used when the new
	 * column index is smaller. For example, solucion[0]=4 and solucion[1]=1 gives "Go up  and turn
	 * 3 rigth.", while equal columns give just "Go up".
	 */
	private String showPath() {

		return solucion[0] == solucion[1] ? "Go up" : solucion[0] > solucion[1] ? "Go up  and turn "
				+ (solucion[0] - solucion[1]) + " rigth."
				: "Go up  and turn " + (solucion[1] - solucion[0]) + " left.";
	}

	/**
	 * Builds the row 1 to row 2 hint, with the column distance given as a riddle phrase instead of
	 * a digit. The distance is |solucion[1]-solucion[2]|, always 0 to 5, and nextInt(5) picks one
	 * of the five phrases listed for it. For example, columns 5 and 2 give 3, described for
	 * instance as "the first odd prime number". A new Random is used on each call, so the phrase
	 * can differ each time.
	 */
	private String showPath2() {
		int number = Math.abs(solucion[1] - solucion[2]);
		String textNumber = "";
		Random rgen = new Random();
		int aleatorio = rgen.nextInt(5);
		switch (number) {
		case 0:
			String[] aleatorio0 = { "neither positive nor negative",
					"the identity for adition",
					"a symbol that represents a numerical quantity whose magnitude cannot be determined",
					"some may use it as an alternate to the letter O",
					"an ordinal number indicating an initial point or origin" };
			textNumber = aleatorio0[aleatorio];
			break;
		case 1:
			String[] aleatorio1 = { "the identity for multiplication",
					"its own factorial", "its own square",
					"a cardinal number which symbolizes Unity",
					"the only positive integer with exactly one positive divisor but it is not a prime" };
			textNumber = aleatorio1[aleatorio];
			break;
		case 2:
			String[] aleatorio2 = { "the only even prime number",
					"the smallest prime number",
					"the third Fibonacci number", "The first magic number",
					"The atomic number of helium" };
			textNumber = aleatorio2[aleatorio];
			break;
		case 3:
			String[] aleatorio3 = { "the first odd prime number",
					"the atomic number of lithium",
					"the number of Abrahamic religions and members of the Holy Family ",
					"used as an alternate to the letter E",
					"the number of perfect completion" };
			textNumber = aleatorio3[aleatorio];
			break;
		case 4:
			String[] aleatorio4 = { "the smallest squared prime",
					"the number of noble truths (Buddhism)",
					"the number of cardinal directions",
					"used as an alternate to for",
					"the number of horsemen of the Apocalypse" };
			textNumber = aleatorio4[aleatorio];

			break;
		case 5:
			String[] aleatorio5 = { "the third prime number",
					"the number of Platonic solids",
					"used as an alternate to the letter S",
					"the number of pillars of Islam",
					"represented by The Roman numeral with an outstretched hand." };
			textNumber = aleatorio5[aleatorio];
			break;
		case 6:
			String[] aleatorio6 = { "the smallest perfect number",
					"the atomic number of carbon",
					"the number of insect legs",
					"the number of days taken to create the world",
					"the number of points on a star of David" };
			textNumber = aleatorio6[aleatorio];
			break;
		}
		Log.d(TAG, textNumber + " and the number is: " + number);
		// Uses the same direction rule as showPath: a smaller next column means "right". A
		// distance of 0 also says "right", with X described as zero.
		return solucion[1] == solucion[2] ? "Go up and turn X right where X is "
				+ textNumber
				: solucion[1] > solucion[2] ? "Go up  and turn X right where X is "
						+ textNumber
						: "Go up  and turn X left where X is " + textNumber;
	}

	/**
	 * The riddle order matches aleatorioHint3String, so case 0 describes "spider" and case 6
	 * describes "cow"; the answer image is shown in row 3's target cell.
	 */
	private String showHint3() {
		String s = null;
		switch (aleatorioHint3) {
		case 0:
			s = "I am small and shy. I have eight legs and eat delicious bugs that has been caught in my web";
			break;
		case 1:
			s = "I have not a good sense of humor. I live in lakes and rivers eating fish and birds with my sharp teeth";
			break;
		case 2:
			s = "Give me food, and I will live; give me water, and I will die. What am I?";
			break;
		case 3:
			s = "What always runs but never walks, often murmurs, never talks, has a bed but never sleeps, has a mouth but never eats?";
			break;
		case 4:
			s = "It cannot be seen, it weighs nothing, but when put into a barrel, it makes it lighter. What is it?";
			break;
		case 5:
			s = "At the sound of me, men may dream or stamp their feet. At the sound of me, women may laugh or sometimes weep.";
			break;
		case 6:
			s = "Four hang, four walk, four stand skyward, two show the way to the field. And one comes shaking behind ";
			break;
		}

		return s;
	}

	/**
	 * Puts the rebus picture in the hint image view and returns only a fixed prompt; the answer
	 * word is held in aleatorioHint4String.
	 */
	private String showHint4() {
		myImageHint.setImageResource(aleatorioHint4Images[aleatorioHint4]);
		return "Solve the rebus puzzle";
	}

	/**
	 * There is no case for nivel 5, because onClick calls win instead of showHint at that point.
	 * Case 3 leaves the hint image from level 2 in place.
	 */
	private void showHint() {
		switch (nivel) {
		case 0:
			myHint.setText("Begin at the beginning (bottom), and go on till you come to the end (top): then stop");
			myImageHint.setImageResource(R.drawable.pirate);
			break;
		case 1:
			myHint.setText(showPath());
			myImageHint.setImageResource(R.drawable.piratemap);
			break;
		case 2:
			myHint.setText(showPath2());
			myImageHint.setImageResource(R.drawable.keypirate);
			break;

		case 3:
			myHint.setText(showHint3());
			break;
		case 4:
			myHint.setText(showHint4());
			break;

		}
	}

	/**
	 * Runs after nivel has been incremented, so nivel-1 is the row just solved. It marks that
	 * row's target cell, and for rows after the first it also marks the cells running from the
	 * previous row's column towards the new one. For example, with solucion[0]=1 and
	 * solucion[1]=4, cambiar=3 marks columns 1, 2 and 3 of row 1, plus column 4. With columns 4
	 * and then 1, cambiar=-3 marks columns 4, 3 and 2, plus column 1.
	 */
	private void changeImage() {
		misBotones[(nivel - 1) * 6 + solucion[nivel - 1]]
				.setImageResource(R.drawable.footprint);
		if ((nivel - 1) > 0) {
			int cambiar = solucion[nivel - 1] - solucion[nivel - 2];
			if (cambiar > 0) {
				for (int i = 0; i < cambiar; i++) {
					misBotones[(nivel - 1) * 6 + (solucion[nivel - 2] + i)]
							.setImageResource(R.drawable.footprint);
				}
			} else if (cambiar < 0) {
				for (int i = 0; i > cambiar; i--) {
					misBotones[(nivel - 1) * 6 + (solucion[nivel - 2] + i)]
							.setImageResource(R.drawable.footprint);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		ImageButton myButton = (ImageButton) v;
		// Every button was given an Integer tag in inicialize, so this unboxing has a value to
		// read.
		int miButtonTag = (Integer) myButton.getTag();
		// A tap succeeds only if the cell is tagged correct and is the target of the current row.
		// A correct cell from any other row fails the id comparison and counts as a wrong answer.
		if (miButtonTag != 0
				&& (myButton.getId() == misBotones[nivel * 6 + solucion[nivel]]
						.getId())) {
			nivel++;
			// On the fifth success, neither showHint nor changeImage runs, so the last row
			// receives no footprints.
			if (nivel == 5) {
				win(TAG, "Congratulations");
			} else {
				showHint();
				changeImage();
			}
		} else {
			// updateError must run first, because each branch below passes error to loose. Levels
			// 3 and 4 show the answer image that was hidden in the grid, and the other levels show
			// the canibal image.
			updateError();
			if (nivel == 3) {
				loose(error, 
						aleatorio3Images[aleatorioHint3], true, false);
			}else if (nivel == 4) {

				loose(error, 
						aleatorio4Images[aleatorioHint4], true, false);
			} else {
				loose(error, R.drawable.canibal, true, false);
			}
		}
	}
}
