/*
 * Spatial reasoning puzzle built entirely in code. A GLSurfaceView runs OpenGLRenderer2 with a
 * random mode from 0 to 5, and the player picks from a spinner which rotation or movement is
 * shown. Spinner selections are stored in depuracion. The button compares that text through
 * compararCadenas with myRotacion[rotacion] and calls win, or calls loose with an error that names
 * the expected answer.
 */
package com.galretor;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Random;

/**
 * SpacialCube
 * 
 *
 */

public class SpacialCube extends BaseActivity {	
	
	private static final String TAG1 = SpacialCube.class.getSimpleName();
	int rotacion;
	String[] myRotacion;
	String depuracion = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		
		// The comma-separated resource must hold at least six entries in the renderer's mode
		// order, since rotacion indexes it directly.
		myRotacion = getResources().getString(R.string.spacialcubestring).split(",");
		
		// Window features must be requested before setContentView, which happens only at the end
		// of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		LinearLayout parentContainer = new LinearLayout(this);
		parentContainer.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		parentContainer.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout firstContainer = new LinearLayout(this);
		firstContainer.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		firstContainer.setOrientation(LinearLayout.HORIZONTAL);
		
		TextView myTextView = new TextView(this);		
	    myTextView.setText(R.string.brainy7);
	    
	    Button myButton = new Button(this);
	    myButton.setText( getResources().getString(R.string.mathrotatingbutton) );
	    myButton.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	    myButton.setOnClickListener( new View.OnClickListener() {
	    	public void onClick(View v) {
	    		
	    		Log.d(TAG, myRotacion[rotacion] + "  " + depuracion ); //Ayuda mucho a la depuración
	    		
				// depuracion holds whatever the spinner last reported, or "" if no selection has
				// been delivered.
				if( compararCadenas( depuracion, myRotacion[rotacion]))
				{
					win(TAG,"Brainy7 Win");
				}
				else
				{
					String error = getResources().getString(R.string.errorspacialcube)+" " + myRotacion[rotacion];
					loose(error,-1,false,false);		
				}
	    	}
	    });
	    firstContainer.addView(myTextView);
	    firstContainer.addView(myButton);
	    
	    LinearLayout secondContainer = new LinearLayout(this);
	    secondContainer.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	    secondContainer.setOrientation(LinearLayout.HORIZONTAL);
	    
	    
	    
	    
	    Spinner spinner = new Spinner(this);
	    
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.myRotacion, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new MyOnItemSelectedListener());
        
        
        ImageView myImageView = new ImageView(this);
        myImageView.setImageResource(R.drawable.coord);
        myImageView.setAdjustViewBounds(true);
        myImageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	    secondContainer.addView(spinner);
	    secondContainer.addView(myImageView);
	    //TODO Hay dos String para rotación
	    Random rgen = new Random();  // Random number generator		
	    // The same index is both the answer key into myRotacion and the renderer's mode, which
	    // keeps the shown motion and the expected answer in step; the mode order is listed in the
	    // block below.
	    this.rotacion = rgen.nextInt( 6 );
	    Log.d(TAG, myRotacion[this.rotacion]);
	    /*
	     * 		
    COLOCACIÓN 
	rotx  = 0
	roty = 1
	rotz = 2
	x = 3
	y = 4
	z = 5
  
       -x              +y +z
       ^               ^ /
       |               |/
+x <-- 0 --> -x      <--0--> +x
      /|              /|
     / v             / v
   +z -y            -z -y
	 */
	    
	    GLSurfaceView view = new GLSurfaceView(this);
	    view.setRenderer(new OpenGLRenderer2(this.rotacion));
	    
	    parentContainer.addView(firstContainer);
	    parentContainer.addView(secondContainer);
	    parentContainer.addView(view);
	    
		setContentView(parentContainer);

	}
	
	public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

	    public void onItemSelected(AdapterView<?> parent,	View view, 	
	    					   int pos, 	long id) {
	    	// Only the item's text is kept; it is compared with myRotacion[rotacion] through
	    	// compararCadenas when the button is pressed.
	    	depuracion = parent.getItemAtPosition(pos).toString();
	    }

	    public void onNothingSelected(AdapterView parent) {
	      
	    }
	}
	
	
}
