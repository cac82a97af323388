/*
 * Runs a 5x5 picture puzzle in which each of five images may appear only once in every row and
 * every column. Once the chronometer passes one second, a background thread repeatedly clears the
 * grid, drops ten random legal clues and runs a backtracking solver until the clues allow a full
 * solution. It then posts a message whose handler draws the clues and starts a shake animation.
 * Cell buttons carry their placed drawable id as a tag, or -1 when empty, and taps check that tag
 * against the chosen header image's row and column. The shared counter colocados starts at the
 * clue count, and the game is won when it reaches 25.
 */
package com.galretor;

import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;

import java.util.Random;

/**
 * Acts as the click listener for all header and cell buttons and as the Runnable run by the
 * puzzle-generation thread.
 */
public class Sudoku extends BaseActivity implements OnClickListener, Runnable {

	/**
	 * Prefix for this activity's log line in onCreate, combined with TAG.
	 */
	private final static String TAG1 = Sudoku.class.getSimpleName();
	
	/**
	 * Board buttons indexed [row][column]; each tag holds -1 or the drawable id placed there,
	 * which estaFila and estaColumna compare.
	 */
	private ImageButton[][] myImageButton = new ImageButton[5][5];
	/**
	 * Drawable id of the image picked from the header, or -1 before any pick; cell taps place this
	 * value.
	 */
	private int seleccionado = -1;
	/**
	 * Header button currently highlighted, dimmed again when another header is picked.
	 */
	private ImageButton myButtonSeleccionado;
	private ImageButton[] myHeaderButton = new ImageButton[5];
	private int[][] myImageButtonTry = new int[5][5];
	/**
	 * Drawables indexed by puzzle value minus one, so value 1 shows imagenes[0] and value 5 shows
	 * imagenes[4].
	 */
	private int[] imagenes = {R.drawable.canibalb,R.drawable.cocrodile,R.drawable.crazy,R.drawable.pirate,R.drawable.knight};
	private String[] imagenesTexto = {"Canibal","Cocodrilo","Loco","Pirata","Caballo"};
	/**
	 * Count of filled cells: reset by limpiar, raised by ahoraSi for each clue and by every
	 * accepted tap; 25 means the board is full.
	 */
	private int colocados = 0;
	/**
	 * Working grid of the generator thread, holding values 1 to 5 or -1 for empty; solve fills it
	 * completely, so afterwards it holds the whole solution rather than just the clues.
	 */
	int[][] cells = new int[5][5];
	/**
	 * Only the randomly placed clues, -1 elsewhere; ahoraSi reads this after the thread finishes
	 * to draw the starting board.
	 */
	int[][] posicionados = new int[5][5];
	Chronometer mChronometer;
	ProgressDialog dialog;
	/**
	 * Makes the tick listener show the dialog and start the generator thread only once.
	 */
	boolean firstTime = true;
	/**
	 * Beep source played on every tap; released in onDestroy.
	 */
	final ToneGenerator tg = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
	/**
	 * Animation applied to every cell in ahoraSi and cleared by the stop-shaking button.
	 */
	ShakeAnimation shake;

	@Override
	protected void onDestroy() {
		// Frees the tone generator's native resources before the activity goes away.
		tg.release();
		super.onDestroy();
	}


