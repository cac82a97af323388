/*
 * Runs a two-question bus memory game. A starting passenger count is shown, then chronometer ticks
 * step through timed stops that change it, and the player finally picks the count from four
 * buttons. A correct first answer calls nuevoNivel, which shows one randomly chosen follow-up
 * question with four options; a correct second answer wins, and any wrong answer calls loose with
 * a message for that question. The tick listener, onClick and nuevoNivel share numPassangers, the
 * primeraVez flags, soluciones and nivelActual, and the buttons stay invisible until the last
 * timed stage.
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

import java.util.Random;

public class MemoryBus extends BaseActivity implements View.OnClickListener {

	/**
	 * nivelActual is 0 for the count question and 1 after nuevoNivel; numPassangers starts at 0
	 * and is changed only by inicialize and the tick stages.
	 */
	private int nivelActual=0, numPassangers=0;
	private ImageView myImageView;
	private TextView myTextView;
	private String[] title, opciones2, preguntas2, error2;
	private AnimationDrawable miAnimation;
	/**
	 * Zero-based index of the correct button for each question: element 0 for the passenger count,
	 * element 1 for the follow-up.
	 */
	private int[] soluciones;
	/**
	 * One flag per timed stage, so each stage's update runs only on the first tick inside its
	 * window.
	 */
	private boolean[] primeraVez;
	private Button button1, button2, button3, button4;
	int anim;
	/**
	 * Picks the follow-up question, its error text, and its group of four entries in opciones2.
	 */
	private int seleccionPregunta2;
	/**
	 * Set at the fourth stop, once the count is final, and shown for a wrong first answer.
	 */
	private String error1;
	
	@Override
	protected void onCreate(Bundle SavedInstanceState){
		super.onCreate(SavedInstanceState);
		Log.d(TAG, "OnCreate");
		setContentView(R.layout.memorybus);
		// All setup runs once here, so the game is not restarted by a resume.
		inicialize();
	}
	
	private void inicialize(){
		Random rgen = new Random();  // Random number generator
		
		// Añado una parada el mismo numero de veces que cantidades cambia (esto no es bonito...)
		primeraVez= new boolean[]{true, true, true, true, true};
		
		// Creo las soluciones para que sean aleatorias
		soluciones=new int[]{rgen.nextInt(4),rgen.nextInt(4)};
		
		/* El orden de estos Strings es el siguiente
		 * 0 - Numero inicial de personas
		 * 1 - Bajaron personas
		 * 2 - Bajaron personas y subieron otras
		 * 3 - Subieron personas
		 * 4 - Bajaron personas
		 */
		title = getResources().getString(R.string.memorybustitle).split(";");
		
		// Creo el array de botones para la segunda pregunta
		opciones2=getResources().getString(R.string.memorybusoptions2).split(",");
		
		// Creo el array de las preguntas para luego generar una en concreto Random
		preguntas2=getResources().getString(R.string.memorybusquestion2).split(",");
		
		// Genero un Random para que la pregunta 2 cambie
		seleccionPregunta2=rgen.nextInt(preguntas2.length);
		
		// Este array tambien tiene el tintin de opcion unicamente
		error2=getResources().getString(R.string.errorbusquestion2).split(",");
		
		// Creo el AdView
		AdView adView = (AdView)this.findViewById(R.id.ad);
		adView.loadAd(new AdRequest());
		
		myImageView = (ImageView) findViewById(R.id.imageViewVideoMemoryBus);
		
		myImageView.setBackgroundResource(R.anim.memorybus);
		
		// The background set from the animation resource is read back as an AnimationDrawable,
		// which the first stop starts.
		miAnimation=(AnimationDrawable) myImageView.getBackground();
		
		myTextView = (TextView) findViewById(R.id.textView1MemoryBus);
		// numPassangers starts at 0, so the first count is 10 to 19.
		numPassangers+= rgen.nextInt(10)+10;
		
		// title[0] takes one argument: the number followed by the plural word chosen for that
		// count.
		myTextView.setText(String.format(title[0], Integer.toString(numPassangers)+" "+getResources().getQuantityString(R.plurals.numberofpassangers, numPassangers) ));
		
		button1 = (Button) findViewById(R.id.buttonmemorybusoption1);
		button1.setOnClickListener(this);
		
		button2 = (Button) findViewById(R.id.buttonmemorybusoption2);
		button2.setOnClickListener(this);
		
		button3 = (Button) findViewById(R.id.buttonmemorybusoption3);
		button3.setOnClickListener(this);
		
		button4 = (Button) findViewById(R.id.buttonmemorybusoption4);
		button4.setOnClickListener(this);
		
		button1.setVisibility(View.INVISIBLE);
		button2.setVisibility(View.INVISIBLE);
		button3.setVisibility(View.INVISIBLE);
		button4.setVisibility(View.INVISIBLE);

		Chronometer mChronometer = (Chronometer) findViewById(R.id.chronometerpresentationmemorybus);
		mChronometer.setBase(SystemClock.elapsedRealtime());
		mChronometer.start();
		mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener(){
		    @Override
			public void onChronometerTick(Chronometer chronometer) {

		    	// Segundos enteros transcurridos
		    	float tiempo =(SystemClock.elapsedRealtime()-chronometer.getBase())/1000;
		        Random rgen = new Random();
		        // Fresh values from 1 to 5 are drawn each tick, but only the tick that opens a
		        // stage uses them.
		        int aleatorio = rgen.nextInt(5)+1;
		        int aleatorio2 = rgen.nextInt(5)+1;
		        
		        // The windows are open intervals, so whole seconds 6 to 9, 11 to 14, 16 to 19, 21
		        // to 24 and 26 to 29 match, while exactly 10, 15, 20 and 25, and anything from 30
		        // on, match none.
		        if(tiempo>5&&tiempo<10){
		        	if (primeraVez[0]){
		        		miAnimation.start();
		        		numPassangers=numPassangers-aleatorio+5;
		        		myTextView.setText(String.format(title[1], Integer.toString(aleatorio)+" "+getResources().getQuantityString(R.plurals.numberofpassangersgetoff, aleatorio)));
		        		primeraVez[0]=false;
		        	}
		        } else if(tiempo>10&&tiempo<15){
		        	if (primeraVez[1]){
		        		// Example: with 15 aboard, aleatorio 3 and aleatorio2 2 leave 14, and the
		        		// text reports both changes.
		        		numPassangers=numPassangers-aleatorio+aleatorio2;
		        		myTextView.setText(String.format(title[2],Integer.toString(aleatorio)+" "+getResources().getQuantityString(R.plurals.numberofpassangersgetoff, aleatorio), Integer.toString(aleatorio2)+" "+getResources().getQuantityString(R.plurals.numberofpassangersgeton, aleatorio2)));
		        		primeraVez[1]=false;
		        	}
		        } else if (tiempo>15&&tiempo<20){		        	
		        	if (primeraVez[2]){
		        		numPassangers=numPassangers+aleatorio;		        		
		        		myTextView.setText(String.format(title[3], Integer.toString(aleatorio)+" "+getResources().getQuantityString(R.plurals.numberofpassangersgeton, aleatorio)));
		        		primeraVez[2]=false;
		        	}
		        } else if (tiempo>20&&tiempo<25){		        	
		        	if (primeraVez[3]){
		        		numPassangers=numPassangers-aleatorio;
		        		myTextView.setText(String.format(title[4], Integer.toString(aleatorio)+" "+getResources().getQuantityString(R.plurals.numberofpassangersgetoff, aleatorio)));
		        		// The message is built after the last change, so it carries the final
		        		// count the player should pick; the log below repeats on every tick of
		        		// this window.
		        		error1=String.format(getResources().getString(R.string.errorbusquestion1), numPassangers);
		        		primeraVez[3]=false;
		        	}
		        	Log.d(TAG, error1);
		        } else if (tiempo>25&&tiempo<30){
		        	if(primeraVez[4]){
			        	myTextView.setText(getResources().getString(R.string.memorybusquestion1));
		        		button1.setVisibility(View.VISIBLE);
		        		button2.setVisibility(View.VISIBLE);
		        		button3.setVisibility(View.VISIBLE);
		        		button4.setVisibility(View.VISIBLE);							        		
		        	
		        		
		        		// The correct count goes on button soluciones[0]+1, and the following
		        		// buttons, wrapping round, get count+1, count+2 and count-1; for example,
		        		// soluciones[0] 2 with count 14 gives button3 14, button4 15, button1 16
		        		// and button2 13.
		        		if (soluciones[0]==0){
		        			button1.setText(Integer.toString(numPassangers));
		        			button2.setText(Integer.toString(numPassangers+1));
		        			button3.setText(Integer.toString(numPassangers+2));
		        			button4.setText(Integer.toString(numPassangers-1));
		        			
		        		}else if (soluciones[0]==1){
		        			button2.setText(Integer.toString(numPassangers));
		        			button3.setText(Integer.toString(numPassangers+1));
		        			button4.setText(Integer.toString(numPassangers+2));
		        			button1.setText(Integer.toString(numPassangers-1));
		        			
		        		}else if (soluciones[0]==2){
		        			button3.setText(Integer.toString(numPassangers));
		        			button4.setText(Integer.toString(numPassangers+1));
		        			button1.setText(Integer.toString(numPassangers+2));
		        			button2.setText(Integer.toString(numPassangers-1));
		        		
		        		}else if (soluciones[0]==3){
		        			button4.setText(Integer.toString(numPassangers));
		        			button1.setText(Integer.toString(numPassangers+1));
		        			button2.setText(Integer.toString(numPassangers+2));
		        			button3.setText(Integer.toString(numPassangers-1));
		        		
		        		}
		        		primeraVez[4]=false;
		        	}		    			        		
		        } 
		  }
		});
	}
	
	@Override
	public void onClick(View v) {
		// Only the four option buttons register this listener, so the cast and the id switch cover
		// every click.
		Button boton = (Button)v;
		int idBoton = boton.getId();
		
		// Each case compares its zero-based button index with soluciones: at level 0 a match moves
		// to the follow-up, and at level 1 a match wins.
		switch(idBoton){
		case R.id.buttonmemorybusoption1:
			if(nivelActual==0){
				if(soluciones[0]==0)nuevoNivel();
				else loose(error1, -1, false, false);
			}else{
				if(soluciones[1]==0)win(TAG, "Congratulations!");
				else loose(error2[seleccionPregunta2], -1, false, false);
			}
			break;		
		case R.id.buttonmemorybusoption2:
			if(nivelActual==0){
				if(soluciones[0]==1)nuevoNivel();
				else loose(error1, -1, false, false);
			}else{
				if(soluciones[1]==1)win(TAG, "Congratulations!");
				else loose(error2[seleccionPregunta2], -1, false, false);
			}
			break;
		case R.id.buttonmemorybusoption3:
			if(nivelActual==0){
				if(soluciones[0]==2)nuevoNivel();
				else loose(error1, -1, false, false);
			}else{
				if(soluciones[1]==2)win(TAG, "Congratulations!");
				else loose(error2[seleccionPregunta2], -1, false, false);
			}
			break;
		case R.id.buttonmemorybusoption4:
			if(nivelActual==0){
				if(soluciones[0]==3)nuevoNivel();
				else loose(error1, -1, false, false);
			}else{
				if(soluciones[1]==3)win(TAG, "Congratulations!");
				else loose(error2[seleccionPregunta2], -1, false, false);
			}
			break;
		}
	}
	
	private void nuevoNivel(){
		// Moves to level 1, so the next click is judged against soluciones[1].
		nivelActual++;
		myTextView.setText(preguntas2[seleccionPregunta2]);
		
		// este comentario es para saber la solucion
		Log.d(TAG, error2[seleccionPregunta2]);
		
		// Group k spans opciones2[4k] to opciones2[4k+3]; its first entry goes on button
		// soluciones[1]+1 and the rest wrap round, so the first entry of each group is the answer
		// onClick accepts. Example: question 1 with soluciones[1] 3 puts opciones2[4] on button4
		// and opciones2[5] to [7] on buttons 1 to 3.
		switch(soluciones[1]){
		case 0: button1.setText(opciones2[seleccionPregunta2*4]);
				button2.setText(opciones2[seleccionPregunta2*4+1]);
				button3.setText(opciones2[seleccionPregunta2*4+2]);
				button4.setText(opciones2[seleccionPregunta2*4+3]);				
				break;
		case 1: button2.setText(opciones2[seleccionPregunta2*4]);
				button3.setText(opciones2[seleccionPregunta2*4+1]);
				button4.setText(opciones2[seleccionPregunta2*4+2]);
				button1.setText(opciones2[seleccionPregunta2*4+3]);				
				break;
		case 2: button3.setText(opciones2[seleccionPregunta2*4]);
				button4.setText(opciones2[seleccionPregunta2*4+1]);
				button1.setText(opciones2[seleccionPregunta2*4+2]);
				button2.setText(opciones2[seleccionPregunta2*4+3]);
				break;
		case 3: button4.setText(opciones2[seleccionPregunta2*4]);
				button1.setText(opciones2[seleccionPregunta2*4+1]);
				button2.setText(opciones2[seleccionPregunta2*4+2]);
				button3.setText(opciones2[seleccionPregunta2*4+3]);
				break;
		}
	}

	@Override
	public boolean onlyEnglish() {
		return false;
		
	}
}
