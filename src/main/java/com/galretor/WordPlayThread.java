/*
 * Drives WordPlay's redraws: while running is true, it posts a task to the view's UI thread, then
 * sleeps out the rest of a one-second period. The task locks the surface canvas, draws into it and
 * posts it. setRunning(false) from another thread ends the loop after the current sleep.
 */
package com.galretor;

import android.graphics.Canvas;

public class WordPlayThread extends Thread {
    private WordPlay view;
    /**
     * volatile so a false set from the UI thread stops the loop.
     */
    private volatile boolean running = false;
    public WordPlayThread(WordPlay view) {
        this.view = view;
    }
    public void setRunning(boolean run) {
        running = run;
    }
    public boolean isRunning(){
    	return running;
    }
	
    @Override
    public void run() {
		long ticksPS = 1000 ;       
        long startTime;
        long sleepTime;
        while (running) {
                startTime = System.currentTimeMillis();
                view.post(new Runnable() {
                @Override
                public void run() {
                        Canvas c = null;
                        try {
                            c = view.getHolder().lockCanvas();                            
                            view.onDraw(c);                       
                        } finally {
                            // Unlocks only a canvas that was actually obtained.
                            if (c != null) {
                                view.getHolder().unlockCanvasAndPost(c);
                            }
                        }
                }
        });
        // Example: if posting took 3 ms it sleeps 997 ms, and if the period is already spent it
        // sleeps 10 ms.
        sleepTime = ticksPS-(System.currentTimeMillis() - startTime);
        try {
        		if (sleepTime > 0)
        			sleep(sleepTime);
                else   
                	sleep(10);
                
        } catch (Exception e) {}
        }
	}
}
