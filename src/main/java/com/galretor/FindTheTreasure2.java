/*
 * Runs a knight-move puzzle on a 5-row, 6-column grid of 30 image buttons, where the player walks
 * from a start cell to a target cell while avoiding trap cells. About two seconds after launch, a
 * background thread keeps drawing random boards until a depth-limited backtracking search finds a
 * path of at most six knight moves. It then posts to the main-thread handler, which paints the
 * board and sets each button's tag so taps start to count. Each tap is checked against the last
 * accepted cell in movimientos. A legal move to a non-target cell is recorded and marked, while
 * the target or any illegal tap is passed to the inherited win or loose methods.
 */
package com.galretor;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class FindTheTreasure2 extends BaseActivity implements View.OnClickListener, Runnable
{
	private final static String TAG1 = FindTheTreasure2.class.getSimpleName();
	/**
	 * Cell and outcome codes returned by esTrampa and jugadaIncorrecta and written into tablero;
	 * only esNormal lets a move or search step go ahead.
	 */
	private final static int  esCasillaInicial = 0;
	private final static int  esCasillaFinal = 1;
	private final static int  esCannibal = 2;
	private final static int  esNormal = 3;
	private final static int  esHole = 4;
	private final static int  esOutBorder = 5;
	private final static int  esInvalidMovemment = 6;
	/**
	 * Indexed by cell number, where cell = row*6 + column, with rows 0 to 4 and columns 0 to 5.
	 */
	private ImageButton[] misBotones = new ImageButton[30];
	/**
	 * Three randomly drawn cell numbers per trap kind, filled by generarTablero and read by
	 * esTrampa and pintarTablero.
	 */
	int[] trampasCannibal = new int[3];
	int[] trampasHole = new int[3];
	int casillaInicial;
	int casillaFinal;
	int[] tablero = new int[30];
	int movimiento_actual = 1; // inicialmente no se ha realizado movimiento alguno
	/**
	 * Accepted cells in order: slot 0 holds the start cell, and movimiento_actual is the next free
	 * slot, so movimientos[movimiento_actual-1] is the player's current cell.
	 */
	int[] movimientos = new int[30];
	/**
	 * Working path for existeSolucion; generarTablero resets it to hold only the start cell.
	 */
	ArrayList<Integer> solucion = new ArrayList<Integer>();
	TextView tv;
	ProgressDialog dialog;
	/**
	 * Lets the tick listener launch board generation just once.
	 */
	boolean firstTime = true;
	Chronometer mChronometer;
	
	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.d(TAG, TAG1 + " OnCreate");
		setContentView(R.layout.findthetreasure2);
		inicialize();
	}
	
	private void inicialize ()
	{
		Log.d(TAG, TAG1 + " inicialize");
        AdView adView = (AdView) this.findViewById(R.id.ad);
        adView.loadAd(new AdRequest());		

		misBotones [0] = (ImageButton) findViewById (R.id.imagetreasureButton1);
		misBotones [0].setOnClickListener(this);
		misBotones [1] = (ImageButton) findViewById (R.id.imagetreasureButton2);
		misBotones [1].setOnClickListener(this);
		misBotones [2] = (ImageButton) findViewById (R.id.imagetreasureButton3);
		misBotones [2].setOnClickListener(this);
		misBotones [3] = (ImageButton) findViewById (R.id.imagetreasureButton4);
		misBotones [3].setOnClickListener(this);
		misBotones [4] = (ImageButton) findViewById (R.id.imagetreasureButton5);
		misBotones [4].setOnClickListener(this);
		misBotones [5] = (ImageButton) findViewById (R.id.imagetreasureButton6);
		misBotones [5].setOnClickListener(this);
		misBotones [6] = (ImageButton) findViewById (R.id.imagetreasureButton7);
		misBotones [6].setOnClickListener(this);
		misBotones [7] = (ImageButton) findViewById (R.id.imagetreasureButton8);
		misBotones [7].setOnClickListener(this);
		misBotones [8] = (ImageButton) findViewById (R.id.imagetreasureButton9);
		misBotones [8].setOnClickListener(this);
		misBotones [9] = (ImageButton) findViewById (R.id.imagetreasureButton10);
		misBotones [9].setOnClickListener(this);
		misBotones [10] = (ImageButton) findViewById (R.id.imagetreasureButton11);
		misBotones [10].setOnClickListener(this);
		misBotones [11] = (ImageButton) findViewById (R.id.imagetreasureButton12);
		misBotones [11].setOnClickListener(this);
		misBotones [12] = (ImageButton) findViewById (R.id.imagetreasureButton13);
		misBotones [12].setOnClickListener(this);
		misBotones [13] = (ImageButton) findViewById (R.id.imagetreasureButton14);
		misBotones [13].setOnClickListener(this);
		misBotones [14] = (ImageButton) findViewById (R.id.imagetreasureButton15);
		misBotones [14].setOnClickListener(this);
		misBotones [15] = (ImageButton) findViewById (R.id.imagetreasureButton16);
		misBotones [15].setOnClickListener(this);
		misBotones [16] = (ImageButton) findViewById (R.id.imagetreasureButton17);
		misBotones [16].setOnClickListener(this);
		misBotones [17] = (ImageButton) findViewById (R.id.imagetreasureButton18);
		misBotones [17].setOnClickListener(this);
		misBotones [18] = (ImageButton) findViewById (R.id.imagetreasureButton19);
		misBotones [18].setOnClickListener(this);
		misBotones [19] = (ImageButton) findViewById (R.id.imagetreasureButton20);
		misBotones [19].setOnClickListener(this);
		misBotones [20] = (ImageButton) findViewById (R.id.imagetreasureButton21);
		misBotones [20].setOnClickListener(this);
		misBotones [21] = (ImageButton) findViewById (R.id.imagetreasureButton22);
		misBotones [21].setOnClickListener(this);
		misBotones [22] = (ImageButton) findViewById (R.id.imagetreasureButton23);
		misBotones [22].setOnClickListener(this);
		misBotones [23] = (ImageButton) findViewById (R.id.imagetreasureButton24);
		misBotones [23].setOnClickListener(this);
		misBotones [24] = (ImageButton) findViewById (R.id.imagetreasureButton25);
		misBotones [24].setOnClickListener(this);
		misBotones [25] = (ImageButton) findViewById (R.id.imagetreasureButton26);
		misBotones [25].setOnClickListener(this);
		misBotones [26] = (ImageButton) findViewById (R.id.imagetreasureButton27);
		misBotones [26].setOnClickListener(this);
		misBotones [27] = (ImageButton) findViewById (R.id.imagetreasureButton28);
		misBotones [27].setOnClickListener(this);
		misBotones [28] = (ImageButton) findViewById (R.id.imagetreasureButton29);
		misBotones [28].setOnClickListener(this);
		misBotones [29] = (ImageButton) findViewById (R.id.imagetreasureButton30);
		misBotones [29].setOnClickListener(this);
		
		tv = (TextView) findViewById(R.id.textViewHint);
				
		mChronometer = (Chronometer) findViewById (R.id.chronometertreasuretwo);
		mChronometer.setBase(SystemClock.elapsedRealtime());
		mChronometer.start();
		mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() 
		{
    		// The elapsed seconds are truncated and must exceed 1: at 1999 ms, 1999/1000 = 1 and
    		// nothing happens; at 2000 ms the value is 2 and generation starts.
    		public void onChronometerTick(Chronometer cArg) 
    		{
    			// pasado más de un segundo se genera el tablero en segundo plano
    			if ((((SystemClock.elapsedRealtime() - cArg.getBase()) / 1000L) > 1L)&&(firstTime == true))
    			{
      		      dialog= ProgressDialog.show(FindTheTreasure2.this,   
      		    		  getResources().getString(R.string.progressdialogtitle),
      		    		  getResources().getString(R.string.progressdialogtext), 
      		    		  true);
      		    	
      		    	// run() executes on this new thread, so the repeated board search does not
      		    	// block the UI; its result comes back through handler.
      		    	Thread thread = new Thread(FindTheTreasure2.this);
      		    	thread.start();
      		    	mChronometer.setVisibility(View.GONE);
    				firstTime = false;
    			}
    		}
		});
	}

    /**
     * Depth-first backtracking over up to eight knight offsets from the cell at index nivel of
     * posibleSolucion, returning true once some path of at most six moves reaches casillaFinal
     * without landing on a trap, leaving the grid or repeating a cell.
     */
    private boolean existeSolucion ( int nivel, ArrayList<Integer> posibleSolucion )
    {
    	boolean try1, try2,try3, try4, try5, try6, try7, try8;
    	
    	try1 = false;
    	try2 = false;
    	try3 = false;
    	try4 = false;
    	try5 = false;
    	try6 = false;
    	try7 = false;
    	try8 = false;
    	
    	// Splits the cell number into row and column, e.g. cell 14 is row 2, column 2.
    	int posicionActual = posibleSolucion.get(nivel);
    	int fila = posicionActual / 6;
     	int columna = posicionActual % 6;
    	
    	// On success the path is logged and the progress dialog is dismissed from here.
    	if (posicionActual == casillaFinal)
    	{
    		Log.d(TAG, posibleSolucion.toString());
    		dialog.dismiss();
    		return true;
    	}
    	
    	// nivel counts the moves made so far, so longer paths are cut off, and run() then draws a
    	// fresh board.
    	if (nivel == 6)
    	{
    		Log.d(TAG, "preciso encontrar otra solucion");
    		return false;
    	}
    	    	
    	// LA 1 ESQUINA
    	if ((jugadaIncorrecta(posibleSolucion, nivel,(fila+2)*6+(columna+1)) == esNormal) && 
    		(!posibleSolucion.contains((fila+2)*6+(columna+1))))
    	{
        	// The list holds nivel+1 entries, so the candidate lands at index nivel+1.
        	// remove(nivel+1) takes an int, so it removes by index and restores the list before
        	// the next candidate, even after a success.
        	posibleSolucion.add((fila+2)*6+(columna+1));
        	try1 = existeSolucion(nivel + 1, posibleSolucion);
        	posibleSolucion.remove(nivel+1);    		
    	}

    	// Candidates are tried in a fixed order, and the first success returns at once without
    	// trying the rest.
    	if (try1 == true)
    		return true;
    	
    	// LA 2 ESQUINA
    	if ((jugadaIncorrecta(posibleSolucion, nivel,(fila+2)*6+(columna-1)) == esNormal) && 
    		(!posibleSolucion.contains((fila+2)*6+(columna-1))))
    	{
    		posibleSolucion.add((fila+2)*6+(columna-1));
    		try2 =  existeSolucion(nivel + 1, posibleSolucion);
    		posibleSolucion.remove(nivel+1);
    	}

    	if (try2 == true)
    		return true;
    	
    	// LA 3 ESQUINA
    	if ((jugadaIncorrecta(posibleSolucion, nivel,(fila+1)*6+(columna+2)) == esNormal) && 
    		(!posibleSolucion.contains((fila+1)*6+(columna+2))))
    	{
    		posibleSolucion.add((fila+1)*6+(columna+2));
    		try3 =  existeSolucion(nivel + 1, posibleSolucion);
    		posibleSolucion.remove(nivel+1);
    	}
    	if (try3 == true)
    		return true;
    	
    	// LA 4 ESQUINA
    	if ((jugadaIncorrecta(posibleSolucion, nivel,(fila+1)*6+(columna-2)) == esNormal) && 
    		(!posibleSolucion.contains((fila+1)*6+(columna-2))))
    	{
    		posibleSolucion.add((fila+1)*6+(columna-2));
    		try4 =  existeSolucion(nivel + 1, posibleSolucion);
    		posibleSolucion.remove(nivel+1);
    	}
    	if (try4 == true)
    		return true;
    	
    	// LA 5 ESQUINA
    	if ((jugadaIncorrecta(posibleSolucion, nivel,(fila-2)*6+(columna+1)) == esNormal) && 
    		(!posibleSolucion.contains((fila-2)*6+(columna+1))))
    	{
    		posibleSolucion.add((fila-2)*6+(columna+1));
    		try5 =  existeSolucion(nivel + 1, posibleSolucion);
    		posibleSolucion.remove(nivel+1);
    	}
    	if (try5 == true)
    		return true;
    	
    	// LA 6 ESQUINA
    	if ((jugadaIncorrecta(posibleSolucion, nivel,(fila-2)*6+(columna-1)) == esNormal) && 
    		(!posibleSolucion.contains((fila-2)*6+(columna-1))))
    	{
    		posibleSolucion.add((fila-2)*6+(columna-1));
    		try6 =  existeSolucion(nivel + 1, posibleSolucion);
    		posibleSolucion.remove(nivel+1);
    	}
    	if (try6 == true)
    		return true;
    	
    	// LA 7 ESQUINA
    	if ((jugadaIncorrecta(posibleSolucion, nivel,(fila-1)*6+(columna+2)) == esNormal) &&
    		(!posibleSolucion.contains((fila-1)*6+(columna+2))))
    	{
    		posibleSolucion.add((fila-1)*6+(columna+2));
    		try7 =  existeSolucion(nivel + 1, posibleSolucion);
    		posibleSolucion.remove(nivel+1);
    	}
    	if (try7 == true)
    		return true;
    	
    	// LA 8 ESQUINA
    	if (jugadaIncorrecta(posibleSolucion, nivel,(fila-1)*6+(columna-2)) == esNormal)
    	{
    		posibleSolucion.add((fila-1)*6+(columna-2));
    		try8 =  existeSolucion(nivel + 1, posibleSolucion);
    		posibleSolucion.remove(nivel+1);
    	}
    	return try8;
    }

    /**
     * Classifies a candidate cell seen from the search path's cell at nivel. A trap code wins
     * first, then esOutBorder, then esInvalidMovemment unless the step is a knight move. Non-trap
     * failures also set the inherited error text.
     */
    private int jugadaIncorrecta(ArrayList<Integer> posibleSolucion, int nivel, int position)
    {
    	int resultado=esNormal;
		if (esTrampa(position) != esNormal)
		{
			resultado = esTrampa(position);
		}
		
		else
		{
        	// Java division truncates toward zero: position -6 gives row -1 and is out of border,
        	// while -5 gives row 0 but column -5.
        	int fila_posicion_actual = position/6;
        	int fila_posicion_previa = posibleSolucion.get(nivel)/6;
        	
        	int columna_posicion_actual=position%6;
        	int columna_posicion_previa= posibleSolucion.get(nivel) % 6;
        	
    		if (((fila_posicion_actual < 0) || (columna_posicion_actual < 0)) || 
    		   ((fila_posicion_actual > 4) || (columna_posicion_actual > 5))) // fuera de rango
    		{
    			resultado = esOutBorder;
    			error= getResources().getString(R.string.errorfindtreasuesoutborder);
    		}
    		else
    		{
            	// This also catches moves that wrap past the grid's edge. From cell 5 (row 0,
            	// column 5), row+1 and column+2 computes 13, which is row 2, column 1. The
            	// differences 2 and 4 then fail the knight test.
            	int fila = Math.abs(fila_posicion_actual-fila_posicion_previa);
            	int columna = Math.abs(columna_posicion_actual-columna_posicion_previa);
            	
            	if ((fila == 2 && columna == 1)||
            		(fila == 1 && columna == 2))  /* posicion correcta */
            	{
            		resultado = esNormal;
            	}
            	else
            	{
            		error = getResources().getString(R.string.errorfindtreasuremovement);
            		resultado = esInvalidMovemment;
            	}
    		}
		}
    	return resultado;
    }
    
	/**
	 * Same checks for a player tap, but measured from the last accepted cell in movimientos, and
	 * trap hits also set error.
	 */
	private int jugadaIncorrecta(int posicion)
	{
		int resultado;
		
		switch (esTrampa(posicion)) 
		{
			case esCannibal:// canibal
				error=getResources().getString(R.string.errorfindtreasuretrapcannibal);
				resultado = esCannibal;
				break;

			case esHole:// Hole
				error=getResources().getString(R.string.errorfindtreasuretraphole);
				resultado = esHole;
				break;

			default: // normal
		    	int fila_posicion_actual = posicion/6;
		    	// movimiento_actual starts at 1, so the first tap is measured from the start cell
		    	// in movimientos[0].
		    	int fila_posicion_previa = movimientos[movimiento_actual-1]/6;
		    	
		    	int columna_posicion_actual=posicion%6;
		    	int columna_posicion_previa=movimientos[movimiento_actual-1]%6;
		    	
        		if (((fila_posicion_actual < 0) || (columna_posicion_actual < 0)) || 
        		   ((fila_posicion_actual > 4) || (columna_posicion_actual > 5))) // fuera de rango
        		{
        			error = getResources().getString(R.string.errorfindtreasuesoutborder);
        			resultado = esOutBorder;
        		}
        		else
        		{
    		    	int fila = Math.abs(fila_posicion_actual-fila_posicion_previa);
    		    	int columna = Math.abs(columna_posicion_actual-columna_posicion_previa);
    		    	
            		if ((fila == 2 && columna == 1)||
                		(fila == 1 && columna == 2))  /* posicion correcta */
                	{
                		resultado = esNormal;
                	}
                	else
                	{
                		error = getResources().getString(R.string.errorfindtreasuremovement);
                		resultado = esInvalidMovemment;
                	}
        		}
		}
		return resultado;
	}

	/**
	 * Runs on the main thread from handler once a solvable board exists. Flags are drawn first,
	 * then trap images, and the start and target images last.
	 */
	private void pintarTablero ()
	{
		for (int i = 0; i<30; i++)
		{
			misBotones [i].setImageResource(R.drawable.pirateflag);
			// onClick reads this tag as the cell index. Until this runs, getTag returns null, and
			// onClick ignores the tap.
			misBotones [i].setTag(i);
		}

    	for (int i =0; i < 3; i++)
		{
			misBotones [trampasCannibal[i]].setImageResource(R.drawable.canibal);
		}
    	
    	for (int i =0; i < 3; i++)
		{
			misBotones [trampasHole[i]].setImageResource(R.drawable.hole);
		}

		misBotones [casillaInicial].setImageResource(R.drawable.pirate);
		misBotones [casillaFinal].setImageResource(R.drawable.tesoro);
	}
	
	/**
	 * Builds a fresh random board. It fills tablero, the trap arrays, casillaInicial and
	 * casillaFinal, and resets both movimientos[0] and solucion to the new start.
	 */
	private void generarTablero ()
	{
		// inicialmente el tablero está libre
		for (int i =0; i < 30; i++)
		{
			tablero[i] = esNormal;
		}
		
		Random rgen = new Random();
		// We can assume that  we have 30 buttons in order to manage board
		for (int i =0; i < 3; i++)
		{
			// nextInt(30) yields 0 to 29, and draws may repeat, so the same cell can appear more
			// than once across the trap arrays.
			trampasCannibal[i] = rgen.nextInt(30);
			tablero [trampasCannibal[i]] = esCannibal;
		}
		
		for (int i =0; i < 3; i++)
		{
			trampasHole[i] = rgen.nextInt(30);
			tablero [trampasHole[i]] = esHole;
		}
		do
		{
			// Redraws until the start is not a trap cell.
			casillaInicial = rgen.nextInt(30);
		}
		while ((esTrampa(casillaInicial) == esCannibal)||
			   (esTrampa(casillaInicial) == esHole)); 

		tablero [casillaInicial] = esCasillaInicial;
		// Both the player's move history and the search path begin at the start cell.
		movimientos[0] = casillaInicial;
		solucion.clear();
		solucion.add(casillaInicial);

		do
		{
			// Redraws until the target is neither a trap nor the start cell.
			casillaFinal = rgen.nextInt(30);
		}
		while ((esTrampa(casillaFinal) != esNormal)||
			   (casillaFinal == casillaInicial));
			
		tablero [casillaFinal] = esCasillaFinal;
	}
	
	/**
	 * Linear check against the six trap cells; a cell listed as both kinds is reported as a
	 * cannibal.
	 */
	private int esTrampa (int casilla)
	{
		if ((casilla == trampasCannibal[0]) || (casilla == trampasCannibal[1]) ||
			(casilla == trampasCannibal[2]))
			return esCannibal;
		if ((casilla == trampasHole[0]) || (casilla == trampasHole[1]) ||
			(casilla == trampasHole[2]))
			return esHole;
		return esNormal;
	}

	/**
	 * Handles a tap on a cell. Illegal moves are handled first, then the move cap, then the
	 * target, and only otherwise is the move recorded.
	 */
	@Override
	public void onClick(View v)
	{
		ImageButton myButton = (ImageButton) v;
		if (myButton.getTag() == null)
			return;
		// Tags are set in pintarTablero to each button's cell number.
		int posicion = (Integer) myButton.getTag();
		
		// Each branch calls jugadaIncorrecta again, and each call recomputes the result and
		// overwrites error before it is logged.
		if (jugadaIncorrecta(posicion) == esHole)
		{
			Log.d (TAG, "Position: " + posicion + ":" + error);
			loose (error, R.drawable.hole, true, false);
		}
		else if (jugadaIncorrecta(posicion) == esCannibal)
		{
			Log.d (TAG, "Position: " + posicion + ":" + error);
			loose (error, R.drawable.canibal, true, false);
		}
		else if (jugadaIncorrecta(posicion) == esOutBorder)
		{
			Log.d (TAG, "Position: " + posicion + ":" + error);
			loose (error, R.drawable.canibal, true, false);
		}
		else if (jugadaIncorrecta(posicion) == esInvalidMovemment)
		{
			Log.d (TAG, "Position: " + posicion + ":" + error);
			loose (error, R.drawable.canibal, true, false);
		}
		else if (movimiento_actual == 30)
		{
			error = "Too many tries";
			Log.d (TAG, "Position: " + posicion + ":" + error);
			loose (error, R.drawable.pirate, true, false);
		}
		else if (posicion == casillaFinal)
		{
			win ("Congratulations", "Win Find The Treasure 2");
		}
		else
		{
			// Records the move and advances the slot, so the next tap is measured from this cell.
			movimientos[movimiento_actual] = posicion;
			movimiento_actual++;
			misBotones [posicion].setImageResource (R.drawable.footprint);
		}
	}
	
	/**
	 * Keeps generating boards until the search succeeds from the fresh start cell. Each new board
	 * resets solucion, so existeSolucion(0, solucion) always begins with the start cell at index
	 * 0.
	 */
	@Override
	public void run()
	{
		do
		{
			generarTablero();
		}
		while (!existeSolucion(0,solucion));
				
    	// Hands control back to the main thread; painting views directly from this thread would
    	// not be allowed by Android.
    	handler.sendEmptyMessage(0);
	}

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper and
     * handleMessage runs there; only message 0 is handled.
     */
    private Handler handler= new Handler()  
    {  
        @Override  
         public void handleMessage(Message msg)   
         {  
             switch(msg.what)  
             {  
                 case 0:
                	 tv.setText(R.string.hintfindthetreasure2);
                     dialog.dismiss();
                     // Setting the button tags here is what makes later taps take effect.
                     pintarTablero();
                     break;  
            }  
        }  
    };

}
