/*
 * Runs a Caesar-cipher puzzle. It picks a random phrase from a comma-separated resource, shifts
 * each letter by a random key from 1 to 9, and builds a scrollable grid where each shifted letter
 * sits above an input cell. Words are packed into lines of at most three words and eight
 * characters. Pressing Enter on a cell checks that letter and, if it is right, copies it into
 * every cell with the same phrase letter. The button compares all cells with the phrase and calls
 * the inherited win or loose. Cell k lines up with character k of fraseSecreta because each word
 * is followed by one hidden cell, which matches the single space between words.
 */
package com.galretor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Random;

public class LogicCaesar extends BaseActivity implements
		View.OnClickListener, View.OnKeyListener{

	private static final String TAG1 = LogicCaesar.class.getSimpleName();
	/**
	 * Comma-separated phrases from the logiccaesar string resource; inicialize picks one of them
	 * at random.
	 */
	private String[] answers;
	private String fraseSecreta;
	LinearLayout parentContainer;
	/**
	 * Row holders indexed by numberTextViewContainers and numberEditTextContainers. One pair is
	 * added per layout line, so a phrase can span at most 30 lines.
	 */
	LinearLayout textViewContainers[] = new LinearLayout [30];
	LinearLayout editTextContainers[] = new LinearLayout [30];
	/**
	 * Input cells indexed so that cell k answers character k of fraseSecreta. The array is sized
	 * to the phrase length plus one, for the hidden cell after the last word.
	 */
	EditTextExtra myArrayEditText[];
	EditText mEditText;
	TextView myArrayTextView[];
	static final int FILAS = 10;
	static final int COLUMNAS = 8;
	/**
	 * Layout cursors. The number...Containers and actual... values hold the index of the last
	 * created row or cell, or -1 before any. nwords counts the words placed so far,
	 * numberWordsActualContainer counts the words on the current line, and actualPosicion is the
	 * cell edited last.
	 */
	int numberTextViewContainers, numberEditTextContainers,actualTextView,
	actualEditText,nwords,numberWordsActualContainer,actualPosicion;
	String[] words;
	int realWords;
	@Override
	public boolean onlyEnglish(){
	    return true;
	}
	
	/**
	 * Every cell shares this one LengthFilter, so no cell can hold more than two characters.
	 */
	int maxLength = 2;
	InputFilter[] FilterArray = new InputFilter[1];
	@Override
	   protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG,TAG1+" OnCreate");
		// The filter has to be built before inicialize, because each cell takes FilterArray as it
		// is created.
		FilterArray[0] = new InputFilter.LengthFilter(maxLength);
		inicialize();
		
	}
	private void inicialize(){
		// Cursors start at -1 because the add methods pre-increment them, so the first row and the
		// first cell get index 0.
		numberTextViewContainers = -1;
		actualTextView = -1;
		numberEditTextContainers = -1;
		actualEditText = -1;
		nwords = 0;
		numberWordsActualContainer = 0;
		int naleatorio, semilla;
		Random rgen = new Random();
		answers = getResources().getString(R.string.logiccaesar).split(",");
		naleatorio = rgen.nextInt(answers.length);
		// The key lies in 1..9, so every letter of the phrase is shifted.
		semilla = 1+rgen.nextInt(9);
		// Only leading whitespace is stripped before upper-casing. Splitting on single spaces then
		// gives one hidden cell per space, which keeps cell indexes equal to fraseSecreta indexes.
		fraseSecreta = answers[naleatorio].replaceAll("^\\s+", "").toUpperCase();
		words = this.fraseSecreta.split(" ");
		realWords = words.length;
		// Sized from the untrimmed answer, which is never shorter than fraseSecreta. The extra
		// slot takes the hidden cell that follows the last word.
		myArrayTextView = new TextView[answers[naleatorio].length()+1];
		myArrayEditText = new EditTextExtra[answers[naleatorio].length()+1];
		StringBuilder myPregunta = new StringBuilder();
		for (String word: this.words){
			myPregunta.append(applyCaesar(word,semilla));
			myPregunta.append(" ");
		}
		String pregunta = myPregunta.toString();
		Log.d(TAG,"Semilla: "+semilla+" "+answers[naleatorio]);
		// error is the message shown on a wrong submit: the ciphertext, the key and the plain
		// answer.
		this.error = getResources().getString(R.string.textocifrado)+": "+
					pregunta+".\n"+" "+
					getResources().getString(R.string.logiccaesarerror)+" "+
					semilla+" "+
					getResources().getString(R.string.logiccaesarerror2)+" "+
					answers[naleatorio]+".";
				
		Log.d(TAG,error);
		this.parentContainer = new LinearLayout(this);
		parentContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT));
		parentContainer.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout firstTextViewContainer = new LinearLayout(this);
		firstTextViewContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT));
		firstTextViewContainer.setOrientation(LinearLayout.HORIZONTAL);
		TextView myTitleTextView = new TextView(this);
		myTitleTextView.setText(R.string.titlebrainyd);
		myTitleTextView.setTypeface(Typeface.SERIF,Typeface.BOLD);
		firstTextViewContainer.addView(myTitleTextView);
		Button myButton = new Button(this);
		myButton.setText(getResources().getString(R.string.caesartry));
		myButton.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT));
		myButton.setOnClickListener(this);
		firstTextViewContainer.addView(myButton);
		parentContainer.addView(firstTextViewContainer);
                
		//Con esto relleno todo el contenedor padre con los diferentes cuadros de texto
		for (String word: this.words){
			annadir(applyCaesar(word,semilla));
		}
		
		// Cells 0 to actualEditText-1 get a key listener and a watcher that records their index.
		// The last cell is the hidden one after the final word, and it gets neither.
		for (int i=0;i<actualEditText;i++){
			myArrayEditText[i].setOnKeyListener(this);
			myArrayEditText[i].addTextChangedListener(new GenericTextWatcher(i));
		}
		
		// Each line uses two rows, a label row and a cell row, so 2*(last row index)+2 is the
		// total row count. The key-image hint is added only while that count is under
		// COLUMNAS*FILAS = 80. Example: 3 lines give index 2, then 2*2+2 = 6, so the hint shows.
		if (((2*numberTextViewContainers)+2)<(COLUMNAS*FILAS)){
			ImageView myImageView = new ImageView(this);
	        myImageView.setImageResource(R.drawable.key);
	        myImageView.setLayoutParams(new FrameLayout.LayoutParams ( LayoutParams.WRAP_CONTENT, 
	        		LayoutParams.WRAP_CONTENT,Gravity.CENTER_HORIZONTAL));
	        LinearLayout firstContainer = new LinearLayout(this);
	        firstContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
	        		LayoutParams.WRAP_CONTENT));
	        // Orientation 0 is LinearLayout.HORIZONTAL, which puts the image and the hint text
	        // side by side.
	        firstContainer.setOrientation( 0 );
	        firstContainer.addView(myImageView);
	        TextView myOtherTextView = new TextView(this);
	        myOtherTextView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 
	        		LayoutParams.WRAP_CONTENT));
	        myOtherTextView.setText(R.string.edittexthintd);
	        firstContainer.addView(myOtherTextView);
	        parentContainer.addView(firstContainer);
		}
		ScrollView mainSV = new ScrollView (this);
		mainSV.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 
				LayoutParams.MATCH_PARENT));        
		mainSV.setFillViewport(true);
		mainSV.addView(parentContainer);
		setContentView(mainSV);
	}

	
