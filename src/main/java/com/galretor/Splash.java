/*
 * Shows the splash layout, then a background thread waits up to _splashTime ms, in 100 ms steps,
 * before opening either the Presentation or the Room screen and finishing itself. The
 * application's getPresentation flag chooses between the two screens. A touch shortens the wait by
 * clearing _active, which the thread polls, and pausing finishes the activity.
 */
package com.galretor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

public class Splash  extends Activity {    
	public final static String TAG=Splash.class.getSimpleName();
    /**
     * volatile so the timer thread sees the false written by onTouchEvent on the UI thread.
     */
    protected volatile boolean _active = true;
    protected int _splashTime = 500; // time to display the splash screen in ms
    private Thread timer;
    ImposibleApplication myImposibleApplication;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		Log.i(TAG, "onCreate");
		myImposibleApplication=((ImposibleApplication)getApplication());
		setContentView(R.layout.splash);
	    timer = new Thread() {
	          @Override
	          public void run () {
	               try {
	                    // waited only grows while _active is true; with 500 ms and no touch the
	                    // loop ends after five sleeps.
	                    int waited = 0;
	                    // Splash screen pause time
	                    while (_active && (waited < _splashTime)) {
	                         sleep(100);
	                         if(_active) {
	                              waited += 100;
	                         }
	                    }
	                  } catch(InterruptedException e) {
	                      e.printStackTrace();
	                  } finally {

	                    // This finally block also runs after an interrupt, so the next screen is
	                    // opened in either case, unless the user has left the splash.
	                    Class<?> myClass;
						try {
							// true opens Presentation and false opens Room; a
							// ClassNotFoundException is only logged, and finish below still runs.
							if (myImposibleApplication.getPresentation()){
								myClass=Class.forName("com.galretor.Presentation");
							}
							else{
								myClass=Class.forName("com.galretor.Room");
							}
							Intent intent = new Intent(Splash.this, myClass);
		                    // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target
		                    // in the task instead of stacking a new one.
		                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);						
		                    if (!isFinishing())
		                    	startActivity(intent);
	                    
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
	                    // Runs whether or not the start succeeded, so the splash never stays on
	                    // screen once the thread ends.
	                    finish();
	                  }
	          }
	    };
	    timer.start(); 	
		
		
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.i(TAG,"onPause");		
		// Finishing here keeps the splash out of the back stack once another screen covers it.
		finish();
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        	// Only a finger-down ends the wait, and the thread notices it after at most one 100 ms
        	// sleep.
        	_active=false;
        }
        // Returning true consumes every touch event.
        return true;
}
}
