/*
 * A SurfaceView that redraws its word on every frame as scattered single letters in random colors
 * on black. A WordPlayThread, created with the view, is started when the surface appears, and it
 * is stopped and joined when the surface goes away. While running, it triggers onDraw about once a
 * second through the view's holder. onSizeChanged records the size that onDraw uses as the range
 * for random positions.
 */
package com.galretor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class WordPlay extends SurfaceView{
	private final static String TAG=WordPlay.class.getSimpleName();
	private int w,h;
	String word;
	private float y = 10f, x = 10f;
	/**
	 * One thread per view; a Thread can be started only once, and the try around start in
	 * surfaceCreated catches the exception a second start raises.
	 */
	public WordPlayThread gameLoopThread = new WordPlayThread(this);
    private SurfaceHolder holder = getHolder();
     
	public WordPlay(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		holder.addCallback(new SurfaceHolder.Callback() {
			
		@Override
	    public void surfaceDestroyed(SurfaceHolder holder) {
	        boolean retry = true;
	        // Clearing the flag ends the thread's loop, and join waits so no draw touches the
	        // surface after it is destroyed.
	        gameLoopThread.setRunning(false);
	        while (retry) {
	                try {
	                        gameLoopThread.join();
	                        retry = false;
	                } catch (InterruptedException e) {}
	        }
	    }			
		
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (! gameLoopThread.isRunning()) {
            	try{
            		gameLoopThread.setRunning(true);
            		gameLoopThread.start();
            	}
            	catch (Exception e){
            		e.printStackTrace();
            	}
            } 
        }
         
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
		});
	}//End Constructor
	
	public void setWord(String word){
	  this.word=word.replaceAll("\\s","");  //we get "Patata Caliente" ---->"PatataCaliente"
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh){
		// onDraw needs w and h above zero, since Random.nextInt throws on a bound of zero or less.
		this.w=w;
		this.h=h;
		super.onSizeChanged(w, h, oldw, oldh);
	}
	 
	@Override
	protected void onConfigurationChanged(Configuration newConfig){
		Log.d(TAG,"onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
		invalidate();
	}
	
	@Override
	protected void	onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setTextSize(40);		
		int[] colores={Color.BLUE, Color.CYAN, Color.GRAY, Color.GREEN, Color.MAGENTA, Color.WHITE, Color.YELLOW};
		paint.setColor(Color.RED);
		// Clearing to black each frame erases the previous random layout.
		canvas.drawColor(Color.BLACK);
		//for each letter we set a random position in the screen
		int length=word.length();				
		Random rgen = new Random();  // Random number generator	
		for (int position=0;position<length;position++){			
			// For w 480, x falls in -50..429 and is then clamped to at least 40, keeping letters
			// away from the left and top edges.
			x = rgen.nextInt(w)-50; // for more bound
	        y = rgen.nextInt(h)-50; // for more bound
	        if (x < 40) x=40;       // for more bound
	        if (y < 40) y=40;       // for more bound
	        int myTextSize=50;
	        // Uses the current width, so narrow views get 20-point letters instead of 50.
	        if (this.getWidth()<250){ // small sizes
	        	myTextSize=20;
	        }
	        int myColor=rgen.nextInt(colores.length);
	        paint.setTextSize(myTextSize);
	        paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colores[myColor]);
	        // Draws only the character at index position, so each letter gets its own place and
	        // color.
	        canvas.drawText(word, position, position+1, x, y,paint);
		}	
		// Requests another draw right after this one.
		invalidate();
	}
   
}//End class