	/**
	 * Created while the activity is constructed on the main thread, so its messages are handled
	 * there; this lets run() hand UI work back from the generator thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Clues are drawn before the dialog is dismissed, because onClick ignores taps
				// while the dialog is showing.
				ahoraSi();
				dialog.dismiss();
				break;

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, TAG1+" OnCreate");
		this.setContentView(R.layout.sudoku);
		// The layout must be set first, since inicialize looks up every button by id.
		inicialize();
	}

	/**
	 * Wires all buttons, marks every cell empty and starts the chronometer that triggers puzzle
	 * generation; it does not build the puzzle itself.
	 */
	private void inicialize(){
		int i,j;

		shake = new ShakeAnimation();
		Button stopShaking = (Button)findViewById(R.id.buttonStopShaking);
		// Stops the shake that ahoraSi started on every cell and returns all header buttons to the
		// dimmed alpha, leaving the selected image unchanged.
		stopShaking.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				for (int i = 0; i < 5; i++) {
					myHeaderButton[i].setAlpha(100);
					for (int j = 0; j < 5; j++) {
						myImageButton[i][j].clearAnimation();
					}	
				}

			}

		});

		// Header order A to E matches the imagenes order, since onClick maps header A to
		// imagenes[0], B to imagenes[1] and so on.
		myHeaderButton[0] = (ImageButton)findViewById(R.id.imageButtonSudokuA);
		myHeaderButton[1] = (ImageButton)findViewById(R.id.imageButtonSudokuB);
		myHeaderButton[2] = (ImageButton)findViewById(R.id.imageButtonSudokuC);
		myHeaderButton[3] = (ImageButton)findViewById(R.id.imageButtonSudokuD);
		myHeaderButton[4] = (ImageButton)findViewById(R.id.imageButtonSudokuE);
		for (i = 0; i < 5; i++) {
			myHeaderButton[i].setOnClickListener(this);
			// Alpha 100 marks an unselected header; onClick raises the chosen one to 255.
			myHeaderButton[i].setAlpha(100);
		}
		// Cell ids name a 1-based row and then a column, stored at [row-1][column-1], so
		// imageButtonSudoku34 is [2][3].
		myImageButton[0][0] = (ImageButton)findViewById(R.id.imageButtonSudoku11);
		myImageButton[0][1] = (ImageButton)findViewById(R.id.imageButtonSudoku12);
		myImageButton[0][2] = (ImageButton)findViewById(R.id.imageButtonSudoku13);
		myImageButton[0][3] = (ImageButton)findViewById(R.id.imageButtonSudoku14);
		myImageButton[0][4] = (ImageButton)findViewById(R.id.imageButtonSudoku15);
		myImageButton[1][0] = (ImageButton)findViewById(R.id.imageButtonSudoku21);
		myImageButton[1][1] = (ImageButton)findViewById(R.id.imageButtonSudoku22);
		myImageButton[1][2] = (ImageButton)findViewById(R.id.imageButtonSudoku23);
		myImageButton[1][3] = (ImageButton)findViewById(R.id.imageButtonSudoku24);
		myImageButton[1][4] = (ImageButton)findViewById(R.id.imageButtonSudoku25);
		myImageButton[2][0] = (ImageButton)findViewById(R.id.imageButtonSudoku31);
		myImageButton[2][1] = (ImageButton)findViewById(R.id.imageButtonSudoku32);
		myImageButton[2][2] = (ImageButton)findViewById(R.id.imageButtonSudoku33);
		myImageButton[2][3] = (ImageButton)findViewById(R.id.imageButtonSudoku34);
		myImageButton[2][4] = (ImageButton)findViewById(R.id.imageButtonSudoku35);
		myImageButton[3][0] = (ImageButton)findViewById(R.id.imageButtonSudoku41);
		myImageButton[3][1] = (ImageButton)findViewById(R.id.imageButtonSudoku42);
		myImageButton[3][2] = (ImageButton)findViewById(R.id.imageButtonSudoku43);
		myImageButton[3][3] = (ImageButton)findViewById(R.id.imageButtonSudoku44);
		myImageButton[3][4] = (ImageButton)findViewById(R.id.imageButtonSudoku45);
		myImageButton[4][0] = (ImageButton)findViewById(R.id.imageButtonSudoku51);
		myImageButton[4][1] = (ImageButton)findViewById(R.id.imageButtonSudoku52);
		myImageButton[4][2] = (ImageButton)findViewById(R.id.imageButtonSudoku53);
		myImageButton[4][3] = (ImageButton)findViewById(R.id.imageButtonSudoku54);
		myImageButton[4][4] = (ImageButton)findViewById(R.id.imageButtonSudoku55);
		for (i = 0; i < 5; i++) {
			for (j = 0; j < 5; j++) {
				myImageButton[i][j].setOnClickListener(this);
				// The -1 tag marks an empty cell; onClick and the row and column checks unbox this
				// tag as Integer, so every cell needs one before the first tap.
				myImageButton[i][j].setTag(-1);
			}	
		}

		mChronometer = (Chronometer)findViewById(R.id.chronometersudoku);
		// Counts from now; the tick listener measures elapsed seconds against this base.
		mChronometer.setBase(SystemClock.elapsedRealtime());
		mChronometer.start();
		mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chrono) {
				// Integer division gives whole seconds, so time > 1 first holds once two full
				// seconds have passed.
				long time = (SystemClock.elapsedRealtime() - chrono.getBase()) / 1000;
				if(time>1){
					if(firstTime){
						dialog = ProgressDialog.show(Sudoku.this, getResources().getString(R.string.progressdialogtitle), 
								getResources().getString(R.string.progressdialogtext), true);
						// Generation runs off the UI thread because the retry loop in run() has no
						// bound on its attempts.
						Thread thread = new Thread(Sudoku.this);
						thread.start();
						// Hidden once generation starts; the firstTime guard keeps any later tick
						// from starting a second thread.
						mChronometer.setVisibility(View.GONE);
						firstTime = false;
					}
				}
			}
		});

	}

	/**
	 * Runs on the main thread through the handler: shakes all cells, dims the headers and shows
	 * each clue from posicionados, tagging the cell with the clue's drawable id so the row and
	 * column checks see it.
	 */
	private void ahoraSi(){
		for (int i = 0; i < 5; i++) {
			myHeaderButton[i].setAlpha(100);
			for (int j = 0; j < 5; j++) {
				myImageButton[i][j].startAnimation(shake);
				if(posicionados[i][j]!=-1){
					// Clue values run from 1 to 5; subtracting one maps them onto imagenes, so a
					// clue of 3 shows imagenes[2].
					myImageButton[i][j].setImageResource(imagenes[posicionados[i][j]-1]);
					myImageButton[i][j].setTag(imagenes[posicionados[i][j]-1]);
					// With ten clues, colocados ends at 10 here, leaving 15 cells for the player.
					colocados++;
				}
			}	
		}
	}

	/**
	 * Resets the given grid and the clue grid to -1 and the placed count to zero, so each
	 * generation attempt starts empty.
	 */
	private void limpiar(int[][] cells){
		colocados = 0;
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 5; j++) {
				cells[i][j] = -1;
				posicionados[i][j] = -1;
			}	
		}
	}

	/**
	 * Places ten clues at random empty cells of the grid and mirrors each one in posicionados.
	 */
	private boolean colocarImagenes(int[][] cells) {
		boolean encontrado = false;
		boolean salida = true;
		int aleatorio;
		int fila,columna;
		Random rgen = new Random();  // Random number generator	
		for (int i = 0; i < 10; i++) {
			encontrado = false;
			do{
				// Maps 0..24 onto the grid; for example 13 gives row 2, column 3.
				aleatorio = rgen.nextInt(25);
				fila = aleatorio/5;
				columna = aleatorio%5;
				// A filled cell, or one where no value is legal, leaves encontrado false, so the
				// do-while draws another cell.
				if(cells[fila][columna] == -1){
					// Every legal value overwrites the previous one, and legal only rejects values
					// already in the row or column, so the cell keeps the highest legal value:
					// with 5 in its row and 4 in its column, 1, 2 and 3 are written in turn and 3
					// remains.
					for (int val = 1; val <= 5; val++){
						if (legal(fila, columna, val, cells)){
							cells[fila][columna] = val;
							posicionados[fila][columna] = val;
							encontrado = true;
						}
					}	
				}
			}while(!encontrado);
		}
		// salida is true on every path, so run() repeats only when solve fails.
		return salida;
	}

	/**
	 * Returns true when val is absent from column j and from row i; the cell (i, j) itself is
	 * included, which matters only when it already holds val.
	 */
	private boolean legal(int i, int j, int val, int[][] cells) {
		for (int k = 0; k < 5; k++)
			if (val == cells[k][j])
				return false;

		for (int k = 0; k < 5; k++)
			if (val == cells[i][k])
				return false;

		return true;
	}

	/**
	 * Backtracking solver that walks the grid column by column: i moves down a column, and
	 * wrapping past row 4 moves on to the next column.
	 */
	private boolean solve(int i, int j, int[][] cells) {
		// For example, solve(5, 2) continues at row 0, column 3; stepping past column 4 means
		// every cell is filled, so the search succeeds.
		if (i == 5) {
			i = 0;
			if (++j == 5)
				return true;
		}
		// Clues, and values set earlier in this branch, stay fixed here and only take part in
		// legal's checks.
		if (cells[i][j] != -1)  // skip filled cells
			return solve(i+1,j,cells);

		// Values are tried in ascending order, and the first one that lets the rest of the grid be
		// filled is kept.
		for (int val = 1; val <= 5; ++val) {
			if (legal(i,j,val,cells)) {
				cells[i][j] = val;
				if (solve(i+1,j,cells))
					return true;
			}
		}
		// A failed branch leaves no value behind for legal to see when an earlier cell tries its
		// next value.
		cells[i][j] = -1; // reset on backtrack
		return false;
	}


	/**
	 * Logs the grid one row per line; run() calls it after solve, so it shows the complete
	 * solution.
	 */
	private void mostrarSolucion(int[][] cells){
		int i;
		for (i = 0; i < 5; i++) {
			Log.d(TAG, "Solucion: "+cells[i][0]+","+cells[i][1]+","+cells[i][2]+","+cells[i][3]+","+cells[i][4]);
		}
	}


	/**
	 * Reports whether any cell in the given row is tagged with id, stopping at the first match;
	 * with id -1 it matches any empty cell.
	 */
	private boolean estaFila(int fila,int id){
		boolean encontrado = false;
		int myTag;
		for (int i = 0; i < 5 && !encontrado; i++) {
			myTag = (Integer)myImageButton[fila][i].getTag();
			if(myTag == id)
				encontrado = true;
		}
		Log.d(TAG, "estaFila: "+fila+":"+encontrado);
		return encontrado;
	}

	/**
	 * Same check as estaFila, run down a column instead of along a row.
	 */
	private boolean estaColumna(int columna,int id){
		boolean encontrado = false;
		int myTag;
		for (int i = 0; i < 5 && !encontrado; i++) {
			myTag = (Integer)myImageButton[i][columna].getTag();
			if(myTag == id)
				encontrado = true;
		}
		Log.d(TAG, "estaColumna: "+columna+":"+encontrado);
		return encontrado;
	}


	/**
	 * Handles taps on the five header buttons, which choose the image, and on the 25 cells, which
	 * try to place it; the cell cases differ only in their row and column indices.
	 */
	public void onClick(View v) {
		int myTag;
		tg.startTone(ToneGenerator.TONE_PROP_BEEP);
		// Until the generated puzzle is shown, a tap only beeps.
		if (dialog == null || dialog.isShowing())
			return;
		// The cast holds because only the header and cell ImageButtons register this listener; the
		// stop-shaking button has its own.
		ImageButton myButton = (ImageButton)v;
		int myButtonId = myButton.getId();
		switch (myButtonId) {
		// Each header case highlights the tapped button, dims the one chosen before it and stores
		// this header's drawable id as the image to place.
		case R.id.imageButtonSudokuA:
			myButton.setAlpha(255);
			// seleccionado is -1 only before the first pick, while myButtonSeleccionado is still
			// null, so this check skips dimming a button that does not exist.
			if(seleccionado != -1)
				myButtonSeleccionado.setAlpha(100);
			myButtonSeleccionado = myButton;
			seleccionado=imagenes[0];
			break;
		case R.id.imageButtonSudokuB:
			myButton.setAlpha(255);
			if(seleccionado != -1)
				myButtonSeleccionado.setAlpha(100);
			myButtonSeleccionado = myButton;
			seleccionado=imagenes[1];
			break;
		case R.id.imageButtonSudokuC:
			myButton.setAlpha(255);
			if(seleccionado != -1)
				myButtonSeleccionado.setAlpha(100);
			myButtonSeleccionado = myButton;
			seleccionado=imagenes[2];
			break;
		case R.id.imageButtonSudokuD:
			myButton.setAlpha(255);
			if(seleccionado != -1)
				myButtonSeleccionado.setAlpha(100);
			myButtonSeleccionado = myButton;
			seleccionado=imagenes[3];
			break;
		case R.id.imageButtonSudokuE:
			myButton.setAlpha(255);
			if(seleccionado != -1)
				myButtonSeleccionado.setAlpha(100);
			myButtonSeleccionado = myButton;
			seleccionado=imagenes[4];
			break;
		// Each cell case places the chosen image only if the cell is empty and the image is not
		// yet in that row or column; a filled cell reports sudokuerror1 and a conflict reports
		// sudokuerror2, both through loose.
		case R.id.imageButtonSudoku11:
			myTag = (Integer)myImageButton[0][0].getTag();
			// With no image chosen yet, seleccionado is -1 and estaFila matches this empty cell's
			// own -1 tag, so the tap falls through to the sudokuerror2 branch.
			if(myTag == -1 && !(estaFila(0,seleccionado) || estaColumna(0,seleccionado))){
				myImageButton[0][0].setImageResource(seleccionado);
				// Tagging the cell lets later estaFila and estaColumna calls see this image.
				myImageButton[0][0].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku12:
			myTag = (Integer)myImageButton[0][1].getTag();
			if(myTag == -1 && !(estaFila(0,seleccionado) || estaColumna(1,seleccionado))){
				myImageButton[0][1].setImageResource(seleccionado);
				myImageButton[0][1].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku13:
			myTag = (Integer)myImageButton[0][2].getTag();
			if(myTag == -1 && !(estaFila(0,seleccionado) || estaColumna(2,seleccionado))){
				myImageButton[0][2].setImageResource(seleccionado);
				myImageButton[0][2].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku14:
			myTag = (Integer)myImageButton[0][3].getTag();
			if(myTag == -1 && !(estaFila(0,seleccionado) || estaColumna(3,seleccionado))){
				myImageButton[0][3].setImageResource(seleccionado);
				myImageButton[0][3].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku15:
			myTag = (Integer)myImageButton[0][4].getTag();
			if(myTag == -1 && !(estaFila(0,seleccionado) || estaColumna(4,seleccionado))){
				myImageButton[0][4].setImageResource(seleccionado);
				myImageButton[0][4].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku21:
			myTag = (Integer)myImageButton[1][0].getTag();
			if(myTag == -1 && !(estaFila(1,seleccionado) || estaColumna(0,seleccionado))){
				myImageButton[1][0].setImageResource(seleccionado);
				myImageButton[1][0].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku22:
			myTag = (Integer)myImageButton[1][1].getTag();
			if(myTag == -1 && !(estaFila(1,seleccionado) || estaColumna(1,seleccionado))){
				myImageButton[1][1].setImageResource(seleccionado);
				myImageButton[1][1].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku23:
			myTag = (Integer)myImageButton[1][2].getTag();
			if(myTag == -1 && !(estaFila(1,seleccionado) || estaColumna(2,seleccionado))){
				myImageButton[1][2].setImageResource(seleccionado);
				myImageButton[1][2].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku24:
			myTag = (Integer)myImageButton[1][3].getTag();
			if(myTag == -1 && !(estaFila(1,seleccionado) || estaColumna(3,seleccionado))){
				myImageButton[1][3].setImageResource(seleccionado);
				myImageButton[1][3].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku25:
			myTag = (Integer)myImageButton[1][4].getTag();
			if(myTag == -1 && !(estaFila(1,seleccionado) || estaColumna(4,seleccionado))){
				myImageButton[1][4].setImageResource(seleccionado);
				myImageButton[1][4].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku31:
			myTag = (Integer)myImageButton[2][0].getTag();
			if(myTag == -1 && !(estaFila(2,seleccionado) || estaColumna(0,seleccionado))){
				myImageButton[2][0].setImageResource(seleccionado);
				myImageButton[2][0].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku32:
			myTag = (Integer)myImageButton[2][1].getTag();
			if(myTag == -1 && !(estaFila(2,seleccionado) || estaColumna(1,seleccionado))){
				myImageButton[2][1].setImageResource(seleccionado);
				myImageButton[2][1].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku33:
			myTag = (Integer)myImageButton[2][2].getTag();
			if(myTag == -1 && !(estaFila(2,seleccionado) || estaColumna(2,seleccionado))){
				myImageButton[2][2].setImageResource(seleccionado);
				myImageButton[2][2].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku34:
			myTag = (Integer)myImageButton[2][3].getTag();
			if(myTag == -1 && !(estaFila(2,seleccionado) || estaColumna(3,seleccionado))){
				myImageButton[2][3].setImageResource(seleccionado);
				myImageButton[2][3].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku35:
			myTag = (Integer)myImageButton[2][4].getTag();
			if(myTag == -1 && !(estaFila(2,seleccionado) || estaColumna(4,seleccionado))){
				myImageButton[2][4].setImageResource(seleccionado);
				myImageButton[2][4].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku41:
			myTag = (Integer)myImageButton[3][0].getTag();
			if(myTag == -1 && !(estaFila(3,seleccionado) || estaColumna(0,seleccionado))){
				myImageButton[3][0].setImageResource(seleccionado);
				myImageButton[3][0].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku42:
			myTag = (Integer)myImageButton[3][1].getTag();
			if(myTag == -1 && !(estaFila(3,seleccionado) || estaColumna(1,seleccionado))){
				myImageButton[3][1].setImageResource(seleccionado);
				myImageButton[3][1].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku43:
			myTag = (Integer)myImageButton[3][2].getTag();
			if(myTag == -1 && !(estaFila(3,seleccionado) || estaColumna(2,seleccionado))){
				myImageButton[3][2].setImageResource(seleccionado);
				myImageButton[3][2].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku44:
			myTag = (Integer)myImageButton[3][3].getTag();
			if(myTag == -1 && !(estaFila(3,seleccionado) || estaColumna(3,seleccionado))){
				myImageButton[3][3].setImageResource(seleccionado);
				myImageButton[3][3].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku45:
			myTag = (Integer)myImageButton[3][4].getTag();
			if(myTag == -1 && !(estaFila(3,seleccionado) || estaColumna(4,seleccionado))){
				myImageButton[3][4].setImageResource(seleccionado);
				myImageButton[3][4].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku51:
			myTag = (Integer)myImageButton[4][0].getTag();
			if(myTag == -1 && !(estaFila(4,seleccionado) || estaColumna(0,seleccionado))){
				myImageButton[4][0].setImageResource(seleccionado);
				myImageButton[4][0].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku52:
			myTag = (Integer)myImageButton[4][1].getTag();
			if(myTag == -1 && !(estaFila(4,seleccionado) || estaColumna(1,seleccionado))){
				myImageButton[4][1].setImageResource(seleccionado);
				myImageButton[4][1].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku53:
			myTag = (Integer)myImageButton[4][2].getTag();
			if(myTag == -1 && !(estaFila(4,seleccionado) || estaColumna(2,seleccionado))){
				myImageButton[4][2].setImageResource(seleccionado);
				myImageButton[4][2].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		case R.id.imageButtonSudoku54:
			myTag = (Integer)myImageButton[4][3].getTag();
			if(myTag == -1 && !(estaFila(4,seleccionado) || estaColumna(3,seleccionado))){
				myImageButton[4][3].setImageResource(seleccionado);
				myImageButton[4][3].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		// Last cell, row 4 and column 4, under the same rules as every other cell case.
		case R.id.imageButtonSudoku55:
			myTag = (Integer)myImageButton[4][4].getTag();
			if(myTag == -1 && !(estaFila(4,seleccionado) || estaColumna(4,seleccionado))){
				myImageButton[4][4].setImageResource(seleccionado);
				myImageButton[4][4].setTag(seleccionado);
				colocados++;
			}
			else if(myTag != -1){
				error = getResources().getString(R.string.sudokuerror1);
				loose(error, -1, false, false);
			}
			else{
				error = getResources().getString(R.string.sudokuerror2);
				loose(error, -1, false, false);
			}
			break;
		default:
			break;
		}
		// Ten clues plus fifteen accepted taps reach 25; only accepted placements raise colocados,
		// so a full board has no image twice in any row or column.
		if(colocados==25){
			win(TAG,"Congratulations");
		}

	}
	@Override
	public void run() {
		boolean exito=false;
		do{
			// Each attempt starts from limpiar, so clues from a failed attempt never carry over.
			limpiar(cells);
			exito = colocarImagenes(cells);
		}while(!(exito && solve(0,0,cells)));
		// solve has filled cells by now, while posicionados still holds only the clues.
		mostrarSolucion(cells);
		// Message 0 makes the handler call ahoraSi and dismiss the dialog on the main thread; it
		// is sent only after all grid writes are done.
		handler.sendEmptyMessage(0);
	}

}
