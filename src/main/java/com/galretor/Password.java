/*
 * Screen for jumping straight to a game state. It reads a level, a maze width index and a maze
 * height index from three text fields and passes them to myImposibleApplication.Cheat, with 3
 * taken off the level. It then starts the activity whose simple class name getApplication returns,
 * inside the com.galretor package, and finishes itself.
 */
package com.galretor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Actividad para sacar el Password
 * 
 */

public class Password extends BaseActivity implements View.OnClickListener {

	private static final String TAG1 = Password.class.getSimpleName();
	private EditText myLevelText, myWidthText, myHeightText;
	
	@Override
	public void onClick(View v) {
			
		int indiceWidth = 0, indiceHeight = 0, nivel = 0;
			
		try
		{
			// Input "7", "6", "4" gives Cheat(4, 6, 4). An empty or non-numeric field throws, and
			// then nivel becomes 1 while any index already parsed keeps its value.
			nivel = Integer.parseInt(myLevelText.getText().toString());
			nivel = nivel - 3;
				
			indiceWidth = Integer.parseInt(myWidthText.getText().toString());
			indiceHeight = Integer.parseInt(myHeightText.getText().toString());
			
		}catch(Exception e) 
		{
			nivel = 1;
			Log.d(TAG, "Exception: " + e.getMessage() );
		}
			
		myImposibleApplication.Cheat( nivel, indiceWidth, indiceHeight);
			
		Class clase;
		try  
        {    			
			// If the name does not resolve, the error is only printed and this screen stays open.
			clase = Class.forName("com.galretor." + myImposibleApplication.getApplication() );
			Intent intent = new Intent(this, clase);
    		intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | 
    				Intent.FLAG_ACTIVITY_SINGLE_TOP);
    		startActivity(intent);
    		finish();
    	} 
        catch (ClassNotFoundException e) 
    	{
        	e.printStackTrace();
        }		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "OnCreate");
		
		setContentView(R.layout.password);
		inicialize();

	}
	
	private void inicialize() 
	{
		Button myButton = (Button) findViewById(R.id.buttonPasword);
		myButton.setOnClickListener(this);
		
		myLevelText = (EditText) findViewById(R.id.editTextLevel);
		myWidthText = (EditText) findViewById(R.id.widhtMaze);
		myHeightText = (EditText) findViewById(R.id.heightMaze);		
	}	

}