/**
 * Appends one word to the current row pair. For each letter it adds a label (the shifted letter
 * plus a space) above an input cell. It then adds a blank label above an invisible cell that
 * stands for the gap between words. Both indexes advance together, so label k and cell k stay
 * aligned. nwords is bumped last, and annadir relies on that to find the index of the next word.
 */
private void annadirWordAuxiliar(String word){
	
	 Log.d(TAG,"annadirWordAuxiliar: "+word);
	 for (int i=0;i<word.length();i++){
		
		 actualTextView++;
		 actualEditText++;
		 myArrayTextView[actualTextView] = new TextView (this);
		 myArrayEditText[actualEditText] = new EditTextExtra (this, null);
		 myArrayEditText[actualEditText].setMaxWidth(myArrayEditText[actualEditText].getWidth());
		 myArrayEditText[actualEditText].setFilters(FilterArray);
		 String myString = Character.toString(word.charAt(i));
		 // The label takes the cell's text size in pixels, so the letters match the cells below
		 // them.
		 myArrayTextView[actualTextView].setTextSize(TypedValue.COMPLEX_UNIT_PX,
				 myArrayEditText[actualEditText].getTextSize());
		 myArrayTextView[actualTextView].setText(myString.toUpperCase()+" ");
		 textViewContainers[numberTextViewContainers].addView(myArrayTextView[actualTextView]);
		 editTextContainers[numberEditTextContainers].addView(myArrayEditText[actualEditText]);
	 }
	 actualTextView++;
	 actualEditText++;
	 myArrayTextView[actualTextView] = new TextView (this);
	 myArrayEditText[actualEditText] = new EditTextExtra (this, null);
	 myArrayEditText[actualEditText].setMaxWidth(myArrayEditText[actualEditText].getWidth());
	 myArrayTextView[actualTextView].setText("   ");
	 myArrayEditText[actualEditText].setFilters(FilterArray);
	 // INVISIBLE keeps the cell's slot in the layout, which holds the gap between words, while
	 // hiding the cell from the player.
	 myArrayEditText[actualEditText].setVisibility(View.INVISIBLE);
	 myArrayTextView[actualTextView].setTextSize(TypedValue.COMPLEX_UNIT_PX,
			 myArrayEditText[actualEditText].getTextSize());
	 textViewContainers[numberTextViewContainers].addView(myArrayTextView[actualTextView]);
	 editTextContainers[numberEditTextContainers].addView(myArrayEditText[actualEditText]);
	 
	 nwords++;
}

