/*
 * Runs a five-digit memory round: inicialize picks five random digits, shows their images, wires
 * the ten keypad buttons and builds the error text listing the digits. onResume then fades the
 * digits out and fades the keypad and five answer slots in, so the player must recall the
 * sequence. Each tap in onClick is checked against the next unfilled position, tracked by the
 * flags primero to quinto; a match fills that slot, a miss calls loose with the expected digit's
 * image, and the fifth match calls win. onResume depends on the views found in inicialize, which
 * onCreate runs first.
 */
package com.galretor;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import java.util.Random;

public class ConcentrationSerie  extends BaseActivity implements View.OnClickListener{
	private static final String TAG1 = ConcentrationSerie.class.getSimpleName();

	/**
	 * Digit images indexed by value, so imagenes[d] shows digit d; each random number and each
	 * keypad tag doubles as an index here and must stay within 0 to 9.
	 */
	private int[] imagenes = new int[]{
			R.drawable.cerobis,
			R.drawable.uno,
			R.drawable.dos,
			R.drawable.tres,
			R.drawable.cuatro,
			R.drawable.cinco,
			R.drawable.seis,
			R.drawable.siete,
			R.drawable.ocho,
			R.drawable.nueve};
	/**
	 * Progress flags, one per position and set in order; onClick checks the first one still false,
	 * so at most one position is judged per tap.
	 */
	boolean primero = false;
	boolean segundo = false;
	boolean tercero = false;
	boolean cuarto = false;
	boolean quinto = false;
	/**
	 * The hidden sequence, each digit drawn independently in 0 to 9, so repeats such as 4, 4, 1,
	 * 9, 4 are possible.
	 */
	int numero1;
	int numero2;
	int numero3;
	int numero4;
	int numero5;
	
	/**
	 * The five buttons that show the sequence before it fades out.
	 */
	ImageButton imageButtonConcentrationSerie1;
	ImageButton imageButtonConcentrationSerie2;
	ImageButton imageButtonConcentrationSerie3;
	ImageButton imageButtonConcentrationSerie4;
	ImageButton imageButtonConcentrationSerie5;
	/**
	 * Answer slots, each filled with a digit image as its position is matched.
	 */
	ImageButton imageButtonConcentrationSerieSelected1;
	ImageButton imageButtonConcentrationSerieSelected2;
	ImageButton imageButtonConcentrationSerieSelected3;
	ImageButton imageButtonConcentrationSerieSelected4;
	ImageButton imageButtonConcentrationSerieSelected5;
	
