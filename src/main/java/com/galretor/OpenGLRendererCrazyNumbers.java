/*
 * Shows five textured number cubes spinning in a shared chain of transforms. The constructor gives
 * each cube a random value from 1 to 8 and adds it to total, which getTotal exposes; the total
 * ranges from 5 to 40. Textures load in onSurfaceCreated using the stored Context. Each frame
 * draws all five cubes and then advances three independent rotation angles.
 */
package com.galretor;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGLRendererCrazyNumbers implements GLSurfaceView.Renderer
{
	private CubeCrazyNumbers[] cube;    // cube
	private float    xrot;                        // X Rotation
	private float    yrot;                // Y Rotation
	private float    zrot;                        // Z Rotation
	private Context context;  
	private int total = 0;
	
   public int getTotal() {
		return total;
	}

public OpenGLRendererCrazyNumbers(Context context)
    {
	   Random rnd = new Random();
	   this.context = context;
       this.cube = new CubeCrazyNumbers[5];
       int numero;
       for( int i = 0; i < 5; i++)
       {
    	   // nextInt(8) gives 0 to 7, so the +1 yields faces 1 to 8.
    	   numero = rnd.nextInt(8) + 1;
    	   this.total += numero;
    	   this.cube[i] = new CubeCrazyNumbers(numero);
       }
           
           
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
    	for( int i = 0; i < 5; i++)
        {
    		// Textures must be loaded on the GL thread after the surface exists, which is why this
    		// is not done in the constructor.
    		this.cube[i].loadGLTexture(gl, this.context);
        }         
    	
    	// Enable Texture Mapping
        gl.glEnable(GL10.GL_TEXTURE_2D); 
            
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);        
              
        gl.glClearDepthf(1.0f);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LEQUAL);
        
        // Really Nice Perspective Calculations
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
    }
    
    public void onDrawFrame(GL10 gl)
    {   
    	gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        
        gl.glLoadIdentity();    //Reset The Current Modelview Matrix
          
        gl.glTranslatef(0.0f, 0.0f, -5.0f);    //Move Into The Screen 5 Units
        
        for( int i = 0; i < 5; i++)
        {
        	// Translate the cube
        	gl.glTranslatef( (0.0F + i / 4.0F ) , ( 0.0F + i / 4.0F )  , (0.0F -2*i) );
        
	        gl.glScalef(0.8f, 0.8f, 0.8f );    // Scale the Cube to 80 percent
	    
	        // Rotate the cube around the X, Y and Z axis
	        gl.glRotatef(xrot, 1.0f, 0.0f, 0.0f);
	        gl.glRotatef(yrot, 0.0f, 1.0f, 0.0f);
	        gl.glRotatef(zrot, 0.0f, 0.0f, 1.0f);
	        
	        cube[i].draw(gl);
        }
        
        xrot += 0.3f;                        // X rotation
	    yrot += 0.2f;                        // Y rotation
	    zrot += 0.4f;                        // Z rotation            
    }
    
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
	    // Prevents a division by zero in the aspect ratio below.
	    if(height == 0) 
	    { 					        
		     height = 1; 
	    }
	  
	    gl.glViewport(0, 0, width, height); 
	    gl.glMatrixMode(GL10.GL_PROJECTION);             
	    gl.glLoadIdentity();
	  
	    GLU.gluPerspective(gl, 45.0f, (float)width / (float)height, 0.1f, 100.0f);
	    gl.glMatrixMode(GL10.GL_MODELVIEW); 
	    gl.glLoadIdentity();
    }
    
    
        
        
}