/**
 * Opens a new layout line: a horizontal row for the cipher labels, then one for the cells. Both
 * are added to parentContainer in that order, so each label row sits above its cells.
 */
private void annadirContainer(){
	Log.d(TAG,"annadirContainer");
	numberTextViewContainers++;
	numberEditTextContainers++;
	textViewContainers[numberTextViewContainers] = new LinearLayout(this);
	textViewContainers[numberTextViewContainers].setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 
			LayoutParams.WRAP_CONTENT));
	textViewContainers[numberTextViewContainers].setOrientation(LinearLayout.HORIZONTAL);
	editTextContainers[numberEditTextContainers] = new LinearLayout(this);
	editTextContainers[numberEditTextContainers].setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 
			LayoutParams.WRAP_CONTENT));
	editTextContainers[numberEditTextContainers].setOrientation(LinearLayout.HORIZONTAL);
	parentContainer.addView(textViewContainers[numberTextViewContainers]);
	parentContainer.addView(editTextContainers[numberEditTextContainers]);
}
		
/**
 * Decides whether a word starts a new line. A line holds at most three words and at most COLUMNAS
 * (8) characters, counting one space between words. nwords is the index of the word being added.
 * Example with TO, BE, OR: TO opens a line; BE gives 2+2+1 = 5 ≤ 8, so it stays on that line; OR
 * gives 2+2+2+2 = 8 ≤ 8, so it stays too; a fourth word finds three words on the line and opens a
 * new one.
 */