	/**
	 * Keypad buttons; each carries its digit as an Integer tag.
	 */
	ImageButton imageButtonConcentrationSerieNumber0;
	ImageButton imageButtonConcentrationSerieNumber1;
	ImageButton imageButtonConcentrationSerieNumber2;
	ImageButton imageButtonConcentrationSerieNumber3;
	ImageButton imageButtonConcentrationSerieNumber4;
	ImageButton imageButtonConcentrationSerieNumber5;
	ImageButton imageButtonConcentrationSerieNumber6;
	ImageButton imageButtonConcentrationSerieNumber7;
	ImageButton imageButtonConcentrationSerieNumber8;
	ImageButton imageButtonConcentrationSerieNumber9;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, TAG1+"OnCreate");
		setContentView(R.layout.concentrationserie);
		inicialize();
	}
	private void inicialize(){
		Random rgen = new Random();
		imageButtonConcentrationSerie1 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerie1);
		// nextInt(10) returns 0 to 9, which keeps the index into imagenes in range.
		numero1 = rgen.nextInt(10);
		imageButtonConcentrationSerie1.setImageResource(imagenes[numero1]);
		imageButtonConcentrationSerie2 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerie2);
		numero2 = rgen.nextInt(10);
		imageButtonConcentrationSerie2.setImageResource(imagenes[numero2]);
		imageButtonConcentrationSerie3 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerie3);
		numero3 = rgen.nextInt(10);
		imageButtonConcentrationSerie3.setImageResource(imagenes[numero3]);
		imageButtonConcentrationSerie4 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerie4);
		numero4 = rgen.nextInt(10);
		imageButtonConcentrationSerie4.setImageResource(imagenes[numero4]);
		imageButtonConcentrationSerie5 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerie5);
		numero5 = rgen.nextInt(10);
		imageButtonConcentrationSerie5.setImageResource(imagenes[numero5]);
		imageButtonConcentrationSerieNumber0 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerieNumber0);
		imageButtonConcentrationSerieNumber0.setOnClickListener(this);
		// The tag is an Integer holding the digit, read back in onClick by a cast to Integer and
		// compared with the expected number.
		imageButtonConcentrationSerieNumber0.setTag(0);
		imageButtonConcentrationSerieNumber1 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerieNumber1);
		imageButtonConcentrationSerieNumber1.setOnClickListener(this);
		imageButtonConcentrationSerieNumber1.setTag(1);
		imageButtonConcentrationSerieNumber2 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerieNumber2);
		imageButtonConcentrationSerieNumber2.setOnClickListener(this);
		imageButtonConcentrationSerieNumber2.setTag(2);
		imageButtonConcentrationSerieNumber3 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerieNumber3);
		imageButtonConcentrationSerieNumber3.setOnClickListener(this);
		imageButtonConcentrationSerieNumber3.setTag(3);
		imageButtonConcentrationSerieNumber4 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerieNumber4);
		imageButtonConcentrationSerieNumber4.setOnClickListener(this);
		imageButtonConcentrationSerieNumber4.setTag(4);
		imageButtonConcentrationSerieNumber5 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerieNumber5);
		imageButtonConcentrationSerieNumber5.setOnClickListener(this);
		imageButtonConcentrationSerieNumber5.setTag(5);
		imageButtonConcentrationSerieNumber6 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerieNumber6);
		imageButtonConcentrationSerieNumber6.setOnClickListener(this);
		imageButtonConcentrationSerieNumber6.setTag(6);
		imageButtonConcentrationSerieNumber7 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerieNumber7);
		imageButtonConcentrationSerieNumber7.setOnClickListener(this);
		imageButtonConcentrationSerieNumber7.setTag(7);
		imageButtonConcentrationSerieNumber8 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerieNumber8);
		imageButtonConcentrationSerieNumber8.setOnClickListener(this);
		imageButtonConcentrationSerieNumber8.setTag(8);
		imageButtonConcentrationSerieNumber9 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerieNumber9);
		imageButtonConcentrationSerieNumber9.setOnClickListener(this);
		imageButtonConcentrationSerieNumber9.setTag(9);
		imageButtonConcentrationSerieSelected1 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerieSelected1);
		imageButtonConcentrationSerieSelected2 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerieSelected2);
		imageButtonConcentrationSerieSelected3 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerieSelected3);
		imageButtonConcentrationSerieSelected4 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerieSelected4);
		imageButtonConcentrationSerieSelected5 = (ImageButton) findViewById(R.id.imageButtonConcentrationSerieSelected5);
		
		// Lists the five digits separated by commas after the message text, such as 3, 7, 7, 0, 2;
		// the same string goes to loose on every miss.
		error = getString(R.string.concentrationserieerror) + " ";
		error += numero1 + ", " +  
							numero2 + ", " +  
							numero3 + ", " +  
							numero4 + ", " +  
							numero5;
		
		Log.d(TAG, error);

	}
	/**
	 * Called for keypad taps only, since the ten digit buttons are the only views given this
	 * listener, so the tag read below is always set.
	 */
	public void onClick(View v) {
		// Example with sequence 3, 7, 7, 0, 2: a tap on 3 fills the first slot and sets primero,
		// so the next tap is compared with numero2; a tap on 5 there calls loose with the image
		// for 7. A miss leaves the flag unset, so the same position is checked again on a later
		// tap.
		if (!primero) {
			if ( (Integer) v.getTag() == numero1){
				imageButtonConcentrationSerieSelected1.setImageResource(imagenes[numero1]);
				primero = true;
			}
			else {
				// loose receives the image of the digit that was expected, not of the one tapped.
				loose(error, imagenes[numero1], true, false);
			}
		}
		else if (!segundo) {
			if ( (Integer) v.getTag() == numero2){
				imageButtonConcentrationSerieSelected2.setImageResource(imagenes[numero2]);
				segundo = true;
			}
			else {
				loose(error, imagenes[numero2], true, false);
			}
		}
		else if (!tercero) {
			if ( (Integer) v.getTag() == numero3){
				imageButtonConcentrationSerieSelected3.setImageResource(imagenes[numero3]);
				tercero = true;
			}
			else {
				loose(error, imagenes[numero3], true, false);
			}
		}
		else if (!cuarto) {
			if ( (Integer) v.getTag() == numero4){
				imageButtonConcentrationSerieSelected4.setImageResource(imagenes[numero4]);
				cuarto = true;
			}
			else {
				loose(error, imagenes[numero4], true, false);
			}
		}
		else if (!quinto) {
			// The fifth match also calls win; once quinto is set no branch of this chain matches,
			// so later taps have no effect.
			if ( (Integer) v.getTag() == numero5){
				imageButtonConcentrationSerieSelected5.setImageResource(imagenes[numero5]);
				quinto = true;
				win(TAG, "Congratulations");
				}
			else {
				loose(error, imagenes[numero5], true, false);
			}
		}			
	}
	@Override
	protected void onResume() {
		// One loaded fade-out animation is shared by all five sequence buttons, so they fade
		// together.
		Animation animationFadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeoutconcentrationserie);
		imageButtonConcentrationSerie1.startAnimation(animationFadeOut);
		// A view animation changes only how the view is drawn, so the visibility is set as well,
		// keeping the digit hidden after the fade ends.
		imageButtonConcentrationSerie1.setVisibility(View.INVISIBLE);
		imageButtonConcentrationSerie2.startAnimation(animationFadeOut);
		imageButtonConcentrationSerie2.setVisibility(View.INVISIBLE);
		imageButtonConcentrationSerie3.startAnimation(animationFadeOut);
		imageButtonConcentrationSerie3.setVisibility(View.INVISIBLE);
		imageButtonConcentrationSerie4.startAnimation(animationFadeOut);
		imageButtonConcentrationSerie4.setVisibility(View.INVISIBLE);
		imageButtonConcentrationSerie5.startAnimation(animationFadeOut);
		imageButtonConcentrationSerie5.setVisibility(View.INVISIBLE);
		// The keypad and answer slots fade in on one shared animation; this runs on every resume,
		// so the sequence is hidden again whenever the activity comes back.
		Animation animationFadeIn = AnimationUtils.loadAnimation(this, R.anim.fadeinconcentrationserie);
		imageButtonConcentrationSerieNumber0.startAnimation(animationFadeIn);
		imageButtonConcentrationSerieNumber0.setVisibility(View.VISIBLE);
		imageButtonConcentrationSerieNumber1.startAnimation(animationFadeIn);
		imageButtonConcentrationSerieNumber1.setVisibility(View.VISIBLE);
		imageButtonConcentrationSerieNumber2.startAnimation(animationFadeIn);
		imageButtonConcentrationSerieNumber2.setVisibility(View.VISIBLE);
		imageButtonConcentrationSerieNumber3.startAnimation(animationFadeIn);
		imageButtonConcentrationSerieNumber3.setVisibility(View.VISIBLE);
		imageButtonConcentrationSerieNumber4.startAnimation(animationFadeIn);
		imageButtonConcentrationSerieNumber4.setVisibility(View.VISIBLE);
		imageButtonConcentrationSerieNumber5.startAnimation(animationFadeIn);
		imageButtonConcentrationSerieNumber5.setVisibility(View.VISIBLE);
		imageButtonConcentrationSerieNumber6.startAnimation(animationFadeIn);
		imageButtonConcentrationSerieNumber6.setVisibility(View.VISIBLE);
		imageButtonConcentrationSerieNumber7.startAnimation(animationFadeIn);
		imageButtonConcentrationSerieNumber7.setVisibility(View.VISIBLE);
		imageButtonConcentrationSerieNumber8.startAnimation(animationFadeIn);
		imageButtonConcentrationSerieNumber8.setVisibility(View.VISIBLE);
		imageButtonConcentrationSerieNumber9.startAnimation(animationFadeIn);
		imageButtonConcentrationSerieNumber9.setVisibility(View.VISIBLE);
		imageButtonConcentrationSerieSelected1.startAnimation(animationFadeIn);
		imageButtonConcentrationSerieSelected1.setVisibility(View.VISIBLE);
		imageButtonConcentrationSerieSelected2.startAnimation(animationFadeIn);
		imageButtonConcentrationSerieSelected2.setVisibility(View.VISIBLE);
		imageButtonConcentrationSerieSelected3.startAnimation(animationFadeIn);
		imageButtonConcentrationSerieSelected3.setVisibility(View.VISIBLE);
		imageButtonConcentrationSerieSelected4.startAnimation(animationFadeIn);
		imageButtonConcentrationSerieSelected4.setVisibility(View.VISIBLE);
		imageButtonConcentrationSerieSelected5.startAnimation(animationFadeIn);
		imageButtonConcentrationSerieSelected5.setVisibility(View.VISIBLE);
		super.onResume();
	}
}
