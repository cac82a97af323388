/*
 * Draws a single cube and animates one of its properties, chosen by rotacion. Values 0 to 2 set
 * the rotation about x, y or z to a growing angle, and values 3 to 5 set the position along x, y
 * or z. angle increases by one each frame. Each frame sleeps on the render thread, 100 ms for
 * rotations and 1200 ms for moves, which sets the pace of the animation.
 */
package com.galretor;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGLRenderer2 implements GLSurfaceView.Renderer {
	Group group = new Group();
	Cube cube = new Cube(1.0f, 1.0f, 1.0f);
	private float angle = 0.0f;
    int rotacion;

    
    public OpenGLRenderer2(int rotacion)
    {
    	// Both tilts are set at construction, but mode 0 overwrites rx and mode 1 overwrites ry
    	// from the first frame on.
    	cube.rx = 45.0f;
        cube.ry = 45.0f;
        this.rotacion = rotacion;
       group.add(cube);
        
    }
    
    public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();
		// The 1200 ms default is kept only for modes 3 to 5, so moving cubes advance one unit
		// about every 1.2 s.
		int delay = 1200;
        switch( this.rotacion )
        {
        	case 0:
        		cube.rx = angle;
        	    delay = 100;
    	        break;
        	case 1:
        		delay = 100;
        		cube.ry = angle;
        	    break;
            case 2:
            	delay = 100;
            	cube.rz = angle;
        	    break;
        	     
            case 3:
            	cube.x = angle;
        	    break;
            case 4:
            	cube.y = angle;
        	    break;
            case 5:
            	cube.z = angle;
        	    break;
        }
        gl.glTranslatef(0.0f, 0.0f, -10f);
	    gl.glPushMatrix();
	    try {
	        // The sleep blocks the GL thread, which throttles the frame rate instead of using
	        // time-based motion.
	        Thread.sleep(delay);
	    } catch (InterruptedException e) {
	        e.printStackTrace();
	    }

	    group.draw(gl);

	    gl.glPopMatrix();

	    // The same counter serves as degrees for rotations and as units for moves. In mode 3, for
	    // example, the fifth frame places the cube at x = 4.
	    angle = angle + 1.0f;
}

public void onSurfaceChanged(GL10 gl, int width, int height) {
	gl.glViewport(0, 0, width, height);
	gl.glMatrixMode(GL10.GL_PROJECTION);
	gl.glLoadIdentity();
	GLU.gluPerspective(gl, 45.0f, (float) width / (float) height, 0.1f, 100.0f);
	gl.glMatrixMode(GL10.GL_MODELVIEW);
	gl.glLoadIdentity();
}

public void onSurfaceCreated(GL10 gl, EGLConfig config) {

    gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
	gl.glShadeModel(GL10.GL_SMOOTH);
	gl.glClearDepthf(1.0f);
	gl.glEnable(GL10.GL_DEPTH_TEST);
	gl.glDepthFunc(GL10.GL_LEQUAL);
	gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
}


}