private void annadir(String word){
	Log.d(TAG,"annadir: "+word);
	 if ((numberWordsActualContainer==0)){
		 annadirContainer();
		 annadirWordAuxiliar(word);
		 numberWordsActualContainer = 1;
	 }else if ((numberWordsActualContainer==1) &&
			 (((words[nwords-1].length()+words[nwords].length()+1)>COLUMNAS))){
		 annadirContainer();
		 annadirWordAuxiliar(word);
		 numberWordsActualContainer = 1;
	 }else if ((numberWordsActualContainer==1) &&
			 (((words[nwords-1].length()+words[nwords].length()+1)<=COLUMNAS))){
		 annadirWordAuxiliar(word);
		 numberWordsActualContainer=2;
	 }else if ((numberWordsActualContainer==3) || ((numberWordsActualContainer==2) && 
			 (((words[nwords-2].length()+words[nwords-1].length()+words[nwords].length()+2)>COLUMNAS)))){
		 annadirContainer();
		 annadirWordAuxiliar(word);
		 numberWordsActualContainer = 1;
	 }else if ((numberWordsActualContainer==2) && 
			 (((words[nwords-2].length()+words[nwords-1].length()+ words[nwords].length()+2)<=COLUMNAS))){
		 annadirWordAuxiliar(word);
		 numberWordsActualContainer=3;
	 }          	
 }    

	/**
	 * Walks the words in order. position advances once per letter and once more for the separator
	 * cell, so each cell is compared, ignoring case, with the letter it stands for. Any mismatch,
	 * including an empty cell, means a loss. Hidden cells are skipped.
	 */
	public void onClick(View v) {
		boolean iguales = true;
		int position = -1;
		for (String word: this.words){
			for (int i=0;i<word.length();i++){
				position++;
				if (!myArrayEditText[position].getText().toString().toUpperCase().equals
						(new String(word.substring(i,i+1)).toUpperCase()))
					iguales = false;
				
			}
			position++;	
		}
		if (iguales) win(TAG,"Congratulations");
		else loose(error,-1,false,false);
		
	}
	public String applyCaesar(String input, int key){
		char[] buff = input.toCharArray();

		for (int i=0; i<input.length(); i++) {
		    char ch = buff[i];
		    if (ch >= 'A' && ch <= 'Z') {
		        // Shifts within A to Z with wrap-around: Y with key 3 gives (24+3)%26 = 1, which
		        // is B. Characters outside a-z and A-Z, such as apostrophes, are copied unchanged.
		        buff[i] = (char) (((ch - 'A') + key) % 26 + 'A'); 
		    } else if (ch >= 'a' && ch <= 'z') {
		        buff[i] = (char) (((ch - 'a') + key) % 26 + 'a');
		    }
		}
		return new String (buff);
	}
	public String cifrar (String input,int key){
		String cadena_primera = applyCaesar (input.toUpperCase(),key);
		char[] buff = cadena_primera.toCharArray();
		
		for (int i=0;i<input.length();i++){
			char ch = buff[i];
			if (ch>='A'&& ch<='Z'){
				buff[i] = (char) (ch+63);
			}
		}
		return new String (buff);
	}
	/**
	 * Only an Enter key-down on a non-empty cell is checked, and returns true. Every other key
	 * returns false and reaches the field.
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event) {
	    // If the event is a key-down event on the "enter" button
		boolean out = false;
		EditText mEditText = (EditText)v;
		// Any key on a non-empty cell rewrites its text in upper case. That setText also fires the
		// cell's watcher, so actualPosicion becomes this cell's index before the Enter check runs.
		String texto = mEditText.getText().toString().toUpperCase();
		if (texto.length()!=0){
			mEditText.setText(texto);
			if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
			        (keyCode == KeyEvent.KEYCODE_ENTER))
			 {
				out = true;
				// Perform action on key press
				Log.d(TAG,"Texto en myArrayEditText: "+myArrayEditText[actualPosicion].getText().toString());
				
				  // Compares the edited cell with the phrase letter at the same index. If it
				  // matches, every cell whose phrase character equals the typed first character
				  // gets the same text, revealing all occurrences. If it does not, the cell is
				  // cleared.
				  if (myArrayEditText[actualPosicion].getText().toString().toUpperCase().equals
						  (fraseSecreta.substring(actualPosicion,actualPosicion+1).toUpperCase()))
				  {
					  Log.d(TAG,"Onkey Exito");
					for (int j=0;j<fraseSecreta.length();j++){
						if (fraseSecreta.charAt(j)==texto.charAt(0)){
							myArrayEditText[j].setText(texto.toUpperCase());
							Log.d(TAG,"Position: "+j+" Character: "+texto);
						}
						
					}
				  }else{
					  myArrayEditText[actualPosicion].setText("");
				  }
				 
			 }else{
				 out=false;
			 }
		}
		return out;
	    
	}
	
	/**
	 * An input cell with centred, bold, black text over a drawable background, drawn and sized by
	 * the overrides below. It is an inner class because onMeasure reads the activity's window
	 * manager.
	 */
	public class EditTextExtra extends EditText {
		public EditTextExtra(Context context, AttributeSet attrs) {
			super(context, attrs);
			setGravity(Gravity.CENTER);
			setTextColor(Color.BLACK);
			setBackgroundResource(R.drawable.miboton);
	        setTypeface(getTypeface(), Typeface.BOLD);
	        
		}
        Paint p1;
        Paint p2;
        float width, height;
        int tamanno_texto = 54;
        {
            p1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            p1.setColor(Color.BLUE);
            p1.setStyle(Paint.Style.FILL);
            
			// p2 is the paint onDraw uses: yellow, centre-aligned, and sized from the
			// custom_text_size dimension.
			p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            p2.setColor(Color.YELLOW);
            p2.setStyle(Paint.Style.FILL);
            p2.setTextAlign(Paint.Align.CENTER);
            
    		p2.setTextSize(getResources().getDimensionPixelSize(R.dimen.custom_text_size));
        }

        /**
         * super.onDraw is not called, so only the background drawn by View.draw and this text
         * appear. The widget's own text and cursor are not drawn.
         */
        @Override
        protected void onDraw(Canvas canvas) {
        	// Draws the text with p2 centred at mid-width, at three quarters of the height.
        	canvas.drawText(getText().toString(), getWidth() / 2, (getHeight()) * 3 / 4, p2);
        }

        /**
         * Ignores the parent's measure specs and sizes every cell to one eighth of the screen
         * width by one tenth of its height, so eight cells fill a line. Example: 1080 x 1920
         * pixels gives 135 x 192. The values are divided as integers before being stored as
         * floats.
         */
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            DisplayMetrics displaymetrics = new DisplayMetrics();
            LogicCaesar.this.getWindowManager().getDefaultDisplay().getMetrics( displaymetrics );
            width  = displaymetrics.widthPixels/COLUMNAS;
            height = displaymetrics.heightPixels/FILAS;
            this.setTextScaleX(0.5f);
            setMeasuredDimension((int) width, (int) height);

        }}
	/**
	 * Bound to one cell index. After each edit it stores that index in actualPosicion, which onKey
	 * reads to know which cell to check. The other two callbacks do nothing.
	 */
	private class GenericTextWatcher implements TextWatcher {
	    private int posicion;
	    private GenericTextWatcher(int posicion) {
	        this.posicion = posicion;
	       
	    }
	    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

	    }
	    public void onTextChanged(CharSequence text, int start, int before, int count) {
	         
	    }
	    public void afterTextChanged(Editable editable) {
	    	actualPosicion = posicion;
	       	        
	    }
	}    
}
